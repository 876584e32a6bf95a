/*
 * Callbacks a WebView host implements to follow page loading: start, finish, load errors, DOM
 * readiness and progress. Each callback except progress receives the IHYWebView it concerns along
 * with the page url.
 */
package com.dallevex.hybrid.webview.listeners;

import android.graphics.Bitmap;

import com.dallevex.hybrid.webview.IHYWebView;

/**
 * 描述：WebView Load 状态监听
 */
public interface IWebViewLoadListener {
    void onPageStarted(IHYWebView webView, String url, Bitmap favicon);

    void onPageFinished(IHYWebView webView, String url);

    void onReceivedError(IHYWebView webView, int errorCode, String description, String url);

    /**
     * dom ready
     */
    void onDomContentLoaded(IHYWebView webView, String url);

    /**
     * 进度变化的回调
     */
    void onProgressChanged(int newProgress);
}
