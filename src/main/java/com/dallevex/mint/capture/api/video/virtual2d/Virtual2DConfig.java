/*
 * Carries the settings for a virtual 2D capture: the base size, frame rate and draw helpers, plus
 * a mode index, hair colour index, background key and a hair flag. All are public and mutable
 * after construction.
 */
package com.dallevex.mint.capture.api.video.virtual2d;

import android.content.Context;

import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.common.gles.FullFrameRect;

public class Virtual2DConfig extends IVideoCapture.VideoCaptureConfig {

    public int modeIndex;
    public int hairColorIndex;
    public String bgKey;
    public boolean mVirtualHairHasMore;
    public Virtual2DConfig(Context context, int width, int height, FullFrameRect drawOES, FullFrameRect draw2d,
                   int fps, int modeIndex, String bgKey, boolean mVirtualHairHasMore, int hairColorIndex) {
        // The base constructor takes fps before the draw helpers, while this constructor takes the
        // helpers first and fps after them.
        super(context, width, height, fps, drawOES, draw2d);

        this.modeIndex = modeIndex;
        this.bgKey = bgKey;
        this.mVirtualHairHasMore = mVirtualHairHasMore;
        this.hairColorIndex = hairColorIndex;

    }
}
