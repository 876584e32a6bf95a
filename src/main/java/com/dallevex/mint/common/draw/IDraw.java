/*
 * Base of every drawable layer. It holds an id, the output size, the rect to place content in, the
 * crop rect and an enable flag. Subclasses implement draw, stop and isEmpty.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Rect;

import com.dallevex.mint.common.gles.FullFrameRect;

public abstract class IDraw {

    protected long mId;

    protected int mOutputWidth;
    protected int mOutputHeight;

    protected Rect mPutRect;
    protected Rect mCropRect;


    /**
     * Defaults to true; DrawData.draw skips layers set to false.
     */
    protected boolean enable = true;

    /**
     * Leaves mId at 0.
     */
    public IDraw(int outputWidth, int outputHeight, Rect putRect, Rect cropRect) {
        this.mOutputWidth = outputWidth;
        this.mOutputHeight = outputHeight;
        this.mPutRect = putRect;
        this.mCropRect = cropRect;
    }

    public IDraw(long id, int outputWidth, int outputHeight, Rect putRect, Rect cropRect) {
        this.mId = id;
        this.mOutputWidth = outputWidth;
        this.mOutputHeight = outputHeight;
        this.mPutRect = putRect;
        this.mCropRect = cropRect;
    }


    /**
     * Shares the size and the two Rect objects by reference but not mId or enable, so the copy has
     * id 0 and starts enabled.
     */
    public IDraw(IDraw draw) {
        this(draw.mOutputWidth, draw.mOutputHeight, draw.mPutRect, draw.mCropRect);
    }


    public long getId() {
        return mId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int outputWidth() {
        return mOutputWidth;
    }

    public int outputHeight() {
        return mOutputHeight;
    }

    public Rect putRect() {
        return mPutRect;
    }

    public Rect cropRect() {
        return mCropRect;
    }


    public abstract void draw(FullFrameRect drawer, FullFrameRect normal, float[] transform);

    public abstract void stop();


    public abstract boolean isEmpty();

}
