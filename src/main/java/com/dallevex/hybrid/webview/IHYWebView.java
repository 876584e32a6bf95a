/*
 * Contract the hybrid layer uses for its web view: loading and running JavaScript, posting
 * runnables, history and lifecycle, the JsSdk module manager, and debug flags such as redbox and
 * per-URL JavaScript alerts.
 */
package com.dallevex.hybrid.webview;

import android.content.Context;

import com.dallevex.hybrid.webview.jssdk.JsSdkModuleManager;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.tencent.smtt.sdk.ValueCallback;

public interface IHYWebView {

    HYWebViewClient getWebViewClient();

    void loadUrl(String url);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    void evaluateJavascript(String script);

    boolean post(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delayMills);

    void destroy();

    void refresh();

    void clearHistory();

    JsSdkModuleManager getJsSdkModuleManager();

    String getOriginalUrl();

    Context getContext();

    boolean redboxEnabled();

    boolean isDebuggable();

    boolean isJsAlertEnabled(String url);

    void onReceivedPerformanceData(String url, Performance pe);

}
