package com.dallevex.hybrid.webview.download;

/**
 * Handles a download the page starts; HYWebView hands every onDownloadStart here.
 */
public interface IWebDownloadHandler {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
