/*
 * Native module "HYFPageInvoking" that finds the target page through FlutterPageController by
 * identifier and hands its controller the module, function, params and result wrapped in one
 * PageInvokeArgument; answering the result is then up to that controller.
 */
package com.dallevex.hybrid.flutter.modules;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.FlutterMethod;
import com.dallevex.hybrid.flutter.core.FlutterResult;
import com.dallevex.hybrid.flutter.core.IFlutterViewController;
import com.dallevex.hybrid.flutter.page.invoke.FlutterPageController;
import com.dallevex.hybrid.flutter.page.invoke.PageInvokeArgument;

import java.util.Map;

/**
 * Page calls from Dart (e.g. NavigationBar.setupTitle) for the page with the given identifier; the
 * page or its host answers through the result.
 */
public class HYFPageInvokingModule extends BaseFlutterNativeModule {
    private static final String TAG = "HYFPageInvokingModule";

    @FlutterMethod
    public void invoke(String identifier, String module, String func, Map<String, Object> params, FlutterResult result) {
        IFlutterViewController controller = FlutterPageController.getController(identifier);
        // An unknown identifier is answered here with CODE_FAILED so the call still gets an
        // answer; an empty identifier picks the page added last.
        if (controller == null) {
            HYFLog.error(TAG, "invoke %s.%s, no page %s", module, func, identifier);
            result.error(FlutterResult.CODE_FAILED, "page not found: " + identifier);
            return;
        }
        controller.invoke(new PageInvokeArgument(module, func, params, result));
    }

    @Override
    protected String getName() {
        return "HYFPageInvoking";
    }
}
