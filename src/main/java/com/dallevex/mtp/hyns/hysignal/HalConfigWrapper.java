/*
 * Holds the start settings the long link reads: app source and user agent for the login, test
 * address and hosts for choosing link addresses, the guid listener, whether verification waits for
 * a login, and the first user. The Builder collects them with chained setters, and build() copies
 * them into final package-private fields that HySignalClient reads at start and on each connect
 * attempt.
 */
package com.dallevex.mtp.hyns.hysignal;

import android.content.Context;

import com.dallevex.hysignal.listener.HySignalGuidListener;
import com.dallevex.mtp.hyns.api.NSUserInfoApi;

import java.util.List;
import java.util.Map;

/**
 * What the signal service starts with: who the app is, where the links go, the first user.
 *
 * <p>The builder also takes the settings of features this long link does not have (device ids, proxy,
 * HTTP DNS and backup addresses, P2P push, experiments, lost-message recovery, message caps, a disk
 * cache); the app turns them off or leaves them empty, and their values are not kept.
 */
public class HalConfigWrapper {

    /**
     * Application context or null; in HySignalClient it only opens the preferences that keep the
     * guid, so with null the guid lives in memory only.
     */
    final Context context;
    final String appSrc;
    /**
     * Written into the login frame together with appSrc; never null, because the builder starts
     * both as empty strings and turns a null argument into an empty string.
     */
    final String ua;
    /**
     * testIP and testPort are used only when the client is started in debug mode, for both links;
     * otherwise longLinkHost on port 80 and shortLinkHost over https are used.
     */
    final String testIP;
    final int testPort;
    final String longLinkHost;
    final String shortLinkHost;
    final HySignalGuidListener guidListener;
    /**
     * When false, verifyTokenIfNeed reports success at once without waiting for any login answer.
     */
    final boolean needVerifyToken;
    /**
     * May be null, and then start keeps the user the client already has.
     */
    final NSUserInfoApi.NSUserInfo userInfo;

    private HalConfigWrapper(Builder builder) {
        context = builder.mContext;
        appSrc = builder.mAppSrc;
        ua = builder.mUa;
        testIP = builder.mTestIP;
        testPort = builder.mTestPort;
        longLinkHost = builder.mLongLinkHost;
        shortLinkHost = builder.mShortLinkHost;
        guidListener = builder.mGuidListener;
        needVerifyToken = builder.mNeedVerifyToken;
        userInfo = builder.mUserInfo;
    }

    public static class Builder {
        private final Context mContext;
        private String mAppSrc = "";
        private String mUa = "";
        private String mTestIP;
        private int mTestPort;
        private String mLongLinkHost;
        private String mShortLinkHost;
        private HySignalGuidListener mGuidListener;
        /**
         * Defaults to true, so unless it is turned off, verifyTokenIfNeed waits for a login answer
         * whenever a user is set.
         */
        private boolean mNeedVerifyToken = true;
        private NSUserInfoApi.NSUserInfo mUserInfo;

        public Builder(Context context) {
            // Keeps the application context, so the singleton client does not hold on to a
            // short-lived context such as an Activity passed in here.
            mContext = context == null ? null : context.getApplicationContext();
        }

        public Builder setAppSrc(String appSrc) {
            mAppSrc = appSrc == null ? "" : appSrc;
            return this;
        }

        public Builder setUa(String ua) {
            mUa = ua == null ? "" : ua;
            return this;
        }

        /** The address both links use in a debug (test environment) start. */
        public Builder setTestIP(String testIP) {
            mTestIP = testIP;
            return this;
        }

        public Builder setTestPort(int testPort) {
            mTestPort = testPort;
            return this;
        }

        public Builder setLongLinkHost(String longLinkHost) {
            mLongLinkHost = longLinkHost;
            return this;
        }

        public Builder setShortLinkHost(String shortLinkHost) {
            mShortLinkHost = shortLinkHost;
            return this;
        }

        public Builder setGuidListener(HySignalGuidListener guidListener) {
            mGuidListener = guidListener;
            return this;
        }

        /** Whether {@code verifyTokenIfNeed} waits for the login; the second flag is not used. */
        public Builder isNeedVerifyToken(boolean needVerifyToken, boolean verifyOnLaunch) {
            mNeedVerifyToken = needVerifyToken;
            return this;
        }

        public Builder setUserInfo(NSUserInfoApi.NSUserInfo userInfo) {
            mUserInfo = userInfo;
            return this;
        }

        /**
         * This setter and every setter below it, up to build(), ignore their arguments and only
         * return the builder.
         */
        public Builder setDeviceId(String deviceId) {
            return this;
        }

        public Builder setImei(String imei) {
            return this;
        }

        public Builder setEnableProxy(boolean enable, String proxyHost, int proxyPort) {
            return this;
        }

        public Builder setAutoUpdateInterval(long interval) {
            return this;
        }

        public Builder setExperimentConfig(Map<String, String> experimentConfig) {
            return this;
        }

        public Builder setPushFrequencyConfig(Map<String, String> pushFrequencyConfig) {
            return this;
        }

        public Builder setUnableLostMsgUris(List<Integer> uris) {
            return this;
        }

        public Builder setMsgMaxCount(long msgMaxCount) {
            return this;
        }

        public Builder setGroupMsgMaxCount(long groupMsgMaxCount) {
            return this;
        }

        public Builder isEnableP2PPush(boolean enable, List<Integer> uris) {
            return this;
        }

        public Builder setHttpDnsHost(String httpDnsHost) {
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            return this;
        }

        public Builder setBackupDnsMap(Map<String, List<String>> backupDnsMap) {
            return this;
        }

        public Builder setBackupIps(List<String> backupIps) {
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so the builder can be
         * changed and built again without touching configs already built.
         */
        public HalConfigWrapper build() {
            return new HalConfigWrapper(this);
        }
    }
}
