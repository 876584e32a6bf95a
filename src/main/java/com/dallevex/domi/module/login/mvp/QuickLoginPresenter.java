/*
 * Runs a one-tap login through QuickLoginMethod and reports the result to an IQuickLoginView,
 * alongside the third-party login it inherits. quickLogin checks the network and the mIsLoading
 * flag shared with BaseLoginPresenter, so it will not start while either login is running. Each
 * callback clears the flag and then updates the view only if it is still valid. Failures show a
 * toast and call onQuickLoginFail.
 */
package com.dallevex.domi.module.login.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.login.ILoginMethod;
import com.dallevex.domi.login.QuickLoginMethod;

/**
 * @Description: 快捷登录Presenter实现
 */
public class QuickLoginPresenter extends BaseLoginPresenter implements LoginContract.IQuickLoginPresenter {

    /**
     * Returned by getView, so the inherited thirdLogin reports to this same view.
     */
    private LoginContract.IQuickLoginView mView;

    public QuickLoginPresenter(LoginContract.IQuickLoginView view) {
        this.mView = view;
    }

    @Override
    public LoginContract.IQuickLoginView getView() {
        return mView;
    }

    @Override
    public void release() {
    }

    @Override
    public void quickLogin(Context context) {
        // Checks the network on the application context, while the login itself is built with the
        // caller's context.
        if(!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if(mIsLoading) {
            return;
        }
        mIsLoading = true;
        getView().showLoading();
        QuickLoginMethod quickLoginMethod = new QuickLoginMethod(context);
        quickLoginMethod.setCallback(new ILoginMethod.LoginCallback() {

            @Override
            public void onSuccess(boolean isBind) {
                mIsLoading = false;
                if (mView == null || mView.isInvalid()) {
                    return;
                }
                mView.dismissLoading();
                mView.onQuickLoginSuccess(isBind);
            }

            @Override
            public void onFailure(int code, String msg) {
                mIsLoading = false;
                if (mView == null || mView.isInvalid()) {
                    return;
                }
                mView.dismissLoading();
                // For example, a failure whose msg is null shows the fixed failure text instead of
                // an empty toast.
                msg = TextUtils.isEmpty(msg)?"登陆失败":msg;
                mView.showToast(msg);
                mView.onQuickLoginFail();
            }

            @Override
            public void onNetworkError() {
                mIsLoading = false;
                if (mView == null || mView.isInvalid()) {
                    return;
                }
                mView.dismissLoading();
                // Uses the login_fail string rather than the no-network string shown before
                // starting.
                mView.showToast(ResourceUtils.getString(R.string.login_fail));
                mView.onQuickLoginFail();
            }
        });

        quickLoginMethod.login();
    }
}
