package com.dallevex.domi.module.channel.voiceRoom.impl;

/**
 * Status of the voice room for one user, posted sticky on the event bus. key is an ordinal of
 * VOICE_ROOM_STATUS_EURI; status is what that key carries: a login status ordinal for JOIN_ROOM,
 * the capture volume for VOLUME, 0 or 1 for MIC_AVAILABLE and the volume set for a user for
 * MUTE_SPECIFIC_USER.
 */
public class VoiceRoomStatusEvent {

    public enum VOICE_ROOM_STATUS_EURI {
        JOIN_ROOM,
        VOLUME,
        MIC_AVAILABLE,
        MUTE_SPECIFIC_USER
    }

    private long mDomiId;
    private int mKey;
    private int mStatus;

    public VoiceRoomStatusEvent(long domiId, int key, int status) {
        mDomiId = domiId;
        mKey = key;
        mStatus = status;
    }

    public long getDomiId() {
        return mDomiId;
    }

    public int getKey() {
        return mKey;
    }

    public int getStatus() {
        return mStatus;
    }
}
