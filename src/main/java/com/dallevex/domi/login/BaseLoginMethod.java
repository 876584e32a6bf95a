/*
 * Holds the steps shared by every login method. Once a subclass has local login data,
 * loginOrRegist builds a UserId and an AccountInfo from it, calls the account service's
 * registerOrLogin, and routes the reply to onLoginSuccess or onLoginFailure. Success saves the
 * account, registers the stored credentials for verification, sets the crash report uid, binds the
 * push token and initialises the emoji and OSS helpers. It then notifies the callback, posts
 * LOGIN_SUCCESS and reports third-party logins. Failure notifies the callback and posts LOGIN_FAIL
 * carrying the code.
 */
package com.dallevex.domi.login;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.ERegOrigin;
import com.duowan.DOMI.ETerminalType;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.UserId;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.mtp.hyns.HuyaNs;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.push.DomiPushManager;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;
import com.yy.sdk.crashreport.CrashReport;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class BaseLoginMethod implements ILoginMethod {

    protected Context mCtx;

    private static String TAG = "AbsLoginMethod";
    /**
     * Optional; each direct notification here checks it for null, so a method without a callback
     * still posts its events.
     */
    protected LoginCallback mCallback;

    /**
     * Set through setMobile; when it is empty, no registration account is put into the request.
     */
    private String mMobile;

    public BaseLoginMethod(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Returns this, so the callback can be set in the same expression that starts login().
     */
    public ILoginMethod setCallback(LoginCallback callback) {
        mCallback = callback;
        return this;
    }

    protected Context getContext() {
        return mCtx;
    }

    protected void onLoginSuccess(AccountInfo accountInfo, boolean isNewUser) {
        KLog.debug(TAG, "Login Success: " + accountInfo.toString());
        // The account is saved before any notification, so the callback and the event fire only
        // after the user is stored.
        UserManager.getInstance().saveCurrentLoginUser(accountInfo);
        halVerifyBiz();
        setCrashReportUid();
        DomiPushManager.getInstance().bindToken();
        EmojiHelper.init();
        OSSManager.init(CommonApplication.getContext());
        if (mCallback != null) {
            mCallback.onSuccess(isNewUser);
        }
        EventBusManager.post(new LoginStateEvent(LoginStateEvent.LOGIN_SUCCESS, null));
        reportLoginSucess(isNewUser);
    }

    protected void onLoginFailure(int code, String msg) {
        if (mCallback != null) {
            mCallback.onFailure(code, msg);
        }
        // The callback is told first, then listeners get LOGIN_FAIL with the code boxed into the
        // event.
        EventBusManager.post(new LoginStateEvent(LoginStateEvent.LOGIN_FAIL, new Integer(code)));
    }


    protected void loginOrRegist() {
        UdbLoginEntity entity = UserManager.getInstance().getLocalLoginData();
        // Without local login data the callback gets -1 directly, and no LOGIN_FAIL event is
        // posted, unlike onLoginFailure.
        if (entity == null) {
            if (mCallback != null) {
                mCallback.onFailure(-1, null);
            }
            return;
        }
        final ERegOrigin origin;
        ThirdLoginEntity thirdLoginEntity = entity.mThirdEntity;
        UserId userId = UserManager.getInstance().createRequestUserId();
        // The origin records how the account was reached; a missing third-party entity means a
        // phone login.
        if (thirdLoginEntity != null) {
            // platform 6 is WeChat, 5 is QQ
            if (thirdLoginEntity.platform == BaseAuthItem.TYPE_WECHAT) {
                origin = ERegOrigin.ERO_WeChat;
            } else if (thirdLoginEntity.platform == BaseAuthItem.TYPE_QQ) {
                origin = ERegOrigin.ERO_QQ;
            } else {
                origin = null;
            }
        } else {
            origin = ERegOrigin.ERO_PHONE;
        }
        userId.setIERegOrigin(origin.value());
        if (!TextUtils.isEmpty(mMobile)) {
            userId.setSRegAccount(mMobile);
        }
        // The device id and client IP are sent with the origin so the server sees where the login
        // came from.
        userId.setSDeviceInfo(SystemUtils.getDeviceId(DomiApplication.getContext()));
        userId.setSClientIP(NetworkManager.getIpAddressString());
        AccountInfo info = new AccountInfo();
        // The login type is fixed to Android for every request from this client.
        info.setILoginType(ETerminalType.ENUM_LOGIN_ANDROID.value());
        if (thirdLoginEntity != null) {
            String name = thirdLoginEntity.username;
            // Long nicknames are cut to their first 14 characters. A 20-character name keeps 14,
            // while a 15-character name passes unchanged because only lengths above 15 are cut.
            if (!TextUtils.isEmpty(name) && name.length() > 15) {
                name = name.substring(0, 14);
            }
            info.setSNick(name);
            info.setSAvatar(thirdLoginEntity.avatorUrl);
        }
        NS.get(AccountInterface.class).registerOrLogin(new RegisterOrLoginReq(userId, info))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<AccountInfoRsp>() {
                    @Override
                    public void accept(AccountInfoRsp accountInfoRsp) throws Exception {
                        KLog.debug(TAG, "current Thread: " + Thread.currentThread().getName());
                        // A null response produces neither success nor failure.
                        if (accountInfoRsp != null) {
                            CommonRetCode retCode = accountInfoRsp.getTRetCode();
                            AccountInfo accountInfo = accountInfoRsp.getTAccount();
                            // Success needs code 0, an account and a positive id. Anything else,
                            // including an account with id 0, goes to failure with the server's
                            // code and message.
                            if (retCode != null && retCode.getICode() == 0 && accountInfo != null && accountInfo.getLDomiId() > 0) {
                                // The response account is stamped with the origin computed above
                                // before it is saved.
                                accountInfo.setIERegOrigin(origin.value());
                                // An iNewUser value of 1 marks a freshly registered account; any
                                // other value means an existing one.
                                boolean isNew = (accountInfoRsp.iNewUser == 1);
                                onLoginSuccess(accountInfo, isNew);
                            } else {
                                onLoginFailure(retCode.getICode(), retCode.getSMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.debug(TAG, throwable.getMessage());
                        // Any stream error maps to code -1 with a fixed message.
                        onLoginFailure(-1, "login fail");
                    }
                });

    }

    /**
     * Runs only when local login data exists. The uid is parsed to long, and any exception from
     * the parse or the calls is logged and swallowed, so success handling continues.
     */
    private void halVerifyBiz() {
        UdbLoginEntity udbLoginEntity = UserManager.getInstance().getLocalLoginData();
        if (udbLoginEntity != null) {
            try {
                HuyaNs.UpdateUserInfo(Long.parseLong(udbLoginEntity.uId), udbLoginEntity.token, udbLoginEntity.tokenType);
                HuyaNs.HalVerifyBiz();
            } catch (Exception e) {
                e.printStackTrace();
                KLog.error(TAG, "halVerifyBiz ERROR!");
            }
        }
    }

    /**
     * Any exception, including one from a null entity or a non-numeric uid, is logged and
     * swallowed, so the rest of success handling still runs.
     */
    private void setCrashReportUid() {
        UdbLoginEntity udbLoginEntity = UserManager.getInstance().getLocalLoginData();
        try {
            CrashReport.setUid(Long.parseLong(udbLoginEntity.uId));
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, "setCrashReportUid ERROR!");
        }
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    @Override
    public Method getMethod() {
        // The base returns null; subclasses report their own Method.
        return null;
    }

    @Override
    public void login() {
        loginOrRegist();
    }


    /**
     * Only WeChat and QQ logins are reported. Phone logins and other platforms leave the type
     * empty, so nothing is sent.
     */
    private void reportLoginSucess(boolean isNew) {
        UdbLoginEntity entity = UserManager.getInstance().getLocalLoginData();
        if (entity == null) {
            return;
        }
        ThirdLoginEntity thirdLoginEntity = entity.mThirdEntity;
        String type = "";
        if (thirdLoginEntity != null) {
            if (thirdLoginEntity.platform == BaseAuthItem.TYPE_WECHAT) {
                type = "WeChat";
            } else if (thirdLoginEntity.platform == BaseAuthItem.TYPE_QQ) {
                type = "QQ";
            }
        }
        System.out.println("reportLoginSucess platform :" + type);

        if (!TextUtils.isEmpty(type)) {
            Map<String, String> k2v = new HashMap<String, String>(1);
            k2v.put("type", type);
            DataReporter.reportData("usr/click/otherlogin/loginpage", k2v);
        }
    }
}
