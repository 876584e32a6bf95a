package com.dallevex.mint.client.base.video.dualcamera;

import com.dallevex.mint.common.gles.FullFrameRect;

/**
 * Config of DualCameraImageManager: the two camera pictures are combined into one texture of
 * encodeWidth x encodeHeight.
 */
public class DualCameraManagerConfig {
    public int encodeWidth;
    public int encodeHeight;
    public FullFrameRect drawExt;
    public FullFrameRect draw2d;

    public DualCameraManagerConfig(int encodeWidth, int encodeHeight, FullFrameRect drawExt, FullFrameRect draw2d) {
        this.encodeWidth = encodeWidth;
        this.encodeHeight = encodeHeight;
        this.drawExt = drawExt;
        this.draw2d = draw2d;
    }
}
