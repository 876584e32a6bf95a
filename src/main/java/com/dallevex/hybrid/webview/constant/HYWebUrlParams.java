/*
 * String keys that switch web page display options such as a translucent bar, a loading view,
 * refreshing and a share button.
 */
package com.dallevex.hybrid.webview.constant;

public interface HYWebUrlParams {

    String BAR_TRANSLUCENT  = "barTranslucent";
    String USE_LOADING      = "useLoading";
    String ALLOW_REFRESH    = "allowRefresh";
    String REFREHS_ON_VISIBLE   = "useCloseHide";
    String HIDE_SHARE_BUTTON    = "hideShareButton";
}
