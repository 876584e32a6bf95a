package com.dallevex.mtp.upgrade.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the automatic retries of each failed download; a url is retried at most MAX_RETRY times
 * until its record is removed (on pause, cancel or completion).
 */
public class DownloadErrorHelper {

    private static final int MAX_RETRY = 3;
    private static final Map<String, Integer> sRetries = new HashMap<>();

    /** True (and counted) when url may be retried once more. */
    public static synchronized boolean isRetry(String url) {
        Integer count = sRetries.get(url);
        int retries = count == null ? 0 : count;
        if (retries >= MAX_RETRY) {
            return false;
        }
        sRetries.put(url, retries + 1);
        return true;
    }

    public static synchronized void removeRecord(String url) {
        sRetries.remove(url);
    }
}
