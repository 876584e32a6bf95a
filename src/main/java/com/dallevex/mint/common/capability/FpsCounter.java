package com.dallevex.mint.common.capability;

import android.os.SystemClock;

import com.duowan.auk.util.L;

/**
 * Counts frames and logs the rate once every 10 seconds, with the mean cost or the byte rate
 * when those were given.
 */
public class FpsCounter {
    private static final long LOG_INTERVAL_MS = 10 * 1000;

    private final String mTag;
    private long mStartTime = 0;
    private long mFrames = 0;
    private long mCostMs = 0;
    private long mBytes = 0;

    public FpsCounter(String tag) {
        mTag = tag;
    }

    public synchronized void addFrame() {
        add(0, 0);
    }

    /** @param costMs how long the frame took to make */
    public synchronized void addFrame(int costMs) {
        add(costMs, 0);
    }

    public synchronized void addFrame(byte[] data) {
        add(0, data != null ? data.length : 0);
    }

    private void add(long costMs, long bytes) {
        long now = SystemClock.uptimeMillis();
        if (mStartTime == 0) {
            mStartTime = now;
        }
        mFrames++;
        mCostMs += costMs;
        mBytes += bytes;
        long elapsed = now - mStartTime;
        if (elapsed >= LOG_INTERVAL_MS) {
            L.info(mTag, "fps=%.1f, avgCost=%dms, kbps=%d",
                    mFrames * 1000f / elapsed, mCostMs / mFrames, mBytes * 8 / elapsed);
            mStartTime = now;
            mFrames = 0;
            mCostMs = 0;
            mBytes = 0;
        }
    }
}
