// Stand-in for the carrier one-tap sign-in SDK (AuthnHelper): this host has no SIM, so every request answers "not available" through its listener.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static final String TAG = "AuthnHelper";

    /** The SDK's "no SIM / no mobile data" answer; success would be 103000. */
    private static final String CODE_NO_SIM = "200010";

    private static AuthnHelper sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long overTime = 8000;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AuthnHelper();
        }
        return sInstance;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    /** No SIM: operator type "0" (unknown) and network type "0" (none). */
    public JSONObject getNetworkType(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("operatortype", "0");
            obj.put("networktype", "0");
        } catch (JSONException e) {
            // cannot happen with these values
        }
        return obj;
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answerNotAvailable("loginAuth", listener);
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        answerNotAvailable("getPhoneInfo", listener);
    }

    private void answerNotAvailable(String request, final TokenListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_NO_SIM);
            result.put("desc", "one-tap sign-in not available: no SIM card on this device");
        } catch (JSONException e) {
            // cannot happen with these values
        }
        Log.i(TAG, request + " (timeout " + overTime + " ms): " + result);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetTokenComplete(result);
                }
            });
        }
    }
}
