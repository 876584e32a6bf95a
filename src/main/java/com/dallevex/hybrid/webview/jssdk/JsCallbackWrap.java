package com.dallevex.hybrid.webview.jssdk;

/**
 * Identifies one page call: the callback id the page gave, and whether it named a module (then
 * the answer carries a code as well as the data).
 */
public class JsCallbackWrap {

    public final String mCallbackId;
    public final boolean mHasModuleName;

    public JsCallbackWrap(String callbackId, boolean hasModuleName) {
        mCallbackId = callbackId;
        mHasModuleName = hasModuleName;
    }

    @Override
    public String toString() {
        return "JsCallbackWrap{callbackId=" + mCallbackId + ", hasModuleName=" + mHasModuleName + '}';
    }
}
