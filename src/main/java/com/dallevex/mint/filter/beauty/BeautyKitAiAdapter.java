/*
 * Converts the app's face, hand, segmentation and 3D-expression wrappers into the engine's
 * HBKFace, HBKHandInfo, HBKImageInfo and HBK3DFace objects. Each of the four methods is static and
 * returns null when its wrapper reports no data. Otherwise it builds new objects on every call and
 * fills flat float arrays with interleaved x/y pairs. The methods share no state, so each can be
 * called on its own per frame.
 */
package com.dallevex.mint.filter.beauty;

import android.graphics.RectF;

import com.dallevex.beautykit.HBK3DFace;
import com.dallevex.beautykit.HBKFace;
import com.dallevex.beautykit.HBKHandInfo;
import com.dallevex.beautykit.HBKImageInfo;
import com.dallevex.mint.filter.api.beatuty.wrapper.IExpressionInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IFaceInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IGestureInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.ISegmentInfoWrapper;

public class BeautyKitAiAdapter {
    /**
     * Throwing here blocks instances even when the constructor is reached through reflection.
     */
    private BeautyKitAiAdapter() {
        throw new RuntimeException("can not create BeautyKitAiAdapter.");
    }

    /**
     * If hasFindFace is true but the face length is 0, the result is an empty array, not null. A
     * negative length throws NegativeArraySizeException.
     */
    public static HBKFace[] getHBKFaceInfo(IFaceInfoWrapper iFaceInfoWrapper) {
        if (!iFaceInfoWrapper.hasFindFace()) {
            return null;
        }
        int faceCount = iFaceInfoWrapper.getFaceLength();
        final HBKFace[] hbkFaces = new HBKFace[faceCount];

        for (int i = 0; i < faceCount; i++) {
            if (hbkFaces[i] == null) {
                hbkFaces[i] = new HBKFace();
                if (hbkFaces[i].points106 == null) {
                    // Points are stored as interleaved x/y pairs, so 106 points need 212 floats.
                    // Point j sits at [2j] and [2j+1]; for example, point 5 is at indices 10 and
                    // 11.
                    hbkFaces[i].points106 = new float[106 * 2];//2D
                }
                if (hbkFaces[i].eyeballCenterPoints2 == null) {
                    hbkFaces[i].eyeballCenterPoints2 = new float[2 * 2];//2D
                }
                if (hbkFaces[i].eyeballContourPoints38 == null) {
                    hbkFaces[i].eyeballContourPoints38 = new float[38 * 2];//2D
                }
                if (hbkFaces[i].extraFacePoints == null) {
                    // The 134 extra points take 268 floats, laid out the same way.
                    hbkFaces[i].extraFacePoints = new float[134 * 2];//2D
                }
            }
            HBKFace hbkFace = hbkFaces[i];
            float[] pointsArray = hbkFace.getPoints106();
            for (int j = 0; j < 106; j++) {
                pointsArray[j * 2] = iFaceInfoWrapper.getFace106PointX(i, j);
                pointsArray[j * 2 + 1] = iFaceInfoWrapper.get106Face106PointY(i, j);
            }
            hbkFace.setPoints106(pointsArray);
            float[] extraPointArray = hbkFace.getExtraFacePoints();
            if (iFaceInfoWrapper.hasExtraFacePoint(i)) {
                for (int j = 0; j < 134; j++) {
                    extraPointArray[j * 2] = iFaceInfoWrapper.getExtraFacePointX(i, j);
                    extraPointArray[j * 2 + 1] = iFaceInfoWrapper.getExtraFacePointY(i, j);
                }
                hbkFace.setExtraFacePoints(extraPointArray);
            } else {
                // Setting null, rather than passing the unfilled buffer, marks the extra points as
                // absent for this face.
                hbkFace.setExtraFacePoints(null);
            }
            float[] eyeCenterArray = hbkFace.getEyeballCenterPoints2();
            if (iFaceInfoWrapper.hasEyeballCenterPoint(i)) {
                for (int j = 0; j < 2; j++) {
                    eyeCenterArray[j * 2] = iFaceInfoWrapper.getEyeballCenterPointX(i, j);
                    eyeCenterArray[j * 2 + 1] = iFaceInfoWrapper.getEyeballCenterPointY(i, j);
                }
                hbkFace.setEyeballCenterPoints2(eyeCenterArray);
            } else {
                hbkFace.setEyeballCenterPoints2(null);
            }
            float[] eyeContourArray = hbkFace.getEyeballContourPoints38();
            if (iFaceInfoWrapper.hasEyeContourPoint(i)) {
                for (int j = 0; j < 38; j++) {
                    eyeContourArray[j * 2] = iFaceInfoWrapper.getEyeContourPointX(i, j);
                    eyeContourArray[j * 2 + 1] = iFaceInfoWrapper.getEyeContourPointY(i, j);
                }
                hbkFace.setEyeballContourPoints38(eyeContourArray);
            } else {
                hbkFace.setEyeballContourPoints38(null);
            }
            // The rect, angles and id are copied for every face, whatever the optional point flags
            // say.
            hbkFace.setRect(iFaceInfoWrapper.getFaceRect(i));
            hbkFace.setYaw(iFaceInfoWrapper.getFace106Yaw(i));
            hbkFace.setPitch(iFaceInfoWrapper.getFace106Pitch(i));
            hbkFace.setRoll(iFaceInfoWrapper.getFace106Roll(i));
            hbkFace.setFaceId(iFaceInfoWrapper.getFaceId(i));
        }
        return hbkFaces;
    }

