/*
 * Runs QQ sign-in in two chained steps. login starts the SDK flow with mLoginListener, which
 * stores the open id and token and then requests the profile with mUserInfoListener, which reports
 * the result. init must run before login and onActivityResult, because both use mTencent. The two
 * listeners share mCallBack, mOpenId and mAccessToken.
 */
package com.dallevex.hythirdloginhome;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.hythirdlogin.HyThirdLogin;
import com.dallevex.hythirdlogin.HyThirdLoginCallBack;
import com.dallevex.hythirdlogin.HyThirdLoginConstants;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.Map;

/**
 * QQ sign-in (built by HyThirdLoginFactory by name): the QQ open SDK signs in, then the user's
 * nickname and avatar are fetched; without them the sign-in still succeeds with empty ones.
 */
public class HyThirdLoginQQ implements HyThirdLogin {
    Activity mActivity;
    Tencent mTencent;
    /**
     * The value is taken from the init params and stays null when those params are null. It is
     * passed to createInstance as is.
     */
    String clientid;
    /**
     * These stay empty until the login step accepts a response. The profile step reports whatever
     * they then hold.
     */
    String mOpenId = "";
    String mAccessToken = "";
    private HyThirdLoginCallBack mCallBack = null;

    @Override
    public void init(Map<String, String> userInfoParams, Activity activity) {
        mActivity = activity;
        if (userInfoParams != null) {
            clientid = userInfoParams.get(HyThirdLoginConstants.ClientId);
        }
        mTencent = Tencent.createInstance(clientid, activity.getApplicationContext());
    }

    @Override
    public void login(HyThirdLoginCallBack cb) {
        // Each login replaces the callback, so an earlier login that has not finished reports to
        // the newest callback.
        mCallBack = cb;
        mTencent.login(mActivity, "all", mLoginListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here. The QQ SDK delivers the login answer to
        // mLoginListener through this call.
        Tencent.onActivityResultData(requestCode, resultCode, data, mLoginListener);
    }

    private final IUiListener mLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Any answer that is not a JSON object counts as a failure.
            if (!(response instanceof JSONObject)) {
                failuerCallBack();
                return;
            }
            JSONObject json = (JSONObject) response;
            mOpenId = json.optString("openid");
            mAccessToken = json.optString("access_token");
            // optString returns "" for a missing key, so a response without either field fails
            // here.
            if (mOpenId.isEmpty() || mAccessToken.isEmpty()) {
                failuerCallBack();
                return;
            }
            mTencent.setOpenId(mOpenId);
            // expires_in is passed as the text the response holds, or "" when it is absent.
            mTencent.setAccessToken(mAccessToken, json.optString("expires_in"));
            // Nothing is reported yet. The profile request finishes the flow.
            new UserInfo(mActivity, mTencent.getQQToken()).getUserInfo(mUserInfoListener);
        }

        @Override
        public void onError(UiError uiError) {
            failuerCallBack();
        }

        @Override
        public void onCancel() {
            cancleCallBack();
        }
    };

    /**
     * QQ 用户信息回调接口。
     */
    private final IUiListener mUserInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                JSONObject json = (JSONObject) response;
                // The code prefers figureurl_qq_2 and falls back to figureurl_qq_1 when the first
                // is empty or missing.
                String head = json.optString("figureurl_qq_2");
                if (head.isEmpty()) {
                    head = json.optString("figureurl_qq_1");
                }
                successCallBack(mOpenId, json.optString("nickname"), head, mAccessToken);
            } else {
                successCallBack(mOpenId, "", "", mAccessToken);
            }
        }

        @Override
        public void onError(UiError uiError) {
            successCallBack(mOpenId, "", "", mAccessToken);
        }

        @Override
        public void onCancel() {
            successCallBack(mOpenId, "", "", mAccessToken);
        }
    };

    /**
     * These three helpers do nothing when login was never called, because mCallBack starts as
     * null.
     */
    void successCallBack(String openId, String name, String headImageUrl, String accessToken) {
        if (mCallBack != null) {
            mCallBack.success(openId, name, headImageUrl, accessToken);
        }
    }

    void cancleCallBack() {
        if (mCallBack != null) {
            mCallBack.cancle();
        }
    }

    void failuerCallBack() {
        if (mCallBack != null) {
            mCallBack.failure();
        }
    }
}
