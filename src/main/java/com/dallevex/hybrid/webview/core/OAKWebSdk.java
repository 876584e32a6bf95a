/*
 * Holds, in static fields, the handlers, interceptors, module registries and component classes the
 * hybrid web SDK runs with. Most of these start from a default defined here that only logs or
 * fails. setup copies the non-null parts of an OAKWebConfig over these fields and then runs the
 * config's startup tasks. initialize separately starts the X5 environment and, on pre-Lollipop
 * devices, the cookie sync manager. The rest of the SDK reads the current values through the
 * static getters, so a setup call changes what later lookups return.
 */
package com.dallevex.hybrid.webview.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.activity.HYWebActivity;
import com.dallevex.hybrid.webview.alert.IWebAlertBuilder;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.exception.IExceptionHandler;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.interceptor.JsSdkInterceptor;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class OAKWebSdk {

    private OAKWebSdk() {

    }

    private static final String TAG = "OAKWebSdk";

    /**
     * Writes a debug log line naming the missing piece; the state-view, report, download and
     * file-chooser defaults below call it.
     */
    private static void notImplemented(final String message) {
        Log.d(TAG, String.format(Locale.US, "%s notImplemented", message));
    }

    /**
     * Prints the full stack trace through WebLog, so errors still reach whatever logger setup
     * installed.
     */
    private static final IExceptionHandler          DEFAULT_EXCEPTION_HANDLER
            = new IExceptionHandler() {

        @Override
        public void exception(Throwable e) {
            WebLog.error("oak-web-sdk", "error = %s", Log.getStackTraceString(e));
        }
    };

    /**
     * Adds nothing to the container, so pages show no loading or error view until an app supplies
     * its own creator.
     */
    private static final IWebStateViewCreator       DEFAULT_STATE_VIEW_CREATOR
            = new IWebStateViewCreator() {

        @Override
        public void createLoadingView(ViewGroup container) {
            notImplemented("createLoadingView");
        }

        @Override
        public void createErrorView(ViewGroup container) {
            notImplemented("createErrorView");
        }
    };

    private static final ISDKEventHandler           DEFAULT_REPORT
            = new ISDKEventHandler() {

        @Override
        public void reportLoadTime(ISDKEventHandler.WebReportLoadTimeEntry reportEntry) {
            notImplemented("web statistics report");
        }
    };

    private static final IWebDownloadHandler        DEFAULT_DOWNLOAD_HANDLER
            = new IWebDownloadHandler() {

        @Override
        public void onDownloadStart(String url,
                String userAgent, String contentDisposition, String mimeType, long contentLength) {
            notImplemented(String.format("onDownloadStart, url = %s, userAgent = %s, "
                            + "contentDisposition = %s, mimeType = %s, contentLength = %s",
                    url, userAgent, contentDisposition, mimeType, contentLength));
        }
    };

    /**
     * Fails every request at once through callback.onError with code -1; with a null callback the
     * request is silently dropped.
     */
    private static final IJceRequestHandler         DEFAULT_REQUEST_HANDLER
            = new IJceRequestHandler() {

        @Override
        public void jceRequest(Map<String, Object> requestBody, int wupType,
                final JceCallback callback) {
            if (callback != null) {
                callback.onError(new JceError(-1, "noImplemented",
                        new RuntimeException()));
            }
        }
    };

    /**
     * Returning false from onShowFileChooser tells the web view the chooser was not handled, and
     * filePathCallback is not invoked here.
     */
    private static final IOpenFileHandler           DEFAULT_OPEN_FILE_HANDLER
            = new IOpenFileHandler() {

        @Override
        public void openFileChooser(Context context, ValueCallback<Uri> uploadMsg,
                String acceptType, String capture) {
            notImplemented("notImplemented openFileChooser");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            notImplemented("notImplemented onShowFileChooser");
            return false;
        }
    };

    /**
     * Final but mutable: getIntercepters returns this same list, so callers see and can change the
     * live contents.
     */
    private static final List<IWebInterceptor>      sIntercepters       = new ArrayList<>();
    private static List<IWebModuleRegistry>         sModuleRegistries   = new ArrayList<>();

    /**
     * Has no default builder, so getAlertDialogBuilder returns null until a config supplies one.
     */
    private static IWebAlertBuilder                 sAlertDialogBuilder;
    private static IExceptionHandler                sExceptionHandler   = DEFAULT_EXCEPTION_HANDLER;
    private static IWebStateViewCreator             sStateViewCreator   = DEFAULT_STATE_VIEW_CREATOR;
    private static ISDKEventHandler                 sEventHandler       = DEFAULT_REPORT;
    private static Class<? extends HYWebView>       sWebViewClz         = HYWebView.class;
    private static Class<? extends HYWebFragment>   sWebFragmentClz     = HYWebFragment.class;
    private static Class<? extends HYWebActivity>   sWebActivityClz     = HYWebActivity.class;
    private static IWebDownloadHandler              sDownloadHandler    = DEFAULT_DOWNLOAD_HANDLER;
    private static IJceRequestHandler               sRequestHandler     = DEFAULT_REQUEST_HANDLER;
    private static IOpenFileHandler                 sOpenFileHandler    = DEFAULT_OPEN_FILE_HANDLER;


    /**
     * A null config does nothing. Each non-null config value replaces the current static value,
     * while a null leaves the earlier value in place. Calling setup twice therefore merges the two
     * configs, and registries and interceptors accumulate instead of being replaced.
     */
    public static void setup(Context context, OAKWebConfig config) {
        if (config == null) {
            return;
        }
        if (config.mModuleRegistry != null) {
            addRegistry(config.mModuleRegistry);
        }
        if (config.mAlertBuilder != null) {
            sAlertDialogBuilder = config.mAlertBuilder;
        }
        if (config.mExceptionHandler != null) {
            sExceptionHandler = config.mExceptionHandler;
        }
        if (config.mWebStateViewCreator != null) {
            sStateViewCreator = config.mWebStateViewCreator;
        }
        if (config.mSDKEventHandler != null) {
            setEventHandler(config.mSDKEventHandler);
        }

        if (config.mDownloadHandler != null) {
            sDownloadHandler = config.mDownloadHandler;
        }

        if (config.mRequestHandler != null) {
            sRequestHandler = config.mRequestHandler;
        }
        if (config.mWebFragmentClz != null) {
            sWebFragmentClz = config.mWebFragmentClz;
        }
        if (config.mWebViewClz != null) {
            sWebViewClz = config.mWebViewClz;
        }
        if (config.mWebActivityClz != null) {
            sWebActivityClz = config.mWebActivityClz;
        }
        // JsSdkInterceptor is added only along this path, so a config with no interceptors leaves
        // the interceptor list empty.
        if (!FP.empty(config.mInterceptors)) {
            addIntercepters(config.mInterceptors);
        }
        if (config.mLogHandler != null) {
            WebLog.setLogger(config.mLogHandler);
        }

        if (config.mOpenFileHandler != null) {
            sOpenFileHandler = config.mOpenFileHandler;
        }


        // Tasks run last and synchronously on the calling thread, so they see every handler this
        // config set. A task that throws stops setup.
        Set<IWebRunnable> webRunnableSet = config.mWebRunnableSet;
        if (!FP.empty(webRunnableSet)) {
            for (IWebRunnable runnable : webRunnableSet) {
                execute(runnable);
            }
        }


    }

    /**
     * Public, so the report handler can be swapped after setup without building a new config.
     */
    public static void setEventHandler(@NonNull ISDKEventHandler eventHandler) {
        sEventHandler = eventHandler;
    }

    private static void execute(IWebRunnable webRunnable) {
        if (webRunnable != null) {
            webRunnable.run();
        }
    }


    public static void initialize(Context context) {
        initialize(context, null);
    }

    /**
     * The preInitCallback goes straight to QbSdk.initX5Environment, and the one-argument form
     * passes null for it.
     */
    public static void initialize(Context context, QbSdk.PreInitCallback preInitCallback) {
        QbSdk.initX5Environment(context, preInitCallback);

        initCookieSyncManager(context);
    }

    private static void initCookieSyncManager(Context context) {
        // Below Lollipop, HYWebCookieManager persists cookies through
        // CookieSyncManager.getInstance, which needs this instance; newer versions flush the
        // CookieManager instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
    }

    private static void addRegistry(IWebModuleRegistry registry) {
        // contains uses equals, so registering the same registry twice keeps one entry.
        if (registry != null && !sModuleRegistries.contains(registry)) {
            sModuleRegistries.add(registry);
        }
    }

    private static void addIntercepters(List<IWebInterceptor> interceptors) {
        // JsSdkInterceptor is inserted once, at the front, when the list is empty. Worked example:
        // a first setup with interceptors [A] gives [JsSdk, A], and a second with [B] gives
        // [JsSdk, A, B]. Config interceptors are not checked for duplicates.
        if (FP.empty(sIntercepters)) {
            sIntercepters.add(new JsSdkInterceptor());
        }
        if (!FP.empty(interceptors)) {
            sIntercepters.addAll(interceptors);
        }
    }

    public static List<IWebInterceptor> getIntercepters() {
        return sIntercepters;
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List<IWebModuleRegistry> getModuleRegistries() {
        return sModuleRegistries;
    }

    public static IWebAlertBuilder getAlertDialogBuilder() {
        return sAlertDialogBuilder;
    }

    public static IExceptionHandler getExceptionHandler() {
        return sExceptionHandler;
    }

    public static IWebStateViewCreator getStateViewCreator() {
        return sStateViewCreator;
    }

    public static ISDKEventHandler getSDKEventHandler() {
        return sEventHandler;
    }

    public static Class<? extends HYWebFragment> getWebFragment() {
        return sWebFragmentClz;
    }

    public static Class<? extends HYWebView> getWebViewClass() {
        return sWebViewClz;
    }

    public static IWebDownloadHandler getDownloadHandler() {
        return sDownloadHandler;
    }

    public static IJceRequestHandler getJceRequestHandler() {
        return sRequestHandler;
    }

    public static Class<? extends HYWebActivity> getWebActivity() {
        return sWebActivityClz;
    }

    public static IOpenFileHandler getOpenFileHandler() {
        return sOpenFileHandler;
    }
}
