/*
 * Receives a page url and the JSON text of the page's performance data from JavaScript, parses it
 * into a Performance and hands both to the WebView it was built for.
 */
package com.dallevex.hybrid.webview.report;

import android.webkit.JavascriptInterface;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.ref.WeakReference;

/**
 * 描述：H5耗时，耗时信息接收器
 */
public class JsPerformanceReceiver {
    private static final String TAG = "JsPerformanceReceiver";

    /**
     * Held weakly so this receiver does not keep the WebView alive.
     */
    private WeakReference<IHYWebView> mWebRef;

    public JsPerformanceReceiver(IHYWebView webView) {
        mWebRef = new WeakReference<>(webView);
    }

    @JavascriptInterface
    public void onReceived(String url, String performanceJson) {
        WebLog.info(TAG, "url = %s, onReceived, performance = %s", url, performanceJson);
        // Empty JSON, or a WebView that has already been collected, makes the call a no-op.
        if (!FP.empty(performanceJson) && mWebRef != null && mWebRef.get() != null) {
            IHYWebView webView = mWebRef.get();
            Performance performance = WebJsonUtils.parseJson(performanceJson, Performance.class);
            webView.onReceivedPerformanceData(url, performance);
        }
    }
}
