package com.dallevex.hybrid.webview.jssdk.base;

import com.dallevex.hybrid.webview.proguard.NoProguard;

/**
 * The answer to a call that named a module: {"code":0,"data":...}. Code 0 is success.
 */
public class JsCallbackData implements NoProguard {

    public int code;
    public Object data;

    public JsCallbackData(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
