/*
 * Exposes one JS API that forwards a page's request map to the SDK's JCE request handler and
 * reports the outcome back through the JsCallback. Byte responses and byte error bodies are
 * Base64-encoded before they reach JavaScript, so the page always receives text.
 */
package com.dallevex.hybrid.webview.modules;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.core.IJceRequestHandler;
import com.dallevex.hybrid.webview.core.JceError;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.Base64;

import java.util.Map;

/**
 * 描述：OAK 数据平台相关jssdk
 */
public class HYWebDataCenter extends BaseJsModule {
    private static final String TAG = "HYWebDataCenter";

    /**
     * When data is not a Map the method returns at once without invoking the callback, so the page
     * gets no reply at all.
     */
    @JsApi
    @SuppressWarnings("unchecked")
    public void sendRequest(Object data, final JsCallback callback) {

        WebLog.debug(TAG, "[sendWupRequest] param = %s", data);

        if(!(data instanceof Map)){
            return;
        }

        // Strategy defaults to 0: a missing "strategy" key makes parseInt throw on null, and a
        // non-numeric or non-string value also throws; both are caught, so the request still goes
        // out with strategy 0.
        int strategy = 0;

        try{
            String strategyString = ((Map<String, String>)data).get("strategy");
            strategy = Integer.parseInt(strategyString);
        }catch (Exception e){
            WebLog.error(TAG, "sendRequest, parse strategy error, exception: %s", e);
        }


        // The whole map, including the strategy entry itself, is passed on as the request
        // parameters.
        OAKWebSdk.getJceRequestHandler().jceRequest((Map<String, Object>) data, strategy,
            new IJceRequestHandler.JceCallback() {

            @Override
            public void onResponse(byte[] rsp) {
                String b64Rsp = Base64.encodeToString(rsp);
                WebLog.debug(TAG, "error = %s", b64Rsp);
                if (callback != null) {
                    callback.onSuccess(b64Rsp);
                }
            }

            @Override
            public void onError(JceError error) {
                WebLog.debug(TAG, "error = %s", error);
                if (callback != null) {
                    // A null JceError still yields a failure, with code -1 and a fixed message.
                    if (error != null) {
                        callback.onFailure(error.getCode(), error.getMessage());
                    } else {
                        callback.onFailure(-1, "on error");
                    }
                }
            }

            // Here the error body is Base64-encoded and sent as the failure message, so the page
            // must decode it.
            @Override
            public void onError(int code, byte[] rsp) {
                String b64Rsp = Base64.encodeToString(rsp);
                WebLog.debug(TAG, "errorCode = %s, rsp = %s", code, b64Rsp);
                if (callback != null) {
                    callback.onFailure(code, b64Rsp);
                }
            }
        });
    }

    @Override
    public String getName() {
        return "HYDataCenter";
    }

}
