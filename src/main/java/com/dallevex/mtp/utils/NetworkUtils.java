/*
 * Reports whether the device has a connected active network, and whether that network is Wi-Fi.
 * Each call asks the ConnectivityManager of MTPApi.CONTEXT's application context afresh, and both
 * checks give false when there is no context, no service or no active network.
 */
package com.dallevex.mtp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallevex.mtp.api.MTPApi;

/**
 * 网络状态，取自 MTPApi.CONTEXT 的 ConnectivityManager；setContextApi 之前都为 false
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork() {
        Context context = MTPApi.CONTEXT.getApplicationContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiActive() {
        NetworkInfo info = activeNetwork();
        // A connected mobile network gives false here but true in isNetworkAvailable.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
