package com.dallevex.nimoplayer.utils;

import java.util.Locale;

/**
 * Formats play times given in milliseconds.
 */
public class TimeUtil {

    private static final String FORMAT_MINUTES = "%02d:%02d";
    private static final String FORMAT_HOURS = "%02d:%02d:%02d";

    /**
     * The format for times up to the given duration: with hours from one hour on.
     */
    public static String getFormat(long durationMs) {
        return durationMs >= 3600 * 1000L ? FORMAT_HOURS : FORMAT_MINUTES;
    }

    /**
     * A null format is chosen from the time itself. Negative times show as 0.
     */
    public static String getTime(String format, long timeMs) {
        if (format == null) {
            format = getFormat(timeMs);
        }
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60;
        if (FORMAT_HOURS.equals(format)) {
            return String.format(Locale.US, FORMAT_HOURS, minutes / 60, minutes % 60, seconds);
        }
        return String.format(Locale.US, FORMAT_MINUTES, minutes, seconds);
    }
}
