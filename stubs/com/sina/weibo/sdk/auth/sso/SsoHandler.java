// Stand-in for the Weibo SDK's SsoHandler: sign-in needs the Weibo app, which is not installed here, so it fails through the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private static final String TAG = "SsoHandler";

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        Log.i(TAG, "authorize: Weibo not installed");
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("not_installed", "Weibo is not installed"));
            }
        });
    }

    /** No sign-in activity is ever started, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
