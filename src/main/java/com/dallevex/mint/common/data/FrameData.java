/*
 * Describes one frame held as a GL texture: texture id and target, frame buffer id, size,
 * transform matrix, timestamp and a VideoCollect reference. drawer picks the matching drawer for
 * the texture target.
 */
package com.dallevex.mint.common.data;

import android.opengl.GLES11Ext;

import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.common.gles.FullFrameRect;

public class FrameData {


    public int textureTarget;
    public int textureId;
    public int frameBufferId = -1;
    public int width;
    public int height;
    public float[] transform;
    public long timestamp;




    public FrameData() {
    }

    /**
     * Stores the transform array by reference; frameBufferId keeps its default of -1.
     */
    public FrameData(int textureId, int textureTarget, int width, int height, float[] transform, long timestamp) {
        this.textureId = textureId;
        this.textureTarget = textureTarget;
        this.width = width;
        this.height = height;
        this.transform = transform;
        this.timestamp = timestamp;
    }

    /**
     * Returns oes for GL_TEXTURE_EXTERNAL_OES textures and normal for every other target, so
     * callers need not check the target themselves.
     */
    public FullFrameRect drawer(FullFrameRect oes, FullFrameRect normal) {
        return textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES ? oes : normal;
    }

    public VideoCollect videoCollect;

}
