package com.dallevex.hybrid.flutter;

import android.app.Fragment;
import android.net.Uri;

import com.dallevex.hybrid.flutter.ui.HYFlutterFragment;
import com.dallevex.hybrid.flutter.utils.FlutterHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds Flutter page fragments from router URIs such as "?hyaction=flutter&fl_pagename=DemoApp".
 * Every query parameter becomes a page parameter; "fl_engine" names the engine to share, and
 * "fl_multi=1" gives the page an engine of its own.
 */
public class HYFlutterRouter {

    private static final String KEY_ENGINE = "fl_engine";
    private static final String KEY_MULTI_INSTANCE = "fl_multi";

    private HYFlutterRouter() {
    }

    public static Fragment createFragmentWithUri(Uri uri) {
        Map<String, Object> params = new HashMap<>();
        if (uri != null && !uri.isOpaque()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        String engineName = FlutterHelper.safelyParseString(params, KEY_ENGINE, null);
        String multi = FlutterHelper.safelyParseString(params, KEY_MULTI_INSTANCE, "0");
        boolean multiInstance = "1".equals(multi) || "true".equals(multi);
        HYFlutterConfig config = HYFlutterConfig.create(params, engineName, multiInstance);
        HYFLog.info(FlutterConstants.TAG, "createFragmentWithUri page = %s, engine = %s",
                config.getPageName(), config.getEngineName());
        return HYFlutterFragment.create(config);
    }
}
