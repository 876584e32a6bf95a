/*
 * Sends page log calls at three levels into the native log. All three use one helper that takes
 * the tag and message from the payload.
 */
package com.dallevex.hybrid.webview.modules;

import android.util.Log;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.Map;

/**
 * 描述：页面日志写入Native日志
 * The page sends {"tag": "...", "msg": "..."}; a plain string is logged as the message.
 */
public class HYWebLog extends BaseJsModule {
    private static final String TAG = "HYWebLog";

    @JsApi
    public void debug(Object data) {
        print(Log.DEBUG, data);
    }

    @JsApi
    public void info(Object data) {
        print(Log.INFO, data);
    }

    @JsApi
    public void error(Object data) {
        print(Log.ERROR, data);
    }

    private void print(int priority, Object data) {
        String tag = TAG;
        String msg;
        // A map payload may replace the tag, but only when its "tag" value is non-null. Otherwise
        // the class tag stays.
        if (data instanceof Map) {
            Object tagValue = ((Map<?, ?>) data).get("tag");
            if (tagValue != null) {
                tag = String.valueOf(tagValue);
            }
            // A map without a "msg" key logs the text "null".
            msg = String.valueOf(((Map<?, ?>) data).get("msg"));
        } else {
            msg = String.valueOf(data);
        }
        // The "[H5]" prefix marks each line as coming from the page. msg is passed as an argument,
        // not as the format.
        WebLog.print(priority, tag, "[H5]%s", msg);
    }

    @Override
    public String getName() {
        // The page uses this module name, which differs from the class name.
        return "HYLog";
    }
}
