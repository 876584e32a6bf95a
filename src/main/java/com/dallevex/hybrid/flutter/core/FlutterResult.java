package com.dallevex.hybrid.flutter.core;

import com.dallevex.hybrid.flutter.FlutterConstants;
import com.dallevex.hybrid.flutter.HYFLog;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

/**
 * The answer to one Dart call, in the unified shape {error, message, data}: error 0 is success.
 * Only the first answer is sent; later ones are logged and dropped.
 */
public class FlutterResult {
    private static final String TAG = "FlutterResult";

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = -1;

    private final MethodChannel.Result mResult;
    private boolean mAnswered;

    public FlutterResult(MethodChannel.Result result) {
        mResult = result;
    }

    public void success(Object data) {
        answer(CODE_SUCCESS, "", data);
    }

    public void error(int code, String message) {
        answer(code, message, null);
    }

    private synchronized void answer(int code, String message, Object data) {
        if (mAnswered) {
            HYFLog.error(TAG, "answered twice, code = %d, message = %s", code, message);
            return;
        }
        mAnswered = true;
        if (mResult == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(FlutterConstants.KEY_ERROR, code);
        map.put(FlutterConstants.KEY_MESSAGE, message == null ? "" : message);
        map.put(FlutterConstants.KEY_DATA, data);
        mResult.success(map);
    }
}
