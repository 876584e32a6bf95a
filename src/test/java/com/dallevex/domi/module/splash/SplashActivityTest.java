/*
 * Starts SplashActivity under Robolectric in three cases: a new user who sees and accepts the
 * consent panel, a user whose consent is already stored, and a user with a stored sign-in but no
 * user in memory. Each test grants storage and phone-state permissions first. It then polls with
 * sleepAndIdle, which sleeps 100 ms and moves the main looper a second ahead each round, for up to
 * 50 rounds, until the next started activity appears. The first two cases must end on
 * LoginActivity, the last on MainActivity with the same id as before.
 */
package com.dallevex.domi.module.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain: consent dialog for a new user, then, on accepting it, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        // Called once per class and again before each test; only its having run matters here.
        TestBackend.get();
        // The sandbox keeps the app's singletons between tests: start signed out, as after logout.
        if (UserManager.getInstance().isLogined()) {
            UserManager.getInstance().logout();
        }
    }

    @Test
    public void newUserAcceptsConsentAndReachesSmsLogin() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted before the activity is built, so its checks find the permissions already held.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // visible() attaches the window, so clicks and visibility checks work as they would on
        // screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        View consent = splash.findViewById(R.id.privacy_policy_summary_rl);
        // The consent text waits for the backend's policy setting.
        for (int i = 0; i < 50 && consent.getVisibility() != View.VISIBLE; i++) {
            sleepAndIdle();
        }
        assertEquals(View.VISIBLE, consent.getVisibility());
        // Null here shows the start chain waits on the consent panel.
        assertNull("nothing starts before the consent is accepted", app.getNextStartedActivity());

        splash.findViewById(R.id.confirm_btn).performClick();
        // Checked right after the click with no looper run, so the panel hides at once.
        assertEquals(View.GONE, consent.getVisibility());
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            sleepAndIdle();
            next = app.getNextStartedActivity();
        }
        assertNotNull("accepting the consent leads on", next);
        // The carrier one-tap stand-in knows no number, so the SMS login screen follows.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen finishes itself as it hands over.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentGivenBeforeIsNotAskedAgain() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // What the consent's confirm button stored on an earlier start.
        SharedPreferenceManager.WriteBooleanPreferences("privacy_policya_summary", "privacy_policya_summary_showed", true);
        // With the flag stored, the panel stays hidden both at once and after the handover.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        assertEquals(View.GONE, splash.findViewById(R.id.privacy_policy_summary_rl).getVisibility());
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            sleepAndIdle();
            next = app.getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.privacy_policy_summary_rl).getVisibility());
    }

    @Test
    public void storedSignInIsRenewedOnTheNextStartAndLeadsToTheMainScreen() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Signs in through the backend to get a valid stored login record, and the id to compare
        // later.
        long domiId = SmsSignIn.as("13800138031").lDomiId;
        UdbLoginEntity stored = UserManager.getInstance().getLocalLoginData();
        // A new process finds the stored sign-in and the given consent but no user in memory.
        UserManager.getInstance().logout();
        // Order matters: logout comes first and the save after it, so the record outlives the
        // logout.
        UserManager.getInstance().saveUdbLoginInfo(stored);
        SharedPreferenceManager.WriteBooleanPreferences("privacy_policya_summary", "privacy_policya_summary_showed", true);
        // Drops the activities that the sign-in started, so the poll sees only what the splash
        // screen starts.
        app.clearNextStartedActivities();

        Robolectric.buildActivity(SplashActivity.class).setup().visible();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            sleepAndIdle();
            next = app.getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The same id shows the stored record was renewed into the same account, not a new one.
        assertEquals(domiId, UserManager.getInstance().getLoginDomiId());
    }

    /** Lets the network threads answer (100 ms), then runs the main looper a second on. */
    private static void sleepAndIdle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, so callers need no checked exception.
            throw new AssertionError(e);
        }
        idle(1);
    }

    private static void idle(int seconds) {
        // idleFor moves the looper's clock ahead by the given seconds and runs whatever falls due,
        // so delayed splash tasks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
