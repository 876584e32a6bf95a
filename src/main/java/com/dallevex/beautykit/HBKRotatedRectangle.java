/*
 * The empty constructor leaves every field at 0 for native code to fill in. The five-argument
 * constructor sets them in the order center x, center y, width, height, rotation. There is no
 * setter, so code outside the class cannot change a rectangle once it is built.
 */
package com.dallevex.beautykit;

/**
 * A rectangle given by its center, size and clockwise rotation in degrees, filled by native code.
 */
public class HBKRotatedRectangle {

    private float centerX;
    private float centerY;
    private float width;
    private float height;
    private float rotation;

    public HBKRotatedRectangle() {
    }

    public HBKRotatedRectangle(float centerX, float centerY, float width, float height, float rotation) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }
}
