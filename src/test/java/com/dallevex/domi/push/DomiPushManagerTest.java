/*
 * Delivers one JSON push through PushMgr and follows it to the screen a tap opens, using
 * Robolectric's shadows. The push must become exactly one notification, with the payload's title
 * as the notification title and its alert as the text. The notification's content intent must
 * target JumpTransferActivity. Building that activity from the saved intent then starts the next
 * screen, whose jump bundle must carry the system-notice action and source 1000. The backend is
 * reached before the class and before each test, and any signed-in user is logged out first.
 */
package com.dallevex.domi.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dallevex.domi.TestBackend;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.mtp.pushsvc.PushMgr;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push that the push service hands to the app (started by the app's own start-up) becomes a
 * notification, and tapping it opens the push's target.
 */
@RunWith(RobolectricTestRunner.class)
public class DomiPushManagerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        // UserManager is a singleton that can carry a login over from an earlier test, so each
        // test starts signed out.
        if (UserManager.getInstance().isLogined()) {
            UserManager.getInstance().logout();
        }
    }

    @Test
    public void pushShowsANotificationThatOpensItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The push goes in as id 42 and the UTF-8 bytes of the JSON. Its title and alert become
        // the notification text, and its action becomes the jump target.
        PushMgr.getInstace().deliverPush(42, ("{\"title\":\"Yotok\",\"alert\":\"You have a new system notice\","
                + "\"action\":\"yotok://yotok.dallevex.com/systemNotice?rso=push\"}").getBytes("UTF-8"));
        // The notification appears asynchronously, so the main looper is drained between 20 ms
        // sleeps for at most 250 rounds, about 5 s. On timeout the assertion below fails with size
        // 0.
        for (int i = 0; i < 250 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Yotok", shadowOf(shown).getContentTitle().toString());
        assertEquals("You have a new system notice", shadowOf(shown).getContentText().toString());

        // The tap: the notification's intent, then the jump screen it opens.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // getSavedIntent reads the intent wrapped in the PendingIntent, which is what a tap sends.
        assertEquals(JumpTransferActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(JumpTransferActivity.class, tap).setup();
        Intent target = shadowOf(app).getNextStartedActivity();
        assertNotNull(target);
        Bundle jump = target.getBundleExtra(JumpFilter.EXTRA_DATAS);
        // The yotok systemNotice link must map to the same action that getSysMsgBundle builds.
        // EXTRA_FROM must be 1000 for a jump opened from this push.
        assertEquals(JumpFilter.getSysMsgBundle().getString(JumpFilter.EXTRA_ACTOIN),
                jump.getString(JumpFilter.EXTRA_ACTOIN));
        assertEquals(1000, jump.getInt(JumpFilter.EXTRA_FROM));
    }
}
