package com.dallevex.commonlib.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Checks on views and their hosts.
 */
public class CommonViewUtil {

    private CommonViewUtil() {
    }

    /**
     * True when the activity exists and is neither finishing nor destroyed.
     */
    public static boolean isValidActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
