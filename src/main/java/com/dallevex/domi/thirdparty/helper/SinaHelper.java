package com.dallevex.domi.thirdparty.helper;

import android.app.Activity;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Shares a WeiboMultiMessage through the Weibo SDK. Without the Weibo app installed the share is
 * reported as not supported.
 */
public class SinaHelper {

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "all";

    public interface SinaShareCallback {
        void onSinaShareSuccess();

        void onSinaShareFail();

        void onSinaShareCancel();

        void onSinaNotSupport();
    }

    private final Activity mActivity;
    private final WbShareHandler mShareHandler;

    public SinaHelper(Activity activity) {
        mActivity = activity;
        WbSdk.install(activity.getApplicationContext(), new AuthInfo(activity, APP_KEY, REDIRECT_URL, SCOPE));
        mShareHandler = new WbShareHandler(activity);
        mShareHandler.registerApp();
    }

    public void sinaShare(WeiboMultiMessage message, final SinaShareCallback callback) {
        if (!WbSdk.isWbInstall(mActivity)) {
            if (callback != null) {
                callback.onSinaNotSupport();
            }
            return;
        }
        // The Weibo app reports the outcome to the sharing activity with a new intent.
        mShareHandler.shareMessage(message, false);
    }
}
