/*
 * Uploads planar YUV 4:2:0 frames into three one-byte-per-texel textures and draws them with its
 * own YUV program. setVideoBuffer copies the frame bytes and plane layout under mVideoObject and
 * recomputes texture coordinates. refreshData then creates or reuses the Y, U and V textures and
 * uploads each plane from its offset, and draw renders only once all three textures exist. Texture
 * coordinates come from cropRect; without one, they come from a rectangle that cuts off row
 * padding when the stride exceeds the width. With more than one draw rectangle set through
 * setDrawRects, drawing goes through a MultiDrawHelper instead of the single-quad path.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gles.Texture2dProgram;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class YUV420Draw extends IDraw {
    private static String TAG = "YUV420Draw";

    private FullFrameRect mFullFrameRect;

    protected int mYTextureId = -1;
    protected int mUTextureId = -1;
    protected int mVTextureId = -1;

    /**
     * Copy of the latest frame; setVideoBuffer writes it and refreshData reads it, both under
     * mVideoObject, while draw takes no lock.
     */
    private ByteBuffer mVideoBuffer = null;
    private final Object mVideoObject = new Object();
    /**
     * Stays true from any size change until refreshData has reallocated the textures.
     */
    private boolean mSizeChange = false;

    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Bytes per row of each plane; textures are created this wide, so row padding is uploaded too.
     */
    private int mYStrides = 0;
    private int mUStrides = 0;
    private int mVStrides = 0;
    private int mYOffset = 0;
    private int mUOffset = 0;
    private int mVOffset = 0;

    protected FloatBuffer mTextureBuffer;

    /**
     * Used only on the single-quad path; the multi-rect path uses GlHelper.Y_FLIP_TRANSFORM.
     */
    protected float[] mTransform = GlUtil.IDENTITY_MATRIX;

    @Nullable
    private MultiDrawHelper mDrawHelper;
    //填充的crop, 当yStrides比较大的时候，不需要每次新建rect，只需要更新下即可
    private Rect mMemoryFillCropRect;

    public YUV420Draw(long displayHandler, int outputWidth, int outputHeight, Rect putRect, Rect cropRect) {
        super(displayHandler, outputWidth, outputHeight, putRect, cropRect);
    }

    public YUV420Draw(IDraw copy) {
        super(copy);
    }

    public YUV420Draw() {
        // With no crop rectangle, isValidCrop always passes and texture coordinates come from the
        // padding rectangle, if any.
        this(0, 0, 0, null, null);
    }

    /**
     * Created lazily on the first draw that needs it; stop releases it and the next draw builds a
     * new one.
     */
    protected FullFrameRect getFullFrameRect() {
        if (mFullFrameRect == null) {
            mFullFrameRect = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_YUV));
        }
        return mFullFrameRect;
    }


    @Override
    public void draw(FullFrameRect drawer, FullFrameRect drawerExt, float[] transform) {
        if (mWidth == 0 || mHeight == 0 ) {
            return;
        }
        if (isEmpty()) {
            return;
        }

        // A crop wider than the Y stride or taller than the frame would reach past the uploaded
        // data, so the frame is skipped.
        if(!isValidCrop()){
            Log.i(TAG,"draw: is not validData");
            return;
        }
        if (useMultiDraw()) {
            mDrawHelper.draw(getFullFrameRect(), GlHelper.Y_FLIP_TRANSFORM, mYTextureId, mUTextureId, mVTextureId);
        } else {
            getFullFrameRect().drawYUVFrame(mYTextureId, mUTextureId, mVTextureId, mTransform, mTextureBuffer);
        }
    }

    @Override
    public void stop() {
        releaseTextureId();
        if (mFullFrameRect != null) {
            mFullFrameRect.release(true);
            mFullFrameRect = null;
        }
        if (mMemoryFillCropRect != null) {
            mMemoryFillCropRect = null;
        }
    }

    private void releaseTextureId() {
        if (mYTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mYTextureId}, 0);
            mYTextureId = -1;
        }
        if (mUTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mUTextureId}, 0);
            mUTextureId = -1;
        }
        if (mVTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mVTextureId}, 0);
            mVTextureId = -1;
        }
    }

    public void refreshData() {
        synchronized (mVideoObject) {
            if (mVideoBuffer == null) {
                return;
            }
            // A new size needs new textures, so the old ones are deleted and recreated below at
            // the new stride and height.
            if (mSizeChange) {
                releaseTextureId();
            }

            if (mYTextureId == -1) {
                mYTextureId = OpenGlUtils.createTexture(mYStrides, mHeight);
            }
            if (mUTextureId == -1) {
                // U and V textures are half the frame height; their width is their own stride.
                mUTextureId = OpenGlUtils.createTexture(mUStrides, mHeight / 2);
            }
            if (mVTextureId == -1) {
                mVTextureId = OpenGlUtils.createTexture(mVStrides, mHeight / 2);
            }

            // position() moves the shared buffer to each plane's start, so each upload reads from
            // that plane's offset.
            texImage2D(mYStrides, mHeight, mVideoBuffer.position(mYOffset), mYTextureId);
            texImage2D(mUStrides, mHeight / 2, mVideoBuffer.position(mUOffset), mUTextureId);
            texImage2D(mVStrides, mHeight / 2, mVideoBuffer.position(mVOffset), mVTextureId);
            mSizeChange = false;
        }
    }

    private void texImage2D(int w, int h, Buffer ptr, int textureId) {
        // After a size change the storage is reallocated with glTexImage2D; otherwise
        // glTexSubImage2D overwrites the existing storage of the same size.
        if (mSizeChange) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ptr);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, w, h, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ptr);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    public void setVideoBuffer(int width, int height, int planeNum, int[] strides, int[] offsets, byte[] data) {
        // Frames with fewer than three planes are ignored.
        if (planeNum < 3) {
            return;
        }
        synchronized (mVideoObject) {
            boolean sizeChange = mWidth != width || mHeight != height;
            // ORed with the old flag so that a change not yet consumed by refreshData is not lost
            // when another frame of the same size arrives.
            mSizeChange = mSizeChange || sizeChange;
            boolean yStridesChange = mYStrides != strides[0];
            boolean heightChange = mHeight != height;
            mHeight = height;
            mWidth = width;
            mYStrides = strides[0];
            mUStrides = strides[1];
            mVStrides = strides[2];
            mYOffset = offsets[0];
            mUOffset = offsets[1];
            mVOffset = offsets[2];

            // Rightmost column to keep, width - 1. Example: width 640 with Y stride 704 gives a
            // padding rectangle 0,0,639,height over a 704-wide texture, so the 64 padding bytes
            // per row are not shown.
            int matchYStrides = width - 1;
            if (sizeChange && mCropRect != null) {
                updateTextureBuffer();
            } else if (mYStrides > matchYStrides) {
                //下面代码减少textbuffer的创建 只有当填充区域、YStrides或高度改变的时候更新
                boolean fillMemory = mMemoryFillCropRect == null || (!(matchYStrides == mMemoryFillCropRect.right && height == mMemoryFillCropRect.bottom));
                if (fillMemory) {
                    if (mMemoryFillCropRect == null) {
                        mMemoryFillCropRect = new Rect(0, 0, matchYStrides, height);
                    } else {
                        mMemoryFillCropRect.set(0, 0, matchYStrides, height);
                    }
                }
                // The buffer is rebuilt only if the padding rectangle, the Y stride or the height
                // changed.
                if (fillMemory || yStridesChange || heightChange) {
                    updateTextureBuffer();
                }
            } else {
                // A stride below width - 1 keeps no texture buffer.
                mTextureBuffer = null;
            }
            // The direct buffer is reallocated only when the frame length changes; otherwise it is
            // overwritten from position 0.
            if (mVideoBuffer == null || mVideoBuffer.capacity() != data.length) {
                mVideoBuffer = ByteBuffer.allocateDirect(data.length);
                mVideoBuffer.order(ByteOrder.nativeOrder());
            }
            mVideoBuffer.position(0);
            mVideoBuffer.put(data, 0, data.length);
        }
    }

    private void updateTextureBuffer() {
        if (useMultiDraw()) {
            // Multi-rect drawing takes the Y stride as the texture width, the same as the
            // single-quad path.
            mDrawHelper.updateTextureSize(mYStrides, mHeight, mPutRect, mCropRect);
        } else {
            if (mCropRect != null) {
                // cropRect takes priority over the padding rectangle.
                mTextureBuffer = GlHelper.textureBuffer4TopLeft(mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.bottom, mYStrides, mHeight);
            } else if(mMemoryFillCropRect != null){
                mTextureBuffer = GlHelper.textureBuffer4TopLeft(mMemoryFillCropRect, mYStrides, mHeight);
            }
        }
    }

    private boolean useMultiDraw() {
        // A single rectangle uses the plain single-quad path even when the helper exists.
        return mDrawHelper != null && mDrawHelper.getDrawRects().size() > 1;
    }

    public void setDrawRects(@Nullable List<Rect> putRects) {
        if (mDrawHelper == null) {
            mDrawHelper = new MultiDrawHelper();
        }

        mDrawHelper.setDrawRects(putRects, mPutRect);
    }

    @Override
    public boolean isEmpty() {
        // Any missing plane texture means no frame has been uploaded by refreshData since creation
        // or the last stop.
        return mYTextureId == -1 || mUTextureId == -1 || mVTextureId == -1;
    }

    public boolean isValidCrop(){
        // A null crop always passes.
        return  mCropRect == null || (mCropRect.width() <= mYStrides && mCropRect.height() <= mHeight);
    }

}
