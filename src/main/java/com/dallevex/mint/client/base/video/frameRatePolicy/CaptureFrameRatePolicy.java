/*
 * Passes each frame straight to the listener, so frames go out at the capture rate. start, update
 * and stop do nothing because no timing state is kept.
 */
package com.dallevex.mint.client.base.video.frameRatePolicy;

import com.dallevex.mint.common.data.FrameData;

/**
 * The capture sets the frame rate: every frame is handed on as it comes.
 */
public class CaptureFrameRatePolicy implements IFrameRatePolicy {
    public static final String TAG = "CaptureFrameRatePolicy";
    private Listener mListener;

    @Override
    public void start(FrameRatePolicyConfig config) {
    }

    @Override
    public void update(FrameRatePolicyConfig config) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void put(FrameData frameData) {
        // Copied once so the null check and the call use the same listener.
        Listener listener = mListener;
        if (listener != null) {
            listener.onFrameRatePolicyResult(frameData);
        }
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }
}
