package com.dallevex.hybrid.webview.utils;

import com.google.gson.Gson;

/**
 * JSON between the page and native. A JSON object in an untyped (Object) field becomes a Map, a
 * number becomes a Double.
 */
public final class WebJsonUtils {
    private static final String TAG = "WebJsonUtils";

    private static final Gson GSON = new Gson();

    private WebJsonUtils() {
    }

    /**
     * @return the parsed object, or null if json is empty or malformed
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            WebLog.error(TAG, "parseJson error = %s, json = %s", e, json);
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            WebLog.error(TAG, "toJson error = %s", e);
            return "";
        }
    }
}
