package com.dallevex.mint.common.draw.aibeauty;

/**
 * One frame of the AI beauty layer, as a texture of the video's GL context. The holder is reused:
 * assign overwrites it with the next frame.
 */
public class AIBeautyHardData {
    public int textureId;
    public int x;
    public int y;
    public int width;
    public int height;
    /** the part of the texture that holds the picture, from its top left */
    public int cropWidth;
    public int cropHeight;

    public AIBeautyHardData(int textureId, int x, int y, int width, int height) {
        assign(textureId, x, y, width, height);
    }

    public void assign(int textureId, int x, int y, int width, int height) {
        this.textureId = textureId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cropWidth = width;
        this.cropHeight = height;
    }
}
