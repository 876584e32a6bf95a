/*
 * Process-wide static store the native modules read their host hooks from. setup merges an
 * OAKFlutterConfig in: it records the context, swaps in each handler the config provides, and
 * appends each registry not yet listed; the getters then return the current values, and getModules
 * builds the module class list from CorePackage plus the registries.
 */
package com.dallevex.hybrid.flutter.oak;

import android.content.Context;
import android.util.Log;

import com.dallevex.hybrid.flutter.CorePackage;
import com.dallevex.hybrid.flutter.FlutterConstants;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.IFlutterEventRegistry;
import com.dallevex.hybrid.flutter.core.IFlutterModuleRegistry;
import com.dallevex.hybrid.flutter.dev.StackFrame;
import com.dallevex.hybrid.flutter.plugins.IFlutterPluginRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Static registry of the Flutter SDK's host handlers and registries. Each handler starts at a
 * default that only logs (the JCE one fails every request), and setup replaces the ones the config
 * sets. Registries accumulate over setup calls.
 */
public class OAKFlutterSDK {

    private OAKFlutterSDK() {
    }

    /**
     * Fallback ExceptionHandler: writes the error and the frames' toString forms, e.g. "[build
     * (main.dart:12:5)]", to logcat at error level.
     */
    private static final ExceptionHandler DEFAULT_EXCEPTION_HANDLER = new ExceptionHandler() {
        @Override
        public void exception(String error, StackFrame[] stackFrames) {
            Log.e(FlutterConstants.TAG, "dart exception: " + error + "\n" + Arrays.toString(stackFrames));
        }
    };

    private static final LogHandler DEFAULT_LOG_HANDLER = new LogHandler() {
        @Override
        public void log(int level, String msg) {
            // Log.println takes the level as a priority, so level 3 is written as DEBUG and 6 as
            // ERROR.
            Log.println(level, FlutterConstants.TAG, msg);
        }
    };

    private static final SDKEventHandler DEFAULT_SDK_EVENT_HANDLER = new SDKEventHandler() {
        @Override
        public void event(String type, Map<String, Object> data) {
            Log.d(FlutterConstants.TAG, "sdk event " + type + " " + data);
        }
    };

    private static final JceRequestHandler DEFAULT_JCE_REQUEST_HANDLER = new JceRequestHandler() {
        @Override
        public void request(Map<String, Object> jce, int cmd, JceResponseHandler responseHandler) {
            // A null responseHandler is ignored; otherwise every request fails at once with code
            // -1, so a caller waiting on an answer is not left pending.
            if (responseHandler != null) {
                responseHandler.onError(-1, "noImplemented");
            }
        }
    };

    /**
     * Stays null until setup receives a context, directly or through the config.
     */
    private static Context sContext;
    private static ExceptionHandler sExceptionHandler = DEFAULT_EXCEPTION_HANDLER;
    private static LogHandler sLogHandler = DEFAULT_LOG_HANDLER;
    private static SDKEventHandler sSDKEventHandler = DEFAULT_SDK_EVENT_HANDLER;
    private static JceRequestHandler sJceRequestHandler = DEFAULT_JCE_REQUEST_HANDLER;
    /**
     * The lists are final and this class only appends to them; no registry is removed.
     */
    private static final List<IFlutterModuleRegistry> sModuleRegistries = new ArrayList<>();
    private static final List<IFlutterEventRegistry> sEventRegistries = new ArrayList<>();
    private static final List<IFlutterPluginRegistry> sPluginRegistries = new ArrayList<>();

    /**
     * Call before the first Flutter page is created; pages created earlier keep the modules they
     * were made with. A null config does nothing.
     */
    public static void setup(Context context, OAKFlutterConfig config) {
        // The direct context takes precedence over the config's and is reapplied on every call
        // that passes one, preferring its application context.
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // Because this return comes after the context step, setup(context, null) still records the
        // context.
        if (config == null) {
            return;
        }
        // The config's context is a fallback used only while no context is recorded; a later setup
        // with a different config context does not replace it.
        if (sContext == null && config.mContext != null) {
            sContext = config.mContext.getApplicationContext();
        }
        if (config.mExceptionHandler != null) {
            sExceptionHandler = config.mExceptionHandler;
        }
        if (config.mLogHandler != null) {
            sLogHandler = config.mLogHandler;
        }
        if (config.mSDKEventHandler != null) {
            sSDKEventHandler = config.mSDKEventHandler;
        }
        if (config.mJceRequestHandler != null) {
            sJceRequestHandler = config.mJceRequestHandler;
        }
        // contains uses equals, so the same registry object passed in two setups is added once;
        // handlers, by contrast, are replaced by the newest one.
        if (config.mModuleRegistry != null && !sModuleRegistries.contains(config.mModuleRegistry)) {
            sModuleRegistries.add(config.mModuleRegistry);
        }
        if (config.mEventRegistry != null && !sEventRegistries.contains(config.mEventRegistry)) {
            sEventRegistries.add(config.mEventRegistry);
        }
        if (config.mPluginRegistry != null && !sPluginRegistries.contains(config.mPluginRegistry)) {
            sPluginRegistries.add(config.mPluginRegistry);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static ExceptionHandler getExceptionHandler() {
        return sExceptionHandler;
    }

    public static LogHandler getLogHandler() {
        return sLogHandler;
    }

    public static SDKEventHandler getSDKEventHandler() {
        return sSDKEventHandler;
    }

    public static JceRequestHandler getJceRequestHandler() {
        return sJceRequestHandler;
    }

    /**
     * CorePackage's modules first, then each registry's, in setup order.
     */
    public static List<Class<? extends BaseFlutterNativeModule>> getModules() {
        // A fresh list on each call: CorePackage's core module classes first, then each
        // registry's; a registry returning null adds nothing, and duplicates across registries are
        // kept.
        List<Class<? extends BaseFlutterNativeModule>> modules = new ArrayList<>(CorePackage.core());
        for (IFlutterModuleRegistry registry : sModuleRegistries) {
            List<Class<? extends BaseFlutterNativeModule>> hostModules = registry.modules();
            if (hostModules != null) {
                modules.addAll(hostModules);
            }
        }
        return modules;
    }

    /**
     * Returns the live list, not a copy; HYFNativeEventCenterModule iterates it for each posted
     * event.
     */
    public static List<IFlutterEventRegistry> getEventRegistries() {
        return sEventRegistries;
    }

    public static List<IFlutterPluginRegistry> getPluginRegistries() {
        return sPluginRegistries;
    }
}
