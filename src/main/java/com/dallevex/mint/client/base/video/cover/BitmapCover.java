/*
 * Shows a Bitmap as an overlay on video frames. updateData loads the bitmap into a GL texture
 * through OpenGlUtils.loadTexture and stores the placement rect and show mask, and draw blends
 * that texture into a sub-viewport of the target frame. A null or recycled bitmap deletes the
 * texture, which makes isEmpty true and draw a no-op until a valid bitmap arrives.
 */
package com.dallevex.mint.client.base.video.cover;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * Cover显示Bitmap的内容
 */
public class BitmapCover extends IVideoCover {
    private static final String TAG = "BitmapCover";

    private int mTextureId = -1;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;
    private RectF mRectF = new RectF();
    /**
     * Bit mask tested against draw's encodeOrPreview argument; the cover is drawn only for targets
     * whose bit is set.
     */
    private int mShowType = 2;

    @Override
    public void updateData(CoverData coverData) {
        if (!(coverData instanceof BitmapCoverData)) {
            L.error(TAG, "updateData, coverData is not a BitmapCoverData.");
            return;
        }
        mShowType = coverData.showType;
        mRectF = coverData.rect;
        long start = SystemClock.uptimeMillis();
        Bitmap bitmap = ((BitmapCoverData) coverData).bitmap;
        boolean isValid = bitmap != null && !bitmap.isRecycled();
        if (isValid) {
            // A bitmap of the current size passes the existing id to loadTexture; a size change,
            // including the first bitmap when the stored size is 0x0, deletes the old texture and
            // passes -1 instead.
            if(bitmap.getWidth() == mTextureWidth && bitmap.getHeight() == mTextureHeight){
                mTextureId = OpenGlUtils.loadTexture(bitmap, mTextureId, false);
            }else{
                destroyTextureId();
                mTextureId = OpenGlUtils.loadTexture(bitmap, -1, false);
            }
            mTextureWidth = bitmap.getWidth();
            mTextureHeight = bitmap.getHeight();
        }else{
            destroyTextureId();
        }
        long end = SystemClock.uptimeMillis();
        Log.d(TAG, "updateData, draw time=" + (end - start));
    }

    private void destroyTextureId() {
        if (mTextureId != -1) {
            mTextureId = GlHelper.deleteTexture(mTextureId);
            mTextureWidth = 0;
            mTextureHeight = 0;
        }
    }

    @Override
    public boolean isEmpty() {
        return mTextureId == -1;
    }

    @Override
    public void draw(FullFrameRect fullFrameTex, FullFrameRect fullFrameTexOES, int videoWidth, int videoHeight, int encodeOrPreview) {
        if (isEmpty()) {
            return;
        }
        if ((mShowType & encodeOrPreview) == 0) {
            return;
        }
        // The rect holds fractions of the frame, e.g. left 0.1, top 0.2, right 0.5, bottom 0.6 on
        // 1280x720 gives viewport x 128, y 144, width 640-128=512, height 432-144=288.
        int left = (int) (videoWidth * mRectF.left);
        int top = (int) (videoHeight * mRectF.top);
        int width = (int) (videoWidth * mRectF.right) - left;
        int height = (int) (videoHeight * mRectF.bottom) - top;
        GLES20.glViewport(left, top, width, height);
        fullFrameTex.drawFrameWithBlend(mTextureId, GlHelper.Y_FLIP_TRANSFORM, -1);
    }

    @Override
    public void release() {
        destroyTextureId();
    }
}
