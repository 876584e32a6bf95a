/*
 * Serves as the Tinker ApplicationLike entry point: it forwards the attach and create lifecycle to
 * a DomiApplication delegate, then sets up the hotfix SDK according to the current process. The
 * main process gets a fully built HotFixSdk instance and a cloud query. The patch process gets
 * MTP's logger and context plus a plain SDK init. The cloud patch process also gets NS networking
 * through a Volley transporter.
 */
package com.dallevex.domi.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.mtp.log.HalLogApi;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.hal.Hal;
import com.dallevex.mtp.api.ContextApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyhotfix.basic.HotFixSdk;
import com.dallevex.mtp.hyhotfix.basic.HotFixSdkBuilder;
import com.dallevex.mtp.hyhotfix.utils.HotFixUtils;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;
import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;

public class DomiApplicationLike extends ApplicationLike {
    private static String TAG = "DomiApplicationLike";
    private Application mApplication;
    private DomiApplication mDomiApplication;

    public DomiApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        mApplication = application;
        // The delegate is created here, before any base context is attached; its constructor only
        // stores the application.
        mDomiApplication = new DomiApplication(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mDomiApplication != null) {
            mDomiApplication.onCreate();
        }

        // Runs after the delegate's onCreate, so the delegate's main-process setup is already done
        // when initHyHotfix reads version, channel, login and guid values.
        if (HotFixUtils.isMainProcess(CommonApplication.getContext())) {
            initHyHotfix();
            HotFixSdk.startCloudQuery();
        } else if (HotFixUtils.isPatchProcess(CommonApplication.getContext())) {
            // The delegate's initMtp runs only in the main process, so patch processes set MTP's
            // logger and context here before HotFixSdk.init.
            initMtp();
            HotFixSdk.init(this);
        } else if (HotFixUtils.isCloudPatchProcess(CommonApplication.getContext())) {
            initMtp();
            HotFixSdk.init(this);
            HotFixSdk.initNs(new MtpVolleyTransporter());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        if (mDomiApplication != null) {
            mDomiApplication.onBaseContextAttached(base);
        }
    }

    private void initHyHotfix() {
        try {
            HotFixSdk.init(this);
            HotFixSdk.initNs(new MtpVolleyTransporter());
            // This dir can be null; the builder below then passes an empty download path instead
            // of a hotfix subfolder.
            File externalDir = getApplication().getExternalFilesDir("");
            HotFixSdkBuilder builder = new HotFixSdkBuilder()
                    .setCallback(new HotFixSdk.Callback() {
                        @Override
                        public void onPatchResult(int result) {
                        }

                        @Override
                        public boolean isAppBackground() {
                            return !DomiApplication.isForeGround();
                        }
                    })
                    .setDownloadPath(externalDir != null ? externalDir.getAbsolutePath() + File.separator + "hotfix" : "")
                    .setDebuggable(false)
                    .setIsTestEnv(EnvironmentUtils.isTest())
                    .setImei(SystemUtils.getDeviceId(CommonApplication.getContext()))
                    .setUid(UserManager.getInstance().getLoginDomiId())
                    .setGuid(Hal.getLiveLaunchBiz().getGuid())
                    .setChannel(ArkValue.channelName())
                    .setVersionName(ArkValue.versionName())
                    .setPlatform("adr_domi")
                    .setVersionCode(String.valueOf(ArkValue.versionCode()));
            HotFixSdk.installInstance(builder);
        } catch (Exception e) {
            // Any failure while building or installing is logged and swallowed, and onCreate still
            // goes on to startCloudQuery.
            Log.e(TAG, "initHyHotfix failed", e);
        }
    }

    private void initMtp() {
        MTPApi.setLogger(new HalLogApi());
        ContextApi contextApi = new ContextApi() {
            @Override
            public Application getApplication() {
                return mApplication;
            }

            @Override
            public Context getApplicationContext() {
                return mApplication.getApplicationContext();
            }
        };
        MTPApi.setContextApi(contextApi);
    }

}
