/*
 * Lazily created singleton that supplies the built-in JS modules. instance() uses double-checked
 * locking on a volatile field, so concurrent first calls still create a single registry.
 */
package com.dallevex.hybrid.webview.modules;

import android.support.annotation.Nullable;

import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;

import java.util.Arrays;
import java.util.List;

/**
 * 描述： 内部可用占位
 */
public class InternalModuleRegistry {

    private static volatile InternalModuleRegistry sInstance = null;

    private InternalModuleRegistry() {
    }

    public static InternalModuleRegistry instance() {
        if (sInstance == null) {
            synchronized (InternalModuleRegistry.class) {
                if (sInstance == null) {
                    sInstance = new InternalModuleRegistry();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call builds fresh module instances; the list comes from Arrays.asList, so it has a
     * fixed size and adding or removing throws UnsupportedOperationException.
     */
    @Nullable
    public List<BaseJsModule> getModules() {
        return Arrays.asList(
                new HYWebLog(),
                new HYWebDataCenter(),
                new HYWebNavigationBar(),
                new ExceptionReporter()
        );
    }

}
