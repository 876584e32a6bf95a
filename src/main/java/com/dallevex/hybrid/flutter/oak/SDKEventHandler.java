package com.dallevex.hybrid.flutter.oak;

import java.util.Map;

/**
 * Receives the Flutter SDK's statistics events, e.g. "whiteScreen".
 */
public interface SDKEventHandler {

    void event(String type, Map<String, Object> data);
}
