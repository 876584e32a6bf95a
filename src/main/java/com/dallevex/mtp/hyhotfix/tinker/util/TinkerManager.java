package com.dallevex.mtp.hyhotfix.tinker.util;

import com.dallevex.mtp.api.MTPApi;
import com.tencent.tinker.entry.ApplicationLike;

/**
 * Holds the application delegate Tinker runs with and installs Tinker once per process.
 */
public class TinkerManager {
    private static final String TAG = "TinkerManager";

    private static ApplicationLike sApplicationLike;
    private static boolean sInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike applicationLike) {
        sApplicationLike = applicationLike;
    }

    /** The delegate given to TinkerIniter.init or installTinker; null before either ran. */
    public static ApplicationLike getTinkerApplicationLike() {
        return sApplicationLike;
    }

    /** Later calls are ignored. */
    public static synchronized void installTinker(ApplicationLike applicationLike) {
        if (sInstalled) {
            MTPApi.LOGGER.warn(TAG, "install tinker, but has installed, ignore");
            return;
        }
        sApplicationLike = applicationLike;
        sInstalled = true;
        MTPApi.LOGGER.info(TAG, "tinker installed, result intent:%s", applicationLike.getTinkerResultIntent());
    }
}
