// Stand-in for the vendor media SDK (com.dallevex.sdk): the voice room listener, with empty callbacks to override.
package com.dallevex.sdk.voiceRoom;

import java.util.Map;

public abstract class HYVoiceRoomListener {

    /**
     * status is an ordinal of HYConstant.HYVoiceLoginStatus.
     */
    public void onLoginStatus(long roomId, int status) {
    }

    /**
     * sessionIDs maps each session in the room to its user id.
     */
    public void onUserChange(long roomId, boolean success, Map<Long, Long> sessionIDs) {
    }

    public void onKickByServer(long roomId, long uid, long sessionId, String reason) {
    }

    public void onAudioPublishReady(long roomId) {
    }

    public void onAudioPublishStatus(long roomId, boolean success) {
    }

    public void onAudioRenderVolume(long uid, long roomId, long sessionId, int volume) {
    }

    public void onAudioCaptureVolume(long roomId, int volume) {
    }

    /**
     * error is an ordinal of HYConstant.AudioDeviceErrorType.
     */
    public void onAudioCaptureError(long roomId, int error) {
    }
}
