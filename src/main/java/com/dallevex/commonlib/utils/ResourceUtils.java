package com.dallevex.commonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dallevex.commonlib.base.CommonApplication;

/**
 * Resource lookups. The one-argument forms use the application context, so they follow the
 * language set through LanguageUtil but not an activity's theme.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return CommonApplication.getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(CommonApplication.getContext(), resId);
    }

    /**
     * The dimension in pixels, unrounded.
     */
    public static float getDimen(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
