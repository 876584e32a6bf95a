/*
 * Keeps the state of the user's single voice-room session and drives it through the HY voice SDK
 * wrapper and a report service. A join runs judgeRoomAudio, which may first exit a video call,
 * then requesetJudgeAuido, which asks the server, records the channel and room on success, and
 * calls login with the returned audio session id. The SDK listener then reports the join, starts
 * talking if allowed and marks the room as joined. While audio is published, a timer on io threads
 * reports the peak capture volume every 1500 ms, sharing mSpeakVolume with the capture callback
 * under a lock on this object. Event-bus handlers for login state, channel exit, blacklisting,
 * room deletion and audio-room exit end the session, and most SDK calls do nothing unless the
 * current room id is positive.
 */
package com.dallevex.domi.module.channel.voiceRoom.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.AudioMicAvailableRsp;
import com.duowan.DOMI.AudioMicSpeakRsp;
import com.duowan.DOMI.AudioMicSwitchRsp;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.CleanChannelAudioRsp;
import com.duowan.DOMI.DelChannelRoomVxNotice;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.ExitChannelAudioRsp;
import com.duowan.DOMI.JoinChannelAudioRsp;
import com.duowan.DOMI.JudgeChannelAudioVxRsp;
import com.duowan.ark.ArkValue;
import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.hysdk.HYVoiceRoomWrapper;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.MonitorReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.ExitChannelEvent;
import com.dallevex.domi.module.channel.event.JudgeJoinVoiceRoomEvent;
import com.dallevex.domi.module.channel.voiceRoom.keepalive.LivingBackgroundManager;
import com.dallevex.domi.module.videocall.event.ExitAudioRoomEvent;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.voiceRoom.HYVoiceRoomListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Voice Room Manager
 * data model and interface
 */

public class VoiceRoomManager extends ArkModule {

    /**
     * Passed as the login timeout to HYVoiceRoomWrapper.LoginRoom.
     */
    private static final int LOGIN_TIMEOUT_TIME = 5000;
    /**
     * Period of the peak-volume report: interval(0, TIMER, MILLISECONDS) fires at once and then
     * every 1500 ms.
     */
    private static final int TIMER = 1500;

    private static String TAG = "VoiceRoomManager";

    /**
     * Subscription of the periodic mic-speak report. startReportAudioMicSpeak disposes the
     * previous one before storing a new one, so after a start only one timer runs.
     */
    private Disposable mDisposable;

    //current room information
    private RoomEntity mCurrentRoomInfo;
    //current channel informationf
    private ChannelInfoVx mCurChannelInfo;

    /**
     * Built once in the constructor and passed to every LoginRoom call, so all SDK callbacks land
     * in this object's fields.
     */
    private HYVoiceRoomListener mHyVoiceRoomListener;

    // in voice audio , default false
    private boolean mInVoiceRoom;
    //is all user forbid talking
    private boolean mRoomMuted;
    //is can talking ,default false
    private boolean mCanTalking;
    /**
     * Peak capture volume since the last report tick. onAudioCaptureVolume raises it and the timer
     * reads and zeroes it, both under synchronized(this), because the timer runs on an io thread.
     */
    private int mSpeakVolume;

    /**
     * Cleared by resetDefaultData and logout.
     */
    private boolean mIsSwitchStatusInit;

    /**
     * 1 means the mic is usable and 0 means it is not. Capture errors set it, and it returns to 1
     * when a nonzero volume is captured.
     */
    private int mMicAvailable;
    /**
     * Server-issued id of the current login, 0 when none. login stores it only when it is
     * positive, and it is sent with the join report and the login-status monitoring.
     */
    private long mAudioSessionId;

    public VoiceRoomManager() {
        resetDefaultData();
        createVoiceRoomListerner();
        EventBusManager.register(this);
        mMicAvailable = 1;
        mAudioSessionId = 0;
    }

    /**
     * Returns to the not-joined state with fresh empty room and channel objects, so the getters
     * never return null afterwards. It leaves mMicAvailable, mCanTalking and mRoomMuted as they
     * are, and it neither logs out of the SDK nor stops the report timer; the login-state handler
     * calls logout before it for that.
     */
    public void resetDefaultData() {
        mSpeakVolume = 0;
        mInVoiceRoom = false;
        mCurChannelInfo = new ChannelInfoVx();
        mCurrentRoomInfo = new RoomEntity();
        mIsSwitchStatusInit = false;
        mAudioSessionId = 0;
    }

