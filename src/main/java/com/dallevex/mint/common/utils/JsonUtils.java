/*
 * Serialises objects to JSON with one shared, default-configured Gson.
 */
package com.dallevex.mint.common.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
