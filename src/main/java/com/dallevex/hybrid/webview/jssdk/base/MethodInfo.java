/*
 * Holds one reflected @JsApi method together with two flags, set by JsModuleHolder, telling
 * whether it takes a payload and a JsCallback; invoke picks the argument shape from these flags.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import java.lang.reflect.Method;

/**
 * 对Method的封装，记录是否有参数和回调
 */
public class MethodInfo {
    private Method mMethod;
    private boolean mHasParam;
    private boolean mHasCallback;

    public MethodInfo(Method method, boolean hasParam, boolean hasCallback) {
        mMethod = method;
        mHasParam = hasParam;
        mHasCallback = hasCallback;
    }

    public Method getMethod() {
        return mMethod;
    }

    public boolean hasParam() {
        return mHasParam;
    }

    public boolean hasCallback() {
        return mHasCallback;
    }
}
