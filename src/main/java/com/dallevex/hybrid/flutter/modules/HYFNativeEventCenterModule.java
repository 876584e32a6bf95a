/*
 * Native module "HYFNativeEventCenter": postEvent logs the event and passes its name and data
 * unchanged to each IFlutterEventRegistry added through OAKFlutterSDK.setup, in the order they
 * were added.
 */
package com.dallevex.hybrid.flutter.modules;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.FlutterMethod;
import com.dallevex.hybrid.flutter.core.IFlutterEventRegistry;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;

/**
 * Events Dart posts to native, handed to every host event registry.
 */
public class HYFNativeEventCenterModule extends BaseFlutterNativeModule {
    private static final String TAG = "HYFNativeEventCenterModule";

    @FlutterMethod
    public void postEvent(String eventName, Object data) {
        HYFLog.debug(TAG, "postEvent %s, data = %s", eventName, data);
        // With no registry set up, the event is only logged; a registry that throws stops delivery
        // to the ones after it.
        for (IFlutterEventRegistry registry : OAKFlutterSDK.getEventRegistries()) {
            registry.receiveEvent(eventName, data);
        }
    }

    @Override
    protected String getName() {
        return "HYFNativeEventCenter";
    }
}
