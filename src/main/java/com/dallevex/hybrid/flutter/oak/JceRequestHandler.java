package com.dallevex.hybrid.flutter.oak;

import java.util.Map;

/**
 * Sends a Dart page's JCE request through the host's network stack and answers responseHandler
 * once.
 */
public interface JceRequestHandler {

    void request(Map<String, Object> jce, int cmd, JceResponseHandler responseHandler);
}