    /**
     * Any room change clears the all-mute flag, so a newly joined room, or the empty room set by
     * logout, starts unmuted.
     */
    public void setCurrentRoomInfo(RoomEntity channelRoomInfoVx) {
        mCurrentRoomInfo = channelRoomInfoVx;
        mRoomMuted = false;
    }

    public void setCurrentChannelInfo(ChannelInfoVx channelInfpVx) {
        mCurChannelInfo = channelInfpVx;
    }

    public RoomEntity getCurrentRoomInfo() {
        return mCurrentRoomInfo;
    }

    public ChannelInfoVx getCurrentChannelInfo() {
        return mCurChannelInfo;
    }

    /**
     * Falls back to 0 for a null room. 0 fails judgeRoomId, so every SDK call guarded by it does
     * nothing.
     */
    public long getCurrentVoiceRoomId() {
        return mCurrentRoomInfo != null ? mCurrentRoomInfo.roomId : 0;
    }

    /**
     * 获取音频会话ID
     */
    public long getAudioSessionId(){
        return mAudioSessionId;
    }

    /**
     * Same null fallback for the channel id, which every server report sends.
     */
    public long getCurrentVoiceRoomChannelId() {
        return mCurrentRoomInfo != null ? mCurrentRoomInfo.channelId : 0;
    }

    /**
     * The SDK callbacks use this to drop events for any room other than the current one.
     */
    public boolean isCurrentRoom(long roomId) {
        return roomId == getCurrentVoiceRoomId();
    }

    public boolean isCurrentChannel(long channelId) {
        return channelId == getCurrentVoiceRoomChannelId();
    }

    /**
     * Converts the 1/0 availability flag to a boolean.
     */
    public boolean getMicAvailable() {
        return mMicAvailable == 1;
    }

    /**
     * Stored volume from the "audio_info" preferences, 50 when it was never written. setMicVolume
     * writes it back each time it runs.
     */
    public int getMicVolume() {
        return SharedPreferenceManager.ReadIntPreferences("audio_info", "mic_volume", 50);
    }

    public boolean getRoomMuted() {
        return mRoomMuted;
    }

    public boolean isInVoiceRoom() {
        return mInVoiceRoom;
    }

    /**
     * Set true only in the login-success callback and false in logout. The teardown event handlers
     * check it before acting.
     */
    public void setIsInVoiceRoom(boolean inVoiceRoom) {
        mInVoiceRoom = inVoiceRoom;
        KLog.info(TAG, "isInVoiceRoom :%b", mInVoiceRoom);
    }

