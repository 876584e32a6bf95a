/*
 * Interprets where the sign-in WebView navigates and reports the outcome to an AuthResultListener.
 * isTargetUri decides whether a URL is the return to the realm. handleAuthResult pulls the Steam
 * ID from that URL's openid.identity parameter, and errors go to onAuthFail. dispose drops both
 * references, so isTargetUri must not be called after it.
 */
package com.dallevex.domi.thirdparty.steam;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * SteamAuth参数回调
 */

public final class SteamAuthHandler {

   private static final String TAG = "SteamAuth";

    public static final String AUTH_DATA = "auth_data";//出参
    public static final String AUTH_FAIL_MESSAGE = "auth_fail_message";//出参
    public static final int AUTH_RESULT_FAIL = 101;//出参

    public interface AuthResultListener{
        void onAuthSuccess(String userId);

        void onAuthFail(String errorMsg);
    }
    private SteamAuthConfig authConfig;

    private AuthResultListener listener;

    SteamAuthHandler(SteamAuthConfig authConfig, AuthResultListener listener) {
        this.authConfig = authConfig;
        this.listener = listener;
    }

    void handleAuthError(String error) {
        Log.d(TAG, error);
        if(null != listener){
            listener.onAuthFail(error);
        }
    }

    public boolean isTargetUri(String url) {
        Uri uri = Uri.parse(url);
        // Matches against the authority, which includes any port: "app.example:8443" does not
        // equal a realm of "app.example". Only the realm is lowercased.
        return authConfig.realm.toLowerCase().equals(uri.getAuthority());
    }

    /**
     * https://app.example/signin/?
     * openid.assoc_handle=1234567890
     * &openid.signed=userSuppliedIdentity,mode,response_nonce,return_to,assoc_handle
     * &openid.claimed_id=http://steam.com/id/76500000000000001
     * &openid.sig=SIGNATURE
     * &openid.op_endpoint=http://steam.com/openid/login
     * &openid.mode=id_res
     * &openid.return_to=https://app.example/signin/
     * &openid.ns=http://specs.openid.net/auth/2.0
     * &openid.identity=http://steam.com/id/76500000000000001
     * &openid.response_nonce=NONCE
     * --------------------------------------------------
     *
     * @param url
     */
    void handleAuthResult(String url) {
        Uri uri = Uri.parse(url);
        String steamTokenUri = uri.getQueryParameter("openid.identity");

        String steamId = null;
        if (null != steamTokenUri) {
            Uri steamUri = Uri.parse(steamTokenUri);
            steamId = steamUri.getLastPathSegment();
        }

        if(!TextUtils.isEmpty(steamId)){
            if(null != listener){
                listener.onAuthSuccess(steamId);
            }
        }else {
            // A missing identity parameter, or one with no path segment, ends as the failure
            // "steamid null".
            handleAuthError("steamid null");
        }

    }
    public void dispose() {
        authConfig = null;
        listener = null;
    }
}
