/*
 * Holds the output size and the two frame-drawing helpers that a surface receives in start;
 * SurfaceTextureImpl sizes its 2D target by width and height.
 */
package com.dallevex.mint.capture.api.video.surface;

import com.dallevex.mint.common.gles.FullFrameRect;

public class SurfaceConfig {

    public int width;
    public int height;

    public FullFrameRect drawExt;
    public FullFrameRect draw2d;

    public SurfaceConfig(int width, int height, FullFrameRect drawExt, FullFrameRect draw2d) {
        this.width = width;
        this.height = height;
        this.drawExt = drawExt;
        this.draw2d = draw2d;
    }

}
