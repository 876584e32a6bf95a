/*
 * Hosts the room's ChatFragment and keeps its input in step with the current room. onCreate finds
 * or adds the fragment and registers this delegate for its callbacks. A room switch runs
 * setUpChat, which shows or hides input by room audio type, forbids input during an all-member ban
 * unless the user is creator or manager, and starts a fresh group session. Room-info updates,
 * user-type changes and channel switches adjust the same fragment. mHasSwtchRoom decides whether a
 * failed data load retries setUpChat or asks the host to reload.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.DOMI.ChannelInfoVx;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.ui.RoomActivity;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.RoomFacade;
import com.dallevex.domi.module.channel.ui.service.IRoomService;
import com.dallevex.domi.module.chat.ChatFragment;
import com.dallevex.domi.module.chat.entity.ChatSessionEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.chat.entity.NoticeInfo;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.mtp.logwrapper.KLog;

import domi.huya.com.imui.messagelist.commons.models.IUser;

import java.util.ArrayList;
import java.util.List;

public class RoomChatDelegate extends RoomBaseDelegate  implements View.OnClickListener,
        ChatFragment.OnAvatarClickListener, ChatFragment.OnMsgInputStateListener, ChatFragment.OnChatMsgInitCallback, ChatFragment.OnAtClickListener, ChatFragment.OnDataInitListener {


    private static final String TAG = "ChatDelegate";

    private IRoomService mService;

    private FragmentManager mFragmentManager;
    private ChatFragment   mChatFragment;

    private View mChatBtn;
    private View mBtmControlView;
    /**
     * Set true by onSwitchToNewRoom and false by onSwitchToNewChannel; onDataInitFail reads it to
     * choose between retrying and reloading.
     */
    private boolean mHasSwtchRoom;

    /**
     * Snapshot taken in setUpChat. showUserDialog and onChatMsgInitFinish use it, while the other
     * methods ask mService for the room again each time.
     */
    private RoomEntity mCurRoomInfo;

    public RoomChatDelegate(RoomFacade facade) {
        super(facade);
        // The cast means this delegate only works inside a RoomActivity.
        this.mFragmentManager = ((RoomActivity)getActivity()).getSupportFragmentManager();
        this.mService = mFacade.getService(IRoomService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The fragment is created here, so it exists before the room callbacks that use it run.
        initChat();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        mChatBtn = view.findViewById(R.id.chat_control_btn);
        mChatBtn.setOnClickListener(this);

        // mBtmControlView is set here and used by setUpChat, showInputView and onInputStateChange,
        // so attachView must come before them.
        mBtmControlView = view.findViewById(R.id.channel_btm_control_view);
    }

    private void initChat() {
        // An existing fragment is reused. Hidden input and listeners are set on it as on a newly
        // created one.
        mChatFragment = (ChatFragment) mFragmentManager.findFragmentById(R.id.channel_chat_view);
        if (mChatFragment == null) {
            mChatFragment = new ChatFragment();
            try {
                String className = mChatFragment.getClass().getName();
                FragmentTransaction transation = mFragmentManager.beginTransaction();
                // The class name is used as the tag. commitAllowingStateLoss lets the commit go
                // through even after state is saved; if anything throws, the new instance is still
                // kept and set up below.
                transation.replace(R.id.channel_chat_view, mChatFragment, className);
                transation.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Input starts hidden; setUpChat later sets it according to the room type.
        mChatFragment.setHideInput(true);
        mChatFragment.setOnMsgInputStateListener(this);
        mChatFragment.setOnAvatarClickListener(this);
        mChatFragment.setOnChatMsgInitCallback(this);
        mChatFragment.setOnAtClickListener(this);
        mChatFragment.setOnDataInitListener(this);
    }

    @Override
    public void onChannelCacheInit() {
        super.onChannelCacheInit();
    }

    @Override
    public void onChannelDataInit() {
        super.onChannelDataInit();
    }

    @Override
    public void onSwitchToNewRoom(RoomEntity newRoomInfo) {
        super.onSwitchToNewRoom(newRoomInfo);
        // The flag is set before setUpChat, so a data-init failure from this session retries
        // setUpChat rather than reloading.
        mHasSwtchRoom = true;
        setUpChat();
    }

    private void setUpChat(){
        mCurRoomInfo = mService.getCurRoomInfo();
        // With no current room the fragment keeps its previous state and session.
        if(mCurRoomInfo == null){
            return;
        }

        // audioType 1, which onInputStateChange treats as a voice room, shows the bottom bar and
        // hides input; any other value hides the bar and shows input.
        if(mCurRoomInfo.audioType == 1){
            mBtmControlView.setVisibility(View.VISIBLE);
            mChatFragment.setHideInput(true);
        }else{
            mBtmControlView.setVisibility(View.GONE);
            mChatFragment.setHideInput(false);
        }

        // Input stays allowed for creators and managers, or when banIMType is 0. For anyone else,
        // any nonzero banIMType forbids it; for example, a plain member in a room with banIMType 1
        // gets forbidInput(true).
        if(mService.isMeCreaterOrManager() || mCurRoomInfo.banIMType == 0){//非全员禁言或者是房间或者是管理员
            mChatFragment.forbidInput(false);
        }else{
            mChatFragment.forbidInput(true);
        }

        mChatFragment.resetInput();
        // A new group session is built from the login id and the room's channel and room ids,
        // carrying the user type, admin list and, when channel info is known, the creator as
        // owner.
        ChatSessionEntity entity = ChatSessionEntity.createGroupChatSession(UserManager.getInstance().getLoginDomiId(), mCurRoomInfo.channelId, mCurRoomInfo.roomId);
        entity.roomType = mCurRoomInfo.audioType;
        entity.mMyUserType = mService.getMyUserType();
        entity.mMgrList = mService.getAdminList();
        if(mService.getChannelInfo() != null){
            entity.ownerUserId = mService.getChannelInfo().lCreatorUId;
        }
        // reset comes before lazyInit, so the fragment drops the old session before loading the
        // new one.
        mChatFragment.reset();
        mChatFragment.lazyInit(entity);
    }

    @Override
    public void onRoomInfoUpdate(RoomEntity newRoomInfo) {
        super.onRoomInfoUpdate(newRoomInfo);
        RoomEntity curRoomInfo = mService.getCurRoomInfo();
        // Updates for any room other than the current one, or arriving when there is no current
        // room, are ignored.
        if(curRoomInfo == null || curRoomInfo.roomId != newRoomInfo.roomId){
            return;
        }

        // Creators and managers keep input whatever the new ban setting is.
        if(mService.isMeCreaterOrManager()){
            mChatFragment.forbidInput(false);
            return;
        }

        if(mService.getCurRoomInfo() == null || mService.getCurRoomInfo().roomId != newRoomInfo.roomId){
            return;
        }

        // Here only banIMType 1 forbids input; any other value allows it.
        if(newRoomInfo.banIMType == 1){
            mChatFragment.forbidInput(true);
        }else{
            mChatFragment.forbidInput(false);
        }
    }

    @Override
    public void onUserTypeChange() {
        super.onUserTypeChange();
        if(mChatFragment != null){
            // The existing session is updated in place; no reset or lazyInit is called, so the
            // loaded chat stays.
            ChatSessionEntity entity = mChatFragment.getChatInfo();
            if(entity != null){
                entity.mMyUserType = mService.getMyUserType();
                entity.mMgrList = mService.getAdminList();
                if(mService.getChannelInfo() != null){
                    entity.ownerUserId = mService.getChannelInfo().lCreatorUId;
                }
            }
        }
    }

    @Override
    public void onSwitchToNewChannel(ChannelInfoVx channelInfo) {
        KLog.debug(TAG, "onSwitchToNewChannel");
        // The flag is cleared and the fragment reset; no new session starts until the next room
        // switch.
        mHasSwtchRoom = false;
        if(mChatFragment != null){
            mChatFragment.reset();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.chat_control_btn){
            showInputView();
        }
    }

    private void showInputView(){
        // Shows the ban toast when the user is neither creator nor manager and either there is no
        // current room or its banIMType is anything but 0.
        if(!mService.isMeCreaterOrManager() && (mService.getCurRoomInfo() == null || mService.getCurRoomInfo().banIMType != 0)){
            ToastUtil.showShort("全员禁言中");
            return;
        }
        if(mChatFragment != null){
            mChatFragment.showMsgInputView();
            // The bottom bar is hidden while the input view is shown.
            mBtmControlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAvatarClick(MessageExtend messageExtend) {
        IUser iUser = messageExtend.getFromUser();
        if (iUser != null) {
            // The user id string is converted with 0 as the fallback argument.
            showUserDialog(StringUtils.toLong(iUser.getId(), 0), iUser.getDisplayName(), iUser.getAvatarFilePath());
        }

    }

    /**
     * Reads mService.getCurRoomInfo() and mCurRoomInfo without null checks, so a room must already
     * be set up. The entity only carries values into the dialog.
     */
    private void showUserDialog(long userId, String nick, String avatar){
        ChannelUserEntity channelUserVo = new ChannelUserEntity();
        channelUserVo.setAvatar(avatar);
        channelUserVo.setNick(nick);
        channelUserVo.setDomiId(userId);
        channelUserVo.setUserType(mService.getUserType(userId));
        // The current user's own type is looked up by the login id, and the dialog receives it
        // alongside the clicked user's type.
        int myUserType = mService.getUserType(UserManager.getInstance().getLoginDomiId());
        // In rooms with audioType 0, the user is passed to the dialog as not in audio.
        if(mService.getCurRoomInfo().audioType == 0){
            channelUserVo.setJoinAudio(0);
        }
        int volume = mService.getMutedUserVolume(channelUserVo.getDomiId());
        AddFriendDialog dialog = new AddFriendDialog(getActivity());
        dialog.show(AddFriendDialog.FROM.CHAT.ordinal(), channelUserVo.getDomiId(), mCurRoomInfo.channelId, mCurRoomInfo.roomId, channelUserVo.getUserType(), myUserType, volume, channelUserVo.getJoinAudio(),channelUserVo.getAudioSessionId());
    }

    @Override
    public void onInputStateChange(boolean isShow) {
        // Only voice rooms toggle the bar: it is visible when input hides and gone when input
        // shows. Other room types leave the bar alone.
        if(mService.getCurRoomInfo() != null && mService.getCurRoomInfo().audioType == 1){//语音房间
            if(!isShow){
                mBtmControlView.setVisibility(View.VISIBLE);
            }else{
                mBtmControlView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChatMsgInitFinish() {
        // The notice appears only when the room was opened from channel creation and setUpChat has
        // recorded a room. Its time is in seconds, from currentTimeMillis divided by 1000, and it
        // is delivered through onMessageArrive as a one-item list.
        if(mCurRoomInfo != null && mService.getFrom() == RoomConstant.FROM_CREATE_CHANNEL){//新建频道创建房间提示
            NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_ROOM);
            noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_CREATE_ROOM;
            noticeInfo.channelId = mCurRoomInfo.channelId;
            noticeInfo.roomId = mCurRoomInfo.roomId;
            noticeInfo.displayContent = "房间已创建成功，快邀请好友加入吧";
            noticeInfo.time = System.currentTimeMillis()/1000;
            MessageExtend msgInfo = new MessageExtend(noticeInfo);
            List<MessageExtend> messageEx = new ArrayList<>(1);
            messageEx.add(msgInfo);
            mChatFragment.onMessageArrive(messageEx);
        }
    }

    @Override
    public void OnAtClickListener(MessageExtend messageExtend, AtEntity atEntity) {
        if(atEntity != null){
            // Opens the same user dialog as an avatar click, using the @ entry's id and nick with
            // no avatar.
            showUserDialog(atEntity.atUid, atEntity.atNick, null);
        }
    }

    @Override
    public void onDataInitFail() {
        // After a room switch the chat setup is retried; otherwise the failure is passed up as a
        // reload command.
        if(mHasSwtchRoom){
            setUpChat();
        }else {// 群聊详情拉取数据失败
            mFacade.getFacadeHost().dispatchEvent(RoomConstant.COMMAND_KEY_RELOAD, null);
        }
    }


}
