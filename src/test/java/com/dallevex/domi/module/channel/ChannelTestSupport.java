package com.dallevex.domi.module.channel;

import android.os.Looper;

import com.dallevex.commonlib.base.AppStatusManager;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.mtp.hyns.HuyaNs;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.CreateChannelRoomVxReq;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.UserId;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the channel tests: an account signed in on the backend stand-in, and waiting. */
public final class ChannelTestSupport {

    private ChannelTestSupport() {
    }

    /**
     * Registers an account on the stand-in and leaves it, as the login flow does, as the app's user
     * (the long link logged in as the user too).
     */
    public static AccountInfo signIn(long udbId, String nick) {
        // The process came up through SplashActivity, which marks the app as started.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        AccountInfo account = register(udbId, nick);
        UdbLoginEntity entity = new UdbLoginEntity();
        entity.uId = String.valueOf(udbId);
        entity.token = "t" + udbId;
        UserManager.getInstance().saveUdbLoginInfo(entity);
        UserManager.getInstance().saveCurrentLoginUser(account);
        // The long link logs in as the user, so that the notices of the user's own acts reach it.
        HuyaNs.UpdateUserInfo(udbId, entity.token, entity.tokenType);
        EventBusManager.post(new LoginStateEvent(1, null));
        return account;
    }

    /** Registers another account, which acts only through its own requests. */
    public static AccountInfo register(long udbId, String nick) {
        AccountInfo info = new AccountInfo();
        info.sNick = nick;
        AccountInfoRsp rsp = NS.get(AccountInterface.class)
                .registerOrLogin(new RegisterOrLoginReq(userId(udbId, 0), info)).blockingFirst();
        return rsp.tAccount;
    }

    public static UserId userId(AccountInfo account) {
        return userId(account.lUDBId, account.lDomiId);
    }

    private static UserId userId(long udbId, long domiId) {
        UserId id = new UserId();
        id.lUDBId = udbId;
        id.lDomiId = domiId;
        return id;
    }

    /** A channel made by the signed-in user over the network layer, for the jobs that start inside one. */
    public static CreateChannelVxRsp createChannel(String name) {
        return createChannel(name, "");
    }

    public static CreateChannelVxRsp createChannel(String name, String avatar) {
        return NS.get(ChannelInterface.class).createChannel(
                new CreateChannelVxReq(UserManager.getInstance().createRequestUserId(), name, avatar, "")).blockingFirst();
    }

    /** A room of the channel made by the signed-in user over the network layer; audioType 1 is a voice room. */
    public static ChannelRoomInfoVx createRoom(long channelId, String name, int audioType) {
        return NS.get(ChannelInterface.class).createChannelRoom(new CreateChannelRoomVxReq(
                UserManager.getInstance().createRequestUserId(), channelId, name, 0, audioType)).blockingFirst().tInfo;
    }

    /** Idles the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(40);
        }
        assertTrue(what, condition.call());
    }
}
