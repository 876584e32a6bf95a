// Stand-in for the vendor's analytics SDK CommonFieldProvider: fields added to every event.
package com.dallevex.statistics.core;

import java.util.Map;

public interface CommonFieldProvider {
    Map<String, String> getLiveCommonField();
}
