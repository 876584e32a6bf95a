/*
 * Shows the home recommendation list: a two-column grid of recommended rooms, games, players and
 * banners, filled by a presenter that calls back into the view methods here. Views are built only
 * in lazyLoad. After that the list refreshes through the presenter on pull-to-refresh, when the
 * fragment becomes visible again, and on a five-minute timer run by TimerHandler. Item clicks
 * report an event and then either navigate or enter a video call or video game room through the
 * managers, with a loading dialog shown during the attempt. Event-bus notices patch room details
 * in place, and tab events with onResume/onStop time how long the home tab stays on screen.
 */
package com.dallevex.domi.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.DOMI.BannerRecommend;
import com.duowan.DOMI.GameInviteInfo;
import com.duowan.DOMI.RecommendPlayerInfo;
import com.duowan.DOMI.RoomRecommendChangeNotice;
import com.duowan.DOMI.RoomRecommendInfo;
import com.duowan.DOMI.RoomRecommendRoomInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.mtp.hyns.HuyaNs;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.module.home.adapter.HomeListAdapter;
import com.dallevex.domi.module.home.event.MainTabClickEvent;
import com.dallevex.domi.module.home.helper.BannerHelper;
import com.dallevex.domi.module.home.mvp.IRoomRecomContract;
import com.dallevex.domi.module.home.mvp.RoomRecomPresenter;
import com.dallevex.domi.module.search.ui.SearchActivity;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videocall.ui.dialog.EditVideoRoomDialog;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-游戏推荐
 *
 */
