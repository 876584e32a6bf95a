/*
 * Wraps the AuthnHelper SDK to read the carrier type, fetch a login token and fetch phone info,
 * turning each SDK JSON reply into a MobileAuthCallback call. auth and getPhoneInfo both send the
 * stored app id and key. Each compares the reply's resultCode with the success code, and any other
 * code or a missing JSON field reports onFail with a null message. Callbacks are optional and are
 * skipped when null.
 */
package com.dallevex.domi.thirdparty.mobileauth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.dallevex.commonlib.thirdparty.mobileauth.BaseMobileAuthItem;
import com.dallevex.mtp.logwrapper.KLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChinaMobileAuthItem extends BaseMobileAuthItem {
    private static final String TAG = "ChinaMobileAuthItem";

    String APP_ID = "YOUR_CMCC_APP_ID";
    String APP_KEY = "YOUR_CMCC_APP_KEY";
    /**
     * auth and getPhoneInfo treat this resultCode value as success and send every other value to
     * onFail.
     */
    private static final int CMCCSDK_CODE_RES_OK = 103000;
    private Context mContext;
    AuthnHelper helper;
    public ChinaMobileAuthItem(Context ctx) {
        mContext = ctx;
        helper = AuthnHelper.getInstance(mContext);

        // The timeout is set in the constructor, before any auth or getPhoneInfo call goes through
        // helper.
        helper.setOverTime(5000);

    }

    @Override
    public int getOperaterType() {
        // Returns the operatortype field only when it parses to a positive number; for example "2"
        // gives 2. A null reply, or a value of 0 or below, falls back to 1, and a missing field
        // falls back to 1 through the caught JSONException.
        JSONObject obj = helper.getNetworkType(mContext);
        if (obj != null) {
            try {
                int type = Integer.parseInt(obj.getString("operatortype"));
                if (type > 0) {
                    return type;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    @Override
    public void auth(MobileAuthCallback callback) {
        helper.loginAuth(APP_ID, APP_KEY, new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                // only the result code is logged, the token stays out of the logs
                KLog.debug(TAG, "AUTH :" + jsonObject.optString("resultCode"));
                Log.i(TAG, "AUTH :" + jsonObject.optString("resultCode"));
                // Starts at -1, so a reply without resultCode reports onFail(-1, null). If
                // resultCode is 103000 but token is missing, getString throws and onFail receives
                // 103000.
                int resultCode = -1;
                try {
                    resultCode = jsonObject.getInt("resultCode");
                    String token = jsonObject.getString("token");
                    if (resultCode == CMCCSDK_CODE_RES_OK) { // 返回成功
                        if (callback != null) {
                            callback.onSuccess(token);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(resultCode, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(resultCode, null);
                    }
                }
            }
        });
    }

    @Override
    public void getPhoneInfo(MobileAuthCallback callback) {
        helper.getPhoneInfo(APP_ID, APP_KEY, new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                KLog.debug(TAG, "getPhoneInfo :" + jsonObject.toString());
                Log.i(TAG, "getPhoneInfo :" + jsonObject.toString());
                // Defaults to 0 here, so a reply without resultCode reports onFail(0, null).
                int resultCode = 0;
                try {
                    resultCode = jsonObject.getInt("resultCode");
                    if (resultCode == CMCCSDK_CODE_RES_OK) { // 返回成功
                        String phone = jsonObject.getString("securityphone");
                        // A success code with an empty securityphone still counts as a failure and
                        // reports onFail(103000, null).
                        if (!TextUtils.isEmpty(phone)) {
                            if (callback != null) {
                                callback.onSuccess(phone);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(resultCode, null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(resultCode, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(resultCode, null);
                    }
                }
            }
        });


    }
}
