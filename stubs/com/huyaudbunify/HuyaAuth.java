// Stand-in for the UDB sign-in SDK's HuyaAuth: lists and binds third-party accounts of the signed-in account, answering on the main thread.
package com.huyaudbunify;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huyaudbunify.bean.ResBindAuth;
import com.huyaudbunify.bean.ResGetBindList;
import com.huyaudbunify.bean.ResHeader;
import com.huyaudbunify.core.UdbAccounts;
import com.huyaudbunify.inter.HuyaAuthCallBack;

public class HuyaAuth {
    private static final String TAG = "HuyaAuth";

    private static final HuyaAuth INSTANCE = new HuyaAuth();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UdbAccounts accounts = UdbAccounts.get();

    public static HuyaAuth getInstance() {
        return INSTANCE;
    }

    public void setUserMars(boolean useMars) {
        Log.i(TAG, "setUserMars " + useMars + " (no transport is used by the stand-in)");
    }

    private <T> void answer(final HuyaAuthCallBack<T> callBack, final Object result) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.hyCallBack(callBack.getResultClass().cast(result));
            }
        });
    }

    public void getBindList(HuyaAuthCallBack<ResGetBindList> callBack) {
        UdbAccounts.Account account = accounts.current();
        if (account == null) {
            answer(callBack, new ResGetBindList(new ResHeader(UdbAccounts.ERR_NOT_LOGGED_IN, "未登录"), null));
        } else {
            answer(callBack, new ResGetBindList(new ResHeader(UdbAccounts.OK, ""), accounts.bindsOf(account.uid)));
        }
    }

    /**
     * Binds the third-party account (openType, openId) to the signed-in account. Refused when no
     * one is signed in, the token or id is missing, or it is bound to another account.
     */
    public void bindAuth(int bindType, String appId, String accessToken, String openId, int openType,
                         HuyaAuthCallBack<ResBindAuth> callBack) {
        UdbAccounts.Account account = accounts.current();
        ResHeader header;
        if (account == null) {
            header = new ResHeader(UdbAccounts.ERR_NOT_LOGGED_IN, "未登录");
        } else if (accessToken == null || accessToken.isEmpty() || openId == null || openId.isEmpty()) {
            header = new ResHeader(UdbAccounts.ERR_THIRD_AUTH, "第三方授权信息无效");
        } else {
            long boundTo = accounts.boundUid(openType, openId);
            if (boundTo != 0 && boundTo != account.uid) {
                header = new ResHeader(UdbAccounts.ERR_ALREADY_BOUND, "该第三方帐号已绑定其他帐号");
            } else {
                if (boundTo == 0) {
                    accounts.bind(account, openType, openId);
                }
                header = new ResHeader(UdbAccounts.OK, "");
            }
        }
        Log.i(TAG, "bindAuth openType=" + openType + " openId=" + openId + " -> " + header.getRet());
        answer(callBack, new ResBindAuth(header));
    }
}
