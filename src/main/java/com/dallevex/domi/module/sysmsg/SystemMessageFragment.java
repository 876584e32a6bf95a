/*
 * Shows a paged list of system notifications in a pull-to-refresh RecyclerView and hands every
 * load request to a SystemMsgPresenter created in onCreate. initView wires three triggers to
 * loadMore(true): two retry buttons on the load-state overlay and the pull-to-refresh pre-refresh
 * hook. It also adds a scroll listener that calls loadMore(false) at the list's end, then starts
 * the first load. The presenter answers through the view methods: setMsgList replaces the list,
 * addMsgList appends a page, stopRefresh ends the pull state, and the show methods switch the
 * LoadViewHelper overlay between loading, empty, error and content.
 */
package com.dallevex.domi.module.sysmsg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.DOMI.SystemInfo;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.module.sysmsg.adapter.SystemMsgAdapter;
import com.dallevex.domi.module.sysmsg.mvp.SystemMsgContract;
import com.dallevex.domi.module.sysmsg.mvp.SystemMsgPresenter;

import java.util.List;

public class SystemMessageFragment extends DelegateFragment implements SystemMsgContract.ISystemView {
    private SystemMsgContract.ISystemPresenter mPresenter;
    private LoadViewHelper mLoadViewHelper;
    private PtrClassicFrameLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private SystemMsgAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onViewCreated runs initView, so the unguarded presenter
        // calls in the scroll listener and at the end of initView find it set; the presenter keeps
        // this fragment as its view.
        mPresenter = new SystemMsgPresenter(this);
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

    private void initView(View view) {
        getTitleDelegate().setTitle(getResources().getString(R.string.system_notification));
        mLoadViewHelper = new LoadViewHelper(getContext());
        //加载view
        mLoadViewHelper.attachView(view);
        // Retry from the overlay is a refresh, so loading starts again from the first page.
        mLoadViewHelper.setRefreshBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.loadMore(true);
                }
            }
        });
        mLoadViewHelper.setRefreshOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.loadMore(true);
                }
            }
        });
        mRefreshLayout = view.findViewById(R.id.common_pulltorefresh_layout);
        mRefreshLayout.setRefreshEnable(true);
        // The load starts from onPreRefresh rather than onRefreshBegin, which does nothing here;
        // the pull state ends only when the presenter calls stopRefresh.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onPreRefresh() {
                super.onPreRefresh();
                if (mPresenter != null) {
                    mPresenter.loadMore(true);
                }
            }
        });
        // Vertical and not reversed, so position 0 is at the top and the newest page is appended
        // at the bottom.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SystemMsgAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * 加载更多
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items itemCount becomes 19, and once position 19 is the last
                // visible row loadMore(false) is requested. This fires on every scroll event while
                // at the bottom; the presenter's loading and has-more checks drop the repeats.
                // With no items both sides would be -1 and the test would pass, which is why
                // childCount > 0 is also required.
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int childCount = mLayoutManager.getChildCount();
                int itemCount = mLayoutManager.getItemCount();
                itemCount = itemCount - 1;
                if (childCount > 0 && lastVisibleItem >= itemCount) {
                    mPresenter.loadMore(false);
                }
            }
        });
        // The first load is a refresh; because nothing has loaded yet, the presenter shows the
        // loading overlay.
        mPresenter.loadMore(true);
    }

    @Override
    public SystemMsgContract.ISystemPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // The presenter checks this before requesting and again in its callbacks, so responses
        // that arrive after the activity is gone or finishing are dropped.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void setMsgList(List<SystemInfo> list) {
        mAdapter.setData(list);
        // The adapter is given the list even when it is null or empty; the message text passed to
        // showEmpty is ignored.
        if (list == null || list.isEmpty()) {
            showEmpty("");
        } else {
            showLoadContent();
        }
    }

    @Override
    public void addMsgList(List<SystemInfo> list) {
        mAdapter.append(list);
        // Appending always shows the content view, even for an empty page.
        showLoadContent();
    }

    @Override
    public void showWaiting(String tips) {
        mLoadViewHelper.showLoadingView();
    }

    @Override
    public void showEmpty(String message) {
        mLoadViewHelper.showEmptyView();
    }

    @Override
    public void showNetError() {
        mLoadViewHelper.showNetErrorView();
    }

    /**
     * Server errors and network errors share the same overlay, and the message is not shown there.
     */
    @Override
    public void showError(String message) {
        mLoadViewHelper.showNetErrorView();
    }

    @Override
    public void showLoadContent() {
        mLoadViewHelper.showNormalView();
    }
}
