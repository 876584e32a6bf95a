/*
 * Holds one detected face: its box, score, 106 points, a visibility array and three head pose
 * angles. The fields are package-private and have no setters, so only the native library or this
 * package writes them. The getters return the stored arrays themselves, not copies.
 */
package com.dallevex.ai.model;

/** 106 face points with their pose, filled by the native library. */
public class HYMobile106 {
    HYRect rect;
    float score;
    HYPoint[] points_array;
    float[] visibility_array;
    float yaw;
    float pitch;
    float roll;

    public HYRect getRect() {
        return rect;
    }

    public float getScore() {
        return score;
    }

    public HYPoint[] getPointsArray() {
        return points_array;
    }

    public float[] getVisibilityArray() {
        return visibility_array;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }
}
