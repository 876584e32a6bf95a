/*
 * Draws one texture into putRect of the output and samples only the cropRect region through a
 * texture-coordinate buffer. setTexture stores the id and target and, on its first call, builds
 * that buffer from the crop and the texture size. draw sets the viewport to putRect and picks the
 * drawer by texture target.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gpuImage.util.GlHelper;

import java.nio.FloatBuffer;

//TextureDraw 仅绘制自己的纹理
public class TextureDraw extends IDraw {
    private final static String TAG = "TextureDraw";
    protected int mTextureId = -1;
    protected int mTextureTarget = GLES20.GL_TEXTURE_2D;
    private FloatBuffer mTextureBuffer;

    public TextureDraw(int outputWidth, int outputHeight, Rect putRect, Rect cropRect) {
        super(outputWidth, outputHeight, putRect, cropRect);
    }

    public TextureDraw(IDraw copy) {
        super(copy);

    }

    public void setTexture(int textureId, int textureTarget, int textureWidth, int textureHeight) {
        mTextureId = textureId;
        mTextureTarget = textureTarget;

        // Built once; later calls with a different texture size keep the first buffer.
        if (mTextureBuffer == null) {
            mTextureBuffer = GlHelper.textureBuffer4BottomLeft(mCropRect, textureWidth, textureHeight);
        }
    }

    @Override
    public void draw(FullFrameRect drawer, FullFrameRect drawerExt, float[] transform) {
        if (mTextureId == -1) {
            Log.d(TAG, "mTextureId is invalid.");
            return;
        }
        // The viewport is set before the drawer check, so it stays changed even when nothing is
        // drawn.
        GLES20.glViewport(mPutRect.left, mOutputHeight - mPutRect.bottom, mPutRect.width(), mPutRect.height());

        if (mTextureTarget == GLES20.GL_TEXTURE_2D) {
            drawer = drawerExt;
        }

        if (drawer == null) {
            L.error(TAG, "draw, drawer is null.");
            return;
        }
        drawer.drawFrame(mTextureId, mTextureBuffer, transform, -1);
    }

    @Override
    public boolean isEmpty() {
        return mTextureId == -1;
    }

    @Override
    public void stop() {

    }


}
