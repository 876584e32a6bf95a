/*
 * Fluent builder that collects web fragment display options into a Bundle under the
 * HYWebRouterConst keys, suited to the intentParams argument of HYWebRouter; only options that
 * were set appear as keys.
 */
package com.dallevex.hybrid.webview.router;

import android.os.Bundle;
import android.text.TextUtils;

public class HYWebRouterParamBuilder {
    private Bundle mParams;

    public HYWebRouterParamBuilder() {
        mParams = new Bundle();
    }

    public HYWebRouterParamBuilder title(String title) {
        mParams.putString(HYWebRouterConst.Params.KEY_TITLE, title);
        return this;
    }

    public HYWebRouterParamBuilder showActionBar(boolean show) {
        mParams.putBoolean(HYWebRouterConst.Params.KEY_SHOW_ACTIONBAR, show);
        return this;
    }

    public HYWebRouterParamBuilder showShareButton(boolean show) {
        mParams.putBoolean(HYWebRouterConst.Params.KEY_SHOW_SHARE_BUTTON, show);
        return this;
    }

    public HYWebRouterParamBuilder showRefreshButton(boolean show) {
        mParams.putBoolean(HYWebRouterConst.Params.KEY_SHOW_REFRESH_BUTTON, show);
        return this;
    }

    public HYWebRouterParamBuilder showProgressBar(boolean show) {
        mParams.putBoolean(HYWebRouterConst.Params.KEY_SHOW_PROGRESS_BAR, show);
        return this;
    }

    public HYWebRouterParamBuilder showLoadingView(boolean show) {
        mParams.putBoolean(HYWebRouterConst.Params.KEY_SHOW_LOADING_VIEW, show);
        return this;
    }

    public HYWebRouterParamBuilder refreshOnVisible(boolean refresh) {
        mParams.putBoolean(HYWebRouterConst.Params.KEY_REFRESH_ON_VISIBLE, refresh);
        return this;
    }

    /**
     * Null or empty values are ignored, leaving any earlier user agent in place rather than
     * clearing it.
     */
    public HYWebRouterParamBuilder ua(String ua) {
        if (!TextUtils.isEmpty(ua)) {
            mParams.putString(HYWebRouterConst.Params.KEY_UA, ua);
        }
        return this;
    }

    /**
     * Returns the live Bundle, not a copy: later setter calls still change it, and HYWebRouter
     * writes the url or HTML key into this same object.
     */
    public Bundle build() {
        return mParams;
    }
}
