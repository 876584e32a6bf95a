/*
 * Exposes an array of per-hand detection results through the gesture-info interface. hasGesture is
 * the one method that accepts a null array; the others index handInfos directly, so a caller
 * checks hasGesture first and, for the optional extra 2D key points, hasExtra2DKeyPoint before
 * reading them.
 */
package com.dallevex.mint.client.base.video.preprocess.wrapper;

import android.graphics.RectF;

import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYRect;
import com.dallevex.mint.filter.api.beatuty.wrapper.IGestureInfoWrapper;
import com.dallevex.mtp.utils.FP;

public class GestureInfoWrapper implements IGestureInfoWrapper {
    private final HYHandInfo[] handInfos;

    public GestureInfoWrapper(HYHandInfo[] handInfos) {
        this.handInfos = handInfos;
    }

    @Override
    public boolean hasGesture() {
        return !FP.empty(handInfos);
    }

    @Override
    public RectF getHandRect(int index) {
        // Returns a new RectF copied from the hand's rect, or null when the hand has none.
        HYRect rect = handInfos[index].hHandRect;
        if (rect != null) {
            return new RectF(rect.hLeft, rect.hTop, rect.hRight, rect.hBottom);
        } else {
            return null;
        }

    }

    @Override
    public boolean hasExtra2DKeyPoint(int index) {
        // Tests only for null, so a non-null array with no elements still reports true.
        return handInfos[index].hExtra2DKeyPoints != null;
    }

    @Override
    public float getExtra2DKeyPointX(int index, int pointIndex) {
        return handInfos[index].hExtra2DKeyPoints[pointIndex].getX();
    }

    @Override
    public float getExtra2DKeyPointY(int index, int pointIndex) {
        return handInfos[index].hExtra2DKeyPoints[pointIndex].getY();
    }

    @Override
    public int getHandAction(int index) {
        // The action code is passed through as the raw int.
        return handInfos[index].hHandAction;
    }

    @Override
    public float getHandKeyPointX(int index) {
        return handInfos[0].hKeyPoints[index].getX();

    }

    @Override
    public float getHandKeyPointY(int index) {
        return handInfos[0].hKeyPoints[index].getY();
    }
}
