package com.dallevex.hybrid.webview.jssdk;

/**
 * Sends a module's answer back to the page for the call that wrap identifies.
 */
public interface JsCallbackHandler {

    void onCallback(JsCallbackWrap wrap, int code, Object data);
}