    /**
     * 创建Voice Room的监听
     */
    private void createVoiceRoomListerner() {

        mHyVoiceRoomListener = new HYVoiceRoomListener() {

            /***
             * 登录状态
             */
            @Override
            public void onLoginStatus(long roomId, int status) {
                // Every status is forwarded as a sticky JOIN_ROOM event carrying the user's id. On
                // success the join is reported to the server first, then talking starts only if
                // the last judgeRoomAudio allowed it, and the room is marked joined last. A logout
                // status does nothing beyond the event.
                KLog.info(TAG, "@@@@@@@@ Voice Room Login Status. roomid : %d , status: %d, mCanTalking %b", roomId, status, mCanTalking);
                MonitorReporter.reportLoginStatus(mAudioSessionId, status);
                EventBusManager.postSticky(new VoiceRoomStatusEvent(UserManager.getInstance().getLoginDomiId(), VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.JOIN_ROOM.ordinal(), status));
                if (status == HYConstant.HYVoiceLoginStatus.MET_LOGIN_SUCCESS.ordinal()) {
                    reportJoinChannelAudio();
                    if (mCanTalking) {
                        startTalking();
                    }
                    setIsInVoiceRoom(true);
                } else if (status == HYConstant.HYVoiceLoginStatus.MET_LOGOUT.ordinal()) {
                    //callback of Logout success
                }
            }

            @Override
            public void onAudioPublishReady(long roomId) {
                KLog.info(TAG, "Audio Publish Ready :%d", roomId);
            }

            // Speaker updates are ignored.
            @Override
            public void onUserChange(long roomId, boolean awake, Map<Long, Long> speakers) {

            }

            /**
             * 音频上行状态（切换状态时）
             */
            @Override
            public void onAudioPublishStatus(long roomId, boolean isPublishing) {
                KLog.info(TAG, "音频上行状态 ：%b", isPublishing);
                // A callback for another room is dropped, so a late callback from a room already
                // left cannot start or stop the reports. Publishing on applies the gain and noise
                // settings, starts the periodic peak report and reports the mic as available;
                // publishing off only stops the timer.
                if (!isCurrentRoom(roomId)) {
                    return;
                }

                if (isPublishing) {
                    setAudioSettings();
                    startReportAudioMicSpeak();
                    reportAudioMicAvailable(1);
                } else {
                    stopReportAudioMicSpeak();
                }
            }

            /**
             * 实时音量状态
             */
            @Override
            public void onAudioCaptureVolume(long roomId, int volume) {
                if (!isCurrentRoom(roomId)) {
                    return;
                }

                // Only raises the stored peak, so the timer sees the loudest sample of its window.
                // Every raw sample is still posted as a VOLUME event below.
                synchronized (VoiceRoomManager.this) {
                    if (volume > mSpeakVolume) {
                        mSpeakVolume = volume;
                    }
                }

                EventBusManager.postSticky(new VoiceRoomStatusEvent(UserManager.getInstance().getLoginDomiId(), VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.VOLUME.ordinal(), volume));
                //麦克风被标记为不可用但采集到音量时，恢复为可用

                if (mSpeakVolume > 0 && mMicAvailable == 0) {
                    mMicAvailable = 1;
                    reportAudioMicSwitch(1);
                    reportAudioMicAvailable(1);
                }
            }

            @Override
            public void onAudioCaptureError(long roomId, int error) {
                KLog.info(TAG, "麦克风状态 ：%d", error);
                // Only the no-error value counts as available. Any other error code marks the mic
                // unusable, reports 0 to the server and posts a MIC_AVAILABLE event.
                if (error == HYConstant.AudioDeviceErrorType.audioDeviceNoneError.ordinal()) {
                    reportAudioMicAvailable(1);
                    mMicAvailable = 1;
                } else {
                    reportAudioMicAvailable(0);
                    mMicAvailable = 0;
                }
            }

            // Kicks from the server are not handled here.
            @Override
            public void onKickByServer(long roomId, long uid, long reason, String description) {

            }
        };
    }

