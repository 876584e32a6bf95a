// Stand-in for the maker's crash-report SDK (com.yy.sdk.crashreport), written from its callers: a
// plain stand-in that logs what it is given; nothing is uploaded.
package com.yy.sdk.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public interface CrashCallback {
        void crashCallback(String crashFileName, boolean isNative, String localMessage);
    }

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init appId=" + appId + " channel=" + channel);
    }

    public static void setAppVersion(String version) {
        Log.i(TAG, "setAppVersion " + version);
    }

    public static void setUid(long uid) {
        Log.i(TAG, "setUid " + uid);
    }

    public static void setCrashCallback(CrashCallback callback) {
        Log.i(TAG, "setCrashCallback " + callback);
    }

    public static void addExtInfo(Map<String, String> extInfo) {
        Log.i(TAG, "addExtInfo " + extInfo);
    }

    public static void startANRDetecting(Context context) {
        Log.i(TAG, "startANRDetecting");
    }

    public static void setUserLogList(List<String> userLogList) {
        Log.i(TAG, "setUserLogList " + userLogList);
    }
}
