/*
 * Declares the profile-edit view and presenter: updateProfile sends an AccountInfo, and the view
 * reacts through loading, toast and success callbacks.
 */
package com.dallevex.domi.module.login.mvp;

import com.duowan.DOMI.AccountInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

public class ProfileEditContract {

    public interface IProfileEditView extends IView<IProfileEditPresenter> {
        void showLoading();
        void dismissLoading();
        void showToast(String msg);
        void onUpdateProfileSuccess();
    }

    public interface IProfileEditPresenter extends IPresenter<IProfileEditView> {
        void updateProfile(AccountInfo accountInfo);// 更新用户资料
    }
}
