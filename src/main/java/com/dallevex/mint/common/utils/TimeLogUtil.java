/*
 * Throttles repeated log lines per key, so each key logs at most once per time window. Calls in
 * between are only counted, and the count is reported with the next line that gets through.
 * Per-key state lives in a static LRU cache of up to 10000 keys.
 */
package com.dallevex.mint.common.utils;

import android.util.LruCache;

import com.duowan.auk.util.L;

public class TimeLogUtil {

    private static LruCache<String, Value>
            mTimeKeyMap = new LruCache<>(10000);

    public static void info(String timeKey, long timeSplitMs, String TAG, String msg, Object... args) {
        Value item = mTimeKeyMap.get(timeKey);
        // Example with timeSplitMs 1000: a call at 0 ms logs count=1. Calls at 200 and 600 ms only
        // bump the count. A call at 1200 ms logs count=3 and resets the count to 0.
        if (item != null
                && System.currentTimeMillis() < item.time + timeSplitMs) {
            item.count++;
            return;
        }
        if (item == null) {
            item = new Value();
            mTimeKeyMap.put(timeKey, item);
        }
        item.count++;
        msg = String.format(msg, args) + ", timeKey=" + timeKey + ", count=" + item.count;
        L.info(TAG, msg);
        item.time = System.currentTimeMillis();
        item.count = 0;
    }

    private static class Value{
        public long time;
        public long count;
    }
}
