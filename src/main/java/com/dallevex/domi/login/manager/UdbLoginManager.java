/*
 * Runs the account flows (password login, SMS login or registration, third-party login, password
 * reset, credential auto-login, logout) through the LoginProxy singleton. Each request method
 * first registers a new UdbHandler on the main looper, wrapping the caller's callback and
 * sometimes a third-party entity, and only then issues the request, so the result event has a
 * listener when it arrives. Several methods also register the shared myKickOffHandler.
 * UdbHandler.onAuthRes picks a branch by the result event's type and reports one success or
 * failure to the callback. On a login success it builds a UdbLoginEntity and saves it in
 * UserManager, then removes itself from the proxy. myKickOffHandler reacts to a forced sign-out by
 * flagging UserManager and then either logging out directly or starting the logout flow, depending
 * on whether the app is in the foreground.
 */
package com.dallevex.domi.login.manager;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.logwrapper.KLog;
import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;
import com.huyaudbunify.handler.HYHandler;
import com.huyaudbunify.handler.ProxyEventHandlerEx;
import com.huyaudbunify.util.Sha1Util;
import com.hysdkproxy.LoginProxy;

public class UdbLoginManager {
    private static final String TAG = "UdbLoginManager";

    /**
     * Gets one outcome per request from UdbHandler. onUdbSuccess carries no data, so after a login
     * the caller reads the saved entity from UserManager. onUdbFail carries the server description
     * and the event's error code, or -1 for timeouts.
     */
    public interface UdbCallBack {
        public void onUdbSuccess();

        public void onUdbFail(String strReason, int errorCode);

    }

    /**
     * Error codes the handler treats specially; a KICK_OFF result has its server description
     * replaced before it is passed to onUdbFail.
     */
    interface UDB_ERROR_CODE {
        int KICK_OFF = 2013;
    }

    /**
     * 找回密码(通过手机重置密码)
     *
     * @param account 用户名或者手机号
     * @param psw     新密码
     */
    public static void modifyPsw(String account, String psw, UdbCallBack udbCallBack) {
        // Registers the shared kick-off listener alongside the per-request result handler, so a
        // forced sign-out is handled during this flow.
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        // The new password goes through Sha1Util.SHA1 before it is sent; udbLogin and udbRegist
        // hash with the same function, so a reset password matches a later login.
        LoginProxy.getInstance().findPwd(account, Sha1Util.SHA1(psw));
    }

    /**
     * 验证找回密码的验证码
     *
     * @param account 用户名或者手机号
     * @param smsCode 验证码
     */
    public static void verifySms(String account, String smsCode, UdbCallBack udbCallBack) {
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().findPwd_verifySms(account, account, smsCode);
    }

    /**
     * 发送找回密码的验证码
     *
     * @param account 用户名或者手机号
     */
    public static void sendSmsForFindPsw(String account, UdbCallBack udbCallBack) {
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().findPwd_sendSms(account);
    }

    /**
     * 发送登录或者注册验证码
     *
     * @param phone
     */
    public static void sendSmsForLoginOrReg(String phone, UdbCallBack udbCallBack) {
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().sendLoginPhoneSms(phone);
    }

    /**
     * 短信登录
     *
     * @param phone
     * @param smsCode
     */
    public static void smsLoginOrReg(String phone, String smsCode, UdbCallBack udbCallBack) {
        // No third-party entity is passed here, so a successful SMS login saves an entity whose
        // mThirdEntity stays null.
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().loginPhoneSms(phone, smsCode, false);
    }


    /**
     * 快速登录
     *
     * @param loginType 登录类型
     * @param msgText   短信(提示该短信为登录短信，请勿转发，否则可能导致账号被盗)
     */
    public static void quickLogin(int loginType, String msgText, UdbCallBack udbCallBack) {
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().loginMobileQuick(loginType, msgText, false);
    }

