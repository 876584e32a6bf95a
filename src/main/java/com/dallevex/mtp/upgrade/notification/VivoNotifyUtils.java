package com.dallevex.mtp.upgrade.notification;

import android.os.Build;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * vivo's system drops notification updates that come faster than it accepts, so updates of one
 * download notification are spaced at least MIN_INTERVAL_MS apart there.
 */
public class VivoNotifyUtils {

    private static final long MIN_INTERVAL_MS = 500;
    private static final Map<String, Long> sLastNotifyTime = new HashMap<>();

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    /** True when the last update of url's notification was too recent; records this one otherwise. */
    public static synchronized boolean isOverSpeedNotify(String url) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastNotifyTime.get(url);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            return true;
        }
        sLastNotifyTime.put(url, now);
        return false;
    }

    public static synchronized void removeItem(String url) {
        sLastNotifyTime.remove(url);
    }
}
