/*
 * Holds the settings for a video capture source in the virtual3d package, adding a decode-mode
 * flag and a default background to the shared capture configuration.
 */
package com.dallevex.mint.capture.api.video.virtual3d;

import android.content.Context;

import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.common.gles.FullFrameRect;

public class Virtual3DConfig extends IVideoCapture.VideoCaptureConfig {
    /**
     * The constructor always overwrites this with its hardDecode argument.
     */
    public boolean mHardDecode = false;
    public String defaultBkg;



    public Virtual3DConfig(Context context,int width, int height, boolean hardDecode, int texture, FullFrameRect fullFrameRect, FullFrameRect fullFrameRectOes) {
        super(context,width,height,texture,fullFrameRect,fullFrameRectOes);
        mHardDecode = hardDecode;
    }
}
