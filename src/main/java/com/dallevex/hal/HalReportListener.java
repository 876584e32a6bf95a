/*
 * Callback for a single report: a log type and its content, with string, numeric and custom
 * key-value maps.
 */
package com.dallevex.hal;

import java.util.Map;

public interface HalReportListener {
    void report(String logType,String content,Map<String,String> strs, Map<String,Double> doubles,Map<String,String> customs);
}
