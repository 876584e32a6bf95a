/*
 * Hosts the channel's chat: it finds or adds the ChatFragment in the activity's chat container,
 * then registers itself for the fragment's avatar, input-state and init callbacks. When room info
 * arrives it builds a group session from the login id and the cached channel and room ids and
 * lazily initialises the fragment with the member list. Later channel changes only push a new
 * member list when the session still matches. A chat button swaps the bottom control bar for the
 * message input, and the input-state callback brings the bar back. When chat init finishes in a
 * newly created room, a local create-room notice is injected.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.DOMI.ChannelInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.ChatSessionEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.ChannelActivity;
import com.dallevex.domi.module.channel.ui.ChannelFacade;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.chat.ChatFragment;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.chat.entity.NoticeInfo;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;

public class ChatDelegate extends ChannelBaseDelegate implements View.OnClickListener, ChatFragment.OnAvatarClickListener,
        ChatFragment.OnMsgInputStateListener, ChatFragment.OnChatMsgInitCallback {
    private static final String TAG = "ChatDelegate";
    private View mChatBtn;//聊天控制按钮
    private View mBtmControlView;//底部控制布局
    private ChatFragment mChatFragment;// 消息列表的Fragment
    private FragmentManager mFragmentManager;

    private IChannelService mService;
    /**
     * A cached copy of the channel info, set in onCreate and replaced on a non-null change or a
     * switch. It supplies the ids for sessions and for the add-friend dialog, so it must be set
     * before those callbacks run.
     */
    private ChannelInfo mChannelInfo;

    public ChatDelegate(ChannelFacade facade) {
        super(facade);
        // Needs a ChannelActivity as host; any other activity type throws on the cast.
        mFragmentManager = ((ChannelActivity) getActivity()).getSupportFragmentManager();
        mService = facade.getService(IChannelService.class);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The cache is filled before initChat, so the fragment callbacks registered there can rely
        // on it.
        mChannelInfo = mService.getChannelInfo();
        initChat();
    }

    @Override
    public void attachView(View rootView) {
        super.attachView(rootView);
        mChatBtn = rootView.findViewById(R.id.chat_control_btn);
        mChatBtn.setOnClickListener(this);

        mBtmControlView=rootView.findViewById(R.id.channel_btm_control_view);
    }


    private void initChat() {
        mChatFragment = (ChatFragment) mFragmentManager.findFragmentById(R.id.channel_chat_view);
        // Only a newly created fragment is committed here; an existing one is configured the same.
        if (mChatFragment == null) {
            mChatFragment = new ChatFragment();
            try {
                String chatFragName = mChatFragment.getClass().getName();
                FragmentTransaction fm = mFragmentManager.beginTransaction();
                fm.replace(R.id.channel_chat_view, mChatFragment, chatFragName);
                // commitAllowingStateLoss lets the add go through even after the activity saved
                // its state. Failures are only printed, and the fragment reference is still
                // configured below.
                fm.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Input starts hidden, leaving the bottom control bar as the entry point until
        // showInputView is called.
        mChatFragment.setHideInput(true);
        mChatFragment.setOnMsgInputStateListener(this);
        mChatFragment.setOnAvatarClickListener(this);
        mChatFragment.setOnChatMsgInitCallback(this);
    }

    @Override
    public void onRoomInfoInit(List<ChannelUserEntity> userList) {
        super.onRoomInfoInit(userList);
        KLog.debug(TAG, "onRoomInfoInit list size: " + (userList == null ? 0 : userList.size()));
        // The session uses the cached ids from onCreate or the last change. The list, which may be
        // null, is attached as is, and reset runs before lazyInit so the fragment starts from an
        // empty state.
        ChatSessionEntity chatInfo =
                ChatSessionEntity.createGroupChatSession(UserManager.getInstance().getLoginDomiId(), mChannelInfo.lChannelId, mChannelInfo.lRoomId);
        chatInfo.roomUserList = userList;
        mChatFragment.reset();
        mChatFragment.lazyInit(chatInfo);
    }

    @Override
    public void onChannalInfoChange(ChannelInfo channelInfo) {
        super.onChannalInfoChange(channelInfo);
        // A null argument keeps the old cache, but the session below is built from the service's
        // current info either way.
        if (channelInfo != null) {
            mChannelInfo = channelInfo;
            KLog.debug(TAG, "onChannalInfoChange channelInfo: " + channelInfo.toString());
        }
        ChatSessionEntity chatInfo =
                ChatSessionEntity.createGroupChatSession(UserManager.getInstance().getLoginDomiId(),
                        mService.getChannelInfo().lChannelId,
                        mService.getChannelInfo().lRoomId);
        // Members are only pushed when the fragment still shows this same session. A null or empty
        // user list returns early and leaves the fragment's members unchanged.
        if (chatInfo.equals(mChatFragment.getChatInfo())) {
            KLog.debug(TAG, "updateChatMembers");
            List<ChannelUserEntity> list = mService.getChannelUsersInfo();
            if (list == null || list.isEmpty()) {
                return;
            }
            KLog.debug(TAG, "updateChatMembers listsize: " + list.size());
            mChatFragment.updateChatMembers(list);
        }
    }

    /**
     * 切换房间
     */
    @Override
    public void onSwitchToNewChannel(ChannelInfo channelInfo) {
        KLog.debug(TAG, "onSwitchToNewChannel");
        // Only clears the fragment; a new session is built in onRoomInfoInit, where lazyInit is
        // called.
        mChannelInfo = channelInfo;
        if (mChatFragment != null) {
            mChatFragment.reset();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_control_btn:
                showInputView();
                break;
        }
    }

    /**
     * Does nothing before the fragment exists. The bottom bar is hidden here and shown again by
     * onInputStateChange when the input closes.
     */
    private void showInputView(){
        if (mChatFragment != null) {
            mChatFragment.showMsgInputView();
            mBtmControlView.setVisibility(View.GONE);
        }
    }

    //聊天框中头像点击
    @Override
    public void onAvatarClick(MessageExtend messageExtend) {
        // First builds a fallback user from the message sender; an id string that
        // StringUtils.toLong cannot parse becomes 0. Then a channel member whose domiId equals the
        // message's sender uid replaces it. With more than one match, the last one wins.
        ChannelUserEntity targetUser = null;
        if (messageExtend.getFromUser() != null) {
            targetUser = new ChannelUserEntity();
            targetUser.setAvatar(messageExtend.getFromUser().getAvatarFilePath());
            targetUser.setNick(messageExtend.getFromUser().getDisplayName());
            targetUser.setDomiId(StringUtils.toLong(messageExtend.getFromUser().getId(), 0));
        }

        // 列表中获取数据
        List<ChannelUserEntity> list = mService.getChannelUsersInfo();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDomiId() == (messageExtend.msgInfo.getLMsgFromUid())) {
                    targetUser = list.get(i);
                }
            }
        }
        // No dialog opens when there is neither a sender nor a matching member. The dialog gets
        // the chat origin plus the channel, room and creator ids.
        if(targetUser!=null){
            AddFriendDialog.getInstance(targetUser,
                    AddFriendDialog.FROM.CHAT.ordinal(),
                    mChannelInfo.lChannelId,
                    mChannelInfo.lRoomId,
                    mChannelInfo.lCreatorUId,
                    50)
                    .show(getActivity().getFragmentManager(), "");
        }
    }

    @Override
    public void onInputStateChange(boolean isShowInput) {
        // Only the hide case is handled; the bar was already hidden when the input was opened.
        if(!isShowInput){
            mBtmControlView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChatMsgInitFinish() {
        // 100: room was entered right after being created
        if (mService.getFrom() == RoomConstant.FROM_CREATE_CHANNEL) {
            // The notice is a local message, not a server one. Its time is in whole seconds: 5,432
            // ms becomes 5. It is fed in through onMessageArrive as a one-item list.
            NoticeInfo noticeInfo = new NoticeInfo(0);
            noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_CREATE_ROOM;
            noticeInfo.channelId = mChannelInfo.lChannelId;
            noticeInfo.roomId = mChannelInfo.lRoomId;
            noticeInfo.time = System.currentTimeMillis() / 1000;
            MessageExtend messageExtend = new MessageExtend();
            messageExtend.mNoticeInfo = noticeInfo;
            List<MessageExtend> messageExtendList = new ArrayList<>(1);
            messageExtendList.add(messageExtend);
            mChatFragment.onMessageArrive(messageExtendList);
        }
    }

}
