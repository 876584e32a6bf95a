package com.dallevex.hybrid.flutter.core;

import android.app.Fragment;

import com.dallevex.hybrid.flutter.HYFlutterConfig;
import com.dallevex.hybrid.flutter.page.invoke.PageInvokeArgument;

import java.util.HashMap;

/**
 * One Flutter page shown on an engine, as Dart and the native modules see it.
 */
public interface IFlutterViewController {

    String getPageName();

    HYFlutterConfig getConfig();

    HashMap<String, Object> getLaunchProperties();

    /**
     * Unique per page instance; Dart names the page by it.
     */
    String getIdentifier();

    /**
     * Runs a page call from Dart on this page or its host.
     */
    void invoke(PageInvokeArgument argument);

    Fragment getCurrentFragment();
}
