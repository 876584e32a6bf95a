/*
 * Draws a GPU texture handed in through setData into the put rectangle, and falls back to a
 * default bitmap while no texture is set. setData stores the texture id and, when the frame or
 * crop size changes, rebuilds texture coordinates from the configured crop rect or from a crop
 * anchored at the origin. draw then renders the bitmap, or renders the texture with one
 * FullFrameRect call using the configured transform, or, when more than one draw rectangle was
 * set, hands it to a MultiDrawHelper with a fixed Y flip. The helper is created only by
 * setDrawRects, so multi-region drawing stays off until that call.
 */
package com.dallevex.mint.common.draw.link;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.draw.BitmapDraw;
import com.dallevex.mint.common.draw.IDraw;
import com.dallevex.mint.common.draw.MultiDrawHelper;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.nio.FloatBuffer;
import java.util.List;

public class LinkHardDraw extends IDraw {
    private static final String TAG = "LinkHardDraw";

    /**
     * Created on the first non-null setDefaultBitmap; stopped and dropped on a null bitmap or on
     * stop.
     */
    private BitmapDraw mDefaultDraw;
    private FloatBuffer mTextureBuffer;
    /**
     * -1 marks "no texture", as checked by isEmpty.
     */
    private int mHardTextureId = -1;
    /**
     * Sizes from the last setData; isValidCrop compares the configured crop against these.
     */
    private int mLinkWidth = 0;
    private int mLinkHeight = 0;
    private int mCropWidth = 0;
    private int mCropHeight = 0;
    /**
     * Used only on the single-region path; multi-region drawing ignores it.
     */
    protected float[] mTransform = GlUtil.IDENTITY_MATRIX;

    /**
     * Reused origin-anchored crop for frames whose crop size differs from their full size when no
     * crop rect is configured.
     */
    private Rect mMemoryFillCropRect;
    @Nullable
    private MultiDrawHelper mDrawHelper;

    public LinkHardDraw(final long id, final int outputWidth, final int outputHeight, final Rect putRect, final Rect cropRect) {
        super(id, outputWidth, outputHeight, putRect, cropRect);
    }

    public LinkHardDraw(final IDraw draw) {
        super(draw);
    }

