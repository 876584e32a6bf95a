// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: screen
// sizes and unit conversion.
package com.lzf.easyfloat.utils

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The whole screen, navigation bar included, in the current orientation. */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(point)
        if (point.x <= 0 || point.y <= 0) {
            val metrics = context.resources.displayMetrics
            point.set(metrics.widthPixels, metrics.heightPixels)
        }
        return point
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = getScreenSize(context).x

    @JvmStatic
    fun getScreenHeight(context: Context): Int = getScreenSize(context).y

    /** The screen height without the navigation bar: what apps can lay out in. */
    @JvmStatic
    fun rejectedNavHeight(context: Context): Int {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        return if (metrics.heightPixels > 0) metrics.heightPixels else context.resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
