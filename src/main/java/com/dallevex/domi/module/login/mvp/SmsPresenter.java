/*
 * Drives the SMS code screen for both plain phone login and binding a phone to a third-party login
 * described by a ThirdLoginEntity. Public entry points check the network and the shared mIsLoading
 * flag, then start an asynchronous step. For binding, the steps chain through callbacks: code
 * check, bind-list lookup, bind, then login. The flag stays set while a chain runs and is cleared
 * only by the step that ends it, which also updates the view if the view is still valid. A failed
 * step hands its step constant to showRetryView, and retry maps that number back to the step.
 */
package com.dallevex.domi.module.login.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.domi.R;
import com.dallevex.domi.login.BaseLoginMethod;
import com.dallevex.domi.login.ILoginMethod;
import com.dallevex.domi.login.SmsLoginMethod;
import com.dallevex.domi.login.manager.UdbLoginManager;
import com.huyaudbunify.HuyaAuth;
import com.huyaudbunify.bean.ResBindAuth;
import com.huyaudbunify.bean.ResGetBindList;
import com.huyaudbunify.bean.ThirdBindInfo;
import com.huyaudbunify.inter.HuyaAuthCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsPresenter implements SmsContract.ISmsPresenter {

    private static final String TAG = "SmsPresenter";
    /**
     * Step numbers used by showRetryView and accepted by retry: 0 re-reads the bind list, 1 binds
     * again, 2 logs in, and 3 logs in after a bind.
     */
    public static final int STEP_GET_BIND_LIST = 0;

    public static final int STEP_BIND = 1;

    public static final int STEP_LOGIN = 2;

    public static final int STEP_BIND_PHONE_LOGIN = 3;

    private SmsContract.ISmsView mView;

    /**
     * Guards against overlapping requests. Each entry point sets it and the callback that ends the
     * chain clears it. It is volatile so a write on one thread is seen on others.
     */
    private volatile boolean mIsLoading = false;
    /**
     * Mobile number from the last code check, reused by login to set the login method's mobile.
     */
    private String mMobile;

    /**
     * Third-party account data whose token, id, open type and platform are used to find, create
     * and report the bind.
     */
    private ThirdLoginEntity thirdLoginEntity;
    private Context mContext;

    public SmsPresenter(Context mContext,ThirdLoginEntity thirdLoginEntity,SmsContract.ISmsView view){
        mView = view;
        this.mContext = mContext;
        this.thirdLoginEntity = thirdLoginEntity;
    }

    @Override
    public SmsContract.ISmsView getView() {
        return mView;
    }

    @Override
    public void release() {

    }

    @Override
    public void sendSmsForLogin(String mobilePhone) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        getView().showLoading();
        UdbLoginManager.sendSmsForLoginOrReg(mobilePhone, new UdbLoginManager.UdbCallBack() {
            @Override
            public void onUdbSuccess() {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                getView().onSendSmsResult(true);
            }

            @Override
            public void onUdbFail(String msg, int errorCode) {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                // Failure shows the server message as a toast before reporting false. Success only
                // reports true.
                getView().showToast(msg);
                getView().onSendSmsResult(false);
            }
        });
    }

    @Override
    public void checkSmsForLogin(String mMobile, String code) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        getView().showLoading();
        // Stored so that a later login(), for example from retry or directLogin, uses the same
        // number.
        this.mMobile = mMobile;
        // The number goes both to the constructor and to setMobile. The callback must be set
        // before login starts the request.
        SmsLoginMethod method = new SmsLoginMethod(mContext, mMobile, code);
        method.setMobile(mMobile);
        method.setCallback(new SmsLoginMethod.SmsLoginCallback() {
            @Override
            public void onSmsError(String msg) {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                getView().showSmsError(msg);;
                getView().onSmsLoginFail();
            }

            @Override
            public void onSuccess(boolean isFilledProfile) {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                // The success path does not dismiss loading here; it only calls onSmsLoginSuccess
                // with the profile flag.
                getView().onSmsLoginSuccess(isFilledProfile);
            }

            @Override
            public void onFailure(int code, String msg) {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                // Falls back to a fixed failure message when the server sends no text.
                msg = !TextUtils.isEmpty(msg) ? msg : "登陆失败";
                getView().showToast(msg);
                getView().onSmsLoginFail();
            }

            @Override
            public void onNetworkError() {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
                getView().onSmsLoginFail();
            }
        });
        method.login();
    }

    @Override
    public void retry(int step) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        getView().showLoading();
        // Each case resumes the chain at the failed step, and mIsLoading stays set until that step
        // ends. Example: a failed bind calls showRetryView(1), so retry(1) runs bindPhone again.
        switch (step) {
            case STEP_GET_BIND_LIST:
                checkBindStatus();
                break;
            case STEP_BIND:
                bindPhone();
                break;
            case STEP_LOGIN:
                login(false);
                break;
            case STEP_BIND_PHONE_LOGIN:
                login(true);
                break;
        }
    }

    @Override
    public void checkSmsForBindPhone(String mMobile, String code) {
        Log.v(TAG, "checkSmsForBindPhone");
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showToast(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        getView().showLoading();
        this.mMobile = mMobile;
        UdbLoginManager.smsLoginOrReg(mMobile, code,thirdLoginEntity,new UdbLoginManager.UdbCallBack() {
            @Override
            public void onUdbSuccess(){
                // On success the flag is left set, because checkBindStatus continues the same
                // chain and clears it when the chain ends.
                checkBindStatus();
            }

            @Override
            public void onUdbFail(String msg, int errorCode) {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().dismissLoading();
                getView().showSmsError(msg);
            }
        });

    }

    private void checkBindStatus(){
        Log.v(TAG, "checkBindStatus");
        // A header ret of 0 counts as success. A null response or any other ret ends in
        // onGetBindStatusFail.
        HuyaAuth.getInstance().getBindList(new HuyaAuthCallBack<ResGetBindList>(ResGetBindList.class) {
            @Override
            public void hyCallBack(ResGetBindList resGetBindList) {
                if (resGetBindList != null) {
                    Log.v(TAG, "ResGetBindList status： " + resGetBindList.getBindState() + "msg :" + resGetBindList.getHeader().getMessage() + " code: " + resGetBindList.getHeader().getRet());
                    if (resGetBindList.getHeader().getRet() == 0) {
                        List<ThirdBindInfo> binfos = resGetBindList.getBind_vec();
                        ThirdBindInfo targetInfo = null;
                        // Picks the first entry whose open type equals the third-party entity's. A
                        // null or empty list leaves targetInfo null.
                        if (binfos != null && !binfos.isEmpty()) {
                            for (int i = 0; i < binfos.size(); i++) {
                                if (binfos.get(i).getOpenType() == thirdLoginEntity.openType) {
                                    targetInfo = binfos.get(i);
                                    break;
                                }
                            }
                        }
                        // A match ends the chain with the unbind hint for that entry. No match
                        // moves on to bindPhone, still under the same loading flag.
                        if (targetInfo != null) {
                            mIsLoading = false;
                            if (getView() == null || getView().isInvalid()) {
                                return;
                            }
                            getView().dismissLoading();
                            getView().showUnBindHint(targetInfo);
                        } else {
                            bindPhone();
                        }
                    } else {
                        onGetBindStatusFail();
                    }
                } else {
                    onGetBindStatusFail();
                }
            }
        });
    }

    /**
     * Ends the bind-list step after a failure. It clears the flag, shows a fixed failure toast and
     * offers retry from step 0.
     */
    private void onGetBindStatusFail(){
        Log.v(TAG, "onGetBindStatusFail");
        mIsLoading = false;
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        getView().dismissLoading();
        getView().showToast("请求失败");
        getView().showRetryView(STEP_GET_BIND_LIST);
    }

    private void bindPhone(){
        Log.v(TAG, "bindPhone thirdLoginEntity: " +  thirdLoginEntity.toString());
        // Passes the entity's token, id and open type to bindAuth. A header ret of 0 in the reply
        // counts as success.
        HuyaAuth.getInstance().bindAuth(1,null,thirdLoginEntity.token,
                thirdLoginEntity.id,thirdLoginEntity.openType,
                new HuyaAuthCallBack<ResBindAuth>(ResBindAuth.class) {
                    @Override
                    public void hyCallBack(ResBindAuth resBindAuth) {
                        if (resBindAuth != null) {
                            Log.v(TAG, "bindPhone ret: " +  resBindAuth.getHeader().getRet());
                            if (resBindAuth.getHeader().getRet() == 0) {
                                // On success the bind is reported first, then login(true) finishes
                                // the chain so the view learns that a bind took place.
                                reportBindPhoneSucess(thirdLoginEntity.platform);
                                login(true);
                            } else {
                                onBindFail();
                            }
                        } else {
                            onBindFail();
                        }
                    }
                });
    }

    /**
     * Ends the chain after a null or non-zero bind response and offers retry from step 1.
     */
    private void onBindFail() {
        Log.v(TAG, "onBindFail");
        mIsLoading = false;
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        getView().dismissLoading();
        getView().showRetryView(STEP_BIND);
    }

    /**
     * Logs in through BaseLoginMethod with the stored mobile. isBindPhone is captured so that
     * success and failure both tell whether this login followed a bind, which picks step 3 or 2
     * for retry.
     */
    private void login(final boolean isBindPhone) {
        Log.v(TAG, "login");
        BaseLoginMethod method = new BaseLoginMethod(CommonApplication.getContext());
        method.setMobile(mMobile);
        method.setCallback(new ILoginMethod.LoginCallback() {
            @Override
            public void onSuccess(boolean isFilledProfile) {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().onBindPhoneLoginSuccess(isFilledProfile, isBindPhone);
            }

            @Override
            public void onFailure(int code, String msg) {
                onLoginFail(isBindPhone);
            }

            @Override
            public void onNetworkError() {
                onLoginFail(isBindPhone);
            }
        });
        method.login();
    }

    @Override
    public void directLogin() {
        // Only the flag is checked here. login(false) clears it when the login ends, either way.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        login(false);
    }

    private void onLoginFail(boolean isBindPhone) {
        Log.v(TAG, "onLoginFail");
        mIsLoading = false;
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        getView().dismissLoading();
        // Example: a login that follows a bind fails, so isBindPhone is true and retry gets step
        // 3, which calls login(true) again.
        getView().showRetryView(isBindPhone ? STEP_BIND_PHONE_LOGIN : STEP_LOGIN);
    }

    /**
     * Maps the platform to a label for the report. QQ and WeChat get names, and any other platform
     * sends an empty type.
     */
    private void reportBindPhoneSucess(int platform){
        String type = "";
        if (platform == BaseAuthItem.TYPE_QQ) {
            type = "QQ";
        } else if (platform == BaseAuthItem.TYPE_WECHAT) {
            type = "WeChat";
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        // Sends a single event with the one-entry type map to the data reporter.
        DataReporter.reportData("usr/click/otherregistration/loginpage",map);
    }
}
