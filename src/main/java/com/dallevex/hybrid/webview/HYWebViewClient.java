/*
 * Connects a WebView to the hybrid layer: navigations pass through the SDK's registered
 * interceptors, page events are logged and forwarded to one load listener, and SSL errors cancel
 * the load. When the DOM is ready or a page finishes, a guarded script appends a script tag for
 * _kiwi_init_sdk.js. The WebView then requests that URL, and shouldInterceptRequest answers it
 * with bridge code held locally instead of fetching it. History updates go to the owning
 * HYWebView, and the whole history is cleared when its last two entries share a URL.
 */
package com.dallevex.hybrid.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.jssdk.JsBridgeCodeHolder;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class HYWebViewClient extends WebViewClient {

    private static final String TAG = "HYWebViewClient";
    /**
     * Requests whose URL contains this string anywhere are answered with the local bridge code,
     * just like KIWI_INIT_JS_SDK.
     */
    private static final String LOAD_KW_BRIDGE = "kwbridge://dallevex.com/load_KwBridge.js";
    /**
     * Script name injected by onDomContentLoaded and onPageFinished; filterRequest matches it as a
     * substring, so a request for any path ending in this name is served locally.
     */
    private static final String KIWI_INIT_JS_SDK = "_kiwi_init_sdk.js";
    /**
     * The view that listener and interceptor callbacks receive, rather than the WebView argument
     * the framework passes in.
     */
    private final HYWebView mWeb;
    private IWebViewLoadListener mListener;

    public HYWebViewClient(HYWebView webView, IWebViewLoadListener listener) {
        mWeb = webView;
        mListener = listener;
    }

    /**
     * Runs the framework's default decision for callers holding an IHYWebView; view must really be
     * a HYWebView or the cast throws ClassCastException.
     */
    public boolean superShouldOverrideUrlLoading(IHYWebView view, String url) {
        return super.shouldOverrideUrlLoading((HYWebView) view, url);
    }

    /**
     * URL即将被加载时回调此方法。依次询问已注册的拦截器，任一拦截器处理了该URL则返回true。
     *
     * @param webView
     * @param url
     * @return boolean
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        WebLog.info(TAG, "shouldOverrideUrlLoading, url: %s", TextUtils.isEmpty(url) ? "null" : url);
        // Interceptors are asked in list order, null entries are skipped, and the first that
        // returns true ends the loop, so later ones never see that URL.
        List<IWebInterceptor> webInterceptors = OAKWebSdk.getIntercepters();
        if (webInterceptors != null && webInterceptors.size() > 0) {
            for (IWebInterceptor interceptor : webInterceptors) {
                if (interceptor != null && interceptor.shouldInterceptURL(mWeb, url)) {
                    return true;
                }
            }
        }
        // No interceptor claimed the URL, or none are registered, so the WebView loads it itself.
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReloaded) {
        WebLog.debug(TAG, "doUpdateVisitedHistory, url: %s, isReloaded:%s", url, isReloaded);
        super.doUpdateVisitedHistory(view, url, isReloaded);
        // HYWebView is told before the duplicate check, so it sees every update even when the
        // history is cleared right after.
        mWeb.doUpdateVisitedHistory(url, isReloaded);

        // Example: a back/forward list [A, B, B] ends in two equal URLs and is cleared; canGoBack
        // is then false, so HYWebActivity's back key closes the page instead of stepping onto the
        // duplicate.
        if (needClearHistory(view)) {
            WebLog.debug(TAG, "doUpdateVisitedHistory, clearHistory");
            mWeb.clearHistory(); // 最后两条历史记录的URL相同时清空历史记录
        }
    }

    /**
     * 判断最后两条历史记录的URL是否相同
     *
     * @param webView
     * @return
     */
    private boolean needClearHistory(WebView webView) {
        // Works on a copy of the list; with fewer than two entries there is nothing to compare and
        // false is returned.
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        if (backForwardList.getSize() >= 2) {
            String previousUrl = backForwardList.getItemAtIndex(backForwardList.getSize() - 2).getUrl();
            String currentUrl = backForwardList.getItemAtIndex(backForwardList.getSize() - 1).getUrl();
            return currentUrl.equals(previousUrl);
        }
        return false;
    }

    /**
     * 拦截资源请求，JsSDK脚本请求返回本地的JS代码，其余请求不处理。
     *
     * @param view
     * @param url
     * @return 本地JsSDK资源，不拦截时返回null
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        WebLog.debug(TAG, "shouldInterceptRequest, url: %s", TextUtils.isEmpty(url) ? "null" : url);
        if (url == null || TextUtils.isEmpty(url)) return null;

        return filterRequest(url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView,
                                                      WebResourceRequest webResourceRequest) {
        // Stays null when the request or its URL is missing, which lets the WebView fetch
        // normally; otherwise the URL string goes through the String overload, so both entry
        // points share one filter.
        WebResourceResponse response = null;

        if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
            response = shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
        }
        return response;
    }

    private WebResourceResponse filterRequest(String url) {
        if (mWeb != null && !TextUtils.isEmpty(url)) {
            // Substring match, so the name also hits when it appears in a query string or in
            // another path segment.
            if (url.contains(KIWI_INIT_JS_SDK) || url.contains(LOAD_KW_BRIDGE)) {
                WebLog.info(TAG, "[JsSDK]load JsSdk, " + KIWI_INIT_JS_SDK);
                // The body is read from JsBridgeCodeHolder with the view's Context on every match
                // and is declared as UTF-8 JavaScript.
                return new WebResourceResponse("text/javascript", "UTF-8", JsBridgeCodeHolder.getJsCode(mWeb.getContext()));
            }
        }
        return null;
    }

    /**
     * 页面开始加载的时候回调此方法
     *
     * @param webView
     * @param url
     * @param bitmap
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        WebLog.info(TAG, "onPageStarted url : %s", url);
        if (mListener != null) {
            mListener.onPageStarted(mWeb, url, bitmap);
        }
    }

    /**
     * DOM加载完成时注入JsSDK
     *
     * @param webView
     * @param url
     */
    public void onDomContentLoaded(IHYWebView webView, String url) {
        WebLog.info(TAG, "onDomContentLoaded url: %s", url);

        // The guard skips injection when window.KiwiJSBridge already exists with isNewBridge set;
        // otherwise the relative src resolves against the page and the request is caught by
        // filterRequest.
        mWeb.evaluateJavascript("javascript:if(!window.KiwiJSBridge || !window.KiwiJSBridge.isNewBridge){var myScript= " +
                "document.createElement(\"script\");myScript.type = \"text/javascript\";" +
                "myScript.src=\"_kiwi_init_sdk.js\";document.body.appendChild(myScript);}void(0);", null);

        if (mListener != null) {
            mListener.onDomContentLoaded(mWeb, url);
        }
    }

    /**
     * 页面加载结束的时候回调此方法
     *
     * @param webView
     * @param url
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        WebLog.info(TAG, "onPageFinished url: %s", url);

        // The same guarded injection as in onDomContentLoaded, run again when loading finishes and
        // before the listener is told.
        mWeb.evaluateJavascript("javascript:if(!window.KiwiJSBridge || !window.KiwiJSBridge.isNewBridge){var myScript= " +
                "document.createElement(\"script\");myScript.type = \"text/javascript\";" +
                "myScript.src=\"_kiwi_init_sdk.js\";document.body.appendChild(myScript);}void(0);", null);

        if (mListener != null) {
            mListener.onPageFinished(mWeb, url);
        }

    }

    /**
     * 加载页面出现错误时回调此方法
     *
     * @param webView
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        WebLog.error(TAG, "onReceivedError,error code: %s, descrip: %s, url:%s", errorCode, description, failingUrl);
        if (mListener != null) {
            mListener.onReceivedError(mWeb, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebLog.error(TAG, "onReceivedSslError");
        if (error != null) {
            WebLog.error(TAG, "error=%d", error.getPrimaryError());
        }
        // Super is never called and the handler is cancelled whatever the error, so a page with a
        // certificate error is not shown; the primary error code is only logged.
        if (handler != null) {
            WebLog.error(TAG, "cancel with ssl error");
            handler.cancel();
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        super.onReceivedClientCertRequest(webView, clientCertRequest);
        WebLog.error(TAG, "onReceivedClientCertRequest");
    }

}
