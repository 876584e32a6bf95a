/*
 * Sets up the LinkSDK singleton once at startup. init first registers a Config provider backed by
 * SharedPreferences. It then builds a LinkSDKConfig from the test flag, the app UA string and the
 * Constant cloud-mix defaults. Last it initializes LinkSDK with the user-id provider and installs
 * LinkLogImpl as its log delegate. The two static setters forward to LinkSDK.getInstance().
 * MultiLinkSDKManager calls them each time it starts a link, overriding the defaults set here.
 */
package com.dallevex.domi.module.video.manager.linksdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.auk.util.Config;
import com.dallevex.domi.module.video.manager.linksdk.params.Constant;
import com.dallevex.live.LinkSDK;
import com.dallevex.live.LinkSDKConfig;
import com.dallevex.mtp.logwrapper.KLog;

import org.jetbrains.annotations.NotNull;

public class LinkSdkWrapper {

    /**
     * Overwritten on each init call; nothing else in this class reads it.
     */
    private static LinkSDKConfig mLinkSDKConfig;

    public static void init(Application application,
                            boolean isTest,
                            String appUa,
                            @NotNull LinkSDK.ILinkUserIdProvider iLinkUserIdProvider) {

        // Each named store that Config asks for is opened as a MODE_PRIVATE SharedPreferences on
        // the context it passes.
        Config.init(application, new Config.IConfig() {
            @Override
            public SharedPreferences getSpImpl(Context context, String name) {
                return context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        });

        KLog.info("LinkSdkWrapper", "isTest %b", isTest);
        // isTest drives both the debug flag and test mode, so the two cannot differ through this
        // method.
        mLinkSDKConfig = new LinkSDKConfig.Builder()
                .setDebug(isTest)
                .setAppUa(appUa)
                .setTestMode(isTest)
                .setNeedInitHySdk(false)
                .setLinkTimeOut(5000)
                .setCloudMixMaxSize(Constant.DOWN_MIX_SIZE)
                .setCloudMixBitrate(Constant.DOWN_MIX_BIT_RATE)
                .build();
        LinkSDK.getInstance().init(application, mLinkSDKConfig, iLinkUserIdProvider);
        // Set after init, so any logging LinkSDK does inside init does not go through LinkLogImpl.
        LinkSDK.getInstance().setLogDelegate(new LinkLogImpl());

    }

    /**
     * Changes the live setting on the singleton without touching mLinkSDKConfig.
     */
    public static void setCloudMixMaxSize(int size) {
        LinkSDK.getInstance().setCloudMixMaxSize(size);
    }

    public static void setCloudMixBitrate(int bitrate) {
        LinkSDK.getInstance().setCloudMixBitrate(bitrate);
    }
}
