// Stand-in for the Weibo SDK's WbSdk: takes the app's AuthInfo; the Weibo app is never installed on this host.
package com.sina.weibo.sdk;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static final String TAG = "WbSdk";

    public static void install(Context context, AuthInfo authInfo) {
        Log.i(TAG, "install " + authInfo + ": Weibo not installed on this device");
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