    /***
     * 设置音频参数
     */
    public void setAudioSettings() {
        // Auto gain and noise suppression are read from "audio_info", both defaulting to true, and
        // are applied each time publishing starts.
        AudioSettingManager.setAutoGainState(SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_gain", true));
        AudioSettingManager.setNoiseSuppressionState(SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_noise_suppression", true));
    }

    /**
     * 请求判断可否登录Voice Room
     */
    public void judgeRoomAudio(final Context context, final boolean canTalking, final ChannelInfoVx preChannelInfoVx, final RoomEntity roomEntity) {
        MediaServerManager mediaServerManager = ArkValue.getModule(MediaServerManager.class);
        // The media server must be logged in first. Otherwise a media-server login is started, a
        // failed JudgeJoinVoiceRoomEvent is posted with a toast, and the join stops here; nothing
        // waits for that login to finish.
        if (!mediaServerManager.isLoginSuccess()) {
            mediaServerManager.loginMediaServer();
            EventBusManager.postSticky(new JudgeJoinVoiceRoomEvent(false, roomEntity));
            ToastUtil.showShort(R.string.login_media_server_failed);
            return;
        }

        if (context == null || roomEntity == null) {
            KLog.error(TAG, "context is null %b, roomEntity is null %b", context == null, roomEntity == null);
            return;
        }

        // Stored before any dialog or request, because the later login callback reads it to decide
        // whether to start talking. It stays set even if the server later refuses the join.
        mCanTalking = canTalking;
        /***
         * 视频进行时，判断是否需要退出视频
         */
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        // While a video call runs, a dialog asks first. onOKClick posts a failed join event.
        // onCancelClick exits the video room and continues the join only on exit success; it does
        // nothing on exit failure.
        if (videoCallManager != null && videoCallManager.isInVideoRoom()) {
            DialogUtil.showOneTitleDialog(context, "你当前已在视频中，是否退出？", "取消", "确定", new DialogUtil.DialogListener() {
                @Override
                public void onOKClick(DialogInterface dialog) {
                    dialog.dismiss();
                    EventBusManager.postSticky(new JudgeJoinVoiceRoomEvent(false, roomEntity));
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    dialog.dismiss();
                    VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
                    videoCallManager.exitVideoRoom(new VideoCallManager.ExitVideoRoomListener() {
                        @Override
                        public void onExitSuccess(DomiRoomInfo domiRoomInfo) {
                            requesetJudgeAuido(context, canTalking, preChannelInfoVx, roomEntity);
                        }

                        @Override
                        public void onExitFailed() {
                        }
                    });
                }
            });
        } else {
            requesetJudgeAuido(context, canTalking, preChannelInfoVx, roomEntity);
        }
    }

    private void requesetJudgeAuido(final Context context, final boolean canTalking, final ChannelInfoVx preChannelInfoVx, final RoomEntity roomEntity) {

        // Asks the server whether this user may join the room, with replies delivered on the
        // threads chosen by applySchedulers. Code 0 records channel and room and logs in with the
        // returned session id. 500 first logs out of the current room and then does the same. 507
        // shows the room-full dialog, and 1006 only shows the server message; neither posts a
        // JudgeJoinVoiceRoomEvent. Any other code posts a failed event and shows the message, and
        // a request error shows a toast and posts a failure.
        VoiceRoomServiceImpl.getInstance().judgeChannelAudioVx(roomEntity.channelId, roomEntity.roomId).compose(RxThreadComposeUtil.<JudgeChannelAudioVxRsp>applySchedulers()).subscribe(new Consumer<JudgeChannelAudioVxRsp>() {
            @Override
            public void accept(JudgeChannelAudioVxRsp judgeChannelAudioRsp) throws Exception {
                KLog.info(TAG, "@@@@@@@@ JudgeChannelAudioRsp %s", judgeChannelAudioRsp.toString());
                if (judgeChannelAudioRsp != null) {
                    int resultCode = judgeChannelAudioRsp.getTRetCode().getICode();
                    if (resultCode == 0) {
                        setCurrentChannelInfo(preChannelInfoVx);
                        // Must come before login, which reads the room id from the current room
                        // info.
                        setCurrentRoomInfo(roomEntity);
                        login(judgeChannelAudioRsp.lAudioSessionId);

                        EventBusManager.postSticky(new JudgeJoinVoiceRoomEvent(true, roomEntity));
                    } else if (resultCode == 500) {
                        // Runs before the room is replaced, because logout acts on the current
                        // room id. In the other order it would log out of the new room and then
                        // clear it.
                        logout();

                        setCurrentChannelInfo(preChannelInfoVx);
                        setCurrentRoomInfo(roomEntity);
                        login(judgeChannelAudioRsp.lAudioSessionId);
                        EventBusManager.postSticky(new JudgeJoinVoiceRoomEvent(true, roomEntity));
                    } else if (resultCode == 507) {
                        showUserMaxDialog(context, roomEntity);
                    } else if (resultCode == 1006) {
                        ToastUtil.showShort(judgeChannelAudioRsp.tRetCode.sMsg);
                } else {
                    EventBusManager.postSticky(new JudgeJoinVoiceRoomEvent(false, roomEntity));
                    ToastUtil.showShort(judgeChannelAudioRsp.tRetCode.sMsg);
                }
            }
        }
    },

            new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.info(TAG, "Judge Channel Audio Exception %s !", throwable.getMessage());
                    ToastUtil.showShort(R.string.login_voice_room_judge_failed);
                    EventBusManager.postSticky(new JudgeJoinVoiceRoomEvent(false, roomEntity));
                }
            }

            );
}

