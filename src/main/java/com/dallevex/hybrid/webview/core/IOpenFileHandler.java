package com.dallevex.hybrid.webview.core;

import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Answers a page's file input. HYWebChromeClient calls openFileChooser on API 19-20 and
 * onShowFileChooser from API 21.
 */
public interface IOpenFileHandler {

    void openFileChooser(Context context, ValueCallback<Uri> uploadMsg, String acceptType, String capture);

    /**
     * @return true if the request is handled and filePathCallback will be answered
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams);
}
