// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: Ark.init
// fills ArkValue from the application and its package, and startModule creates and starts each
// ArkModule once, keeping it for ArkValue.getModule.
package com.duowan.ark;

import android.app.Application;
import android.util.Log;

import com.duowan.ark.module.ArkModule;
import com.duowan.ark.qa.CrashGuard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Ark {
    private static final String TAG = "Ark";

    /** Started modules by class; read without the lock, written under it. */
    private static final Map<Class<?>, ArkModule> sModules = new ConcurrentHashMap<>();

    /**
     * Sets up ArkValue for the application (from its package and the config file at
     * ArkValue.sArkConfigPath) and starts counting crashes. flags, -1 from the app, is only logged.
     */
    public static void init(Application application, int flags) {
        ArkValue.init(application);
        CrashGuard.install(application);
        Log.i(TAG, "init flags=" + flags + " version=" + ArkValue.versionName()
                + "(" + ArkValue.versionCode() + ") channel=" + ArkValue.channelName()
                + " debuggable=" + ArkValue.debuggable());
    }

    /**
     * Creates the module with its no-argument constructor and calls onStart, once per class; a
     * second call gives back the module already started.
     */
    public static synchronized <T extends ArkModule> T startModule(Class<T> clazz) {
        ArkModule module = sModules.get(clazz);
        if (module == null) {
            try {
                module = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create module " + clazz.getName(), e);
            }
            sModules.put(clazz, module);
            module.onStart();
            Log.i(TAG, "module started: " + clazz.getName());
        }
        return clazz.cast(module);
    }

    /** The started module of that class, or null when it was never started. */
    static <T> T getStartedModule(Class<T> clazz) {
        return clazz.cast(sModules.get(clazz));
    }
}
