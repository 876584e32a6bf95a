package com.dallevex.mtp.utils.json;

import com.google.gson.Gson;

/**
 * JSON 解析（Gson）
 */
public class JsonUtils {
    private static final Gson sGson = new Gson();

    /** The JSON text as an instance of clazz; null when it is empty or not valid. */
    public static <T> T parseJson(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return sGson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
