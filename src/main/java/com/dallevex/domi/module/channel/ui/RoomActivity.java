/*
 * Hosts a channel room screen for text or voice chat. onCreate or onNewIntent reads a RoomEntity
 * from the intent, and switchToNewChannel resets the shared IRoomService and binds one
 * ChannelViewModel per channel. The LiveData observer then fills the service and, on the first
 * successful load, enters the room through switchToNewRoom. Text rooms switch at once, while voice
 * rooms go through a RECORD_AUDIO request and VoiceRoomManager and complete when a
 * JudgeJoinVoiceRoomEvent arrives. Lifecycle calls and UI commands are forwarded to RoomFacade,
 * and bus subscribers apply server notices about the channel, its rooms and its members to the
 * service, closing the screen when the user or the shown room is gone.
 */
package com.dallevex.domi.module.channel.ui;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.duowan.DOMI.AuthorizeChannelAdminVxNotice;
import com.duowan.DOMI.BanChannelRoomVxNotice;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ChannelInfoChangedVxNotice;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRoomInfoChangedVxNotice;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.CreateChannelRoomVxNotice;
import com.duowan.DOMI.DelChannelRoomVxNotice;
import com.duowan.DOMI.DelChannelVxNotice;
import com.duowan.DOMI.ExitChannelVxNotice;
import com.duowan.DOMI.JoinChannelVxNotice;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.duowan.DOMI.TransferChannelCreatorVxNotice;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeHost;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.alibaba.OSSWrapper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.ChannelInfoUpdateEvent;
import com.dallevex.domi.module.channel.event.EnterRoomEvent;
import com.dallevex.domi.module.channel.event.ExitRoomEvent;
import com.dallevex.domi.module.channel.event.JudgeJoinVoiceRoomEvent;
import com.dallevex.domi.module.channel.helper.NSHelper;
import com.dallevex.domi.module.channel.helper.NSListener;
import com.dallevex.domi.module.channel.ui.delegate.RoomAudioCallDelegate;
import com.dallevex.domi.module.channel.ui.service.IRoomService;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.chat.event.UserChannelSetChangeEvent;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间页面 聊天、语音聊天
 */
@ActivityPermission
public class RoomActivity extends BaseUiActivity implements IFacadeHost, NSListener {

    private static final String TAG = "RoomActivity";
    /**
     * Receives the lifecycle calls and UI change notices from this activity; it is created in
     * onCreate only when the intent holds a valid room.
     */
    private RoomFacade mFacade;
    /**
     * Shared state for the open channel and room, taken from the facade; this activity writes
     * channel data, room id, entry source and user types into it and reads them back when
     * switching and reporting.
     */
    private IRoomService mService;

    /**
     * View model of the current channel, replaced on each channel switch; its mChannelLiveData
     * drives regitstObserver.
     */
    private ChannelViewModel mChannelViewModel;
    /**
     * False until the first successful ChannelData for the current channel arrives;
     * switchToNewChannel resets it, and room switches wait for it because they need the room list.
     */
    private boolean isChannelInit = false;
    /**
     * Room most recently chosen by realSwitchRoom; the voice permission callbacks, the
     * JudgeJoinVoiceRoomEvent handler and the page-time statistics read it later.
     */
    private RoomEntity mTargetRoomEntity;
    /**
     * How mTargetRoomEntity was chosen, reported when a voice room switch completes through the
     * event.
     */
    private String mTargetSwitchType;

