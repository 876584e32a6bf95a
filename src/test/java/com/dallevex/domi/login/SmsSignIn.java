package com.dallevex.domi.login;

import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.splash.SplashActivity;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.UserId;
import com.huyaudbunify.core.UdbAccounts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: signs a phone in through the app's own SMS login (the code the UDB stand-in issues
 * for it), and registers other users straight over NS to act as the other side of a job.
 */
public final class SmsSignIn {

    private SmsSignIn() {
    }

    /**
     * Starts the app from its launcher activity (which marks the process as started normally, so
     * later screens don't relaunch it), then signs the phone in as the app's user; gives back the
     * account the app now holds.
     */
    public static AccountInfo as(String phone) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        String code = UdbAccounts.get().issueSmsCode(UdbAccounts.phoneKey(phone), "login");
        final int[] result = {-2};
        SmsLoginMethod login = new SmsLoginMethod(RuntimeEnvironment.getApplication(), phone, code);
        login.setCallback(callback(result));
        login.login();
        UiWait.until(() -> result[0] != -2);
        if (result[0] != 0) {
            throw new AssertionError("sign-in of " + phone + " ended with " + result[0]);
        }
        // What the launcher screen started meanwhile is not part of the test's job.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return UserManager.getInstance().getCurrentLoginUser();
    }

    private static ILoginMethod.LoginCallback callback(final int[] result) {
        return new ILoginMethod.LoginCallback() {
            @Override
            public void onSuccess(boolean isNewUser) {
                result[0] = 0;
            }

            @Override
            public void onFailure(int errCode, String message) {
                result[0] = errCode;
            }

            @Override
            public void onNetworkError() {
                result[0] = -1;
            }
        };
    }

    /** Registers another user over NS; the id it gives back makes calls as that user. */
    public static UserId otherUser(long udbId, String nick) {
        UserId id = new UserId();
        id.lUDBId = udbId;
        AccountInfo info = new AccountInfo();
        info.sNick = nick;
        AccountInfoRsp rsp = NS.get(AccountInterface.class).registerOrLogin(new RegisterOrLoginReq(id, info)).blockingFirst();
        id.lDomiId = rsp.tAccount.lDomiId;
        return id;
    }
}
