// Stand-in for the carrier one-tap sign-in SDK's TokenListener: receives the JSON answer.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jsonObject);
}
