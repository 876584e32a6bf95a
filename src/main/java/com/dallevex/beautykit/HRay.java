/*
 * Holds a ray as an origin and a direction, both HVector3, with setters and per-component float
 * getters. The six-float constructor builds both vectors from the given coordinates.
 */
package com.dallevex.beautykit;

public class HRay {

    private HVector3 origin;

    private HVector3 direction;

    /**
     * Leaves origin and direction null, so getOriginX or getDirectionX called before both are set
     * throws NullPointerException.
     */
    public HRay() {
    }

    /**
     * Stores the given references rather than copies.
     */
    public HRay(HVector3 origin, HVector3 direction) {
        this.origin = origin;
        this.direction = direction;
    }

    public HRay(float x, float y, float z, float dx, float dy, float dz) {
        this.origin = new HVector3(x, y, z);
        this.direction = new HVector3(dx, dy, dz);
    }

    public HVector3 getOrigin() {
        return origin;
    }

    public void setOrigin(HVector3 origin) {
        this.origin = origin;
    }

    public HVector3 getDirection() {
        return direction;
    }

    public void setDirection(HVector3 direction) {
        this.direction = direction;
    }

    public float getOriginX() {
        return origin.getX();
    }

    public float getOriginY() {
        return origin.getY();
    }

    public float getOriginZ() {
        return origin.getZ();
    }

    public float getDirectionX() {
        return direction.getX();
    }

    public float getDirectionY() {
        return direction.getY();
    }

    public float getDirectionZ() {
        return direction.getZ();
    }

}
