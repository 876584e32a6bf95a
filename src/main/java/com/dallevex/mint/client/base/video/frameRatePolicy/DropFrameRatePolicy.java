/*
 * Thins an incoming frame stream toward a target rate by dropping one frame in every
 * mFrameInterval. The remaining frames go to the listener synchronously from put. The interval is
 * computed once in start; update and stop do nothing.
 */
package com.dallevex.mint.client.base.video.frameRatePolicy;

import com.dallevex.mint.common.data.FrameData;

public class DropFrameRatePolicy implements IFrameRatePolicy {
    public static final String TAG = "DropFrameRatePolicy";
    private Listener mListener;
    private int mFrameInterval; // 每 mFrameInterval 帧丢弃一帧，0 表示不丢帧
    private int mFrameCount;

    @Override
    public void start(FrameRatePolicyConfig config) {
        // Other config types are ignored, leaving the previous interval in place (0 at first,
        // which passes every frame).
        if (!(config instanceof DropFrameRatePolicyConfig)) {
            return;
        }
        DropFrameRatePolicyConfig dropFrameRatePolicyConfig = (DropFrameRatePolicyConfig) config;
        if ((dropFrameRatePolicyConfig.inputFrameRate - dropFrameRatePolicyConfig.frameRate) <= 0) {
            mFrameInterval = 0;
        } else {
            // Dropping one frame in every in/(in - out) leaves about the target rate: 30 in and 20
            // out give 3, so frames 1 and 2 pass and frame 3 is dropped. The floor of 2 limits
            // dropping to every other frame, so 30 in and 10 out yields 15 fps rather than 10.
            mFrameInterval = dropFrameRatePolicyConfig.inputFrameRate / (dropFrameRatePolicyConfig.inputFrameRate - dropFrameRatePolicyConfig.frameRate);
            mFrameInterval = Math.max(mFrameInterval, 2);
        }
    }

    @Override
    public void update(FrameRatePolicyConfig config) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void put(FrameData frameData) {
        mFrameCount++;
        // The counter resets on each dropped frame, which keeps the drop pattern periodic.
        if (mFrameInterval != 0 && mFrameCount >= mFrameInterval) {
            mFrameCount = 0;
        } else if (mListener != null) {
            mListener.onFrameRatePolicyResult(frameData);
        }
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }
}
