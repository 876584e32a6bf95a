/*
 * Stores a box as four float edges, copied from the constructor with no check on their order.
 */
package com.dallevex.HYHumanAction.DetectInfo;

public class HYRect {
    public float hLeft;
    public float hTop;
    public float hRight;
    public float hBottom;

    public HYRect(float left, float top, float right, float bottom) {
        this.hLeft = left;
        this.hTop = top;
        this.hRight = right;
        this.hBottom = bottom;
    }
}
