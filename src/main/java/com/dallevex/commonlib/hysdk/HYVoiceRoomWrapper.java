/*
 * Static front over the voice room creator that turns each room action into a single SDK call:
 * login, logout, opening and closing the audio upload channel, muting, microphone state, volume
 * and the audio processing switches. Login first stores a room config built from the session id,
 * then requests the room with Opus and the fixed system name, so the outcome comes back through
 * the given listener rather than a return value. Most methods catch any exception, print and log
 * it, and return normally. Only Logout reports an outcome to the caller.
 */
package com.dallevex.commonlib.hysdk;

import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVoiceRoomCreator;
import com.dallevex.sdk.voiceRoom.HYVoiceRoomListener;

public class HYVoiceRoomWrapper {

    private static String TAG="HYVoiceRoomWrapper";

    private static String SYSTEM_NAME = "IM";


    /**
     * Passes the session id through a static setter on the creator rather than through the login
     * call itself.
     */
    private static void UpdateRoomSessionId(long sessionId) {
        HYConstant.HYVoiceRoomConfig config = new HYConstant.HYVoiceRoomConfig(sessionId);
        HYVoiceRoomCreator.setVoiceRoomConfig(config);
    }

    public static void LoginRoom(long roomId, long sessionId, long timeout, HYVoiceRoomListener voiceRoomListener) {
        try {
            // Runs before loginRoom so the config already holds this session id when the login
            // request is made.
            UpdateRoomSessionId(sessionId);
            HYVoiceRoomCreator.loginRoom(roomId, voiceRoomListener, new HYConstant.HYVoiceRoomLoginConfig(HYConstant.HYAudioCodeType.codeTypeOpus, SYSTEM_NAME, timeout));
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG, "Login Room Request Failed. Msg : %s", ex.getMessage());
        }

    }


    /**
     * Returns the creator's own result, or false when the call throws, so false can mean either a
     * refused logout or an exception.
     */
    public static boolean Logout(long roomId) {
        try {
            return HYVoiceRoomCreator.logoutRoom(roomId);

        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Logout Room Request Failed! Msg : %s", ex.getMessage());
        }

        return false;
    }

    /**
     * Opens the upload channel with a default-constructed config. The success log only means the
     * request raised no exception.
     */
    public static void StartTalking(long roomId) {
        try {
            HYConstant.HYAudioUploadChannelConfig audioUploadChannelConfig = new HYConstant.HYAudioUploadChannelConfig();
            HYVoiceRoomCreator.openAudioUploadChannel(roomId, audioUploadChannelConfig);
            KLog.info(TAG, "Open Audio Upload Channel Request Success!");
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Open Audio Upload Channel Request Failed! :%s", ex.getMessage());
        }
    }

    public static void StopTalking(long roomId) {
        try {
            HYVoiceRoomCreator.closeAudioUploadChannel(roomId);
            KLog.info(TAG, "Close Audio Upload Channel Request Success!");
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Close Audio Upload Channel Request Failed! Msg : %s", ex.getMessage());
        }
    }

    /**
     * The info log runs only when the mute call returns without throwing.
     */
    public static void MuteUser(long roomId, long uid, long sessionId, boolean mute) {
        try {
            HYVoiceRoomCreator.muteSpecificUser(roomId, uid, sessionId, mute);
            KLog.info(TAG, "Mute Specific User: roomid: %d, uid: %d , sessionId :%d ,mute :%b", roomId, uid, sessionId, mute);
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Mute Specific User Failed! Msg : %s", ex.getMessage());
        }
    }

    public static void MuteRoom(long roomId, boolean mute) {
        try {
            HYVoiceRoomCreator.muteAllUsers(roomId, mute);
            KLog.info(TAG, "Mute All Users: roomid: %d, mute :%b", roomId, mute);
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Mute All Users Failed! Msg : %s", ex.getMessage());
        }
    }

    /**
     * openMic and closeMic both call the creator's openMic, passing true or false respectively.
     */
    public static void openMic(long roomId) {
        try{
            KLog.info(TAG,"Open Mic Request");
            HYVoiceRoomCreator.openMic(roomId, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Open Mic  Failed! Msg : %s", ex.getMessage());
        }
    }

    public static void closeMic(long roomId) {
        try{
            KLog.info(TAG,"Close Mic Request");
            HYVoiceRoomCreator.openMic(roomId, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Close Mic Failed! Msg : %s", ex.getMessage());
        }
    }

    /**
     * The volume is passed straight through with no range check.
     */
    public static void setMicVolume(long roomId, int volume) {
        try{
            KLog.info(TAG,"Close Mic Request");
            HYVoiceRoomCreator.setMicVolume(roomId, volume);
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Close Mic Failed! Msg : %s", ex.getMessage());
        }
    }

    public static void setSpecificUserVolume(long roomId, long uid, long sessionId, int volume) {
        try{
            KLog.info(TAG,"Set Specific User Volume  Request");
            HYVoiceRoomCreator.setSpecificUserVolume(roomId, uid, sessionId, volume);
        } catch (Exception ex) {
            ex.printStackTrace();
            KLog.error(TAG,"Set Specific User Volume Exception! Msg : %s", ex.getMessage());
        }
    }

    /**
     * Unlike the other methods, the two audio processing switches have no try block, so their
     * exceptions reach the caller.
     */
    public static void setAutoGainState(boolean enabled) {
        HYVoiceRoomCreator.enableAutoGain(enabled);
    }

    public static void setNoiseSuppressionState(boolean enabled) {
        HYVoiceRoomCreator.enableNoiseSuppression( enabled);
    }

}
