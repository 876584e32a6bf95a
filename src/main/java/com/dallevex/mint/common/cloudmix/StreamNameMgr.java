/*
 * Singleton that builds derived stream names from a base id. The mix names share one millisecond
 * timestamp captured on first use, so smooth, low-latency, seat and merge names stay in step until
 * resetLastTimes clears it and the next call takes a new one. createStreamName keeps one cached
 * custom name per base number.
 */
package com.dallevex.mint.common.cloudmix;

import android.text.TextUtils;

import com.duowan.auk.util.L;

import java.util.Locale;

public class StreamNameMgr {
    public static final String TAG = "StreamNameMgr";
    private long mLastTime = 0L;
    private String mCustomStreamName = "";

    private static class CloudMixStreamNameMgrHolder {
        public static StreamNameMgr sInstance = new StreamNameMgr();
    }

    public static StreamNameMgr getInstance() {
        return CloudMixStreamNameMgrHolder.sInstance;
    }

    public String getStreamName(boolean highQuality, String mixStreamId) {
        updateLastTimes();

        if (highQuality) {
            // E.g. mixStreamId "abc" with mLastTime 1700 gives "abc-smooth-mix-1700"; highQuality
            // false gives "abc-low-latency-mix-1700".
            return String.format(Locale.US, "%s-smooth-mix-%d", mixStreamId, mLastTime);
        } else {
            return String.format(Locale.US, "%s-low-latency-mix-%d", mixStreamId, mLastTime);
        }
    }

    public String getSeatStreamName(String mixStreamId) {
        updateLastTimes();
        return String.format(Locale.US, "%s-seat-mix-%d", mixStreamId, mLastTime);
    }

    public String getMergeStreamName(String mixStreamId) {
        updateLastTimes();
        return String.format(Locale.US, "%s-merge-mix-%d", mixStreamId, mLastTime);
    }


    private void updateLastTimes() {
        if (mLastTime == 0) {
            mLastTime = System.currentTimeMillis();
        }
    }

    public void resetLastTimes() {
        L.info(TAG, "resetLastTimes");
        mLastTime = 0L;
    }

    public String createStreamName(long streamName, boolean forCdn) {
        // The cache is rebuilt only when it is empty or does not start with the number plus a
        // dash; forCdn is not part of this check.
        if (TextUtils.isEmpty(mCustomStreamName) || !this.mCustomStreamName.startsWith(streamName + "-")) {
            this.mCustomStreamName = this.createStreamName(streamName, String.valueOf(System.currentTimeMillis()), forCdn);
        }

        return this.mCustomStreamName;
    }

    public synchronized String createStreamName(long streamName, String suffix, boolean forCdn) {
        // E.g. streamName 10, suffix "S" and forCdn true give 10*2+123456=123476, producing
        // "10-10-S-123476-10060-A-0-1".
        long cdnStreamName = streamName * 2L + 123456L;
        int port = forCdn ? 10060 : 10057;
        return String.format(Locale.US, "%d-%d-%s-%d-%d-%s", streamName, streamName, suffix, cdnStreamName, port, "A-0-1");
    }
}
