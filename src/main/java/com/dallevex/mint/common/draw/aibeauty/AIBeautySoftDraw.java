/*
 * Draws a planar YUV frame, uploaded by the YUV420Draw base class, into the put rectangle,
 * optionally mirrored left to right. setVideoBuffer first hands the planes to the base class, then
 * recomputes crop texture coordinates when the frame size changes and passes the size and crop to
 * a MultiDrawHelper. draw sets the viewport and lets the helper render the Y, U and V textures
 * into each draw rectangle. Nothing is drawn until a frame with nonzero width and height has been
 * received.
 */
package com.dallevex.mint.common.draw.aibeauty;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.mint.common.draw.IDraw;
import com.dallevex.mint.common.draw.MultiDrawHelper;
import com.dallevex.mint.common.draw.YUV420Draw;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gpuImage.util.GlHelper;
import com.dallevex.mint.common.gpuImage.util.TransformUtil;

import java.util.Collections;
import java.util.List;

public class AIBeautySoftDraw extends YUV420Draw {
    private static final String TAG = "AIBeautySoftDraw";
    private static final float[] sMirrorTransform = TransformUtil.createXFlipTransform();
    @NonNull
    private final MultiDrawHelper mDrawHelper = new MultiDrawHelper();
    private int mWidth, mHeight;
    private final float[] mFinalTransform = new float[16];
    private final boolean isMirror;

    public AIBeautySoftDraw(final int outputWidth, final int outputHeight, final Rect putRect, final Rect cropRect, boolean isMirror) {
        // The base class is given id 0.
        super(0L, outputWidth, outputHeight, putRect, cropRect);
        this.isMirror = isMirror;
        Matrix.setIdentityM(mFinalTransform, 0);
        // Only this constructor installs the Y-flip default; the copy constructor keeps whatever
        // transform the base class sets.
        mTransform = GlHelper.Y_FLIP_TRANSFORM;
        mDrawHelper.setDrawRects(Collections.singletonList(putRect), putRect);
    }

    public AIBeautySoftDraw(final IDraw draw, final boolean isMirror) {
        super(draw);
        this.isMirror = isMirror;
        Matrix.setIdentityM(mFinalTransform, 0);
        mDrawHelper.setDrawRects(Collections.singletonList(draw.putRect()), draw.putRect());
    }

    public void setTransform(final float[] transform) {
        mTransform = transform;
    }

    public void setVideoBuffer(AIBeautySoftData data) {
        // Unpacks the data holder into the overload below, which performs the upload and the size
        // bookkeeping.
        setVideoBuffer(data.width, data.height, data.arraySize, data.strides, data.offsets, data.data);
    }


    @Override
    public void draw(FullFrameRect fullFrameRectAll, FullFrameRect drawExt_b, float[] texMatrix) {
        if (mPutRect == null) {
            Log.e(TAG, "draw, mPutRect == null");
            return;
        }

        // Both stay zero until the first setVideoBuffer, so this skips drawing before any frame
        // has arrived.
        if(mWidth == 0 || mHeight== 0 ) {
            return;
        }

        // y is flipped because Rect counts from the top and GL counts from the bottom.
        GLES20.glViewport(mPutRect.left, mOutputHeight - mPutRect.bottom,
                mPutRect.width(), mPutRect.height());
        float[] curTransform = mTransform;
        if (isMirror) {
            Matrix.multiplyMM(mFinalTransform, 0, sMirrorTransform, 0, mTransform, 0);
            curTransform = mFinalTransform;
        }
        // The plane texture ids and the FullFrameRect come from the base class, not from the
        // arguments passed in.
        mDrawHelper.draw(getFullFrameRect(), curTransform, mYTextureId, mUTextureId, mVTextureId);
    }


    @Override
    public void setVideoBuffer(int width, int height, int arraySize, int[] strides, int[] offsets, byte[] buffer) {
        // The base upload runs first, so the texture ids are current before the helper is updated.
        super.setVideoBuffer(width, height, arraySize, strides, offsets, buffer);

        Rect cropRect = cropRect();
        // Only the frame size is compared, so the coordinates are not rebuilt for a crop change at
        // the same frame size.
        boolean updateTextureBuffer = width != mWidth || height != mHeight ;
        if (updateTextureBuffer) {
            mWidth = width;
            mHeight = height;
            if(cropRect != null){
                mTextureBuffer = GlHelper.textureBuffer4BottomLeft(cropRect, width, height);
            }else {
                // Without a crop rect the coordinate buffer is cleared.
                mTextureBuffer = null;
            }
        }

        // Runs on every frame, even when the size has not changed.
        mDrawHelper.updateTextureSize(width, height, mPutRect, cropRect);
    }

    @Override
    public void setDrawRects(@Nullable List<Rect> drawRects) {
        mDrawHelper.setDrawRects(drawRects, mPutRect);
    }

    public void resetDrawRects() {
        mDrawHelper.setDrawRects(Collections.singletonList(mPutRect), mPutRect);
    }

    @NonNull
    public List<Rect> getDrawRects() {
        return mDrawHelper.getDrawRects();
    }
}
