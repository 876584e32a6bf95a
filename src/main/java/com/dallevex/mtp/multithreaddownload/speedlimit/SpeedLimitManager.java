package com.dallevex.mtp.multithreaddownload.speedlimit;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-task speed limits in KB/s, keyed by the task's tag (its url). The download threads of a
 * limited task hold it to that speed.
 */
public class SpeedLimitManager {

    private static final SpeedLimitManager sInstance = new SpeedLimitManager();

    private final ConcurrentHashMap<String, Float> mLimits = new ConcurrentHashMap<>();

    public static SpeedLimitManager getInstance() {
        return sInstance;
    }

    /** A limit of 0 or less removes the task's limit. */
    public void setTaskSpeed(String tag, float kbPerSecond) {
        if (kbPerSecond <= 0) {
            mLimits.remove(tag);
        } else {
            mLimits.put(tag, kbPerSecond);
        }
    }

    public boolean isTaskSpeedLimit(String tag) {
        return tag != null && mLimits.containsKey(tag);
    }

    /** The task's limit in KB/s, 0 when it has none. */
    public float getTaskSpeed(String tag) {
        Float speed = tag == null ? null : mLimits.get(tag);
        return speed == null ? 0 : speed;
    }
}
