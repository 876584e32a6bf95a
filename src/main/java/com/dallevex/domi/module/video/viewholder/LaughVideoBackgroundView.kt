/*
 * Draws a background bitmap stretched over the padded area, except inside a rectangle set through
 * setEmpty, which is left undrawn. The bitmap is decoded on the first draw and kept for later
 * draws.
 */
package com.dallevex.domi.module.video.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.dallevex.domi.R

class LaughVideoBackgroundView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val mPaint = Paint()
    private val mRect = Rect()
    private val mBgImageRes: Int
    private var mBgBitmap: Bitmap?= null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LaughVideoBackgroundView)
        // -1 is the value when the attribute is absent.
        mBgImageRes = array.getResourceId(R.styleable.LaughVideoBackgroundView_drawableBgLaughView, -1)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mBgBitmap == null) {
            mBgBitmap = BitmapFactory.decodeResource(resources, mBgImageRes)
        }
        mBgBitmap?.let {
            // DIFFERENCE removes mRect from the drawable area. Until setEmpty is called, mRect is
            // empty and the whole bitmap shows.
            canvas.clipRect(mRect, Region.Op.DIFFERENCE)
            canvas.drawBitmap(it, null, Rect(paddingStart,
                paddingTop, measuredWidth-paddingEnd, measuredHeight-paddingBottom), mPaint)
        }
    }

    fun setEmpty(rect: Rect) {
        // Copies the values, so later edits to the caller's rect do nothing until setEmpty is
        // called again. invalidate then triggers a redraw with the new hole.
        mRect.set(rect)
        invalidate()
    }
}
