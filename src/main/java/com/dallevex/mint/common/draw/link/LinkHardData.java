package com.dallevex.mint.common.draw.link;

/**
 * One decoded frame of a linked user, as a texture of the video's GL context. The holder is
 * reused: assign overwrites it with the next frame.
 */
public class LinkHardData {
    public int textureId;
    public int x;
    public int y;
    public int width;
    public int height;
    /** the part of the texture that holds the picture, from its top left */
    public int cropWidth;
    public int cropHeight;
    public String ext;

    public LinkHardData(int textureId, int x, int y, int width, int height, String ext) {
        assign(textureId, x, y, width, height, ext);
    }

    public void assign(int textureId, int x, int y, int width, int height, String ext) {
        this.textureId = textureId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cropWidth = width;
        this.cropHeight = height;
        this.ext = ext;
    }
}
