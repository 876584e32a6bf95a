package com.dallevex.hybrid.webview.interceptor;

import com.dallevex.hybrid.webview.IHYWebView;

/**
 * Asked in turn by HYWebViewClient.shouldOverrideUrlLoading; returning true claims the URL.
 */
public interface IWebInterceptor {

    boolean shouldInterceptURL(IHYWebView webView, String url);
}
