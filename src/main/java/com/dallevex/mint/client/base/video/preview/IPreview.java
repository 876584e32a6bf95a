package com.dallevex.mint.client.base.video.preview;

import android.graphics.Bitmap;

import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.draw.DrawData;

/**
 * Shows the local video in a window. All calls run on the video GL thread.
 */
public abstract class IPreview {

    public abstract void start(PreviewConfig config);

    public abstract void stop();

    /** Draws one frame into the window. */
    public abstract void put(FrameData data);

    /** What is drawn besides the frame itself: link and beauty layers. */
    public abstract void updateDrawData(DrawData drawData);

    public abstract DrawData drawData();

    public abstract void updateSize(int windowWidth, int windowHeight);

    /** The colour and optional picture shown behind the frame. */
    public abstract void setRenderBg(int color, Bitmap bitmap);

    public abstract void setRenderAlpha(float alpha);
}
