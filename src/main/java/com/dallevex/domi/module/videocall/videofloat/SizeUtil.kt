/*
 * Works out pixel sizes for a small floating video window from the screen dimensions, which are
 * cached when the companion object first loads. It also sorts an activity's display rotation into
 * vertical or horizontal. The float width depends on the orientation passed in, while the float
 * height is always the cached screen width.
 */
package com.dallevex.domi.module.videocall.videofloat

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.Surface
import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.utils.DensityUtil
import com.lzf.easyfloat.utils.DisplayUtils

class SizeUtil {

    companion object {
        /**
         * Read once, when the companion is first used. Because these are var, other code may
         * overwrite them; otherwise they keep the size measured at that moment.
         */
        var screenWidth = DensityUtil.getDisplayWidth(CommonApplication.getContext())
        var screenHeight = DensityUtil.getDisplayHeight(CommonApplication.getContext())
        //获取到小悬浮窗的宽高信心，返回值就是用来设置正确的窗口宽度的，单位是px
        fun getFloatWidth(orientation: Orientation): Int {
            var defaultWidth = DensityUtil.dip2px(CommonApplication.getContext(), 334f)
            if (orientation == Orientation.HORIZONTAL) {
                // In landscape the width is half the screen height plus one, capped at 334dp.
                // Example: screenHeight 1080 gives 541, and 334dp at density 3 is 1002, so 541 is
                // used.
                var width=screenHeight/2 + 1
                if (width <=defaultWidth ) {
                    defaultWidth=width
                }
            } else {
                defaultWidth = screenWidth
            }
            return defaultWidth
        }
        //获取到小悬浮窗的宽高信心，返回值就是用来设置正确的窗口高度的，单位是px
        fun getFloatHeight(orientation: Orientation): Int {
          // The orientation argument is ignored, so the height is the cached screen width in both
          // orientations.
          return  screenWidth
        }


        //获取全屏的方向
        fun getScreenOrientation(context:Activity): Orientation {//todo 考虑是否不用区分
            var orientation = Orientation.VETICAL
            val display = context.windowManager.defaultDisplay
            val rotation = display.rotation
            val dm = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(dm)
            // Rotations of 90 and 270 count as horizontal; 0, 180 and any other value keep the
            // vertical default.
            when (rotation) {
                Surface.ROTATION_270 -> orientation = Orientation.HORIZONTAL
                Surface.ROTATION_90 -> orientation = Orientation.HORIZONTAL
            }
            return orientation
        }

        //换算成px
        fun getSingleVideoSize(context:Context):Array<Int> {
            var result = DisplayUtils.getScreenSize(context)
            var screenH = 0
            if (result.x > result.y) {
                screenH = result.x
            } else {
                screenH = result.y
            }
            // Both sizes come from the longer screen side. Example: 2340 gives h=585 and w=195.
            // The returned array holds the height first, then the width.
            val h = screenH / 4
            val w = screenH / 12
            return arrayOf(h,w)
        }
    }
}
