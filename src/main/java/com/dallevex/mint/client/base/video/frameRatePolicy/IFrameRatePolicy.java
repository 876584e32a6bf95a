/*
 * Lifecycle shared by the frame rate policies: start, put frames, update the rate, stop, and
 * receive paced frames through Listener.
 */
package com.dallevex.mint.client.base.video.frameRatePolicy;

import com.dallevex.mint.common.data.FrameData;

public interface IFrameRatePolicy {

    void start(FrameRatePolicyConfig config);

    void update(FrameRatePolicyConfig config);

    void stop();

    void put(FrameData frameData);

    void setListener(Listener listener);

    interface Listener {
        void onFrameRatePolicyResult(FrameData frameData);
    }
}
