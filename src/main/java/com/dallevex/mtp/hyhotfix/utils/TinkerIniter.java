package com.dallevex.mtp.hyhotfix.utils;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyhotfix.tinker.util.TinkerManager;
import com.tencent.tinker.entry.ApplicationLike;

/**
 * Prepares Tinker before it is installed: hands the application delegate to TinkerManager.
 */
public class TinkerIniter {
    private static final String TAG = "TinkerIniter";

    public static void init(ApplicationLike applicationLike) {
        TinkerManager.setTinkerApplicationLike(applicationLike);
        MTPApi.LOGGER.info(TAG, "init, application:%s", applicationLike.getApplication());
    }
}
