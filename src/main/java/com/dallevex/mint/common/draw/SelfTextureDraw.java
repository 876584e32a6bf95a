/*
 * Draws one texture into putRect of the output, cropped by cropRect, and hands the geometry to a
 * MultiDrawHelper. The helper starts with putRect as its only draw rectangle. setDrawRects can
 * split the output into several rectangles within putRect, and resetDrawRects goes back to the
 * single one. Nothing is drawn until setTexture is called, since it sets the id and lets the
 * helper build texture coordinates from the texture size.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;

import java.util.Collections;
import java.util.List;

//TextureDraw 仅绘制自己的纹理
public class SelfTextureDraw extends IDraw {
    private final static String TAG = "SelfTextureDraw";
    private int mTextureId = -1;
    private int mTextureTarget = GLES20.GL_TEXTURE_2D;

    @NonNull
    private final MultiDrawHelper mDrawHelper;

    public SelfTextureDraw(int outputWidth, int outputHeight, Rect putRect, Rect cropRect) {
        super(outputWidth, outputHeight, putRect, cropRect);
        mDrawHelper = new MultiDrawHelper();
        // Until setTexture supplies a size, the helper's texture coordinates cover the whole
        // texture.
        mDrawHelper.setDrawRects(Collections.singletonList(putRect), putRect);
    }

    public SelfTextureDraw(IDraw copy) {
        super(copy);
        mDrawHelper = new MultiDrawHelper();
        mDrawHelper.setDrawRects(Collections.singletonList(copy.putRect()), copy.putRect());
    }


    @Override
    public void draw(FullFrameRect drawer, FullFrameRect drawerExt, float[] transform) {
        if (mTextureId == -1) {
            Log.d(TAG, "draw, mTextureId is invalid.");
            return;
        }
        if (mTextureTarget == GLES20.GL_TEXTURE_2D) {
            drawer = drawerExt;
        }

        if (drawer == null) {
            L.error(TAG, "draw, drawer is null.");
            return;
        }

        // GL's viewport origin is bottom-left, so y is the output height minus putRect.bottom;
        // with height 720 and putRect 0,360,640,720 the viewport starts at y 0. The helper's
        // clip-space quads are relative to this viewport.
        GLES20.glViewport(mPutRect.left, mOutputHeight - mPutRect.bottom, mPutRect.width(), mPutRect.height());
        mDrawHelper.draw(drawer, transform, mTextureId);
    }

    @Override
    public boolean isEmpty() {
        return mTextureId == -1;
    }

    public void setTexture(int textureId, int textureTarget, int textureWidth, int textureHeight) {
        mTextureId = textureId;
        mTextureTarget = textureTarget;
        // The helper rebuilds texture coordinates only when width or height differ from the
        // previous call.
        mDrawHelper.updateTextureSize(textureWidth, textureHeight, mPutRect, mCropRect);
    }

    public void resetDrawRects() {
        mDrawHelper.setDrawRects(Collections.singletonList(mPutRect), mPutRect);
    }

    public void setDrawRects(@Nullable List<Rect> putRects) {
        mDrawHelper.setDrawRects(putRects, mPutRect);
    }

    @NonNull
    public List<Rect> getDrawRects() {
        return mDrawHelper.getDrawRects();
    }

    @Override
    public void stop() {

    }


}
