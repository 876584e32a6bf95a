/*
 * Performs one-tap mobile login. The mobile auth helper yields a token, which is exchanged through
 * UdbLoginManager.quickLogin together with the operator, and on success the shared registerOrLogin
 * step runs. A failure in either the auth step or the exchange is reported through onLoginFailure
 * with that step's own code and message.
 */
package com.dallevex.domi.login;

import android.content.Context;

import com.dallevex.commonlib.thirdparty.mobileauth.BaseMobileAuthItem;
import com.dallevex.domi.login.manager.UdbLoginManager;
import com.dallevex.domi.thirdparty.mobileauth.MobileAuthHelper;

public class QuickLoginMethod extends BaseLoginMethod {

    public QuickLoginMethod(Context ctx) {
        super(ctx);
    }

    @Override
    public void login() {
        MobileAuthHelper.getInstance().auth(new BaseMobileAuthItem.MobileAuthCallback() {
            @Override
            public void onSuccess(String token) {
                // The operator is read from the helper when the token arrives.
                UdbLoginManager.quickLogin(MobileAuthHelper.getInstance().getOperater(), token, new UdbLoginManager.UdbCallBack() {
                    @Override
                    public void onUdbSuccess() {
                        loginOrRegist();
                    }

                    @Override
                    public void onUdbFail(String msg, int c) {
                        onLoginFailure(c, msg);
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                onLoginFailure(code, message);
            }
        });
    }

    @Override
    public Method getMethod() {
        return Method.MOBILE;
    }
}
