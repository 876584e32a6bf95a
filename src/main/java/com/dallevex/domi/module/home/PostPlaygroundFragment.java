/*
 * A home-tab fragment that shows a paged feed of posts in a RecyclerView, with pull-to-refresh and
 * loading when the list end is reached. It is the view for PostListPresenter: it asks for pages by
 * version, offset and page size, and the presenter answers through addPostList, showError,
 * stopRefresh and updatePost. The read offset and feed version are saved to shared preferences, so
 * a new instance continues from the last offset. Pull-to-refresh and reaching the list end call
 * doLoadMore directly, while resume, becoming visible and tab selection go through tryRefresh,
 * which loads only while main tab 1 is current and at most once per five minutes. Item clicks open
 * detail screens, dialogs, players or rooms, and the clicked post is remembered so onResume can
 * ask the presenter to update it.
 */
package com.dallevex.domi.module.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PraiseStats;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.module.channel.event.PostLikeEvent;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.channel.ui.adapter.ChannelTopicListAdapter;
import com.dallevex.domi.module.channel.ui.delegate.TopicShareDelegate;
import com.dallevex.domi.module.channel.widget.ChannelTopicItemView;
import com.dallevex.domi.module.chat.VideoPlayActivity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.home.event.MainTabClickEvent;
import com.dallevex.domi.module.home.mvp.IPostListContract;
import com.dallevex.domi.module.home.mvp.PostListPresenter;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.widget.PaddingDecorator;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 瞎玩
 */
