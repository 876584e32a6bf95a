/*
 * Shows one channel post and its comment thread. It takes the post, or its channel, room and post
 * ids, from the fragment arguments, builds a TopicDetailPresenter, and renders what the presenter
 * returns through the ITopicDetailView callbacks into a PostDetailAdapter. Each successful load
 * replaces the post, the viewer's role, the admin list and the owner id, and these fields drive
 * the like and share bar, the post menu and the comment menus. Scrolling to the end loads more
 * comments after the last loaded comment id, and a comment id passed in the arguments is scrolled
 * to and flashed once. A single lazily created comment dialog serves both new comments and
 * replies, and a matching CommentSendSuccessEvent closes it and reloads.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PraiseStats;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.NumberUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.CenterLayoutManager;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.entity.CommReplyEntity;
import com.dallevex.domi.module.channel.event.CommentSendSuccessEvent;
import com.dallevex.domi.module.channel.ui.adapter.PostDetailAdapter;
import com.dallevex.domi.module.channel.ui.delegate.TopicShareDelegate;
import com.dallevex.domi.module.channel.ui.mvp.ITopicDetailContract;
import com.dallevex.domi.module.channel.ui.mvp.TopicDetailPresenter;
import com.dallevex.domi.module.channel.widget.ChannelTopicItemView;
import com.dallevex.domi.module.channel.widget.CommentInputDialog;
import com.dallevex.domi.module.channel.widget.PostCommentItemView;
import com.dallevex.domi.module.chat.VideoPlayActivity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.WeakHandler;
import com.dallevex.domi.widget.ListItemPopupWindow;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情页
 */

