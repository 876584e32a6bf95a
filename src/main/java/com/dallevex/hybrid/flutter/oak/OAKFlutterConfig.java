/*
 * Immutable bundle of the host's handlers and registries, built with a Builder and read by
 * OAKFlutterSDK.setup through its package-private fields. Each setter stores one value and returns
 * the builder for chaining; build copies the builder's current values, so the same builder can be
 * changed and built again without affecting configs already built.
 */
package com.dallevex.hybrid.flutter.oak;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dallevex.hybrid.flutter.core.IFlutterEventRegistry;
import com.dallevex.hybrid.flutter.core.IFlutterModuleRegistry;
import com.dallevex.hybrid.flutter.plugins.IFlutterPluginRegistry;

/**
 * Settings for OAKFlutterSDK.setup. A handler left unset keeps the SDK's default.
 */
public class OAKFlutterConfig {

    /**
     * Package-private so OAKFlutterSDK, in the same package, reads the values without getters; any
     * handler or registry may be null when its setter was never called.
     */
    final Context mContext;
    final ExceptionHandler mExceptionHandler;
    final LogHandler mLogHandler;
    final SDKEventHandler mSDKEventHandler;
    final JceRequestHandler mJceRequestHandler;
    final IFlutterModuleRegistry mModuleRegistry;
    final IFlutterEventRegistry mEventRegistry;
    final IFlutterPluginRegistry mPluginRegistry;

    private OAKFlutterConfig(Builder builder) {
        mContext = builder.mContext;
        mExceptionHandler = builder.mExceptionHandler;
        mLogHandler = builder.mLogHandler;
        mSDKEventHandler = builder.mSDKEventHandler;
        mJceRequestHandler = builder.mJceRequestHandler;
        mModuleRegistry = builder.mModuleRegistry;
        mEventRegistry = builder.mEventRegistry;
        mPluginRegistry = builder.mPluginRegistry;
    }

    /**
     * The context is taken up front; setup uses it only when it has no context yet, and then
     * stores its application context.
     */
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private ExceptionHandler mExceptionHandler;
        private LogHandler mLogHandler;
        private SDKEventHandler mSDKEventHandler;
        private JceRequestHandler mJceRequestHandler;
        private IFlutterModuleRegistry mModuleRegistry;
        private IFlutterEventRegistry mEventRegistry;
        private IFlutterPluginRegistry mPluginRegistry;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * Calling a setter again replaces the earlier value; only the last one set reaches the
         * config.
         */
        public Builder setExceptionHandler(@NonNull ExceptionHandler handler) {
            mExceptionHandler = handler;
            return this;
        }

        public Builder setLogHandler(@NonNull LogHandler handler) {
            mLogHandler = handler;
            return this;
        }

        public Builder setSDKEventHandler(@NonNull SDKEventHandler handler) {
            mSDKEventHandler = handler;
            return this;
        }

        public Builder setJceRequestHandler(@NonNull JceRequestHandler handler) {
            mJceRequestHandler = handler;
            return this;
        }

        public Builder setFlutterModuleRegistry(@NonNull IFlutterModuleRegistry registry) {
            mModuleRegistry = registry;
            return this;
        }

        public Builder setFlutterEventRegistry(@NonNull IFlutterEventRegistry registry) {
            mEventRegistry = registry;
            return this;
        }

        public Builder setFlutterPluginRegistry(@NonNull IFlutterPluginRegistry registry) {
            mPluginRegistry = registry;
            return this;
        }

        /**
         * Values are copied at this moment, so setters called afterwards affect only configs built
         * later.
         */
        public OAKFlutterConfig build() {
            return new OAKFlutterConfig(this);
        }
    }
}
