package com.dallevex.mint.capture.bitmap;

import android.content.Context;

import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.common.gles.FullFrameRect;

/**
 * Config of a BitmapCapture: the still picture is drawn at width x height, fps times a second.
 */
public class BitmapCaptureConfig extends IVideoCapture.VideoCaptureConfig {

    public BitmapCaptureConfig(Context context, int width, int height, int fps, FullFrameRect drawExt, FullFrameRect draw2d) {
        super(context, width, height, fps, drawExt, draw2d);
    }
}
