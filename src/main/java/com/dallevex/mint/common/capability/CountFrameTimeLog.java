/*
 * Counts info calls. Once at least mIntervalMs has passed since the window began, it logs the
 * message with the count and the elapsed time, then starts a new window.
 */
package com.dallevex.mint.common.capability;

import com.duowan.auk.util.L;

/**
 * Counts calls and logs the count, with the message, once per interval.
 */
public class CountFrameTimeLog {
    private final String mTag;
    private final long mIntervalMs;
    private long mStartTime = 0;
    private long mCount = 0;

    public CountFrameTimeLog(String tag, long intervalMs) {
        mTag = tag;
        mIntervalMs = intervalMs;
    }

    public synchronized void info(String msg) {
        long now = System.currentTimeMillis();
        // Zero means no window has started yet, so the first call starts one.
        if (mStartTime == 0) {
            mStartTime = now;
        }
        mCount++;
        if (now - mStartTime >= mIntervalMs) {
            L.info(mTag, "%s, count=%d in %dms", msg, mCount, now - mStartTime);
            mStartTime = now;
            mCount = 0;
        }
    }
}
