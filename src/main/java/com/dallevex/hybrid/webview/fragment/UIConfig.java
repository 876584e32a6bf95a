/*
 * Holds the web page's UI flags (action bar, progress bar, loading view, refresh on visible, share
 * button and refresh button) and fills them from a launch bundle and a URL's query. Each parse
 * step starts from the field's current value, so a flag that neither source sets keeps its default
 * or earlier value. For the loading, refresh-on-visible, share and refresh flags, a bundle key
 * takes priority over the URL; the progress bar and action bar flags are read only from the
 * bundle. HYWebFragment calls parse once with its arguments and then reads the getters.
 */
package com.dallevex.hybrid.webview.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.mtp.utils.FP;

public final class UIConfig {

    // 默认显示enabledActionbar
    private static final boolean DEFAULT_SHOW_ACTIONBAR = true;
    // 默认显示进度条，默认为true
    private static final boolean DEFAULT_SHOW_PROGRESS_BAR = true;
    // 默认显示启动loading，默认为false
    private static final boolean DEFAULT_SHOW_LOADING = false;
    // 默认重新可见时不refresh
    private static final boolean DEFAULT_REFRESH_ON_VISIBLE = false;
    // 默认显示share按钮
    private static final boolean DEFAULT_SHOW_SHARE_BTN = true;
    // 默认允许refresh
    private static final boolean DEFAULT_SHOW_REFRESH_BTN = true;

    // 显示ActionBar
    private boolean mShowActionbar = DEFAULT_SHOW_ACTIONBAR;
    // 显示进度条，默认为true
    private boolean mShowProgressBar = DEFAULT_SHOW_PROGRESS_BAR;
    // 显示启动loading，默认为false
    private boolean mShowLoading = DEFAULT_SHOW_LOADING;
    // 重新可见时refresh
    private boolean mRefreshOnVisible = DEFAULT_REFRESH_ON_VISIBLE;
    // 显示share按钮
    private boolean mShowShareBtn = DEFAULT_SHOW_SHARE_BTN;
    // 允许refresh
    private boolean mShowRefreshBtn = DEFAULT_SHOW_REFRESH_BTN;

    /**
     * Reads the URL query only.
     */
    public void parse(String url) {
        parse(url, null);
    }

    public void parse(String url, Bundle bundle) {
        // With neither source, every field keeps its current value.
        if (FP.empty(url) && null == bundle)
            return;

        Uri uri = null;
        if(!FP.empty(url)) {
            uri = Uri.parse(url);
        }

        mShowProgressBar = parseShowProgressBar(bundle);
        mShowLoading = parseShowLoading(uri, bundle);
        mRefreshOnVisible = parseRefreshOnVisible(uri, bundle);
        mShowShareBtn = parseShowShareBtn(uri, bundle);
        mShowRefreshBtn = parseShowRefreshBtn(uri, bundle);
        mShowActionbar = parseShowActionbar(bundle);
    }

    /**
     * Checks that the key is present, so an explicit false in the bundle can be told apart from a
     * missing key and wins over the URL.
     */
    private boolean configContains(Bundle bundle, String key) {
        return null != bundle && !FP.empty(bundle.keySet()) && bundle.keySet().contains(key);
    }

    private boolean parseShowProgressBar(Bundle bundle) {
        boolean showProgressBar = mShowProgressBar;
        if (null != bundle) {
            // Passing the current value as the default leaves the flag unchanged when the key is
            // missing.
            showProgressBar = bundle.getBoolean("showProgressBar", showProgressBar);
        }
        return showProgressBar;
    }

    private boolean parseShowLoading(Uri uri, Bundle bundle) {
        boolean showLoading = mShowLoading;

        // 优先使用bundle配置的值
        if(configContains(bundle, "showLoadingView")) {
            showLoading = bundle.getBoolean("showLoadingView");
        } else { // bundle不存在则优先使用url的配置，否则使用默认值
            // The URL flag useLoading is read with the current value as its fallback.
            showLoading = UrlHelper.readBoolean(uri, "useLoading", showLoading);
        }
        return showLoading;
    }

    private boolean parseRefreshOnVisible(Uri uri, Bundle bundle) {
        boolean refreshOnVisible = mRefreshOnVisible;

        // 优先使用bundle配置的值
        if(configContains(bundle, "refreshOnVisible")) {
            refreshOnVisible = bundle.getBoolean("refreshOnVisible");
        } else { // bundle不存在则优先使用url的配置，否则使用默认值
            // useCloseHide has the opposite meaning, so the fallback is negated going in and the
            // result is negated coming out: with the default false, true is passed, and if it
            // comes back unchanged the result is false again.
            refreshOnVisible = !UrlHelper.readBoolean(uri, "useCloseHide", !refreshOnVisible);
        }
        return refreshOnVisible;
    }

    private boolean parseShowShareBtn(Uri uri, Bundle bundle) {
        boolean showShareBtn = mShowShareBtn;

        // 优先使用bundle配置的值
        if(configContains(bundle, "showShareButton")) {
            showShareBtn = bundle.getBoolean("showShareButton");
        } else { // bundle不存在则优先使用url的配置，否则使用默认值
            // hideShareButton is inverted the same way: with the default true, false is passed,
            // and if it comes back unchanged the result is true.
            showShareBtn = !UrlHelper.readBoolean(uri, "hideShareButton", !showShareBtn);
        }
        return showShareBtn;
    }

    private boolean parseShowRefreshBtn(Uri uri, Bundle bundle) {
        boolean showRefershBtn = mShowRefreshBtn;

        // 优先使用bundle配置的值
        if(configContains(bundle, "showRefershButton")) {
            showRefershBtn = bundle.getBoolean("showRefershButton");
        } else { // bundle不存在则优先使用url的配置，否则使用默认值
            // The URL flag allowRefresh is read with the current value as its fallback.
            showRefershBtn = UrlHelper.readBoolean(uri, "allowRefresh", showRefershBtn);
        }
        return showRefershBtn;
    }

    /**
     * No URL source exists for this flag, so a missing bundle key keeps the current value.
     */
    private boolean parseShowActionbar(Bundle bundle) {
        if(configContains(bundle, "showActionbar")) {
            return bundle.getBoolean("showActionbar");
        }
        return mShowActionbar;
    }

    public boolean showProgressBar() {
        return mShowProgressBar;
    }

    public boolean showLoading() {
        return mShowLoading;
    }

    public boolean refreshOnVisible() {
        return mRefreshOnVisible;
    }

    public boolean showShareBtn() {
        return mShowShareBtn;
    }

    public boolean showRefreshBtn() {
        return mShowRefreshBtn;
    }

    public boolean showActionbar() {
        return mShowActionbar;
    }
}
