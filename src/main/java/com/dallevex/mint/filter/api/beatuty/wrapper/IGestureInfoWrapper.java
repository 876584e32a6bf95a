/*
 * Exposes hand detection results per hand index: presence, rect, action code, optional extra 2D
 * key points, and a single hand key point.
 */
package com.dallevex.mint.filter.api.beatuty.wrapper;

import android.graphics.RectF;

public interface IGestureInfoWrapper {

    boolean hasGesture();
    RectF getHandRect(int index);

    int getHandAction(int index);

    boolean hasExtra2DKeyPoint(int index);

    float getExtra2DKeyPointX(int index, int keyPoint);

    float getExtra2DKeyPointY(int index, int keyPoint);

    float getHandKeyPointX(int index);

    float getHandKeyPointY(int index);
}
