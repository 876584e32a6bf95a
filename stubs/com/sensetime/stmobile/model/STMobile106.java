// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): one face with its 106 key points and pose.
package com.sensetime.stmobile.model;

/**
 * Holds one face's box, score, 106 points, visibility, pose angles, eye distance and id exactly as
 * the constructor receives them.
 */
public class STMobile106 {
    private STRect rect;
    private float score;
    private STPoint[] points;
    private float[] visibility;
    private float yaw;
    private float pitch;
    private float roll;
    private float eyeDist;
    private int id;

    public STMobile106(STRect rect, float score, STPoint[] points, float[] visibility, float yaw, float pitch, float roll,
                       float eyeDist, int id) {
        this.rect = rect;
        this.score = score;
        this.points = points;
        this.visibility = visibility;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.eyeDist = eyeDist;
        this.id = id;
    }

    public STRect getRect() {
        return rect;
    }

    public float getScore() {
        return score;
    }

    public STPoint[] getPointsArray() {
        return points;
    }

    public float[] getVisibilityArray() {
        return visibility;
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

    public float getEyeDist() {
        return eyeDist;
    }

    public int getID() {
        return id;
    }
}
