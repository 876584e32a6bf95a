/*
 * Groups the login MVP contracts: a base view and presenter for third-party login, which quick
 * login and SMS login each extend with their own entry call and result callbacks.
 * BaseLoginPresenter implements the shared thirdLogin, so concrete presenters add only their own
 * method.
 */
package com.dallevex.domi.module.login.mvp;

import android.content.Context;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;

public class LoginContract {

    // 整个Contract通用的Login 界面管理
    public interface ILoginView extends IView<ILoginPresenter> {
        void showLoading();

        void dismissLoading();

        void onThirdLoginSuccess();

        void showToast(String msg);

        void goBindPhone(ThirdLoginEntity thirdLoginEntity);
    }

    // 整个Contract通用的Login 逻辑管理
    public interface ILoginPresenter extends IPresenter<ILoginView> {
        void thirdLogin(ThirdLoginEntity entity);
    }

    // 一键登录
    public interface IQuickLoginView extends ILoginView {
        void onQuickLoginSuccess(boolean hasBind);
        void onQuickLoginFail();
    }

    public interface IQuickLoginPresenter extends ILoginPresenter {
        /**
         * Takes a Context because QuickLoginMethod is built from it, while the network check uses
         * the application context.
         */
        void quickLogin(Context context);
    }

    // 验证码登录
    public interface ISMSLoginView extends ILoginView {
        void onSendSmsResult(boolean success, String errorMsg);
    }

    public interface ISMSLoginPresenter extends ILoginPresenter {
        void sendSms(String phoneNum);
    }
}
