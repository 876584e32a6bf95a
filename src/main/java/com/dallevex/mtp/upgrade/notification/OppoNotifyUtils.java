package com.dallevex.mtp.upgrade.notification;

import android.os.Build;

/**
 * OPPO's system removes ongoing notifications that are not auto-cancel in odd ways, so download
 * notifications there are always both.
 */
public class OppoNotifyUtils {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }
}
