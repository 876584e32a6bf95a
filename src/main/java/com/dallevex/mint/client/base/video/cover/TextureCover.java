/*
 * Shows an existing GL texture, supplied through TextureCoverData, as an overlay. updateData
 * adopts the id and size from the data without uploading anything, and draw blends that texture
 * into a viewport scaled from the rect using the non-OES FullFrameRect. When the data reports
 * itself invalid, the held texture is deleted and the cover becomes empty.
 */
package com.dallevex.mint.client.base.video.cover;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

/**
 * Cover显示纹理的内容
 */
public class TextureCover extends IVideoCover {
    private static final String TAG = "TextureCover";

    private int mTextureId = -1;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;
    private RectF mRectF = new RectF();
    private int mShowType = 2;
    /**
     * Texture matrix used by draw; the constructor copies the identity values into this
     * per-instance array, so the shared GlUtil.IDENTITY_MATRIX is not the array handed to drawing.
     */
    float[] matrix = new float[16];

    public TextureCover(){
        System.arraycopy(GlUtil.IDENTITY_MATRIX, 0, matrix, 0,  GlUtil.IDENTITY_MATRIX.length);
    }

    @Override
    public void updateData(CoverData coverData) {
        if (!(coverData instanceof TextureCoverData)) {
            L.error(TAG, "updateData, coverData is not a BitmapCoverData.");
            return;
        }
        mShowType = coverData.showType;
        mRectF = coverData.rect;
        long start = SystemClock.uptimeMillis();
        TextureCoverData textureCoverData = ((TextureCoverData) coverData);
        boolean isValid = textureCoverData.isValid();
        if (isValid) {
            // The id is stored as given: a later valid update overwrites it without deleting the
            // previous texture, while an invalid update deletes the one currently held.
            mTextureId = textureCoverData.mTextureId;
            mTextureWidth = textureCoverData.mTextureWidth;
            mTextureHeight = textureCoverData.mTextureHeight;
        } else {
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
        // Example: with the default show mask 2, a call with encodeOrPreview 1 is skipped, and one
        // with 2 or 3 draws.
        if ((mShowType & encodeOrPreview) == 0) {
            return;
        }
        int left = (int) (videoWidth * mRectF.left);
        int top = (int) (videoHeight * mRectF.top);
        int width = (int) (videoWidth * mRectF.right) - left;
        int height = (int) (videoHeight * mRectF.bottom) - top;
        GLES20.glViewport(left, top, width, height);
        fullFrameTex.drawFrameWithBlend(mTextureId, matrix, -1);
    }

    @Override
    public void release() {
        destroyTextureId();
    }
}
