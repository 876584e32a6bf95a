/*
 * Implements login through the Weibo SDK: init configures the SDK and an SsoHandler for the given
 * activity, login starts authorization, and onActivityResult forwards the hosting activity's
 * results to that handler. On success a worker thread stores the token and requests the user's
 * profile, and mListener turns the reply into a success callback carrying the uid, name, avatar
 * URL and token.
 */
package com.dallevex.hythirdloginhome;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dallevex.hythirdlogin.HyThirdLogin;
import com.dallevex.hythirdlogin.HyThirdLoginCallBack;
import com.dallevex.hythirdlogin.HyThirdLoginConstants;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.Map;

public class HyThirdLoginWeibo implements HyThirdLogin{
    Activity mActivity;
    AuthInfo mAuthInfo;
    SsoHandler mSsoHandler;
    Oauth2AccessToken mAccessToken;
    //UsersAPI
    UsersAPI mUsersAPI;

    /**
     * App key from the ClientId entry; left unchanged when init gets a null map.
     */
    String clientid;
    private HyThirdLoginCallBack mCallBack = null;
    @Override
    public void init(Map<String, String> userInfoParams, Activity activity) {
        mActivity = activity;
        if (userInfoParams != null) {
            clientid = userInfoParams.get(HyThirdLoginConstants.ClientId);
        }
        // Scopes are requested as a single comma-separated string.
        mAuthInfo = new AuthInfo(mActivity, clientid, "http://sns.whalecloud.com/sina2/callback",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(mActivity, new AuthInfo(mActivity, clientid, "http://sns.whalecloud.com/sina2/callback",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        mSsoHandler = new SsoHandler(mActivity);
    }

    @Override
    public void login(HyThirdLoginCallBack cb) {
        mCallBack = cb;
        // init must run first, because mSsoHandler is created there.
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignored before init, while there is no handler yet.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token is handled on a new thread, so the SDK's callback thread is not blocked by
            // the profile request.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        getInfoWeibo();
                    }
                }
            }).start();
        }
        @Override
        public void cancel() {
            cancleCallBack();
        }
        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            failuerCallBack();
        }
    }

    /**
     * These callback helpers do nothing when login has not stored a callback.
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

    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mListener = new RequestListener() {
        // Each outcome reports success: an empty reply or an API exception still passes the uid
        // and token, with an empty name and avatar.
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                User user = User.parse(response);
                successCallBack(mAccessToken.getUid(), user.name, user.profile_image_url, mAccessToken.getToken());
            } else {
                successCallBack(mAccessToken.getUid(), "", "", mAccessToken.getToken());
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            successCallBack(mAccessToken.getUid(), "", "", mAccessToken.getToken());
        }
    };

    void getInfoWeibo() {
        mUsersAPI = new UsersAPI(mActivity, clientid, mAccessToken);
        // The uid is parsed as a long for the profile request; a non-numeric uid makes parseLong
        // throw.
        long uid = Long.parseLong(mAccessToken.getUid());
        // 获取用户信息接口
        mUsersAPI.show(uid, mListener);
    }
}