    /**
     * 超过最大人数的提示Dialog
     */
    private void showUserMaxDialog(Context context, RoomEntity roomEntity) {
        // Builds a one-button dialog from the two-title layout. The title gets a 46 dp top margin
        // and the room-full text with the room name; the subtitle and the right button are hidden,
        // and both callbacks only dismiss.
        if (context == null || roomEntity == null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_two_title, null);
        TextView titleView = (TextView) view.findViewById(R.id.common_title);
        TextView subTitleView = (TextView) view.findViewById(R.id.common_subtitle);
        Button leftBtn = (Button) view.findViewById(R.id.button_left);
        Button rightBtn = (Button) view.findViewById(R.id.button_right);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        params.topMargin = DensityUtil.dip2px(context, 46);
        titleView.setText(String.format(ResourceUtils.getString(R.string.room_user_max), roomEntity.name));
        titleView.setLayoutParams(params);
        subTitleView.setVisibility(View.GONE);
        leftBtn.setText(R.string.confirm);
        rightBtn.setVisibility(View.GONE);

        DialogUtil.showCustomDialog(context, view, R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 利用替换dialog来进行频道的切换
     */

    private void confirmChangeAudioRoom(final Context context, final RoomEntity channelRoomInfoVx, final JudgeChannelAudioVxRsp judgeChannelAudioRsp) {
        // Compares the channel and room the server reports the user is already in with the target
        // room. If they match, the dialog offers to log in on this device; otherwise it names the
        // other channel and offers to exit it and join. onCancelClick logs out, switches the room,
        // logs in with the returned session id and posts success; onOKClick only dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_two_title, null);
        TextView titleView = (TextView) view.findViewById(R.id.common_title);
        TextView subTitleView = (TextView) view.findViewById(R.id.common_subtitle);
        Button leftBtn = (Button) view.findViewById(R.id.button_left);
        Button rightBtn = (Button) view.findViewById(R.id.button_right);
        final String inChannelName = judgeChannelAudioRsp.tInfo.sName;
        // A name longer than 8 characters keeps its first 7 and gains "...", so a 10-character
        // name shows 7 characters plus "...". An 8-character name is shown whole.
        String finalInChannelName = inChannelName.length() > 8 ? inChannelName.substring(0, 7) + "..." : inChannelName;
        // this login in this channel
        long channelId = judgeChannelAudioRsp.tInfo.getLChannelId();
        long roomId = judgeChannelAudioRsp.tInfo.getLRoomId();
        if (channelId == channelRoomInfoVx.channelId && roomId == channelRoomInfoVx.roomId) {
            titleView.setText(R.string.opened_mic_in_other_device);
            subTitleView.setText(R.string.confirm_login_current_device);
            leftBtn.setText(R.string.cancel);
            rightBtn.setText(R.string.login_current_device);
        } else {
            titleView.setText(String.format(ResourceUtils.getString(R.string.have_in_room), finalInChannelName));
            subTitleView.setText(R.string.exit_and_join_new_voice_room);
            leftBtn.setText(R.string.cancel);
            rightBtn.setText(R.string.exit_and_join);
        }
        DialogUtil.showCustomDialog(context, view, R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                logout();
                setCurrentRoomInfo(channelRoomInfoVx);
                login(judgeChannelAudioRsp.lAudioSessionId);
                EventBusManager.postSticky(new JudgeJoinVoiceRoomEvent(true, channelRoomInfoVx));
                dialog.dismiss();
            }
        });
    }


