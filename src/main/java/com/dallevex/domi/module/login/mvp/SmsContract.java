/*
 * Declares the contract between the SMS code screen and its presenter. The presenter sends and
 * checks codes, binds a phone to a third-party login and retries a failed step. The view shows
 * progress, errors, retry prompts and the login result.
 */
package com.dallevex.domi.module.login.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.huyaudbunify.bean.ThirdBindInfo;

public class SmsContract {

    public interface ISmsView extends IView<ISmsPresenter> {
        void onSendSmsResult(boolean isSuccess);
        void onSmsLoginSuccess(boolean isProfileFilled);
        void onSmsLoginFail();
        void showToast(String toast);
        void showLoading();
        void dismissLoading();
        void showUnBindHint(ThirdBindInfo info);
        void showRetryView(int step);
        void onBindPhoneLoginSuccess(boolean isProfileFilled, boolean isBindPhone);
        void showSmsError(String msg);
        void gotoMainPage();
    }

    public interface ISmsPresenter extends IPresenter<ISmsView> {
        void sendSmsForLogin(String mobilePhone);
        void checkSmsForLogin(String mMobile, String code);
        void checkSmsForBindPhone(String mMobile, String code);
        /**
         * step is one of the SmsPresenter step constants that was handed earlier to showRetryView.
         */
        void retry(int step);
        void directLogin();
    }
}
