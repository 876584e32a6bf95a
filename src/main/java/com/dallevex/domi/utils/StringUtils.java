package com.dallevex.domi.utils;

import android.text.TextUtils;

/**
 * Lenient number parsing for ids and parameters that arrive as text (URI parameters, IM user
 * ids, message ids).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Parses a decimal long, ignoring surrounding blanks. Null, empty or unparsable text gives
     * defValue, e.g. toLong("42", 0) is 42 and toLong("abc", 0) is 0.
     */
    public static long toLong(String str, long defValue) {
        if (TextUtils.isEmpty(str)) {
            return defValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Parses a decimal int the same way as toLong; out-of-range values also give defValue.
     */
    public static int toInt(String str, int defValue) {
        if (TextUtils.isEmpty(str)) {
            return defValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
