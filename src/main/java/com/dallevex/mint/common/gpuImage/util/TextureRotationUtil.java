package com.dallevex.mint.common.gpuImage.util;

/**
 * Texture coordinates for a quad drawn as a triangle strip from top-left, top-right, bottom-left,
 * bottom-right, sampling an image uploaded from memory (first row on top).
 */
public class TextureRotationUtil {

    public static final float[] FULL_RECTANGLE_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private TextureRotationUtil() {
    }
}
