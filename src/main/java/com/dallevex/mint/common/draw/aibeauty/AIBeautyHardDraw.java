/*
 * Draws a GPU texture handed in through setData into this draw's put rectangle of the output,
 * optionally mirrored left to right. setData stores the texture id, and when the frame or crop
 * size changes it recomputes crop texture coordinates; on every call it passes the texture size
 * and crop to a MultiDrawHelper. draw sets the viewport to the put rectangle and lets the helper
 * render the texture into each of its draw rectangles. stop clears the texture id, so draw logs
 * and returns until setData supplies another one. Draw rectangles start as the single put
 * rectangle and can be replaced or reset.
 */
package com.dallevex.mint.common.draw.aibeauty;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.draw.IDraw;
import com.dallevex.mint.common.draw.MultiDrawHelper;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gpuImage.util.GlHelper;
import com.dallevex.mint.common.gpuImage.util.TransformUtil;

import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.List;

public class AIBeautyHardDraw extends IDraw {
    private static final String TAG = "AIBeautyHardDraw";
    /**
     * Horizontal flip shared by all instances; it is multiplied onto the current transform only
     * when mirroring.
     */
    private static final float[] sMirrorTransform = TransformUtil.createXFlipTransform();

    private FloatBuffer mTextureBuffer;
    /**
     * Defaults to a vertical flip; setTransform swaps in the caller's array itself, so later edits
     * to that array show up at draw time.
     */
    private float[] mTransform = TransformUtil.createYFlipTransform();
    /**
     * -1 marks "no texture"; draw, stop and isEmpty all rely on this sentinel.
     */
    private int mHardTextureId = -1;
    /**
     * Frame and crop sizes from the last setData, kept only to detect size changes.
     */
    private int mWidth, mHeight, mCropWidth, mCropHeight;
    /**
     * Scratch matrix reused on each mirrored draw, so no array is allocated per frame.
     */
    private final float[] mFinalTransform = new float[16];
    private final boolean isMirror;
    @NonNull
    private final MultiDrawHelper mDrawHelper = new MultiDrawHelper();

    public AIBeautyHardDraw(final int outputWidth, final int outputHeight, final Rect putRect, final Rect cropRect, boolean isMirror) {
        super(outputWidth, outputHeight, putRect, cropRect);
        this.isMirror = isMirror;
        Matrix.setIdentityM(mFinalTransform, 0);
        // Until setDrawRects is called, the helper draws into the put rectangle alone.
        mDrawHelper.setDrawRects(Collections.singletonList(putRect), putRect);
    }

    public AIBeautyHardDraw(final IDraw draw, final boolean isMirror) {
        super(draw);
        this.isMirror = isMirror;
        Matrix.setIdentityM(mFinalTransform, 0);
        mDrawHelper.setDrawRects(Collections.singletonList(draw.putRect()), draw.putRect());
    }

    public void setTransform(final float[] transform) {
        mTransform = transform;
    }

    @Override
    public void draw(FullFrameRect fullFrameRectAll, FullFrameRect drawExt_b, float[] texMatrix) {
        if (mHardTextureId == -1) {
            L.error(TAG, "draw, has no data");
            return;
        }

        // GL viewports count y from the bottom while Rect counts from the top, so y is output
        // height minus bottom; e.g. output 720 and put bottom 700 give y 20.
        GLES20.glViewport(mPutRect.left, mOutputHeight - mPutRect.bottom,
                mPutRect.width(), mPutRect.height());
        if (fullFrameRectAll == null) {
            L.error(TAG, "draw, drawExt is null.");
            return;
        }

        float[] curTransform = mTransform;
        if (isMirror) {
            // Recomputed every frame as mirror × transform, so a later setTransform still takes
            // effect while mirrored.
            Matrix.multiplyMM(mFinalTransform, 0, sMirrorTransform, 0, mTransform, 0);
            curTransform = mFinalTransform;
        }
        mDrawHelper.draw(fullFrameRectAll, curTransform, mHardTextureId);
    }

    @Override
    public void stop() {
        mHardTextureId = -1;
    }

    public void setData(Object data) {
        if (!(data instanceof AIBeautyHardData)) {
            L.error(TAG, "draw data type is not correct");
            return;
        }
        Rect cropRect = cropRect();
        AIBeautyHardData hardData = (AIBeautyHardData) data;
        // The id is replaced on every call, even when no size changed.
        mHardTextureId = hardData.textureId;

        // E.g. a repeat of a 1280x720 frame with the same crop gives false, and the previous
        // coordinates are kept.
        boolean updateTextureBuffer = mWidth != hardData.width ||
                mHeight != hardData.height ||
                mCropWidth != hardData.cropWidth ||
                mCropHeight != hardData.cropHeight;
        if (updateTextureBuffer) {
            mWidth = hardData.width;
            mHeight = hardData.height;
            mCropWidth = hardData.cropWidth;
            mCropHeight = hardData.cropHeight;
            // A configured crop rect takes precedence over the crop size carried by the frame.
            if (cropRect != null) {
                mTextureBuffer = GlHelper.textureBuffer4BottomLeft(cropRect, hardData.width, hardData.height);
            } else {
                // Without a configured crop, coordinates are built only when the frame's crop size
                // differs from its full size.
                boolean isCropTexBuffer = hardData.width != hardData.cropWidth || hardData.height != hardData.cropHeight;
                if (isCropTexBuffer) {
                    // The crop is anchored at the origin; e.g. a 1280x720 frame with crop 1280x704
                    // gives Rect(0, 0, 1280, 704).
                    cropRect = new Rect(0, 0, hardData.cropWidth, hardData.cropHeight);
                    mTextureBuffer = GlHelper.textureBuffer4BottomLeft(cropRect, hardData.width, hardData.height);
                }
            }
        }
        // Called on every frame, with the configured crop, the derived origin crop, or null when
        // neither applies.
        mDrawHelper.updateTextureSize(hardData.width, hardData.height, mPutRect, cropRect);
    }

    @Override
    public boolean isEmpty() {
        return mHardTextureId == -1;
    }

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
