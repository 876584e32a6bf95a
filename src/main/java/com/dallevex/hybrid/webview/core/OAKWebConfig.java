/*
 * Gathers the handlers, interceptors, component classes and startup tasks an app wants the web SDK
 * to use, for OAKWebSdk.setup to apply. A Builder from newBuilder collects the values through
 * chained setters. build hands them to a private constructor, which copies each reference into
 * package-private final fields. A field left null tells setup to keep the SDK's existing value,
 * while the interceptor list and task set start empty instead of null.
 */
package com.dallevex.hybrid.webview.core;

import android.support.annotation.NonNull;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.activity.HYWebActivity;
import com.dallevex.hybrid.webview.alert.IWebAlertBuilder;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.exception.IExceptionHandler;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OAKWebConfig {

    /**
     * Package-private, so only code in this package, such as OAKWebSdk.setup, reads them. final
     * keeps the references fixed, though the list and set they point to can still change.
     */
    final List<IWebInterceptor>             mInterceptors;
    final IWebModuleRegistry                mModuleRegistry;
    final IWebAlertBuilder                  mAlertBuilder;
    final IExceptionHandler                 mExceptionHandler;
    final IWebStateViewCreator              mWebStateViewCreator;
    final ISDKEventHandler                  mSDKEventHandler;
    final WebLog.ILogHandler                mLogHandler;
    final IWebDownloadHandler               mDownloadHandler;
    final IJceRequestHandler                mRequestHandler;
    final Class<? extends HYWebFragment>    mWebFragmentClz;
    final Class<? extends HYWebView>        mWebViewClz;
    final Class<? extends HYWebActivity>    mWebActivityClz;
    final IOpenFileHandler                  mOpenFileHandler;

    final Set<IWebRunnable>                 mWebRunnableSet;


    /**
     * Copies references, not contents. The interceptor list and the task set are the builder's own
     * objects, so a task added to the builder after build, or a change to the list passed to
     * setInterceptors, also shows up in this config.
     */
    private OAKWebConfig(Builder builder) {
        mInterceptors = builder.mInterceptors;
        mModuleRegistry = builder.mModuleRegistry;
        mAlertBuilder = builder.mAlertBuilder;
        mExceptionHandler = builder.mExceptionHandler;
        mWebStateViewCreator = builder.mWebStateViewCreator;
        mSDKEventHandler = builder.mSDKEventHandler;
        mLogHandler = builder.mLogHandler;
        mDownloadHandler = builder.mDownloadHandler;
        mRequestHandler = builder.mRequestHandler;

        mWebViewClz = builder.mWebViewClz;
        mWebFragmentClz = builder.mWebFragmentClz;
        mWebActivityClz = builder.mWebActivityClz;

        mOpenFileHandler = builder.mOpenFileHandler;

        mWebRunnableSet = builder.mWebRunnableSet;
    }


    public static Builder newBuilder() {
        return new Builder();
    }


    public static class Builder {

        /**
         * Starts empty rather than null, so a config built without interceptors still holds a
         * list.
         */
        private List<IWebInterceptor>           mInterceptors = new ArrayList<>();
        /**
         * The remaining fields default to null, which means the SDK keeps its current value for
         * each when setup runs.
         */
        private IWebModuleRegistry              mModuleRegistry;
        private IWebAlertBuilder                mAlertBuilder;
        private IExceptionHandler               mExceptionHandler;
        private IWebStateViewCreator            mWebStateViewCreator;
        private ISDKEventHandler                mSDKEventHandler;
        private WebLog.ILogHandler              mLogHandler;
        private IWebDownloadHandler             mDownloadHandler;
        private IJceRequestHandler              mRequestHandler;
        private Class<? extends HYWebFragment>  mWebFragmentClz;
        private Class<? extends HYWebView>      mWebViewClz;
        private Class<? extends HYWebActivity>  mWebActivityClz;
        private IOpenFileHandler                mOpenFileHandler;

        /**
         * A HashSet: adding an equal task twice keeps only one, and the run order is not tied to
         * the order of adding.
         */
        private Set<IWebRunnable>               mWebRunnableSet = new HashSet<>();


        /**
         * Replaces the default list rather than adding to it. The annotation only documents intent
         * and does not stop a null being stored.
         */
        public Builder setInterceptors(@NonNull List<IWebInterceptor> interceptors) {
            this.mInterceptors = interceptors;
            return this;
        }

        public Builder setModuleRegistry(@NonNull IWebModuleRegistry iWebModuleRegistry) {
            this.mModuleRegistry = iWebModuleRegistry;
            return this;
        }

        public Builder setAlertBuilder(@NonNull IWebAlertBuilder iWebAlertBuilder) {
            this.mAlertBuilder = iWebAlertBuilder;
            return this;
        }

        public Builder setExceptionHandler(@NonNull IExceptionHandler iExceptionHandler) {
            this.mExceptionHandler = iExceptionHandler;
            return this;
        }

        public Builder setStateViewCreator(@NonNull IWebStateViewCreator iWebStateViewCreator) {
            this.mWebStateViewCreator = iWebStateViewCreator;
            return this;
        }

        public Builder setSDKEventHandler(@NonNull ISDKEventHandler eventHandler) {
            this.mSDKEventHandler = eventHandler;
            return this;
        }

        public Builder setLogHandler(@NonNull WebLog.ILogHandler logHandler) {
            this.mLogHandler = logHandler;
            return this;
        }

        public Builder setDownloadHandler(@NonNull IWebDownloadHandler downloadHandler) {
            this.mDownloadHandler = downloadHandler;
            return this;
        }

        public Builder setJceRequestHandler(@NonNull IJceRequestHandler requestHandler) {
            this.mRequestHandler = requestHandler;
            return this;
        }

        public Builder setWebFragment(@NonNull Class<? extends HYWebFragment> webFragmentClz) {
            this.mWebFragmentClz = webFragmentClz;
            return this;
        }

        public Builder setWebView(@NonNull Class<? extends HYWebView> webViewClz) {
            this.mWebViewClz = webViewClz;
            return this;
        }

        public Builder setWebActivity(@NonNull Class<? extends HYWebActivity> webActivityClz) {
            this.mWebActivityClz = webActivityClz;
            return this;
        }

        public Builder setOpenFileHandler(@NonNull IOpenFileHandler openFileHandler) {
            mOpenFileHandler = openFileHandler;
            return this;
        }

        /**
         * Can be called more than once, and configs built from one builder share the same
         * interceptor list and task set.
         */
        public OAKWebConfig build() {
            return new OAKWebConfig(this);
        }

        /**
         * Tasks are not run here; OAKWebSdk.setup runs each one synchronously after applying the
         * rest of the config.
         */
        public Builder addWebTask(@NonNull IWebRunnable webRunnable) {
            mWebRunnableSet.add(webRunnable);
            return this;
        }

    }
}