public class HomeRecomListFragment extends DelegateFragment
        implements IRoomRecomContract.IRoomRecomView, HomeListAdapter.OnItemClickListener, View.OnClickListener {

    private static final String TAG = "HomeRecomListFragment";

    private IRoomRecomContract.IRoomRecomPresenter mPresenter;
    private CustomTopBar mCustomTopBar;
    private ImageView mTopSearchBtn;
    private GridLayoutManager mLayoutManager;
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeListAdapter mAdapter;
    private LoadViewHelper mLoadViewHelper;
    /**
     * Auto-refresh period in milliseconds: 5 * 60 * 1000 = 300000, so five minutes.
     */
    private int intervel = 5 * 60 * 1000;
    private TimerHandler mHandler;
    /**
     * The only message type TimerHandler acts on; refresh() keeps at most one of these pending.
     */
    public static final int MSG_REFRESH = 0x111;
    private Dialog mLoadingDialog;
    /** 当前的主tab，0-首页 */
    private int mCurMainTab = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler and presenter are created here, before any view exists, so refresh() can use
        // both once initView runs.
        mHandler = new TimerHandler(this);
        mPresenter = new RoomRecomPresenter(this);
        ArrayList<String> list = new ArrayList<>(1);
        list.add("domi:room_recommend_0");
        // Registers a one-element list holding a single group name with HuyaNs when the fragment
        // is created.
        HuyaNs.RegisterGroup(list);
        //上报主页展示数据
        DataReporter.reportData("sys/pageshow/home");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_game_recom_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.debug(TAG, "onViewCreated");
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        KLog.debug(TAG, "onVisibleToUser");
        // Skipped until isHasInitOnce() is true, because the first load already happens in
        // initView through lazyLoad. Later visits scroll to the top, show the pull header and
        // reload.
        if(isHasInitOnce()) {
            if(mLayoutManager != null) {
                mLayoutManager.scrollToPosition(0);
            }
            if(mRefreshLayout != null) {
                // autoRefresh only drives the header animation. The explicit refresh() below also
                // restarts the five-minute timer.
                mRefreshLayout.autoRefresh();
            }
            refresh();
        }
    }

    private void initTopBar(View view) {
        mCustomTopBar = (CustomTopBar)view.findViewById(R.id.top_bar_layout);
        // Hides the title and left text, shows the logo with no click action, and adds a
        // right-side layout whose btn_top_more view is reused as the search button.
        mCustomTopBar.getTitleTextView().setVisibility(View.GONE);
        mCustomTopBar.getTopLeftImage().setImageResource(R.drawable.ic_home_top_logo);
        mCustomTopBar.getTopLeftImage().setOnClickListener(null);
        mCustomTopBar.getTopLeftTextView().setVisibility(View.GONE);
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_top_right_layout, null);
        mTopSearchBtn = (ImageView)rightView.findViewById(R.id.btn_top_more);
        mTopSearchBtn.setImageResource(R.drawable.ic_home_main_top_search);
        mTopSearchBtn.setOnClickListener(this);
        View messageBtn = rightView.findViewById(R.id.btn_top_notice);
        // The notice button in the shared right-side layout is not used on this page.
        messageBtn.setVisibility(View.GONE);
        mCustomTopBar.getActionMore().setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Added with WRAP_CONTENT width and vertically centered so the search icon sits in the
        // middle of the bar's height.
        mCustomTopBar.getActionMore().addView(rightView, params);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        KLog.debug(TAG, "lazyLoad");
        // All view fields are set only here, so view callbacks such as showErrorView or
        // setRecomList need lazyLoad to have run first, or their helper and adapter fields are
        // still null.
        initView(getView());
    }

    private void initView(View rootView) {
        KLog.debug(TAG, "initView");
        initTopBar(rootView);
        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.attachView(rootView);
        mLoadViewHelper.setRefreshBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Starts in the loading state; the presenter later switches to the normal, failure or
        // network-error view.
        mLoadViewHelper.showLoadingView();
        mRefreshLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.common_pulltorefresh_layout);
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
                // A pull gesture reloads through refresh(), and the presenter ends the header
                // animation through stopRefresh().
                refresh();
            }
        });

        // Two columns per row.
        mLayoutManager = new GridLayoutManager(getContext(), 2);

        mAdapter = new HomeListAdapter(getContext());
        mAdapter.setOnItemClickListener(this);

        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItem = ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getChildCount();
                // This is the index of the last adapter item, which the nearby comment treats as
                // the footer. With 20 items it is 19, and load-more fires once position 19 is
                // visible.
                int footerCount = layoutManager.getItemCount() - 1;
                //滑到底部且最后一项显示的是footerView时，才触发加载更多
                if (totalItemCount > 0 && lastVisibleItem >= footerCount) {
                    KLog.debug(TAG, "trigger load more");

                    // Scrolling to the bottom loads more players. Rooms load more only through the
                    // "more" item click in onMoreClick.
                    mPresenter.loadMoreUser();
                }
            }
        });

        refresh();
    }

    private void refresh() {
        // Always reschedules after reloading: removing the pending message first keeps a single
        // timer. A manual refresh therefore restarts the 300000 ms countdown, and each timed
        // refresh schedules the next one.
        mPresenter.refresh();
        mHandler.removeMessages(MSG_REFRESH);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH, intervel);
    }

    @Override
    public void showErrorView(boolean isNetError) {
        // A network failure and any other failure each get their own placeholder view.
        if(isNetError) {
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.showFailView();
        }
    }

    @Override
    public void showLoadingView() {
        mLoadViewHelper.showLoadingView();
    }

    @Override
    public void stopRefresh() {
        if(mRefreshLayout != null) {
            // Null before initView, so a call made before the views exist does nothing.
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void showNormalView() {
        mLoadViewHelper.showNormalView();
    }

    @Override
    public void showLoadMoreView(boolean needMore) {
        mAdapter.setShowMore(needMore);
    }

    @Override
    public void setGameList(List<GameInviteInfo> list) {
        mAdapter.setGameList(list);
    }

    @Override
    public List<RoomRecommendInfo> getCurRecomList() {
        // Its entries are updated in place by the RoomRecommendChangeNotice handler below.
        return mAdapter.getRecomList();
    }

    @Override
    public void setRecomList(List<RoomRecommendInfo> list, int gameCarUserNum, int gameSmileUserNum) {
        // Replaces the room list and also stores the two player counts passed with it.
        mAdapter.setRecomList(list);
        mAdapter.setGameCarUserNum(gameCarUserNum);
        mAdapter.setGameSmileUserNum(gameSmileUserNum);
    }

    @Override
    public void addRecomList(List<RoomRecommendInfo> list) {
        mAdapter.addRecom(list);
    }

    @Override
    public void addUserList(List<RecommendPlayerInfo> list) {
        mAdapter.addUserList(list);
    }

    @Override
    public void setUserList(List<RecommendPlayerInfo> list) {
        mAdapter.setUserList(list);
    }

    @Override
    public void onMoreClick() {
        //更多的埋点
        DataReporter.reportData("usr/click/moreroom/home");
        // Reported before loading, so the click is counted even if loading fails.
        mPresenter.loadMoreRecom();
    }

    @Override
    public void onVideoCallClick() {
        //弹出音视频聊天创建dialog
        new EditVideoRoomDialog(getActivity()).show();
        // Reported after the dialog is shown; room creation itself happens in the dialog.
        DataReporter.reportData("usr/click/createroom/home");
    }

    @Override
    public void onVideoGameClick(int gameId) {
        //弹出游戏视频聊天编辑的dialog
        new com.dallevex.domi.module.videogame.ui.dialog.EditVideoRoomDialog(getActivity(), gameId).show();
    }

    @Override
    public void onRecomUserClick(RecommendPlayerInfo userInfo) {
        //跳到用户详情
        Map<String, String> map = new HashMap<>(1);
        // The uid is turned into a string by concatenation because the report map takes only
        // string values.
        map.put("userid", userInfo.lUid + "");
        DataReporter.reportData("usr/click/activeuser/home", map);

        JumpManager.gotoUserProfile(getContext(), userInfo.lUid);
    }

    @Override
    public void onRecomBannerClick(BannerRecommend bannerRecommend) {
        //处理banner的点击
        Map<String, String> map = new HashMap<>(1);
        map.put("activityid", bannerRecommend.lId + "");
        DataReporter.reportData("usr/click/activitybanner/home", map);
        // The banner is reported first and then handed to BannerHelper, which opens its target.
        BannerHelper.handleBannerJump(getContext(), bannerRecommend, 10001);
    }

    @Override
    public void onRecomRoomClick(RoomRecommendRoomInfo roomInfo) {
        Map<String, String> map = new HashMap<>(1);
        map.put("videoroomid", roomInfo.lRoomId + "");
        DataReporter.reportData("usr/click/room/home", map);

        //加入音视频聊天房间
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        if(videoCallManager != null) {
            // Rejoining the same room skips the enter call: if the manager is already in a room
            // with this id, the room screen is just reopened.
            if(videoCallManager.isInVideoRoom()) {
                if(videoCallManager.getDomiRoomInfo() != null) {
                    if(videoCallManager.getDomiRoomInfo().lRoomId == roomInfo.lRoomId) {
                        //跳回房间
                        JumpManager.gotoVideoRoomActivity(CommonApplication.getContext(), VideoCallActivity.From.HOME_RECOM);
                        return;
                    }
                }
            }

            // Shown only when a real enter attempt starts, and dismissed in both callback
            // branches.
            showLoading();

            videoCallManager.enterVideoRoomById(getContext(), roomInfo.lRoomId, new VideoCallManager.EnterVideoCallBack() {
                @Override
                public void onEnterVideoSuccess() {
                    dismissLoading();
                }

                @Override
                public void onEnterVideoFail(int code, String msg) {
                    dismissLoading();
                    KLog.info(TAG, "reEnterVideoRoom fail: " + code + " msg: " + msg);
                    if(code == 1007) {
                        isInvalid();
                    }
                }
            }, 10);
        }
    }

    @Override
    public void onRecomVideoGameClick(RoomRecommendRoomInfo roomInfo) {
        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        if(videoGameManager != null) {
            if(videoGameManager.isInVideoRoom()) {
                if(videoGameManager.getDomiRoomInfo() != null) {
                    if(videoGameManager.getDomiRoomInfo().lRoomId == roomInfo.lRoomId) {
                        //跳回房间
                        JumpManager.gotoVideoGameRoomActivity(CommonApplication.getContext(), VideoGameActivity.From.HOME_RECOM);
                        return;
                    }
                }
            }

            showLoading();

            // The game id is narrowed from long to int to fit this manager's enter method.
            videoGameManager.enterVideoRoomById(getContext(), (int)roomInfo.lGameId, roomInfo.lRoomId, new VideoGameManager.EnterVideoCallBack() {
                @Override
                public void onEnterVideoSuccess() {
                    dismissLoading();
                }

                @Override
                public void onEnterVideoFail(int code, String msg) {
                    dismissLoading();
                    KLog.info(TAG, "reEnterVideoRoom fail: " + code + " msg");
                    if(code == 1007) {
                        isInvalid();
                    }
                }
            }, 10);
        }
    }

    @Override
    public IRoomRecomContract.IRoomRecomPresenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // True once the fragment has no activity or its activity is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onClick(View v) {
        // Only the search icon registers this fragment as its click listener (see initTopBar).
        if(v.getId() == R.id.btn_top_more) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomRecommendChangeNotice notify) {
        KLog.debug(TAG, "RoomRecommendChangeNotice : " + notify.toString());
        Map<Long, RoomRecommendInfo> roomChangeMap = notify.mRoomChange;
        // An empty or missing change map leaves the list as it is and skips the redraw.
        if(roomChangeMap != null && !roomChangeMap.isEmpty()) {
            List<RoomRecommendInfo> recommendInfoList = mAdapter.getRecomList();
            for(RoomRecommendInfo info : recommendInfoList) {
                // Only entries of types 2 and 3 carry room info that can be patched; entries of
                // any other type are left alone.
                if(info.iRecommendType == 2 || info.iRecommendType == 3) {
                    if(info.tRoomInfo == null) {
                        continue;
                    }
                    // Looks up the change by room id, the key of mRoomChange. For example, an
                    // entry for room 500 is updated only if the map has key 500 with the same
                    // recommend type.
                    RoomRecommendInfo recommendInfo = roomChangeMap.get(info.tRoomInfo.lRoomId);
                    if (recommendInfo != null && info.iRecommendType == recommendInfo.iRecommendType) {
                        // Only the room info object is swapped; the entry keeps its place in the
                        // list.
                        info.tRoomInfo = recommendInfo.tRoomInfo;
                    }
                }
            }

            // A single full redraw after all patches, even if no entry matched.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showLoading() {
        // The dialog is created once on first use and reused by later calls through show().
        if(mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.showLoadingDialog(mActivity, false);
        } else {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     *  主Tab切换事件监听
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MainTabClickEvent event) {
        //点击首页tab
        if(event.pos == 0) {
            updateHomePageEnterTime();
        } else {
            //之前是首页tab，现在切到其他tab了，把首页停留时间上报了
            if(mCurMainTab == 0) {
                // Stay time is reported only when leaving the home tab. For example, 0 -> 2
                // reports and 2 -> 1 does not. Tapping home again only resets the enter time.
                reportHomePageStayTime();
            }
        }
        mCurMainTab = event.pos;
    }

    private void updateHomePageEnterTime() {
        DataReporter.updateEnterPageTime("usr/time/home");
    }

    private void reportHomePageStayTime() {
        DataReporter.reportStayedTime("usr/time/home");
    }

    @Override
    public void onStop() {
        super.onStop();
        //主页面隐藏了，把主页面停留的时间上报了
        if(mCurMainTab == 0) {
            reportHomePageStayTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab is read from the host again because tab events may have been missed while
        // stopped. The cast needs the host activity to be MainActivity.
        mCurMainTab = ((MainActivity)getActivity()).getCurrentTabIndex();
        if(mCurMainTab == 0) {
            updateHomePageEnterTime();
        }
    }

    private static class TimerHandler extends Handler {
        /**
         * A weak reference keeps queued timer messages from keeping the fragment alive. Once it is
         * collected, the refresh is skipped and no new message is posted, so the loop ends.
         */
        private WeakReference<HomeRecomListFragment> reference;

        public TimerHandler(HomeRecomListFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_REFRESH) {
                KLog.debug(TAG, "auto time refresh begin");
                HomeRecomListFragment fragment = reference.get();
                // refresh() posts the next MSG_REFRESH, which keeps the five-minute cycle going
                // while the fragment exists.
                if (fragment != null)
                    fragment.refresh();
            }
        }
    }
}
