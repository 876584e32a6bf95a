/*
 * Paints coverColor over each corner outside a quarter circle and leaves the rest transparent, so
 * content underneath looks rounded. onDraw composites two bitmaps in an offscreen layer.
 * Quarter-circle wedges form the destination and coverColor corner squares form the source, drawn
 * with SRC_OUT so only the square areas outside each wedge remain. Radii are read as pixel sizes
 * from XML (default 30) or set through setRadians.
 */
package com.dallevex.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.commonlib.R;

public class CornerMaskView extends View {


    private int leftTopRadians = 30;
    private int leftBottomRadians = 30;
    private int rightTopRadians = 30;
    private int rightBottomRadians = 30;
    /**
     * Only this color reaches the screen; the wedge color never does.
     */
    private int coverColor = 0xffeaeaea;

    public CornerMaskView(Context context) {
        this(context, null);
    }

    public CornerMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes keep the current field values, and the array is recycled once it has
        // been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerMaskView);
        leftTopRadians = typedArray.getDimensionPixelSize(R.styleable.CornerMaskView_left_top_radius, leftTopRadians);
        leftBottomRadians = typedArray.getDimensionPixelSize(R.styleable.CornerMaskView_left_bottom_radius, leftBottomRadians);
        rightTopRadians = typedArray.getDimensionPixelSize(R.styleable.CornerMaskView_right_top_radius, rightTopRadians);
        rightBottomRadians = typedArray.getDimensionPixelSize(R.styleable.CornerMaskView_right_bottom_radius, rightBottomRadians);
        coverColor = typedArray.getColor(R.styleable.CornerMaskView_cover_color, coverColor);
        typedArray.recycle();
    }

    /**
     * Argument order is top-left, top-right, bottom-left, bottom-right, which is not the field
     * declaration order.
     */
    public void setRadians(int leftTopRadians, int rightTopRadians, int leftBottomRadians, int rightBottomRadians) {
        this.leftTopRadians = leftTopRadians;
        this.rightTopRadians = rightTopRadians;
        this.leftBottomRadians = leftBottomRadians;
        this.rightBottomRadians = rightBottomRadians;

    }

    public void setCoverColor(@ColorInt int coverColor) {
        this.coverColor = coverColor;
    }

    /**
     * Each wedge is a filled quarter pie of radius r inside a 2r square at its corner. For r = 30,
     * the top-left wedge sweeps 180 to 270 degrees in the square 0,0–60,60, centred at 30,30. The
     * paint color only supplies alpha for the mask.
     */
    private Bitmap drawSector(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffcc44);

        canvas.drawArc(new RectF(0, 0, leftTopRadians * 2, leftTopRadians * 2), 180, 90, true, paint);

        canvas.drawArc(new RectF(0, getHeight() - leftBottomRadians * 2, leftBottomRadians * 2, getHeight()), 90, 90, true, paint);

        canvas.drawArc(new RectF(getWidth() - rightTopRadians * 2, 0, getWidth(), rightTopRadians * 2), 270, 90, true, paint);

        canvas.drawArc(new RectF(getWidth() - rightBottomRadians * 2, getHeight() - rightBottomRadians * 2, getWidth(), getHeight()), 0, 90, true, paint);

        return bitmap;
    }

    /**
     * Each square is r by r at its corner, exactly the area bounded by the wedge's arc; with r =
     * 30, the top-left square is 0,0–30,30.
     */
    private Bitmap drawRect(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(coverColor);

        canvas.drawRect(new RectF(0, 0, leftTopRadians, leftTopRadians), paint);
        canvas.drawRect(new RectF(0, getHeight() - leftBottomRadians, leftBottomRadians, getHeight()), paint);
        canvas.drawRect(new RectF(getWidth() - rightTopRadians, 0, getWidth(), rightTopRadians), paint);
        canvas.drawRect(new RectF(getWidth() - rightBottomRadians, getHeight() - rightBottomRadians, getWidth(), getHeight()), paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);

        //目标图,形状
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(drawSector(getWidth(), getHeight()), 0, 0, paint);
        //源图，蒙层图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(drawRect(getWidth(), getHeight()), 0, 0, paint);
        paint.setXfermode(null);
        //恢复到 saveLayer 之前并且将 layer 绘制到 canvas 上
        canvas.restoreToCount(count);


    }
}
