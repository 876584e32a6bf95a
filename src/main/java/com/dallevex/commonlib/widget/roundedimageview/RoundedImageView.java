/*
 * Rounds the corners of an ImageView by clipping the canvas to a rounded rectangle before
 * ImageView draws the image. The radius comes from the layout attribute at construction or from
 * setCornerRadius later. Each draw rebuilds the clip path from the current size and padding.
 */
package com.dallevex.commonlib.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dallevex.commonlib.R;

/**
 * ImageView drawn with rounded corners. The radius, in pixels, comes from the layout attribute
 * riv_corner_radius or from {@link #setCornerRadius(int)}; 0 draws a plain image.
 */
public class RoundedImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The radius defaults to 0, which leaves the image unclipped.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
            mCornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0);
            a.recycle();
        }
    }

    public int getCornerRadius() {
        return mCornerRadius;
    }

    public void setCornerRadius(int radius) {
        // The same radius causes no redraw.
        if (mCornerRadius == radius) {
            return;
        }
        mCornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips the clip entirely.
        if (mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The clip rectangle lies inside the padding, so the rounded corners sit on the padded
        // area and not the view bounds.
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // Saving and restoring limits the clip to this draw.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
