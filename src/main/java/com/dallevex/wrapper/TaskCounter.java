package com.dallevex.wrapper;

import com.dallevex.sdk.live.utils.YCLog;

/**
 * Counts the tasks posted to a worker and not yet run, and logs when they pile up.
 */
public class TaskCounter {
    private static final int WARN_STEP = 100;

    private final String mTag;
    private int mCount = 0;

    public TaskCounter(String tag) {
        mTag = tag;
    }

    public synchronized void add() {
        mCount++;
        if (mCount % WARN_STEP == 0) {
            YCLog.info(mTag, "TaskCounter, pending tasks=%d", mCount);
        }
    }

    public synchronized void sub() {
        if (mCount > 0) {
            mCount--;
        }
    }

    public synchronized void reset() {
        mCount = 0;
    }
}
