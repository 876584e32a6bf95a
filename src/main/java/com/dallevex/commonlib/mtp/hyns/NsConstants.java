/*
 * Fixed identifiers and signal-server addresses for the signal setup, plus a user agent string
 * built from Ark's channel and version and the device SDK level.
 */
package com.dallevex.commonlib.mtp.hyns;

import android.os.Build;

import com.duowan.ark.ArkValue;

public class NsConstants {
    public static final String APP_SRC = "DOMI&ZH&2052";
    public static final String APP_ID = "DOMI";

    /**
     * Format is adr&version&channel&sdk; for example, version 1.2.0, channel main and SDK 30 give
     * adr&1.2.0&main&30.
     */
    public static  String GetUA(){
        String mob_app_chn = ArkValue.channelName();
        String mob_app_version = ArkValue.versionName();
        int android_version = getSDKVersion();
        return String.format("adr&%s&%s&%s", mob_app_version, mob_app_chn,android_version);
    }

    private static  int getSDKVersion(){
        return Build.VERSION.SDK_INT;
    }

    static public @interface ITransmit {
        String LONGLINK_HOST = "signal-ws.example";
        String DNS_HOST = "signal-http.example";
        String SHORTLINK_HOST = "signal-http.example";
        int TEST_PORT = 4434;
        String TEST_IP = "203.0.113.10";


    }
}
