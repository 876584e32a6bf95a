/*
 * Static front for the SDK singleton that sets it up, tears it down, installs the global listener
 * and sets user credentials. init picks the run environment from the configured media server app
 * id, chooses a log folder, builds the signal and monitor-report info and initialises the SDK. It
 * then applies fixed global settings and a realtime cache path. Each method catches exceptions and
 * logs them instead of throwing, so callers learn of a failure only through init's return value or
 * the logs.
 */
package com.dallevex.commonlib.hysdk;

import android.content.Context;

import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.mtp.hyns.NsConstants;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYSDK;

import java.io.File;

public class HYSDkWrapper {
    private static String TAG = "HYSDkWrapper";

    public static boolean  init(Context context)
    {
        boolean success=false;
        try {
            String userAgent = NsConstants.GetUA();
            int appId= AppConfig.mediaServerAppId.value.intValue();
            KLog.info(TAG,"appid %d",appId);
            // Any app id other than 76, 71 or 70 falls through to domesticOfficial. For example,
            // appId 71 selects overseasOfficial.
            HYConstant.RunEnvType hyRun= HYConstant.RunEnvType.domesticOfficial;
            if (appId==76)
            {
                hyRun= HYConstant.RunEnvType.domesticDebug;
            }
            else if (appId==71)
            {
                hyRun= HYConstant.RunEnvType.overseasOfficial;
            }
            else if (appId==70)
            {
                hyRun= HYConstant.RunEnvType.overseasDebug;
            }
            String logDir= "";
            // Uses the logger's own path when it has one, and otherwise a domilog folder under the
            // app's external files directory.
            if (KLog.getLogPath() == null || KLog.getLogPath().isEmpty()) {
                File externalPath = context.getExternalFilesDir(logDir);
                logDir = externalPath + File.separator + "domilog";

            } else {
                logDir = KLog.getLogPath();
            }
            KLog.info(TAG,"YCloud LogPath : "+logDir);
            HYConstant.SignalClientInfo signalClientInfo = new HYConstant.SignalClientInfo(userAgent, "", hyRun, false);
            HYConstant.MonitorReportInfo monitorReportInfo = new HYConstant.MonitorReportInfo("huya", "https://statwup.example",
                    "https://configapi.example");
            success=  HYSDK.getInstance().init(context, appId, logDir, signalClientInfo,
                    monitorReportInfo);

            if (success)
                KLog.info(TAG, "HYSDk Init Success!");
            else
                KLog.error(TAG,"HYSDK Init Error!");

            // These global settings and the cache path are applied even when init reports failure,
            // because nothing here checks success first.
            HYSDK.getInstance().setGlobalConfig(406,1);

            HYSDK.getInstance().setGlobalConfig(403,1);

            HYSDK.getInstance().setGlobalConfig(405,1);

            HYSDK.getInstance().setRealtimeCachePath("/sdcard/hyVideoRealCache");
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG,"Huya SDK Init Failed!");
        }
        // If a call after init throws, success keeps whatever init returned. A throw before init
        // leaves it false.
        return success;
    }



    public static void unInit()
    {
        try {
            KLog.info(TAG, "UnInit Huya SDK!");
            HYSDK.getInstance().unInit();
        } catch (Exception e) {
            KLog.error(TAG,"UnInit Huya SDK Failed!");
        }
    }


    public static void registerListener(HYLiveGlobalListenerAdapter globalListenerAdapter)
    {
        try {
            HYSDK.getInstance().setGlobalListener(globalListenerAdapter);
            KLog.info(TAG, "Register Listener Success!");
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG,"Register Listener Failed!");
        }
    }

    public static void loginServer(long domiId,String token) {
        try {
            HYSDK.getInstance().setUserInfo(domiId, token);
            KLog.info(TAG, "Login HySDK Server domiId :%d", domiId);
        } catch (Exception e) {
            KLog.error(TAG,"Login HySDK Server Failed!");
        }
    }
}
