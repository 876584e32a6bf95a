// Stand-in for the UDB sign-in proxy (LoginProxy): answers SMS, password, third-party and credential logins from in-memory accounts, through the handlers the caller registered.
package com.hysdkproxy;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.UdbAccounts;
import com.huyaudbunify.handler.HYHandler;
import com.huyaudbunify.handler.ProxyEventHandlerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Every answer is an AuthEvent wrapped in a ProxyLoginResNGEvent and sent as message 110004 to
 * each handler registered when it was sent, on that handler's looper. SMS codes are not sent
 * anywhere: they are written to the log (tag "UdbStandIn") for the tester to read.
 */
public class LoginProxy {
    private static final String TAG = "LoginProxy";

    /** Message id of login results. */
    private static final int MSG_LOGIN_RES = 110004;

    private static final LoginProxy INSTANCE = new LoginProxy();

    private final List<HYHandler> handlers = new ArrayList<>();
    private final UdbAccounts accounts = UdbAccounts.get();
    private boolean home;

    public static LoginProxy getInstance() {
        return INSTANCE;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void init(Context context, String appId) {
        Log.i(TAG, "init appId='" + appId + "' home=" + home + ": local stand-in, no UDB server");
    }

    public void addHandler(HYHandler handler) {
        synchronized (handlers) {
            if (handler != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public void removeHandler(HYHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    private void post(AuthEvent.AuthBaseEvent event) {
        Log.i(TAG, "answer " + event);
        List<HYHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        ProxyEventHandlerEx.ProxyLoginResNGEvent wrapped = new ProxyEventHandlerEx.ProxyLoginResNGEvent(event);
        for (HYHandler handler : targets) {
            handler.sendMessage(Message.obtain(handler, MSG_LOGIN_RES, wrapped));
        }
    }

    private void sendSms(String phone, String purpose) {
        String key = UdbAccounts.phoneKey(phone);
        if (key == null) {
            post(new AuthEvent.SendSmsEvent(UdbAccounts.ERR_PHONE_FORMAT, "手机号格式不正确"));
            return;
        }
        accounts.issueSmsCode(key, purpose);
        post(new AuthEvent.SendSmsEvent(UdbAccounts.OK, "验证码已发送"));
    }

    private void loginOk(UdbAccounts.Account account) {
        accounts.signIn(account);
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent(UdbAccounts.OK, "登录成功");
        event.uid = String.valueOf(account.uid);
        event.yyid = account.yyid();
        event.passport = account.passport;
        event.credit = account.credential();
        event.mobileMask = account.mobileMask;
        event.emailMask = "";
        post(event);
    }

    private void loginFail(int errCode, String description) {
        post(new AuthEvent.LoginEvent(errCode, description));
    }

    /** Sends a login or registration code. */
    public void sendLoginPhoneSms(String phone) {
        sendSms(phone, "login");
    }

    public void register_sendsms(String phone) {
        sendSms(phone, "register");
    }

    public void findPwd_sendSms(String account) {
        sendSms(account, "reset password");
    }

    /** Logs in (registering on first use) with the phone and the code sent to it. */
    public void loginPhoneSms(String phone, String smsCode, boolean autoLogin) {
        String key = UdbAccounts.phoneKey(phone);
        if (key == null) {
            loginFail(UdbAccounts.ERR_PHONE_FORMAT, "手机号格式不正确");
        } else if (!accounts.useSmsCode(key, smsCode)) {
            loginFail(UdbAccounts.ERR_SMS_CODE, "验证码错误");
        } else {
            loginOk(accounts.phoneAccount(key));
        }
    }

    public void register_sms(String phone, String smsCode, String password) {
        String key = UdbAccounts.phoneKey(phone);
        if (key == null) {
            loginFail(UdbAccounts.ERR_PHONE_FORMAT, "手机号格式不正确");
        } else if (!accounts.useSmsCode(key, smsCode)) {
            loginFail(UdbAccounts.ERR_SMS_CODE, "验证码错误");
        } else {
            if (password != null && !password.isEmpty()) {
                accounts.setPassword(key, password);
            }
            loginOk(accounts.phoneAccount(key));
        }
    }

    public void findPwd_verifySms(String account, String mobile, String smsCode) {
        String key = UdbAccounts.phoneKey(mobile);
        if (key == null) {
            post(new AuthEvent.VerifySmsCodeEvent(UdbAccounts.ERR_PHONE_FORMAT, "手机号格式不正确"));
        } else if (!accounts.useSmsCode(key, smsCode)) {
            post(new AuthEvent.VerifySmsCodeEvent(UdbAccounts.ERR_SMS_CODE, "验证码错误"));
        } else {
            accounts.markResetVerified(key);
            post(new AuthEvent.VerifySmsCodeEvent(UdbAccounts.OK, ""));
        }
    }

    /** Sets a new (SHA-1) password; the account must have passed findPwd_verifySms first. */
    public void findPwd(String account, String sha1Password) {
        String key = UdbAccounts.phoneKey(account);
        if (key == null) {
            post(new AuthEvent.SmsModPwdEvent(UdbAccounts.ERR_PHONE_FORMAT, "手机号格式不正确"));
        } else if (!accounts.resetPassword(key, sha1Password)) {
            post(new AuthEvent.SmsModPwdEvent(UdbAccounts.ERR_NOT_VERIFIED, "请先验证短信验证码"));
        } else {
            post(new AuthEvent.SmsModPwdEvent(UdbAccounts.OK, ""));
        }
    }

    /** Password login; the passport is the phone number the password was set for. */
    public void loginPassport(String passport, String sha1Password, boolean autoLogin) {
        String key = UdbAccounts.phoneKey(passport);
        if (key == null || !accounts.checkPassword(key, sha1Password)) {
            loginFail(UdbAccounts.ERR_PASSWORD, "帐号或密码错误");
        } else {
            loginOk(accounts.phoneAccount(key));
        }
    }

    /** One-tap login needs the carrier's token, which this host (no SIM) never has. */
    public void loginMobileQuick(int operatorType, String carrierToken, boolean autoLogin) {
        loginFail(UdbAccounts.ERR_QUICK_LOGIN, "本机号码一键登录不可用");
    }

    /** Logs in with a third-party account: needs its access token and its id. */
    public void thirdLogin(int openType, String accessToken, ThirdLoginOption option, String extra, boolean autoLogin) {
        String partnerUid = option == null ? null : option.getPartnerUid();
        if (openType < 0 || accessToken == null || accessToken.isEmpty() || partnerUid == null || partnerUid.isEmpty()) {
            loginFail(UdbAccounts.ERR_THIRD_AUTH, "第三方授权信息无效");
            return;
        }
        // A third-party account bound to a phone account signs in as that account.
        long boundTo = accounts.boundUid(openType, partnerUid);
        loginOk(boundTo != 0 ? accounts.accountForUid(boundTo) : accounts.thirdAccount(openType, partnerUid));
    }

    /** Logs in again with a uid this stand-in issued earlier. */
    public void credLogin(long uid, boolean autoLogin) {
        if (!UdbAccounts.isIssuedUid(uid)) {
            loginFail(UdbAccounts.ERR_CREDENTIAL, "登录凭证无效，请重新登录");
        } else {
            loginOk(accounts.accountForUid(uid));
        }
    }

    public void loginOut() {
        accounts.signOut();
    }

    /** The signed-in account's token, or null when no one is signed in. */
    public ResGetTicket getDefaultToken() {
        UdbAccounts.Account account = accounts.current();
        return account == null ? null : new ResGetTicket(account.token(), UdbAccounts.TOKEN_TYPE);
    }
}
