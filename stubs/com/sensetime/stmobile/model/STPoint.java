// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): a detected point.
package com.sensetime.stmobile.model;

public class STPoint {
    private float x;
    private float y;

    public STPoint(float x, float y) {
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
