/*
 * Reports a test-like environment when ArkValue marks the build as local, snapshot or debuggable,
 * or when the channel name equals "test" or "dev", ignoring case.
 */
package com.dallevex.commonlib.utils;

import com.duowan.ark.ArkValue;

/**
 *
 * handle test&release & debug.
 */
public class EnvironmentUtils {

    public static final String DEV_CHANNEL_NAME = "dev";

    public static final String TEST_CHANNNEL_NAME = "test";

    public static final String TAG = "EnvironmentUtils";

    public static boolean isTest() {
        return ArkValue.isLocalBuild() || ArkValue.isSnapshot() || ArkValue.debuggable()
                || ArkValue.channelName().equalsIgnoreCase(TEST_CHANNNEL_NAME)
                || ArkValue.channelName().equalsIgnoreCase(DEV_CHANNEL_NAME);
    }
}
