package com.dallevex.domi.module.channel.voiceRoom.impl;

import com.dallevex.commonlib.hysdk.HYVoiceRoomWrapper;
import com.dallevex.mtp.logwrapper.KLog;

/**
 * Pushes the microphone processing switches (automatic gain, noise suppression) to the voice
 * engine. The callers keep the stored values themselves.
 */
public class AudioSettingManager {
    private static final String TAG = "AudioSettingManager";

    public static void setAutoGainState(boolean enabled) {
        try {
            HYVoiceRoomWrapper.setAutoGainState(enabled);
        } catch (Exception e) {
            KLog.error(TAG, "setAutoGainState failed: %s", e.getMessage());
        }
    }

    public static void setNoiseSuppressionState(boolean enabled) {
        try {
            HYVoiceRoomWrapper.setNoiseSuppressionState(enabled);
        } catch (Exception e) {
            KLog.error(TAG, "setNoiseSuppressionState failed: %s", e.getMessage());
        }
    }
}
