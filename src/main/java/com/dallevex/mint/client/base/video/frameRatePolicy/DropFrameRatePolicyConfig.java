package com.dallevex.mint.client.base.video.frameRatePolicy;

/**
 * For DropFrameRatePolicy: frames come in at inputFrameRate and go out at about frameRate.
 */
public class DropFrameRatePolicyConfig extends FrameRatePolicyConfig {
    public int inputFrameRate;

    public DropFrameRatePolicyConfig(int frameRate, int inputFrameRate) {
        super(frameRate);
        this.inputFrameRate = inputFrameRate;
    }
}
