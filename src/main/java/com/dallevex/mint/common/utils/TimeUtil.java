package com.dallevex.mint.common.utils;

import android.os.SystemClock;

public class TimeUtil {

    /** Milliseconds since boot, not counting deep sleep, as audio and video timestamps use. */
    public static long getTickCountLong() {
        return SystemClock.uptimeMillis();
    }
}
