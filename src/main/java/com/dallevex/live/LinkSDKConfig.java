/*
 * Settings for LinkSDK, created through Builder. Debug mode, app UA, app id and the init flag are
 * fixed when the object is constructed. The timeout and the two cloud-mix values keep chainable
 * setters so they can be changed at runtime. setTestMode also writes the flag into the
 * process-wide MintConfig.
 */
package com.dallevex.live;

import com.dallevex.mint.common.base.MintConfig;

public class LinkSDKConfig {
    private String appUa;
    private boolean isDebug;
    private boolean isTestMode;
    private int mHYSdkAppId;
    private boolean mNeedInitHYSdk;
    private long linkTimeOut = 0;
    /**
     * These defaults remain whenever the builder leaves the matching value at 0.
     */
    private int cloudMixMaxSize = 540;
    private int cloudMixBitrate = 800;
    private LinkSDKConfig(String appUa, boolean isDebug, int hySdkAppId, boolean needInitHySdk) {
        this.appUa = appUa;
        this.isDebug = isDebug;
        mHYSdkAppId = hySdkAppId;
        mNeedInitHYSdk = needInitHySdk;
    }

    public String getAppUa() {
        return appUa;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isTestMode() {
        return isTestMode;
    }

    /**
     * The global MintConfig is updated as well, so the change reaches code that reads MintConfig,
     * not only this object.
     */
    public void setTestMode(boolean testMode) {
        MintConfig.getInstance().setTestMode(testMode);
        isTestMode = testMode;

    }

    public int getHYSdkAppId() {
        return mHYSdkAppId;
    }

    public boolean isNeedInitHYSdk() {
        return mNeedInitHYSdk;
    }

    public long getLinkTimeOut() {
        return linkTimeOut;
    }

    public LinkSDKConfig setLinkTimeOut(long linkTimeOut) {
        this.linkTimeOut = linkTimeOut;
        return this;
    }

    public int getCloudMixMaxSize() {
        return cloudMixMaxSize;
    }

    public LinkSDKConfig setCloudMixMaxSize(int cloudMixMaxSize) {
        this.cloudMixMaxSize = cloudMixMaxSize;
        return this;
    }

    public int getCloudMixBitrate() {
        return cloudMixBitrate;
    }

    public LinkSDKConfig setCloudMixBitrate(int cloudMixBitrate) {
        this.cloudMixBitrate = cloudMixBitrate;
        return this;
    }

    /**
     * Unset fields keep Java defaults: appUa null, flags false, numbers 0.
     */
    public final static class Builder {
        private String appUa;
        private boolean isDebug;
        private boolean isTestMode;
        private int hySdkAppId;
        private boolean needInitHySdk;
        //连接超时时间
        private long linkTimeOut;
        private int cloudMixMaxsize;
        private int cloudMixBitrate;

        public Builder setAppUa(String appUa) {
            this.appUa = appUa;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            isTestMode = testMode;
            return this;
        }

        public Builder setHYSdkAppId(int hySdkAppId) {
            this.hySdkAppId = hySdkAppId;
            return this;
        }

        public Builder setNeedInitHySdk(boolean needInitHySdk) {
            this.needInitHySdk = needInitHySdk;
            return this;
        }

        public Builder setLinkTimeOut(long linkTimeout) {
            this.linkTimeOut = linkTimeout;
            return this;
        }

        public Builder setCloudMixMaxSize(int cloudMixMaxsize) {
            this.cloudMixMaxsize = cloudMixMaxsize;
            return this;
        }

        public Builder setCloudMixBitrate(int cloudMixBitrate) {
            this.cloudMixBitrate = cloudMixBitrate;
            return this;
        }

        /**
         * A value of 0 means "not set", so 0 can never be chosen through the builder. For example,
         * setCloudMixMaxSize(0) still gives 540. Negative values pass through unchanged.
         */
        public LinkSDKConfig build() {
            LinkSDKConfig linkSDKConfig = new LinkSDKConfig(appUa, isDebug, hySdkAppId, needInitHySdk);
            // This always runs, even when test mode is false, so each build also resets
            // MintConfig's test mode.
            linkSDKConfig.setTestMode(isTestMode);
            if (linkTimeOut != 0) {
                linkSDKConfig.setLinkTimeOut(linkTimeOut);
            }
            if (cloudMixMaxsize != 0) {
                linkSDKConfig.setCloudMixMaxSize(cloudMixMaxsize);
            }
            if (cloudMixBitrate != 0) {
                linkSDKConfig.setCloudMixBitrate(cloudMixBitrate);
            }
            return linkSDKConfig;
        }
    }
}
