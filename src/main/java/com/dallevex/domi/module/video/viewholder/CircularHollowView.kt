/*
 * Draws a mask that fills only the four corners of the view with one colour, then erases a circle
 * from each, leaving rounded corner caps over whatever lies beneath. Radius and colour are read
 * from styled attributes once, at construction. All drawing happens in an offscreen layer, so the
 * CLEAR pass removes only the corner fills this view just drew.
 */
package com.dallevex.domi.module.video.viewholder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.domi.R

/**
 * xml layout dimens?:attr/dimenCircularHollowViewCircleRadius 来配置圆角 r
 */
class CircularHollowView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val mPaint = Paint()
    private val mXFerMode: PorterDuffXfermode
    private val mRadius: Float
    private val mColor: Int

    init {
        mPaint.style = Paint.Style.FILL
        // CLEAR wipes destination pixels wherever a shape is drawn, which carves the circles out
        // of the corner squares.
        mXFerMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        val array = context.obtainStyledAttributes(attrs, R.styleable.CircularHollowView)
        // With no radius attribute the radius is 0, so the corner squares are empty and nothing
        // visible is drawn.
        mRadius = array.getDimensionPixelSize(R.styleable.CircularHollowView_dimenCircularHollowViewCircleRadius, 0).toFloat()
        mColor = array.getColor(R.styleable.CircularHollowView_colorCircularHollowViewCircleBg, Color.WHITE)
        array.recycle()
        mPaint.color = mColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Without this separate layer, CLEAR would also erase pixels already drawn beneath this
        // view.
        val count = canvas.saveLayer(0f, 0f ,width, height, null)

        // 画四个角 r
        canvas.drawRect(0f, 0f, mRadius, mRadius, mPaint)
        canvas.drawRect(width - mRadius, 0f, width,  mRadius, mPaint)
        canvas.drawRect(0f, height - mRadius, mRadius, height, mPaint)
        canvas.drawRect(width - mRadius, height - mRadius, width, height, mPaint)

        // XFerMode
        mPaint.xfermode = mXFerMode

        // 在四个角挖出圆
        val lineWidth = DensityUtil.dip2px(context, 0.5f).toFloat()
        // Each circle is moved inward by lineWidth. With a radius of 20px and lineWidth of 1px,
        // the centre sits at (21,21), so column and row 0 stay filled and a thin edge line
        // remains.
        canvas.drawCircle(mRadius+lineWidth, mRadius + lineWidth, mRadius, mPaint)
        canvas.drawCircle(width - mRadius - lineWidth, mRadius+ lineWidth, mRadius, mPaint)
        canvas.drawCircle(mRadius + lineWidth, height - mRadius - lineWidth, mRadius, mPaint)
        canvas.drawCircle(width - mRadius - lineWidth, height - mRadius - lineWidth, mRadius, mPaint)

        // The paint is reused by every draw, so the mode must be reset or the next frame's corner
        // squares would erase instead of fill.
        mPaint.xfermode = null
        canvas.restoreToCount(count)
    }
}
