// Stand-in for the vendor media SDK (com.dallevex.sdk): its monitor report helper, answering the current network type.
package com.dallevex.sdk.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MonitorReport {

    /**
     * "wifi", "mobile", "other" or "none", read from the context given to HYSDK.init; "none" also
     * when the SDK was not set up.
     */
    public static String getNetWorkType() {
        Context context = HYMedia.getInstance().getContext();
        if (context == null) {
            return "none";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            return "other";
        } catch (RuntimeException e) {
            return "none";
        }
    }
}
