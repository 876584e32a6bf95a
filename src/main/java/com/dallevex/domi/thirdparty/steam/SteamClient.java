/*
 * Entry point for callers. authorize launches SteamAuthActivity for a result, passing the config,
 * and the host activity must forward its onActivityResult here so the stored listener hears the
 * outcome. Only the listener from the latest authorize call is kept.
 */
package com.dallevex.domi.thirdparty.steam;

import android.app.Activity;
import android.content.Intent;

public final class SteamClient {

    private final SteamAuthConfig steamAuthConfig;
    private SteamAuthHandler.AuthResultListener authResultListener;


    public SteamClient(SteamAuthConfig steamAuthConfig) {
        this.steamAuthConfig = steamAuthConfig;
    }

    public void authorize(final Activity activity, SteamAuthHandler.AuthResultListener listener) {

        this.authResultListener = listener;

        if (null == steamAuthConfig) {
            throw new IllegalStateException("must initialize first");
        }
        activity.startActivityForResult(getAuthorizeIntent(activity), steamAuthConfig.getRequestCode());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Result codes other than RESULT_OK and AUTH_RESULT_FAIL, such as the cancelled code left
        // when the activity finishes without a result, reach no listener.
        if (requestCode == steamAuthConfig.getRequestCode()) {
            // RESULT_OK carries the Steam ID under AUTH_DATA; if that extra is absent, the call
            // still ends as a failure.
            if (resultCode == Activity.RESULT_OK) {

                if (null != intent) {
                    String userId = intent.getStringExtra(SteamAuthHandler.AUTH_DATA);
                    if (null != userId) {
                        if (null != authResultListener) {
                            authResultListener.onAuthSuccess(userId);
                        }
                        return;
                    }
                }

                if (null != authResultListener) {
                    authResultListener.onAuthFail("can't get steam id");
                }

            } else if (resultCode == SteamAuthHandler.AUTH_RESULT_FAIL) {
                // This default applies only when no intent came back; a returned intent without
                // the message extra yields null instead.
                String errMsg = "auth failed!";
                if (null != intent) {
                    errMsg = intent.getStringExtra(SteamAuthHandler.AUTH_FAIL_MESSAGE);
                }

                if (null != authResultListener) {
                    authResultListener.onAuthFail(errMsg);
                }

            }

        }
    }

    private Intent getAuthorizeIntent(Activity activity) {
        Intent intent = new Intent(activity, SteamAuthActivity.class);
        intent.putExtra("auth_config", steamAuthConfig);
        return intent;
    }


}
