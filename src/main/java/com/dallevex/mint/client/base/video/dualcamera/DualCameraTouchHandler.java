/*
 * Lets the user drag an overlay rectangle on screen. The rectangle is held both as 0..1 fractions
 * of the screen and as pixels. A touch that lands inside starts a drag, and each move shifts the
 * rectangle, clamps it into the area where 16:9 (or 9:16) content would show, and reports the new
 * fractions. init must come first to set the screen size and rectangles. setSplitScreenRect
 * optionally adds a horizontal shift so that touches on a side-by-side preview map onto the
 * rectangle.
 */
package com.dallevex.mint.client.base.video.dualcamera;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.duowan.auk.util.L;

public class DualCameraTouchHandler {

    private static final String TAG = "DualCameraTouchHandler";
    private Listener mListener;
    private float mPreviousX;
    private float mPreviousY;
    private boolean mHasTouchDown = false;
    private boolean mIsContainPos = false;
    private Point mScreenSize;
    private RectF mScreenRectF;
    private RectF mNormalizedRectF;
    /**
     * Covers the full screen until init replaces it with the content area.
     */
    private RectF mLimitRectF = new RectF(0f, 0f, 1f, 1f);
    /**
     * The horizontal gap on each side when a capture frame is scaled to the screen height.
     */
    private float mPreviewMargin;
    /**
     * True when the split preview sits in the left half of the capture buffer.
     */
    private boolean isLeft;
    /**
     * Null outside split mode; otherwise holds the shift that containsPos applies to touch points.
     */
    @Nullable
    private Matrix mTransformMatrix;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onNormalizedRectChanged(RectF normalizedRectF);

