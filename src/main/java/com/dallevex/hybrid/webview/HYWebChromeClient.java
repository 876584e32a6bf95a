/*
 * Handles JavaScript dialogs, load progress, file choosers, console output and titles for an
 * HYWebView. The page view is held weakly, so once it is collected the dialog policy falls back to
 * disabled and title updates are dropped. Progress goes to the listener given at construction,
 * which HYWebView sets to itself. File choosing is handed to the handler registered with OAKWebSdk
 * when one exists.
 */
package com.dallevex.hybrid.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallevex.hybrid.webview.core.IOpenFileHandler;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.utils.RedBoxUtils;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public class HYWebChromeClient extends WebChromeClient {
    private static final String TAG = "HYWebChromeClient";

    private IWebViewLoadListener mListener;

    private Context mContext;

    /**
     * Weak so this client does not keep the view alive; every use checks the result for null.
     */
    private final WeakReference<HYWebView> mWebRef;

    public HYWebChromeClient(Context context, HYWebView webView, IWebViewLoadListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mWebRef = new WeakReference<HYWebView>(webView);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // When the view is known, its current URL replaces the one passed in, and that URL decides
        // the dialog policy.
        if (view != null) {
            url = view.getUrl();
        }
        WebLog.info(TAG, "onJsAlert: message = %s , url = %s", message, url);
        if (isJsAlertEnabled(url)) {
            if (view != null) {
                Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }

        // The alert is always confirmed and true returned, so no native dialog appears and the
        // script continues whether or not a toast was shown.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (view != null) {
            url = view.getUrl();
        }
        WebLog.info(TAG, "onJsConfirm: message = %s , url = %s", message, url);
        if (isJsAlertEnabled(url)) {
            // Returning false lets the WebView show its own confirm dialog.
            return false;
        } else {
            // Cancelling makes the script's confirm() yield false; returning true tells the
            // WebView the dialog was handled.
            if (result != null)
                result.cancel();
            return true;
        }
    }

    /**
     * Returns false for an empty URL or a collected view, so dialogs are suppressed in those
     * cases; otherwise the view's own isJsAlertEnabled decides.
     */
    private boolean isJsAlertEnabled(String url) {
        if (!TextUtils.isEmpty(url)) {
            HYWebView webView = mWebRef.get();
            if (webView != null) {
                return webView.isJsAlertEnabled(url);
            }
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebLog.debug(TAG, "onProgressChanged : %d", newProgress);

        super.onProgressChanged(view, newProgress);
        if (mListener != null) {
            mListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                String capture) {
        WebLog.info(TAG, "openFileChooser");

        HYWebView webView = mWebRef.get();
        IOpenFileHandler openFileHandler = OAKWebSdk.getOpenFileHandler();
        // Custom handling runs only on API 19 and 20. Other versions, or a missing handler or
        // view, fall back to the superclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                openFileHandler != null && webView != null) {
            openFileHandler.openFileChooser(webView.getContext(), uploadFile, acceptType, capture);
        } else {
            super.openFileChooser(uploadFile, acceptType, capture);
        }
    }

    // For Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        WebLog.info(TAG, "onShowFileChooser");

        IOpenFileHandler openFileHandler = OAKWebSdk.getOpenFileHandler();
        // Without a registered handler, or below API 21, this returns false, telling the WebView
        // this client will not invoke the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && openFileHandler != null) {
            return openFileHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return false;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebLog.info(TAG, "[CONSOLE]%d/%s/%s", consoleMessage.lineNumber(), consoleMessage.sourceId(), consoleMessage.message());
        // Only logs the message; the superclass result still decides whether it counts as
        // consumed.
        return super.onConsoleMessage(consoleMessage);
    }

    private void showRedBox(ConsoleMessage consoleMessage) {
        HYWebView webView = mWebRef.get();
        if (null != webView && null != consoleMessage) {
            RedBoxUtils.showRedBox(webView.getContext(), consoleMessage.lineNumber(), consoleMessage.sourceId(), consoleMessage.message());
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // The title is forwarded to the HYWebView, which passes it on to its title listener when
        // one is set.
        super.onReceivedTitle(webView, title);
        HYWebView hyWebView = mWebRef.get();
        if (hyWebView != null) {
            hyWebView.onReceivedTitle(title);
        }
    }

}
