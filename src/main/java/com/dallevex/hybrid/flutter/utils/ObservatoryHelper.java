package com.dallevex.hybrid.flutter.utils;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.mtp.api.MTPApi;

/**
 * Keeps the Dart observatory note on while at least one Flutter page is shown, in debuggable
 * builds only. start and stop are counted, so they must be paired.
 */
public class ObservatoryHelper {
    private static final String TAG = "ObservatoryHelper";

    private static int sPageCount;

    private ObservatoryHelper() {
    }

    public static synchronized void start() {
        sPageCount++;
        if (sPageCount == 1 && MTPApi.ENVVAR.isDebuggable()) {
            HYFLog.info(TAG, "first page shown; attach the Dart observatory to debug it");
        }
    }

    public static synchronized void stop() {
        if (sPageCount > 0) {
            sPageCount--;
        }
        if (sPageCount == 0 && MTPApi.ENVVAR.isDebuggable()) {
            HYFLog.info(TAG, "last page gone");
        }
    }
}
