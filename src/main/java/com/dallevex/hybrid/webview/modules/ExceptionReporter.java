/*
 * Gives the page one callable method that turns a script error into three outputs: a native error
 * log line, a RuntimeException passed to the SDK exception handler, and an optional red box. All
 * three use the same message, source and line taken from the payload.
 */
package com.dallevex.hybrid.webview.modules;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.exception.IExceptionHandler;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.RedBoxUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.Map;

/**
 * 描述：页面脚本异常上报
 * The page sends {"message": "...", "sourceId": "...", "lineNumber": n}. The error goes to the
 * SDK's exception handler, and to the red box when the web view enables it.
 */
public class ExceptionReporter extends BaseJsModule {
    private static final String TAG = "ExceptionReporter";

    @JsApi
    public void reportException(Object data) {
        // These defaults cover a payload that is not a map: the whole value becomes the message,
        // the source is empty and the line is 0.
        String message = String.valueOf(data);
        String sourceId = "";
        int lineNumber = 0;
        if (data instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) data;
            // A map without a "message" key gives the text "null", because String.valueOf of a
            // null Object returns "null".
            message = String.valueOf(map.get("message"));
            Object source = map.get("sourceId");
            sourceId = source == null ? "" : String.valueOf(source);
            Object line = map.get("lineNumber");
            // A numeric line is truncated by intValue, so 12.0 becomes 12. A non-numeric line
            // leaves 0.
            if (line instanceof Number) {
                lineNumber = ((Number) line).intValue();
            }
        }
        WebLog.error(TAG, "reportException, message = %s, sourceId = %s, line = %s", message, sourceId, lineNumber);

        IExceptionHandler handler = OAKWebSdk.getExceptionHandler();
        if (handler != null) {
            handler.exception(new RuntimeException(String.format("%s (%s:%s)", message, sourceId, lineNumber)));
        }

        IHYWebView webView = getWebView();
        // The red box needs both a web view and redboxEnabled true. Without either, only the log
        // and the handler see the error.
        if (webView != null && webView.redboxEnabled()) {
            RedBoxUtils.showRedBox(webView.getContext(), lineNumber, sourceId, message);
        }
    }

    @Override
    public String getName() {
        // The page reaches reportException under this module name, not the class name.
        return "HYExceptionReporter";
    }
}