    /***
     * Login the Voice Room
     * 登陆语音房间
     */
    public void login(long sessionId) {
        // Refuses a room id or session id that is not positive, and then leaves mAudioSessionId
        // unchanged. Otherwise it stores the session, asks the SDK to log in with the shared
        // listener and reports the attempt. The outcome arrives later through onLoginStatus, and
        // exceptions are logged and swallowed.
        try {
            boolean isValidRoom = judgeRoomId(getCurrentVoiceRoomId());
            if (!isValidRoom)
                return;
            if (sessionId <= 0) {
                KLog.error(TAG, "Get Session Id Fialed!");
                return;
            }
            mAudioSessionId = sessionId;
            HYVoiceRoomWrapper.LoginRoom(getCurrentVoiceRoomId(), sessionId, LOGIN_TIMEOUT_TIME, mHyVoiceRoomListener);
            MonitorReporter.reportLoginRoom(sessionId);
            KLog.info(TAG, "Request Login HYVoiceRoom! vocieroomid: %d, sessionId %d", getCurrentVoiceRoomId(), sessionId);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, "Request Login HYVoiceRoom Failed! Msg : %s", e.getMessage());
        }

    }


    /***
     * Logout the Voice Room
     * 关闭当前语音房间
     */
    public void logout() {
        // Without a valid room nothing happens, not even the timer stop. Otherwise it runs the SDK
        // logout, stops the timer, sets an empty room (which also clears the mute flag) and clears
        // the joined flag, in that order. Channel info and the session id keep their values.
        try {
            boolean isValidRoom = judgeRoomId(getCurrentVoiceRoomId());
            if (!isValidRoom)
                return;
            KLog.info(TAG, "@@@@@@@@ Request Logout HYVoiceRoom! roomId: %d", getCurrentVoiceRoomId());
            HYVoiceRoomWrapper.Logout(getCurrentVoiceRoomId());
            stopReportAudioMicSpeak();
            setCurrentRoomInfo(new RoomEntity());
            setIsInVoiceRoom(false);
            mIsSwitchStatusInit = false;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, "Request Logout HYVoiceRoom Failed! Msg : %s", e.getMessage());
        }
    }

    /***
     * 关闭并上报 退出房间ID
     */
    public void logoutAndReport() {
        // The exit report goes first because it reads the channel and room ids, which logout
        // replaces with those of an empty room.
        reportExitChannelAudio();
        logout();
    }

    /**
     * 禁麦
     */
    public void muteRoom(boolean bMute) {
        try {
            boolean isValidRoom = judgeRoomId(getCurrentVoiceRoomId());
            if (!isValidRoom)
                return;
            // The flag is stored before the SDK call, so it keeps the requested value even if that
            // call throws.
            mRoomMuted = bMute;
            HYVoiceRoomWrapper.MuteRoom(getCurrentVoiceRoomId(), bMute);
            KLog.info(TAG, "Request Mute All Users: roomid: %d, mute :%b", getCurrentVoiceRoomId(), bMute);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, "Request Mute All Users Failed! Msg : %s", e.getMessage());
        }
    }


    /***
     * 初始化Mic状态
     */
    public void initMicStatus() {
        // When talking is allowed, the stored volume is reapplied, which also sends the switch
        // report; otherwise the switch is reported as off. Availability is reported in both cases.
        if (mCanTalking) {
            int micVolume = getMicVolume();
            setMicVolume(micVolume);
        } else {
            reportAudioMicSwitch(0);
        }

        reportAudioMicAvailable(mMicAvailable);
    }

    /***
     * 用户闭麦操作 0 为关闭
     */
    public void setMicVolume(int volume) {
        try {
            boolean isValidRoom = judgeRoomId(getCurrentVoiceRoomId());
            if (!isValidRoom)
                return;

            // 0 reports the switch as off and any positive value as on. A negative value sends no
            // switch report but is still saved and passed to the SDK. For example 30 reports 1,
            // stores 30, and later startTalking reuses 30.
            if (volume == 0) {
                reportAudioMicSwitch(0);
            } else if (volume > 0){
                reportAudioMicSwitch(1);
            }
            SharedPreferenceManager.WriteIntPreferences("audio_info", "mic_volume", volume);
            HYVoiceRoomWrapper.setMicVolume(getCurrentVoiceRoomId(), volume);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, "Close Mic Request Failed! Msg : %s", e.getMessage());
        }

    }

    /**
     * 个别禁们
     */
    public void setSpecificUserVolume(long targetUid, long mute, int volume) {
        try {
            boolean isValidRoom = judgeRoomId(getCurrentVoiceRoomId());
            if (!isValidRoom)
                return;
            // Forwards the mute and volume values for one user unchanged, and only when a valid
            // room is set.
            HYVoiceRoomWrapper.setSpecificUserVolume(getCurrentVoiceRoomId(), targetUid, mute, volume);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, "Close Mic Request Failed! Msg : %s", e.getMessage());
        }

    }


    /***
     * 用户开麦操作
     */
    public void startTalking() {
        try {
            boolean isValidRoom = judgeRoomId(getCurrentVoiceRoomId());
            if (!isValidRoom)
                return;
            // Setting mCanTalking here lets initMicStatus reapply the volume later. The stored
            // volume is then applied again, which reports the switch as on unless the stored value
            // is 0.
            mCanTalking = true;
            HYVoiceRoomWrapper.StartTalking(getCurrentVoiceRoomId());
            int micVolumne = getMicVolume();
            setMicVolume(micVolumne);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, "Close Mic Request Failed! Msg : %s", e.getMessage());
        }
    }

    /**
     * 上报加入频道的报活
     */
    private void reportJoinChannelAudio() {
        KLog.info(TAG, "Report Join Channel Audio Request , sessionId %d", mAudioSessionId);
        // Subscribes without applySchedulers, unlike requesetJudgeAuido, and the callbacks only
        // log. It sends the session id that login stored.
        VoiceRoomServiceImpl.getInstance().reportJoinChannelAudio(getCurrentVoiceRoomChannelId(), getCurrentVoiceRoomId(), mAudioSessionId).subscribe(new Consumer<JoinChannelAudioRsp>() {
            @Override
            public void accept(JoinChannelAudioRsp joinChannelAudioRsp) throws Exception {
                if (joinChannelAudioRsp.tRetCode.getICode() == 0) {
                    KLog.info(TAG, "Report Join Channel Audio Success");
                } else {
                    KLog.error(TAG, "Report Join Channel Audio Failed.%s", joinChannelAudioRsp.tRetCode.sMsg);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "Report Join Channel Audio Exception:%s", throwable.getMessage());
            }
        });
    }

    /**
     * 报活 麦克风是否可用
     */
    private void reportAudioMicAvailable(int micAvailable) {
        KLog.info(TAG, "report mic available : %d", micAvailable);
        // The MIC_AVAILABLE event is posted only for a logged-in user, but the server report is
        // sent either way. An exception thrown while building the request is caught here, and
        // errors from the request itself go to the error consumer.
        if(UserManager.getInstance().isLogined()) {
            EventBusManager.postSticky(new VoiceRoomStatusEvent(UserManager.getInstance().getLoginDomiId(), VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.MIC_AVAILABLE.ordinal(), micAvailable));
        }

        try {
            VoiceRoomServiceImpl.getInstance().reportAudioMicAvailable(getCurrentVoiceRoomChannelId(), getCurrentVoiceRoomId(), micAvailable).subscribe(new Consumer<AudioMicAvailableRsp>() {
                @Override
                public void accept(AudioMicAvailableRsp audioMicAvailableRsp) throws Exception {
                    if (audioMicAvailableRsp.tRetCode.getICode() == 0) {
                        KLog.info(TAG, "Report Audio Mic Available Success");
                    } else {
                        KLog.error(TAG, "Report Audio Mic Available Failed.%s", audioMicAvailableRsp.tRetCode.sMsg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.error(TAG, "Report Audio Mic Available Exception:%s", throwable.getMessage());
                }
            });
        }catch (Exception e){
            KLog.error(TAG,"reportAudioMicAvailable Exception: %s",e.getMessage());
        }

    }

    /**
     * 报活 麦克风的开关状态
     */
    private void reportAudioMicSwitch(int micSwitch) {
        KLog.info(TAG, "reportAudioMicSwitch %d", micSwitch);
        // Sends 1 for on and 0 for off for the current channel and room. The reply is only logged.
        VoiceRoomServiceImpl.getInstance().reportAudioMicSwitch(getCurrentVoiceRoomChannelId(), getCurrentVoiceRoomId(), micSwitch).subscribe(new Consumer<AudioMicSwitchRsp>() {
            @Override
            public void accept(AudioMicSwitchRsp audioMicSwitchRsp) throws Exception {
                if (audioMicSwitchRsp.tRetCode.getICode() == 0) {
                    KLog.info(TAG, "Report Audio Mic Switch Success");
                } else {
                    KLog.error(TAG, "Report Audio Mic Switch Failed.%s", audioMicSwitchRsp.tRetCode.sMsg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "Report Audio Mic Switch Exception:%s", throwable.getMessage());
            }
        });
    }

    /**
     * 开始报活
     * 报活麦克风的Count
     */
    private void startReportAudioMicSpeak() {
        // Stopping first means a repeated publishing callback replaces the timer instead of adding
        // a second one. Every tick runs on an io thread, which is why the peak swap below is
        // synchronized.
        stopReportAudioMicSpeak();
        mDisposable = Observable.interval(0, TIMER, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //上报当前周期内的最大麦音量
                        int peak;
                        // Reading and clearing under the same lock as the capture callback means a
                        // sample that arrives between the read and the reset is not lost.
                        synchronized (VoiceRoomManager.this) {
                            peak = mSpeakVolume;
                            mSpeakVolume = 0;
                        }
                        reportAudioMicSpeak(peak);
                    }
                });
    }

    /**
     * 停止报活
     * mic Count
     */
    private void stopReportAudioMicSpeak() {
        // The field keeps the disposed reference. Disposing it again has no effect, so this may
        // run when no timer is active.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 上报麦克风音量，是否大于0
     */
    private void reportAudioMicSpeak(int volume) {
        // The caller clears the peak when it reads it, so each tick reports the loudest sample since the
        // previous tick. For example, samples 10, 40 and 25 within one 1500 ms window report 40,
        // and the next window starts again from 0.
        VoiceRoomServiceImpl.getInstance().reportAudioMicSpeak(getCurrentVoiceRoomChannelId(), getCurrentVoiceRoomId(), volume).subscribe(new Consumer<AudioMicSpeakRsp>() {
            @Override
            public void accept(AudioMicSpeakRsp audioMicSpeakRsp) throws Exception {
                if (audioMicSpeakRsp.tRetCode.getICode() == 0) {
                    KLog.info(TAG, "Report Audio Mic Speak Success");
                } else {
                    KLog.error(TAG, "Report Audio Mic Speak Failed.%s", audioMicSpeakRsp.tRetCode.sMsg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "Report Audio Mic Speak Exception:%s", throwable.getMessage());
            }
        });
    }

    /**
     * 上报退出频道语音
     */
    private void reportExitChannelAudio() {
        KLog.info(TAG, "request Exit Channel Audio %d , %d", getCurrentVoiceRoomChannelId(), getCurrentVoiceRoomId());
        // Reads the ids at call time, so it must run before logout clears the room. The reply is
        // only logged.
        VoiceRoomServiceImpl.getInstance().reportExitChannelAudio(getCurrentVoiceRoomChannelId(), getCurrentVoiceRoomId()).subscribe(new Consumer<ExitChannelAudioRsp>() {
            @Override
            public void accept(ExitChannelAudioRsp exitChannelAudioRsp) throws Exception {
                KLog.info(TAG, exitChannelAudioRsp.toString());
                if (exitChannelAudioRsp.tRetCode.getICode() == 0) {
                    KLog.info(TAG, "Report Exit Channel Audio Success");
                } else {
                    KLog.error(TAG, "Report Exit Channel Audio  Failed.%d", exitChannelAudioRsp.tRetCode);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "Report Exit Channel Audio Exception:%s", throwable.getMessage());
            }
        });
    }


    /***
     * 清理之前channelID
     */
    private void cleanChannelAudio() {
        // Sends no channel or room ids. It is called on login state 1 after the local data is
        // reset, and the replies are only logged.
        VoiceRoomServiceImpl.getInstance().cleanChannelAudio().subscribe(new Consumer<CleanChannelAudioRsp>() {
                @Override
                public void accept(CleanChannelAudioRsp cleanChannelAudioRsp) throws Exception {
                    if (cleanChannelAudioRsp.tRetCode.getICode() == 0) {
                        KLog.info(TAG, "Clean Channel Audio  Success");
                    } else {
                        KLog.error(TAG, "Clean Channel Audio Failed.%d", cleanChannelAudioRsp.tRetCode);
                    }
                }
            },

                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "Clean Channel Audio Exception %s", throwable.getMessage());
                    }
                }

            );
        }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        // State 4 logs out and then resets; logout must come first because it needs the room id
        // that the reset empties. State 1 resets, sends the clean request and initialises the
        // background keep-alive module. Other values are ignored.
        if(event.what == 4){
            logout();
            resetDefaultData();
        } else if(event.what == 1) {
            resetDefaultData();
            cleanChannelAudio();
            LivingBackgroundManager livingBackgroundManager = ArkValue.getModule(LivingBackgroundManager.class);
            livingBackgroundManager.init();
        }
    }

    /**
     * Only positive ids count, so 0 and negative ids fail.
     */
    private boolean judgeRoomId(long roomId){
        return roomId > 0;
    }

    /***
     *离开当前频道
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelEvent exitChannelEvent) {
        // The exit is reported and logout done only when the user leaves the channel of the
        // current voice room.
        if (isInVoiceRoom() && isCurrentChannel(exitChannelEvent.mChannelId)) {
            KLog.info(TAG, "ExitChannelEvent %d", exitChannelEvent.mChannelId);
            logoutAndReport();
        }
    }

    /***
     * 黑名单踢出
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice blacklistChannelUserVxNotice) {
        KLog.info(TAG, "BlacklistChannelUserNotice %s", blacklistChannelUserVxNotice.toString());
        // Acts only when the notice names the logged-in user, the user is joined, and the channel
        // is that of the current voice room.
        if (blacklistChannelUserVxNotice.lUid == UserManager.getInstance().getLoginDomiId() && isInVoiceRoom() && isCurrentChannel(blacklistChannelUserVxNotice.lChannelId)) {
            logoutAndReport();
        }
    }

    /***
     * 关闭房间的语音房
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DelChannelRoomVxNotice delChannelRoomNotice) {
        long roomId = delChannelRoomNotice.getLRoomId();
        // Acts only when the user is joined and the deleted room is the current one.
        if (isInVoiceRoom() && isCurrentRoom(roomId)) {
            logoutAndReport();
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitAudioRoomEvent mExitAudioRoomEvent){
        // Unconditional. The exit report is sent even when no room is joined, though logout still
        // does nothing unless the room id is positive.
        logoutAndReport();
    }




}
