/*
 * Holds a box as two HVector3 corners named min and max. The constructors and setters store the
 * corners without comparing them, and the package-private float getters read single coordinates
 * from them.
 */
package com.dallevex.beautykit;

public class HBoundingBox {

    private HVector3 min;
    private HVector3 max;

    /**
     * Leaves min and max null, so getMinX and the other coordinate getters throw
     * NullPointerException until both corners are set.
     */
    public HBoundingBox() {
    }

    public HBoundingBox(HVector3 min, HVector3 max) {
        this.min = min;
        this.max = max;
    }

    public HBoundingBox(float x1, float y1, float z1, float x2, float y2, float z2) {
        this.min = new HVector3(x1, y1, z1);
        this.max = new HVector3(x2, y2, z2);
    }

    public HVector3 getMin() {
        return min;
    }

    public void setMin(HVector3 min) {
        this.min = min;
    }

    public HVector3 getMax() {
        return max;
    }

    public void setMax(HVector3 max) {
        this.max = max;
    }

    float getMinX() {
        return min.getX();
    }

    float getMinY() {
        return min.getY();
    }

    float getMinZ() {
        return min.getZ();
    }

    float getMaxX() {
        return max.getX();
    }

    float getMaxY() {
        return max.getY();
    }

    float getMaxZ() {
        return max.getZ();
    }

}
