/*
 * Draws the image clipped to a rounded rectangle the size of the whole view. setBorderRadius
 * stores the radius and redraws. onDraw rebuilds the clip path from the current size on every
 * pass, and draws plainly when the radius is not positive.
 */
package domi.huya.com.imui.messagelist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose corners are cut round with the radius of setBorderRadius (0, the default,
 * draws a plain rectangle).
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mBorderRadius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param radius in pixels
     */
    public void setBorderRadius(int radius) {
        // Setting the same radius again skips the redraw.
        if (mBorderRadius != radius) {
            mBorderRadius = radius;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBorderRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from cutting whatever is drawn on this
        // canvas after the image.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
