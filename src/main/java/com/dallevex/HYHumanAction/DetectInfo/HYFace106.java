/*
 * Carries one tracked face: its box, yaw, pitch and roll, 106 landmark points with per-point
 * visibility, a tracking ID, a score and an eye distance. Every value enters through the single
 * constructor and is then read or replaced through plain getters and setters.
 */
package com.dallevex.HYHumanAction.DetectInfo;

public class HYFace106 {

    public HYRect hFaceRect;
    public float hYaw;
    public float hPitch;
    public float hRoll;
    /**
     * The 106-slot arrays created here and for hVisibilityPoints are always replaced by the
     * constructor's arguments, so their real length is whatever the caller passes.
     */
    public HYPoint2f[] hFacePoints = new HYPoint2f[106];
    public int hFaceID;

    public float hScore;
    public float[] hVisibilityPoints = new float[106];
    public float hEyeDist;

    public HYFace106(HYRect hFaceRect, HYPoint2f[] hFacePoints, float hYaw, float hPitch, float hRoll, int hFaceID, float[] hVisibilityPoints, float hScore, float hEyeDist) {
        this.hFaceRect = hFaceRect;
        this.hYaw = hYaw;
        this.hPitch = hPitch;
        this.hRoll = hRoll;
        // Arrays are stored by reference, not copied, so later writes by the caller or through
        // getFacePoints change this face.
        this.hFacePoints = hFacePoints;
        this.hFaceID = hFaceID;
        this.hVisibilityPoints = hVisibilityPoints;
        this.hScore = hScore;
        this.hEyeDist = hEyeDist;
    }

    public HYRect getFaceRect() {
        return hFaceRect;
    }

    public void setFaceRect(HYRect hFaceRect) {
        this.hFaceRect = hFaceRect;
    }

    public HYPoint2f[] getFacePoints() {
        return hFacePoints;
    }

    public void setFacePoints(HYPoint2f[] hFacePoints) {
        this.hFacePoints = hFacePoints;
    }

    public float getYaw() {
        return hYaw;
    }

    public void setYaw(float hYaw) {
        this.hYaw = hYaw;
    }

    public float getPitch() {
        return hPitch;
    }

    public void setPitch(float hPitch) {
        this.hPitch = hPitch;
    }

    public float getRoll() {
        return hRoll;
    }

    public void setRoll(float hRoll) {
        this.hRoll = hRoll;
    }

    public int getFaceID() {
        return hFaceID;
    }

    public void setFaceID(int hFaceID) {
        this.hFaceID = hFaceID;
    }

    public float gethScore() {
        return hScore;
    }

    public void sethScore(float hScore) {
        this.hScore = hScore;
    }

    public float[] gethVisibilityPoints() {
        return hVisibilityPoints;
    }

    public void sethVisibilityPoints(float[] hVisibilityPoints) {
        this.hVisibilityPoints = hVisibilityPoints;
    }

    public float gethEyeDist() {
        return hEyeDist;
    }

    public void sethEyeDist(float hEyeDist) {
        this.hEyeDist = hEyeDist;
    }
}
