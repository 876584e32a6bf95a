/*
 * Lets a page switch the navigation bar of its hosting screen between translucent and opaque,
 * acting only when the page's WebView sits inside an HYWebActivity.
 */
package com.dallevex.hybrid.webview.modules;

import android.app.Activity;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.activity.HYWebActivity;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.CommonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.Map;

public class HYWebNavigationBar extends BaseJsModule {
    private static final String TAG = "HYWebNavigationBar";

    /**
     * Nothing happens unless data is a Map, the WebView exists and its context resolves to an
     * HYWebActivity.
     */
    @JsApi(compatible = true)
    @SuppressWarnings("unchecked")
    public void setNavigationBarTranslucent(Object data) {
        IHYWebView webView = getWebView();
        if (data instanceof Map && webView != null) {
            Activity activity = CommonUtils.getActivity(webView.getContext());
            if (activity instanceof HYWebActivity) { // 仅用于HYWebActivity中
                // Translucency is off unless the "translucent" value is an actual Boolean:
                // {"translucent": true} enables it, while {} or {"translucent": "true"} disables
                // it.
                boolean translucent = false;
                try {
                    Object translucentValue = ((Map<String, Object>) data).get("translucent");
                    if (translucentValue instanceof Boolean) {
                        translucent = (boolean) translucentValue;
                    }
                } catch (Exception e) {
                    WebLog.error(TAG, e);
                }
                ((HYWebActivity) activity).setNavigationBarTranslucent(translucent);
            }
        }
    }

    @Override
    public String getName() {
        return "HYNavigationBar";
    }
}
