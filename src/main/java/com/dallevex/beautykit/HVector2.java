/*
 * A 2D vector whose x and y are set only by the constructor; the empty constructor leaves both at
 * 0.
 */
package com.dallevex.beautykit;

public class HVector2 {

    private float x;
    private float y;

    public HVector2() {
    }

    public HVector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
