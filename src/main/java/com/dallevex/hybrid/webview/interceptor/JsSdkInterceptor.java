/*
 * Catches the page's DOMContentLoaded signal URL and forwards it to the web view client's
 * onDomContentLoaded, returning true to mark it handled. Any other URL returns false.
 */
package com.dallevex.hybrid.webview.interceptor;

import com.dallevex.hybrid.webview.IHYWebView;

/**
 * JsSdk相关interceptor，内部拦截使用
 */
public class JsSdkInterceptor implements IWebInterceptor {
    private static final String DOMCONTENTLOADED = "kiwi://DOMContentLoaded";

    @Override
    public boolean shouldInterceptURL(IHYWebView webView, String url) {
        if (DOMCONTENTLOADED.equals(url)) {
            webView.getWebViewClient().onDomContentLoaded(webView, url);
            return true;
        }
        return false;
    }
}
