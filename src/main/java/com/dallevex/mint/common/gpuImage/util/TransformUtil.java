package com.dallevex.mint.common.gpuImage.util;

import android.opengl.Matrix;

/**
 * Texture matrices (4x4, column major) that mirror texture coordinates. Each call returns a new
 * array.
 */
public class TransformUtil {

    private TransformUtil() {
    }

    /** s becomes 1 - s. */
    public static float[] createXFlipTransform() {
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        transform[0] = -1.0f;
        transform[12] = 1.0f;
        return transform;
    }

    /** t becomes 1 - t. */
    public static float[] createYFlipTransform() {
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        transform[5] = -1.0f;
        transform[13] = 1.0f;
        return transform;
    }

    /** Both s and t are mirrored. */
    public static float[] createXYFlipTransform() {
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        transform[0] = -1.0f;
        transform[12] = 1.0f;
        transform[5] = -1.0f;
        transform[13] = 1.0f;
        return transform;
    }
}
