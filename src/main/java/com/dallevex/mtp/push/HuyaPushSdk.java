/*
 * Process-wide singleton that configures the push SDK in two one-shot steps. build copies the app
 * id, test flag, log directory and version from a PushSdkBuilder; init then registers the app
 * receiver and starts PushMgr with that version. Call build and setCallback before init, because
 * init reads versionCode and hands the current callback to HuyaPushWatcher, and later changes do
 * not reach either. In the app's main process init also starts the signal listener and the
 * watcher, while other processes only start PushMgr.
 */
package com.dallevex.mtp.push;

import android.content.ComponentName;
import android.content.Context;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.push.hychannellistener.HySignalListener;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.YYPushKitErrorCodes;
import com.dallevex.mtp.pushsvc.YYPushToken;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;

public class HuyaPushSdk {
    private static final String TAG = "HuyaPushSdk";
    private static HuyaPushSdk mIntance = null;
    private String mAppId;
    private boolean mTestEnv;

    private IHuyaPushCallback mHuyaPushCallback;

    public volatile boolean mBuilt = false;
    public volatile boolean mInit = false;
    private String versionCode;


    public static HuyaPushSdk getInstace() {
        if (mIntance == null) {
            mIntance = new HuyaPushSdk();
        }
        return mIntance;
    }

    private HuyaPushSdk() {
    }

    public void init(Context context) {
        // mInit is set before any work is done, so a second call returns at once even if the first
        // one threw partway through.
        if (mInit) return;
        MTPApi.LOGGER.info(TAG,"initPushSdk");
        long now = System.currentTimeMillis();
        mInit = true;
        PushMgr.getInstace().addAppReceiver(new ComponentName(context.getPackageName(), YYPushReceiver.class.getName()));
        PushMgr.getInstace().setJobSchedulerTime(-1, -1);

        YYPushToken.IYYPushTokenCallback pushTokenCallback =
                new YYPushToken.IYYPushTokenCallback() {

                    @Override
                    public void onSuccess(String s) {
                        MTPApi.LOGGER.info(TAG, "IYYPushTokenCallback onSuccess,s:%s", s);
                    }

                    @Override
                    public void onFailed(YYPushKitErrorCodes yyPushKitErrorCodes) {
                        MTPApi.LOGGER.error(TAG,"IYYPushTokenCallback onFailed,error codes:" + yyPushKitErrorCodes.name());
                    }
                };
        PushMgr.getInstace().init(context, pushTokenCallback, versionCode);

        // A process whose name equals the package name is the app's main process; every other
        // process skips the signal-channel setup.
        if (context.getPackageName().equals(AppPackageUtil.getCurrentProcessName(context))) {
            HySignalListener.getInstance().init();
            HuyaPushWatcher.getInstance().init(mHuyaPushCallback);
        }
        long time = System.currentTimeMillis() - now;
        MTPApi.LOGGER.info(TAG,"initPushSdk end,takes time:%s", time);
    }

    public void build(PushSdkBuilder builder) {
        // Only the first builder is applied; later calls are ignored.
        if (mBuilt) return;
        MTPApi.LOGGER.info(TAG, "begin build");
        long now = System.currentTimeMillis();
        mBuilt = true;
        mAppId = builder.appId;
        mTestEnv = builder.testEnv;
        PushMgr.getInstace().setPushLogDir(builder.logPath);
        // Stored as text because PushMgr.init receives it as a String; the builder default of 0
        // becomes "0".
        versionCode = String.valueOf(builder.versionCode);
        long time = System.currentTimeMillis() - now;
        MTPApi.LOGGER.info(TAG,"build end,takes time:%s", time);
    }

    public String getAppId() {
        return mAppId;
    }

    public boolean getTestEnv() {
        return mTestEnv;
    }

    IHuyaPushCallback getCallback(){
        return mHuyaPushCallback;
    }

    public void setCallback(IHuyaPushCallback callback){
        mHuyaPushCallback = callback;
    }

}
