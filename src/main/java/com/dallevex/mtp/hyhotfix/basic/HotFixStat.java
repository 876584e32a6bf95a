/*
 * Implements NSStat by writing one debug line per finished request, giving the url, the outcome
 * and the time taken in milliseconds; it keeps no state.
 */
package com.dallevex.mtp.hyhotfix.basic;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NSStat;

/**
 * Logs how each request of HotFixTransporter went.
 */
class HotFixStat implements NSStat {
    private static final String TAG = "HotFixStat";

    @Override
    public void onRequestEnd(String url, boolean success, long costMillis) {
        MTPApi.LOGGER.debug(TAG, "request %s %s, cost %d ms", url, success ? "succeeded" : "failed", costMillis);
    }
}
