/*
 * Exposes face detection results by face index: presence and count, bounding rect, yaw, pitch and
 * roll, a face id, and x/y getters for 106 main points. Extra, eyeball-center and eye-contour
 * points are optional, and the has* methods report them per face. BeautyKitAiAdapter reads 134, 2
 * and 38 of these points.
 */
package com.dallevex.mint.filter.api.beatuty.wrapper;

import android.graphics.RectF;

public interface IFaceInfoWrapper {

    boolean hasFindFace();
    int getFaceLength();
    RectF getFaceRect(int index);
    float getFace106Yaw(int index);
    float getFace106Pitch(int index);
    float getFace106Roll(int index);
    float getFace106PointX(int faceIndex,int pointIndex);
    float get106Face106PointY(int faceIndex, int pointIndex);
    boolean hasExtraFacePoint(int index);
    float getExtraFacePointX(int faceIndex,int pointIndex);
    float getExtraFacePointY(int faceIndex,int pointIndex);
    boolean hasEyeballCenterPoint(int index);
    float getEyeballCenterPointX(int faceIndex,int pointIndex);
    float getEyeballCenterPointY(int faceIndex,int pointIndex);
    boolean hasEyeContourPoint(int index);
    float getEyeContourPointX(int faceIndex,int pointIndex);
    float getEyeContourPointY(int faceIndex,int pointIndex);
    int getFaceId(int faceIndex);
}
