package com.dallevex.commonlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions between dp and pixels and the size of the display area.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Width in pixels of the area apps draw in, for the current orientation.
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Height in pixels of the area apps draw in, for the current orientation. System bars that
     * are always shown are not included.
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
