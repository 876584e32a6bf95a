/*
 * Native module "HYFExceptionReporter" that turns Dart's error report into a StackFrame array,
 * logs the error, and passes both to OAKFlutterSDK's current ExceptionHandler.
 */
package com.dallevex.hybrid.flutter.modules;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.FlutterMethod;
import com.dallevex.hybrid.flutter.dev.StackFrame;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;

import java.util.List;
import java.util.Map;

/**
 * Dart errors, handed to the host's ExceptionHandler. Each stack entry is a map with "method",
 * "file", "lineNumber" and "column".
 */
public class HYFExceptionReporter extends BaseFlutterNativeModule {
    private static final String TAG = "HYFExceptionReporter";

    @FlutterMethod
    public void reportException(String error, List<Object> stack) {
        // A null stack gives an empty array, so the loop never reads the list.
        StackFrame[] frames = new StackFrame[stack == null ? 0 : stack.size()];
        for (int i = 0; i < frames.length; i++) {
            Object entry = stack.get(i);
            if (entry instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) entry;
                frames[i] = new StackFrame(asString(map.get("method")), asString(map.get("file")),
                        asInt(map.get("lineNumber")), asInt(map.get("column")));
            } else {
                // A non-map entry becomes a frame whose method is the entry's text, e.g. the
                // string "#0 main" gives method "#0 main", file "" and zeros.
                frames[i] = new StackFrame(asString(entry), "", 0, 0);
            }
        }
        HYFLog.error(TAG, "reportException %s", error);
        OAKFlutterSDK.getExceptionHandler().exception(error, frames);
    }

    private static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static int asInt(Object value) {
        // Any Number is accepted, so a Long 12 or a Double 12.0 both give 12; anything else,
        // including null, gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    protected String getName() {
        return "HYFExceptionReporter";
    }
}
