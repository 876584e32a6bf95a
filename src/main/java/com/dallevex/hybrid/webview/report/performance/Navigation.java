/*
 * Holds the two navigation fields parsed from the page and turns them into a string map.
 */
package com.dallevex.hybrid.webview.report.performance;

import com.dallevex.hybrid.webview.proguard.NoProguard;

import java.util.HashMap;
import java.util.Map;

/**
 * Mirrors window.performance.navigation as JSON.stringify gives it.
 */
public class Navigation implements NoProguard {
    public String type;
    /**
     * Both fields are Strings, so Gson stores a JSON number as its text, for example 0 as "0".
     */
    public String redirectCount;

    @Override
    public String toString() {
        return "Navigation{" +
            "type=" + type +
            ", redirectCount=" + redirectCount +
            '}';
    }

    /**
     * A field that was never set goes into the map as a null value, which HashMap allows.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("redirectCount", redirectCount);
        return map;
    }
}
