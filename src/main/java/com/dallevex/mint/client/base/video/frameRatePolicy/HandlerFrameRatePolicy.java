/*
 * Re-emits the latest frame at a fixed rate, driven by a self-rescheduling Handler message on the
 * Looper of the thread that calls start. put only stores the frame. Each WHAT_RESULT message
 * delivers the stored frame to the listener and schedules the next message, so the same frame
 * repeats until a new one arrives. update restarts the loop with a new period, and stop removes
 * the pending message.
 */
package com.dallevex.mint.client.base.video.frameRatePolicy;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.data.FrameData;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class HandlerFrameRatePolicy implements IFrameRatePolicy {
    public static final String TAG = "HandlerFrameRatePolicy";
    private PolicyHandler mHandler;
    private FrameData mFrameData;
    private Listener mListener;

    @Override
    public void start(FrameRatePolicyConfig config) {
        // The handler is created before the rate check. A start with a bad rate therefore leaves a
        // stopped handler that a later valid update can start.
        mHandler = new PolicyHandler(this);

        if (config.frameRate <= 0) {
            L.error(TAG, "update frameRate <=0, value:%d", config.frameRate);
            return;
        }

        // The period is in whole milliseconds: 30 fps gives 33 ms, so the real rate is slightly
        // above the target.
        mHandler.setFrameTime(1000 / config.frameRate);
        mHandler.start();
    }

    @Override
    public void update(FrameRatePolicyConfig config) {
        if (config.frameRate <= 0) {
            L.error(TAG, "update frameRate <=0, value:%d", config.frameRate);
            return;
        }

        if (mHandler != null) {
            // Removing the pending message first keeps only one loop running after the restart.
            mHandler.stop();
            mHandler.setFrameTime(1000 / config.frameRate);
            mHandler.start();
        }
    }

    @Override
    public void stop() {
        if (mHandler == null) {
            return;
        }
        mHandler.stop();
    }

    @Override
    public void put(FrameData frameData) {
        mFrameData = frameData;
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void onResult() {
        if (mListener != null && mFrameData != null) {
            mListener.onFrameRatePolicyResult(mFrameData);
        }
    }

    private static class PolicyHandler extends Handler {
        private static final String TAG = "PolicyHandler";
        private static final int WHAT_RESULT = 0;
        /**
         * Held weakly so the pending loop does not keep the policy alive; once the policy is
         * collected, the loop ends at the next message.
         */
        private WeakReference<HandlerFrameRatePolicy> mWrapper;
        private int mFrameTime;

        private PolicyHandler(HandlerFrameRatePolicy frameRatePolicy) {
            mWrapper = new WeakReference<>(frameRatePolicy);
        }

        private void setFrameTime(int time) {
            mFrameTime = time;
        }

        private void start() {
            sendEmptyMessageDelayed(WHAT_RESULT, mFrameTime);
        }

        private void stop() {
            removeMessages(WHAT_RESULT);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWrapper.get() == null) {
                Log.e(TAG, "handleMessage, mWrapper.get() == null");
                return;
            }
            if (msg.what == WHAT_RESULT) {
                long startTime = SystemClock.uptimeMillis();
                mWrapper.get().onResult();
                long deltaTime = SystemClock.uptimeMillis() - startTime;
                Log.i(TAG, String.format(Locale.US, "WHAT_RESULT deltaTime=%d", deltaTime));
                // Time spent in the callback is subtracted from the period: a 33 ms period with a
                // 10 ms callback schedules the next message after 23 ms. If the callback runs
                // longer than the period, the next message fires at once.
                long time = mFrameTime - deltaTime;
                if (time < 0) {
                    Log.e(TAG, String.format(Locale.US, "time is invalid. time=%d", time));
                    time = 0;
                }
                sendEmptyMessageDelayed(WHAT_RESULT, time);
            }
        }
    }
}
