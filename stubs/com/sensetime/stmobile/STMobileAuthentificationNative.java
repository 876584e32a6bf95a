// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): license activation. No activation server or licence key can be had here, so it makes no active code and refuses every one.
package com.sensetime.stmobile;

import android.content.Context;

public class STMobileAuthentificationNative {
    private static final int ERROR_INVALID_AUTH = -15;

    /**
     * Always refused: this host has no way to check an active code.
     */
    public static int checkActiveCodeFromBuffer(Context context, String license, int licenseLength, String activeCode, int activeCodeLength) {
        return ERROR_INVALID_AUTH;
    }

    /**
     * Makes no active code.
     */
    public static String generateActiveCodeFromBuffer(Context context, String license, int licenseLength) {
        return null;
    }

    /**
     * There is no activation server to ask.
     */
    public static String generateActiveCodeFromBufferOnline(Context context, String license, int licenseLength) {
        return null;
    }
}
