package com.dallevex.hybrid.flutter.oak;

/**
 * The answer to one JceRequestHandler.request.
 */
public interface JceResponseHandler {

    void onResponse(byte[] rsp);

    void onError(int code, String message);
}
