/*
 * Collects settings for HuyaPushSdk.build. Each setter returns the builder so calls can be
 * chained, and unset fields keep their defaults: null app id and log path, version 0 and test mode
 * off.
 */
package com.dallevex.mtp.push;

public class PushSdkBuilder {
    String appId;
    String logPath = null;

    int versionCode = 0;

    boolean testEnv = false;

    public PushSdkBuilder setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public PushSdkBuilder setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * @deprecated use {@link #setBizId(String)} instead
     */
    @Deprecated
    public PushSdkBuilder setAppId(String appId) {
        // Both setters write the same appId field.
        return setBizId(appId);
    }

    public PushSdkBuilder setBizId(String bizId) {
        this.appId = bizId;
        return this;
    }

    public PushSdkBuilder setTestEnv(boolean bTest) {
        this.testEnv = bTest;
        return this;
    }
}
