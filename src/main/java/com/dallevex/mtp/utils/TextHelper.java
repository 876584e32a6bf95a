package com.dallevex.mtp.utils;

public class TextHelper {

    /**
     * text.substring(start, end) when both are within the text and start <= end; otherwise the text
     * unchanged (so an index of -1 from indexOf keeps the whole text).
     */
    public static String safelySubstring(String text, int start, int end) {
        if (text == null) {
            return null;
        }
        if (start < 0 || end < 0 || start > end || end > text.length()) {
            return text;
        }
        return text.substring(start, end);
    }
}
