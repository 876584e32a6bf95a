/*
 * Checks how JumpTransferActivity handles a yotok groupim link to a channel that setUp creates on
 * the test backend as another user. When signed in, the activity finishes at once, and
 * ChannelActivity opens and shows the channel's name. When signed out, it starts SplashActivity
 * with the parsed target in the EXTRA_DATAS bundle. The test then signs in and starts MainActivity
 * with that bundle in place of the rest of the start chain, and expects ChannelActivity to be
 * started with the channel id.
 */
package com.dallevex.domi.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.ChannelActivity;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.splash.SplashActivity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A yotok://yotok.dallevex.com/ link opens its target, at once or after the start chain. */
@RunWith(RobolectricTestRunner.class)
public class JumpTransferActivityTest {

    /**
     * Shadow of the app. It grants permissions and reports the activities the app was asked to
     * start.
     */
    private ShadowApplication app;
    /**
     * Id of the channel created in each setUp. It goes into link() and is expected in every
     * started intent.
     */
    private long channelId;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Carol owns the channel, so the users who sign in later with other phone numbers open
        // another user's channel.
        UserId carol = SmsSignIn.otherUser(903000001L, "Carol Links");
        // blockingFirst waits for the first reply to the create call, so channelId is set before
        // the test body runs.
        channelId = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(carol, "Linked Club", "", "")).blockingFirst().tChannelInfo.lChannelId;
        // The sandbox keeps the app's singletons between tests: start signed out, as after logout.
        if (UserManager.getInstance().isLogined()) {
            UserManager.getInstance().logout();
        }
    }

    @Test
    public void channelLinkOpensTheChannelForASignedInUser() throws Exception {
        SmsSignIn.as("13800138021");
        Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Drops the start requests made by MainActivity, so the next started activity is the one
        // the link causes.
        app.clearNextStartedActivities();

        Activity transfer = Robolectric.buildActivity(JumpTransferActivity.class, link()).setup().get();
        // Once it has dispatched a signed-in link, the transfer screen finishes itself.
        assertTrue(transfer.isFinishing());
        Activity channel = UiWait.openStarted();
        assertTrue(channel instanceof ChannelActivity);
        // The name comes from the backend, so the text is polled until it shows or UiWait gives
        // up.
        assertTrue(UiWait.until(() -> UiWait.findText(channel.getWindow().getDecorView(), "Linked Club") != null));
    }

    @Test
    public void signedOutLinkGoesThroughTheStartAndOpensAfterSignIn() throws Exception {
        Robolectric.buildActivity(JumpTransferActivity.class, link()).setup();
        // Without a login the link is not opened directly; the first start request is the splash
        // screen.
        Intent start = app.getNextStartedActivity();
        assertNotNull(start);
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        Bundle target = start.getBundleExtra(JumpFilter.EXTRA_DATAS);
        // The link's channelId query parameter arrives in the bundle as a long under
        // KEY_CHANNEL_ID.
        assertEquals(channelId, target.getLong("KEY_CHANNEL_ID"));

        // After sign-in the start chain hands the bundle to the main screen, which opens the target.
        SmsSignIn.as("13800138022");
        // Clears whatever sign-in started, so getNextStartedActivity returns what MainActivity
        // itself starts.
        app.clearNextStartedActivities();
        // MainActivity receives the bundle under the same EXTRA_DATAS key the splash screen got.
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(JumpFilter.EXTRA_DATAS, target)).setup().visible();
        Intent next = app.getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        // ChannelActivity receives the channel id as the KEY_PARAM_1 extra.
        assertEquals(channelId, next.getLongExtra("KEY_PARAM_1", 0));
    }

    private Intent link() {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("yotok://yotok.dallevex.com/groupim?channelId=" + channelId + "&roomid=0"));
    }
}
