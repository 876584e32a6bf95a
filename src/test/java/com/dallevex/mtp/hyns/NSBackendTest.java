/*
 * Exercises the app's protocol interfaces through NS against the backend that TestBackend starts
 * once for the class. Short-link calls block with blockingFirst, or go through a TestObserver
 * where the error path is checked. The push test registers two accounts, has one create a channel
 * and the other join it, and brings up the creator's long link through HySignalClient. It then
 * idles the main looper while waiting on latches until the group message arrives on the event bus.
 * Each test uses its own UDB id, so accounts left by other tests in the shared backend do not
 * collide.
 */
package com.dallevex.mtp.hyns;

import android.app.Application;
import android.os.Looper;

import com.dallevex.domi.TestBackend;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.tube.MessageDispatcher;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSUserInfoApi;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.dallevex.mtp.hyns.hysignal.HySignalClient;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.GroupMsgNotice;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.QueryAccountReq;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.SendGroupMsgVxReq;
import com.duowan.DOMI.SendGroupMsgVxRsp;
import com.duowan.DOMI.UserId;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.Subscribe;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer against the stand-in backend (stubs/com/dallevex/backend): WUP calls over the
 * short link and a push over the long link, through NS and the app's protocol interfaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NSBackendTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Registers or logs in with just a UDB id and a nickname, and returns the same UserId with the
     * backend's domi id filled in, ready for calls that take a UserId.
     */
    private static UserId register(long udbId, String nick) {
        UserId id = new UserId();
        id.lUDBId = udbId;
        AccountInfo info = new AccountInfo();
        info.sNick = nick;
        AccountInfoRsp rsp = NS.get(AccountInterface.class).registerOrLogin(new RegisterOrLoginReq(id, info)).blockingFirst();
        // The request carried only the UDB id, and the domi id the backend assigns is what later
        // requests and the pushed notice are compared against.
        id.lDomiId = rsp.tAccount.lDomiId;
        return id;
    }

    @Test
    public void registerThenQueryGivesBackTheAccount() {
        UserId id = new UserId();
        id.lUDBId = 7001;
        id.sRegAccount = "13800007001";
        AccountInfo sent = new AccountInfo();
        sent.sNick = "Alice";
        sent.sIntro = "hi there";
        AccountInfoRsp registered = NS.get(AccountInterface.class).registerOrLogin(new RegisterOrLoginReq(id, sent)).blockingFirst();
        assertEquals(0, registered.tRetCode.iCode);
        // A first registration must report iNewUser 1, and the repeat below expects 0.
        assertEquals(1, registered.iNewUser);
        assertTrue(registered.tAccount.lDomiId > 0);

        // The query uses the same UserId, now with the domi id set.
        id.lDomiId = registered.tAccount.lDomiId;
        AccountInfoRsp queried = NS.get(AccountInterface.class).queryAccountInfo(new QueryAccountReq(id, 0)).blockingFirst();
        assertEquals(registered.tAccount.lDomiId, queried.tAccount.lDomiId);
        assertEquals(7001, queried.tAccount.lUDBId);
        assertEquals("Alice", queried.tAccount.sNick);
        assertEquals("hi there", queried.tAccount.sIntro);

        // Registering the same UDB id again, even with an empty AccountInfo, must act as a login
        // that returns the same domi id.
        AccountInfoRsp again = NS.get(AccountInterface.class).registerOrLogin(new RegisterOrLoginReq(id, new AccountInfo())).blockingFirst();
        assertEquals(0, again.iNewUser);
        assertEquals(registered.tAccount.lDomiId, again.tAccount.lDomiId);
    }

    @Test
    public void unknownUserEndsInTheErrorPath() {
        UserId id = register(7002, "Carol");
        TestObserver<AccountInfoRsp> observer = NS.get(AccountInterface.class)
                .queryAccountInfo(new QueryAccountReq(id, 99999999L)).test();
        // Waits at most 10 seconds; the terminal event must then be an NSException with code 200
        // and no value before it.
        observer.awaitTerminalEvent(10, TimeUnit.SECONDS);
        observer.assertNoValues();
        observer.assertError(e -> e instanceof NSException && ((NSException) e).getCode() == 200);
    }

    /** Receives the notices that the app's dispatcher posts. */
    public static class Subscriber {
        /**
         * Counted down on the first notice, and the test polls its count rather than checking
         * notice for null.
         */
        final CountDownLatch received = new CountDownLatch(1);
        volatile GroupMsgNotice notice;

        @Subscribe
        public void onEvent(GroupMsgNotice notice) {
            this.notice = notice;
            received.countDown();
        }
    }

    @Test
    public void groupMessageReachesTheOtherMemberOverTheLongLink() throws Exception {
        UserId alice = register(7003, "Alice");
        UserId bob = register(7004, "Bob");
        // Bob creates the channel, so Alice is the other member, and the channel and room ids from
        // this answer are reused for joining and sending.
        CreateChannelVxRsp channel = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(bob, "Bob's place", "", "")).blockingFirst();
        long channelId = channel.tChannelInfo.lChannelId;
        long roomId = channel.tTextRoomInfo.lRoomId;
        NS.get(ChannelInterface.class).joinChannel(new JoinChannelVxReq(alice, channelId, roomId)).blockingFirst();

        // Bob's long link, with the app's dispatcher decoding the pushes onto the event bus.
        final MessageDispatcher dispatcher = new MessageDispatcher();
        final CountDownLatch loggedIn = new CountDownLatch(1);
        HySignalClient.getInstance().addPushListener(new NSLongLinkApi.PushListener() {
            @Override
            public void onLinkStateChange(int state) {
                // Only the logged-in state releases the latch, and every other link state is
                // ignored.
                if (state == NSLongLinkApi.LINK_STATE_LOGGED_IN) {
                    loggedIn.countDown();
                }
            }

            @Override
            public void onPush(NSLongLinkApi.HySignalMessage message) {
                // Each push goes to the dispatcher unchanged, on whatever thread the client calls
                // onPush.
                dispatcher.dispatchMessage(message);
            }
        });
        // The long-link user is identified by Bob's UDB id, not his domi id.
        NSUserInfoApi.NSUserInfo bobInfo = new NSUserInfoApi.NSUserInfo.Builder().setUid(bob.lUDBId).build();
        HySignalClient.getInstance().start(new HalConfigWrapper.Builder(RuntimeEnvironment.getApplication())
                .setUserInfo(bobInfo).build(), false);
        HySignalClient.getInstance().updateUserInfo(bobInfo);
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds, and it
        // stops as soon as the login latch reaches zero.
        for (int i = 0; i < 200 && loggedIn.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("long link logged in", 0, loggedIn.getCount());

        Subscriber subscriber = new Subscriber();
        // Registered only after login, and removed in finally so a failed assertion does not leave
        // it on the shared event bus.
        EventBusManager.register(subscriber);
        try {
            SendGroupMsgVxReq req = new SendGroupMsgVxReq();
            req.tId = alice;
            req.lChannelId = channelId;
            req.lRoomId = roomId;
            req.sMsgContent = "hello Bob";
            req.sSerialNumber = "s-1";
            // Alice sends over the short link, and the message id in this answer is what the
            // pushed notice must carry.
            SendGroupMsgVxRsp sent = NS.get(ChatInterface.class).sendGroupMsg(req).blockingFirst();

            // Uses the same 10-second polling as the login wait, and ends once the subscriber's
            // latch reaches zero.
            for (int i = 0; i < 200 && subscriber.received.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(0, subscriber.received.getCount());
            // The notice must hold exactly one message, and its id, sender domi id, text and
            // nickname must match what Alice sent and registered with.
            assertEquals(1, subscriber.notice.vInfo.size());
            assertEquals(sent.lMsgID, subscriber.notice.vInfo.get(0).lMsgID);
            assertEquals(alice.lDomiId, subscriber.notice.vInfo.get(0).lMsgFromUid);
            assertEquals("hello Bob", subscriber.notice.vInfo.get(0).sMsgContent);
            assertEquals("Alice", subscriber.notice.vInfo.get(0).sSenderNick);
        } finally {
            EventBusManager.unregister(subscriber);
        }
    }
}
