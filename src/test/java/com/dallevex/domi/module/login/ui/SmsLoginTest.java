/*
 * Tests SMS sign-in from LoginActivity under Robolectric against TestBackend. sendCode ticks the
 * policy box, types the phone and taps login, then builds the code page from the intent that
 * starts. The code is read from the log under the "UdbStandIn" tag and typed, either as issued or
 * with its first digit changed. awaitStart and idle make real time pass for network threads and
 * then drain the main looper by the same amount. setUp signs out first, because the sandbox keeps
 * the app's singletons between tests.
 */
package com.dallevex.domi.module.login.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.commonlib.base.AppStatusManager;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.widget.VerifyCodeView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS sign-in from the login screen: the code page, then a right or a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private ShadowApplication app;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // The sandbox keeps the app's singletons between tests: start signed out, as after logout.
        if (UserManager.getInstance().isLogined()) {
            UserManager.getInstance().logout();
        }
        // The code page may read SMS, so the permission is granted up front.
        app.grantPermissions(Manifest.permission.READ_SMS);
        // SplashActivity marks the process as started normally; without it a screen relaunches the app.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }

    @Test
    public void rightCodeSignsInANewUserAndOpensTheFirstRunProfile() {
        FragContainerActivity page = sendCode("13800138001");
        // The log key is the phone number with "86" in front of it.
        typeCode(page, issuedCode("8613800138001"));
        Intent next = awaitStart();
        assertNotNull("a right code leads on", next);
        // KEY_FRAG_CLASS names the fragment the container will show; a right code must lead to the
        // first-run profile.
        assertEquals(ProfileEditFragment.class.getName(), next.getStringExtra(FragContainerActivity.KEY_FRAG_CLASS));
        // The account the backend's registerOrLogin gave for this phone.
        assertTrue(UserManager.getInstance().getCurrentLoginUser().getSMobile().endsWith("13800138001"));
        // The first-run profile scrolls its Done button into a short window.
        FragContainerActivity profile = Robolectric.buildActivity(FragContainerActivity.class, next).setup().visible().get();
        View done = profile.findViewById(R.id.profile_btn_save);
        // Asks the scrolling parents to bring the whole button into view immediately.
        done.requestRectangleOnScreen(new Rect(0, 0, done.getWidth(), done.getHeight()), true);
        idle(100);
        int[] at = new int[2];
        done.getLocationInWindow(at);
        // The button's bottom edge must fit in the window; e.g. top at 1100 plus height 80 gives
        // 1180, which must not exceed the decor height.
        assertTrue(done.getHeight() > 0 && at[1] + done.getHeight() <= profile.getWindow().getDecorView().getHeight());
    }

    @Test
    public void wrongCodeStaysOnTheCodePageWithItsError() {
        FragContainerActivity page = sendCode("13800138002");
        String code = issuedCode("8613800138002");
        // Changes only the first digit so the code is always wrong: "123456" becomes "923456", and
        // "987654" becomes "087654".
        typeCode(page, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        TextView hint = page.findViewById(R.id.tv_sms_hint);
        // Polls for up to 100 rounds of 100 ms until the error hint becomes visible.
        for (int i = 0; i < 100 && hint.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(hint.getText().length() > 0);
        assertNull(app.getNextStartedActivity());
        assertFalse(page.isFinishing());
        // A wrong code must leave the user signed out and no new screen started.
        assertFalse(UserManager.getInstance().isLogined());
    }

    @Test
    public void noCodeIsAskedForWithoutThePolicyTickedOrForAMalformedNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        TextView hint = login.findViewById(R.id.tv_login_mobile_hint);
        mobile.setText("13800138003");
        login.findViewById(R.id.btn_login).performClick();
        // Without the policy ticked, tapping login only shows the policy toast.
        assertEquals(login.getString(R.string.login_policy_toast), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.checkbox_policy)).setChecked(true);
        // Dashes make the number malformed even with the policy ticked, so the hint shows the
        // invalid-number text.
        mobile.setText("138-0013-8003");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(login.getString(R.string.mobile_phone_invalid), hint.getText().toString());

        idle(300);
        // Nothing logged under that tag means no code was asked for in either case.
        assertTrue(ShadowLog.getLogsForTag("UdbStandIn").isEmpty());
        assertNull(app.getNextStartedActivity());
    }

    /** Types the phone on the login screen, asks for a code and opens the code page it leads to. */
    private FragContainerActivity sendCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((CheckBox) login.findViewById(R.id.checkbox_policy)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = awaitStart();
        assertNotNull("the code is sent", next);
        assertEquals(SmsVerifyFragment.class.getName(), next.getStringExtra(FragContainerActivity.KEY_FRAG_CLASS));
        return Robolectric.buildActivity(FragContainerActivity.class, next).setup().visible().get();
    }

    private static void typeCode(FragContainerActivity page, String code) {
        ((VerifyCodeView) page.findViewById(R.id.sms_input_view)).getEditText().setText(code);
    }

    /** The code the sign-in stand-in issued for the phone key, read from its log. */
    private static String issuedCode(String key) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UdbStandIn");
        // Scans from newest to oldest, so the latest code wins if several were issued for the same
        // key.
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.startsWith("SMS code for " + key + " ")) {
                // The code is the last space-separated token; e.g. "SMS code for 8613800138001
                // 482913" gives "482913".
                return msg.substring(msg.lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no code issued for " + key);
    }

    private Intent awaitStart() {
        Intent next = null;
        // Up to 100 rounds of 100 ms, about ten seconds; returns null if no activity was started
        // by then.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = app.getNextStartedActivity();
        }
        return next;
    }

    /** Lets real time pass for the network threads, then runs the main looper as far. */
    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Advancing the main looper's clock by the same amount also runs delayed posts due within
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
