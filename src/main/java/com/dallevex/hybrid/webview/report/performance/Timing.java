/*
 * Holds the timestamps of the standard window.performance.timing object as strings and flattens
 * them into a map keyed by the same names. No arithmetic is done on them, so durations such as
 * responseEnd minus requestStart are left to whoever consumes the map.
 */
package com.dallevex.hybrid.webview.report.performance;

import com.dallevex.hybrid.webview.proguard.NoProguard;

import java.util.HashMap;
import java.util.Map;

public class Timing implements NoProguard {
    /**
     * Each field carries the name of the PerformanceTiming attribute of the same name, and toMap
     * reuses those names as keys.
     */
    public String connectStart;
    public String navigationStart;
    /**
     * In the Navigation Timing standard this is 0 while the load event has not yet completed.
     */
    public String loadEventEnd;
    public String domLoading;
    /**
     * In the Navigation Timing standard this is 0 when the page was not fetched over a secure
     * connection.
     */
    public String secureConnectionStart;

    public String fetchStart;

    public String domContentLoadedEventStart;
    public String responseStart;
    public String responseEnd;
    public String domInteractive;
    public String domainLookupEnd;
    /**
     * This and redirectEnd are 0 in the standard when no redirect took place.
     */
    public String redirectStart;
    public String requestStart;
    public String domComplete;
    public String domainLookupStart;
    public String loadEventStart;
    public String domContentLoadedEventEnd;
    public String redirectEnd;
    public String connectEnd;

    /**
     * Lists every field, printing null for any that the parsed data did not fill.
     */
    @Override
    public String toString() {
        return "Timing{" +
            "connectStart=" + connectStart +
            ", navigationStart=" + navigationStart +
            ", loadEventEnd=" + loadEventEnd +
            ", domLoading=" + domLoading +
            ", secureConnectionStart=" + secureConnectionStart +
            ", fetchStart=" + fetchStart +
            ", domContentLoadedEventStart=" + domContentLoadedEventStart +
            ", responseStart=" + responseStart +
            ", responseEnd=" + responseEnd +
            ", domInteractive=" + domInteractive +
            ", domainLookupEnd=" + domainLookupEnd +
            ", redirectStart=" + redirectStart +
            ", requestStart=" + requestStart +
            ", domComplete=" + domComplete +
            ", domainLookupStart=" + domainLookupStart +
            ", loadEventStart=" + loadEventStart +
            ", domContentLoadedEventEnd=" + domContentLoadedEventEnd +
            ", redirectEnd=" + redirectEnd +
            ", connectEnd=" + connectEnd +
            '}';
    }

    /**
     * Puts all 19 fields, null ones included, so the map always has 19 keys; none of them is
     * timeOrigin, so merging it in Performance.toMap leaves that key untouched.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("connectStart", connectStart);
        map.put("navigationStart", navigationStart);
        map.put("loadEventEnd", loadEventEnd);
        map.put("domLoading", domLoading);
        map.put("secureConnectionStart", secureConnectionStart);
        map.put("fetchStart", fetchStart);
        map.put("domContentLoadedEventStart", domContentLoadedEventStart);
        map.put("responseStart", responseStart);
        map.put("responseEnd", responseEnd);
        map.put("domInteractive", domInteractive);
        map.put("domainLookupEnd", domainLookupEnd);
        map.put("redirectStart", redirectStart);
        map.put("requestStart", requestStart);
        map.put("domComplete", domComplete);
        map.put("domainLookupStart", domainLookupStart);
        map.put("loadEventStart", loadEventStart);
        map.put("domContentLoadedEventEnd", domContentLoadedEventEnd);
        map.put("redirectEnd", redirectEnd);
        map.put("connectEnd", connectEnd);
        return map;
    }
}
