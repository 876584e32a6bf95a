package com.dallevex.beautykit;

/**
 * A 4x4 matrix, column major as in android.opengl.Matrix, read by native code.
 */
public class HBKMat4x4 {

    private float[] m = {1.f, 0.f, 0.f, 0.f, 0.f, 1.f, 0.f, 0.f, 0.f, 0.f, 1.f, 0.f, 0.f, 0.f, 0.f, 1.f};

    public HBKMat4x4() {
    }

    /**
     * Keeps the given array, which must hold 16 values.
     */
    public HBKMat4x4(float[] m) {
        this.m = m;
    }

    public float[] getValues() {
        return m;
    }
}
