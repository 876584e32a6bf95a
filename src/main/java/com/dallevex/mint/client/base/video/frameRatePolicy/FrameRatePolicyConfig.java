package com.dallevex.mint.client.base.video.frameRatePolicy;

public class FrameRatePolicyConfig {
    /** Frames per second to deliver. */
    public int frameRate;

    public FrameRatePolicyConfig(int frameRate) {
        this.frameRate = frameRate;
    }
}
