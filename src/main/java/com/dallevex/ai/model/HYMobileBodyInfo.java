/*
 * Read-only view of one body result: key points, their per-point scores and count, and a rect that
 * only same-package code can assign directly.
 */
package com.dallevex.ai.model;

public class HYMobileBodyInfo {
    public HYPoint[] keyPoints;

    public int keyPointsCount;

    public float[] keyPointsScore;

    HYRect  rect;

    public HYPoint[] getKeyPoints() {
        return keyPoints;
    }

    public int getKeyPointsCount() {
        return keyPointsCount;
    }

    public float[] getKeyPointsScore() {
        return keyPointsScore;
    }

    public HYRect getRect() {
        return rect;
    }
}
