package com.dallevex.mint.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class SystemUI {

    /** Width in pixels of the whole display, system bars included. */
    public static int getScreenRealWidth(Activity activity) {
        return getRealMetrics(activity).widthPixels;
    }

    /** Height in pixels of the whole display, system bars included. */
    public static int getScreenRealHeight(Activity activity) {
        return getRealMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
