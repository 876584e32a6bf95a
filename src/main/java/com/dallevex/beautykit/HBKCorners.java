/*
 * Holds the four corner points of a quadrilateral as android.graphics.PointF values and offers
 * getters for each point and for each of its x and y coordinates. No setters exist, so the corners
 * are fixed once a constructor runs.
 */
package com.dallevex.beautykit;

import android.graphics.PointF;

public final class HBKCorners {
    private PointF leftTop;
    private PointF rightTop;
    private PointF leftBottom;
    private PointF rightBottom;

    /**
     * Leaves all four corners null, so the point getters return null and every coordinate getter
     * throws NullPointerException on such an instance.
     */
    public HBKCorners() {
    }

    /**
     * Arguments come in the order left-top, left-bottom, right-top, right-bottom, unlike the
     * PointF constructor; for example (0,0, 0,1, 1,0, 1,1) gives leftBottom (0,1) and rightTop
     * (1,0).
     */
    public HBKCorners(float leftTopX, float leftTopY, float leftBottomX, float leftBottomY,
                      float rightTopX, float rightTopY, float rightBottomX, float rightBottomY) {
        this.leftTop      = new PointF(leftTopX, leftTopY);
        this.rightTop     = new PointF(rightTopX, rightTopY);
        this.leftBottom   = new PointF(leftBottomX, leftBottomY);
        this.rightBottom  = new PointF(rightBottomX, rightBottomY);
    }

    /**
     * Stores the caller's PointF objects themselves, so later changes to them show through the
     * getters.
     */
    public HBKCorners(PointF leftTop, PointF rightTop, PointF leftBottom, PointF rightBottom) {
        this.leftTop      = leftTop;
        this.rightTop     = rightTop;
        this.leftBottom   = leftBottom;
        this.rightBottom  = rightBottom;
    }

    /**
     * Returns the stored, mutable PointF rather than a copy.
     */
    public PointF getLeftTop() {
        return leftTop;
    }

    public PointF getRightTop() {
        return rightTop;
    }

    public PointF getLeftBottom() {
        return leftBottom;
    }

    public PointF getRightBottom() {
        return rightBottom;
    }

    public float getLeftTopX() {
        return leftTop.x;
    }

    public float getLeftTopY() {
        return leftTop.y;
    }

    public float getLeftBottomX() {
        return leftBottom.x;
    }

    public float getLeftBottomY() {
        return leftBottom.y;
    }

    public float getRightTopX() {
        return rightTop.x;
    }

    public float getRightTopY() {
        return rightTop.y;
    }

    public float getRightBottomX() {
        return rightBottom.x;
    }

    public float getRightBottomY() {
        return rightBottom.y;
    }

}
