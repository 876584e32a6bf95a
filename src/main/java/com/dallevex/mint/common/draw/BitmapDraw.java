/*
 * Draws a Bitmap as a GL texture into the put rect of the output. setBitmap only records the
 * bitmap and drops the old texture. draw uploads the texture on demand, and the texture size
 * together with mCropRect decides the texture coordinates. stop frees the texture, and isEmpty
 * reports whether a usable bitmap is set.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.nio.FloatBuffer;

public class BitmapDraw extends IDraw {



    private static final String TAG = "BitmapDraw";

    private int mTextureId = -1;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    private Bitmap mBitmap;
    private FloatBuffer mTextureBuffer;
    private float[] mTransform = GlUtil.IDENTITY_MATRIX;

    public BitmapDraw(int outputWidth, int outputHeight, Rect putRect, Rect cropRect) {
        super(outputWidth, outputHeight, putRect, cropRect);
    }

    /**
     * Passing the same Bitmap object again does nothing, so changed pixels in that same bitmap are
     * not re-uploaded.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != mBitmap) {
            mBitmap = bitmap;
            mTextureId = GlHelper.deleteTexture(mTextureId);
        }
    }

    /**
     * Only stores the values. Texture coordinates for a new crop are rebuilt by
     * updateTextureBuffer or by the next texture load.
     */
    public void updateData(int outputWidth, int outputHeight, Rect putRect, Rect cropRect) {
        this.mOutputWidth = outputWidth;
        this.mOutputHeight = outputHeight;
        this.mPutRect = putRect;
        this.mCropRect = cropRect;
    }

    public void setTransform(float[] transform) {
        mTransform = transform;
    }

    public void updateTextureBuffer(Rect cropRect) {
        if (cropRect == null) {
            return;
        }
        // Without a loaded texture there is no size to map the crop rect against.
        if (mTextureWidth == 0 || mTextureHeight == 0) {
            return;
        }
        mTextureBuffer = GlHelper.textureBuffer4TopLeft(cropRect, mTextureWidth, mTextureHeight);
    }

    private void initTexture() {
        if (mBitmap == null || mBitmap.isRecycled()) {
            destroyTextureId();
            return;
        }

        // If the size matches the current texture, the upload goes into the existing id. A
        // different size frees the old texture and asks for a new one with -1.
        if (mBitmap.getWidth() == mTextureWidth && mBitmap.getHeight() == mTextureHeight) {
            mTextureId = OpenGlUtils.loadTexture(mBitmap, mTextureId, false);

        } else {
            destroyTextureId();
            mTextureId = OpenGlUtils.loadTexture(mBitmap, -1, false);
        }

        mTextureWidth = mBitmap.getWidth();
        mTextureHeight = mBitmap.getHeight();

        updateTextureBuffer(mCropRect);
    }

    private void destroyTextureId() {
        mTextureId = GlHelper.deleteTexture(mTextureId);
        mTextureWidth = 0;
        mTextureHeight = 0;
    }


    @Override
    public void draw(FullFrameRect drawer, FullFrameRect normal, float[] transform) {
        if (mTextureId == -1) {
            initTexture();
        }

        // The put rect is top-left based while the GL viewport counts from the bottom, hence the
        // flip. With output height 1280 and put rect (0, 100, 360, 740), the viewport is x 0, y
        // 540, 360 by 640.
        GLES20.glViewport(mPutRect.left, mOutputHeight - mPutRect.bottom, mPutRect.width(), mPutRect.height());
        if (normal == null) {
            L.error(TAG, "draw, draw2d is null.");
            return;
        }
        normal.drawFrame(mTextureId, mTextureBuffer, mTransform, -1);
    }

    @Override
    public void stop() {
        destroyTextureId();
    }

    @Override
    public boolean isEmpty() {
        return mBitmap == null || mBitmap.isRecycled();
    }


}
