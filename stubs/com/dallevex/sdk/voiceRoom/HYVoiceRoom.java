// Stand-in for the vendor media SDK (com.dallevex.sdk): one voice room session, holding what HYVoiceRoomCreator is told about it.
package com.dallevex.sdk.voiceRoom;

import java.util.HashMap;
import java.util.Map;

public class HYVoiceRoom {
    public final long roomId;
    public final long sessionId;
    public final long uid;
    public final HYVoiceRoomListener listener;
    public boolean talking;
    public boolean micOpen = true;
    public int micVolume = 100;
    public boolean allMuted;
    /**
     * Keyed by "uid:sessionId".
     */
    public final Map<String, Boolean> mutedUsers = new HashMap<>();
    public final Map<String, Integer> userVolumes = new HashMap<>();

    public HYVoiceRoom(long roomId, long sessionId, long uid, HYVoiceRoomListener listener) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.uid = uid;
        this.listener = listener;
    }

    public static String userKey(long uid, long sessionId) {
        return uid + ":" + sessionId;
    }

    public Map<Long, Long> sessions() {
        Map<Long, Long> sessions = new HashMap<>();
        sessions.put(sessionId, uid);
        return sessions;
    }
}
