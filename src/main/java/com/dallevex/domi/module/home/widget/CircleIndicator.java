/*
 * Draws a row of page dots in which entries equal to 1 use the stroke colour and may be stretched
 * into a rounded bar. The constructor converts the dp defaults to pixels and reads gravity,
 * spacing and stretch width from attributes. onMeasure then derives the radius from the final
 * height, and onDraw lays the dots out from that radius. Callers supply the dot states through
 * setCirclePoints, which triggers a redraw.
 */
package com.dallevex.domi.module.home.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.dallevex.domi.R;

public class CircleIndicator extends View {
    /**
     * Density-independent values; the constructor converts them to pixels.
     */
    private static final int DEFAULT_CIRCLE_RADIUS = 3; // 气泡半径
    private static final int DEFAULT_PADDING_RADIUS = 10; // 气泡间隙距离
    /**
     * Lets obtainStyledAttributes read android:gravity as index 0.
     */
    private static final int[] ATTRIBUTE_SET = new int[]{android.R.attr.gravity};
    private static final int DEFAULT_SELECTED_STRETCH_WIDTH = 0; //选中拉 伸的长度
    private static final int DEFAULT_FILL_COLOR = 0xFFF5F5F5; // 默认填充颜色
    private static final int DEFAULT_STROKE_COLOR = 0xFF00A35F; // 默认描边颜色

    private int mGravity;
    private int mPadding;
    private float mRadius;
    /**
     * Both paints keep Paint's default fill style, so selected and unselected dots differ only in
     * colour.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One entry per dot: 1 marks a selected dot, any other value an unselected one; null or empty
     * draws nothing.
     */
    private int[] mCirclePoints;
    private RectF Rrect = new RectF();
    private float mSelectedStretchWidth;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // For example, 3 dp at density 2 gives a 6 px radius and 10 dp gives 20 px of spacing.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_RADIUS, metrics);
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING_RADIUS, metrics);

        mPaintStroke.setColor(DEFAULT_STROKE_COLOR);
        mPaintFill.setColor(DEFAULT_FILL_COLOR);

        //Retrieve styles attribute
        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRIBUTE_SET);
        // Index 0 is android:gravity because ATTRIBUTE_SET holds only that attribute; CENTER is
        // used when it is absent.
        mGravity = a.getInt(0, Gravity.CENTER);
        a.recycle();

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        // This overwrites the dp padding computed above, which remains the fallback.
        mPadding = (int) styledAttributes.getDimension(1, mPadding);
        mSelectedStretchWidth = styledAttributes.getDimension(0,
                DEFAULT_SELECTED_STRETCH_WIDTH);
        styledAttributes.recycle();
    }

    public void setFillColor(int color) {
        mPaintFill.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mPaintStroke.setColor(color);
        invalidate();
    }

    /**
     * The value lasts only until the next measure pass, which recomputes the radius from the
     * height.
     */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width is taken from the spec whatever its mode, so wrap_content fills the available
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            // With an exact height, the given size already includes the padding.
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = (int) (mRadius * 2 + getPaddingTop() + getPaddingBottom());
        }
        // Integer arithmetic: height 31 with no padding gives radius 15, not 15.5; exact height 30
        // with 5 px top and bottom padding gives 10.
        mRadius = (height - getPaddingTop() - getPaddingBottom()) / 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCirclePoints == null || mCirclePoints.length == 0) {
            return;
        }
        //Draw stroked circles
        int count = mCirclePoints.length;
        // Total row width: with 4 dots, radius 6, spacing 20 and no stretch this is 48 + 0 + 60 =
        // 108 px.
        int fullWidth = (int) (2 * count * mRadius + mSelectedStretchWidth + (count - 1) * mPadding);
        int gravity = mGravity;
        final int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        gravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Centre x of the current dot; assignments from float expressions truncate.
        int xPosi;
        switch (gravity) {
            case Gravity.LEFT://左边
                xPosi = (int) (mRadius + getPaddingLeft());
                break;
            case Gravity.CENTER_HORIZONTAL://居中
                // Centring ignores horizontal padding: with width 300 and the 108 px row, the
                // first centre is 150 - 54 + 6 = 102.
                xPosi = (int) ((getWidth() / 2) - (fullWidth / 2) + mRadius);
                break;
            case Gravity.RIGHT://右边
                xPosi = (int) (getWidth() - fullWidth - getPaddingRight() + mRadius);
                break;
            default:
                xPosi = (int) (mRadius + getPaddingLeft());
                break;
        }
        int yPosi;
        // Top and bottom placement use only the radius and ignore vertical padding.
        switch (vGravity) {
            case Gravity.TOP:
                yPosi = (int) mRadius;
                break;
            case Gravity.CENTER_VERTICAL:
                yPosi = getHeight() / 2;
                break;
            case Gravity.BOTTOM:
                yPosi = (int) (getHeight() - mRadius);
                break;
            default:
                yPosi = (int) mRadius;
                break;
        }
        for (int i = 0; i < count; i++) {
            int point = mCirclePoints[i];
            Paint paint;
            if (point == 1) {
                paint = mPaintStroke;
            } else {
                paint = mPaintFill;
            }
            // A selected dot with stretch becomes a rounded bar from x - r to x + stretch + r, and
            // every following dot shifts right by the stretch.
            if (point == 1 && mSelectedStretchWidth > 0) {
                Rrect.left = xPosi - mRadius;
                Rrect.top = yPosi - mRadius;
                Rrect.right = xPosi + mSelectedStretchWidth + mRadius;
                Rrect.bottom = yPosi + mRadius;

                canvas.drawRoundRect(Rrect, mRadius, mRadius, paint);
                xPosi += mSelectedStretchWidth;
            } else {
                canvas.drawCircle(xPosi, yPosi, mRadius, paint);
            }
            // Advances by one diameter plus spacing, e.g. 32 px with radius 6 and spacing 20.
            xPosi += mRadius * 2 + mPadding;
        }
    }

    /**
     * Builds a fresh array with only index selector set to 1; a selector outside 0..lenght-1
     * selects nothing, and a negative lenght throws NegativeArraySizeException.
     */
    public void setCirclePoints(int lenght, int selector) {
        int[] points = new int[lenght];
        for (int i = 0; i < lenght; i++) {
            points[i] = (i == selector ? 1 : 0);
        }
        this.mCirclePoints = points;
        invalidate();
    }

    /**
     * Keeps the caller's array itself, so later changes to it appear on the next redraw; several 1
     * entries mark several dots.
     */
    public void setCirclePoints(int[] circlePoint) {
        this.mCirclePoints = circlePoint;
        invalidate();
    }
}
