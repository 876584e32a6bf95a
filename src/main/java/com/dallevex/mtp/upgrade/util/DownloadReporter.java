package com.dallevex.mtp.upgrade.util;

import android.os.SystemClock;

import com.dallevex.mtp.api.MTPApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures each download run: from its first progress to its pause or completion, how many bytes
 * came in how long, written to the log.
 */
public class DownloadReporter {
    private static final String TAG = "DownloadReporter";
    private static final DownloadReporter sInstance = new DownloadReporter();

    private static final class Run {
        final long startTime;
        final long startBytes;

        Run(long startTime, long startBytes) {
            this.startTime = startTime;
            this.startBytes = startBytes;
        }
    }

    private final Map<String, Run> mRuns = new HashMap<>();

    public static DownloadReporter getInstance() {
        return sInstance;
    }

    /** Called with each progress; only the first of a run is recorded. */
    public synchronized void onStart(String url, long finished) {
        if (!mRuns.containsKey(url)) {
            mRuns.put(url, new Run(SystemClock.elapsedRealtime(), finished));
        }
    }

    public synchronized void onPauseOrComplete(String url, long finished) {
        Run run = mRuns.remove(url);
        if (run == null) {
            return;
        }
        long cost = SystemClock.elapsedRealtime() - run.startTime;
        long bytes = finished - run.startBytes;
        MTPApi.LOGGER.info(TAG, "download %s: %d bytes in %d ms (%s)", url, bytes, cost,
                DownloadUtils.getDownloadSpeed(run.startBytes, finished, 0, cost));
    }
}