        void onFinishTouchReport(RectF normalizedRectF);
    }

    /**
     * Example, 16:9 content on a 2400x1080 screen: wByScreenHeight 17280 < hByScreenWidth 21600, so
     * margin = (1 - 0.8) / 2 = 0.1 at the left and right, giving (0.1, 0, 0.9, 1).
     */
    private static RectF getLimitRectF(int w, int h, int screenWidth, int screenHeight) {
        int wByScreenHeight = w * screenHeight;
        int hByScreenWidth = h * screenWidth;
        float margin;
        // Cross-multiplying compares the aspect ratios w/h and screenWidth/screenHeight without
        // division. Content wider than the screen leaves bars at the top and bottom.
        if (wByScreenHeight > hByScreenWidth) {
            margin = (1.0F - ((float) h * 1.0F * (float) screenWidth / (float) wByScreenHeight)) / 2.0F;
            return new RectF(0.0F, margin, 1.0F, 1.0F - margin);
        } else {
            margin = (1.0F - ((float) w * 1.0F * (float) screenHeight / (float) hByScreenWidth)) / 2.0F;
            return new RectF(margin, 0.0F, 1.0F - margin, 1.0F);
        }
    }

    /**
     * @param normalizedRectF 01值, 基于电视或手机的横屏的逻辑的值
     * @param screenSize 电视或手机的实际的值
     */
    public void init(RectF normalizedRectF, Point screenSize) {
        L.info(TAG, "init, normalizedRectF=%s, screenSize=%s", normalizedRectF, screenSize);

        // The caller's RectF is kept and later changed in place by clamping and dragging, and the
        // listener receives this same instance.
        mNormalizedRectF = normalizedRectF;
        mScreenSize = screenSize;
        boolean isHorizontal = screenSize.x > screenSize.y;
        mLimitRectF = getLimitRectF(isHorizontal ? 16 : 9,
                isHorizontal ? 9 : 16,
                screenSize.x,
                screenSize.y);
        adjustNormalizedRectF();
        mScreenRectF = new RectF(mNormalizedRectF.left * mScreenSize.x,
                mNormalizedRectF.top * mScreenSize.y,
                mNormalizedRectF.right * mScreenSize.x,
                mNormalizedRectF.bottom * mScreenSize.y);
    }

    public void setSplitScreenRect(int captureBufferWidth, int captureBufferHeight, Rect leftRect, Rect rightRect) {
        if (mScreenSize == null) {
            return;
        }
        // Cleared first, so a portrait screen or a missing rect leaves touches unshifted.
        mTransformMatrix = null;
        boolean isHorizontal = mScreenSize.x > mScreenSize.y;
        if (!isHorizontal || leftRect == null || rightRect == null) {
            return;
        }
        // Counts as left when leftRect ends no more than one pixel past the buffer's midpoint.
        isLeft = leftRect.right <= captureBufferWidth / 2 + 1;
        float screenCaptureWidth = captureBufferWidth;
        // Example: a 1920x1080 buffer on a 2400x1080 screen has a scaled width of 1920, so the
        // margin is (2400 - 1920) / 2 = 240.
        mPreviewMargin = (mScreenSize.x  - screenCaptureWidth * 1.f / (float) captureBufferHeight * mScreenSize.y) / 2;

        float x1 = mScreenSize.x * leftRect.left * 1.f / screenCaptureWidth;
        float x2 = mScreenSize.x * rightRect.left * 1.f / screenCaptureWidth;
        x1 += (isLeft ? mPreviewMargin : 0);
        Matrix mat = new Matrix();
        // The inverse translates by x2 - x1, so a touch at offset d from x1 maps to x2 + d.
        // Example with the numbers above, leftRect.left 0, rightRect.left 960 and isLeft: x1 =
        // 240, x2 = 1200, and a touch at x 500 maps to 1460.
        mat.setTranslate(x1 - x2, 0);
        mTransformMatrix = new Matrix();
        mat.invert(mTransformMatrix);
    }

    public boolean onTouchEvent(MotionEvent e) {
        // Raw screen coordinates are used, matching the pixel values in mScreenRectF. The return
        // value is fixed at ACTION_DOWN and repeated for the rest of the gesture, so only a
        // gesture that starts inside is consumed.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (containsPos(e.getRawX(), e.getRawY())) {
                    mHasTouchDown = true;
                    mIsContainPos = true;
                    mPreviousX = e.getRawX();
                    mPreviousY = e.getRawY();
                } else {
                    mIsContainPos = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mHasTouchDown && mListener != null) {
                    L.info(TAG, "onFinishTouchReport");
                    mListener.onFinishTouchReport(mNormalizedRectF);
                }
                mHasTouchDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHasTouchDown) {
                    // The delta since the previous event, so the rectangle follows the finger step
                    // by step.
                    float x = e.getRawX() - mPreviousX;
                    float y = e.getRawY() - mPreviousY;
                    mPreviousX = e.getRawX();
                    mPreviousY = e.getRawY();
                    moveBy(x, y);
                }
                break;
        }
        return mIsContainPos;
    }

    private boolean containsPos(float x ,float y) {
        float[] coordinates = new float[2];
        coordinates[0] = x;
        coordinates[1] = y;
        // In split mode, a touch outside the preview's half, or inside its margin, misses before
        // any mapping.
        if (mTransformMatrix != null && mScreenSize != null) {
            if (isLeft) {
                if (x <= mPreviewMargin || x >= mScreenSize.x / 2.0F) {
                    return false;
                }
            } else if (x > mScreenSize.x - mPreviewMargin || x < mScreenSize.x / 2.0F) {
                return false;
            }
            mTransformMatrix.mapPoints(coordinates);
        }
        return mScreenRectF != null && mScreenRectF.contains(coordinates[0], coordinates[1]);
    }

    /**
     * Shifts the rectangle back inside mLimitRectF while keeping its size. Example: with limit
     * left 0.1, a rect spanning 0.05..0.35 becomes 0.1..0.4. Only one edge is checked per axis.
     */
    private void adjustNormalizedRectF() {

        float w = mNormalizedRectF.width();
        float h = mNormalizedRectF.height();

        if (mNormalizedRectF.left < mLimitRectF.left) {
            mNormalizedRectF.left = mLimitRectF.left;
            mNormalizedRectF.right = mNormalizedRectF.left + w;
        } else if (mNormalizedRectF.right > mLimitRectF.right) {
            mNormalizedRectF.right = mLimitRectF.right;
            mNormalizedRectF.left = mNormalizedRectF.right - w;
        }

        if (mNormalizedRectF.top < mLimitRectF.top) {
            mNormalizedRectF.top = mLimitRectF.top;
            mNormalizedRectF.bottom = mNormalizedRectF.top + h;
        } else if (mNormalizedRectF.bottom > mLimitRectF.bottom) {
            mNormalizedRectF.bottom = mLimitRectF.bottom;
            mNormalizedRectF.top = mNormalizedRectF.bottom - h;
        }

        Log.i(TAG, "adjustNormalizedRectF, mNormalizedRectF=" + mNormalizedRectF);
    }

    private void moveBy(float dx, float dy) {
        if (mNormalizedRectF == null) {
            L.error(TAG, "moveBy, mNormalizedRectF == null");
            return;
        }

        if (mScreenRectF == null) {
            L.error(TAG, "moveBy, mScreenRectF == null");
            return;
        }

        float pointX =  dx / mScreenSize.x;
        float pointY =  dy / mScreenSize.y;

        // A zero screen dimension with zero movement gives 0/0 = NaN. pointX is reset when it is
        // NaN, and pointY only when pointX was not NaN.
        if (Float.isNaN(pointX)) {
            pointX = 0;
        } else if (Float.isNaN(pointY)) {
            pointY = 0;
        }

        mNormalizedRectF.offset(pointX, pointY);

        adjustNormalizedRectF();

        // Recomputed so that containsPos tests the dragged position.
        mScreenRectF.set(mNormalizedRectF.left * mScreenSize.x,
                mNormalizedRectF.top * mScreenSize.y,
                mNormalizedRectF.right * mScreenSize.x,
                mNormalizedRectF.bottom * mScreenSize.y);

        if (mListener != null) {
            mListener.onNormalizedRectChanged(mNormalizedRectF);
        }
    }
}
