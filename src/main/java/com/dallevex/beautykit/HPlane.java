/*
 * Holds a plane as a normal HVector3 and a float distance, with getters and setters plus
 * per-component float accessors for the normal.
 */
package com.dallevex.beautykit;

public class HPlane {

    private HVector3 normal;
    private float distance;

    /**
     * Defaults the normal to (0, 0, 1) and leaves distance at the float default of 0, so
     * getNormalX and the other component getters work on a fresh instance.
     */
    public HPlane() {
        this.normal = new HVector3(0.f, 0.f, 1.f);
    }

    public HPlane(HVector3 normal, float distance) {
        this.normal = normal;
        this.distance = distance;
    }

    public HPlane(float x, float y, float z, float distance) {
        this.normal = new HVector3(x, y, z);
        this.distance = distance;
    }

    public HVector3 getNormal() {
        return normal;
    }

    public void setNormal(HVector3 normal) {
        this.normal = normal;
    }

    public float getNormalX() {
        return normal.getX();
    }

    public float getNormalY() {
        return normal.getY();
    }

    public float getNormalZ() {
        return normal.getZ();
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

}