public class TopicDetailFragment extends DelegateFragment implements ChannelTopicItemView.OnItemClickListener, ITopicDetailContract.ITopicDetailView, PostDetailAdapter.OnItemClickListener,
        View.OnClickListener, PostCommentItemView.OnItemClickListener {

    /**
     * Switches the page between the loading, empty and error states and the normal content
     * (R.id.view_content); the loading state shows until a presenter callback changes it.
     */
    private LoadViewHelper mLoadViewHelper;
    /**
     * Created in onCreate, before any view exists; view callbacks and click handlers use it
     * without a null check, except the pull-to-refresh and paging listeners.
     */
    private ITopicDetailContract.ITopicDetailPresenter mPresenter;
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PostDetailAdapter mAdapter;
    /**
     * Non-null from the start only when the caller passed a PostInfo; otherwise null until the
     * first load. Each load replaces it, and doLikePost changes its PraiseStats in place.
     */
    private PostInfo mPostInfo;
    /**
     * Like icons are loaded once in updateLikeState, then mutated and given bounds, and reused on
     * every later update.
     */
    private Drawable mUnLikeDrawable;
    private Drawable mLikeDrawable;
    private TopicShareDelegate mShareDelegate;
    /**
     * Created on first use by showCommentDialog or showReplyComment and kept for reuse;
     * onActivityResult and onResume feed it only while it is showing.
     */
    private CommentInputDialog mCommentDialog;

    /**
     * These ids come from the arguments when no PostInfo is given, are overwritten from the post
     * by setPostData, and must equal an event's ids for onEvent to act on it.
     */
    private long mChannelId;
    private long mRoomId;
    private long mPostId;
    /**
     * One of the From codes; it picks the analytics tags, the refresh flag on the first load and
     * the initial scroll target, and it is passed to the adapter and the comment dialog.
     */
    private int mFrom;
    /**
     * 评论定位id
     */
    private long mLocateCommentId;
    /**
     * 当前用户在频道中的身份类型
     */
    private int userType;
    /**
     * 动态发布人的身份类型
     */
    private int postUserType;
    /**
     * 动态拥有者id
     */
    private long mOwnerId;
    /**
     * 当前频道管理员列表
     */
    private List<Long> mAdminIdList;
    /**
     * ui
     */
    private TextView mTvLike;
    private TextView mTvShare;
    private View mCommentInputView;
    private View mFloatBar;

    /**
     * Bound to the main looper; used only to delay locateToTarget by 300 ms after a non-initial
     * load.
     */
    private WeakHandler mWeakHandler = new WeakHandler(Looper.getMainLooper());

    /**
     * Entry-source codes read from KEY_PARAM_7 and passed to JumpManager.gotoTopicDetail when
     * another post is opened from here; reportEnter and reportLikeClickEvent map them to analytics
     * tags.
     */
    public interface From {
        /**
         * 来自公告
         */
        int FROM_PUBLIC_NOTICE = 1;
        /**
         * 来自push
         */
        int FROM_PUSH = 2;
        /**
         * 来自消息点赞
         */
        int FROM_MSG_LIKE = 3;
        /**
         * 来自消息@
         */
        int FROM_MSG_AT = 4;
        /**
         * 来自公告展开
         */
        int FROM_PUBLIC_EXPAND = 5;
        /**
         * 来自帖子列表
         */
        int FROM_POST_LIST = 6;
        /**
         * 来自卡片的话题
         */
        int FROM_CARD_TOPIC = 7;

        /**
         * Has no case in either report switch, so entering this way sends an empty "from" value,
         * and a like sends "detail".
         */
        int FROM_OUT = 9;
        /**
         * 来自输出通知
         */
        int FROM_ENTER_DIALOG = 10;

        /**
         * 来自群聊
         */
        int FROM_GROUP_IM = 11;

        /**
         * 来自单聊
         */
        int FROM_PRIV_IM = 12;

        /**
         * 动态详情页评论框
         */
        int FROM_POST_COMMENT = 13;

        /**
         * 来自消息评论
         */
        int FROM_MSG_COMMENT = 14;
        /**
         * 来自评论处链接
         */
        int FROM_COMMENT = 15;
        /**
         * 来自用户主页的动态
         */
        int FROM_USER_PROFILE_POST_LIST = 16;

        /**
         * 来自发现页广场动态
         */
        int FROM_FIND_POST_GROUND = 17;
    }

    /**
     * Reads eight argument keys. The user-type keys default to -1, which isUserMember treats as
     * not a member, and the ids, source and locate id default to 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPostInfo = (PostInfo) bundle.getSerializable("KEY_PARAM_1");
            userType = bundle.getInt("KEY_PARAM_2", -1);
            postUserType = bundle.getInt("KEY_PARAM_3", -1);
            mChannelId = bundle.getLong("KEY_PARAM_4", 0);
            mRoomId = bundle.getLong("KEY_PARAM_5", 0);
            mPostId = bundle.getLong("KEY_PARAM_6", 0);
            mFrom = bundle.getInt("KEY_PARAM_7", 0);
            mLocateCommentId = bundle.getLong("KEY_PARAM_8", 0);
        }
        // Example: no PostInfo, channel 5, room 0, post 9 gives room <= 0, so the activity is
        // finished. finish() does not stop this method, so the presenter and share delegate below
        // are still created.
        if (mPostInfo == null && (mChannelId <= 0 || mRoomId <= 0 || mPostId <= 0)) {
            // 数据错误
            getActivity().finish();
        }
        // The post's own ids take precedence over the separate id arguments when both are present.
        if (mPostInfo != null) {
            mPresenter = new TopicDetailPresenter(this, mPostInfo.lChannelId, mPostInfo.lRoomId, mPostInfo.lPostId);
        } else {
            mPresenter = new TopicDetailPresenter(this, mChannelId, mRoomId, mPostId);
        }
        // Registered through addDelegate and used only by the share button in onClick.
        mShareDelegate = new TopicShareDelegate(getActivity());
        addDelegate(mShareDelegate);

        // Runs from onCreate, so the page-show event is sent once per fragment creation and not on
        // every resume.
        reportEnter();

    }

    /**
     * Maps mFrom to a "from" tag; codes without a case send an empty string. Example: FROM_PRIV_IM
     * (12) gives "card_room", sends the page-show event, and then sends the topic-card click event
     * as well.
     */
    private void reportEnter() {
        String from = "";
        switch (mFrom) {
            case TopicDetailFragment.From.FROM_CARD_TOPIC:
                from = "card_topic";
                break;
            case TopicDetailFragment.From.FROM_PUBLIC_NOTICE:
                from = "announcement";
                break;
            case From.FROM_MSG_AT:
                from = "at";
                break;
            case From.FROM_GROUP_IM:
            case From.FROM_PRIV_IM:
                from = "card_room";
                break;
            case From.FROM_POST_LIST:
            case From.FROM_PUBLIC_EXPAND:
                from = "click";
                break;
            case From.FROM_MSG_LIKE:
                from = "like";
                break;
            case From.FROM_PUSH:
                from = "push";
                break;
            case From.FROM_COMMENT:
                from = "remark";
                break;
            case From.FROM_USER_PROFILE_POST_LIST:
                from = "profile";
                break;
            case From.FROM_FIND_POST_GROUND:
                from = "recommand";
                break;
            default:
                break;
        }

        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        DataReporter.reportData("sys/pageshow/announcementpage", map);

        // Only entries from a topic card or a group or private chat card count as a topic-card
        // jump.
        if (From.FROM_CARD_TOPIC == mFrom || From.FROM_GROUP_IM == mFrom || From.FROM_PRIV_IM == mFrom) {
            DataReporter.reportData("usr/click/jump/topiccard");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_topic_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: initData calls setPostData, which uses mAdapter, and the
        // presenter callbacks it triggers use mLoadViewHelper and mTvLike.
        initView(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the dialog's input when the page comes back while the dialog is still up, for
        // example after an activity started for a result returns.
        if (mCommentDialog != null && mCommentDialog.isShowing()) {
            mCommentDialog.recoverInput();
        }
    }


    private void initView(View view) {
        getTitleDelegate().getTopBar().setBackgroundResource(R.color.color_FF222936);
        getTitleDelegate().setTitle("动态详情");
        getTitleDelegate().setBackVisible(true);
        // The listener reads mPostInfo when tapped, not when created, so it sees the latest loaded
        // post; before the first load showMoreMenu returns at once.
        getTitleDelegate().setActionBtn2(R.drawable.ic_channel_top_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(mPostInfo, v);
            }
        });

        mTvLike = (TextView) view.findViewById(R.id.tv_comment_like);
        mTvLike.setOnClickListener(this);
        mTvShare = (TextView) view.findViewById(R.id.tv_comment_share);
        mTvShare.setOnClickListener(this);

        mCommentInputView = view.findViewById(R.id.tv_comment_input);
        mCommentInputView.setOnClickListener(this);

        mFloatBar = view.findViewById(R.id.view_float_title);


        mRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.common_pulltorefresh_layout);
        // The header stays visible while loading; stopRefresh, called by the presenter, collapses
        // it.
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
                    // Pull-to-refresh always passes false. Only initData for FROM_POST_COMMENT and
                    // onEvent pass true.
                    mPresenter.refresh(false);
                }
            }
        });

        // A CenterLayoutManager is used because locateToTarget relies on its
        // smoothScrollToPosition to bring the target comment into view.
        mLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PostDetailAdapter(getContext());
        mAdapter.setOnTopicItemClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setCommentClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Has two modes. While a locate id is pending, the next idle state flashes the target
        // comment instead of paging; otherwise, reaching the last item requests the next page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // A pending locate id blocks paging until the first idle state. That state clears
                // the id whether or not the comment was visible, so later scrolls page normally.
                if (mLocateCommentId > 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 闪烁提示定位的评论
                        // 判断定位的评论是否可见
                        int pos = mAdapter.getCommentPosById(mLocateCommentId);
                        if (pos >= firstVisibleItemPosition && pos <= lastVisibleItemPosition) {
                            View childV = mLayoutManager.findViewByPosition(pos);
                            if (childV instanceof PostCommentItemView) {
                                ((PostCommentItemView) childV).showFlick();
                            }
                        }
                        mLocateCommentId = 0;
                    }
                } else {
                    // True when the last visible position is the final item. Example: 12 items
                    // with last visible 11 gives 12 >= 12, so a page is requested. This runs on
                    // every scroll-state change, not only when idle.
                    if (++lastVisibleItemPosition >= itemCount) {
                        if (mPresenter != null) {
                            // The id of the last loaded comment is the paging cursor; 0 is sent
                            // when no comments are loaded yet.
                            long lastCommentIndex = 0;
                            if (mAdapter != null) {
                                List<CommentInfo> list = mAdapter.getCommentList();
                                if (!list.isEmpty()) {
                                    CommentInfo info = list.get(list.size() - 1);
                                    lastCommentIndex = info.getLCommentId();
                                }
                            }
                            mPresenter.loadCommentList(lastCommentIndex);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The floating title bar appears as soon as the first adapter item is no longer
                // the first visible one, and hides again when it is.
                if (firstVisibleItemPosition >= 1) {
                    mFloatBar.setVisibility(View.VISIBLE);
                } else {
                    mFloatBar.setVisibility(View.GONE);
                }

            }
        });

        // When a PostInfo came in the arguments, the counts show right away instead of waiting for
        // the network.
        if (mPostInfo != null) {
            updateLikeState();
            updateShareView();
        }

        mLoadViewHelper = new LoadViewHelper(getContext());
        mLoadViewHelper.setNormalLayoutId(R.id.view_content);
        mLoadViewHelper.attachView(view);
        mLoadViewHelper.showLoadingView();

    }

    @Override
    public void onVideoClick(PostInfo info, String url) {
        // Empty or null URLs are ignored, so the player is never launched without a source.
        if (!TextUtils.isEmpty(url)) {
            VideoPlayActivity.launch(getContext(), url);
        }
    }

    @Override
    public void onImgClick(int index, List<String> imgUrls) {
        // Each URL is wrapped as a MessageExtend whose MsgInfo content holds the URL, so the chat
        // image preview can show post images. A negative index or an empty list opens nothing.
        if (index >= 0 && imgUrls != null && !imgUrls.isEmpty()) {
            ArrayList<MessageExtend> extendList = new ArrayList<>(imgUrls.size());
            for (String url : imgUrls) {
                MessageExtend extend = new MessageExtend();
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.sMsgContent = url;
                extend.msgInfo = msgInfo;
                extendList.add(extend);
            }
            JumpManager.gotoImagePreview(getContext(), index, extendList);
        }
    }

    @Override
    public void onTopMoreClick(PostInfo info, View view) {
        showMoreMenu(info, view);
    }

    @Override
    public void onWebLinkClicked(PostInfo info, String link) {
        // Forwards to the public one-argument overload, which opens the link in the web view with
        // an empty title.
        onWebLinkClicked(link);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_like:
                doLikePost();
                break;
            case R.id.tv_comment_input:
                showCommentDialog();
                break;
            case R.id.tv_comment_share:
                // Sharing needs channel name and avatar from the post, so the button does nothing
                // until a post is known.
                if (mPostInfo == null)
                    return;
                mShareDelegate.showShareDialog(mPostInfo, mPostInfo.sChannelName, mPostInfo.getSChannelAvatar());
                break;
        }
    }

    private void showCommentDialog() {
        // onJoinChannelNeeded returns true, so only a missing post blocks the dialog. The same
        // dialog instance is reused, so at-mentions and images from onActivityResult reach it.
        if (mPostInfo != null && onJoinChannelNeeded()) {
            if (mCommentDialog == null) {
                mCommentDialog = new CommentInputDialog(getActivity());
            }
            mCommentDialog.showSend(mPostInfo, mFrom);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ChooseChannelUserFragment.REQUEST_CODE:
                    String nickName = intent.getStringExtra("user_nick");
                    long uid = intent.getLongExtra("user_id", -1);
                    // The user id defaults to -1 when the extra is missing, so a missing id or an
                    // empty nickname drops the result.
                    if (uid == -1 || nickName == null || nickName.isEmpty())
                        return;
                    // The mention is inserted only while the dialog is still showing; otherwise
                    // the pick is discarded.
                    if (mCommentDialog != null && mCommentDialog.isShowing()) {
                        AtEntity atEntity = new AtEntity();
                        atEntity.atNick = nickName;
                        atEntity.atUid = uid;
                        mCommentDialog.inputAt(true, atEntity);
                    }
                    break;
                case CommentInputDialog.REQUEST_CODE_PICK_IMG:
                    ArrayList<MediaFile> mediaFileList = (ArrayList<MediaFile>) intent.getSerializableExtra("selectItems");
                    // Only the first picked file is used, since the dialog takes a single image.
                    if (mediaFileList != null && !mediaFileList.isEmpty()) {
                        if (mCommentDialog != null && mCommentDialog.isShowing()) {
                            mCommentDialog.setLocalImg(mediaFileList.get(0));
                        }
                    }
                    break;
            }
        }
    }

    private void initData() {
        // A post from the arguments is rendered and acknowledged before the network reply arrives;
        // this also runs from the retry buttons in showErrorView.
        if (mPostInfo != null) {
            setPostData();
        }
        // Only the entry from the post comment box asks for refresh(true); every other source uses
        // false.
        if (mFrom == From.FROM_POST_COMMENT) {
            mPresenter.refresh(true);
        } else {
            mPresenter.refresh(false);
        }
    }


    /**
     * Called on start and after every successful load, so ackTopPost is sent each time. It also
     * copies channel, room and post ids from the post for event matching.
     */
    private void setPostData() {
        if (mPostInfo != null) {
            mChannelId = mPostInfo.lChannelId;
            mRoomId = mPostInfo.lRoomId;
            mPostId = mPostInfo.lPostId;
            // Runs each time the post is set, so the presenter is told about the same post again
            // on every reload.
            mPresenter.ackTopPost(mPostInfo);
            mAdapter.setPostInfo(mPostInfo, mFrom);
        }
    }


    private void locateToTitle() {
        if (mLayoutManager != null) {
            // Puts adapter position 1 at the top with no offset, which also makes the floating
            // title bar visible, because position 0 is then scrolled past.
            mLayoutManager.scrollToPositionWithOffset(1, 0);
        }
    }

    private void locateToTarget(final long commentId) {
        // Targets only comments already loaded. If the id is not found, the pending id is cleared
        // so the scroll listener returns to paging.
        List<CommentInfo> list = mAdapter.getCommentList();
        boolean hasFind = false;
        if (list != null) {
            for (int i = 0, len = list.size(); i < len; i++) {
                if (list.get(i).getLCommentId() == commentId) {
                    hasFind = true;
                    break;
                }
            }
        }
        if (!hasFind) {
            mLocateCommentId = 0;
        } else {
            int pos = mAdapter.getCommentPosById(commentId);
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            // If the target is already on screen it flashes now and the pending id is cleared. If
            // not, the id is kept, and the scroll listener flashes it when the smooth scroll below
            // settles.
            if (pos >= mLayoutManager.findFirstVisibleItemPosition() && pos <= lastVisibleItemPosition) {
                // 闪烁定位评论
                View childV = mLayoutManager.findViewByPosition(pos);
                if (childV instanceof PostCommentItemView) {
                    ((PostCommentItemView) childV).showFlick();
                }
                mLocateCommentId = 0;
            }
            // Called in both cases; when the target was already visible the flash has already
            // happened, and the scroll only centres it.
            mLayoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), pos);
        }
    }

    @Override
    public void onPostInfoRequestSucess(boolean hasCache, PostInfo info, int userType, int publishUserType, long fromUid, List<Long> adminIdList, List<CommentInfo> list, boolean init) {
        // Replaces all role data from the response; the menus below read userType, postUserType,
        // mAdminIdList and mOwnerId only after this.
        mLoadViewHelper.showNormalView();
        this.mPostInfo = info;
        this.userType = userType;
        this.mAdminIdList = adminIdList;
        this.mOwnerId = fromUid; // 注意这里是群主id
        this.postUserType = publishUserType;
        if (mPostInfo != null) {
            updateLikeState();
            updateShareView();
        }
        // setPostData runs after the new post is stored, so the event-matching ids and the adapter
        // header follow the server copy.
        setPostData();
        mAdapter.setCommentList(list);
        // On the first load, the page jumps to the title, except when opened from the comment box
        // with cached data and no comments: then the comment dialog opens, if the viewer is a
        // member.
        if (init) {
            // 动态评论来源定位到标题
            if (mFrom == From.FROM_POST_COMMENT && hasCache) {
                if (list != null && !list.isEmpty()) {
                    locateToTitle();
                } else {
                    if (isUserMember()) { // 已经加入频道
                        showCommentDialog();
                    }
                }
            } else {
                // 默认定位到标题
                locateToTitle();
            }
        } else {
            // The locate id is handled only on non-initial loads. The 300 ms delay lets the new
            // list lay out before visibility is checked, and the runnable reads the id when it
            // runs.
            if (mLocateCommentId > 0) {
                mWeakHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locateToTarget(mLocateCommentId);
                    }
                }, 300);
            }
        }

    }

    private void doJoinChannel() {
        // Uses the post's channel id, so it needs mPostInfo to be set.
        mPresenter.joinChannel(mPostInfo.lChannelId);
    }

    /**
     * 展示菜单
     */
    private void showMoreMenu(PostInfo info, View v) {
        if (info == null)
            return;
        // Menus depend on two facts: whether the logged-in user wrote the post, and whether they
        // are channel owner (1) or admin (2). The report entry only shows a toast.
        long infoId = info.getLPosterId();
        long uid = UserManager.getInstance().getLoginDomiId();
        // Compares the poster id with the logged-in id; before login data exists this is whatever
        // getLoginDomiId returns.
        final boolean isPostOwner = infoId == uid; // 自己是发帖人
        // Only an explicit 1 counts as pinned; the toggle entry's label and doTopPost's message
        // follow this flag.
        final boolean isTop = info.getIIsTop() == 1; // 是否为置顶帖
        final PostInfo finalInfo = info;
        ListItemPopupWindow listItemPopupWindow = new ListItemPopupWindow(getContext());
        if (isChannelAdmin()) { // 房间管理员
            if (isPostOwner) { // 自己
                listItemPopupWindow.setList(new String[]{"删除", isTop ? "取消公告" : "设为公告"});
                listItemPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                doDeletePost(finalInfo);
                                break;
                            case 1:
                                doTopPost(finalInfo);
                                break;
                        }
                    }
                });
            } else {
                // Starts true, so an admin (userType 2) may delete posts unless the poster is an
                // owner or admin. Example: userType 2 and postUserType 2 gives false, so no delete
                // entry is shown.
                boolean isOtherPost = true;

                // 判断发布者的身份 1：群主,2:管理员
                // 如果当前用户是群主，则展示删除，若果当前用户是管理员，同时发布者不是群主和管理员，则展示删除

                // 群主
                if (userType == 1) {
                    isOtherPost = true;
                } else if (postUserType == 1 || postUserType == 2) {
                    isOtherPost = false;
                }

                if (isOtherPost) {
                    // Click positions follow array order: 0 report, 1 delete, 2 pin toggle.
                    listItemPopupWindow.setList(new String[]{"举报", "删除", isTop ? "取消公告" : "设为公告"});
                    listItemPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            switch (position) {
                                case 0:
                                    ToastUtil.showShort(R.string.report_success);
                                    break;
                                case 1:
                                    doDeletePost(finalInfo);
                                    break;
                                case 2:
                                    doTopPost(finalInfo);
                                    break;
                            }
                        }
                    });
                } else {
                    // Without the delete entry the pin toggle moves to position 1, so the switch
                    // cases change with it.
                    listItemPopupWindow.setList(new String[]{"举报", isTop ? "取消公告" : "设为公告"});
                    listItemPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            switch (position) {
                                case 0:
                                    ToastUtil.showShort(R.string.report_success);
                                    break;
                                case 1:
                                    doTopPost(finalInfo);
                                    break;
                            }
                        }
                    });
                }
            }
        } else {
            if (isPostOwner) {
                listItemPopupWindow.setList(new String[]{"删除"});
                listItemPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The list has a single entry, so the position is not checked.
                        doDeletePost(finalInfo);
                    }
                });
            } else {
                listItemPopupWindow.setList(new String[]{"举报"});
                listItemPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ToastUtil.showShort(R.string.report_success);
                    }
                });
            }
        }
        listItemPopupWindow.show(v);
    }


    /**
     * 删除动态
     */
    private void doDeletePost(PostInfo info) {
        // Deletion waits for confirmation. On success, onDelPostSuccess closes the whole activity.
        DialogUtil.showTextDialog(getContext(), "确定要删除这条动态", getString(R.string.common_ok), getString(R.string.cancel), new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                mPresenter.delPost(info);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点赞或取消赞
     */
    private void doLikePost() {
        if (mPostInfo == null)
            return;
        // The offline check comes before the analytics event, so taps made offline are not
        // reported.
        if (!NetworkManager.isNetworkConnected(getContext())) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.common_no_network));
            return;
        }
        reportLikeClickEvent();
        // 需要先加入频道
        if (onJoinChannelNeeded()) {
            // Optimistic update: the counts are changed in place and redrawn before the presenter
            // sends the request, and nothing here restores them if the request fails.
            PraiseStats praiseStats = mPostInfo.getTPraiseStats();

            // 点赞总数不要小于0
            long praiseTotal = praiseStats.getLPraiseTotal();
            // Type 1 means liked. Example: liked with total 0 becomes -1 and is clamped to 0; not
            // liked with total 5 becomes 6.
            if (praiseStats.getIPraiseType() == 1) {
                praiseStats.setIPraiseType(0);
                praiseTotal = praiseTotal - 1;
                praiseStats.setLPraiseTotal(praiseTotal < 0 ? 0 : praiseTotal);
                mPresenter.likePost(false);
            } else {
                praiseStats.setIPraiseType(1);
                praiseStats.setLPraiseTotal(praiseTotal + 1);
                mPresenter.likePost(true);
            }
            updateLikeState();
        }
    }


    private void updateLikeState() {
        if (mPostInfo == null)
            return;
        // mutate() gives this copy its own state, so changes to it do not affect other drawables
        // from the same resource. setBounds is needed because setCompoundDrawables draws with the
        // bounds as given. If loading throws, the field stays null and the next call tries again.
        if (mUnLikeDrawable == null) {
            try {
                mUnLikeDrawable = getResources().getDrawable(R.drawable.ic_post_detail_like_default);
                mUnLikeDrawable.mutate();
                mUnLikeDrawable.setBounds(0, 0, mUnLikeDrawable.getIntrinsicWidth(), mUnLikeDrawable.getIntrinsicHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLikeDrawable == null) {
            try {
                mLikeDrawable = getResources().getDrawable(R.drawable.ic_post_detail_like_active);
                mLikeDrawable.mutate();
                mLikeDrawable.setBounds(0, 0, mLikeDrawable.getIntrinsicWidth(), mLikeDrawable.getIntrinsicHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PraiseStats praiseStats = mPostInfo.getTPraiseStats();
        long total = praiseStats.getLPraiseTotal();
        String likeValue = NumberUtil.formatNumberToWan(total);
        // Sets the dimmed colour first; the liked branch then replaces it with the accent colour.
        mTvLike.setTextColor(ResourceUtils.getColor(R.color.white_transparency_50_percent));
        // A liked post always shows its count, even 0. An unliked post shows the count only when
        // it is above 0, and the like label otherwise.
        if (praiseStats.getIPraiseType() == 1) {
            mTvLike.setText(likeValue);
            mTvLike.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
            mTvLike.setCompoundDrawables(null, mLikeDrawable, null, null);
        } else {
            if (total > 0) {
                mTvLike.setText(likeValue);
            } else {
                mTvLike.setText(getContext().getString(R.string.post_like));
            }
            mTvLike.setTextColor(ResourceUtils.getColor(R.color.white_transparency_50_percent));
            mTvLike.setCompoundDrawables(null, mUnLikeDrawable, null, null);
        }
    }

    private void updateShareView() {
        if (mPostInfo != null) {
            // A positive count is shown shortened by formatNumberToWan; 0 or a negative count
            // shows the share label.
            int totalCount = mPostInfo.getITotalShareCount();
            if (totalCount > 0) {
                mTvShare.setText(NumberUtil.formatNumberToWan(totalCount));
            } else {
                mTvShare.setText(ResourceUtils.getString(R.string.share));
            }
        }
    }

    /**
     * 置顶帖子
     */
    private void doTopPost(PostInfo info) {
        // A value of 0 means not pinned and gives the "will be set as announcement" message; any
        // other value gives the removal message. The presenter decides the new state from the same
        // info.
        String title = info.getIIsTop() == 0 ? "将会被设置为房间公告" : "将从公告区移除";
        DialogUtil.showTextDialog(getContext(), title, getString(R.string.common_ok), getString(R.string.cancel), new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                mPresenter.modifyTopPost(info);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    // ------------------辅助方法-------------------------------------------------------------------------
    /**
     * 判断只能是否为频道管理者
     */
    private boolean isChannelAdmin() {
        // 1 is the channel owner and 2 an admin, matching the role codes in the menu comments.
        return userType == 2 || userType == 1;
    }

    /**
     * 用户是否是频道成员
     */
    private boolean isUserMember() {
        // -1 (the argument default) and 101 count as not a member. The 0 set by
        // onJoinChannelSuccess counts as a member.
        return userType != -1 && userType != 101;
    }

    /**
     * 根据用户id判断用于是否为管理员
     */
    private boolean isUserAdmin(long uid) {
        // Linear scan of the admin ids from the last load; before the first load the list is null
        // and the result is false.
        if (mAdminIdList != null) {
            for (Long id : mAdminIdList) {
                if (uid == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据用户id判断是否为频道所有者
     */
    private boolean isUserOwner(long uid) {
        // mOwnerId is 0 until the first load, so before then only uid 0 would match.
        return uid == mOwnerId;
    }


    // -------------------ITopicDetailView---------------------------------------------------------------
    @Override
    public ITopicDetailContract.ITopicDetailPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // True once the fragment is detached or its activity is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onDelPostSuccess(PostInfo info) {
        // Deleting the post leaves nothing to show here, so the hosting activity is closed.
        getActivity().finish();
    }

    @Override
    public void onJoinChannelSuccess() {
        // 0 makes isUserMember true but keeps isChannelAdmin false, so the menus treat a new
        // member as an ordinary user.
        userType = 0;
    }

    public void onWebLinkClicked(String webLink) {
        JumpManager.gotoWebViewActivity(getActivity(), webLink, "");
    }

    @Override
    public void onPlaneTicketCliked(PostInfo info, String url) {
        JumpManager.gotoTargetRoomByLink(getActivity(), url);
    }

    @Override
    public void onAtClicked(PostInfo info, AtEntity atEntity) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setLDomiId(atEntity.atUid);
        showUserInfoDialog(accountInfo);
    }

    @Override
    public void onPostDeleted() {
        // The refresh listener is cleared so tapping the empty view does not reload a post that no
        // longer exists.
        mLoadViewHelper.setEmptyText(ResourceUtils.getString(R.string.post_deleted));
        mLoadViewHelper.showEmptyView();
        mLoadViewHelper.setRefreshOnClickListener(null);
    }

    @Override
    public void onCommentDeleted(CommentInfo commentInfo) {
        List<CommentInfo> list = mAdapter.getCommentList();
        // Removes the comment by equals from the list getCommentList returns, then redraws the
        // whole list.
        list.remove(commentInfo);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadCommentSuccess(List<CommentInfo> list) {
        // New pages are appended; a null page leaves the list as it is.
        if (list != null) {
            // 加入评论列表
            mAdapter.addCommentList(list);
        }
    }

    @Override
    public void showLodingView() {
        mLoadViewHelper.showLoadingView();
    }

    @Override
    public void showErrorView(boolean isNetworkError) {
        if (isNetworkError) {
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.showFailView();
        }
        // Both the error area and its button rerun initData, which renders any known post again
        // and repeats the first-load request.
        mLoadViewHelper.setRefreshOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mLoadViewHelper.setRefreshBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Collapses the pull-to-refresh header kept open by setKeepHeaderWhenRefresh.
        mRefreshLayout.refreshComplete();
    }

    // -------------------ChannelItemClick---------------------------------------------------------------
    @Override
    public boolean onJoinChannelNeeded() {
        // 不管是否是成员都不需要加入频道
        return true;
    }

    @Override
    public void onPostTicketClick(PostInfo postInfo, PostEntity postEntity) {
        // Opens the linked post as a new detail page tagged FROM_CARD_TOPIC; postClicked needs all
        // three ids above 0.
        postClicked(postEntity, From.FROM_CARD_TOPIC);
    }

    @Override
    public void onPostAvatarClick(PostInfo info) {
        // Only the account's id is used by showUserInfoDialog.
        showUserInfoDialog(info.getTAccountInfo());
    }

    /**
     * Tag, item, expand, channel, comment and share clicks from the post header are ignored on
     * this page.
     */
    @Override
    public void onTopicTagClick(String tag, int topicId) {
    }

    @Override
    public void onPostItemClick(PostInfo info) {
    }

    @Override
    public void onExpandBtnClick(PostInfo info) {
    }

    @Override
    public void onPostChannelClick(PostInfo info) {
    }

    @Override
    public void onPostLikeClick(PostInfo info) {
        // Only sends the analytics event; the like itself comes from the bottom bar through
        // doLikePost.
        reportLikeClickEvent();
    }

    @Override
    public void onChannelInfoClick(long channelId) {
        if (channelId > 0) {
            // Channel ids of 0 or below are ignored.
            JumpManager.gotoChannelMain(getActivity(), channelId, RoomConstant.FROM_TOPIC_TICKET);
        }
    }

    @Override
    public void onCommentClick(PostInfo postInfo) {
    }

    @Override
    public void onShareClick(PostInfo info) {
    }

    private void showReplyComment(CommentInfo info) {
        // Shares the dialog instance with showCommentDialog; showReply sets it to reply to the
        // tapped comment.
        if (onJoinChannelNeeded() && mPostInfo != null) {
            if (mCommentDialog == null) {
                mCommentDialog = new CommentInputDialog(getActivity());
            }
            mCommentDialog.showReply(mPostInfo, info, mFrom);
        }
    }

    @Override
    public void onCommentClick(CommentInfo info) {
        showReplyComment(info);
    }

    @Override
    public void onCommentMoreClick(CommentInfo info, View view) {
        // The anchor view is not used, because comment menus are list dialogs rather than popups.
        showCommentMenu(info);
    }

    @Override
    public void onCommentAvatarClick(CommentInfo info) {
        showUserInfoDialog(info.getTAccountInfo());
    }

    @Override
    public boolean onCommentJoinChannelCheck() {
        return onJoinChannelNeeded();
    }

    @Override
    public void onCommentWebLinkClick(String url) {
        onWebLinkClicked(url);
    }

    @Override
    public void onCommentPlaneTicketClick(String url) {
        JumpManager.gotoTargetRoomByLink(getActivity(), url);
    }

    @Override
    public void onCommentAtClick(AtEntity atEntity) {
        // A bare AccountInfo holding just the mentioned id is enough, because showUserInfoDialog
        // reads only the id.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setLDomiId(atEntity.atUid);
        showUserInfoDialog(accountInfo);
    }

    @Override
    public void onCommentReplyClick(CommentInfo info, CommReplyEntity replyEntity) {
        AccountInfo accountInfo = new AccountInfo();
        // Opens the profile of the user who was replied to, not the author of the comment.
        accountInfo.setLDomiId(replyEntity.answeredUid);
        showUserInfoDialog(accountInfo);
    }

    @Override
    public void onCommentPostLinkClick(PostEntity postEntity) {
        // Opens the linked post tagged FROM_COMMENT, which reportEnter reports as "remark".
        postClicked(postEntity, From.FROM_COMMENT);
    }

    @Override
    public void onCommentVideoClick(CommentInfo info, String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            VideoPlayActivity.launch(getContext(), videoUrl);
        }
    }

    @Override
    public void onCommentPicClick(CommentInfo info, String url) {
        // Reuses the post image preview with a one-item list at index 0.
        List<String> imgUrls = new ArrayList<>(1);
        imgUrls.add(url);
        onImgClick(0, imgUrls);
    }

    @Override
    public void onVideoTicketClick(PostInfo info, VideoTicketEntity videoTicketEntity) {
        // If no video-call module is registered, the tap is ignored.
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        if (videoCallManager != null) {
            videoCallManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoCallActivity.From.TOPIC);
        }
    }

    @Override
    public void onVideoGameTicketClick(PostInfo info, VideoTicketEntity videoTicketEntity) {
        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        // The game module and the ticket are both checked before joining.
        if (videoGameManager != null && videoTicketEntity != null) {
            videoGameManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoGameActivity.From.TOPIC);
        }
    }

    @Override
    public void onCommentVideoTicketClick(VideoTicketEntity videoTicketEntity) {
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        if (videoCallManager != null) {
            videoCallManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoCallActivity.From.TOPIC);
        }
    }

    @Override
    public void onCommentGameTicketClick(VideoTicketEntity videoTicketEntity) {
        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        if (videoGameManager != null && videoTicketEntity != null) {
            videoGameManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoGameActivity.From.TOPIC);
        }
    }

    /**
     * 举报评论
     */
    private void doReportComment(CommentInfo info) {
        // Shows the success toast only; no request is made.
        ToastUtil.showShort("举报成功");
    }

    /**
     * 删除评论
     */
    private void doDeleteComment(CommentInfo info) {
        DialogUtil.showTextDialog(getContext(), "确定要删除这条评论", getString(R.string.common_ok), getString(R.string.cancel), new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                // The presenter deletes the comment; onCommentDeleted then removes it from the
                // list.
                mPresenter.delComment(info);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 评论点击
     */
    private void showCommentMenu(CommentInfo info) {
        if (mPostInfo == null)
            return;
        // Unlike showMoreMenu, the author's role here comes from the loaded admin list and owner
        // id, not from postUserType.
        long uid = UserManager.getInstance().getLoginDomiId();
        long fromUid = info.getLFromUid();
        final boolean isCommentOwner = fromUid == uid; // 自己评论
        final CommentInfo finalInfo = info;
        boolean isOtherComment = true;
        // Authors can only delete their own comments; report is not offered.
        if (isCommentOwner) {
            String[] items = {"删除"};
            DialogUtil.showListDialog(getActivity(), null, "取消", items, -1, 0, true, new DialogUtil.ListItemClickListener() {
                @Override
                public void onItemClick(Dialog dialog, int which) {
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            doDeleteComment(finalInfo);
                            break;
                    }
                }
            });
        } else {

            if (isChannelAdmin()) { // 是管理员
                // 判断评论发布者的身份 1：群主 2:管理员
                // 如果当前用户是群主，则展示删除，若果当前用户是管理员，同时发布者不是群主和管理员，则展示删除

                // 群主
                if (userType == 1) {
                    // The owner may delete any comment. An admin may delete only comments whose
                    // author is neither an admin nor the owner. Example: an admin viewing another
                    // admin's comment gets only report.
                    isOtherComment = true;
                } else if (isUserAdmin(fromUid) || isUserOwner(fromUid)) {
                    isOtherComment = false;
                }

                if (isOtherComment) {
                    String[] items = {"举报", "删除"};
                    DialogUtil.showListDialog(getActivity(), null, "取消", items, -1, 1, true, new DialogUtil.ListItemClickListener() {
                        @Override
                        public void onItemClick(Dialog dialog, int which) {
                            dialog.dismiss();
                            switch (which) {
                                case 0:
                                    doReportComment(finalInfo);
                                    break;
                                // Every position other than 0, that is 1, deletes.
                                default:
                                    doDeleteComment(finalInfo);
                                    break;
                            }
                        }
                    });
                } else {
                    String[] items = {"举报"};
                    DialogUtil.showListDialog(getActivity(), null, "取消", items, true, new DialogUtil.ListItemClickListener() {
                        @Override
                        public void onItemClick(Dialog dialog, int which) {
                            dialog.dismiss();
                            switch (which) {
                                case 0:
                                    doReportComment(finalInfo);
                                    break;
                            }
                        }
                    });
                }
            } else {
                // 举报
                String[] items = {"举报"};
                DialogUtil.showListDialog(getActivity(), null, "取消", items, true, new DialogUtil.ListItemClickListener() {
                    @Override
                    public void onItemClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                doReportComment(finalInfo);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 监听发布或评论事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CommentSendSuccessEvent event) {
        // Only events for this exact channel, room and post clear and close the input dialog.
        // Channel, room and post ids are refreshed by setPostData.
        if (event.mChannelId == mChannelId && event.mRoomId == mRoomId && event.mPostId == mPostId) {
            // The dialog is cleared before it is dismissed, so the sent text is gone when it is
            // next shown.
            if (mCommentDialog != null) {
                mCommentDialog.clear();
                mCommentDialog.dismiss();
            }
            // Reloads with the same true flag used for the comment-box entry.
            mPresenter.refresh(true);
        }
    }

    /**
     * 显示用户信息
     */
    private void showUserInfoDialog(AccountInfo accountInfo) {
        // A null account is ignored; only its id is passed on, along with the TOPIC_DETAIL source
        // ordinal.
        if (accountInfo != null) {
            AddFriendDialog addFriendDialog = new AddFriendDialog(getActivity());
            addFriendDialog.show(AddFriendDialog.FROM.TOPIC_DETAIL.ordinal(), accountInfo.getLDomiId());
        }
    }

    /**
     * 动态被点击
     */
    private void postClicked(PostEntity postEntity, int from) {
        // All three ids must be positive, so incomplete links do nothing.
        if (postEntity != null) {
            long channelId = postEntity.channelId;
            long roomId = postEntity.roomId;
            long postId = postEntity.postId;
            if (channelId > 0 && roomId > 0 && postId > 0) {
                JumpManager.gotoTopicDetail(getContext(), channelId, roomId, postId, from);
            }
        }
    }


    private void reportLikeClickEvent() {
        // Defaults to "detail". The tags differ from reportEnter: the post list and expanded
        // notice give "room" here but "click" there, and the profile and square entries get their
        // own detail variants.
        String situation = "detail";
        switch (mFrom) {
            case TopicDetailFragment.From.FROM_CARD_TOPIC:
                situation = "card_topic";
                break;
            case TopicDetailFragment.From.FROM_PUBLIC_NOTICE:
                situation = "announcement";
                break;
            case From.FROM_MSG_AT:
                situation = "at";
                break;
            case From.FROM_GROUP_IM:
            case From.FROM_PRIV_IM:
                situation = "card_room";
                break;
            case From.FROM_POST_LIST:
            case From.FROM_PUBLIC_EXPAND:
                situation = "room";
                break;
            case From.FROM_MSG_LIKE:
                situation = "like";
                break;
            case From.FROM_PUSH:
                situation = "push";
                break;
            case From.FROM_COMMENT:
                situation = "remark";
                break;
            case From.FROM_USER_PROFILE_POST_LIST:
                situation = "detail-profile";
                break;
            case From.FROM_FIND_POST_GROUND:
                situation = "detail-square";
                break;
            default:

                break;
        }

        Map<String, String> map = new HashMap<>();
        map.put("situation", situation);
        DataReporter.reportData("usr/click/like/topic", map);
    }
}
