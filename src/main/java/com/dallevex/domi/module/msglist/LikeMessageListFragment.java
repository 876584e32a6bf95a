/*
 * Shows the like message list through a MessageLikePresenter. The fragment asks it to refresh on
 * each onResume, on pull-to-refresh and from the error view's retry listeners. It requests the
 * next page when scrolling settles on the last item. Results come back through the view methods
 * below, which switch LoadViewHelper states and fill the LikeMessageListAdapter built in initView.
 * An item opens topic detail at the liked comment, or at the liked post when there is no comment.
 * An avatar tap opens an add-friend dialog for the user who liked.
 */
package com.dallevex.domi.module.msglist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PostPraiseInfo;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.msglist.adapter.LikeMessageListAdapter;
import com.dallevex.domi.module.msglist.entity.LikeMsgEntity;
import com.dallevex.domi.module.msglist.mvp.IMessageLikeContract;
import com.dallevex.domi.module.msglist.mvp.MessageLikePresenter;
import com.dallevex.domi.push.JumpManager;

import java.util.List;

public class LikeMessageListFragment extends DelegateFragment implements IMessageLikeContract.IMessageLikeView {
    /**
     * Created in onCreate, before the view, and kept if the view is rebuilt. The null checks only
     * matter for calls that come earlier.
     */
    private IMessageLikeContract.IMessageLikePresenter mPresenter;
    private LoadViewHelper mLoadViewHelper;
    private PtrClassicFrameLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private LikeMessageListAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MessageLikePresenter(this);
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
            // This is the first load, as initView only shows the loading state. It also reloads
            // each time the screen resumes.
            mPresenter.refresh();
        }
    }

    private void initView(View view) {
        getTitleDelegate().setTitle(getString(R.string.msg_like_me));

        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.attachView(view);
        // The loading state lasts until the presenter calls showList, addList, showEmptyView or
        // showErrorView.
        mLoadViewHelper.showLoadingView();

        mRefreshLayout = view.findViewById(R.id.common_pulltorefresh_layout);
        // Because the header stays visible during a refresh, each refresh has to end with
        // stopRefresh to collapse it.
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
                // Pull-to-refresh uses the same refresh path as onResume and the retry buttons.
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });


        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast is valid because initView sets mLayoutManager, a LinearLayoutManager,
                // on this list.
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

        // The adapter is attached after the scroll listener. A scroll event before this point
        // would see an item count of zero.
        mAdapter = new LikeMessageListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new LikeMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LikeMsgEntity entity) {
                PostInfo postInfo = entity.mPostInfo;
                CommentInfo commentInfo = entity.mCommentInfo;
                // CommentInfo is checked first. A liked comment jumps using the comment's own
                // channel, room, post and comment ids, while a liked post uses only PostInfo's
                // ids.
                if (commentInfo != null) {
                    // 点赞评论
                    JumpManager.gotoTopicDetail(getActivity(), commentInfo.lChannelId
                            , commentInfo.lRoomId, commentInfo.lPostId, commentInfo.lCommentId, TopicDetailFragment.From.FROM_MSG_LIKE);
                } else if (postInfo != null) {
                    // 点赞帖子
                    JumpManager.gotoTopicDetail(getActivity(), postInfo.lChannelId
                            , postInfo.lRoomId, postInfo.lPostId, TopicDetailFragment.From.FROM_MSG_LIKE);
                }
            }

            @Override
            public void onAvatarClick(LikeMsgEntity entity) {
                // The dialog targets the liking user's id from PostPraiseInfo, not the post or
                // comment author. Entities without PostPraiseInfo do nothing.
                PostPraiseInfo postPraiseInfo = entity.mPostPraiseInfo;
                if (postPraiseInfo != null) {
                    onAvatarClicked(postPraiseInfo.getLPraiseUserId());
                }
            }
        });
    }

    private void onAvatarClicked(long lUid) {
        AddFriendDialog addFriendDialog = new AddFriendDialog(getActivity());
        // The source is passed as the ordinal of MSG_LIST_LIKE, so reordering that enum changes
        // the value passed.
        addFriendDialog.show(AddFriendDialog.FROM.MSG_LIST_LIKE.ordinal(), lUid);
    }

    @Override
    public IMessageLikeContract.IMessageLikePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // True once the activity is detached or finishing, letting the presenter tell that view
        // updates no longer apply.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showList(List<LikeMsgEntity> dataList) {
        // Replaces the adapter's data and leaves the loading or error state. addList appends
        // instead.
        mLoadViewHelper.showNormalView();
        mAdapter.setData(dataList);
    }

    @Override
    public void addList(List<LikeMsgEntity> dataList) {
        // Appends a later page after the current items and ensures the normal state is visible.
        mAdapter.append(dataList);
        mLoadViewHelper.showNormalView();
    }

    @Override
    public List<LikeMsgEntity> getCurrentList() {
        // Hands the presenter the items currently held by the adapter.
        return mAdapter.getDataList();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void showFootLoading(boolean isShow) {
        // Shows or hides the adapter's footer loading row.
        mAdapter.showFoot(isShow);
    }

    @Override
    public void showErrorView(boolean isNetError) {
        // isNetError selects the network-error screen over the generic failure screen. Both get
        // identical retry listeners.
        if (isNetError) {
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.showFailView();
        }
        // Tapping the error view or its refresh button reloads through the presenter. The
        // listeners are replaced on every error.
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
        // Clears both retry listeners, so taps on the empty screen do not reload via listeners an
        // earlier error screen set.
        mLoadViewHelper.setRefreshOnClickListener(null);
        mLoadViewHelper.setRefreshBtnListener(null);
    }

}
