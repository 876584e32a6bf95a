/*
 * Maps a policy name to a new IFrameRatePolicy instance, falling back to CaptureFrameRatePolicy.
 */
package com.dallevex.mint.client.base.video.frameRatePolicy;

import android.text.TextUtils;

public class FrameRatePolicyFactory {

    public static IFrameRatePolicy createFrameRatePolicy(String kind) {
        // Null, empty and unknown names all fall back to the capture policy.
        if (TextUtils.isEmpty(kind)) {
            return new CaptureFrameRatePolicy();
        }
        switch (kind) {
            case "CaptureFrameRatePolicy":
                return new CaptureFrameRatePolicy();
            // These names match each class's TAG constant.
            case TimerFrameRatePolicy.TAG:
                return new TimerFrameRatePolicy();
            case HandlerFrameRatePolicy.TAG:
                return new HandlerFrameRatePolicy();
            default: {
                // 默认采集定帧率
                return new CaptureFrameRatePolicy();
            }
        }
    }
}
