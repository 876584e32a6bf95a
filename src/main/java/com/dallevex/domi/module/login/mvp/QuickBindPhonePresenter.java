/*
 * Binds the third-party account in thirdLoginEntity to the device's phone number through a chain
 * of callbacks. quickBindPhone gets a token from MobileAuthHelper and logs in with it through
 * UdbLoginManager.quickLogin. Then checkBindStatus fetches the account's bind list. If an entry
 * already has the same openType, the view gets showUnBindHint. Otherwise bindPhone binds the
 * account, reports the event and calls login to finish signing in. mIsLoading is set once at the
 * start and cleared at each end: onBindFail, onLoginFail, login success or the already-bound case.
 */
package com.dallevex.domi.module.login.mvp;

import android.text.TextUtils;
import android.util.Log;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.mobileauth.BaseMobileAuthItem;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.BaseLoginMethod;
import com.dallevex.domi.login.ILoginMethod;
import com.dallevex.domi.login.manager.UdbLoginManager;
import com.dallevex.domi.thirdparty.mobileauth.MobileAuthHelper;
import com.huyaudbunify.HuyaAuth;
import com.huyaudbunify.bean.ResBindAuth;
import com.huyaudbunify.bean.ResGetBindList;
import com.huyaudbunify.bean.ThirdBindInfo;
import com.huyaudbunify.inter.HuyaAuthCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickBindPhonePresenter implements BindPhoneContract.IQuickBindPhonePresenter{
    private static final String TAG = "QuickBindPhonePresenter";

    private BindPhoneContract.IQuickBindPhoneView mView;
    /**
     * Guards the whole chain, not a single call, so a second quickBindPhone is ignored until the
     * chain ends.
     */
    private volatile boolean mIsLoading;
    /**
     * Supplies openType for matching the bind list, plus token, id, openType and platform for the
     * bind request and its report.
     */
    private ThirdLoginEntity thirdLoginEntity;

    public QuickBindPhonePresenter(BindPhoneContract.IQuickBindPhoneView view, ThirdLoginEntity thirdLoginEntity) {
        this.mView = view;
        this.thirdLoginEntity = thirdLoginEntity;
    }

    @Override
    public BindPhoneContract.IQuickBindPhoneView getView() {
        return mView;
    }

    @Override
    public void release() {
    }

    @Override
    public void quickBindPhone() {
        if(!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.common_no_network));
            return;
        }
        if(mIsLoading) {
            return;
        }
        mIsLoading = true;
        // getView is not null-checked here, so the presenter must be built with a live view.
        getView().showLoading();

        MobileAuthHelper.getInstance().auth(new BaseMobileAuthItem.MobileAuthCallback() {
            @Override
            public void onSuccess(String token) {
                UdbLoginManager.quickLogin(MobileAuthHelper.getInstance().getOperater(), token, new UdbLoginManager.UdbCallBack() {

                    @Override
                    public void onUdbSuccess() {
                        // The bind list is fetched only after the phone-number login succeeds, and
                        // both kinds of failure end in onBindFail.
                        checkBindStatus();
                    }

                    @Override
                    public void onUdbFail(String s, int i) {
                        Log.v(TAG,"onUdbLoginFail");
                        onBindFail();
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                Log.v(TAG,"onMobileAuthFail");
                onBindFail();

            }
        });
    }

    private void checkBindStatus() {
        Log.v(TAG,"checkBindStatus");

        HuyaAuth.getInstance().getBindList(new HuyaAuthCallBack<ResGetBindList>(ResGetBindList.class) {
            @Override
            public void hyCallBack(ResGetBindList resGetBindList) {
                if (resGetBindList == null) {
                    Log.v(TAG, "onGetBindStatusFail");
                    onBindFail();
                    return;
                }
                Log.v(TAG, "ResGetBindList status：" + " " + resGetBindList.getBindState() + "msg :" + resGetBindList.getHeader().getMessage() + " code: " + resGetBindList.getHeader().getRet());
                // A non-zero header return code counts as failure even though a response arrived.
                if (resGetBindList.getHeader().getRet() != 0) {
                    Log.v(TAG, "onGetBindStatusFail");
                    onBindFail();
                    return;
                }

                List<ThirdBindInfo> mList = resGetBindList.getBind_vec();

                ThirdBindInfo entity = null;
                if (mList == null || mList.isEmpty()) {
                    Log.i(TAG, "bindlist empty");
                } else {
                    // Takes the first entry whose openType equals the entity's. For example, with
                    // entries of types 5 and 6 and an entity of type 6, the second entry is picked
                    // and the loop stops.
                    for (int i = 0; i < mList.size(); i++) {
                        Log.i(TAG, "bindinfo: " + "type" + mList.get(i).getOpenType() + " openId: " + mList.get(i).getOpenId());
                        if (mList.get(i).getOpenType() == thirdLoginEntity.openType) {
                            entity = mList.get(i);
                            break;
                        }
                    }
                }
                if (entity != null) {
                    // 当前openid 已经绑定
                    mIsLoading = false;
                    if (getView() == null || getView().isInvalid()) {
                        return;
                    }
                    getView().dismissLoading();
                    getView().showUnBindHint(entity);
                } else {
                    // 需要绑定
                    bindPhone();
                }
            }
        });
    }

    private void bindPhone() {
        Log.v(TAG,"bindPhone"+" thirdLoginEntity: "+thirdLoginEntity.toString());

        // Sends the entity's token, id and openType, and the result arrives in hyCallBack. A null
        // response counts as failure.
        HuyaAuth.getInstance().bindAuth(1, null, thirdLoginEntity.token, thirdLoginEntity.id, thirdLoginEntity.openType, new HuyaAuthCallBack<ResBindAuth>(ResBindAuth.class) {
            @Override
            public void hyCallBack(ResBindAuth resBindAuth) {
                if (resBindAuth == null) {
                    Log.v(TAG,"onBindFail");
                    onBindFail();
                    return;
                }
                Log.v(TAG,"bindPhone ret: "+resBindAuth.getHeader().getRet());
                // The report is sent only on return code 0 and before login, so a later failed
                // login still leaves the bind reported.
                if(resBindAuth.getHeader().getRet() == 0) {
                    reportBindPhoneSucess(thirdLoginEntity.platform);

                    login();
                } else {
                    Log.v(TAG,"onBindFail");
                    onBindFail();
                }
            }
        });

    }

    @Override
    public void login() {
        // Public through the contract, so the view can also call it directly. It runs a plain
        // BaseLoginMethod on the application context.
        BaseLoginMethod baseLoginMethod = new BaseLoginMethod(CommonApplication.getContext());

        baseLoginMethod.setCallback(new ILoginMethod.LoginCallback() {
            @Override
            public void onSuccess(boolean hasBindPhone) {
                mIsLoading = false;
                if(mView == null || mView.isInvalid()) {
                    return;
                }
                // Passes on whether a phone is bound, as reported by the login method.
                mView.onQuickLoginSuccess(hasBindPhone);
            }

            @Override
            public void onFailure(int code, String msg) {
                onLoginFail(msg);
            }

            @Override
            public void onNetworkError() {
                // A network error shows a fixed failure message instead of a server message.
                onLoginFail("登录失败");
            }
        });

        baseLoginMethod.login();
    }

    /**
     * Shared end point for failures after the bind. It clears the guard before checking the view,
     * so a closed screen still allows a new attempt.
     */
    private void onLoginFail(String msg) {
        Log.v(TAG,"onLoginFail");
        mIsLoading = false;

        if(mView == null || mView.isInvalid()) {
            return;
        }
        mView.dismissLoading();

        // A null or empty message falls back to a fixed failure text, so the toast is never blank.
        ToastUtil.showShort(TextUtils.isEmpty(msg) ? "登陆失败" : msg);
    }

    /**
     * End point for auth, bind-list and bind failures. It clears the guard first so the user can
     * retry.
     */
    private void onBindFail() {
        mIsLoading = false;
        if(mView == null || mView.isInvalid()) {
           return;
       }
       mView.dismissLoading();
       mView.onBindFail();
    }

    // platform 5 is QQ, 6 is WeChat
    private void reportBindPhoneSucess(int type) {
        // Any platform other than 5 or 6 is reported with an empty type string.
        String str = "";
        if (type == 5) {
            str ="QQ";
        } else if (type == 6) {
            str ="WeChat";
        }
        Map<String,String> map = new HashMap<>();
        map.put("type",str);
        // Sends one event with a single "type" entry through DataReporter.
        DataReporter.reportData("usr/click/otherregistration/loginpage",map);
    }
}
