/*
 * Logs in or registers with a phone number and SMS code given at construction. After
 * UdbLoginManager accepts them, the number is stored as the registration account and the shared
 * registerOrLogin step runs.
 */
package com.dallevex.domi.login;

import android.content.Context;

import com.dallevex.domi.login.manager.UdbLoginManager;

public class SmsLoginMethod extends BaseLoginMethod {
    private String mMobile;
    private String mSms;

    public interface SmsLoginCallback extends ILoginMethod.LoginCallback {
        void onSmsError(String errorMsg);
    }

    public SmsLoginMethod(Context ctx, String mobile, String sms) {
        super(ctx);
        mMobile = mobile;
        mSms = sms;
    }

    public void login() {
        UdbLoginManager.smsLoginOrReg(mMobile, mSms, new UdbLoginManager.UdbCallBack() {
            @Override
            public void onUdbSuccess() {
                setMobile(mMobile);
                loginOrRegist();
            }

            @Override
            public void onUdbFail(String msg, int c) {
                // SMS-aware callbacks hear the error first; onLoginFailure still follows for every
                // callback type.
                if (mCallback != null && mCallback instanceof SmsLoginCallback) {
                    ((SmsLoginCallback) mCallback).onSmsError(msg);
                }
                onLoginFailure(c, msg);
            }
        });
    }

    @Override
    public Method getMethod() {
        return Method.SMS;
    }
}
