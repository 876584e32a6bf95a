// Stand-in for the Weibo SDK's WbShareHandler: logs what it is asked to share; Weibo is not installed, so every share ends failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String TAG = "WbShareHandler";

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    /** Nothing is sent: the message is logged, and the result intent reports failure. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.i(TAG, "share (clientOnly=" + clientOnly + "): " + message + " -> Weibo not installed, not shared");
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
