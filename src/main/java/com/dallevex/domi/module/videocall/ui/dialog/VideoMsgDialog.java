/*
 * Shows a bottom panel dialog with the message list for one video room. It wires a MessageList
 * adapter with the newest messages at position 0 and hands loading to a VideoMsgPresenter, which
 * calls back through the IVideoMsgView methods. show(roomId) must come first: it stores the room,
 * asks the presenter to refresh and subscribes to the event bus, while onStop unsubscribes.
 * Incoming VideoMsgArriveEvents for the same room are inserted at the top, or counted in an unread
 * badge when the user has scrolled away. Pulling to refresh asks the presenter for older messages,
 * which are appended at the end.
 */
package com.dallevex.domi.module.videocall.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.videocall.entity.VideoMsgExtend;
import com.dallevex.domi.module.videocall.event.VideoMsgArriveEvent;
import com.dallevex.domi.module.videocall.mvp.VideoMsgContract;
import com.dallevex.domi.module.videocall.mvp.VideoMsgPresenter;
import com.dallevex.domi.module.videocall.ui.widget.VideoTxtMsgViewHolder;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.domi.widget.MenuPopWindow;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import domi.huya.com.imui.messagelist.commons.ImageLoader;
import domi.huya.com.imui.messagelist.messages.CustomMsgConfig;
import domi.huya.com.imui.messagelist.messages.MessageList;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMsgDialog extends SafeDialog implements VideoMsgContract.IVideoMsgView, View.OnClickListener {
    private static final String TAG = VideoMsgDialog.class.getSimpleName();

    private MessageList messageList;
    private VideoMsgContract.IVideoMsgPresenter mPresenter;
    private LoadViewHelper mLoadViewHelper;

    private PtrClassicFrameLayout mRefreshLayout;

    /**
     * Created on the first tap on the input or emoji control and reused after that.
     */
    private VideoMsgEditDialog mEditDialog;

    private View mBtnClose;
    private View mBtnEmoji;
    private View mMask;
    private TextView mTvInput;
    private MsgListAdapter<VideoMsgExtend> mAdapter;

    /**
     * Set by show and used both to filter arriving events and to open the edit dialog for the same
     * room.
     */
    private long mVideoRoomId;

    /**
     * Counts messages that arrived while the top of the list was out of view. It is shown in
     * mUnreadHintView and cleared whenever the list returns to the top.
     */
    private int mUnreadNum;
    private TextView mUnreadHintView;

    public VideoMsgDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
        Window window = getWindow();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_msg_panel, null, false);
        setContentView(view);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The panel itself never resizes for the keyboard, because typing happens in the separate
        // VideoMsgEditDialog.
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING; //输入法弹出时不调整布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.common_dialog_show_btm);
        setCancelable(true);


        // The presenter is created before initView, so the pull-to-refresh handler and later
        // callbacks can reach it.
        mPresenter = new VideoMsgPresenter(this);
        initView(view);
    }

    /**
     * super.show comes first, so isShowing is true for the presenter's callbacks and for events.
     * The room id must be set on the presenter before refresh, or it would load for the previous
     * room.
     */
    public void show(long videoRoomId) {
        KLog.debug(TAG, "show");
        super.show();
        mVideoRoomId = videoRoomId;
        mPresenter.setVideoRoomId(videoRoomId);
        mPresenter.refresh();
        EventBusManager.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.debug(TAG, "onStop");
        // Dialog.onStop runs when the dialog is hidden, so events stop arriving while it is not
        // visible.
        EventBusManager.unregister(this);
    }

    private void initView(View rootView) {
        mLoadViewHelper = new LoadViewHelper(getContext());
        // The pull-to-refresh layout is the normal content; the helper starts on its loading view
        // until the presenter reports a result.
        mLoadViewHelper.setNormalLayoutId(R.id.pulltorefresh_layout);

        mLoadViewHelper.attachView(rootView);
        mLoadViewHelper.showLoadingView();

        mUnreadHintView = ((TextView) rootView.findViewById(R.id.tv_msg_unread));
        mUnreadHintView.setOnClickListener(this);

        mTvInput = (TextView) rootView.findViewById(R.id.tv_input);
        mTvInput.setOnClickListener(this);

        mBtnEmoji = rootView.findViewById(R.id.iv_emoji);
        mBtnEmoji.setOnClickListener(this);

        mBtnClose = rootView.findViewById(R.id.iv_close);
        mBtnClose.setOnClickListener(this);
        mMask = rootView.findViewById(R.id.view_mask);
        mMask.setOnClickListener(this);

        mRefreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pulltorefresh_layout);

        mRefreshLayout.setKeepHeaderWhenRefresh(true);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onPreRefresh() {
                super.onPreRefresh();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (mPresenter != null)
                    mPresenter.loadMore();
            }
        });


        messageList = (MessageList) rootView.findViewById(R.id.msg_list);
        messageList.setHasFixedSize(true);


        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                KLog.debug(TAG, "totalItemCount: " + totalItemCount
                        + " lastVisibleItem: " + lastVisibleItem
                        + " firstVisibleItem: " + firstVisibleItem);

                // State 0 is RecyclerView.SCROLL_STATE_IDLE. When scrolling stops with item 0
                // visible, the user has reached the newest message, so the unread badge is
                // cleared.
                if (newState == 0) {
                    mAdapter.setScrolling(false);
                    if (firstVisibleItem == 0) {
                        resetUnreadNum();
                    }
                } else {
                    mAdapter.setScrolling(true);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        setUpAdapter();
    }

    private void setUpAdapter() {

        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatar strings take three forms: empty gives the default head icon; a resource
                // reference such as "R.drawable.foo" is stripped to "foo" and looked up as a
                // drawable in this package; anything else is treated as an avatar key and turned
                // into a URL.
                if (TextUtils.isEmpty(string)) {
                    avatarImageView.setImageResource(R.drawable.aurora_headicon_default);
                } else if (string.contains("R.drawable")) {
                    int resId = getContext().getResources().getIdentifier(string.replace("R.drawable.", ""),
                                                                          "drawable",
                                                                          getContext().getPackageName());
                    avatarImageView.setImageResource(resId);
                } else {
                    String url = CloudImageHelper.getUserAvatarUrl(string, "h_100,w_100");
                    ApplicationController.getImageLoader().loadCircleImageNoBorder(url,
                                                                                   avatarImageView,
                                                                                   R.drawable.aurora_headicon_default);
                }
            }

            @Override
            public void loadImage(ImageView imageView, String string, boolean shouldResize) {
                String url = string;
                ApplicationController.getImageLoader().loadImage(url,
                                                                 imageView,
                                                                 R.drawable.aurora_picture_not_found);
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                ApplicationController.getImageLoader().loadImage(uri,
                                                                 imageCover,
                                                                 R.drawable.aurora_picture_not_found);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // Sender and receiver text messages use the same holder and layout, so the user's own
        // messages and others' look alike.
        holdersConfig.setSenderTxtMsg(VideoTxtMsgViewHolder.class, R.layout.chat_video_item_receive_txt);
        holdersConfig.setReceiverTxtMsg(VideoTxtMsgViewHolder.class, R.layout.chat_video_item_receive_txt);

        // The adapter is keyed by the logged-in user's id as a string, which it compares against
        // message senders.
        mAdapter = new MsgListAdapter<>("" + UserManager.getInstance().getLoginDomiId(), holdersConfig, imageLoader);
        // Messages of custom type 13 are rendered with that same holder; showMenu skips this type,
        // so they get no copy menu.
        mAdapter.addCustomMsgType(13,
                                  CustomMsgConfig.newBuilder()
                                          .setClass(VideoTxtMsgViewHolder.class)
                                          .setResourceId(R.layout.chat_video_item_receive_txt)
                                          .build());


        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<VideoMsgExtend>() {
            @Override
            public void onAvatarClick(VideoMsgExtend message) {
                // Opens the sender's profile through showProfile, using the message's stored
                // entity.
                showProfile(message.msgEntity);
            }
        });

        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<VideoMsgExtend>() {
            @Override
            public void onMessageLongClick(View view, VideoMsgExtend message) {
                showMenu(view, message);
            }
        });

        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<VideoMsgExtend>() {
            @Override
            public void onMessageClick(VideoMsgExtend message) {
                // Tapping a message copies the sender's mUserGameId, not the message text; the
                // long-press menu copies the text.
                ClipboardUtils.setClipboardText(getContext(), message.msgEntity.mUserGameId);

                ToastUtil.showShort("已复制游戏昵称");
                DataReporter.reportData("usr/click/gameidcopy/chatpage");
            }
        });

        messageList.setAdapter(mAdapter);
    }

    private void resetUnreadNum() {
        mUnreadHintView.setVisibility(View.GONE);
        mUnreadNum = 0;
    }

    private void showProfile(VideoMsgEntity msg) {
        //弹出个人信息页
        AccountInfo accountInfo = new AccountInfo();
        // Only the id from this AccountInfo is passed to AddFriendDialog; the avatar and nick are
        // set on it but not read here.
        accountInfo.setLDomiId(msg.fromUid);
        accountInfo.setSAvatar(msg.fromAvatar);
        accountInfo.setSNick(msg.fromNick);

        new AddFriendDialog(getContext())
                .show(AddFriendDialog.FROM.VIDEO_ROOM.ordinal(), accountInfo.getLDomiId());

        Map<String, String> map = new HashMap<>(1);
        // A message type of 0 is reported as "chat" and every other value as "enter".
        map.put("type", (msg.msgType == 0 ? "chat" : "enter"));
        DataReporter.reportData("usr/click/card/chatpage", map);
    }

    private void showMenu(View view, VideoMsgExtend message) {
        final VideoMsgEntity msgEntity = message.msgEntity;

        // Menus are not offered for messages without an entity or of custom type 13.
        if (msgEntity == null || message.getType() == 13) {
            return;
        }

        MenuPopWindow.OnMenuSelectedListener listener = new MenuPopWindow.OnMenuSelectedListener() {
            @Override
            public void onMenuSelected(MenuItem item, int messageId, View sourceView) {
                switch (item.getItemId()) {
                    case R.id.chat_menu_copy:
                        ClipboardUtils.setClipboardText(getContext(), msgEntity.msgContent);

                        ToastUtil.showShort("消息复制成功");
                        DataReporter.reportData("usr/click/copy/chatpage");
                        break;
                }
            }
        };

        final MenuPopWindow viewPop = new MenuPopWindow(getContext(), listener);

        Menu popupMenu = MenuPopWindow.newInstanceMenu(getContext());

        popupMenu.add(Menu.NONE, R.id.chat_menu_copy, 2, "复制");

        viewPop.setUpMenu(popupMenu);

        //在点击item的上方绘制popupmenu
        int[] view_location = new int[2];
        view.getLocationInWindow(view_location);

        final int height = viewPop.getViewHeight();
        final int width = viewPop.getViewWidth();

        // The x offset centres the popup over the view, and subtracting its height places it
        // above. Example: a view at x 100 with width 200 and a popup width of 120 gives 100 - (120
        // - 200) / 2 = 140, so the popup spans 140 to 260 inside 100 to 300.
        viewPop.showAtLocation(view, Gravity.LEFT | Gravity.TOP, view_location[0] - (width - view.getWidth()) / 2, view_location[1] - height);
    }

    @Override
    public void showEmptyView() {
        mLoadViewHelper.showEmptyView();
    }

    @Override
    public void showLoading() {
        mLoadViewHelper.showLoadingView();
    }

    @Override
    public void stopRefreshView() {
        if (mRefreshLayout != null)
            mRefreshLayout.refreshComplete();
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showNormalView() {
        mLoadViewHelper.showNormalView();
    }

    @Override
    public void showMsgList(List<VideoMsgExtend> list) {
        // A full reload replaces the adapter contents, then jumps to position 0 (the newest
        // message) and clears the unread badge.
        mAdapter.clear();
        mAdapter.addToEnd(list);
        mAdapter.getLayoutManager().scrollToPosition(0);
        resetUnreadNum();
    }

    @Override
    public void addMsgList(List<VideoMsgExtend> list) {
        mAdapter.addToEnd(list);
    }

    @Override
    public VideoMsgContract.IVideoMsgPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        return !isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input:
            case R.id.iv_emoji:
                // The list jumps to the newest message before the edit dialog opens, so a message
                // the user sends appears in view.
                mAdapter.getLayoutManager().scrollToPosition(0);
                if (mEditDialog == null) {
                    // mDialogContext comes from SafeDialog and is passed to the reused edit
                    // dialog.
                    mEditDialog = new VideoMsgEditDialog(mDialogContext);
                }
                mEditDialog.showSend(mVideoRoomId, false);
                break;
            case R.id.iv_close:
            case R.id.view_mask:
                dismiss();
                break;
            case R.id.tv_msg_unread: {
                mAdapter.getLayoutManager().scrollToPosition(0);
                resetUnreadNum();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoMsgArriveEvent event) {
        KLog.debug(TAG, "VideoMsgArriveEvent:" + event.toString());
        // Events are dropped unless the panel is visible and the message belongs to the room
        // passed to show.
        if (isShowing() && event.msgEntity.videoRoomId == mVideoRoomId) {
            onMessageArrive(new VideoMsgExtend(event.msgEntity));
        }
    }

    private void onMessageArrive(VideoMsgExtend message) {
        // The cast assumes the adapter's layout manager is a LinearLayoutManager, which both
        // position lookups need.
        int lastVisibleItemPosition = ((LinearLayoutManager) mAdapter.getLayoutManager()).findLastVisibleItemPosition();
        int firstVisibleItemPosition = ((LinearLayoutManager) mAdapter.getLayoutManager()).findFirstVisibleItemPosition();

        KLog.debug(TAG, "lastVisibleItemPosition: " + lastVisibleItemPosition
                + " firstVisibleItemPosition: " + firstVisibleItemPosition);
        // A first visible position of 0, or -1 when the list is empty, means the top is in view.
        // The message is then inserted with scrolling so it stays visible, and the badge is
        // cleared.
        if (firstVisibleItemPosition <= 0) {
            mUnreadNum = 0;
            mUnreadHintView.setVisibility(View.GONE);
            mAdapter.addToStart(message, true);
            showNormalView();
        } else {
            mUnreadNum++;
            // The badge text is capped: the 100th unread message and every later one show "99+"
            // instead of the exact count.
            if (mUnreadNum > 99) {
                mUnreadHintView.setText("99+ 条新消息");
            } else {
                mUnreadHintView.setText(mUnreadNum + " 条新消息");
            }
            mUnreadHintView.setVisibility(View.VISIBLE);
            // The message is inserted without scrolling, so the user's current position is kept
            // while the badge shows the count.
            mAdapter.addToStart(message, false);
            showNormalView();
        }
    }
}
