/*
 * Configures settings, JavaScript bridges and cookie registration at construction, then tracks
 * each page load for monitoring. It installs its own web and chrome clients and passes itself to
 * them as load listener. As a result, page events are first recorded in the MonitorCenter and then
 * forwarded to an outside listener set with setLoadListener. Pages load either by URL or from an
 * HTML string, and the mode and source are remembered so refresh can replay the last load. Several
 * overridable flags default to fixed values for subclasses to change. destroy releases helpers,
 * listeners and clients before the WebView itself.
 */
package com.dallevex.hybrid.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dallevex.hybrid.webview.cookie.HYWebCookieManager;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.jssdk.JsSdkDispatcher;
import com.dallevex.hybrid.webview.jssdk.JsSdkModuleManager;
import com.dallevex.hybrid.webview.listeners.ITitleListener;
import com.dallevex.hybrid.webview.listeners.IUpdateHistoryListener;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.report.JsPerformanceReceiver;
import com.dallevex.hybrid.webview.report.MonitorCenter;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 加载网页的主要View.
 */
public class HYWebView extends WebView implements IHYWebView, DownloadListener, IWebViewLoadListener, IUpdateHistoryListener {

    private static final String TAG = "HYWebView";

    private JsSdkModuleManager mJsSdkModuleManager;
    /**
     * Built in the field initializer, which runs before any constructor body, so init can call
     * onCreate on it; destroy sets it to null.
     */
    private MonitorCenter mMonitorCenter = new MonitorCenter(this);

    private Bundle mRouterParams;
    /**
     * Guards the one-time onAppear report; later re-attachments to a window report nothing.
     */
    private boolean mFirstAttachedToWindow = true;

    //传入的url
    private String mUrl;
    /**
     * Kept together with mLoadHtmlString so refresh can reload the same HTML.
     */
    private String mHtmlString;

    //获取的原始url
    private String mOriginalUrl;
    /**
     * True after loadDataWithBaseURL(String) and false after any loadUrl; chooses what refresh
     * replays.
     */
    private boolean mLoadHtmlString;

    private IWebViewLoadListener mLoadListener;
    private ITitleListener mTitleListener;
    private IUpdateHistoryListener mUpdateHistoryListener;

    private HYWebViewClient mWebViewClient;
    private HYWebChromeClient mChromeClient;

    public HYWebView(Context context) {
        super(context);
        // Clients are built before init because init installs them, and each receives this view as
        // its load listener; the other constructors repeat the same steps.
        mWebViewClient = new HYWebViewClient(this, this);
        mChromeClient = new HYWebChromeClient(getContext(), this, this);
        init(context);
    }

