/*
 * Fluent builder that collects hotfix configuration. HotFixSdk.installInstance calls build, which
 * copies the settings into a new HotFixSdk and derives the user agent. Defaults are empty strings
 * for the version, channel and download path, ARMEABI_V7A, and process restarts handled by the
 * SDK.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.os.Build;

import com.dallevex.mtp.api.MTPApi;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HotFixSdkBuilder {

    private String         mPlatform;
    private String         mImei;
    private String         mGuid;
    private String         mUa;
    private HotFixSdk.Callback   mCallback;
    private String         mVersionName;
    private String         mVersionCode;
    private String         mHotFixVersionCode;
    private String         mChannel;
    private String         mDownloadPath;
    private EabiArch       mEabi;
    // 需要重启的进程由sdk管理还是由业务管理
    boolean        mNeedRestartProcBySdk;
    private long           mUid = 0;
    private boolean        mDebuggable;
    private boolean        mIsTestEnv;

    // mImei, mPlatform and mUa stay null unless set. A null mImei or mGuid makes build keep
    // HotFixSdk's "0".
    public HotFixSdkBuilder() {
        mVersionName = "";
        mVersionCode = "";
        mHotFixVersionCode = "";
        mChannel = "";
        mDownloadPath = "";
        mGuid = null;
        mEabi = EabiArch.ARMEABI_V7A;
        mNeedRestartProcBySdk = true;
    }

    public HotFixSdkBuilder setImei(String imei) {
        mImei = imei;
        return this;
    }

    public HotFixSdkBuilder setUid(long mUid) {
        this.mUid = mUid;
        return this;
    }

    public HotFixSdkBuilder setGuid(String guid) {
        mGuid = guid;
        return this;
    }

    public HotFixSdkBuilder setUa(String ua) {
        mUa = ua;
        return this;
    }

    public HotFixSdkBuilder setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
        return this;
    }

    public HotFixSdkBuilder setIsTestEnv(boolean isTestEnv) {
        this.mIsTestEnv = isTestEnv;
        return this;
    }

    public HotFixSdkBuilder setCallback(HotFixSdk.Callback callback) {
        mCallback = callback;
        return this;
    }

    public HotFixSdkBuilder setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public HotFixSdkBuilder setVersionCode(String mVersionCode) {
        this.mVersionCode = mVersionCode;
        return this;
    }

    public HotFixSdkBuilder setHotFixVersionCode(String versionCode) {
        mHotFixVersionCode = versionCode;
        return this;
    }

    public HotFixSdkBuilder setChannel(String mChannel) {
        this.mChannel = mChannel;
        return this;
    }
    public HotFixSdkBuilder setDownloadPath(String downloadPath) {
        mDownloadPath = downloadPath;
        return this;
    }

    public HotFixSdkBuilder setEabi(EabiArch eabi) {
        this.mEabi = eabi;
        return this;
    }
    public HotFixSdkBuilder setNeedRestartProcBySdk(boolean needRestartProcBySdk){
        this.mNeedRestartProcBySdk = needRestartProcBySdk;
        return this;
    }

    HotFixSdk build() {
        HotFixSdk instance = new HotFixSdk();
        instance.platform = mPlatform;
        // Only null keeps the "0" default; an empty string set by the caller replaces it.
        if (this.mImei != null) {
            instance.imei = this.mImei;
        }
        instance.uid = this.mUid;
        if (mGuid != null) {
            instance.guid = mGuid;
        }
        // 优先使用外部传入的ua，然后使用versionName/versionCode匹配
        // 格式：iphone&6.32.1.42&360&11.1.1
        instance.ua = genUa();
        instance.debuggable = this.mDebuggable;
        instance.isTestEnv = this.mIsTestEnv;
        instance.callback = mCallback;
        instance.versionCode = mVersionCode;
        instance.hotfixVersionCode = mHotFixVersionCode;
        // The default "" is treated by HotFixManager.downloadPath as unset, so the app's files
        // directory is used.
        instance.downloadPath = this.mDownloadPath;
        instance.eabi = this.mEabi;
        instance.needRestartProcBySdk = this.mNeedRestartProcBySdk;
        return instance;
    }

    public HotFixSdkBuilder setPlatform(String platform){
        mPlatform = platform;
        return this;
    }

    private String genUa() {
        String result = "";
        if (mUa != null  && !mUa.isEmpty()) {
            return mUa;
        }
        // The defaults are non-null, so this fails only when a setter was given null. The result
        // is then "".
        if (mVersionName != null && mVersionCode != null && mChannel != null) {
            result = mPlatform+"&" + mVersionName + "." + mVersionCode + "&" + mChannel + "&" + Build.VERSION.SDK_INT;
            MTPApi.LOGGER.debug("genUa: " + result);
        }
        return result;
    }

}
