// Stand-in for the vendor's analytics SDK StatisticsContent: the key/value fields of one event.
package com.dallevex.statistics.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisticsContent {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
