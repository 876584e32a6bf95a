package com.dallevex.hybrid.flutter.modules;

import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.FlutterMethod;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;

/**
 * Dart's log lines, written through the host's LogHandler; level is an android.util.Log priority.
 */
public class HYFLogModule extends BaseFlutterNativeModule {

    @FlutterMethod
    public void log(int level, String msg) {
        OAKFlutterSDK.getLogHandler().log(level, "[dart]" + msg);
    }

    @Override
    protected String getName() {
        return "HYFLog";
    }
}
