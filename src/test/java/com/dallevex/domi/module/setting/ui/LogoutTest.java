package com.dallevex.domi.module.setting.ui;

import android.app.Activity;
import android.app.Dialog;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.push.JumpManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Logout from SettingFragment, confirmed in its dialog, ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void confirmedLogoutSignsOutAndShowsTheLoginScreen() throws Exception {
        SmsSignIn.as("13800017031");
        JumpManager.gotoSetting(RuntimeEnvironment.getApplication());
        Activity settings = UiWait.openStarted();
        settings.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        UiWait.findText(confirm.getWindow().getDecorView(), "确定").performClick();

        Activity main = UiWait.openStarted();
        assertNotNull("logout goes through the main screen", main);
        assertFalse(UserManager.getInstance().isLogined());
        Activity login = UiWait.openStarted();
        assertNotNull("login screen started", login);
        assertTrue(login.getClass().getName(), login.getClass().getName().contains("Login"));
        assertTrue(main.isFinishing());
    }
}