    /**
     * 外部设置默认图片
     */
    public void setDefaultBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (mDefaultDraw == null) {
                // Sized from this draw's output size and rectangles at the time it is first
                // created.
                mDefaultDraw = new BitmapDraw(outputWidth(), outputHeight(), putRect(), cropRect());
            }
            mDefaultDraw.setBitmap(bitmap);
        } else {
            releaseDefaultDraw();
        }
    }

    public void setTransform(final float[] transform) {
        mTransform = transform;
    }

    @Override
    public void draw(FullFrameRect fullFrameRectAll, FullFrameRect drawExt_b, float[] texMatrix) {
        if (mPutRect == null) {
            Log.e(TAG, "draw, mPutRect == null");
            return;
        }

        // The bitmap is shown only while there is no texture; with no texture and no bitmap,
        // nothing is drawn.
        if (isEmpty() && mDefaultDraw != null) {
            mDefaultDraw.draw(fullFrameRectAll, drawExt_b, texMatrix);
        } else if (!isEmpty()) {
            // Frames whose texture is smaller than the configured crop are skipped.
            if (!isValidCrop()) {
                Log.i(TAG, "draw: is not validData");
                return;
            }
            GLES20.glViewport(mPutRect.left, mOutputHeight - mPutRect.bottom,
                    mPutRect.width(), mPutRect.height());
            // 当使用多个绘制区域时
            // 使用MultiDrawHelper#draw处理，且传递Y_FLIP_TRANSFORM
            // 同时，不使用LinkHardDraw#setTransform设置的变换
            if (useMultiDraw()) {
                mDrawHelper.draw(fullFrameRectAll, GlHelper.Y_FLIP_TRANSFORM, mHardTextureId);
            } else {
                fullFrameRectAll.drawFrame(mHardTextureId, mTextureBuffer,
                        mTransform, -1);
            }
        }
    }

    public void setData(Object data) {
        if (!(data instanceof LinkHardData)) {
            L.error(TAG, "draw data type is not correct");
            return;
        }

        LinkHardData hardData = (LinkHardData) data;
        mHardTextureId = hardData.textureId;

        // E.g. width 1280 and crop width 1280, with height 720 and crop height 704, give true.
        boolean isCropTexBuffer = hardData.width != hardData.cropWidth
                || hardData.height != hardData.cropHeight;
        boolean isTextureSizeChange = mLinkWidth != hardData.width
                || mLinkHeight != hardData.height
                || mCropWidth != hardData.cropWidth
                || mCropHeight != hardData.cropHeight;

        if (isTextureSizeChange) {
            mLinkWidth = hardData.width;
            mLinkHeight = hardData.height;
            mCropWidth = hardData.cropWidth;
            mCropHeight = hardData.cropHeight;

            // A configured crop rect takes precedence over the frame's own crop size.
            if (mCropRect != null) {
                updateTextureBuffer();
            } else if (isCropTexBuffer) {
                // 通过mMemoryFillCropRect来避免临时变量的创建
                if (mMemoryFillCropRect == null) {
                    mMemoryFillCropRect = new Rect(0, 0, hardData.cropWidth, hardData.cropHeight);
                } else {
                    mMemoryFillCropRect.set(0, 0, hardData.cropWidth, hardData.cropHeight);
                }
                updateTextureBuffer();
            } else {
                // With no crop needed, the coordinate buffer is cleared.
                mTextureBuffer = null;
            }
        }
    }

    private void releaseDefaultDraw() {
        if (mDefaultDraw != null) {
            mDefaultDraw.stop();
            mDefaultDraw = null;
        }
    }

    @Override
    public void stop() {
        mHardTextureId = -1;
        releaseDefaultDraw();
        if (mMemoryFillCropRect != null) {
            mMemoryFillCropRect = null;
        }
    }

    private void updateTextureBuffer() {
        // When several regions are in use, only the helper receives the new size and
        // mTextureBuffer is left unchanged; the helper gets mCropRect, not the origin crop.
        if (useMultiDraw()) {
            mDrawHelper.updateTextureSize(mLinkWidth, mLinkHeight, mPutRect, mCropRect);
        } else if (mCropRect != null) {
            mTextureBuffer = GlHelper.textureBuffer4TopLeft(mCropRect, mLinkWidth, mLinkHeight);
        } else if (mMemoryFillCropRect != null) {
            mTextureBuffer = GlHelper.textureBuffer4TopLeft(mMemoryFillCropRect, mLinkWidth, mLinkHeight);
        }
    }

    /**
     * 判断是否使用多区域绘制
     */
    private boolean useMultiDraw() {
        // A single rectangle still uses the plain drawFrame path.
        return mDrawHelper != null && mDrawHelper.getDrawRects().size() > 1;
    }

    public void setDrawRects(@Nullable List<Rect> drawRects) {
        if (mDrawHelper == null) {
            mDrawHelper = new MultiDrawHelper();
        }
        // First use creates the helper, which enables the multi-region path once more than one
        // rectangle is given.
        mDrawHelper.setDrawRects(drawRects, mPutRect);
    }

    @Override
    public boolean isEmpty() {
        return mHardTextureId == -1;
    }

    /**
     * 获取当前裁剪区域的有效性 {@link LinkHardDraw#mCropRect}
     * @return 当mCropRect为null时，因为使用了MemoryFill，所以肯定有效
     *          否则按照宽高判断
     */
    public boolean isValidCrop() {
        // E.g. a 1280x720 crop on a 1280x704 texture is invalid, and draw returns without drawing.
        return mCropRect == null || (
                mCropRect.width() <= mLinkWidth
                        && mCropRect.height() <= mLinkHeight);
    }
}
