/*
 * Shows a video room's text messages in a bottom-anchored dialog whose list is a MessageList
 * driven by a MsgListAdapter. The constructor builds the window, creates a VideoMsgPresenter with
 * this dialog as its view, and wires the views and adapter. show(videoRoomId) must be used to open
 * it, because that call stores the room id, passes it to the presenter, fills the list and asks
 * the presenter to refresh. The close button and the mask dismiss the dialog, while the input
 * field opens a VideoMsgEditDialog for the same room. A scroll listener tracks whether the list is
 * moving and resets the unread count when it rests at position 0.
 */
package com.dallevex.domi.module.videogame.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.videocall.entity.VideoMsgExtend;
import com.dallevex.domi.module.videogame.mvp.VideoMsgContract;
import com.dallevex.domi.module.videogame.mvp.VideoMsgPresenter;
import com.dallevex.domi.module.videogame.ui.widget.VideoTxtMsgViewHolder;
import com.dallevex.mtp.logwrapper.KLog;

import domi.huya.com.imui.messagelist.commons.ImageLoader;
import domi.huya.com.imui.messagelist.messages.CustomMsgConfig;
import domi.huya.com.imui.messagelist.messages.MessageList;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoMsgDialog extends SafeDialog  implements VideoMsgContract.IVideoMsgView, View.OnClickListener {

    private static final String TAG = "VideoMsgDialog";
    private VideoMsgContract.IVideoMsgPresenter mPresenter;
    private PtrClassicFrameLayout mRefreshLayout;
    private MsgListAdapter<VideoMsgExtend> mAdapter;
    private MessageList messageList;
    private TextView mUnreadHintView;
    private TextView mTvInput;
    private View mBtnClose;
    private View mMask;

    /**
     * This holds the unread-message count, which is set back to 0 whenever the list is refilled or
     * comes to rest at position 0.
     */
    private int mUnreadNum;
    /**
     * This keeps the room id from show() so the input field can open the edit dialog for the same
     * room.
     */
    private long mVideoRoomId;

    public VideoMsgDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
        Window window = getWindow();
        // The view is inflated without a parent, so its size comes from the window attributes set
        // below rather than from its own layout parameters.
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_msg_panel, null, false);
        setContentView(rootView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING is set both in the attributes and through setSoftInputMode, so the
        // keyboard does not resize or move this panel. The typing itself happens in the separate
        // edit dialog.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        window.setAttributes(params);

        // Being cancelable lets the back key close this dialog, unlike the game card edit dialog.
        setCancelable(true);

        // The presenter is created before initView, and setUpAdapter runs at the end of initView.
        // As a result, mAdapter exists before the list can deliver scroll callbacks that use it.
        mPresenter = new VideoMsgPresenter(this);
        initView(rootView);
    }


    public void show(long videoRoomId) {
        // super.show() runs before the room id is set, so anything reacting to the dialog being
        // shown sees the previous room id.
        super.show();
        mVideoRoomId = videoRoomId;
        mPresenter.setVideoRoomId(videoRoomId);
        List<VideoMsgExtend> txtMsg = new ArrayList<>(10);
        // This builds ten entries with ids 0 through 9. Each uses its id as nick, uid and content
        // prefix, has type 0 and the current time, and is shown before the presenter's refresh
        // result arrives.
        for (int i = 0; i < 10; ++i) {
            VideoMsgEntity entity = new VideoMsgEntity();
            long id = i;
            entity.msgId = id;
            entity.fromNick = "" + id;
            entity.fromUid = id;
            entity.msgContent = id +"进入房间了";
            entity.msgType = 0;
            entity.msgTimeMS = System.currentTimeMillis();
            txtMsg.add(new VideoMsgExtend(entity));
        }
        showMsgList(txtMsg);
        mPresenter.refresh();
    }

    private void initView(final View rootView) {
        mTvInput = rootView.findViewById(R.id.tv_input);
        mTvInput.setOnClickListener(this);
        mBtnClose = rootView.findViewById(R.id.iv_close);
        mBtnClose.setOnClickListener(this);
        mMask = rootView.findViewById(R.id.view_mask);
        mMask.setOnClickListener(this);
        mRefreshLayout = rootView.findViewById(R.id.pulltorefresh_layout);
        // The header stays visible during a refresh. disableWhenHorizontalMove stops sideways
        // drags from starting a pull.
        mRefreshLayout.setKeepHeaderWhenRefresh(true);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onPreRefresh() {
                super.onPreRefresh();
            }
        });

        messageList = rootView.findViewById(R.id.msg_list);
        messageList.setHasFixedSize(true);
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast assumes the MessageList uses a LinearLayoutManager, so another layout
                // manager would throw ClassCastException here.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = mLayoutManager.getItemCount();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                KLog.debug(TAG,
                        "totalItemCount: " + totalItemCount + " lastVisibleItem: " + lastVisibleItem
                                + " firstVisibleItem: " + firstVisibleItem);
                if (firstVisibleItem == 0) {
                    KLog.debug(TAG, "trigger load more");
                }
                // The adapter is told that the list is scrolling in every state except IDLE. Once
                // the list stops at position 0, the position that showMsgList scrolls to, the
                // unread count is cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.setScrolling(false);
                    if (firstVisibleItem == 0) {
                        resetUnreadNum();
                    }
                } else {
                    mAdapter.setScrolling(true);
                }
            }
        });
        setUpAdapter();
    }
    private void setUpAdapter() {
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String avatarPath) {
                // Avatars are resolved in three ways. An empty path gives the default head icon. A
                // path such as "R.drawable.foo" is looked up by the name "foo" among this
                // package's drawables. Any other path is turned into a 100x100 avatar URL and
                // loaded as a borderless circle.
                if(TextUtils.isEmpty(avatarPath)) {
                    avatarImageView.setImageResource(R.drawable.aurora_headicon_default);
                } else if(avatarPath.contains("R.drawable")) {
                    int resId = getContext().getResources().getIdentifier(avatarPath.replace("R.drawable.", ""), "drawable", getContext().getPackageName());
                    avatarImageView.setImageResource(resId);
                } else {
                    String url = CloudImageHelper.getUserAvatarUrl(avatarPath, "h_100,w_100");
                    ApplicationController.getImageLoader().loadCircleImageNoBorder(url, avatarImageView, R.drawable.aurora_headicon_default);
                }
            }

            @Override
            public void loadImage(ImageView imageView, final String imagePath, boolean isGif) {
                ApplicationController.getImageLoader().loadImage(imagePath, imageView, R.drawable.aurora_picture_not_found);
            }

            @Override
            public void loadVideo(ImageView imageCover, final String uri) {
                ApplicationController.getImageLoader().loadImage(uri, imageCover, R.drawable.aurora_picture_not_found);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // Sent and received text messages use the same holder and the same receive layout, so the
        // user's own messages look the same as everyone else's.
        holdersConfig.setSenderTxtMsg(VideoTxtMsgViewHolder.class, R.layout.chat_video_item_receive_txt);
        holdersConfig.setReceiverTxtMsg(VideoTxtMsgViewHolder.class, R.layout.chat_video_item_receive_txt);
        // The logged-in user's id, as a string, is passed as the adapter's first argument.
        mAdapter = new MsgListAdapter<>("" + UserManager.getInstance().getLoginDomiId(), holdersConfig, imageLoader);

        // custom message type 13 is shown with the video text message holder
        mAdapter.addCustomMsgType(13
                , CustomMsgConfig.newBuilder().setClass(VideoTxtMsgViewHolder.class)
                        .setResourceId(R.layout.chat_video_item_receive_txt).build());
        messageList.setAdapter(mAdapter);
    }

    private void resetUnreadNum() {
        mUnreadNum = 0;
    }

    @Override
    public void showMsgList(List<VideoMsgExtend> msgList) {
        // The list is replaced rather than appended to: clear, add everything at the end, then
        // jump to position 0 and zero the unread count.
        mAdapter.clear();
        mAdapter.addToEnd(msgList);
        mAdapter.getLayoutManager().scrollToPosition(0);
        resetUnreadNum();
    }

    @Override
    public void addMsgList(List<VideoMsgExtend> msgList) {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopRefreshView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.view_mask:
                dismiss();
                break;
            case R.id.tv_input:
                // Each tap creates a new edit dialog bound to the room id stored by show().
                new VideoMsgEditDialog(mDialogContext).showSend(mVideoRoomId);
                break;
            default:break;

        }
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public VideoMsgContract.IVideoMsgPresenter getPresenter() {
        return null;
    }
}
