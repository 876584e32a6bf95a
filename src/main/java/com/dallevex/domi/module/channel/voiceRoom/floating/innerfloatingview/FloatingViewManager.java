/*
 * Shows and hides the floating voice-room view in response to main-thread bus events, using the
 * VoiceRoomManager fetched at construction. init stores the activity that clicks jump from and
 * that unInit detaches from. Exiting a room while still in a voice room shows the view with the
 * channel avatar. Entering the current room, a join event with logout status, or a login-state
 * event whose what is 4 removes it.
 */
package com.dallevex.domi.module.channel.voiceRoom.floating.innerfloatingview;

import android.app.Activity;

import com.duowan.ark.ArkValue;
import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.domi.module.channel.event.EnterRoomEvent;
import com.dallevex.domi.module.channel.event.ExitRoomEvent;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomStatusEvent;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class FloatingViewManager extends ArkModule {

    public static final String TAG = "FloatingViewManager";
    private Activity mCurrentActivity;

    private VoiceRoomManager mVoiceRoomManager;

    public void init(Activity activity) {
        KLog.info(TAG, "init");
        // A null activity keeps any activity stored earlier, so onClick and unInit go on using it.
        if (activity != null) {
            mCurrentActivity = activity;
        }
    }

    public void unInit() {
        KLog.info(TAG, "unInit");

        if (mCurrentActivity != null) {
            FloatingView.get().detach(mCurrentActivity);
        }
    }


    public FloatingViewManager() {
        KLog.info(TAG, "FloatingViewManager");
        // Looked up once here; showFloatingView and every event handler read this field.
        mVoiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
    }


    public void showFloatingView() {
        String channelAvatar = mVoiceRoomManager.getCurrentChannelInfo().sAvatar;
        KLog.info(TAG, "showFloatingView channelAvatar ：" + channelAvatar);

        // The view is added before its icon and listener are set, and a null or empty avatar
        // leaves whatever icon the view already shows.
        FloatingView.get().add();
        if (channelAvatar != null && !channelAvatar.isEmpty()) {
            FloatingView.get().icon(channelAvatar);
        }

        FloatingView.get().listener(new MagnetViewListener() {

            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {

                KLog.info(TAG, "gotoTargetRoom");
                // The room info is read when the click happens, not when the listener is set, so
                // it reflects the room that is current at that moment.
                JumpManager.gotoTargetRoom(mCurrentActivity, mVoiceRoomManager.getCurrentRoomInfo(), RoomConstant.FROM_FLOAT);
            }
        });

    }

    public void closeFloatingView() {
        KLog.info(TAG, "closeFloatingView");
        FloatingView.get().remove();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VoiceRoomStatusEvent event) {
        int curEvent = event.getKey();
        int status = event.getStatus();
        // Compares enum ordinals, so the view closes only for a join-room event whose status is
        // the logout ordinal.
        if(curEvent == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.JOIN_ROOM.ordinal() && status ==  HYConstant.HYVoiceLoginStatus.MET_LOGOUT.ordinal()){
            closeFloatingView();
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EnterRoomEvent event) {
        KLog.info(TAG, "EnterRoomEvent");
        if (event != null && mVoiceRoomManager != null && mVoiceRoomManager.isInVoiceRoom()) {
            // Only entering the room already joined closes the view; entering a different room
            // leaves it showing.
            if (mVoiceRoomManager.isCurrentRoom(event.mRoomId)) {
                //在本房间，关闭悬浮窗
                closeFloatingView();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitRoomEvent event) {
        KLog.info(TAG, "ExitRoomEvent");
        if (event != null && mVoiceRoomManager != null && mVoiceRoomManager.isInVoiceRoom()) {
            KLog.info(TAG, "ExitRoomEvent showFloatingView");
            //当前在语音房间，显示悬浮窗
            showFloatingView();
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        if (event.what == 4) {
            KLog.info(TAG, "LoginStateEvent");
            closeFloatingView();
        }

    }
}
