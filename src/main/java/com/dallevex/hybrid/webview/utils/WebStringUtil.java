package com.dallevex.hybrid.webview.utils;

public final class WebStringUtil {

    private static final String TAIL = "...";

    private WebStringUtil() {
    }

    /**
     * Cuts text longer than maxLength to its first maxLength characters plus "...". Null gives "".
     */
    public static String checkAndInterceptWithTail(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (maxLength <= 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + TAIL;
    }
}
