/*
 * Native module "HYFDataCenter" that forwards Dart's sendRequest to the JceRequestHandler
 * OAKFlutterSDK currently holds and maps its two callbacks onto the FlutterResult: the raw
 * response bytes on success, the handler's code and message on error.
 */
package com.dallevex.hybrid.flutter.modules;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.FlutterMethod;
import com.dallevex.hybrid.flutter.core.FlutterResult;
import com.dallevex.hybrid.flutter.oak.JceRequestHandler;
import com.dallevex.hybrid.flutter.oak.JceResponseHandler;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;

import java.util.Map;

/**
 * Dart's JCE requests, sent through the host's JceRequestHandler. The response bytes are the
 * answer's data.
 */
public class HYFDataCenterModule extends BaseFlutterNativeModule {
    private static final String TAG = "HYFDataCenterModule";

    @FlutterMethod
    public void sendRequest(Map<String, Object> jce, int cmd, final FlutterResult result) {
        HYFLog.debug(TAG, "sendRequest cmd = %d, jce = %s", cmd, jce);
        // Read at call time, so a handler set by a later setup applies to later requests; when
        // none was set, the default fails every request with code -1 and "noImplemented".
        JceRequestHandler handler = OAKFlutterSDK.getJceRequestHandler();
        handler.request(jce, cmd, new JceResponseHandler() {
            @Override
            public void onResponse(byte[] rsp) {
                result.success(rsp);
            }

            @Override
            public void onError(int code, String message) {
                HYFLog.error(TAG, "sendRequest failed, code = %d, message = %s", code, message);
                result.error(code, message);
            }
        });
    }

    @Override
    protected String getName() {
        return "HYFDataCenter";
    }
}
