package com.dallevex.mint.client.base.video.cover;

import android.graphics.RectF;

/**
 * A cover showing a 2D texture of the video's GL context. The cover takes over the texture and
 * deletes it when emptied.
 */
public class TextureCoverData extends CoverData {
    public int mTextureId = -1;
    public int mTextureWidth;
    public int mTextureHeight;

    public TextureCoverData(int textureId, int textureWidth, int textureHeight, int showType, RectF rect) {
        super(showType, rect);
        mTextureId = textureId;
        mTextureWidth = textureWidth;
        mTextureHeight = textureHeight;
    }

    public boolean isValid() {
        return mTextureId != -1 && mTextureWidth > 0 && mTextureHeight > 0;
    }
}
