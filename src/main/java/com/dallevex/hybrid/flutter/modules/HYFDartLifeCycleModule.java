/*
 * Native module "HYFDartLifeCycle" whose dartDidRun call stamps the elapsed-realtime clock into
 * the page's config as its PROFILE_DART_RUN entry, finding the page through FlutterPageController
 * by identifier.
 */
package com.dallevex.hybrid.flutter.modules;

import android.os.SystemClock;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.HYFlutterConfig;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.FlutterMethod;
import com.dallevex.hybrid.flutter.core.FlutterResult;
import com.dallevex.hybrid.flutter.core.IFlutterViewController;
import com.dallevex.hybrid.flutter.page.invoke.FlutterPageController;

/**
 * Dart reports here that a page's Dart code has started; the time goes into the page's profile.
 */
public class HYFDartLifeCycleModule extends BaseFlutterNativeModule {
    private static final String TAG = "HYFDartLifeCycleModule";

    @FlutterMethod
    public void dartDidRun(String identifier, FlutterResult result) {
        IFlutterViewController controller = FlutterPageController.getController(identifier);
        // A missing page and a page without a config both end the call with CODE_FAILED instead of
        // throwing, so each path answers the result exactly once.
        if (controller == null || controller.getConfig() == null) {
            HYFLog.error(TAG, "dartDidRun, no page %s", identifier);
            result.error(FlutterResult.CODE_FAILED, "page not found: " + identifier);
            return;
        }
        // elapsedRealtime counts from boot and keeps counting during sleep, so this stamp can be
        // compared with other profile stamps taken from the same clock.
        controller.getConfig().setProfile(HYFlutterConfig.PROFILE_DART_RUN, SystemClock.elapsedRealtime());
        HYFLog.debug(TAG, "dartDidRun %s, profile = %s", identifier, controller.getConfig().printProfile());
        result.success(null);
    }

    @Override
    protected String getName() {
        return "HYFDartLifeCycle";
    }
}
