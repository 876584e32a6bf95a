/*
 * Wraps one Tencent instance made in the constructor from the app id and the application context.
 * Each qqShare or qzoneShare call builds a listener that maps the SDK's complete, error and cancel
 * replies onto the caller's callback, and stores it in mListener, replacing any earlier one. The
 * host must pass its activity results to handleActivityResult, which hands them to the SDK
 * together with that stored listener. detach clears all three fields, after which share calls
 * return without any reply and results are ignored.
 */
package com.dallevex.domi.thirdparty.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares to QQ and to Qzone through the QQ open SDK. The SDK answers through the host activity's
 * onActivityResult, which the share items forward to handleActivityResult.
 */
public class QQHelper {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public interface QQShareCallback {
        void onQQShareSuccess();

        void onQQShareFail(String msg);

        void onQQShareCancel();
    }

    public interface QzoneShareCallback {
        void onQzoneShareSuccess();

        void onQzoneShareFail(String msg);

        void onQzoneShareCancel();
    }

    private Activity mActivity;
    private Tencent mTencent;
    /**
     * Only one listener is kept: results handled after a second share call go to the second call's
     * callback.
     */
    private IUiListener mListener;

    public QQHelper(Activity activity) {
        mActivity = activity;
        mTencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
    }

    public void qqShare(Bundle params, final QQShareCallback callback) {
        // Null after detach; the share is skipped and the callback hears nothing.
        if (mTencent == null) {
            return;
        }
        mListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (callback != null) {
                    callback.onQQShareSuccess();
                }
            }

            @Override
            public void onError(UiError error) {
                if (callback != null) {
                    // A null UiError reaches the callback as a null message.
                    callback.onQQShareFail(error == null ? null : error.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onQQShareCancel();
                }
            }
        };
        mTencent.shareToQQ(mActivity, params, mListener);
    }

    public void qzoneShare(Bundle params, final QzoneShareCallback callback) {
        if (mTencent == null) {
            return;
        }
        mListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (callback != null) {
                    callback.onQzoneShareSuccess();
                }
            }

            @Override
            public void onError(UiError error) {
                if (callback != null) {
                    callback.onQzoneShareFail(error == null ? null : error.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onQzoneShareCancel();
                }
            }
        };
        mTencent.shareToQzone(mActivity, params, mListener);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any share call, or after detach, incoming results are dropped.
        if (mListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }

    public void detach() {
        mListener = null;
        mTencent = null;
        mActivity = null;
    }
}
