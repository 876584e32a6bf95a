package com.dallevex.hybrid.webview.jssdk;

/**
 * Handed to a @JsApi method that declares it; answers the page's call.
 */
public interface JsCallback {

    void onSuccess(Object data);

    void onFailure(int errCode, Object data);
}
