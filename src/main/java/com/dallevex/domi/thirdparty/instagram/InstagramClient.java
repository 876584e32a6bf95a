/*
 * Entry point for callers. It wraps a config in an InstagramAuth and starts the login screen
 * through authorize. It then turns the result delivered to the calling activity into listener
 * callbacks. The caller must forward its own onActivityResult here. The listener stored by
 * authorize is the one invoked, so authorize must be called on the same instance first. Scope
 * lists the accepted scope strings for Builder.scope.
 */
package com.dallevex.domi.thirdparty.instagram;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class InstagramClient {


    private final InstagramAuthConfig instagramAuthConfig;
    private final InstagramAuth instagramAuth;
    private InstagramAuthHandler.AuthResultListener authResultListener;



    public InstagramClient(InstagramAuthConfig instagramAuthConfig) {
        this.instagramAuthConfig = instagramAuthConfig;
        this.instagramAuth = new InstagramAuth(instagramAuthConfig);
    }

    public void authorize(Activity activity, InstagramAuthHandler.AuthResultListener listener) {
        authResultListener = listener;
        instagramAuth.authorize(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check uses the constant, not the config; any other request code is ignored.
        if (requestCode == InstagramAuthConfig.DEFAULT_REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // RESULT_OK with no data, or with data lacking an AUTH_DATA token, is reported
                    // as the same "can't get access token" failure.
                    if (data == null) {
                        if (authResultListener != null) {
                            authResultListener.onAuthFail("can't get access token");
                        }
                    } else {
                        AccessToken accessToken = data.getParcelableExtra(InstagramAuthHandler.AUTH_DATA);
                        if (accessToken != null) {
                            if (authResultListener != null) {
                                authResultListener.onAuthSuccess(accessToken);
                            }
                        } else {
                            if (authResultListener != null) {
                                authResultListener.onAuthFail("can't get access token");
                            }
                        }
                    }
                    break;

                case InstagramAuthHandler.AUTH_RESULT_FAIL:
                    String message = "auth failed!";
                    // "auth failed!" is used only when data is null. If data lacks the extra,
                    // getStringExtra gives null and that null is passed on.
                    if (data != null) {
                        message = data.getStringExtra(InstagramAuthHandler.AUTH_FAIL_MESSAGE);
                    }

                    if (authResultListener != null) {
                        authResultListener.onAuthFail(message);
                    }
                    break;

                // RESULT_CANCELED, as when the activity finishes without a config, lands here and
                // no listener callback fires.
                default:
            }
        }
    }

    public InstagramAuthConfig getInstagramAuthConfig() {
        return instagramAuthConfig;
    }

    /**
     * SOURCE retention makes this a lint-time check on the string values passed in; it has no
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Scope.BASIC, Scope.COMMENT, Scope.LIKE, Scope.PUBLIC})
    public @interface Scope {

        String BASIC = "basic";

        String COMMENT = "comments";

        String LIKE = "likes";

        String PUBLIC = "public_content";

    }



}
