/*
 * Holds a page's performance data parsed from JSON and flattens it into a single string map for
 * reporting.
 */
package com.dallevex.hybrid.webview.report.performance;

import com.dallevex.hybrid.webview.proguard.NoProguard;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：H5 上报耗时数据
 */
public class Performance implements NoProguard {

    public String timeOrigin;

    public Timing timing;
    public Navigation navigation;

    @Override
    public String toString() {
        return "Performance{" +
            "timeOrigin='" + timeOrigin + '\'' +
            ", timing=" + timing +
            ", navigation=" + navigation +
            '}';
    }

    /**
     * timeOrigin is always put, even when null; timing and navigation entries follow in that
     * order, so a navigation key equal to an earlier one replaces it.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("timeOrigin", timeOrigin);
        if (timing != null) {
            map.putAll(timing.toMap());
        }

        if (navigation != null) {
            map.putAll(navigation.toMap());
        }

        return map;
    }
}
