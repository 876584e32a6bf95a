/*
 * Shows the comment message list through a MessageCommentPresenter. The fragment asks it to
 * refresh on each onResume, on pull-to-refresh and from the error view's retry listeners. It asks
 * for the next page when scrolling settles on the last item. The presenter answers through the
 * view methods below, which switch LoadViewHelper states and fill the CommentMessageListAdapter.
 * Those methods rely on the helper, adapter and refresh layout built in initView, so they assume
 * the view exists. Taps open the commented post at the comment, and avatar taps open an add-friend
 * dialog for the comment's account.
 */
package com.dallevex.domi.module.msglist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.msglist.adapter.CommentMessageListAdapter;
import com.dallevex.domi.module.msglist.entity.CommentEntity;
import com.dallevex.domi.module.msglist.mvp.IMessageCommentContract;
import com.dallevex.domi.module.msglist.mvp.MessageCommentPresenter;
import com.dallevex.domi.push.JumpManager;

import java.util.List;

public class CommentMessageListFragment extends DelegateFragment implements IMessageCommentContract.IMessageCommentView {
    /**
     * Made in onCreate, ahead of the view, and kept across view rebuilds. The null checks only
     * cover calls that come before onCreate.
     */
    private IMessageCommentContract.IMessageCommentPresenter mPresenter;
    private LoadViewHelper mLoadViewHelper;
    private PtrClassicFrameLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private CommentMessageListAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MessageCommentPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_base_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPresenter != null) {
            // Acts as the first load, since initView only shows the loading state. It also reloads
            // whenever the screen resumes.
            mPresenter.refresh();
        }
    }

    private void initView(View view) {

        getTitleDelegate().setTitle(getString(R.string.msg_comment));

        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.attachView(view);
        // Stays in the loading state until the presenter calls showList, addList, showEmptyView or
        // showErrorView.
        mLoadViewHelper.showLoadingView();

        mRefreshLayout = view.findViewById(R.id.common_pulltorefresh_layout);
        // With the header kept during a refresh, the load must end with stopRefresh or the header
        // never collapses.
        mRefreshLayout.setKeepHeaderWhenRefresh(true);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setRefreshEnable(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onPreRefresh() {
                super.onPreRefresh();

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh takes the same refresh path as onResume and the retry listeners.
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });


        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CommentMessageListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // initView sets a LinearLayoutManager on this list, so the cast holds.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // 判断是否滚动到底部
                if (lastVisibleItemPosition + 1 >= totalItemCount) {
                    if (mPresenter != null) {
                        mPresenter.loadNextPage();
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new CommentMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentEntity commentEntity) {
                PostInfo postInfo = commentEntity.mPostInfo;
                // Both PostInfo and CommentInfo are needed. The jump uses the post's channel, room
                // and post ids plus the comment id, so the detail can point at that comment.
                if (postInfo != null && commentEntity.mCommentInfo != null) {
                    JumpManager.gotoTopicDetail(getActivity(), postInfo.lChannelId
                            , postInfo.lRoomId, postInfo.lPostId, commentEntity.mCommentInfo.lCommentId, TopicDetailFragment.From.FROM_MSG_COMMENT);
                }
            }

            @Override
            public void onAvatarClick(CommentEntity entity) {
                // The avatar is taken from the comment's account rather than the post's.
                if (entity != null && entity.mCommentInfo != null) {
                    CommentInfo commentInfo = entity.mCommentInfo;
                    if (commentInfo == null) {
                        return;
                    }
                    AccountInfo accountInfo = commentInfo.getTAccountInfo();
                    // A missing account, or one whose id is zero or negative, opens no dialog.
                    if (accountInfo != null && accountInfo.getLDomiId() > 0) {
                        onAvatarClicked(accountInfo.getLDomiId());
                    }
                }
            }
        });
    }

    private void onAvatarClicked(long lUid) {
        AddFriendDialog addFriendDialog = new AddFriendDialog(getActivity());
        addFriendDialog.show(AddFriendDialog.FROM.MSG_LIST_AT.ordinal(), lUid);
    }

    @Override
    public IMessageCommentContract.IMessageCommentPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // True when the activity is detached or finishing, which tells the presenter the view no
        // longer needs updates.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showList(List<CommentEntity> dataList) {
        // Replaces everything in the adapter and leaves any loading or error state. addList
        // appends instead.
        mLoadViewHelper.showNormalView();
        mAdapter.setData(dataList);
    }

    @Override
    public void addList(List<CommentEntity> dataList) {
        // Appends a later page after the current items, then shows the normal state.
        mAdapter.append(dataList);
        mLoadViewHelper.showNormalView();
    }

    @Override
    public List<CommentEntity> getCurrentList() {
        // Gives the presenter the items the adapter currently holds.
        return mAdapter.getDataList();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void showFootLoading(boolean isShow) {
        // Toggles the adapter's footer loading row.
        mAdapter.showFoot(isShow);
    }

    @Override
    public void showErrorView(boolean isNetError) {
        // isNetError chooses the network-error screen over the generic failure one. Both receive
        // the same retry listeners.
        if (isNetError) {
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.showFailView();
        }
        // A tap on the error view or on its refresh button reloads through the presenter. Both
        // listeners are set again on each error.
        mLoadViewHelper.setRefreshOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });
        mLoadViewHelper.setRefreshBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });
    }

    @Override
    public void showLoadingView() {
        mLoadViewHelper.showLoadingView();
    }

    @Override
    public void showEmptyView() {
        mLoadViewHelper.showEmptyView();
        // Both retry listeners are cleared, so a tap on the empty screen cannot reload through
        // listeners left by an earlier error screen.
        mLoadViewHelper.setRefreshOnClickListener(null);
        mLoadViewHelper.setRefreshBtnListener(null);
    }

}
