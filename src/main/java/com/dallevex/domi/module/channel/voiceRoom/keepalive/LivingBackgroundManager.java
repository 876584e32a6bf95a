/*
 * Runs the background keep-alive through bus events and one broadcast receiver. The constructor
 * subscribes to the bus at once, and init, run after login, registers the receiver only once.
 * Every stop path goes through stopKeepAliveService, which does nothing unless a start in this
 * instance succeeded. When the app goes to the background, onEvent(AppForeGroundEvent) checks the
 * voice room first and the video room second, so the voice action wins when both are active.
 */
package com.dallevex.domi.module.channel.voiceRoom.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.duowan.ark.ArkValue;
import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.domi.application.event.AppForeGroundEvent;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomStatusEvent;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Keeps a voice or video room alive while the app is in the background: when the app leaves the
 * foreground during a room, LivingKeepAliveService is started with the matching notification
 * action; it is stopped when the app comes back, the voice room is left or the user logs out.
 */
public class LivingBackgroundManager extends ArkModule {
    private static final String TAG = "LivingBackgroundManager";

    /**
     * Set only after startService returned without throwing, so a failed start leaves it false and
     * later stops skip stopService.
     */
    private boolean mServiceStarted;
    /**
     * Makes repeated init calls register the receiver once; it stays false when registerReceiver
     * threw, so the next init tries again.
     */
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mBringToFrontReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.info(TAG, "bring to front");
            stopKeepAliveService();
        }
    };

    public LivingBackgroundManager() {
        // Subscribing here, not in init, means foreground, room and login events are seen from
        // construction on, even before a user has logged in.
        EventBusManager.register(this);
    }

    /**
     * Called when a user has logged in: listens for the service's bring-to-front broadcast and
     * clears a notification left from before.
     */
    public void init() {
        Context context = ArkValue.gContext;
        if (context == null) {
            return;
        }
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter(LivingKeepAliveService.KEY_BRING_TO_FRONT);
            try {
                // The broadcast comes only from this app's own service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(mBringToFrontReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(mBringToFrontReceiver, filter);
                }
                mReceiverRegistered = true;
            } catch (Exception e) {
                KLog.error(TAG, "register bring to front receiver failed: %s", e.getMessage());
            }
        }
        // Because stopKeepAliveService checks mServiceStarted, this only stops a service that this
        // instance started.
        stopKeepAliveService();
    }

    /**
     * A call while the service already runs sends one more start intent, so the service receives
     * the new action type.
     */
    private void startKeepAliveService(int actionType) {
        Context context = ArkValue.gContext;
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, LivingKeepAliveService.class);
            intent.putExtra(LivingKeepAliveService.KEY_ACTION_TYPE, actionType);
            // startService can throw, for example under background start limits on newer Android;
            // the catch logs it and leaves mServiceStarted false.
            context.startService(intent);
            mServiceStarted = true;
        } catch (Exception e) {
            KLog.error(TAG, "start keep alive service failed: %s", e.getMessage());
        }
    }

    private void stopKeepAliveService() {
        if (!mServiceStarted) {
            return;
        }
        Context context = ArkValue.gContext;
        if (context != null) {
            context.stopService(new Intent(context, LivingKeepAliveService.class));
        }
        // Cleared even without a context, so a later stop does not keep trying.
        mServiceStarted = false;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AppForeGroundEvent event) {
        if (event.mIsAppForeGround) {
            stopKeepAliveService();
            return;
        }
        VoiceRoomManager voiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        // Either module may be missing, hence the null checks; when neither room is active the app
        // goes to the background without the service.
        if (voiceRoomManager != null && voiceRoomManager.isInVoiceRoom()) {
            startKeepAliveService(LivingKeepAliveService.ACTION_BACKGROUND_PLAY);
        } else if (videoCallManager != null && videoCallManager.isInVideoRoom()) {
            startKeepAliveService(LivingKeepAliveService.ACTION_BACKGROUND_PLAY_VIDEO);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VoiceRoomStatusEvent event) {
        // Both values are ordinals: only a JOIN_ROOM event whose status equals MET_LOGOUT stops
        // the service, and a VOLUME event with the same number is ignored.
        if (event.getKey() == VoiceRoomStatusEvent.VOICE_ROOM_STATUS_EURI.JOIN_ROOM.ordinal()
                && event.getStatus() == HYConstant.HYVoiceLoginStatus.MET_LOGOUT.ordinal()) {
            stopKeepAliveService();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        if (event.what == LoginStateEvent.LOGOUT) {
            stopKeepAliveService();
        }
    }
}
