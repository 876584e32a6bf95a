package com.dallevex.beautykit;

/**
 * The outline of a sprite as a polygon, filled by native code.
 */
public class HBoundingMask {

    private HVector2[] points;

    public HBoundingMask() {
    }

    public HBoundingMask(HVector2[] points) {
        this.points = points;
    }

    public HVector2[] getPoints() {
        return points;
    }
}