    /**
     * udb自己的登录
     *
     * @param passport
     * @param psw
     */
    public static void udbLogin(String passport/*手机号或者用户名*/, String psw/*密码*/, UdbCallBack udbCallBack) {
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        // Password login sends the SHA-1 digest of the password, matching the digest stored by
        // udbRegist and modifyPsw.
        LoginProxy.getInstance().loginPassport(passport, Sha1Util.SHA1(psw), false);
    }

    /**
     * udb注册
     *
     * @param phone
     * @param psw
     */
    public static void udbRegist(String phone/*手机号*/, String psw/*密码*/, String smsCode/*短信验证码*/, UdbCallBack udbCallBack) {
        // Only the result handler is registered for registration; the kick-off handler is not
        // added in this method.
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().register_sms(phone, smsCode, Sha1Util.SHA1(psw));
    }

    /**
     * 发送注册的验证码
     *
     * @param phone
     */
    public static void sendSmsForRegist(String phone, UdbCallBack udbCallBack) {
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().register_sendsms(phone);
    }

    /**
     * SMS login that is tied to a third-party account. It sets tle.openType from the platform and
     * hands tle to the handler. On success the handler attaches tle as mThirdEntity, and
     * UserManager.setUserInfo later uses it to fill in an empty avatar or nickname.
     */
    public static void smsLoginOrReg(String phone, String smsCode, ThirdLoginEntity tle, UdbCallBack udbCallBack) {
        // Platform to openType: QQ gives 4, WeChat 3, Sina 5, and any other platform -1.
        switch (tle.platform) {
            case BaseAuthItem.TYPE_QQ:
                tle.openType = 4;
                break;
            case BaseAuthItem.TYPE_WECHAT:
                tle.openType = 3;
                break;
            case BaseAuthItem.TYPE_SINA:
                tle.openType = 5;
                break;
            default:
                tle.openType = -1;
                break;

        }
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack, tle));
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().loginPhoneSms(phone, smsCode, false);
    }

    /**
     * Logs in with a third-party access token. openType is derived with the same mapping as the
     * SMS overload, and the partner uid and token secret travel in a ThirdLoginOption. The entity
     * goes to the handler so it is saved as mThirdEntity on success.
     */
    public static void udbThirdLogin(ThirdLoginEntity entity, UdbCallBack udbCallBack) {
        // Stays -1 for any platform other than QQ, WeChat or Sina; that value is both stored on
        // the entity and sent as the login type.
        int openType = -1;

        if (entity.platform == BaseAuthItem.TYPE_QQ) {
            openType = 4;
        } else if (entity.platform == BaseAuthItem.TYPE_WECHAT) {
            openType = 3;
        } else if (entity.platform == BaseAuthItem.TYPE_SINA) {
            openType = 5;
        }

        entity.openType = openType;

        String access_token = entity.token;
        ThirdLoginOption option = new ThirdLoginOption();
        option.setPartnerUid(entity.id);
        option.setOauthType("1");
        option.setTokenSecret(entity.secret);

        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack, entity));
        LoginProxy.getInstance().addHandler(myKickOffHandler);
        LoginProxy.getInstance().thirdLogin(openType, access_token, option, "", false);
    }

    /**
     * Logs in again with a saved credential number; only the result handler is registered, not the
     * kick-off handler.
     */
    public static void autoLogin(long cred, UdbCallBack udbCallBack) {
        LoginProxy.getInstance().addHandler(new UdbHandler(Looper.getMainLooper(), udbCallBack));
        LoginProxy.getInstance().credLogin(cred, false);
    }

    /**
     * Only signs out at the proxy; UserManager.logout calls this after clearing its own state, so
     * app-level logout should go through UserManager.
     */
    public static void logout() {
        LoginProxy.getInstance().loginOut();
    }

    /**
     * One-shot listener for a single request. It turns the proxy's result event into one callback
     * and then removes itself for every handled event type except CheckRegisterEvent.
     */
    public static class UdbHandler extends HYHandler {
        private UdbLoginManager.UdbCallBack mCallBack;
        /**
         * Null unless the request came from a third-party flow; when present it is copied into the
         * saved login entity.
         */
        private ThirdLoginEntity mThirdLoginEntity;

        public UdbHandler(Looper looper, UdbLoginManager.UdbCallBack callBack) {
            this(looper, callBack, null);
        }

        public UdbHandler(Looper looper, UdbLoginManager.UdbCallBack callBack, ThirdLoginEntity tle) {
            super(looper);
            this.mCallBack = callBack;
            mThirdLoginEntity = tle;
        }

        /**
         * Bound to message 110004. It unwraps the proxy event and branches on the inner event's
         * type. Success needs both errCode 0 and uiAction 0; errCode 0 with a non-zero uiAction
         * still goes to onUdbFail with the server description and error code 0.
         */
        @HYHandler.MessageHandler(message = 110004)
        public void onAuthRes(LoginEvent.LoginResNGEvent et) {
            ProxyEventHandlerEx.ProxyLoginResNGEvent proxyEvent = (ProxyEventHandlerEx.ProxyLoginResNGEvent) et;
            KLog.debug(TAG, Thread.currentThread().getName());
            if (proxyEvent.event instanceof AuthEvent.LoginEvent) {
                AuthEvent.LoginEvent authEvent = (AuthEvent.LoginEvent) proxyEvent.event;
                Log.d(TAG, "errorcode: " + authEvent.errCode + " msg: " + authEvent.description + "");

                if (authEvent.errCode == 0) {
                    if (authEvent.uiAction == 0) {
                        // The token comes from the proxy rather than the event. If it is null,
                        // nothing is saved and the callback gets "token is null" with errCode 0.
                        ResGetTicket token = LoginProxy.getInstance().getDefaultToken();
                        if (token != null) {
                            UdbLoginEntity udbLoginEntity = new UdbLoginEntity();
                            udbLoginEntity.cred = authEvent.credit;
                            udbLoginEntity.emailMask = authEvent.emailMask;
                            udbLoginEntity.uId = authEvent.uid;
                            udbLoginEntity.hyId = authEvent.yyid;
                            udbLoginEntity.mobileMask = authEvent.mobileMask;
                            udbLoginEntity.passport = authEvent.passport;
                            udbLoginEntity.tokenType = token.getTokenType();
                            if (mThirdLoginEntity != null) {
                                udbLoginEntity.mThirdEntity = mThirdLoginEntity;
                            }

                            udbLoginEntity.token = token.getToken();
                            // Saved before onUdbSuccess so the callback can already read it
                            // through UserManager.getLocalLoginData. domiId is still unset here
                            // and is filled in later by UserManager.setUserInfo.
                            UserManager.getInstance().saveUdbLoginInfo(udbLoginEntity);

                            Log.d(TAG, "udb login success  : uId=" + udbLoginEntity.uId);

                            if (mCallBack != null) {
                                mCallBack.onUdbSuccess();
                            }
                        } else {
                            if (mCallBack != null) {
                                mCallBack.onUdbFail("token is null", authEvent.errCode);
                            }
                        }
                    } else {
                        String description = authEvent.description;
                        int uiAction = authEvent.uiAction;
                        //TODO 根据具体action展示具体的UI 与PC端保持一致
                        if (mCallBack != null) {
                            mCallBack.onUdbFail(description, authEvent.errCode);
                        }
                    }
                } else {
                    String description = authEvent.description;
                    // A KICK_OFF error code swaps the server description for a fixed ban notice
                    // before it is passed to onUdbFail.
                    if (authEvent.errCode == UDB_ERROR_CODE.KICK_OFF) {
                        description = "你涉嫌严重违规，已被系统封号，如有疑问可发送邮件至appeal@support.example进行申诉。";
                    }

                    if (mCallBack != null) {
                        mCallBack.onUdbFail(description, authEvent.errCode);
                    }
                }

                // Removing the handler after any login result keeps it to one request; the next
                // request registers a new handler.
                LoginProxy.getInstance().removeHandler(this);


            } else if (proxyEvent.event instanceof AuthEvent.SendSmsEvent) {
                AuthEvent.SendSmsEvent sendSmsEvent = (AuthEvent.SendSmsEvent) proxyEvent.event;

                if (sendSmsEvent.errCode == 0) {
                    if (sendSmsEvent.uiAction == 0) {
                        if (mCallBack != null) {
                            mCallBack.onUdbSuccess();
                        }
                    } else {
                        //TODO 根据具体action展示具体的UI 与PC端保持一致
                        if (mCallBack != null) {
                            mCallBack.onUdbFail(sendSmsEvent.description, sendSmsEvent.errCode);
                        }
                    }
                } else {
                    if (mCallBack != null) {
                        mCallBack.onUdbFail(sendSmsEvent.description, sendSmsEvent.errCode);
                    }
                }

                LoginProxy.getInstance().removeHandler(this);

            } else if (proxyEvent.event instanceof AuthEvent.VerifySmsCodeEvent) {
                AuthEvent.VerifySmsCodeEvent verifySmsCodeEvent = (AuthEvent.VerifySmsCodeEvent) proxyEvent.event;
                if (verifySmsCodeEvent.errCode == 0) {
                    if (verifySmsCodeEvent.uiAction == 0) {
                        if (mCallBack != null) {
                            mCallBack.onUdbSuccess();
                        }
                    } else {
                        //TODO 根据具体action展示具体的UI 与PC端保持一致
                        if (mCallBack != null) {
                            mCallBack.onUdbFail(verifySmsCodeEvent.description, verifySmsCodeEvent.errCode);
                        }
                    }
                } else {
                    if (mCallBack != null) {
                        mCallBack.onUdbFail(verifySmsCodeEvent.description, verifySmsCodeEvent.errCode);
                    }
                }
                LoginProxy.getInstance().removeHandler(this);

            } else if (proxyEvent.event instanceof AuthEvent.SmsModPwdEvent) {
                AuthEvent.SmsModPwdEvent smsModPwdEvent = (AuthEvent.SmsModPwdEvent) proxyEvent.event;

                if (smsModPwdEvent.errCode == 0) {
                    if (smsModPwdEvent.uiAction == 0) {
                        if (mCallBack != null) {
                            mCallBack.onUdbSuccess();
                        }
                    } else {
                        //TODO 根据具体action展示具体的UI 与PC端保持一致
                        if (mCallBack != null) {
                            mCallBack.onUdbFail(smsModPwdEvent.description, smsModPwdEvent.errCode);
                        }
                    }
                } else {
                    if (mCallBack != null) {
                        mCallBack.onUdbFail(smsModPwdEvent.description, smsModPwdEvent.errCode);
                    }
                }

                LoginProxy.getInstance().removeHandler(this);

            } else if (proxyEvent.event instanceof AuthEvent.CheckRegisterEvent) {
                // CheckRegisterEvent 不做处理
            } else if (proxyEvent.event instanceof AuthEvent.TimeoutEvent) {
                AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) proxyEvent.event;
                if (mCallBack != null) {
                    String desr = timeoutEvent.description;
                    if (TextUtils.isEmpty(desr)) {
                        desr = "请求超时";
                    }
                    mCallBack.onUdbFail(desr, -1);
                }
                LoginProxy.getInstance().removeHandler(this);
            }
        }
    }

    /**
     * One static listener on the main looper, bound to message 10019. It may be added many times
     * by the request methods and is never removed here.
     */
    static HYHandler myKickOffHandler = new HYHandler(Looper.getMainLooper()) {
        @HYHandler.MessageHandler(message = 10019)
        public void onKickOff(LoginEvent.ETLoginKickoff et) {
            KLog.info(TAG, "@@@@@@onKickoff et.uReason %d  strreason %s", et.uReason, new String(et.strReason));
            // The flag is set before either branch so whatever runs next can see through
            // isKickOffByUdb that this sign-out came from here.
            UserManager.getInstance().setIsKickOffByUdb(true);
            // In the background the local session is cleared directly; in the foreground the
            // logout flow is started through JumpManager with the application context.
            if (!DomiApplication.isForeGround()) {
                UserManager.getInstance().logout();
            } else {
                JumpManager.goLogout(CommonApplication.getContext());
            }
        }
    };


}
