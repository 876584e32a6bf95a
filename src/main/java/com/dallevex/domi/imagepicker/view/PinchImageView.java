/*
 * Draws its drawable through mBaseMatrix, which fits the drawable centred inside the padded view,
 * followed by mSuppMatrix, which holds the user's zoom and pan. Touch events feed a scale detector
 * and a gesture detector. Each change to mSuppMatrix ends in applyMatrix, which clamps the pan and
 * sets the image matrix. The base matrix is rebuilt when the view size changes and, through reset,
 * when setImageDrawable runs.
 */
package com.dallevex.domi.imagepicker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted to the view and can be zoomed with two fingers (1x to 4x),
 * dragged while zoomed, and toggled between 1x and 2x with a double tap. A single tap and a long
 * press reach the view's click and long-click listeners. reset() returns to the fitted picture.
 */
public class PinchImageView extends ImageView {

    /**
     * Relative to the fitted picture, that is, the scale of mSuppMatrix.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit-to-view transform, rebuilt from the drawable and view sizes.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after the fit. Only uniform scales and translations are ever
     * added to it.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused each time to avoid allocating a matrix per touch event.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView uses the image matrix only with ScaleType.MATRIX. super is called directly in
        // case this class's setter is ever changed.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the result to the 1x to 4x range. At 3.5x with factor 1.5 the target 5.25
                // becomes 4, so the applied factor is 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                // Scaling about the focus point keeps the spot between the fingers in place.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is nothing to pan; returning false leaves the drag unhandled.
                if (getScale() <= 1f) {
                    return false;
                }
                // Scroll distances are old position minus new, so they are negated to move the
                // picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x returns to the fit. At 1x it zooms to 2x around the tapped
                // point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so a double tap does not also click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * Back to the fitted, unzoomed picture.
     */
    public void reset() {
        if (mSuppMatrix == null) {
            // Called by ImageView's constructor, before this class's fields exist.
            return;
        }
        mSuppMatrix.reset();
        // Rebuilding the fit also redraws through applyMatrix.
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed and refitted to its own size.
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is recomputed here.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Two pointers also block the parent, so a pinch that starts at 1x is not taken as a page
        // swipe.
        if (getParent() != null) {
            // While zoomed the drags belong to the picture, not to an enclosing pager.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Always true, so this view receives the rest of the gesture even when no detector used
        // the event.
        return true;
    }

    /**
     * Reads only the X scale; it equals the Y scale because every scale added is uniform. A value
     * of 1 means the fitted size.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // The fit uses the area inside the padding.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        // Before layout, or with a drawable that has no intrinsic size, the base matrix stays the
        // identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit and centres the result. A 2000x1000 picture in a
            // 1000x1600 view scales by 0.5 to 1000x500, with a top offset of 550.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed picture covering the view (or centred where it is smaller) and draws it.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            float dx = 0;
            float dy = 0;
            // A picture narrower than the view is centred. At 800 wide with left edge 300 in a
            // 1000 view, dx = 100 - 300 = -200.
            if (mRect.width() <= viewWidth) {
                dx = (viewWidth - mRect.width()) / 2 - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < viewWidth) {
                dx = viewWidth - mRect.right;
            }
            if (mRect.height() <= viewHeight) {
                dy = (viewHeight - mRect.height()) / 2 - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < viewHeight) {
                dy = viewHeight - mRect.bottom;
            }
            // The correction is folded into mSuppMatrix, so the next gesture starts from the
            // clamped state. The draw matrix is then recomputed.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        // With no drawable, base times supp is set without clamping.
        setImageMatrix(mDrawMatrix);
    }
}
