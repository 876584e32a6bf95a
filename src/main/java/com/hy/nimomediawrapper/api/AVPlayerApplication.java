/*
 * Initializes the wrapped player SDK through one lazily created singleton. Callers fill a Builder
 * with chained setters and pass it to init. init checks the required fields, copies all ten
 * Builder fields into an HYSdkApplication.Builder, and hands that to HYSdkApplication's init.
 * updateUserInfo and isUseHYSdk forward directly to the HYSdkApplication singleton and use no
 * state held here.
 */
package com.hy.nimomediawrapper.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dallevex.wrapper.HYSdkApplication;

/**
 * 包装Sdk 初始化
 */
public class AVPlayerApplication {
    private static final String TAG = AVPlayerApplication.class.getName();
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built object. The
     * second check inside the lock keeps two racing threads from each creating one.
     */
    private static volatile AVPlayerApplication mInstance;
    private Context mContext;

    public static AVPlayerApplication getInstance() {
        if (mInstance == null) {
            synchronized (AVPlayerApplication.class) {
                if (mInstance == null) {
                    mInstance = new AVPlayerApplication();
                }
            }
        }
        return mInstance;
    }

    /**
     * Synchronized on this instance, so concurrent updates reach the SDK one at a time. It neither
     * waits for nor checks that init has run.
     */
    public synchronized void updateUserInfo(long uid, String token) {
        HYSdkApplication.getInstance().setUserInfo(uid, token);
    }

    public void init(Builder builder) {
        // Only a negative appID is rejected, so the default 0 passes. TextUtils.isEmpty rejects
        // both a null and an empty appUa. appSrc and the four nullable strings are not checked.
        if (builder == null || builder.context == null || builder.appID < 0 || TextUtils.isEmpty(builder.appUa)) {
            throw new RuntimeException("AVPlayerApplication builder param is null or invalid params!");
        }
        // Stored only after validation passes, so a rejected builder throws before anything is
        // changed here or in the SDK.
        mContext = builder.context;
        HYSdkApplication.Builder sdkBuilder = new HYSdkApplication.Builder();
        sdkBuilder.context = builder.context;
        sdkBuilder.appID = builder.appID;
        sdkBuilder.appUa = builder.appUa;
        sdkBuilder.appSrc = builder.appSrc;
        sdkBuilder.oversea = builder.oversea;
        // The local isEnv flag feeds the SDK's isTestEnv field; the names differ.
        sdkBuilder.isTestEnv = builder.isEnv;
        sdkBuilder.logPath = builder.logPath;
        sdkBuilder.appName = builder.appName;
        sdkBuilder.reportUrl = builder.reportUrl;
        sdkBuilder.configUrl = builder.configUrl;
        HYSdkApplication.getInstance().init(sdkBuilder);
    }

    public boolean isUseHYSdk() {
        return HYSdkApplication.getInstance().isUseHysdk();
    }

    public static class Builder {
        Context context;
        int appID;
        String appUa;
        String appSrc;
        boolean oversea = true;
        boolean isEnv = false;
        @Nullable
        String logPath;
        @Nullable
        String appName;
        @Nullable
        String reportUrl;
        @Nullable
        String configUrl;

        public Builder context(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public Builder appID(@NonNull int appId) {
            this.appID = appId;
            return this;
        }

        public Builder appUa(@NonNull String appUa) {
            this.appUa = appUa;
            return this;
        }

        public Builder appSrc(@NonNull String appSrc) {
            this.appSrc = appSrc;
            return this;
        }

        public Builder oversea(@NonNull boolean oversea) {
            this.oversea = oversea;
            return this;
        }

        public Builder isEnv(@NonNull boolean isEnv) {
            this.isEnv = isEnv;
            return this;
        }

        public Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder reportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
            return this;
        }

        public Builder configUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

    }
}
