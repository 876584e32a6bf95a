package com.dallevex.mint.common.utils;

import com.duowan.auk.util.L;

/**
 * Logs at most once per interval; calls in between are only counted, and the count is added to
 * the next line that is logged.
 */
public class TimeLog {
    private final String mTag;
    private final long mIntervalMs;
    private long mLastTime = 0;
    private long mCount = 0;

    public TimeLog(String tag, long intervalMs) {
        mTag = tag;
        mIntervalMs = intervalMs;
    }

    public void info(String msg, Object... args) {
        long now = System.currentTimeMillis();
        mCount++;
        if (mLastTime != 0 && now < mLastTime + mIntervalMs) {
            return;
        }
        String text = args == null || args.length == 0 ? msg : String.format(msg, args);
        L.info(mTag, text + ", count=" + mCount);
        mLastTime = now;
        mCount = 0;
    }
}
