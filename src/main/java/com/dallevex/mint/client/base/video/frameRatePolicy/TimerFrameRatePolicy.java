/*
 * Emits the latest frame at a fixed rate, using a java.util.Timer thread as the clock and a
 * Handler bound to the thread that called start for delivery. Each tick posts a runnable that
 * stamps the stored frame with System.nanoTime and hands it to the listener. Two atomic counters
 * track posted versus completed runnables. Ticks are skipped while more than MAX_FRAME_SIZE
 * runnables are waiting, which bounds the backlog when the receiver is slow.
 */
package com.dallevex.mint.client.base.video.frameRatePolicy;

import android.os.Handler;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.data.FrameData;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class TimerFrameRatePolicy implements IFrameRatePolicy {
    public static final String TAG = "TimerFrameRatePolicy";
    private Timer mTimer;
    private Handler mHandler;
    private FrameData mFrameData;
    private Listener mListener;
    private int frameRate;
    private final static int MAX_FRAME_SIZE = 100;

    /**
     * Incremented on the timer thread and the delivery thread, and read by the timer thread, hence
     * atomic.
     */
    private AtomicLong mProduceFrameCount = new AtomicLong(0);
    private AtomicLong mConsumeFrameCount = new AtomicLong(0);

    @Override
    public void start(FrameRatePolicyConfig config) {
        // A running timer is left as it is, so stop must be called before start can take a new
        // config.
        if (mTimer != null) {
            return;
        }
        frameRate = config.frameRate;
        mHandler = new Handler();
        mProduceFrameCount.set(0);
        mConsumeFrameCount.set(0);
        startTimer(frameRate, 0);
    }

    private void startTimer(int frameRate, int delayTime) {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeout();
            }
        }, delayTime, 1000 / frameRate);
    }

    @Override
    public void update(FrameRatePolicyConfig config) {
        if (config == null) {
            L.error(TAG, "update config = null");
            return;
        }
        if (config.frameRate <= 0) {
            L.error(TAG, "update frameRate <=0, value:%d", config.frameRate);
            return;
        }
        // An unchanged rate does nothing; while stopped, only the stored rate changes.
        if (frameRate != config.frameRate) {
            frameRate = config.frameRate;
            L.info(TAG, "update, frameRate=%d", frameRate);
            if (mTimer == null) {
                return;
            }
            stopTimer();
            // The restarted timer waits one new period before its first tick, so no extra tick
            // fires at the switch.
            startTimer(frameRate, 1000 / frameRate);
        }
    }

    @Override
    public void stop() {
        if (mTimer == null) {
            return;
        }
        stopTimer();
    }

    private void stopTimer() {
        // The counters reset so the next start begins with an empty backlog count.
        mProduceFrameCount.set(0);
        mConsumeFrameCount.set(0);
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;
    }

    @Override
    public void put(FrameData frameData) {
        mFrameData = frameData;
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void timeout() {
        if (mHandler == null || mTimer == null) {
            return;
        }

        // Once 100 runnables are queued but not yet run, new ticks are dropped until the delivery
        // thread catches up.
        if (mProduceFrameCount.get() > mConsumeFrameCount.get() + MAX_FRAME_SIZE) {
            Log.e(TAG, "distance of mProduceFrameCount and mConsumeFrameCount is more than MAX_FRAME_SIZE, so drop it.");
            return;
        }

        mProduceFrameCount.addAndGet(1);
        // 会出现堆积帧，这是因为接收端处理不掉导致堆积的
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mConsumeFrameCount.addAndGet(1);
                if (mListener != null && mFrameData != null) {
                    // The same FrameData object is stamped and delivered again on every tick. The
                    // listener therefore sees one instance with fresh timestamps until put
                    // replaces it.
                    mFrameData.timestamp = System.nanoTime();
                    mListener.onFrameRatePolicyResult(mFrameData);
                }
            }
        });
    }
}
