/*
 * Mutable settings handed to a preview at start: what to draw, the two shaders to draw with, a
 * background color or bitmap, and the output alpha.
 */
package com.dallevex.mint.client.base.video.preview;

import android.graphics.Bitmap;

import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.common.gles.FullFrameRect;

/**
 * 预览配置
 */

public class PreviewConfig {
    /**
     * 绘制数据
     */
    public DrawData drawData;
    /**
     * 2D 扩展 shader
     */
    public FullFrameRect drawExt;
    /**
     * 2D 默认 shader
     */
    public FullFrameRect draw2d;

    /**
     * ARGB color int; SurfacePreview clears to transparent black instead of this color while
     * bgBitmap is set.
     */
    public int bgColor;
    public Bitmap bgBitmap;

    public float alpha = 1.0f;

    /**
     * Leaves bgColor at 0, bgBitmap null and alpha at its default of 1.
     */
    public PreviewConfig(DrawData drawData, FullFrameRect drawExt, FullFrameRect draw2d) {
        this.drawData = drawData;
        this.drawExt = drawExt;
        this.draw2d = draw2d;
    }

    public PreviewConfig(DrawData drawData, FullFrameRect drawExt, FullFrameRect draw2d, int bgColor, Bitmap bgBitmap, float alpha) {
        this.drawData = drawData;
        this.drawExt = drawExt;
        this.draw2d = draw2d;
        this.bgColor = bgColor;
        this.bgBitmap = bgBitmap;
        this.alpha = alpha;
    }
}
