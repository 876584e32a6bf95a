/*
 * The constructor binds a MethodChannel to the engine's Dart executor. It builds a
 * NativeModuleManager from OAKFlutterSDK's module classes and a FlutterPluginRegistry filled by
 * each registered plugin registry. It installs itself as the call handler last. Incoming
 * invokeNativeModule calls are unpacked and dispatched to the module manager. Dart modules are
 * reached through cached dynamic proxies that send invokeFlutterModule over the same channel.
 * onHostResume and onHostPause track the page in front, which native modules read through
 * getCurrentController, and attach or detach the plugin registry to that page's activity. destroy
 * undoes the handler, the registry attachment, the current page and the proxy cache.
 */
package com.dallevex.hybrid.flutter.channel;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.NonNull;

import com.dallevex.hybrid.flutter.FlutterConstants;
import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.core.DartModule;
import com.dallevex.hybrid.flutter.core.FlutterResult;
import com.dallevex.hybrid.flutter.core.IFlutterViewController;
import com.dallevex.hybrid.flutter.core.NativeModuleManager;
import com.dallevex.hybrid.flutter.engine.HYFlutterEngine;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;
import com.dallevex.hybrid.flutter.plugins.IFlutterPluginRegistry;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The one channel ("hy.flutter.io/channel") between an engine's Dart code and native. Dart calls
 * invokeNativeModule with {module, method, arguments} and gets the unified {error, message, data}
 * answer; native calls Dart modules with invokeFlutterModule in the same shape.
 */
public class HYFlutterMethodChannel implements MethodChannel.MethodCallHandler {
    private static final String TAG = "HYFlutterMethodChannel";

    private final HYFlutterEngine mEngine;
    private final MethodChannel mChannel;
    private final NativeModuleManager mModuleManager;
    private final FlutterPluginRegistry mPluginRegistry;
    /**
     * Keyed by interface class, so each DartModule interface has one proxy per channel until
     * destroy clears the cache.
     */
    private final Map<Class<?>, Object> mDartModules = new HashMap<>();

    private IFlutterViewController mCurrentController;

    public HYFlutterMethodChannel(@NonNull HYFlutterEngine engine) {
        mEngine = engine;
        mChannel = new MethodChannel(engine.getDartExecutor(), FlutterConstants.CHANNEL_NAME);
        mModuleManager = new NativeModuleManager(this, OAKFlutterSDK.getModules());
        // The registry starts with the engine's context and gets an activity only when a page
        // resumes.
        mPluginRegistry = new FlutterPluginRegistry(engine, engine.getContext());
        // A registry that throws is logged and skipped, so the registries after it still register.
        for (IFlutterPluginRegistry registry : OAKFlutterSDK.getPluginRegistries()) {
            try {
                registry.registerWith(mPluginRegistry);
            } catch (Exception e) {
                HYFLog.error(TAG, "registerWith failed %s", e);
            }
        }
        // The handler is set only after modules and plugins exist, so the first Dart call finds
        // them ready.
        mChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Any other method name, invokeFlutterModule included, falls to the notImplemented branch.
        if (FlutterConstants.INVOKE_NATIVE_MODULE.equals(call.method)) {
            String module = null;
            String method = null;
            Object arguments = null;
            // For non-map arguments, module and method stay null, and the manager answers "module
            // not found: null".
            if (call.arguments instanceof Map) {
                module = call.argument(FlutterConstants.KEY_MODULE);
                method = call.argument(FlutterConstants.KEY_METHOD);
                arguments = call.argument(FlutterConstants.KEY_ARGUMENTS);
            }
            HYFLog.debug(TAG, "invokeNativeModule %s.%s(%s)", module, method, arguments);
            // FlutterResult turns the answer into the {error, message, data} map and lets only the
            // first answer through.
            mModuleManager.invoke(module, method, arguments, new FlutterResult(result));
        } else {
            // invokeFlutterModule is answered by Dart; with no Dart code attached to the engine
            // the call comes back here and is not implemented on this side.
            result.notImplemented();
        }
    }

    /**
     * An object whose calls go to the Dart module named by the interface's simple name. Calls
     * return at once; Dart's answer is only logged.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends DartModule> T getDartModule(final Class<T> moduleClass) {
        Object module = mDartModules.get(moduleClass);
        if (module == null) {
            module = Proxy.newProxyInstance(moduleClass.getClassLoader(), new Class<?>[]{moduleClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            // Object methods are answered locally, never sent to Dart. equals is
                            // identity and hashCode the identity hash. toString gives the module
                            // and engine name, e.g. interface PageModule on engine "main" prints
                            // "PageModule@main".
                            if (method.getDeclaringClass() == Object.class) {
                                switch (method.getName()) {
                                    case "equals":
                                        return proxy == args[0];
                                    case "hashCode":
                                        return System.identityHashCode(proxy);
                                    default:
                                        return moduleClass.getSimpleName() + "@" + mEngine.getEngineName();
                                }
                            }
                            // Dart always receives a list: an empty one when the Java method has
                            // no parameters, otherwise the arguments in order.
                            invokeFlutterModule(moduleClass.getSimpleName(), method.getName(),
                                    args == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(args)));
                            // Every call returns null, so module methods should return void. A
                            // primitive return type makes the proxy throw NullPointerException.
                            return null;
                        }
                    });
            mDartModules.put(moduleClass, module);
        }
        return (T) module;
    }

    private void invokeFlutterModule(final String module, final String method, List<Object> arguments) {
        // The map uses the same three keys Dart uses for invokeNativeModule.
        Map<String, Object> call = new HashMap<>();
        call.put(FlutterConstants.KEY_MODULE, module);
        call.put(FlutterConstants.KEY_METHOD, method);
        call.put(FlutterConstants.KEY_ARGUMENTS, arguments);
        try {
            mChannel.invokeMethod(FlutterConstants.INVOKE_FLUTTER_MODULE, call, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    HYFLog.debug(TAG, "%s.%s answered %s", module, method, result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    HYFLog.error(TAG, "%s.%s failed %s %s", module, method, errorCode, errorMessage);
                }

                @Override
                public void notImplemented() {
                    HYFLog.debug(TAG, "%s.%s not implemented by Dart", module, method);
                }
            });
        } catch (RuntimeException e) {
            // A value the codec cannot write fails the call, not the caller.
            HYFLog.error(TAG, "invokeFlutterModule %s.%s failed %s", module, method, e);
        }
    }

    /**
     * The page now in front on this engine; native modules act on its activity.
     */
    public void onHostResume(IFlutterViewController controller) {
        // The controller is recorded even when null; with no activity, attach is skipped and the
        // registry keeps whatever it had.
        mCurrentController = controller;
        Fragment fragment = controller == null ? null : controller.getCurrentFragment();
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity != null) {
            mPluginRegistry.attach(activity);
        }
    }

    public void onHostPause(IFlutterViewController controller) {
        // Only the page recorded as current clears it. A late pause from a page that another
        // page's resume has already replaced leaves the newer page attached.
        if (mCurrentController == controller) {
            mCurrentController = null;
            mPluginRegistry.detach();
        }
    }

    public IFlutterViewController getCurrentController() {
        return mCurrentController;
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return mPluginRegistry;
    }

    /**
     * Stops answering Dart; called when the engine's last page leaves.
     */
    public void destroy() {
        // The handler is cleared first so that Dart calls made from here on no longer reach the
        // module manager.
        mChannel.setMethodCallHandler(null);
        mPluginRegistry.detach();
        mCurrentController = null;
        mDartModules.clear();
    }
}
