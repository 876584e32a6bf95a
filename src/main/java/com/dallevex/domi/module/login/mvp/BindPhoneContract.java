/*
 * Pairs the presenter and view for binding a phone number to a third-party account. The presenter
 * runs quickBindPhone and then login, and the view shows loading, failure, an already-bound hint
 * carrying the existing ThirdBindInfo, or quick-login success.
 */
package com.dallevex.domi.module.login.mvp;

import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.huyaudbunify.bean.ThirdBindInfo;

public interface BindPhoneContract {

    interface IQuickBindPhonePresenter extends IPresenter<IQuickBindPhoneView> {
        void quickBindPhone();
        void login();
    }

    interface IQuickBindPhoneView extends IView<IQuickBindPhonePresenter> {
        void showLoading();
        void dismissLoading();
        void onBindFail();
        void showUnBindHint(ThirdBindInfo info);
        void onQuickLoginSuccess(boolean hasBind);
    }

}
