/*
 * Runs automatic login from locally saved login data. When a last account is stored, it first asks
 * the account service which sessions are online, and stops if the same account is active on
 * another non-web device with a different guid. Otherwise, or when no last account is stored, it
 * renews the session through UdbLoginManager.autoLogin and then continues into the base class's
 * shared registerOrLogin step. The outcome reaches the caller through the base class's success and
 * failure paths.
 */
package com.dallevex.domi.login;

import android.content.Context;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ETerminalType;
import com.duowan.DOMI.GetOnlineSteReq;
import com.duowan.DOMI.GetOnlineSteRsp;
import com.duowan.DOMI.HeartBeatSte;
import com.duowan.DOMI.UserId;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.domi.login.manager.UdbLoginManager;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.hal.Hal;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class AutoLoginMethod extends BaseLoginMethod {

    private static final String TAG = "AutoLoginMethod";

    public AutoLoginMethod(Context ctx) {
        super(ctx);
    }

    @Override
    public void login() {
        // With no saved login data nothing happens and no callback fires, so the caller gets
        // neither success nor failure.
        if (UserManager.getInstance().getLocalLoginData() != null) {
            checkOnlineState();
        }
    }

    private void autoLogin() {
        // The stored uId string is parsed to long here; a non-numeric value throws
        // NumberFormatException out of this call before any callback runs.
        UdbLoginManager.autoLogin(Long.parseLong(UserManager.getInstance().getLocalLoginData().uId), new UdbLoginManager.UdbCallBack() {
            @Override
            public void onUdbSuccess() {
                loginOrRegist();
            }

            @Override
            public void onUdbFail(String msg, int c) {
                onLoginFailure(c, msg);
            }
        });
    }

    private void checkOnlineState() {
        AccountInfo accountInfo = UserManager.getInstance().getLastAccountInfo();
        // Without a last account there is no id to compare sessions against, so the online check
        // is skipped and the session is renewed directly.
        if (accountInfo == null) {
            autoLogin();
            return;
        }
        UserId userId = UserManager.getInstance().createRequestUserId();
        if (accountInfo != null) {
            userId.setLDomiId(accountInfo.getLDomiId());
        }
        KLog.debug(TAG, userId.toString());
        // The account id is sent twice, inside the UserId and as the queried id; the shared
        // scheduler transform is applied before subscribing.
        NS.get(AccountInterface.class).getOnlineSte(new GetOnlineSteReq(userId, accountInfo.getLDomiId()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetOnlineSteRsp>() {
                    @Override
                    public void accept(GetOnlineSteRsp rsp) throws Exception {
                        ArrayList<HeartBeatSte> list = rsp.getVSte();
                        KLog.debug(TAG, "Guid: " + Hal.getLiveLaunchBiz().getGuid());
                        KLog.debug(TAG, "list: "  + (list == null ? 0 : list.size()));
                        boolean loginOnOtherDevice = false;
                        if (list != null) {
                            for (HeartBeatSte ste : list) {
                                KLog.debug(TAG, "checkOnlineState: " + ste.toString());
                                long type = ste.getILoginType();
                                // A session counts as another device only if all three conditions
                                // hold: it is not a web login, it has this account's id, and its
                                // guid differs from this install's guid. For example, an Android
                                // session of the same id with another guid triggers the kick, but
                                // a web session of the same id does not.
                                if (type != ETerminalType._ENUM_LOGIN_WEB && ste.getLDomiID() == accountInfo.getLDomiId() && !ste.getSGuid().equals(Hal.getLiveLaunchBiz().getGuid())) {
                                    loginOnOtherDevice = true;
                                    break;
                                }
                            }
                        }
                        KLog.debug(TAG, "login on other device: " + loginOnOtherDevice);
                        if (loginOnOtherDevice) {
                            // The kicked flag is set before logout, and failure is then reported
                            // with code -1 and no message; the session is not renewed.
                            UserManager.getInstance().setIsKickByOther(true);
                            UserManager.getInstance().logout();
                            onLoginFailure(-1, null);
                        } else {
                            autoLogin();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the online check ends the attempt with code -1, and
                        // autoLogin is not tried.
                        throwable.printStackTrace();
                        onLoginFailure(-1, null);
                    }
                });
    }

    @Override
    public Method getMethod() {
        return Method.AUTO;
    }
}
