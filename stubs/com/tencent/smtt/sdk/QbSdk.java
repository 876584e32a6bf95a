// Stand-in for X5's QbSdk: the X5 core is never loaded here; initialisation reports that the system web view is used.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class QbSdk {
    private static final String TAG = "QbSdk";

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core false here: the system web view is used */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean allow) {
        Log.i(TAG, "setDownloadWithoutWifi " + allow + ": no X5 core is downloaded");
    }

    /** Answers on the main thread, as the real initialisation finishes asynchronously. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        Log.i(TAG, "x5 not loaded, system webview used");
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
