/*
 * Builds one SteamClient from a fixed config in the constructor and starts its authorization from
 * the held activity. The listener turns SteamAuthHandler's success into a ThirdLoginEntity tagged
 * TYPE_STEAM. It sorts failures into cancel or fail by their message text. The host activity has
 * to forward its results to handleActivityResult, which passes them on to SteamClient.
 */
package com.dallevex.domi.thirdparty.helper;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.domi.thirdparty.steam.SteamAuthConfig;
import com.dallevex.domi.thirdparty.steam.SteamAuthHandler;
import com.dallevex.domi.thirdparty.steam.SteamClient;

/**
 * Runs the Steam OpenID sign-in: SteamClient opens SteamAuthActivity for a result, and the steam id
 * it hands back becomes the ThirdLoginEntity of the callback.
 */
public class SteamHelper {

    public interface SteamLoginCallback {
        void onSteamLoginSuccess(ThirdLoginEntity entity);

        void onSteamLoginFail(String msg);

        void onSteamLoginCancel();
    }

    private final Activity mActivity;
    private final SteamClient mSteamClient;

    public SteamHelper(Activity activity) {
        mActivity = activity;
        SteamAuthConfig config = new SteamAuthConfig.Builder("YOUR_STEAM_CLIENT_ID")
                .scope()
                .realm("YOUR_STEAM_REALM")
                .build();
        mSteamClient = new SteamClient(config);
    }

    public void auth(final SteamLoginCallback callback) {
        mSteamClient.authorize(mActivity, new SteamAuthHandler.AuthResultListener() {
            @Override
            public void onAuthSuccess(String userId) {
                ThirdLoginEntity entity = new ThirdLoginEntity();
                // The steam id fills both id and token, since onAuthSuccess hands back nothing
                // else.
                entity.id = userId;
                entity.token = userId;
                entity.platform = BaseAuthItem.TYPE_STEAM;
                if (callback != null) {
                    callback.onSteamLoginSuccess(entity);
                }
            }

            @Override
            public void onAuthFail(String errorMsg) {
                // Without a callback the outcome is dropped, for cancel and failure alike.
                if (callback == null) {
                    return;
                }
                // SteamAuthActivity reports a closed or backed-out page with these messages.
                if ("user cancel!".equals(errorMsg) || "user close!".equals(errorMsg)) {
                    callback.onSteamLoginCancel();
                } else {
                    // Any other message, null included, counts as a failure and is passed on
                    // unchanged.
                    callback.onSteamLoginFail(errorMsg);
                }
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        mSteamClient.onActivityResult(requestCode, resultCode, data);
    }
}
