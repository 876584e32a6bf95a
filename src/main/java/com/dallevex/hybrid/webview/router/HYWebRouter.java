/*
 * Builds web fragments and web views from classes configured in OAKWebSdk and opens fragments in a
 * web activity, using the library's own fragment and activity classes when none is configured. An
 * open call creates the activity Intent and builds the fragment with its arguments and router
 * params. It then parks the fragment in HYWebMapManager under a System.nanoTime key, puts that key
 * in the Intent as a long extra and starts the activity. The URL and HTML paths differ only in the
 * argument key they write and in the input checks made by openUrl.
 */
package com.dallevex.hybrid.webview.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.activity.HYWebActivity;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.utils.WebLog;

public class HYWebRouter {

    private static final String TAG = "HYWebRouter";

    private HYWebRouter() {
    }

    public static boolean openUrl(Context context, String url) {
        return openUrl(context, url, null);
    }

    public static boolean openUrl(Context context, String url, Bundle intentParams) {
        return openUrl(context, url, intentParams, null);
    }

    /**
     * Returns false without starting anything when context is null or url is empty; otherwise
     * returns true even if the fragment could not be built, since a null fragment is stored under
     * the key as well.
     */
    public static boolean openUrl(Context context, String url, Bundle intentParams, Bundle routerParams) {
        if (context == null) {
            WebLog.error(TAG, "[openUrl] context cannot be null!");
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            WebLog.error(TAG, "[openUrl] url cannot be empty");
            return false;
        }

        Intent intent = createIntent(context);

        HYWebFragment fragment = createFragmentWithUrl(url, intentParams, routerParams);
        // nanoTime serves as the map key; only this long travels in the Intent, and the fragment
        // stays in the map until HYWebMapManager.getFragment removes it.
        long timeKey = System.nanoTime();
        HYWebMapManager.get().putFragment(timeKey, fragment);
        intent.putExtra(HYWebRouterConst.Params.KEY_WEB_FRAGMENT, timeKey);

        startActivity(context, intent);
        return true;
    }

    public static HYWebFragment createFragmentWithUrl(String url) {
        return createFragmentWithUrl(url, null);
    }

    public static HYWebFragment createFragmentWithUrl(String url, Bundle intentParams) {
        return createFragmentWithUrl(url, intentParams, null);
    }

    /**
     * When a Bundle is given, the url is written into the caller's own Bundle, so that object ends
     * up holding the url key; with null a fresh Bundle is used. Example: url "a.html" with no
     * params gives arguments holding only url = a.html.
     */
    public static HYWebFragment createFragmentWithUrl(String url, Bundle intentParams, Bundle routerParams) {
        Bundle params = intentParams;
        if (params == null) {
            params = new Bundle();
        }

        params.putString(HYWebRouterConst.Params.KEY_URL, url);
        return createFragmentWithParams(params, routerParams);
    }

    public static boolean openHtmlString(Context context, String html) {
        return openHtmlString(context, html, null);
    }

    public static boolean openHtmlString(Context context, String html, Bundle intentParams) {
        return openHtmlString(context, html, intentParams, null);
    }

    public static boolean openHtmlString(Context context, String html, Bundle intentParams, Bundle routerParams) {
        Intent intent = createIntent(context);
        HYWebFragment fragment = createFragmentWithHtmlString(html, intentParams, routerParams);
        long timeKey = System.nanoTime();
        HYWebMapManager.get().putFragment(timeKey, fragment);
        intent.putExtra(HYWebRouterConst.Params.KEY_WEB_FRAGMENT, timeKey);

        startActivity(context, intent);
        return true;
    }

    public static HYWebFragment createFragmentWithHtmlString(String html) {
        return createFragmentWithHtmlString(html, null);
    }

    public static HYWebFragment createFragmentWithHtmlString(String html, Bundle intentParams) {
        return createFragmentWithHtmlString(html, intentParams, null);
    }

    /**
     * Same as the URL path but stores the markup under the htmlString key; passing one Bundle to
     * both helpers would leave both keys set.
     */
    public static HYWebFragment createFragmentWithHtmlString(String html, Bundle intentParams, Bundle routerParams) {
        Bundle params = intentParams;
        if (params == null) {
            params = new Bundle();
        }

        params.putString(HYWebRouterConst.Params.KEY_HTML_STRING, html);
        return createFragmentWithParams(params, routerParams);
    }

    /**
     * Instantiates the configured fragment class through its public no-arg constructor, or
     * HYWebFragment when none is configured. Router params default to an empty Bundle, never null.
     * Any reflection failure is logged and null is returned.
     */
    private static HYWebFragment createFragmentWithParams(Bundle intentParams, Bundle routerParams) {
        Class<? extends HYWebFragment> hyWebFragment = OAKWebSdk.getWebFragment();
        if (hyWebFragment == null) {
            hyWebFragment = HYWebFragment.class;
        }

        try {
            HYWebFragment fragment = hyWebFragment.newInstance();
            fragment.setArguments(intentParams);
            fragment.setRouterParams(routerParams != null ? routerParams : new Bundle());
            return fragment;
        } catch (Exception e) {
            WebLog.error(TAG, "createFragmentWithParams", e);
        }
        return null;
    }

    /**
     * Builds the configured web view class through its single-Context constructor; there is no
     * default class here, and any exception, including one from a null class, is logged and gives
     * null.
     */
    public static HYWebView createWebView(Context context) {
        Class<? extends HYWebView> hyWebViewClass = OAKWebSdk.getWebViewClass();
        HYWebView webView = null;
        try {
            webView = hyWebViewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            WebLog.error(TAG, "createWebView", e);
        }
        return webView;
    }

    private static Intent createIntent(Context context) {
        Class<? extends HYWebActivity> hyWebActivity = HYWebActivity.class;
        if (OAKWebSdk.getWebActivity() != null) {
            hyWebActivity = OAKWebSdk.getWebActivity();
        }

        return new Intent(context, hyWebActivity);
    }

    private static synchronized void startActivity(@NonNull Context context, Intent intent) {
        //如果不是Activity的Context启动，需要加FLAG_ACTIVITY_NEW_TASK
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