    @Override
    protected boolean isEnableSideMenu() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomEntity roomInfo = null;
        if (getIntent() != null) {
            roomInfo = parseChannelInfo(getIntent());
            // A missing room or a non-positive channel or room id closes the screen before any
            // view or facade is built.
            if (roomInfo == null || roomInfo.channelId <= 0 || roomInfo.roomId <= 0) {
                finish();
                return;
            }
        }
        if (roomInfo != null) {
            killAllRoom();
            setContentView(R.layout.activity_channel);
            mFacade = new RoomFacade(this);
            // The facade must exist before the service is fetched, and its onCreate and attachView
            // run before switchToNewChannel, which writes into the service and notifies the
            // facade.
            mService = mFacade.getService(IRoomService.class);
            mFacade.onCreate();
            mFacade.attachView(getContentView());
            switchToNewChannel(roomInfo,getIntent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFacade.onStart();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to RoomAudioCallDelegate first; the normal dispatch result is still
        // returned unchanged.
        mFacade.getDelegate(RoomAudioCallDelegate.class).onTouchEnent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.debug(TAG, "onNewIntent");
        RoomEntity roomInfo = parseChannelInfo(intent);
        if (roomInfo != null && roomInfo.channelId > 0 && roomInfo.roomId > 0) {
            // Same channel and same room: only a toast is shown and nothing is reloaded.
            if (mService.getChannelId()==roomInfo.channelId && mService.getRoomId()==roomInfo.roomId){
                ToastUtil.showShort("已进入房间");
                KLog.debug(TAG, "onNewIntent all same");
                return;
            }
            // The entry source is updated for both remaining cases so the reports use the new
            // intent.
            parseExtraInfo(intent);
            if (mService.getChannelId()==roomInfo.channelId){
                KLog.debug(TAG, "onNewIntent new room");
                // Before channel data has arrived only the room id is stored; the observer's
                // first-load branch later calls switchToNewRoom with this id.
                mService.setRoomId(roomInfo.roomId);
                if (isChannelInit){
                    reportEnterChannel();
                    switchToNewRoom(roomInfo.roomId,"click");
                }
            }else {
                KLog.debug(TAG, "onNewIntent new Channel");
                // Unregisters notices for the old channel here, because after switchToNewChannel
                // getChannelId returns the new id.
                NSHelper.unRegistNS(this,mService.getChannelId());
                switchToNewChannel(roomInfo,intent);
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.debug(TAG, "onResume");
        mFacade.onResume();
        // OSSManager.getInstance(1) may return null, in which case the key refresh is skipped.
        OSSWrapper ossWrapper = OSSManager.getInstance(1);
        if (ossWrapper != null) {
            ossWrapper.updateKeyIfExpire();
        }
        // Each resume reloads channel data, so the observer may run its refresh path, and the page
        // timer restarts for the current target room.
        refreshChannelInfo();
        updateEnterRoomTime();
    }


    private void switchToNewChannel(RoomEntity roomInfo,Intent intent) {
        // Clears the previous channel's state before the new ids and entry source are written.
        mService.clear();
        mService.setChannelId(roomInfo.channelId);
        mService.setRoomId(roomInfo.roomId);
        parseExtraInfo(intent);
        // A placeholder channel info holding only avatar and id, so the service and facade have
        // something until the observer replaces it with server data.
        ChannelInfoVx channelInfo = new ChannelInfoVx();
        channelInfo.setSAvatar(roomInfo.avatar);
        channelInfo.setLChannelId(roomInfo.channelId);
        if (mChannelViewModel != null) {
            // Stops the old channel's LiveData from calling back into this activity.
            mChannelViewModel.mChannelLiveData.removeObservers(this);
        }
        // The view model is keyed by the channel id string in this activity's store, so a channel
        // opened earlier in the same activity gets its earlier instance back; the Factory receives
        // the same id.
        mChannelViewModel = ViewModelProviders.of(this, new ChannelViewModel.Factory(roomInfo.channelId))
                .get(String.valueOf(roomInfo.channelId), ChannelViewModel.class);
        mService.setChannelViewModel(mChannelViewModel);
        mService.setChannelInfo(channelInfo);
        mFacade.onSwitchToNewChannel(channelInfo);
        // Reset so the next successful ChannelData takes the first-load path and switches into a
        // room.
        isChannelInit = false;
        regitstObserver();


    }

    private void regitstObserver() {
        if (mChannelViewModel != null) {
            // Removing first keeps a single observer from this activity even when called
            // repeatedly.
            mChannelViewModel.mChannelLiveData.removeObservers(this);
            mChannelViewModel.mChannelLiveData.observe(RoomActivity.this, (@Nullable ChannelData channelData) -> {
                KLog.debug(TAG, "ChannelData change");
                // errorCode 0 is the success case; the data is copied into the service before the
                // facade is told, so facade reads see the new lists.
                if (channelData != null && channelData.errorCode == 0) {
                    mService.setChannelRoomList(channelData.mChannelRoomList);
                    mService.setMyChannelSetInfo(channelData.mChannelSetInfo);
                    mService.setChannelInfo(channelData.mChannelInfo);
                    mService.setAdminList(channelData.mManagerList);
                    mService.setMyUserType(channelData.mMyUserType);
                    reportChannelSetting(channelData.mChannelSetInfo);
                    judgeRegistNs();
                    // First load after a channel switch runs init, the entry report, then a switch
                    // to the room id stored from the intent; later loads only refresh.
                    if (isChannelInit) {
                        KLog.debug(TAG, "ChannelData refresh");
                        mFacade.onChannelDataRefresh();
                    } else {
                        mFacade.onChannelDataInit();
                        isChannelInit = true;
                        // 上报进入频道
                        reportEnterChannel();
                        switchToNewRoom(mService.getRoomId(),"click");
                    }
                } else if (channelData != null && (channelData.errorCode == 4 || channelData.errorCode == 501 ||
                        channelData.errorCode == 510 || channelData.errorCode == 1001)) {
                    ToastUtil.showShort(channelData.errorMsg);
                    finish();
                }
            });
        }
    }

    private void refreshChannelInfo() {
        if (mChannelViewModel != null) {
            // The result arrives through mChannelLiveData and is handled in regitstObserver.
            mChannelViewModel.updateChannelInfo(mService.getChannelId());
        }
    }

    // 切换房间
    private void switchToNewRoom(long roomId,String switchType) {
        List<RoomEntity> channelRoomList = mService.getChannelRoomList();
        // Does nothing before channel data has loaded, with an empty room list or with a
        // non-positive id.
        if (isChannelInit && channelRoomList != null && channelRoomList.size() > 0 && roomId > 0) {
            RoomEntity room = mService.getTargetRoomById(roomId);
            if (room != null) {
                realSwitchRoom(room,switchType);
            } else {
                ToastUtil.showShort(R.string.room_delete);
                finish();
            }

        }
    }

    private void realSwitchRoom(RoomEntity room,String switchType) {
        KLog.debug(TAG,"realSwitchRoom: switchtype: "+switchType+" room: "+room.toString());
        SystemUtils.hideSoftInput(this);
        // Stored before branching so the later permission callbacks and JudgeJoinVoiceRoomEvent
        // know the target room and its switch type; the page timer then uses its audio type.
        mTargetRoomEntity = room;
        mTargetSwitchType = switchType;
        updateEnterRoomTime();
        if (room.audioType == 0){//聊天
            // Text rooms switch at once: the room id is set, the room's unread count is passed to
            // removeUnreadNum, the facade switches and EnterRoomEvent is posted.
            mService.setRoomId(room.roomId);
            mChannelViewModel.removeUnreadNum(room.unReadNum);
            mFacade.onSwitchToNewRoom(room);
            EventBusManager.post(new EnterRoomEvent(room.channelId, room.roomId));
            // isAccept 1 gives notice=news, otherwise peace; banIMType 1 gives forbid=on,
            // otherwise off. For example isAccept 0 and banIMType 1 report notice=peace and
            // forbid=on.
            String notice = "peace";
            String forbid = "off";
            if (room.isAccept==1){
                notice = "news";
            }
            if (room.banIMType==1){
                forbid = "on";
            }
            Map<String,String>map1 = new HashMap<>();
            map1.put("notice",notice);
            map1.put("forbid",forbid);
            DataReporter.reportData("usr/click/wordchannel",map1);

            Map<String,String>map = new HashMap<>();
            map.put("type",switchType);
            DataReporter.reportData("sys/pageshow/wordchannel",map);
        }else if (room.audioType == 1){//语音
            VoiceRoomManager voiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
            RoomEntity currentRoom = voiceRoomManager.getCurrentRoomInfo();
            // Already in this exact voice room, so the switch skips the permission request and the
            // join check.
            if (voiceRoomManager.isInVoiceRoom()&&currentRoom!=null&&currentRoom.channelId==room.channelId&&currentRoom.roomId==room.roomId) {
                mService.setRoomId(room.roomId);
                mFacade.onSwitchToNewRoom(room);
                EventBusManager.post(new EnterRoomEvent(room.channelId, room.roomId));
                Map<String,String>map = new HashMap<>();
                map.put("type",switchType);
                DataReporter.reportData("sys/pageshow/voicechannel",map);
            }else {
                // Each of the four annotated methods below ends in realSwitchToAudioRoom, so the
                // room id changes only once JudgeJoinVoiceRoomEvent succeeds.
                PermissionCompat.requestPermission(this, new String[]{Manifest.permission.RECORD_AUDIO});
            }


        }else {
            // Any audio type other than 0 or 1 closes the screen.
            finish();
        }
    }

    @OnGranted(Manifest.permission.RECORD_AUDIO)
    void granted() {
        KLog.info(TAG, "授权成功!");
        realSwitchToAudioRoom();
    }

    @OnDenied(Manifest.permission.RECORD_AUDIO)
    void onDenied() {
        KLog.info(TAG, "onDenied");
        ToastUtil.showLong(R.string.need_audio_record_perimission);
        // Denial still continues the switch after a long toast, leaving the decision to the voice
        // manager.
        realSwitchToAudioRoom();
    }

    @OnNeverAsk(Manifest.permission.RECORD_AUDIO)
    void onNeverAsk() {
        KLog.info(TAG, "onNeverAsk");
        realSwitchToAudioRoom();

    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void onShowRationale() {
        KLog.info(TAG, "onShowRationale");
        realSwitchToAudioRoom();
    }

    private void realSwitchToAudioRoom() {
        // Without network the voice switch stops here and the screen stays on the previous room.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        VoiceRoomManager voiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
        // Membership, channel info and the target room go to the voice manager; this activity acts
        // on the result when a JudgeJoinVoiceRoomEvent arrives.
        boolean isInRoom = mService.isMeMember();
        voiceRoomManager.judgeRoomAudio(this,isInRoom,mService.getChannelInfo(), mTargetRoomEntity);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JudgeJoinVoiceRoomEvent event) {
        KLog.info(TAG, "JudgeJoinVoiceRoomEvent %b", event.judgeResult);
        if (event.judgeResult) {
            // Events are matched to mTargetRoomEntity by room id only, so a success for another
            // room is ignored; this relies on realSwitchRoom having set the target.
            if (event.voiceRoomEntity.roomId==mTargetRoomEntity.roomId) {
                mService.setRoomId(mTargetRoomEntity.roomId);
                mFacade.onSwitchToNewRoom(mTargetRoomEntity);
                EventBusManager.post(new EnterRoomEvent(mTargetRoomEntity.channelId, mTargetRoomEntity.roomId));
                Map<String,String>map = new HashMap<>();
                map.put("type",mTargetSwitchType);
                DataReporter.reportData("sys/pageshow/voicechannel",map);
            }

        } else {
            // A failed check for the target room closes the screen; failures for other rooms are
            // ignored.
            if (event.voiceRoomEntity.roomId==mTargetRoomEntity.roomId)
            finish();
        }
    }

    private RoomEntity parseChannelInfo(Intent intent) {
        // Returns null when the intent has no such extra.
        return (RoomEntity) intent.getSerializableExtra("KEY_ROOM_INFO");
    }

    private void parseExtraInfo(Intent intent) {
        // -1 when the intent carries no entry source.
        int from = intent.getIntExtra("KEY_ENTER_FROM", -1);
        mService.setFrom(from);
    }

    private void reportEnterChannel() {
        // type is reported for users who are not members and TYPE for members; an entry source
        // outside the listed constants leaves both empty.
        String type = "";
        String TYPE = "";
        if (mService.getFrom() == RoomConstant.FROM_INPUT_INVITE_LINK) {
            type = "link";
            TYPE = "user_link";
        }else if (mService.getFrom() == RoomConstant.FROM_OUT_INVITE_LINK) {
            type = "outside";
            TYPE = "user_outside";
        }else if (mService.getFrom() == RoomConstant.FROM_ENTER_DIALOG) {
            type = "download";
            TYPE = "user_download";
        }else if (mService.getFrom() == RoomConstant.FROM_PLANE_TICKET) {
            type = "ticket";
            TYPE = "user_ticket";
        } else if (mService.getFrom() == RoomConstant.FROM_PLANE_TICKET_FRIEND) {
            type = "friends";
            TYPE = "user_friends";
        } else if (mService.getFrom() == RoomConstant.FROM_FEEDBACK) {
            type = "feedback";
            TYPE = "user_feedback";
        } else if (mService.getFrom() == RoomConstant.FROM_MAIN_GROUND) {
            type = "square";
            TYPE = "user_square";
        } else if (mService.getFrom() == RoomConstant.FROM_MAIN_GROUND_BANNER) {
            type = "banner";
            TYPE = "user_banner";
        } else if (mService.getFrom() == RoomConstant.FROM_CHANNEL_MAIN_LIST) {
            type = "click";
            TYPE = "user_list";
        } else if (mService.getFrom() == RoomConstant.FROM_NOTIFICATION) {
            type = "push";
            TYPE = "user_push";
        } else if (mService.getFrom() == RoomConstant.FROM_TOPIC_TICKET) {
            type = "topic";
            TYPE = "user_topic";
        }

        // Non-members send browsingroom only when the current room is known, with place word or
        // voice by audio type; members send room with a role.
        if (!mService.isMeMember()) {
            Map<String, String> info = new HashMap<>();
            info.put("type", type);
            RoomEntity room = mService.getCurRoomInfo();
            if (room!=null){
                if (room.audioType == 0){
                    info.put("place","word");
                }else if (room.audioType == 1){
                    info.put("place","voice");
                }
                DataReporter.reportData("sys/pageshow/browsingroom", info);
                }
        } else {
            Map<String, String> info = new HashMap<>();
            info.put("type", TYPE);
            // User type 1 is reported as Owner and every other type as User.
            if (mService.getUserType(UserManager.getInstance().getLoginDomiId()) == 1) {
                info.put("role", "Owner");
            } else {
                info.put("role", "User");
            }
            DataReporter.reportData("sys/pageshow/room", info);
        }
        // Topic ticket entries also send a click: members use jump/ticket with key jump and others
        // use enter/ticket with key enter. For a member in a voice room this reports
        // usr/click/jump/ticket with place=topic and jump=voicechannel.
        if (mService.getFrom() == RoomConstant.FROM_TOPIC_TICKET) {
            String reportKey = "usr/click/enter/ticket";
            String key = "enter";
            if (mService.isMeMember()) {
                reportKey = "usr/click/jump/ticket";
                key = "jump";
            }
            Map<String, String> info1 = new HashMap<>();
            info1.put("place", "topic");
            RoomEntity room = mService.getCurRoomInfo();
            if (room!=null){
                if (room.audioType == 0){
                    info1.put(key,"wordchannel");
                }else if (room.audioType == 1){
                    info1.put(key,"voicechannel");
                }
            }
            DataReporter.reportData(reportKey, info1);
        }
    }

    private void reportChannelSetting(MyChannelBasicSetVx myChannelBasicSetVx) {
        Map<String, String> info = new HashMap<>();
        // iAccept 1 reports news and any other value peace, the same mapping realSwitchRoom uses
        // for notice.
        if (myChannelBasicSetVx.iAccept == 1) {
            info.put("setting", "news");

        } else {
            info.put("setting", "peace");
        }
        DataReporter.reportData("usr/click/room", info);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFacade.onPause();

    }

    @Override
    public IFacade getFacade() {
        return mFacade;
    }


    @Override
    protected void onStop() {
        super.onStop();
        mFacade.onStop();
        KLog.debug(TAG, "onStop");
        // Pairs with updateEnterRoomTime from onResume and realSwitchRoom; nothing is reported
        // before a target room exists.
        reportStayedRoomTime();
    }

    private void killAllRoom() {
        ApplicationController.finishAllRoom(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.debug(TAG, "onDestroy");
        ChannelInfoVx channelInfo = null;
        // mService is null when onCreate finished early, and then the unregistering and the exit
        // event are skipped.
        if (mService != null) {
            NSHelper.unRegistNS(this,mService.getChannelId());
            channelInfo = mService.getChannelInfo();
        }
        if (channelInfo != null) {
            // The last flag is true when the user is not a channel member.
            EventBusManager.post(new ExitRoomEvent(channelInfo.lChannelId, channelInfo.lRoomId,!mService.isMeMember()));
        }
        if (mFacade != null) {
            mFacade.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFacade.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getOverridePendingTransitionMode() {
        return 1;
    }

    @Override
    public void dispatchEvent(int eventCode, Bundle args) {
        // Room commands handled here are not forwarded; every other code goes to the facade.
        if (handleEvent(eventCode, args)) {
            return;
        }
        mFacade.dispatchEvent(eventCode, args);
    }


    private boolean handleEvent(int eventCode, Bundle args) {
        switch (eventCode) {
            case RoomConstant.COMMAND_KEY_SWITCH_ROOM_EVENT:
                RoomEntity roomEntity = (RoomEntity) args.getSerializable("extra_key_object");
                // The switch type defaults to click when the bundle lacks it.
                String switchType = args.getString("extra_key_string","click");
                RoomEntity curRoomInfo = mService.getCurRoomInfo();
                // Selecting the room already shown is consumed without switching.
                if (roomEntity != null && curRoomInfo != null && curRoomInfo.roomId == roomEntity.roomId) {
                    return true;
                }
                switchToNewRoom(roomEntity.roomId,switchType);
                return true;
            case RoomConstant.COMMAND_KEY_JOIN_CHANNEL:
                doJoinChannel();
                return true;
            case RoomConstant.COMMAND_KEY_RELOAD:
                refreshChannelInfo();
                return true;
        }
        return false;
    }

    private void doJoinChannel() {
        if (!NetworkManager.isNetworkConnected(this)) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.no_network));
            return;
        }
        mChannelViewModel.joinChannel(mService.getChannelId()).observe(this, (@Nullable JoinChannelVxRsp joinChannelVxRsp) -> {
            if (joinChannelVxRsp != null) {
                String msg = joinChannelVxRsp.getTRetCode().getSMsg();
                int code = joinChannelVxRsp.getTRetCode().getICode();
                // Codes 0 and 9 both count as success and refresh the user type; any other code
                // shows the server message, and a null response shows a generic failure toast.
                if (code != 0 && code != 9) {
                    ToastUtil.showShort(msg);
                } else {
                    // 设置成功后才改状态
                    mFacade.onUserTypeChange();
                }
            } else {
                ToastUtil.showShort("加入失败");
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        mFacade.onLoginSuccess();
    }

    @Override
    public void onLoginFail() {
        super.onLoginFail();
        mFacade.onLoginFail();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        mFacade.onLogout();
    }

    @Override
    public void onBackPressed() {
        // An open side menu is closed first; only with the menu closed does back reach the facade
        // and the default back handling.
        if (!isSideMenuOpen()) {
            mFacade.onBackPressed();
            super.onBackPressed();
        } else {
            hideSideMenu();
        }

    }

    public void onChannalInfoChange(ChannelInfoVx channelInfo) {
        // Ignores null info and non-positive channel ids.
        if (channelInfo != null && channelInfo.getLChannelId() > 0) {
            KLog.debug(TAG,"onChannalInfoChange: " + channelInfo.toString());
            // Service and facade are updated only for the channel shown here, but
            // ChannelInfoUpdateEvent is posted for every valid channel.
            if (mService.getChannelInfo() != null && channelInfo.getLChannelId() == mService.getChannelInfo().getLChannelId()) {
                mService.setChannelInfo(channelInfo);
                mFacade.onChannelInfoChange(channelInfo);
            }
            EventBusManager.post(new ChannelInfoUpdateEvent(channelInfo));

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelInfoChangedVxNotice notice) {
        KLog.debug(TAG, "ChannelInfoChangedNotice");
        onChannalInfoChange(notice.tInfo);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(TransferChannelCreatorVxNotice notice) {
        // mService is null when onCreate finished early.
        if (notice == null || mService == null) {
            return;
        }
        ChannelInfoVx channelInfo = mService.getChannelInfo();
        if (notice.getLChannelId() == channelInfo.lChannelId) {
            KLog.debug(TAG, "TransferChannelCreatorNotice");
            // 改变当前用户身份
            channelInfo.setLCreatorUId(notice.lToCreator);
            mService.updateManagerList(notice.lFromCreator, 0);
            mService.updateManagerList(notice.lToCreator, 1);
            onChannalInfoChange(mService.getChannelInfo());
            mFacade.onUserTypeChange();
        }


    }

    // 频道被删除
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DelChannelVxNotice notice) {
        KLog.info(TAG, "DelChannelNotice:" + notice.toString());
        if (notice.lChannelId == mService.getChannelId()) {
            // isPause comes from the base activity; the toast is skipped while paused, but the
            // screen closes either way.
            if (!isPause){
                ToastUtil.showShort(getString(R.string.channel_deleted));
            }

            finish();
        }
    }

    @Override
    protected void onNetworkConnected(int type) {
        super.onNetworkConnected(type);
        // Reloads channel data once connectivity returns.
        refreshChannelInfo();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelVxNotice notice) {
        // 退出频道的通知中，退出的人员中有自己
        KLog.info(TAG, "ExitChannelNotice %d", notice.vUid.size());
        long id = notice.lChannelId;
        if (mService.getChannelId() == id) {
            boolean isMe = false;
            long loginUid = UserManager.getInstance().getLoginDomiId();
            // Scans every uid in the notice for the logged-in user; the facade refreshes the
            // member list either way, and the screen closes only when the user is among them.
            for (int i = 0; i < notice.vUid.size(); i++) {
                if (notice.vUid.get(i).longValue() == loginUid) {
                    isMe = true;
                    break;
                }
            }
            mFacade.onChannelUserListChange();
            if (isMe) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice notice) {
        long id = notice.lChannelId;
        if (id == mService.getChannelId()) {
            long uid = notice.lUid;
            KLog.info(TAG, "channel data resp BlacklistChannelUserNotice %d", uid);
            // Only the logged-in user being blacklisted closes the screen; other users are ignored
            // here.
            if (uid == UserManager.getInstance().getLoginDomiId()) {
                finish();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelVxNotice notice) {
        KLog.info(TAG, "JoinChannelNotice" + notice.getTInfo().toString());
        long channelId = notice.lChannelId;
        if (channelId == mService.getChannelId() && mChannelViewModel != null) {
            mFacade.onChannelUserListChange();
            // 自己加入成功
            if (notice.getTInfo().lUserId == UserManager.getInstance().getLoginDomiId()) {
                mService.setMyUserType(0);
                mFacade.onUserTypeChange();
                NSHelper.clearNS(channelId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CreateChannelRoomVxNotice notice) {
        KLog.info(TAG, "CreateChannelRoomVxNotice" + notice.getTInfo().toString());
        ChannelRoomInfoVx channelRoomInfo = notice.getTInfo();
        long channelId = channelRoomInfo.lChannelId;
        if (mService.getChannelInfo() != null && mService.getChannelInfo().getLChannelId() == channelId && mChannelViewModel != null) {
            // The room is first written through the view model; the facade is told only when the
            // service reports that it added the entity.
            RoomEntity room = mChannelViewModel.addRoomToDB(channelId, channelRoomInfo);
            if (mService.addNewRoomEntity(room))
                mFacade.onChannelRoomListChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelRoomInfoChangedVxNotice notice) {
        ChannelRoomInfoVx channelRoomInfo = notice.tInfo;
        KLog.info(TAG, "ChannelRoomInfoChangedVxNotice");
        if (mService.getChannelInfo() != null && mService.getChannelInfo().getLChannelId() == channelRoomInfo.lChannelId) {
            // The RoomEntity held by the service is changed in place, so every holder of that
            // object sees the new values; fields not copied, such as audioType, isAccept and
            // unReadNum, keep theirs. Unknown room ids are ignored.
            RoomEntity room = mService.getTargetRoomById(channelRoomInfo.lRoomId);
            if (room != null) {
                room.avatar = channelRoomInfo.getSAvatar();
                room.banIMType = channelRoomInfo.getIBanIMType();
                room.name = channelRoomInfo.getSName();
                room.creatorUId = channelRoomInfo.getLCreatorUId();
                room.password = channelRoomInfo.getSPassword();
                room.bulletin = channelRoomInfo.getSBulletin();
                room.userLimit = channelRoomInfo.getIUserLimit();
                room.userNumber = channelRoomInfo.getIUserNumber();
                room.createTime = channelRoomInfo.getLCreateTime();
                mFacade.onRoomInfoUpdate(room);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(UserChannelSetChangeEvent event) {//频道免打扰通知
        MyChannelBasicSetVx userChannelSet = mService.getMyChannelSetInfo();
        if (userChannelSet != null && userChannelSet.lChannelId == event.mUserChannelSet.lChannelId) {
            // Only a change in iAccept for the current channel reaches the facade, so repeated
            // identical events cause no refresh.
            if (userChannelSet.iAccept != event.mUserChannelSet.iAccept) {
                userChannelSet.iAccept = event.mUserChannelSet.iAccept;
                mFacade.onChannelSetInfoChange(userChannelSet);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BanChannelRoomVxNotice notice) {
        long channelId = notice.lChannelId;
        long roomId = notice.lRoomId;
        int operator = notice.iOperate;
        if (mService.getChannelId() == channelId) {
            RoomEntity room = mService.getTargetRoomById(roomId);
            if (room != null) {
                // iOperate is stored as banIMType unchanged; realSwitchRoom reports forbid=on when
                // it is 1.
                room.banIMType = operator;
                mFacade.onRoomInfoUpdate(room);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AuthorizeChannelAdminVxNotice notice) {
        long channelId = notice.lChannelId;
        long uid = notice.lUid;
        int operator = notice.iOperate;
        if (mService.getChannelInfo() != null && mService.getChannelInfo().getLChannelId() == channelId) {
            // Operate 0 stores 0 and operate 1 stores 2 for the user; any other value changes
            // nothing, but the facade is still notified.
            if (operator == 0) {
                mService.updateManagerList(uid, 0);
            } else if (operator == 1) {
                mService.updateManagerList(uid, 2);
            }
            mFacade.onUserTypeChange();

        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DelChannelRoomVxNotice notice) {
        KLog.info(TAG, "DelChannelRoomVxNotice");
        if (mService.getChannelId() == notice.lChannelId) {
            RoomEntity curRoomInfo = mService.getCurRoomInfo();
            RoomEntity room = mService.getTargetRoomById(notice.lRoomId);
            List<RoomEntity> channelRoomList = mService.getChannelRoomList();
            if (room != null) {
                // Computed before removal, because the room leaves the list on the next line.
                boolean isCurrentRoom = (curRoomInfo != null && curRoomInfo.roomId == room.roomId);
                if (channelRoomList != null)
                    channelRoomList.remove(room);
                KLog.info(TAG, "DelChannelRoomVxNotice delete room: " + room.toString());
                mFacade.onChannelRoomListChange();
                // Deleting the shown room toasts its name when not paused and closes the screen;
                // deleting another room only refreshes the list.
                if (isCurrentRoom) {
                    if (!isPause) {
                        ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.room_deleted), curRoomInfo.name));
                    }
                    finish();
                }

            }
        }
    }


    private void judgeRegistNs() {

        // Runs after every successful ChannelData: members clear the channel's notice
        // registration, and non-members register this activity as the NSListener for it.
        if (mService.isMeMember()) {
            KLog.debug(TAG, "UnRegisterGroup");
            NSHelper.clearNS(mService.getChannelId());
        } else {
            KLog.debug(TAG, "RegisterGroup");
            NSHelper.registNS(this, mService.getChannelId());
        }

    }


    @Override
    public void onNSRegist(boolean isSuccess, long channelId) {

    }


    /**
     * 更新进入页面时间(统计)
     */
    private void updateEnterRoomTime() {
        // Starts the page timer keyed by the target room's audio type; with no target yet or
        // another audio type nothing starts.
        if (mTargetRoomEntity!=null){
            if (mTargetRoomEntity.audioType == 0){//聊天
                DataReporter.updateEnterPageTime("usr/time/im/room");
            }else if (mTargetRoomEntity.audioType == 1){//语音
                DataReporter.updateEnterPageTime("usr/time/voice/room");
            }
        }
    }

    private void reportStayedRoomTime(){
        if (mTargetRoomEntity!=null){
            if (mTargetRoomEntity.audioType == 0){//聊天
                DataReporter.reportStayedTime("usr/time/im/room");
            }else if (mTargetRoomEntity.audioType == 1){//语音
                DataReporter.reportStayedTime("usr/time/voice/room");
            }
        }
    }




}
