/*
 * Contract for a sign-in provider: configure with init, start with login, and forward activity
 * results.
 */
package com.dallevex.hythirdlogin;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public interface HyThirdLogin {

    void init(Map<String, String> thirdLoginParams, Activity activity);

    void login(HyThirdLoginCallBack cb);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
