/*
 * Presenter for the SMS login screen that asks for a login-or-registration code for a mobile
 * number and reports the outcome to its view. sendSms checks connectivity first, then uses the
 * inherited mIsLoading flag so only one request runs at a time.
 */
package com.dallevex.domi.module.login.mvp;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UdbLoginManager;

public class SMSLoginPresenter extends BaseLoginPresenter implements LoginContract.ISMSLoginPresenter {

    private LoginContract.ISMSLoginView mView;

    public SMSLoginPresenter(LoginContract.ISMSLoginView view) {
        mView = view;
    }

    @Override
    public LoginContract.ISMSLoginView getView() {
        return mView;
    }

    @Override
    public void sendSms(String mobile) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        getView().showLoading();
        // Both callbacks clear mIsLoading before checking the view, so a later call is not blocked
        // even when the view is gone. The view is updated only while it is still valid.
        UdbLoginManager.sendSmsForLoginOrReg(mobile, new UdbLoginManager.UdbCallBack() {
            @Override
            public void onUdbSuccess() {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                // Success passes null as the message, while failure passes the server text
                // through.
                getView().onSendSmsResult(true, null);
            }

            @Override
            public void onUdbFail(String msg, int errorCode) {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                getView().onSendSmsResult(false, msg);
            }
        });
    }

    @Override
    public void release() {

    }
}