    public HYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebViewClient = new HYWebViewClient(this, this);
        mChromeClient = new HYWebChromeClient(getContext(), this, this);
        init(context);
    }

    public HYWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebViewClient = new HYWebViewClient(this, this);
        mChromeClient = new HYWebChromeClient(getContext(), this, this);
        init(context);
    }

    protected void init(Context context) {

        mMonitorCenter.onCreate();
        initSettings();
        addInternlJsInterfaces();

        setDownloadListener(this);
        setWebChromeClient(mChromeClient);
        setWebViewClient(mWebViewClient);

        // isDebuggable returns false here, so remote content debugging is turned on only by a
        // subclass that overrides it.
        if (isDebuggable()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Registered here and unregistered in destroy.
        HYWebCookieManager.getInstance().register(this);
    }

    private void addInternlJsInterfaces() {
        // Page scripts reach these two objects under the global names given: JS SDK calls go to
        // the dispatcher and performance reports to the receiver.
        addJavascriptInterface(new JsSdkDispatcher(this), "__HYAndroidMessageHandlers");
        addJavascriptInterface(new JsPerformanceReceiver(this), "__HYAndroidPerformanceReceiver");
    }

    public void setRouterParams(Bundle data) {
        mRouterParams = data;
        if (mRouterParams != null) {
            // A missing or empty ua leaves the user agent untouched. A non-empty value is appended
            // after a space; for example, agent "X" with ua "App/1" becomes "X App/1". Each
            // further call appends again.
            String ua = mRouterParams.getString("ua", "");
            if (!TextUtils.isEmpty(ua)) {
                WebSettings webSettings = getSettings();
                webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + ua);
            }
        }
    }

    public void setLoadListener(IWebViewLoadListener listener) {
        mLoadListener = listener;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mFirstAttachedToWindow) {
            mMonitorCenter.onAppear();

            mFirstAttachedToWindow = false;
        }
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();

        // If enabling JavaScript throws, the error is logged and the remaining settings are still
        // applied.
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            WebLog.error(TAG, e.toString());
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Each of these checks calls an overridable hook. By default caching stays on, mixed
        // content is allowed from API 21, and password saving and file access are turned off.
        if (isCacheDisabled()) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if (allowMixedContent()) {
            //允许http和https混合浏览
            webSettings.setMixedContentMode(0);
        }

        if (disableSavePassword()) {
            webSettings.setSavePassword(false);
        }

        if (disableAccessLocalFiles()) {
            webSettings.setAllowFileAccess(false);
        }
    }

    @Override
    public HYWebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    protected boolean allowMixedContent() {
        // Mixed-content mode exists only from API 21, so older versions skip that setting.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Hook for subclasses to rewrite a URL before loading; its result is what gets stored, used as
     * original URL and loaded.
     */
    protected String fillUrl(String url) {
        return url;
    }

    @Override
    public void refresh() {
        // Replays the last load. For a URL this goes through loadUrl again, so fillUrl, the load
        // type and the module manager refresh all run once more.
        if (mLoadHtmlString) {
            loadDataWithBaseURL(mHtmlString);
        } else {
            loadUrl(mUrl);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Routes through the two-argument form so both overloads share the bookkeeping below.
        loadUrl(url, null);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {

        //monitor
        if (null != mMonitorCenter) {
            if (!FP.empty(url) && url.startsWith("file://")) {
                mMonitorCenter.setLoadType(MonitorCenter.LoadType.FILE);
            } else {
                mMonitorCenter.setLoadType(MonitorCenter.LoadType.URL);
            }
        }

        //fill url
        mUrl = fillUrl(url);

        //originalUrl
        if (FP.empty(mOriginalUrl)) {
            // Filled only while still empty, so after the first load, later loads and refreshes do
            // not change it.
            mOriginalUrl = mUrl;
        }

        mLoadHtmlString = false;

        //addJsSdkModuleManager
        if (mJsSdkModuleManager == null) {
            // The first load creates the module manager with the URL; later loads, of either kind,
            // only tell it to refresh.
            mJsSdkModuleManager = new JsSdkModuleManager(this, mUrl);
        } else {
            mJsSdkModuleManager.onRefresh();
        }
        // Null headers use the one-argument super call instead of passing null through.
        if (additionalHttpHeaders == null) {
            super.loadUrl(mUrl);
        } else {
            super.loadUrl(mUrl, additionalHttpHeaders);
        }
    }

    public void loadDataWithBaseURL(String data) {

        //monitor
        if (null != mMonitorCenter) {
            mMonitorCenter.setLoadType(MonitorCenter.LoadType.HTML_STRING);
        }

        mHtmlString = data;
        mLoadHtmlString = true;

        //addJsSdkModuleManager
        if (mJsSdkModuleManager == null) {
            // Created without a URL when HTML is the first thing loaded; a later loadUrl then only
            // refreshes it.
            mJsSdkModuleManager = new JsSdkModuleManager(this);
        } else {
            mJsSdkModuleManager.onRefresh();
        }

        // Calls the five-argument overload with null base and history URLs, not this method, so
        // there is no recursion.
        loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    private void reloadStoredHtmlString(String url, String data) {
        //reload Html
        try {
            WebLog.debug(TAG, "[304]reloadStoredHtmlString %s", url);
            super.loadDataWithBaseURL(url, data, "text/html", "utf-8", url);
        } catch (Exception e) {
            WebLog.error(TAG, "[304]error on loadDataWithBaseURL %s", url);
        }
    }

    @Override
    public void destroy() {
        // Helpers and listeners are released and the clients cleared first, so no callbacks reach
        // this view while the WebView itself is destroyed last.
        if (mJsSdkModuleManager != null) {
            mJsSdkModuleManager.onDestroy();
            mJsSdkModuleManager = null;
        }

        mMonitorCenter.onDestroy();
        mMonitorCenter = null;

        mLoadListener = null;
        setWebViewClient(null);
        setWebChromeClient(null);
        HYWebCookieManager.getInstance().unregister(this);
        // The view leaves its parent before super.destroy runs.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        WebLog.info(TAG, "[onDownloadStart] url = %s", url);
        // Downloads are handled only when a handler is registered with OAKWebSdk; otherwise the
        // event is only logged.
        IWebDownloadHandler downloadHandler = OAKWebSdk.getDownloadHandler();
        if (downloadHandler != null) {
            downloadHandler.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    /**
     * This and the hooks that follow return fixed values for subclasses to override.
     */
    @Override
    public boolean redboxEnabled() {
        return false;
    }

    @Override
    public boolean isDebuggable() {
        return false;
    }

    @Override
    public boolean isJsAlertEnabled(String url) {
        // Returning false makes HYWebChromeClient suppress alert toasts and cancel confirms for
        // every page.
        return false;
    }

    protected boolean isCacheDisabled() {
        return false;
    }

    protected boolean disableSavePassword() {
        return true;
    }

    protected boolean disableAccessLocalFiles() {
        return true;
    }

    @Override
    public JsSdkModuleManager getJsSdkModuleManager() {
        return mJsSdkModuleManager;
    }

    @Override
    public void onReceivedPerformanceData(String path, Performance performance) {
        WebLog.debug(TAG, "[onReceivedPerformanceData] performance = %s", performance);
        mMonitorCenter.onReveivedPerfomanceData(path, performance);
    }

    @Override
    public void onPageStarted(IHYWebView webView, String url, Bitmap favicon) {
        WebLog.debug(TAG, "onPageStarted, url = %s", url);
        // Each page event is first recorded by the monitor, then passed to the outside listener if
        // one is set.
        mMonitorCenter.onPageStarted(url);
        if (mLoadListener != null) {
            mLoadListener.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public void onDomContentLoaded(IHYWebView iHybridWebView, String url) {
        WebLog.debug(TAG, "onDomContentLoaded, url = %s", url);
        if (mLoadListener != null) {
            mLoadListener.onDomContentLoaded(iHybridWebView, url);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        WebLog.debug(TAG, "onProgressChanged, new progress = %s", progress);
        if (mLoadListener != null) {
            mLoadListener.onProgressChanged(progress);
        }
    }

    @Override
    public void onPageFinished(IHYWebView webView, String url) {
        WebLog.debug(TAG, "onPageFinished, url = %s", url);
        mMonitorCenter.onPageFinished(url);
        if (mLoadListener != null) {
            mLoadListener.onPageFinished(webView, url);
        }
    }

    @Override
    public void onReceivedError(IHYWebView webView, int errorCode, String description, String failingUrl) {
        // The failing URL, code and description go to the monitor before the outside listener sees
        // them.
        WebLog.debug(TAG, "onReceivedError, errorCode = %s, desc = %s, url = %s", errorCode, description, failingUrl);
        mMonitorCenter.onError(failingUrl, errorCode, description);
        if (mLoadListener != null) {
            mLoadListener.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void evaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        // Calls from other threads are posted to this view's queue and run later on the main
        // thread, so the callback, if any, fires only after that.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // HYWebView.super targets the WebView implementation and avoids looping back
                    // into this override.
                    HYWebView.super.evaluateJavascript(script, resultCallback);
                }
            });
        } else {
            super.evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public String getOriginalUrl() {
        // Returns the first URL loaded, not the current one; it stays null if only HTML strings
        // have been loaded.
        return mOriginalUrl;
    }

    public void setTitleLisenter(ITitleListener titleListener) {
        mTitleListener = titleListener;
    }

    /**
     * Called by HYWebChromeClient when the page title arrives; dropped when no title listener is
     * set.
     */
    public void onReceivedTitle(String title) {
        if (mTitleListener != null) {
            mTitleListener.onReceivedTitle(title);
        }
    }

    public void setUpdateHistoryListener(IUpdateHistoryListener historyListener) {
        mUpdateHistoryListener = historyListener;
    }

    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {
        // Forwarded only when a history listener has been set; otherwise the update is ignored.
        if (mUpdateHistoryListener != null) {
            mUpdateHistoryListener.doUpdateVisitedHistory(url, isReload);
        }
    }

}
