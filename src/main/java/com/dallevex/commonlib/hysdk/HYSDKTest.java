/*
 * Runs a hard-wired smoke test of the voice SDK path. It registers a global listener that logs the
 * init and login-verify results, initialises the SDK, sets user info with a fixed id and token,
 * and then asks to join a fixed room. When the room listener reports the connected status, the
 * test opens the audio upload channel in that room; the other room callbacks only log. Every
 * wrapper call catches and logs its own exceptions, so the test keeps going past any failed step.
 */
package com.dallevex.commonlib.hysdk;

import android.content.Context;

import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.voiceRoom.HYVoiceRoomListener;

import java.util.Map;

public class HYSDKTest {

    private static final String TAG="HYSDKTest";
    static AudioConfig audioConfig;
    public static void test(Context context)
    {
        audioConfig= new AudioConfig();
        // Registering first means the listener is already set by the time init and login are
        // called.
        HYSDkWrapper.registerListener(new HYLiveGlobalListenerAdapter() {
            @Override
            public void onSdkInitResult(boolean result) {
                KLog.info(TAG, "HYSdk Init Result :%b ", result);
            }

            @Override
            public void onLoginVerify(int result) {
                KLog.info(TAG, "HYSdk Login Verify :%d ", result);
            }
        });
        HYSDkWrapper.init(context);
        HYSDkWrapper.loginServer( 200222, "testToken");
        // Uses room 300, session id 200222 (the same value passed as the user id above) and a
        // timeout of 5000.
        HYVoiceRoomWrapper.LoginRoom(300L,200222L,5000L, new HYVoiceRoomListener() {
            @Override
            public void onLoginStatus(long roomId, int status) {
                KLog.info(TAG,  "Voice Room Login Status. roomid : %d , status: %d", roomId, status);
                // Status arrives as an int, so it is compared with the ordinal position of the
                // enum constant.
                if (status== HYConstant.HYVoiceLoginStatus.MET_CONNECTED.ordinal())
                {
                    KLog.info(TAG, "Voice Room Login Success");
                    HYVoiceRoomWrapper.StartTalking(roomId);
                }
            }

            @Override
            public void onUserChange(long roomId, boolean success, Map<Long, Long> sessionIDs) {
                KLog.info(TAG,  "Voice Room User Change.roomid : %d , status: %b , sessionIds: %s", roomId, success, sessionIDs.toString());
            }

            @Override
            public void onKickByServer(long roomId, long uid, long sessionId, String reason) {


            }

            @Override
            public void onAudioPublishReady(long roomId) {
                KLog.info(TAG, "Audio Publish Ready :%d", roomId);
            }

            @Override
            public void onAudioPublishStatus(long roomId, boolean success) {
                if (success)
                {
                    KLog.info(TAG, "Open Audio Upload Channel Success!");
                }
                else
                {
                    KLog.info(TAG, "Open Audio Upload Channel Failed!");
                }
            }

            @Override
            public void onAudioRenderVolume(long uid, long roomId, long sessionId, int volume) {
                KLog.info(TAG,  "Audio Render Volume roomID:%d , sessionId: %d , volume: %d", roomId, sessionId, volume);
            }
        });
    }



}
