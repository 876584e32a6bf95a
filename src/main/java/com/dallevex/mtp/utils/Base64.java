package com.dallevex.mtp.utils;

/**
 * Base64 (RFC 4648, with padding, no line breaks)
 */
public class Base64 {

    /** null gives "". */
    public static String encodeToString(byte[] data) {
        if (data == null) {
            return "";
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
