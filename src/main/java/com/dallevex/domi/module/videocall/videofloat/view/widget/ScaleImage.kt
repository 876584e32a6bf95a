/*
 * Resizes a floating content view as a square while the user drags this image. Each move, applied
 * at most once per TIME_GAP milliseconds, adds the larger of the x and y drag offsets to the
 * content view's width. The result is clamped between mSize[1] and mMaxSize, which getMaxSize
 * recomputes on each touch-down from the root window's position. The caller must set mContentView
 * and mRootView. mOnScaledListener is told about each size change and about the final size on
 * release.
 */
package com.dallevex.domi.module.videocall.videofloat.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dallevex.domi.module.videocall.videofloat.SizeUtil
import com.lzf.easyfloat.utils.DisplayUtils
import kotlin.math.max

class ScaleImage(context: Context, attrs: AttributeSet? = null): AppCompatImageView(context, attrs) {

    var mContentView: View? = null
    /**
     * Minimum number of milliseconds between two applied resize steps during a drag.
     */
    val TIME_GAP = 60

    private var mTouchDownX = 0f
    private var mTouchDownY = 0f
    var mLastUpdateTime = 0L
    var mOnScaledListener: OnScaledListener? = null
    var mRootView: ViewGroup? = null

    /**
     * 用于限制view的最大尺寸
     */
    private var mMaxSize = 0
    private var mStatusBarHeight = 0
    /**
     * Size pair read once at construction: index 0 is the upper size cap and index 1 the lower
     * size floor.
     */
    private var mSize: Array<Int>

    init {
        mStatusBarHeight = DisplayUtils.getStatusBarHeight(context)
        mSize = SizeUtil.getSingleVideoSize(context)
        mMaxSize = mSize[0]
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        // Stops the parent from intercepting the drag, so the whole gesture reaches this view.
        parent?.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchDownX = event.x
                mTouchDownY = event.y
                mMaxSize = getMaxSize()

            }
            MotionEvent.ACTION_MOVE -> {
                val updateTime = System.currentTimeMillis()
                if (updateTime - mLastUpdateTime > TIME_GAP) {
                    mLastUpdateTime = updateTime
                    // The offset is measured from the touch-down point, not from the previous
                    // move; for example, down at (10,10) and a move to (40,25) give max(30,15) =
                    // 30, which is added to the current width.
                    var moveDis = max(event.x - mTouchDownX, event.y - mTouchDownY).toInt()
                    mContentView?.let { contentView ->
                        val layoutParams = contentView.layoutParams
                        var enable = layoutParams.width + moveDis
                        when {
                            enable < mSize[1] -> {
                                enable = mSize[1]
                            }
                            enable > mMaxSize -> {
                                enable = mMaxSize
                            }
                        }
                        // Skips the layout and listener calls when clamping leaves the width
                        // unchanged.
                        if (layoutParams.width != enable) {
                            layoutParams.width = enable
                            layoutParams.height = enable
                            mOnScaledListener?.onScaled(enable, event)
                            contentView.layoutParams = layoutParams
                            contentView.requestLayout()
                        }

                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mOnScaledListener?.onScaled(getCurrentSize(), event)
            }
        }
        // Consumes every non-null event, so the superclass never handles clicks on this view.
        return true
    }


    private fun getCurrentSize(): Int {
        return mContentView?.let {
            it.layoutParams.width
        }?: 0

    }


    /**
     * Treats the window as pushed down by the status bar when the root's on-screen y is greater
     * than its window layout y.
     */
    fun hasStatusBar(): Boolean {
        mRootView?.let { rootView ->
            val outLocation = IntArray(2)
            rootView.getLocationOnScreen(outLocation)
            // The root view must be attached with WindowManager.LayoutParams, or this cast throws.
            val lp = rootView.layoutParams as WindowManager.LayoutParams
            return outLocation[1] > lp.y
        }?: return false

    }



    fun getMaxSize(): Int {
        mRootView?.let { rootView ->
            val lp = rootView.layoutParams as WindowManager.LayoutParams
            val width = DisplayUtils.getScreenWidth(context)
            val height = DisplayUtils.rejectedNavHeight(context)
            val statusBarHeight = if (hasStatusBar()) {
                height - mStatusBarHeight
            } else {
                height
            }
            // Space left to the right of and below the window's origin; for example, a screen 1080
            // wide with x 600 leaves 480, and a usable height of 1860 with y 1500 leaves 360, so
            // the result is 360 before the mSize[0] cap.
            val maxWidth = Math.min(width - lp.x, statusBarHeight - lp.y)
            return Math.min(maxWidth, mSize[0])
        }?: return mSize[0]

    }

    interface OnScaledListener {
        fun onScaled(size: Int,  event: MotionEvent)
    }

}
