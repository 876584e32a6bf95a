package com.dallevex.hybrid.flutter.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class FlutterColorHelper {

    private FlutterColorHelper() {
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or a colour name; defaultColor for an empty or bad value.
     */
    public static int safelyParseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
