// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: a metric
// collector told when monitoring starts, stops, and what its remote config is.
package com.duowan.monitor.core;

import org.json.JSONObject;

public interface OnStatusChangeListener {
    void onStart();

    void onStop();

    void onConfig(JSONObject config);
}
