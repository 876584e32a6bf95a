/*
 * Bundle and Intent keys shared by the router and the parameter builder: page URL or HTML markup,
 * title, user agent, display switches, and the extra carrying the fragment's map key.
 */
package com.dallevex.hybrid.webview.router;

public interface HYWebRouterConst {
    interface Params {
        String KEY_URL = "url";
        String KEY_TITLE = "title";
        String KEY_UA = "ua";
        String KEY_HTML_STRING = "htmlString";
        String KEY_SHOW_ACTIONBAR = "showActionbar";
        String KEY_SHOW_SHARE_BUTTON = "showShareButton";
        String KEY_SHOW_REFRESH_BUTTON = "showRefershButton";
        String KEY_SHOW_PROGRESS_BAR = "showProgressBar";
        String KEY_SHOW_LOADING_VIEW = "showLoadingView";
        String KEY_REFRESH_ON_VISIBLE = "refreshOnVisible";
        String KEY_WEB_FRAGMENT = "hyWebFragment";
    }
}
