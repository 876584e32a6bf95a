package com.dallevex.hybrid.flutter.utils;

import java.util.Map;

public class FlutterHelper {

    private FlutterHelper() {
    }

    /**
     * The value under key as a string (a non-string value by String.valueOf); defaultValue when
     * the map or the value is missing.
     */
    public static String safelyParseString(Map<String, Object> map, String key, String defaultValue) {
        if (map == null || key == null) {
            return defaultValue;
        }
        Object value = map.get(key);
        if (value == null) {
            return defaultValue;
        }
        return value instanceof String ? (String) value : String.valueOf(value);
    }
}
