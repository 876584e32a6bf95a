/*
 * Drives the settings screen under Robolectric to check two ways out of an account: confirming
 * logout, and confirming account deletion through two dialogs. Each test signs in through
 * SmsSignIn with its own phone number and opens settings through JumpManager.gotoSetting. It then
 * takes each started activity in turn from UiWait.openStarted, so the assertions depend on the
 * order in which activities start. The deletion test also uses FriendInterface over NS, blocking
 * on each reply, first to make a friendship and later to check that neither side lists a friend
 * and that the same number comes back with a new id.
 */
package com.dallevex.domi.module.setting.ui;

import android.app.Activity;
import android.app.Dialog;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.FriendInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.GetFriendListReq;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logout from SettingFragment, confirmed in its dialog, ends on the login screen; deleting the
 * account, confirmed twice, clears it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once per class here and again before each test; the tests rely only on it having
        // run, not on what it returns.
        TestBackend.get();
    }

    @Before
    public void pointAtServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void confirmedLogoutSignsOutAndShowsTheLoginScreen() throws Exception {
        // Each test uses a different number, so the account deleted in the other test is never
        // this one.
        SmsSignIn.as("13800017031");
        JumpManager.gotoSetting(RuntimeEnvironment.getApplication());
        Activity settings = UiWait.openStarted();
        settings.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The label must match the button text exactly; the search starts from the confirm
        // dialog's decor view.
        UiWait.findText(confirm.getWindow().getDecorView(), "确定").performClick();

        // The main screen is expected to start first and the login screen only after it, so taking
        // started activities in this order matches the assertions.
        Activity main = UiWait.openStarted();
        assertNotNull("logout goes through the main screen", main);
        assertFalse(UserManager.getInstance().isLogined());
        Activity login = UiWait.openStarted();
        assertNotNull("login screen started", login);
        assertTrue(login.getClass().getName(), login.getClass().getName().contains("Login"));
        // The main screen must finish after handing over, so it is not left under the login
        // screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void deletedAccountsPhoneSignsInAsANewUserWithoutFriends() throws Exception {
        AccountInfo deleted = SmsSignIn.as("13800017032");
        UserId fay = SmsSignIn.otherUser(917033, "Fay Friend");
        // Makes the two users friends on the server directly, blocking until it answers, so the
        // deletion has a friendship to remove.
        NS.get(FriendInterface.class).autoAddFriend(new AutoAddFriendReq(fay, deleted.lDomiId)).blockingFirst();
        // Exactly one friend here shows the setup worked, so the empty lists checked later come
        // from the deletion.
        assertEquals(1, friendsOf(UserManager.getInstance().createRequestUserId()).size());

        JumpManager.gotoSetting(RuntimeEnvironment.getApplication());
        Activity settings = UiWait.openStarted();
        settings.findViewById(R.id.logoff_rl).performClick();
        // Deletion asks twice: the second dialog is again found as the latest dialog, after the
        // first click.
        UiWait.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续").performClick();
        UiWait.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Once the server has deleted it, the app signs out through the main screen.
        assertTrue("deleted", UiWait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // Takes the started activity that the wait above only peeked at.
        UiWait.openStarted();
        assertFalse(UserManager.getInstance().isLogined());

        // Signing in again with the same number must give a different id, so the server no longer
        // knew the number.
        AccountInfo again = SmsSignIn.as("13800017032");
        assertNotEquals(deleted.lDomiId, again.lDomiId);
        assertTrue(friendsOf(UserManager.getInstance().createRequestUserId()).isEmpty());
        assertTrue(friendsOf(fay).isEmpty());
    }

    /**
     * Fetches the user's friend list from the server, blocks on the first reply and returns its
     * vFriends.
     */
    private static List<FriendInfo> friendsOf(UserId user) {
        return NS.get(FriendInterface.class).getFriendList(new GetFriendListReq(user)).blockingFirst().vFriends;
    }
}