public class PostPlaygroundFragment extends DelegateFragment
        implements ChannelTopicItemView.OnItemClickListener, IPostListContract.IPostListView {
    private static final String TAG = "PostPlaygroundFragment";
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private ChannelTopicListAdapter mListAdapter;
    private TopicShareDelegate mShareDelegate;
    /**
     * Number of posts asked for in each loadMore request.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * Offset of the next page. It is restored in onCreate, set to a page's size when the presenter
     * returns index 0, otherwise advanced by each page's size, and saved after every page.
     */
    private int mIndex;
    /**
     * Feed version of the posts on screen, null on a first run. When an incoming page carries a
     * different version, addPostList replaces the whole list.
     */
    private String mCurVersion;
    private PostListPresenter mPresent;
    /**
     * Post the user last left the list for (detail, share or channel). onResume hands it to the
     * presenter once and then clears it.
     */
    private PostInfo mUpdatePostInfo;
    /**
     * Stays -1 until a MainTabClickEvent arrives. tryRefresh loads only while this is 1, and
     * showError shows a toast only then.
     */
    private int mCurMainTabIndex = -1;
    /**
     * Static, so every instance of this fragment shares one throttle timestamp.
     */
    private static long mLastRefreshTime;
    //5分钟刷新一次
    private static final int UPDATE_TIME_INTERVAL = 300 * 1000;
    /**
     * Set when a pull-to-refresh starts. It tells addPostList and showError to treat the result as
     * a refresh (insert at top, refresh statistics) instead of paging.
     */
    private boolean mRefreshing = false;
    /**
     * True until the first page arrives. It forces that page to replace the list even when its
     * version matches the one saved from the previous session.
     */
    private boolean mIsInit = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareDelegate = new TopicShareDelegate(getActivity());
        addDelegate(mShareDelegate);
        mPresent = new PostListPresenter(this);
        // The restored offset and version let the first request continue where the last session
        // stopped. The defaults 0 and null mean a fresh start.
        mIndex = SharedPreferenceManager.ReadIntPreferences("post_playground", "last_index", 0);
        mCurVersion = SharedPreferenceManager.ReadStringPreferences("post_playground", "last_version", null);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_playground,container,false);
    }

    @Override
    public void onResume() {
        KLog.info(TAG, "onResume");
        super.onResume();
        tryRefresh();
        if (mPresent != null && mUpdatePostInfo != null) {
            mPresent.updatePostInfo(mUpdatePostInfo);
            mUpdatePostInfo = null;
        }
    }

    private void initView(View root) {
        mRefreshLayout = root.findViewById(R.id.common_pulltorefresh_layout);
        // Keeps the header shown while a refresh runs and ignores horizontal drags, so sideways
        // swipes do not start a pull.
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
                mRefreshing = true;
                doLoadMore();
            }
        });
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView = root.findViewById(R.id.recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 12dp of padding, converted to pixels for the current density.
        mRecyclerView.addItemDecoration(new PaddingDecorator(DensityUtil.dip2px(getContext(), 12), 0));
        mListAdapter = new ChannelTopicListAdapter(getContext(), 0);
        mListAdapter.setOnItemClickListener(this);
        // The adapter shows its loading state until the first page or an error arrives.
        mListAdapter.showLoading();
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because initView installs a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                KLog.debug(TAG, "totalItemCount: " + totalItemCount + " lastVisibleItem: " + lastVisibleItem + " newState : " + newState);

                // Loads when the last item is visible and scrolling has stopped. For example, with
                // 10 items and last visible position 9, 9 + 1 >= 10, so the next page is
                // requested.
                if (lastVisibleItem + 1 >= totalItemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    KLog.debug(TAG, "trigger load more");
                    doLoadMore();
                }
            }
        });
    }

    private void initData() {
        mRefreshLayout.autoRefresh(true);
        KLog.info(TAG, "initData mIndex %d mCurVersion %s", mIndex, mCurVersion);
    }

    /**
     * The timestamp is written before the request, so tryRefresh's five-minute throttle counts
     * from the attempt even if the request fails. Nothing is sent when there is no presenter.
     */
    private void doLoadMore() {
        KLog.info(TAG, "doLoadMore mIndex %d", mIndex);
        updateLastRefreshTime();
        if(mPresent!=null){
            mPresent.loadMore(mCurVersion,mIndex,PAGE_SIZE);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        KLog.info(TAG, "onVisibleToUser");
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
        tryRefresh();
    }

    @Override
    public void onHiddenToUser() {
        super.onHiddenToUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onTopicTagClick(String tag, int channelId) {

    }

    @Override
    public void onVideoClick(PostInfo postInfo, String videoUrl) {
        // Empty or null URLs are ignored.
        if (!TextUtils.isEmpty(videoUrl)) {
            VideoPlayActivity.launch(getContext(), videoUrl);
        }
    }

    @Override
    public void onImgClick(int index, List<String> imgs) {
        // Each image URL is wrapped in a MessageExtend whose MsgInfo content is the URL, the item
        // type image preview takes. A negative index or an empty list opens nothing.
        if (index >= 0 && imgs != null && !imgs.isEmpty()) {
            ArrayList<MessageExtend> list = new ArrayList<>(imgs.size());
            for (String img : imgs) {
                MessageExtend extend = new MessageExtend();
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.sMsgContent = img;
                extend.msgInfo = msgInfo;
                list.add(extend);
            }
            JumpManager.gotoImagePreview(getContext(), index, list);
        }
    }

    @Override
    public void onTopMoreClick(PostInfo postInfo, View v) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onWebLinkClicked(PostInfo postInfo, String link) {
        JumpManager.gotoWebViewActivity(getActivity(), link, "");
    }

    @Override
    public void onPlaneTicketCliked(PostInfo postInfo, String link) {
        JumpManager.gotoTargetRoomByLink(getActivity(), link);
    }

    @Override
    public void onAtClicked(PostInfo postInfo, AtEntity atEntity) {
        // The mention carries only a user id, and showUserInfoDialog reads only the id, so a bare
        // AccountInfo holding it is enough.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setLDomiId(atEntity.atUid);
        showUserInfoDialog(accountInfo);
    }

    @Override
    public void onCommentClick(PostInfo postInfo) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onShareClick(PostInfo v) {
        // Remembered so the next onResume has the presenter update this post.
        mUpdatePostInfo = v;
        mShareDelegate.showShareDialog(v, v.sChannelName, v.sChannelAvatar);
    }

    @Override
    public void onExpandBtnClick(PostInfo postInfo) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onPostTicketClick(PostInfo postInfo, PostEntity postEntity) {
        postClicked(postEntity, TopicDetailFragment.From.FROM_FIND_POST_GROUND);
    }


    @Override
    public void onPostAvatarClick(PostInfo postInfo) {
        showUserInfoDialog(postInfo.getTAccountInfo());
    }

    @Override
    public void onPostItemClick(PostInfo postInfo) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onPostChannelClick(PostInfo postInfo) {
        // Only posts with a positive channel id open a channel. The post is remembered for the
        // update in onResume.
        if (postInfo.lChannelId > 0) {
            mUpdatePostInfo = postInfo;
            JumpManager.gotoChannelMain(getActivity(), postInfo.lChannelId, RoomConstant.FROM_FIND_POST_PLAYGROUND);
        }
    }

    @Override
    public void onPostLikeClick(PostInfo postInfo) {
        // Only reports statistics. Like counts on screen change through PostLikeEvent.
        reportLikeClickEvent();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PostLikeEvent event) {
        KLog.debug(TAG, "PostLikeEvent： " + event);
        PostInfo info = getTargetPost(event.mPostId);
        if (info != null && info.getTPraiseStats() != null) {
            PraiseStats tPraiseStats = info.getTPraiseStats();
            long likeNum = tPraiseStats.getLPraiseTotal();
            likeNum = event.mIsLike ? likeNum + 1 : likeNum - 1;
            //点赞数量不小于0
            likeNum = likeNum >= 0 ? likeNum : 0;
            tPraiseStats.setIPraiseType(event.mIsLike ? 1 : 0);
            tPraiseStats.setLPraiseTotal(likeNum);
            info.setTPraiseStats(tPraiseStats);
            // The whole list is redrawn, because the position of the changed post is not tracked.
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search returning the first post with the given id. Returns null when there is no
     * adapter or no match.
     */
    private PostInfo getTargetPost(long postId) {
        PostInfo result = null;
        if (mListAdapter != null) {
            List<PostInfo> list = mListAdapter.getPostList();
            for (PostInfo info : list) {
                if (postId == info.getLPostId()) {
                    result = info;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onVideoTicketClick(PostInfo postInfo, VideoTicketEntity videoTicketEntity) {
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        if (videoCallManager != null) {
            videoCallManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoCallActivity.From.TOPIC);
        }
    }

    @Override
    public void onVideoGameTicketClick(PostInfo postInfo, VideoTicketEntity videoTicketEntity) {
        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        if (videoGameManager != null&&videoTicketEntity!=null) {
            videoGameManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoGameActivity.From.TOPIC);
        }
    }

    private void gotoPostDetail(PostInfo postInfo) {
        // Remembered so onResume asks the presenter to update this post after the detail screen
        // closes.
        mUpdatePostInfo = postInfo;
        JumpManager.gotoTopicDetail(getActivity(), postInfo.lChannelId, postInfo.lRoomId, postInfo.lPostId, TopicDetailFragment.From.FROM_FIND_POST_GROUND);
    }

    private void showUserInfoDialog(AccountInfo accountInfo) {
        if (accountInfo != null) {
            AddFriendDialog addFriendDialog = new AddFriendDialog(getActivity());
            // Only the account id is passed to the dialog, with the topic-detail source.
            addFriendDialog.show(AddFriendDialog.FROM.TOPIC_DETAIL.ordinal(), accountInfo.getLDomiId());
        }
    }

    private void postClicked(PostEntity postEntity, int from) {
        if (postEntity != null) {
            long channelId = postEntity.channelId;
            long roomId = postEntity.roomId;
            long postId = postEntity.postId;
            // All three ids must be positive, otherwise the click does nothing.
            if (channelId > 0 && roomId > 0 && postId > 0) {
                JumpManager.gotoTopicDetail(getContext(), channelId, roomId, postId, from);
            }
        }
    }

    @Override
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void showError(boolean hasError, String errorMessage) {
        // One exact message text switches the adapter to its empty view. Any other message shows
        // the adapter's error state.
        if (errorMessage.equals("没有更多推荐内容了")) {
            showEmptyView();
        } else if (mListAdapter != null) {
            mListAdapter.showError(hasError);
        }
        if(mCurMainTabIndex==1){
            ToastUtil.showShort(errorMessage);
        }
        // Reports a failure as a refresh or a page load, depending on how the request started.
        // Clearing mRefreshing makes the next result count as paging.
        if (mRefreshing) {
            reportRefreshResult(false);
            mRefreshing = false;
        } else {
            reportLoadResult(false);
        }
    }

    @Override
    public void showLoadingView() {
        if (mListAdapter != null) {
            mListAdapter.showLoading();
        }
    }

    @Override
    public void showEmptyView() {
        if (mListAdapter != null) {
            mListAdapter.showEmpty(false);
        }
    }

    @Override
    public void showFootView(boolean show) {
        if (mListAdapter != null) {
            mListAdapter.showFoot(show);
        }
    }

    @Override
    public IPostListContract.IPostPresenter getPresenter() {
        return mPresent;
    }

    @Override
    public void addPostList(String version, int index, List<PostInfo> data) {
        // Index 0 means the presenter started from the beginning, so the offset restarts at the
        // page size. For example, index 0 with 8 posts gives 8, and index 8 with 8 more gives 16.
        if (index == 0) {
            mIndex = data.size();
        } else {
            mIndex += data.size();
        }
        // Replaces the list on the first page after launch, when no version is known, or when the
        // version changed. If the version is unchanged, it inserts at the top during a refresh and
        // appends otherwise.
        if (mCurVersion == null || mIsInit || !mCurVersion.equals(version)) {
            mIsInit = false;
            mRefreshing = false;
            mCurVersion = version;
            mListAdapter.showTopicList(data);
            KLog.info(TAG, " showTopicList size %d index %d", data.size(), mIndex);
        } else if (mRefreshing) {
            reportRefreshResult(true);
            mRefreshing = false;
            KLog.info(TAG, "insertAtTop size %d  index %d", data.size(), mIndex);
            mListAdapter.insertAtTop(data);
        } else {
            reportLoadResult(true);
            KLog.info(TAG, "addTopicList size %d  index %d", data.size(), mIndex);
            mListAdapter.addTopicList(data);
        }

        // Saved after every page, so the next onCreate resumes from this offset and version. A
        // null version leaves the stored one unchanged.
        SharedPreferenceManager.WriteIntPreferences("post_playground", "last_index", mIndex);
        if (mCurVersion != null) {
            SharedPreferenceManager.WriteStringPreferences("post_playground", "last_version", mCurVersion);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MainTabClickEvent event) {
        // Records the current main tab. Selecting tab 1 also tries a throttled reload.
        mCurMainTabIndex = event.pos;
        if (event.pos == 1) {
            //主界面切到该tab也需要刷新
            tryRefresh();
        }
    }

    private void updateLastRefreshTime() {
        mLastRefreshTime = System.currentTimeMillis();
        KLog.info(TAG, "mLastRefreshTime %d", mLastRefreshTime);
    }

    private void tryRefresh() {
        //5分钟刷新一次广场,后台切换会有刷新
        KLog.info(TAG, "tryRefresh mCurMainTabIndex %d,mLastRefreshTime :%d ,currentTimeMillis %d", mCurMainTabIndex, mLastRefreshTime, System.currentTimeMillis());

        // While another tab is current the timestamp is reset to 0, so the next tryRefresh on tab
        // 1 loads at once instead of waiting out the interval.
        if(mCurMainTabIndex!=1){
            mLastRefreshTime=0;
        }
        // Loads only if five minutes (300000 ms) have passed on tab 1. For example, 60 s after the
        // last load, 60000 < 300000, so the header is just closed.
        if (mCurMainTabIndex == 1
                && System.currentTimeMillis() - mLastRefreshTime >= UPDATE_TIME_INTERVAL) {
            doLoadMore();
        } else {
            stopRefresh();
        }
    }

    /**
     * Sends the refresh outcome as a success or failed result under the square-page refresh key.
     */
    private void reportRefreshResult(boolean isSucc) {
        Map<String, String> map = new HashMap<>();
        map.put("result", isSucc ? "success" : "failed");
        DataReporter.reportData("usr/refresh/recommand/squarepage", map);
    }

    /**
     * Same as the refresh report, but under the load key, used for pages appended at the end.
     */
    private void reportLoadResult(boolean isSucc) {
        Map<String, String> map = new HashMap<>();
        map.put("result", isSucc ? "success" : "failed");
        DataReporter.reportData("usr/load/recommand/squarepage", map);
    }

    private void reportLikeClickEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("situation", "square");
        DataReporter.reportData("usr/click/like/topic", map);
    }

    @Override
    public void updatePost(long postId, boolean isDel, @Nullable PostInfo postInfo) {
        if (isDel) {
            PostInfo target = getTargetPost(postId);
            if (target != null) {
                mListAdapter.getPostList().remove(target);
                mListAdapter.notifyDataSetChanged();
            }
        } else {
            if (postInfo != null) {
                int index = -1;
                List<PostInfo> list = mListAdapter.getPostList();
                for (int i = 0; i < list.size(); i++) {
                    PostInfo info = list.get(i);
                    if (postId == info.getLPostId()) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // Writes into the adapter's own list, then redraws everything, since no
                    // per-item notify is used.
                    mListAdapter.getPostList().set(index, postInfo);
                    mListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public boolean onJoinChannelNeeded() {
        return true;
    }
}
