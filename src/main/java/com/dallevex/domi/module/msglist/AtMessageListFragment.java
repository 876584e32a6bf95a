/*
 * Shows the at-me message list through a MessageAtPresenter. The fragment asks it to refresh on
 * each onResume, on pull-to-refresh and from the error view's retry listeners. It asks for the
 * next page when scrolling settles with the last item visible. The presenter answers through the
 * view methods below, which switch LoadViewHelper between loading, normal, empty and error states
 * and fill the adapter. Those methods use objects built in initView, so they assume the view
 * exists.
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
import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.msglist.adapter.AtMessageListAdapter;
import com.dallevex.domi.module.msglist.entity.AtMsgEntity;
import com.dallevex.domi.module.msglist.mvp.IMessageAtContract;
import com.dallevex.domi.module.msglist.mvp.MessageAtPresenter;
import com.dallevex.domi.push.JumpManager;

import java.util.List;

public class AtMessageListFragment extends DelegateFragment implements IMessageAtContract.IMessageAtView {
    /**
     * Built in onCreate, before any view exists, and kept if the view is rebuilt. The null checks
     * guard only calls made before onCreate.
     */
    private IMessageAtContract.IMessageAtPresenter mPresenter;
    private LoadViewHelper mLoadViewHelper;
    private PtrClassicFrameLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private AtMessageListAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MessageAtPresenter(this);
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
            // This is the first load, since initView only shows the loading state. It also reloads
            // each time the screen resumes.
            mPresenter.refresh();
        }
    }

    private void initView(View view) {

        getTitleDelegate().setTitle(getString(R.string.msg_at_me));

        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.attachView(view);
        // The loading state stays until the presenter calls showList, addList, showEmptyView or
        // showErrorView.
        mLoadViewHelper.showLoadingView();

        mRefreshLayout = view.findViewById(R.id.common_pulltorefresh_layout);
        // Because the header stays up during a refresh, stopRefresh must be called back when the
        // load ends, or the header stays open.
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
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });


        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new AtMessageListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because initView sets mLayoutManager, a LinearLayoutManager, on
                // this list.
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

        mAdapter.setOnItemClickListener(new AtMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AtMsgEntity entity) {
                // Items without PostInfo do nothing. Others open topic detail by channel, room and
                // post id, with FROM_MSG_AT as the source.
                PostInfo postInfo = entity.mPostInfo;
                if (postInfo != null) {
                    JumpManager.gotoTopicDetail(getActivity(), postInfo.lChannelId
                            , postInfo.lRoomId, postInfo.lPostId, TopicDetailFragment.From.FROM_MSG_AT);
                }
            }

            @Override
            public void onAvatarClick(AtMsgEntity entity) {
                if (entity.mPostInfo != null) {
                    PostInfo postInfo = entity.mPostInfo;
                    if (postInfo == null) {
                        return;
                    }
                    AccountInfo accountInfo = postInfo.getTAccountInfo();
                    // An account that is missing or has an id of zero or less opens no dialog.
                    if (accountInfo != null && accountInfo.getLDomiId() > 0) {
                        onAvatarClicked(accountInfo.getLDomiId());
                    }
                }
            }
        });
    }

    private void onAvatarClicked(long lUid) {
        AddFriendDialog addFriendDialog = new AddFriendDialog(getActivity());
        // The source is passed as the enum ordinal, so reordering AddFriendDialog.FROM changes the
        // value sent.
        addFriendDialog.show(AddFriendDialog.FROM.MSG_LIST_AT.ordinal(), lUid);
    }

    @Override
    public IMessageAtContract.IMessageAtPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // True once the host activity is detached or finishing, so the presenter can tell that
        // view updates no longer matter.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showList(List<AtMsgEntity> dataList) {
        // Replaces the adapter's data and leaves the loading or error state. addList appends
        // instead.
        mLoadViewHelper.showNormalView();
        mAdapter.setData(dataList);
    }

    @Override
    public void addList(List<AtMsgEntity> dataList) {
        // Adds after the items already shown, for a later page, then makes sure the normal state
        // is visible.
        mAdapter.append(dataList);
        mLoadViewHelper.showNormalView();
    }

    @Override
    public List<AtMsgEntity> getCurrentList() {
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
        // isNetError picks the network-error screen over the generic failure screen. Both screens
        // get the same retry listeners.
        if (isNetError) {
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.showFailView();
        }
        // Tapping the error view or its refresh button reloads through the presenter. These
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
        // Clears both retry listeners, so a tap on the empty screen does not reload even if an
        // earlier error screen set them.
        mLoadViewHelper.setRefreshOnClickListener(null);
        mLoadViewHelper.setRefreshBtnListener(null);
    }

}
