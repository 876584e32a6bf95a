package com.dallevex.HYHumanAction.DetectInfo;

/**
 * One 2D key point in image pixels.
 */
public class HYPoint2f {

    public float x;
    public float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
