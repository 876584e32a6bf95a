/*
 * Base for native modules that the page can call: getName gives the key the manager registers and
 * routes calls by, and the web view is attached after construction through a weak reference.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.proguard.NoProguard;

import java.lang.ref.WeakReference;

/**
 * Note: 所有在Java层暴露的接口，注意不能混淆
 */
public abstract class BaseJsModule implements NoProguard {

    private WeakReference<IHYWebView> mWebRef;

    @Nullable
    public IHYWebView getWebView() {
        // Returns null before setWebView has been called or after the web view is collected, so
        // callers must check the result.
        if (mWebRef == null || mWebRef.get() == null) {
            return null;
        }
        return mWebRef.get();
    }

    public void setWebView(@NonNull IHYWebView webView) {
        mWebRef = new WeakReference<IHYWebView>(webView);
    }

    /**
     * @return 在KiwiJsBridge进行调用的时候，就是通过这个名字来找到对应的module
     */
    public abstract String getName();

    /**
     * 在JsSdkModuleManager的onRefresh()被调用之后触发，如果子类想还原一些东西，就实现这个方法
     */
    public void onRefresh() {
    }

    /**
     * 在JsSdkModuleManager的onDestroy()被调用之后触发，如果子类想清理一些东西，就实现这个方法
     */
    public void onDestroy() {
    }

    public void destroy() {

    }
}
