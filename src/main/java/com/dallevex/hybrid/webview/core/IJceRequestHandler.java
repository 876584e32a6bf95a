package com.dallevex.hybrid.webview.core;

import java.util.Map;

/**
 * Sends a page's JCE request through the host's network stack. The callback must be answered
 * exactly once, with the response bytes or an error.
 */
public interface IJceRequestHandler {

    /**
     * @param requestBody the request fields as the page sent them
     * @param wupType     the page's "strategy" value
     */
    void jceRequest(Map<String, Object> requestBody, int wupType, JceCallback callback);

    interface JceCallback {

        void onResponse(byte[] rsp);

        void onError(JceError error);

        /**
         * The server answered with a non-zero code; rsp is the raw body.
         */
        void onError(int code, byte[] rsp);
    }
}
