package com.dallevex.mint.common.gpuImage.util;

/**
 * Texture coordinates for the full rectangle drawn as a triangle strip from bottom-left,
 * bottom-right, top-left, top-right, sampling an image uploaded from memory (its first row at
 * t = 0), so that the image comes out upright.
 */
public class TextureRotationUtil {

    public static final float[] FULL_RECTANGLE_TEX_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    private TextureRotationUtil() {
    }
}
