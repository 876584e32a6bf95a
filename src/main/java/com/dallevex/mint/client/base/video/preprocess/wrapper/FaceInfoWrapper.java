/*
 * Exposes an array of per-face detection results through the face-info interface so callers never
 * touch the detection types directly. Each indexed getter takes the face position first and, where
 * it reads a point list, the point position second, then dereferences the arrays with no checks.
 * Only hasFindFace and getFaceLength accept a null array, so callers check them, and the has*
 * probes for the optional point lists, before indexing.
 */
package com.dallevex.mint.client.base.video.preprocess.wrapper;

import android.graphics.RectF;

import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYRect;
import com.dallevex.mint.filter.api.beatuty.wrapper.IFaceInfoWrapper;
import com.dallevex.mtp.utils.FP;

public class FaceInfoWrapper implements IFaceInfoWrapper {
    /**
     * Holds the caller's array reference as given; it may be null, and then only the two count
     * methods can be called.
     */
    private final HYFaceInfo[] faces;

    public FaceInfoWrapper(HYFaceInfo[] faces) {
        this.faces = faces;
    }

    @Override
    public boolean hasFindFace() {
        return !FP.empty(faces);
    }

    @Override
    public int getFaceLength() {
        return faces != null ? faces.length : 0;
    }

    @Override
    public float getFace106PointX(int i, int index) {
        // i picks the face and index the landmark within hFace106Array.hFacePoints; values out of
        // range throw ArrayIndexOutOfBoundsException.
        return faces[i].hFace106Array.hFacePoints[index].getX();
    }

    @Override
    public float get106Face106PointY(int i, int index) {
        return faces[i].hFace106Array.hFacePoints[index].getY();
    }

    @Override
    public boolean hasExtraFacePoint(int i) {
        return !FP.empty(faces[i].hFaceExtraFacePoints);
    }

    @Override
    public float getExtraFacePointX(int i, int index) {
        return faces[i].hFaceExtraFacePoints[index].getX();
    }

    @Override
    public float getExtraFacePointY(int i, int index) {
        return faces[i].hFaceExtraFacePoints[index].getY();
    }

    @Override
    public boolean hasEyeballCenterPoint(int i) {
        return !FP.empty(faces[i].hEyeballCenterPoints);
    }

    @Override
    public float getEyeballCenterPointX(int i, int index) {
        return faces[i].hEyeballCenterPoints[index].getX();
    }

    @Override
    public float getEyeballCenterPointY(int i, int index) {
        return faces[i].hEyeballCenterPoints[index].getY();
    }

    @Override
    public boolean hasEyeContourPoint(int i) {
        return !FP.empty(faces[i].hEyeContourPoints);
    }

    @Override
    public float getEyeContourPointX(int i, int index) {
        return faces[i].hEyeContourPoints[index].getX();
    }

    @Override
    public float getEyeContourPointY(int i, int index) {
        return faces[i].hEyeContourPoints[index].getY();
    }

    @Override
    public RectF getFaceRect(int index) {
        // Each call builds a new RectF from the rect's left, top, right and bottom, so the caller
        // may change it; a missing rect gives null instead.
        HYRect rect = faces[index].hFace106Array.hFaceRect;
        if (rect != null) {
            return new RectF(rect.hLeft, rect.hTop, rect.hRight, rect.hBottom);
        } else {
            return null;
        }

    }

    @Override
    public float getFace106Yaw(int index) {
        // Yaw, pitch and roll are returned from hFace106Array as stored, with no conversion.
        return faces[index].hFace106Array.hYaw;
    }

    @Override
    public float getFace106Pitch(int index) {
        return faces[index].hFace106Array.hPitch;
    }

    @Override
    public float getFace106Roll(int index) {
        return faces[index].hFace106Array.hRoll;
    }

    @Override
    public int getFaceId(int index) {
        return faces[index].hFace106Array.hFaceID;
    }
}
