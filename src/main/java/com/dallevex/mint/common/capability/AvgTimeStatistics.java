/*
 * Logs, at most once per second, the mean of the durations passed to addTime during the last
 * window and how many were passed.
 */
package com.dallevex.mint.common.capability;

import android.os.SystemClock;
import android.util.Log;

import java.util.Locale;

public class AvgTimeStatistics {
    private static final String TAG = "AvgTimeStatistics";
    private final String mTag;
    private long mLastTime = 0;
    private long mTotalTimeMs = 0;
    private long mFps = 0;

    public AvgTimeStatistics(String tag) {
        mTag = tag + "_" + TAG;
    }

    public void addTime(int time) {
        long fullTime = SystemClock.uptimeMillis();

        // The first call only opens a window because mLastTime is 0. E.g. 20 samples of 50 ms log
        // time=50, mFps=20, and the sample that closes a window counts toward the next one.
        if (fullTime - mLastTime >= 1000) {
            if (mLastTime > 0)
                Log.d(mTag, String.format(Locale.US, "time=%d, mFps=%d", mTotalTimeMs / mFps, mFps));
            mLastTime = fullTime;
            mTotalTimeMs = 0;
            mFps = 0;
        }

        mFps++;
        mTotalTimeMs += time;
    }
}
