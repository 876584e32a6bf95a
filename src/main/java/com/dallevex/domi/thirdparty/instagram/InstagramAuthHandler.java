/*
 * Turns WebView events from InstagramAuthActivity into listener callbacks. isRedirectUri picks out
 * URLs by a prefix match on the configured redirect URI. handleAuthResult takes the "code" query
 * parameter from such a URL and passes it to requestAccessToken; without a code it reports a
 * failure. Errors are logged under TAG and forwarded to onAuthFail. The public constants are the
 * extra keys and result code shared with the activity and InstagramClient.
 */
package com.dallevex.domi.thirdparty.instagram;

import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class InstagramAuthHandler {

    public static final String AUTH_DATA = "auth_data";
    public static final String AUTH_FAIL_MESSAGE = "auth_fail_message";
    public static final int AUTH_RESULT_FAIL = 101;




    private static final String TAG = "InstagramAuth";
    private static final String AUTH_URL = "https://api.instagram.com/oauth/access_token";
    private static final String GRANT_TYPE = "authorization_code";

    public static final String INSTAGRAM_INDEX = "https://www.instagram.com/";


    private InstagramAuthConfig authConfig;
    private AuthResultListener listener;


    InstagramAuthHandler(InstagramAuthConfig authConfig, AuthResultListener listener) {
        this.authConfig = authConfig;
        this.listener = listener;
    }


    void handleAuthError(String e) {
        Log.d(TAG, e);
        // After dispose the listener is null, so late errors are only logged.
        if (listener != null) {
            listener.onAuthFail(e);
        }
    }

    boolean isRedirectUri(String url) {
        return url != null && url.startsWith(authConfig.redirectUri);
    }

    void handleAuthResult(String url) {
        Uri uri = Uri.parse(url);

        String code = uri.getQueryParameter("code");

        if (code != null) {
            requestAccessToken(code);
            return;
        }

        handleAuthError("can't fetch code!");
    }


    private void requestAccessToken(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", authConfig.clientId);
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", GRANT_TYPE);
        params.put("redirect_uri", authConfig.redirectUri);
        params.put("code", code);
    }

    /**
     * Both references are cleared; the handler is not meant to be used after this.
     */
    public void dispose() {
        authConfig = null;
        listener = null;
    }

    public interface AuthResultListener {

        void onAuthSuccess(AccessToken accessToken);

        void onAuthFail(String message);
    }

}
