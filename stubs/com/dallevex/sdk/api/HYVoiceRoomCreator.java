// Stand-in for the vendor media SDK (com.dallevex.sdk): voice rooms by id; each call changes the room's state and the listener hears back on the main thread.
package com.dallevex.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.voiceRoom.HYVoiceRoom;
import com.dallevex.sdk.voiceRoom.HYVoiceRoomListener;

import java.util.HashMap;
import java.util.Map;

public class HYVoiceRoomCreator {
    private static final String TAG = "HYVoiceRoomCreator";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Long, HYVoiceRoom> sRooms = new HashMap<>();
    private static HYConstant.HYVoiceRoomConfig sConfig = new HYConstant.HYVoiceRoomConfig(0);
    private static boolean sAutoGain;
    private static boolean sNoiseSuppression;

    /**
     * The session id of this config is used by the next loginRoom.
     */
    public static synchronized void setVoiceRoomConfig(HYConstant.HYVoiceRoomConfig config) {
        if (config != null) {
            sConfig = config;
        }
    }

    /**
     * Joins at once: the listener hears MET_CONNECTED, then MET_LOGIN_SUCCESS, the user list with
     * this session, and that audio publishing is ready. Logging in again to a room replaces its
     * listener.
     */
    public static void loginRoom(final long roomId, HYVoiceRoomListener listener, HYConstant.HYVoiceRoomLoginConfig loginConfig) {
        final HYVoiceRoom room;
        synchronized (HYVoiceRoomCreator.class) {
            room = new HYVoiceRoom(roomId, sConfig.sessionId, HYSDK.getInstance().getUid(), listener);
            sRooms.put(roomId, room);
        }
        YCLog.info(TAG, "loginRoom roomId:%d sessionId:%d", roomId, room.sessionId);
        post(room, new Callback() {
            @Override
            public void call(HYVoiceRoomListener l) {
                l.onLoginStatus(roomId, HYConstant.HYVoiceLoginStatus.MET_CONNECTED.ordinal());
                l.onLoginStatus(roomId, HYConstant.HYVoiceLoginStatus.MET_LOGIN_SUCCESS.ordinal());
                l.onUserChange(roomId, true, room.sessions());
                l.onAudioPublishReady(roomId);
            }
        });
    }

    /**
     * Returns false for a room that is not logged in. Otherwise the room is left and its listener
     * hears MET_LOGOUT (after the upload channel is reported closed if it was open).
     */
    public static boolean logoutRoom(final long roomId) {
        final HYVoiceRoom room;
        synchronized (HYVoiceRoomCreator.class) {
            room = sRooms.remove(roomId);
        }
        if (room == null) {
            return false;
        }
        final boolean wasTalking = room.talking;
        room.talking = false;
        post(room, new Callback() {
            @Override
            public void call(HYVoiceRoomListener l) {
                if (wasTalking) {
                    l.onAudioPublishStatus(roomId, false);
                }
                l.onLoginStatus(roomId, HYConstant.HYVoiceLoginStatus.MET_LOGOUT.ordinal());
            }
        });
        return true;
    }

    /**
     * Starts talking in a logged-in room; the listener hears that publishing is on and that the
     * capture device works.
     */
    public static void openAudioUploadChannel(final long roomId, HYConstant.HYAudioUploadChannelConfig config) {
        HYVoiceRoom room = room(roomId);
        if (room == null) {
            YCLog.warn(TAG, "openAudioUploadChannel, room %d is not logged in", roomId);
            return;
        }
        room.talking = true;
        post(room, new Callback() {
            @Override
            public void call(HYVoiceRoomListener l) {
                l.onAudioPublishStatus(roomId, true);
                l.onAudioCaptureError(roomId, HYConstant.AudioDeviceErrorType.audioDeviceNoneError.ordinal());
            }
        });
    }

    public static void closeAudioUploadChannel(final long roomId) {
        HYVoiceRoom room = room(roomId);
        if (room == null || !room.talking) {
            return;
        }
        room.talking = false;
        post(room, new Callback() {
            @Override
            public void call(HYVoiceRoomListener l) {
                l.onAudioPublishStatus(roomId, false);
            }
        });
    }

    public static void muteSpecificUser(long roomId, long uid, long sessionId, boolean mute) {
        HYVoiceRoom room = room(roomId);
        if (room != null) {
            synchronized (HYVoiceRoomCreator.class) {
                room.mutedUsers.put(HYVoiceRoom.userKey(uid, sessionId), mute);
            }
        }
    }

    public static void muteAllUsers(long roomId, boolean mute) {
        HYVoiceRoom room = room(roomId);
        if (room != null) {
            room.allMuted = mute;
        }
    }

    public static void openMic(long roomId, boolean open) {
        HYVoiceRoom room = room(roomId);
        if (room != null) {
            room.micOpen = open;
        }
    }

    public static void setMicVolume(long roomId, int volume) {
        HYVoiceRoom room = room(roomId);
        if (room != null) {
            room.micVolume = volume;
        }
    }

    public static void setSpecificUserVolume(long roomId, long uid, long sessionId, int volume) {
        HYVoiceRoom room = room(roomId);
        if (room != null) {
            synchronized (HYVoiceRoomCreator.class) {
                room.userVolumes.put(HYVoiceRoom.userKey(uid, sessionId), volume);
            }
        }
    }

    public static synchronized void enableAutoGain(boolean enabled) {
        sAutoGain = enabled;
    }

    public static synchronized void enableNoiseSuppression(boolean enabled) {
        sNoiseSuppression = enabled;
    }

    private static synchronized HYVoiceRoom room(long roomId) {
        return sRooms.get(roomId);
    }

    private interface Callback {
        void call(HYVoiceRoomListener listener);
    }

    private static void post(final HYVoiceRoom room, final Callback callback) {
        if (room.listener == null) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.call(room.listener);
            }
        });
    }
}
