/*
 * Shows one user's profile page: a pull-to-refresh list of that user's posts, with a header row
 * drawn through a user-info delegate and a top bar that fades in as the header scrolls away.
 * onCreate reads the target id and builds the presenter, and onViewCreated then builds the
 * delegate and list and starts the first load. The presenter feeds results back through
 * updateProfileInfo, addPostList, updatePost and stopRefresh. Reloads also come from pull-down,
 * network reconnection, returning from chat or profile editing, and friend events about this user.
 * Post clicks mostly open topic detail and remember the post so onResume can ask the presenter to
 * update it.
 */
package com.dallevex.domi.module.usercenter;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.GetHomePageRsp;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.ark.ArkValue;
import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.friends.FriendsEvent;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.channel.ui.delegate.TopicShareDelegate;
import com.dallevex.domi.module.channel.widget.ChannelTopicItemView;
import com.dallevex.domi.module.chat.VideoPlayActivity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.report.ReportFragment;
import com.dallevex.domi.module.usercenter.adapter.UserProfileAdapter;
import com.dallevex.domi.module.usercenter.mvp.ProfileContract;
import com.dallevex.domi.module.usercenter.mvp.ProfilePresenter;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.widget.ListItemPopupWindow;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserProfileFragment extends DelegateFragment implements ProfileContract.IProfileView, View.OnClickListener, ChannelTopicItemView.OnItemClickListener {

    /**
     * Argument key for the profile owner's id; a missing or non-positive value makes onCreate
     * finish the host activity.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String TAG = "UserProfileFragment";

    private UserInfoDelegate mInfoDelegate;
    private TopicShareDelegate mShareDelegate;
    /**
     * Built once in onCreate and left null when the id check fails, which is why each presenter
     * call below checks for null first.
     */
    private ProfileContract.IProfilePresenter mPresenter;

    private UserProfileAdapter mAdapter;
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Profile owner's id: compared with the logged-in id to detect the user's own profile, and
     * with the friend id carried by friend events.
     */
    private long mTargetUserId;
    private ImageView mIvTopMore;
    private TextView mTvTopAdd;
    private TextView mTvTopChat;
    private FriendsModule mFriendsModule;
    /**
     * Last account info received from the presenter; the report menu needs its nickname and id,
     * and it stays null until the first profile response.
     */
    private AccountInfo mAccountInfo;
    /**
     * Taken from iIsFriend == 1 in the latest profile response; it decides whether the add-friend
     * button in the top bar is shown.
     */
    private boolean mIsFriend;
    /**
     * Header visibility fraction: 1 with the list at the top, falling to 0 once the header has
     * scrolled 140dp; the top bar uses 1 - mAlpha.
     */
    private float mAlpha;
    private ImageView mIvBg;
    /**
     * Post whose detail or channel page was opened; onResume passes it to the presenter and clears
     * it, so the post can be updated on return.
     */
    private PostInfo mUpdatePostInfo;
    /**
     * Set before opening chat or profile editing; the next onResume reloads the profile once and
     * clears it.
     */
    private boolean mRefreshWhenBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getLong falls back to 0 when the key is absent, which the check below treats as
            // invalid.
            mTargetUserId = args.getLong(KEY_USER_ID, 0);
        }
        // Without a valid id there is nothing to load, so the activity is finished and no
        // presenter or share delegate is created.
        if (mTargetUserId <= 0) {
            getActivity().finish();
            return;
        }
        mShareDelegate = new TopicShareDelegate(getActivity());
        addDelegate(mShareDelegate);
        mFriendsModule = ArkValue.getModule(FriendsModule.class);
        mPresenter = new ProfilePresenter(this, mTargetUserId);
        DataReporter.reportData("sys/pageshow/videoplay/personal");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreate and registered before initView, because initView
        // hands this delegate to the adapter for the header row.
        mInfoDelegate = new UserInfoDelegate(this, mTargetUserId);
        addDelegate(mInfoDelegate);
        initView(view);
        // First load; the presenter answers through updateProfileInfo.
        refresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reload only once per return from chat or profile editing, then clear the flag so later
        // resumes do not reload again.
        if (mRefreshWhenBack) {
            refresh();
            mRefreshWhenBack = false;
        }
        // Hand the remembered post to the presenter and drop the reference so the same post is not
        // sent again on the next resume.
        if (mPresenter != null && mUpdatePostInfo != null) {
            mPresenter.updatePostInfo(mUpdatePostInfo);
            mUpdatePostInfo = null;
        }
    }

    public void refresh() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    private void initView(View view) {
        initTopBar();
        // 刷新控件初始化
        mRefreshLayout = view.findViewById(R.id.common_pulltorefresh_layout);
        // Keeps the pull header visible while loading; stopRefresh ends the state by calling
        // refreshComplete.
        mRefreshLayout.setKeepHeaderWhenRefresh(true);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setRefreshEnable(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onPreRefresh() {
                super.onPreRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-down reuses the same refresh path as the first load.
                refresh();
            }
        });
        // RecyclerView 初始化
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new UserProfileAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setUserInfoDelegate(mInfoDelegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastScrollIndex = layoutManager.findLastVisibleItemPosition();
                // Paging triggers when the last visible position is the last adapter item, e.g. 10
                // items with the last visible at index 9 gives 10 >= 10; the creation time of the
                // last post is the cursor for the next page.
                if ((lastScrollIndex + 1) >= itemCount) {
                    List<PostInfo> posts = mAdapter.getPostList();
                    // With no posts there is no timestamp to page from, so nothing is requested.
                    if (!posts.isEmpty()) {
                        PostInfo postInfo = posts.get(posts.size() - 1);
                        // load next page
                        if (mPresenter != null) {
                            mPresenter.loadNextPosts(postInfo.getLCreateAtMS());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // Only the header at position 0 drives the fade; after it scrolls out, mAlpha
                // keeps its last value.
                if (firstVisibleItemPosition == 0) {
                    View firstVisibleItemView = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    // The header's top goes negative as it scrolls up, so negating it gives the
                    // distance scrolled.
                    int scrollY = -firstVisibleItemView.getTop();
                    KLog.debug(TAG, "onScrolled dy: " + dy + " scrollY: " + scrollY);
                    int maxScrollY = (int) getActivity().getResources().getDimension(R.dimen.dp_140);
                    if (scrollY < 0){
                        scrollY = 0;
                    }
                    if (scrollY > maxScrollY) {
                        scrollY = maxScrollY;
                    }
                    // scrollY is clamped to 0..maxScrollY and then mapped linearly, e.g.
                    // maxScrollY 420px and scrollY 105 gives mAlpha 0.75, so the top bar content
                    // is drawn at 0.25.
                    mAlpha = 1 - (float) scrollY / maxScrollY;
                    KLog.debug(TAG, "ALPHA: " + mAlpha);
                    updateTopState();
                }
            }
        });

        mIvBg = view.findViewById(R.id.iv_bg);
    }


    private void initTopBar() {
        // The centered title is hidden and the left title view shows the nickname instead, cut
        // with an ellipsis when too long.
        getTitleDelegate().getTopBar().getTitleTextView().setVisibility(View.GONE);
        getTitleDelegate().getLeftTitleView().setEllipsize(TextUtils.TruncateAt.END);
        getTitleDelegate().getLeftTitleView().setVisibility(View.VISIBLE);
        getTitleDelegate().getLeftTitleView().setTextColor(getResources().getColor(R.color.common_main_text_color));
        // A plain color drawable is set so updateTopState can fade the bar background by changing
        // its alpha.
        ColorDrawable background = new ColorDrawable(getResources().getColor(R.color.common_bg));
        getTitleDelegate().getTopBar().setBackground(background);
        View moreMenuView = LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_top_layout, null);
        mIvTopMore = moreMenuView.findViewById(R.id.iv_top_more);
        mIvTopMore.setOnClickListener(this);
        mTvTopAdd = moreMenuView.findViewById(R.id.tv_top_add);
        // Stays hidden until updateTopState knows the friendship state.
        mTvTopAdd.setVisibility(View.GONE); // 默认隐藏
        mTvTopAdd.setOnClickListener(this);
        mTvTopChat = moreMenuView.findViewById(R.id.tv_top_chat);
        mTvTopChat.setOnClickListener(this);
        FrameLayout actionMore = getTitleDelegate().getTopBar().getActionMore();
        // The action area starts hidden; updateTopState shows it only on another user's profile.
        actionMore.setVisibility(View.GONE);
        actionMore.addView(moreMenuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // 是否是当前登录用户自己
    private boolean isSelfProfile() {
        // The profile is the user's own when the target id equals the logged-in id.
        return UserManager.getInstance().getLoginDomiId() == mTargetUserId;
    }

    private void updateTopState() {
        // Top bar content is the inverse of header visibility, so it appears as the header scrolls
        // away.
        float contentAlpha = 1 - mAlpha;
        // 背景
        Drawable drawable = getTitleDelegate().getTopBar().getBackground();
        if (drawable != null) {
            // mutate() gives this drawable its own state before the alpha change, e.g.
            // contentAlpha 0.25 gives alpha 63.
            drawable.mutate().setAlpha((int) (contentAlpha * 255));
            getTitleDelegate().getTopBar().setBackground(drawable);
        }
        // 名字
        getTitleDelegate().getTopBar().getTopLeftTextView().setAlpha(contentAlpha);
        // On the user's own profile the add, chat and more actions are all hidden.
        if (isSelfProfile()) {
            getTitleDelegate().getTopBar().getActionMore().setVisibility(View.GONE);
        } else {
            getTitleDelegate().getTopBar().getActionMore().setVisibility(View.VISIBLE);
            // The add button shows only for non-friends and fades with the bar; the chat button
            // fades for everyone.
            mTvTopAdd.setVisibility(!mIsFriend ? View.VISIBLE : View.GONE);
            if (!mIsFriend) {
                mTvTopAdd.setAlpha(contentAlpha);
            }
            mTvTopChat.setAlpha(contentAlpha);
        }
    }


    @Override
    public void updateProfileInfo(GetHomePageRsp homePageRsp) {
        if (mInfoDelegate != null) {
            // iIsFriend == 1 is the friendship flag; notifyItemChanged(0) redraws only the header
            // row that the delegate renders.
            mInfoDelegate.updateUserInfo(homePageRsp.getTAccountInfo(), homePageRsp.vUserGameInfo, homePageRsp.iIsFriend == 1);
            mAdapter.notifyItemChanged(0);
        }
        AccountInfo userInfo = homePageRsp.getTAccountInfo();
        if (userInfo != null) {
            mAccountInfo = userInfo;
            if (getTitleDelegate() != null) {
                // A null nickname is replaced with an empty string, otherwise the concatenation
                // below would show the text "null".
                if (userInfo.getSNick() == null) {
                    userInfo.setSNick("");
                }
                //设置昵称
                if (userInfo.iOfficial == 1) {
                    CenterAlignImageSpan officialSpan = new CenterAlignImageSpan(getContext(), R.drawable.ic_account_official);
                    SpannableStringBuilder nickBuilder = new SpannableStringBuilder("    " + userInfo.getSNick());
                    nickBuilder.setSpan(officialSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getTitleDelegate().setLeftTitle(nickBuilder);
                } else {
                    getTitleDelegate().setLeftTitle(userInfo.getSNick());
                }
            }
            //设置背景
            String avatarUrl = CloudImageHelper.getUserAvatarUrl(userInfo.getSAvatar(), "h_100,w_100");
            // 设置高斯模糊
            ApplicationController.getImageLoader().blur(avatarUrl, 16, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, String reason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Object loadedImage) {
                    // Only a finished load changes the background; failure or cancel keeps the
                    // previous image.
                    mIvBg.setImageBitmap((Bitmap) loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        // The first page replaces the whole post list; later pages are appended by addPostList.
        mAdapter.setPostList(homePageRsp.vPostInfo);
        // The friendship state is stored before updateTopState so the add button matches this
        // response.
        mIsFriend = homePageRsp.iIsFriend == 1;
        updateTopState();
    }

    @Override
    public void addPostList(List<PostInfo> postList) {
        mAdapter.addPostList(postList);
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void updatePost(long postId, boolean isDeleted, PostInfo postInfo) {
        // A deleted post is removed by id and the whole list is redrawn; unknown ids are ignored.
        if (isDeleted) {
            PostInfo targetPost = getTargetPost(postId);
            if (targetPost != null) {
                mAdapter.getPostList().remove(targetPost);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An update with no new data is ignored; otherwise the post with the matching id is
            // replaced in place.
            if (postInfo == null) {
                return;
            }
            List<PostInfo> postList = mAdapter.getPostList();
            int index = -1;
            for (int i = 0; i < postList.size(); i++) {
                if (postId == postList.get(i).getLPostId()) {
                    index = i;
                    break;
                }
            }
            // The index stays -1 when no post has this id, so nothing changes.
            if (index >= 0) {
                mAdapter.getPostList().set(index, postInfo);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first post with this id from the adapter list, or null if the adapter is not
     * built or has no match.
     */
    private PostInfo getTargetPost(long postId) {
        if (mAdapter != null) {
            List<PostInfo> postList = mAdapter.getPostList();
            for (PostInfo postInfo : postList) {
                if (postId == postInfo.getLPostId()) {
                    return postInfo;
                }
            }
        }
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {
        super.onNetworkConnected(type);
        // 网络恢复刷新
        refresh();
    }

    @Override
    public ProfileContract.IProfilePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // Reports the view as unusable once its activity is gone or finishing, so the presenter
        // can skip updates.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_more:
                showTopMoreMenu(v);
                break;
            case R.id.tv_top_add:
                addFriend();
                break;
            case R.id.tv_top_chat:
                gotoPrivChat();
                break;
        }
    }

    public void gotoPrivChat() {
        // The flag makes the profile reload when the user comes back from chat.
        mRefreshWhenBack = true;
        JumpManager.gotoPrivateChat(getActivity(), mTargetUserId);
    }

    public void gotoProfileEdit() {
        // Reload on return so edits to the user's own profile appear.
        mRefreshWhenBack = true;
        JumpManager.gotoAccountInfoSetting(getActivity());
    }

    public void addFriend() {
        // Offline taps only show a toast; otherwise the request goes to the friends module, and
        // onEvent reloads when a friend event for this user arrives.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        if (mFriendsModule != null) {
            mFriendsModule.addFriend(mTargetUserId, FriendsModule.From.OTHER_HOME_PAGE);
        }
    }

    public void gotoVideoRoom(AccountInfo friendInfo) {
        // Needs a network connection; the friend's info is handed to the video-call module before
        // a quick call starts from the profile.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        VideoCallManager module = ArkValue.getModule(VideoCallManager.class);
        if (module != null && friendInfo != null) {
            module.setInviteFriendInfo(friendInfo);
            module.quickStartVideoCall(getContext(), VideoCallActivity.From.PROFILE);
        }
        DataReporter.reportData("usr/click/videoplay/personal");
    }

    @Override
    public void onVideoClick(PostInfo postInfo, String name) {
        // Playback opens only when the post gives a non-empty video name.
        if (!CommonUtil.isEmpty(name)) {
            VideoPlayActivity.launch(getContext(), name);
        }
    }

    @Override
    public void onImgClick(int index, List<String> sMsgContentList) {
        // Each image URL is wrapped in a MessageExtend holding a MsgInfo with that content, and
        // the preview opens at the tapped index; a negative index or an empty list does nothing.
        if (index >= 0 && sMsgContentList != null && !sMsgContentList.isEmpty()) {
            ArrayList<MessageExtend> messageExtends = new ArrayList<>(sMsgContentList.size());
            for (String url : sMsgContentList) {
                MessageExtend messageExtend = new MessageExtend();
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.sMsgContent = url;
                messageExtend.msgInfo = msgInfo;
                messageExtends.add(messageExtend);
            }
            JumpManager.gotoImagePreview(getContext(), index, messageExtends);
        }
    }

    @Override
    public void onTopMoreClick(PostInfo postInfo, View v) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onWebLinkClicked(PostInfo postInfo, String url) {
        JumpManager.gotoWebViewActivity(getActivity(), url, "");
    }

    @Override
    public void onPlaneTicketCliked(PostInfo postInfo, String planeTicketLink) {
        JumpManager.gotoTargetRoomByLink(getActivity(), planeTicketLink);
    }

    @Override
    public void onAtClicked(PostInfo postInfo, AtEntity entity) {
        showUserInfoDialog(entity.atUid);
    }


    private void showUserInfoDialog(long uid) {
        AddFriendDialog dialog = new AddFriendDialog(getActivity());
        dialog.show(AddFriendDialog.FROM.USER_PROFILE.ordinal(), uid);

    }

    @Override
    public void onCommentClick(PostInfo postInfo) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onShareClick(PostInfo postInfo) {
        mShareDelegate.showShareDialog(postInfo, postInfo.sChannelName, postInfo.getSChannelAvatar());
    }

    @Override
    public void onExpandBtnClick(PostInfo postInfo) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onPostTicketClick(PostInfo postInfo, PostEntity postEntity) {
        if (postEntity != null) {
            long channelId = postEntity.channelId;
            long roomId = postEntity.roomId;
            long postId = postEntity.postId;
            // Opens the referenced topic only when channel, room and post ids are all positive.
            if (channelId > 0 && roomId > 0 && postId > 0) {
                JumpManager.gotoTopicDetail(getContext(), channelId, roomId, postId, TopicDetailFragment.From.FROM_CARD_TOPIC);
            }
        }
    }

    @Override
    public void onTopicTagClick(String tag, int position) {

    }

    @Override
    public boolean onJoinChannelNeeded() {
        // Always true.
        return true;
    }

    @Override
    public void onPostAvatarClick(PostInfo postInfo) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void onPostItemClick(PostInfo postInfo) {
        gotoPostDetail(postInfo);
    }

    @Override
    public void showFootLoading(boolean show) {

    }

    @Override
    public void onVideoTicketClick(PostInfo postInfo, VideoTicketEntity videoTicketEntity) {
        // The share link of the tapped ticket is used to join the video room through the
        // video-call module.
        VideoCallManager module = ArkValue.getModule(VideoCallManager.class);
        if (module != null) {
            module.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoCallActivity.From.TOPIC);
        }
    }

    @Override
    public void onVideoGameTicketClick(PostInfo postInfo, VideoTicketEntity videoTicketEntity) {
        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        // Joins the game room only when both the module and the ticket exist.
        if (videoGameManager != null && videoTicketEntity != null) {
            videoGameManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoGameActivity.From.TOPIC);
        }
    }

    @Override
    public void onPostChannelClick(PostInfo postInfo) {
        // A post without a positive channel id opens nothing; otherwise the post is remembered for
        // onResume before the channel page opens.
        if (postInfo.lChannelId > 0) {
            mUpdatePostInfo = postInfo;
            JumpManager.gotoChannelMain(getActivity(), postInfo.lChannelId, RoomConstant.FROM_USER_PROFILE_POST_CHANNEL);
        }
    }

    @Override
    public void onPostLikeClick(PostInfo postInfo) {
        // Likes are only reported here.
        reportLikeClickEvent();
    }

    private void gotoPostDetail(PostInfo postInfo) {
        // The post is remembered before leaving so onResume can ask the presenter to update it.
        mUpdatePostInfo = postInfo;
        JumpManager.gotoTopicDetail(getActivity(), postInfo.lChannelId, postInfo.lRoomId, postInfo.lPostId, TopicDetailFragment.From.FROM_USER_PROFILE_POST_LIST);
    }

    private void showTopMoreMenu(View anchor) {
        ListItemPopupWindow popupWindow = new ListItemPopupWindow(getContext());
        String menuStrs[] = new String[]{"举报", "拉黑"};
        popupWindow.setList(menuStrs);
        popupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the report entry and position 1 is the block-list entry, matching
                // the order of menuStrs.
                switch (position) {
                    case 0:
                        reportUser();
                        DataReporter.reportData("usr/click/report/otherhomepage");
                        break;
                    case 1:
                        addToBlackList();
                        DataReporter.reportData("usr/click/blacklist/otherhomepage");
                        break;
                }
            }
        });
        popupWindow.show(anchor);
    }

    private void reportUser() {
        // Reporting waits until a profile response has supplied the account info.
        if (mAccountInfo != null) {
            JumpManager.gotoReportFragment(getActivity(), ReportFragment.FROM.PROFILE, mAccountInfo.sNick, mAccountInfo.lDomiId, 0, 0, 0, null);
        }
    }

    private void addToBlackList() {
        // Without a network only a toast is shown; otherwise the block request goes to the friends
        // module.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        mFriendsModule.requestAddBlackList(mTargetUserId);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriendsEvent event) {
        KLog.debug(TAG, "FriendsEvent");
        // Friend-application events and application-count changes do not affect this page.
        if (event.mOption == FriendsEvent.FRI_OPTION.APPLY_FRIEND
                || event.mOption == FriendsEvent.FRI_OPTION.APPLY_CNT_CHNAGED) {
            return;
        }
        // Events about other users are ignored; any other friend change for this user reloads the
        // profile and top bar.
        if (mTargetUserId != event.mTargetFriendId) {
            return;
        }
        refresh();
    }

    private void reportLikeClickEvent() {
        // The like is tagged with situation=profile for statistics.
        HashMap<String, String> map = new HashMap<>();
        map.put("situation", "profile");
        DataReporter.reportData("usr/click/like/topic", map);
    }
}