    /**
     * Only hand index 0 is read, so at most one hand is passed on even if the wrapper tracks more.
     */
    public static HBKHandInfo[] getHBKHandInfo(IGestureInfoWrapper iGestureInfoWrapper) {
        if (!iGestureInfoWrapper.hasGesture()) {
            return null;
        }
        final int faceCount = 1;//限制最多一只手
        final HBKHandInfo[] hbkHands = new HBKHandInfo[faceCount];
        hbkHands[0] = new HBKHandInfo();

        RectF handRect = null;
        handRect = iGestureInfoWrapper.getHandRect(0);
        float[] handRectResult = null;
        if (handRect != null) {
            // x, y, 宽, 高
            handRectResult = new float[4];
            handRectResult[0] = handRect.left;
            handRectResult[1] = handRect.top;
            handRectResult[2] = handRect.right - handRectResult[0];
            handRectResult[3] = handRect.bottom - handRectResult[1];
        }
        float[] handPointsResult = null;
        if (iGestureInfoWrapper.hasExtra2DKeyPoint(0)) {
            // 10*2*2 = 40 floats hold 20 key points as x/y pairs.
            handPointsResult = new float[10 * 2 * 2];
            //传递 20 个关键点，每个点 x/y
            for (int i = 0; i < 20; i++) {
                handPointsResult[i * 2] = iGestureInfoWrapper.getExtra2DKeyPointX(0, i);
                handPointsResult[i * 2 + 1] = iGestureInfoWrapper.getExtra2DKeyPointY(0, i);
            }
        }
        int handAction = iGestureInfoWrapper.getHandAction(0);
        float[] gesturePositionResult = null;
        // An action code of 0 leaves gesture_position null; any other code adds the hand key
        // point.
        if (handAction != 0) {
            gesturePositionResult = new float[2];
            gesturePositionResult[0] = iGestureInfoWrapper.getHandKeyPointX(0);
            gesturePositionResult[1] = iGestureInfoWrapper.getHandKeyPointY(0);
        }
        // Each array stays null when its data is absent, and that null is passed through as is.
        hbkHands[0].setHand_rect(handRectResult);
        hbkHands[0].setHand_position(handPointsResult);
        hbkHands[0].setHand_gesture(handAction);
        hbkHands[0].setGesture_position(gesturePositionResult);
        return hbkHands;
    }

    public static HBKImageInfo getHBKSegmentImageInfo(ISegmentInfoWrapper iSegmentInfoWrapper) {
        if (!iSegmentInfoWrapper.hasSegment()) {
            return null;
        }

        final HBKImageInfo hbkImageInfo = new HBKImageInfo();
        // The reference is stored directly, so the returned object shares the same array that
        // getImageData returned.
        hbkImageInfo.imageData = iSegmentInfoWrapper.getImageData();
        hbkImageInfo.width = iSegmentInfoWrapper.getWidth();
        hbkImageInfo.height = iSegmentInfoWrapper.getHeight();
        // Only codes 0 and 2 are written. Any other code leaves pixelFormat at the value a new
        // HBKImageInfo starts with.
        switch (iSegmentInfoWrapper.getPixelFormat()) {
            case 0:
                hbkImageInfo.pixelFormat = 0;
                break;
            case 2:
                hbkImageInfo.pixelFormat = 2;
                break;
            default:
                break;
        }
        return hbkImageInfo;
    }

    public static HBK3DFace[] getHBK3DFaceInfo(IExpressionInfoWrapper iExpressionInfoWrapper) {
        int faceCount = iExpressionInfoWrapper.getFaceCount();
        String[] faceMaps = iExpressionInfoWrapper.getFaceMap();
        // faceMaps must hold at least faceCount entries, or the indexing below throws. Extra
        // entries are ignored.
        if (faceCount <= 0 || faceMaps == null) {
            return null;
        }

        final HBK3DFace[] m3DFaces = new HBK3DFace[faceCount];
        for (int i = 0; i < faceCount; i++) {
            if (m3DFaces[i] == null) {
                m3DFaces[i] = new HBK3DFace();
            }
            // Each face gets its string as is; nothing here parses it.
            m3DFaces[i].sBlendShapes = faceMaps[i];
        }
        return m3DFaces;
    }
}
