/*
 * Logs in through a third-party account entity. It first checks the network, then exchanges the
 * entity through UdbLoginManager, and continues into the shared registerOrLogin step on success.
 */
package com.dallevex.domi.login;

import android.content.Context;
import android.util.Log;

import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.domi.login.manager.UdbLoginManager;

public class ThirdLoginMethod extends BaseLoginMethod {
    /**
     * Third-party credentials given at construction and passed unchanged to the exchange.
     */
    private ThirdLoginEntity mThirdLoginEntity;

    private static final String TAG = "ThirdLoginMethod";
    public interface ThirdLoginCallback extends ILoginMethod.LoginCallback {
        void onBindPhoneNeeded();
    }

    public ThirdLoginMethod(Context ctx, ThirdLoginEntity entity) {
        super(ctx);
        mThirdLoginEntity = entity;
    }

    @Override
    public void login() {
        // When offline, only onNetworkError fires; there is no failure code and no LOGIN_FAIL
        // event.
        if (!NetworkManager.isNetworkAvailable(mCtx)) {
            if (mCallback != null) {
                mCallback.onNetworkError();
            }
            return;
        }
        UdbLoginManager.udbThirdLogin(mThirdLoginEntity, new UdbLoginManager.UdbCallBack() {
            @Override
            public void onUdbSuccess() {
                loginOrRegist();
            }

            @Override
            public void onUdbFail(String msg, int c) {
                Log.v(TAG, "onUdbFail: " + msg + " code: " + c);
                // Code 2001 is not treated as a failure. Only a ThirdLoginCallback hears about it;
                // a plain callback gets nothing, and no LOGIN_FAIL event is posted.
                if (c == 2001) { // 2001 需要绑定手机号
                    if (mCallback != null && mCallback instanceof  ThirdLoginCallback) {
                        ((ThirdLoginCallback) mCallback).onBindPhoneNeeded();
                    }
                } else {
                    onLoginFailure(c, msg);
                }
            }
        });
    }

    @Override
    public Method getMethod() {
        return Method.THIRD;
    }



}
