package com.dallevex.commonlib.utils;

import android.content.res.Resources;

/**
 * System UI sizes that do not need a context.
 */
public class SystemUI {

    private SystemUI() {
    }

    /**
     * The status bar height in pixels from the system resources, or 0 when it is not defined.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
