/*
 * Saves edited account details to the server and reports the outcome to the profile-edit view.
 * updateProfile does nothing if a request is already running or the view is gone, and shows a
 * toast if the network is down. Otherwise it sends a SetAccountInfoReq through the
 * AccountInterface service, and RxThreadComposeUtil chooses the threads. On return code 0 the
 * returned account is stored as the current user and posted as an AccountInfoSettingEvent before
 * the view is told. Other codes and errors show a toast. The subscription is held in
 * mCompositeDisposable so that release can cancel it.
 */
package com.dallevex.domi.module.login.mvp;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.SetAccountInfoReq;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.event.AccountInfoSettingEvent;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class ProfileEditPresenter implements ProfileEditContract.IProfileEditPresenter {

    private ProfileEditContract.IProfileEditView mView;
    /**
     * Set from the start of a request until a response or error arrives, and also cleared by
     * release, so taps during a request are ignored.
     */
    private volatile boolean mLoading;
    private CompositeDisposable mCompositeDisposable;

    public ProfileEditPresenter(ProfileEditContract.IProfileEditView view) {
        this.mView = view;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public ProfileEditContract.IProfileEditView getView() {
        return mView;
    }

    @Override
    public void release() {
        // clear disposes pending requests but keeps the container usable, so updateProfile still
        // works after release.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        mLoading = false;
    }

    @Override
    public void updateProfile(final AccountInfo accountInfo) {
        if (mLoading) {
            return;
        }
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            getView().dismissLoading();
            return;
        }
        mLoading = true;
        getView().showLoading();
        mCompositeDisposable.add(NS.get(AccountInterface.class).setAccountInfo(new SetAccountInfoReq(UserManager.getInstance().createRequestUserId(), accountInfo))
                .compose(RxThreadComposeUtil.<AccountInfoRsp>applySchedulers())
                .subscribe(new Consumer<AccountInfoRsp>() {
                    @Override
                    public void accept(AccountInfoRsp accountInfoRsp) throws Exception {
                        mLoading = false;
                        // The account is saved and the event posted even when the view has gone,
                        // so other listeners still get the new profile.
                        if (accountInfoRsp.tRetCode.getICode() == 0) {
                            AccountInfo tAccount = accountInfoRsp.tAccount;
                            if (tAccount != null) {
                                UserManager.getInstance().saveCurrentLoginUser(tAccount);
                                EventBusManager.post(new AccountInfoSettingEvent(tAccount));
                            }
                            if (getView() == null || getView().isInvalid()) {
                                return;
                            }
                            getView().onUpdateProfileSuccess();
                            getView().dismissLoading();
                        } else {
                            if (getView() != null && !getView().isInvalid()) {
                                getView().dismissLoading();
                            }
                            // The server's message is shown whether or not the view is still
                            // valid.
                            ToastUtil.showShort(accountInfoRsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also runs when the success consumer throws, since RxJava sends that
                        // exception to the error consumer.
                        ToastUtil.showShort(R.string.common_fail);
                        mLoading = false;
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        getView().dismissLoading();
                    }
                }));
    }
}
