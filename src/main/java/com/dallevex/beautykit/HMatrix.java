package com.dallevex.beautykit;

/**
 * A 3x3 matrix for 2D transforms, column major, read by native code.
 */
public class HMatrix {

    private float[] m = {1.f, 0.f, 0.f, 0.f, 1.f, 0.f, 0.f, 0.f, 1.f};

    public HMatrix() {
    }

    /**
     * Keeps the given array, which must hold 9 values.
     */
    public HMatrix(float[] m) {
        this.m = m;
    }

    public float[] getValues() {
        return m;
    }
}
