/*
 * Draws its single texture with whatever viewport is current, with no crop or placement, and
 * reports empty until setTexture supplies an id other than -1.
 */
package com.dallevex.mint.common.draw;

import android.opengl.GLES20;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;

//TextureDraw 仅绘制自己的纹理
public class OnlySelfTextureDraw extends IDraw {
    private final static String TAG = "TextureDraw";
    /**
     * -1 means no texture: draw returns early and isEmpty is true.
     */
    private int mTextureId = -1;
    private int mTextureTarget = GLES20.GL_TEXTURE_2D;

    public OnlySelfTextureDraw(int outputWidth, int outputHeight ) {
        super(outputWidth, outputHeight, null, null);
    }


    public void setTexture(int textureId, int textureTarget) {
        mTextureId = textureId;
        mTextureTarget = textureTarget;
    }

    @Override
    public void draw(FullFrameRect drawer, FullFrameRect drawerExt, float[] transform) {
        if (mTextureId == -1) {
            Log.d(TAG, "mTextureId is invalid.");
            return;
        }
        // For GL_TEXTURE_2D the second drawer is used; any other target keeps the first.
        if (mTextureTarget == GLES20.GL_TEXTURE_2D) {
            drawer = drawerExt;
        }

        if (drawer == null) {
            L.error(TAG, "draw, drawer is null.");
            return;
        }
        drawer.drawFrame(mTextureId, transform, -1);
    }

    @Override
    public boolean isEmpty() {
        return mTextureId == -1;
    }

    @Override
    public void stop() {

    }


}
