package com.dallevex.mint.common.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task every interval on its own timer thread until stopped.
 */
public class HYSdkEasyTimer {
    private Timer mTimer;

    /** Stops any running schedule, then runs task every intervalMs, the first time after intervalMs. */
    public synchronized void resetAndStart(long intervalMs, final Runnable task) {
        stop();
        mTimer = new Timer("HYSdkEasyTimer");
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, intervalMs, intervalMs);
    }

    public synchronized void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }
}
