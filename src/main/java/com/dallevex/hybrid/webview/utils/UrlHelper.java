/*
 * Builds URL query strings and reads typed query parameters from Android Uri objects. The int,
 * long and boolean readers all go through readString, which turns an opaque Uri, a missing or
 * empty value, or the literal text "null" into a default. Invalid input and fallbacks are logged
 * through WebLog.error. getBusi and appendBusiType read and write the "__module_busi__" parameter
 * through readString and append.
 */
package com.dallevex.hybrid.webview.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.TextHelper;

public final class UrlHelper {
    private static final String TAG = "UrlHelper";
    private static final String SYM_EQUAL = "=";
    private static final String SYM_QUESTION = "?";

    /**
     * Cuts the url at the first '?'. The cut, including the -1 from indexOf when there is no
     * query, is left to TextHelper.safelySubstring.
     */
    public static String getNoParameterUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            int position = url.indexOf(SYM_QUESTION);
            return TextHelper.safelySubstring(url, 0, position);
        }
    }

    /**
     * params must already be in key=value form, but only the presence of '=' is checked, and
     * duplicate keys are not detected. For example, append("a/b?x=1", "y=2") gives "a/b?x=1&y=2",
     * and append("a/b", "y=2") gives "a/b?y=2".
     */
    public static String append(String url, String params) {
        if (TextUtils.isEmpty(params)) {
            WebLog.error(TAG, "params can not be null");
            return url;
        }

        if (!params.contains(SYM_EQUAL)) {
            WebLog.error(TAG, "params must contains =");
            return url;
        }

        if (TextUtils.isEmpty(url)) {
            WebLog.error(TAG, "url is null,just return ?params=value");
            // An empty or null url yields only "?params", with no path.
            return String.format("%s%s", SYM_QUESTION, params);
        }

        if (url.contains("?")) {
            return String.format("%s&%s", url, params);
        } else {
            return String.format("%s?%s", url, params);
        }

    }

    public static String readString(Uri uri, String key) {
        return readString(uri, key, "");
    }

    public static String readString(Uri uri, String key, String defaultValue) {
        // getQueryParameter throws UnsupportedOperationException on non-hierarchical URIs such as
        // "mailto:", so those return the default instead.
        if ((uri == null) || uri.isOpaque()) {
            return defaultValue;
        }
        String value = uri.getQueryParameter(key);
        // The literal text "null" is treated the same as an absent value.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            value = defaultValue;
        }
        return value;
    }

    public static int readInt(Uri uri, String key) {
        return readInt(uri, key, 0);
    }

    public static int readInt(Uri uri, String key, int defaultValue) {
        // The default passed here is "", not defaultValue, so the empty check below catches
        // missing keys, opaque URIs and "null" values alike.
        String value = readString(uri, key);
        if (TextUtils.isEmpty(value)) {
            WebLog.error(TAG, "key:%s, return default value:%d", key, defaultValue);
            return defaultValue;
        }

        // Non-numeric text, or a number beyond the int range such as "3000000000", throws
        // NumberFormatException and falls back to defaultValue.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            WebLog.error(TAG, e);
            return defaultValue;
        }
    }

    public static long readLong(Uri uri, String key) {
        return readLong(uri, key, 0);
    }

    public static long readLong(Uri uri, String key, long defaultValue) {
        String value = readString(uri, key);
        if (TextUtils.isEmpty(value)) {
            WebLog.error(TAG, "key:%s, return default value:%d", key, defaultValue);
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            WebLog.error(TAG, "value:"+value);
            WebLog.error(TAG, e);
            return defaultValue;
        }
    }

    public static boolean readBoolean(Uri uri, String key) {
        return readBoolean(uri, key, false);
    }

    public static boolean readBoolean(Uri uri, String key, boolean defaultValue) {
        String value = readString(uri, key);
        // Only exact lowercase "true", "1", "false" and "0" are recognised; "TRUE" or "yes" return
        // defaultValue.
        if ("true".equals(value) || "1".equals(value)) {
            return true;
        } else if ("false".equals(value) || "0".equals(value)) {
            return false;
        }

        return defaultValue;
    }

    public static String getBusi(final String urlString) {
        if (!FP.empty(urlString)) {
            return readString(Uri.parse(urlString), "__module_busi__", "");
        }
        return "";
    }

    /**
     * busi is appended exactly as given; getQueryParameter in readString decodes the value when it
     * is read back.
     */
    public static String appendBusiType(String url, String busi) {
        if (!FP.empty(url) && !FP.empty(busi)) {
            return append(url, "__module_busi__=" + busi);
        }
        return url;
    }
}
