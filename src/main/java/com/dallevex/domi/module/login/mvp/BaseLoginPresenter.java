/*
 * Runs the third-party login flow shared by login presenters. Subclasses supply getView, and
 * thirdLogin runs a ThirdLoginMethod for the given entity. It refuses to start when there is no
 * network, showing a toast, or while mIsLoading is set. Otherwise it sets the flag, shows loading
 * and calls login. Every callback clears mIsLoading before checking that the view still exists and
 * is valid, so a closed screen does not block the next attempt. The results go to goBindPhone,
 * onThirdLoginSuccess or a toast.
 */
package com.dallevex.domi.module.login.mvp;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.domi.R;
import com.dallevex.domi.login.ThirdLoginMethod;

public abstract class BaseLoginPresenter implements LoginContract.ILoginPresenter {

    /**
     * Shared with subclasses such as QuickLoginPresenter, which checks the same flag, so
     * third-party login and quick login cannot overlap on one presenter.
     */
    protected volatile boolean mIsLoading;

    @Override
    public void thirdLogin(final ThirdLoginEntity entity) {
        if(!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if(mIsLoading) {
            return;
        }
        mIsLoading = true;
        getView().showLoading();
        new ThirdLoginMethod(CommonApplication.getContext(), entity).setCallback(new ThirdLoginMethod.ThirdLoginCallback() {
            @Override
            public void onBindPhoneNeeded() {
                mIsLoading = false;
                if(getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                // The same entity is passed on so the bind-phone screen works with the account
                // that just tried to log in.
                getView().goBindPhone(entity);
            }

            @Override
            public void onSuccess(boolean hasBind) {
                mIsLoading = false;
                if(getView() == null || getView().isInvalid() ) {
                    return;
                }
                getView().onThirdLoginSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                mIsLoading = false;
                if(getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                getView().showToast(message);
            }

            @Override
            public void onNetworkError() {
                mIsLoading = false;
                if(getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));

            }
        }).login();


    }
}
