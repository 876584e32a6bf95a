package com.dallevex.ai.model;

/** a point of the detect result, in image pixels. */
public class HYPoint {
    float x;
    float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
