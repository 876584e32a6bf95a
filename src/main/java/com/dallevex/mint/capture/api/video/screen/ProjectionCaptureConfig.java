/*
 * Bundles the settings for a screen-projection capture: the inherited context, size, frame rate
 * and draw helpers, plus a density value and an Intent of result data, both fixed at construction.
 */
package com.dallevex.mint.capture.api.video.screen;

import android.content.Context;
import android.content.Intent;

import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.common.gles.FullFrameRect;

public class ProjectionCaptureConfig extends IVideoCapture.VideoCaptureConfig{
    public final int dpi;
    public final Intent resultData;
    public ProjectionCaptureConfig(Context context, FullFrameRect drawOES, FullFrameRect draw2d,
                                    int width, int height, int fps, int dpi, Intent resultData) {
        // The base constructor takes fps before the two draw helpers, unlike this constructor's
        // own parameter order.
        super(context, width, height, fps, drawOES, draw2d);
        this.dpi = dpi;
        this.resultData = resultData;
    }
}
