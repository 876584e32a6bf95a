/*
 * Entry point for messages from page JavaScript. postMessage parses a JSON string into
 * JsParamsModel and routes it by __msg_type: call goes to the module manager's invoke, and on/off
 * go to its event subscription methods. getModuleInfo returns the JSON module list for the page's
 * business type. The web view is held weakly, and both paths do nothing once it has been
 * collected.
 */
package com.dallevex.hybrid.webview.jssdk;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.lang.ref.WeakReference;

/**
 * JSSDK事件分发类
 *
 */
public class JsSdkDispatcher {

    private static final String TAG = "JsSdkDispatcher";

    /**
     * Weak, so the object registered with the page does not keep the web view alive. Every use
     * must handle get() returning null.
     */
    private final WeakReference<HYWebView> mWebRef;

    public JsSdkDispatcher(HYWebView webView) {
        mWebRef = new WeakReference<>(webView);
    }

    /**
     * JS2Native,这是一个重要的接口，所有的JS调用Native的时候都通过这个方法
     * 所有的接口和数据传到Native的机制也是通过这个接口实现的
     * @param params 数据
     */
    @JavascriptInterface
    public void postMessage(String params) {
        WebLog.info(TAG, "postMessage, params = %s", params);
        // Empty input is dropped here. dispatchMessage returns early if parsing yields null.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JsParamsModel msgModel = WebJsonUtils.parseJson(params, JsParamsModel.class);
        dispatchMessage(msgModel);
    }

    /**
     * 获取各个模块类型
     * @return 模块type
     */
    @JavascriptInterface
    public String getModuleInfo() {
        WebLog.info(TAG, "[getModuleInfo]");
        HYWebView webView = mWebRef.get();
        if (null == webView) {
            return "";
        }
        String url = webView.getOriginalUrl();
        WebLog.info(TAG, "[getModuleInfo] url = %s", url);
        // The business type comes from getOriginalUrl and is passed to JsSdkModuleInfoHolder,
        // which caches the result per type.
        String busiType = UrlHelper.getBusi(url);
        return JsSdkModuleInfoHolder.instance().getModuleInfo(busiType);
    }


    /**
     * 分发数据
     * @param msgModel 数据
     */
    private void dispatchMessage(JsParamsModel msgModel) {
        if (msgModel == null) {
            return;
        }
        if ((mWebRef != null) && (mWebRef.get() != null)) {
            IHYWebView webView = mWebRef.get();
            // Message types other than call, on and off reach default and are ignored.
            switch (msgModel.__msg_type) {
                case "call":
                    dispatchCall(webView, msgModel);
                    break;
                case "on":
                case "off":
                    dispatchOnOff(webView, msgModel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 分发call数据
     * @param webView webview
     * @param msgModel 数据
     */
    private void dispatchCall(IHYWebView webView, JsParamsModel msgModel) {
        JsSdkModuleManager manager = webView.getJsSdkModuleManager();
        if (manager != null) {
            manager.invoke(msgModel.module, msgModel.func, msgModel.params, msgModel.__callback_id);
        }
    }

    /**
     * 分发on/off数据
     * @param webView webview
     * @param msgModel 数据
     */
    private void dispatchOnOff(IHYWebView webView, JsParamsModel msgModel) {
        JsSdkModuleManager manager = webView.getJsSdkModuleManager();
        if (manager != null) {
            // dispatchMessage sends only on or off here, so else means off, which takes no params.
            if ("on".equals(msgModel.__msg_type)) {
                manager.on(msgModel.module, msgModel.__event_id, msgModel.params);
            } else {
                manager.off(msgModel.module, msgModel.__event_id);
            }
        }
    }
}
