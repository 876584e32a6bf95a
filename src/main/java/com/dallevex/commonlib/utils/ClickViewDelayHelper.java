package com.dallevex.commonlib.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps. Each method answers true for a tap that may go through and false for one
 * that comes too soon after the last accepted tap of the same kind. enableClick(), enableClick3()
 * and enableClick4() each keep their own time, so throttling one kind of action does not block
 * another; enableClick(View) keeps the time per view.
 */
public class ClickViewDelayHelper {

    private static final long CLICK_INTERVAL = 500L;
    private static final long CLICK_INTERVAL_3 = 1000L;
    private static final long CLICK_INTERVAL_4 = 2000L;

    /**
     * Start value far enough in the past that the first tap always goes through.
     */
    private static final long NEVER = Long.MIN_VALUE / 2;

    private static long sLastClickTime = NEVER;
    private static long sLastClickTime3 = NEVER;
    private static long sLastClickTime4 = NEVER;
    private static final Map<View, Long> sViewClickTimes = new WeakHashMap<>();

    private ClickViewDelayHelper() {
    }

    /**
     * At most one tap per 500 ms.
     */
    public static synchronized boolean enableClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * At most one tap per 500 ms on this view. A null view always goes through.
     */
    public static synchronized boolean enableClick(View view) {
        if (view == null) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = sViewClickTimes.get(view);
        if (last != null && now - last < CLICK_INTERVAL) {
            return false;
        }
        sViewClickTimes.put(view, now);
        return true;
    }

    /**
     * At most one tap per second, for sending messages and comments.
     */
    public static synchronized boolean enableClick3() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime3 < CLICK_INTERVAL_3) {
            return false;
        }
        sLastClickTime3 = now;
        return true;
    }

    /**
     * At most one tap per two seconds, for creating rooms.
     */
    public static synchronized boolean enableClick4() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime4 < CLICK_INTERVAL_4) {
            return false;
        }
        sLastClickTime4 = now;
        return true;
    }
}
