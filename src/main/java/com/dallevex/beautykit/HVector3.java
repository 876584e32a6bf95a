/*
 * A 3D vector set only through its constructor; the empty constructor leaves x, y and z at 0.
 */
package com.dallevex.beautykit;

public class HVector3 {

    private float x;
    private float y;
    private float z;

    public HVector3() {
    }

    public HVector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
