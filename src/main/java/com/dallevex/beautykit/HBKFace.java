/*
 * A plain mutable holder for one face's data: an id, several float coordinate arrays, a bounding
 * RectF and yaw, pitch and roll values. The fields are public and also have getters and setters
 * that read and write them directly, with no copying or checks.
 */
package com.dallevex.beautykit;

import android.graphics.RectF;

public class HBKFace {

	//人脸id
	public int faceId;

	public float[] points106;

	public float[] extraFacePoints;

	public float[] eyeballCenterPoints2;

	public float[] eyeballContourPoints38;

	/**
	 * Null until it is assigned. Nothing in this class builds it from the point arrays.
	 */
	public RectF rect;

	public float yaw;

	public float pitch;

	public float roll;

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public float[] getPoints106() {
		return points106;
	}

	/**
	 * Stores the caller's array reference, not a copy. Later changes to that array show through
	 * this object, and the reverse.
	 */
	public void setPoints106(float[] points106) {
		this.points106 = points106;
	}

	public float[] getExtraFacePoints() {
		return extraFacePoints;
	}

	public void setExtraFacePoints(float[] extraFacePoints) {
		this.extraFacePoints = extraFacePoints;
	}

	public RectF getRect() {
		return rect;
	}

	public void setRect(RectF rect) {
		this.rect = rect;
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public float getRoll() {
		return roll;
	}

	public void setRoll(float roll) {
		this.roll = roll;
	}

	public float[] getEyeballCenterPoints2() {
		return eyeballCenterPoints2;
	}

	public void setEyeballCenterPoints2(float[] eyeballCenterPoints2) {
		this.eyeballCenterPoints2 = eyeballCenterPoints2;
	}

	public float[] getEyeballContourPoints38() {
		return eyeballContourPoints38;
	}

	public void setEyeballContourPoints38(float[] eyeballContourPoints38) {
		this.eyeballContourPoints38 = eyeballContourPoints38;
	}
}
