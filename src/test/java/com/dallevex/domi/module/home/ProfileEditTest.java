/*
 * Tests profile editing through the UI against TestBackend. After an SMS sign-in, the user's own
 * profile page opens the settings screen. editRow taps a settings row, fills the first EditText of
 * the newest dialog and confirms. The test then polls the account service for the saved nick and
 * intro, and checks the settings screen, UserManager's cached nick and a newly opened profile
 * page.
 */
package com.dallevex.domi.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.module.usercenter.ProfilePage;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.QueryAccountReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Profile editing: from the user's own profile page to AccountInfoSettingFragment, whose dialogs
 * send the change through ProfileEditPresenter; the profile page then reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Depth-first search returning the first EditText under the view, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row, types the text into the dialog it opens and confirms. */
    private static void editRow(Activity settings, int rowId, String text) {
        settings.findViewById(rowId).performClick();
        // The newest dialog is the one the row click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        findEditText(content).setText(text);
        // Confirms by tapping the view that carries the dialog's confirm text.
        UiWait.findText(content, "确定").performClick();
    }

    /**
     * Reads the account as the backend holds it, asked for by the signed-in user.
     */
    private static AccountInfo onServer(long domiId) {
        return NS.get(AccountInterface.class).queryAccountInfo(
                new QueryAccountReq(UserManager.getInstance().createRequestUserId(), domiId)).blockingFirst().tAccount;
    }

    @Test
    public void nickAndIntroEditedInSettingsShowOnTheProfilePage() throws Exception {
        AccountInfo me = SmsSignIn.as("13800017011");

        Activity profile = ProfilePage.open(me.lDomiId, me.sNick);
        View edit = profile.findViewById(R.id.btn_edit_profile);
        // Waits until the edit button is shown and laid out, since the page fills in after
        // loading.
        assertTrue("edit button shown", UiWait.until(() -> edit.isShown() && edit.getHeight() > 0));
        // On one's own profile the add-friend button must be hidden.
        assertFalse("no adding oneself", profile.findViewById(R.id.btn_add_friend).isShown());
        profile.findViewById(R.id.btn_edit_profile).performClick();
        // The edit click starts the settings activity, which UiWait.openStarted builds and
        // returns.
        Activity settings = UiWait.openStarted();

        editRow(settings, R.id.account_nick_layout, "Eve Edited");
        assertTrue("nick saved", UiWait.until(() -> "Eve Edited".equals(onServer(me.lDomiId).sNick)));
        View settingsRoot = settings.getWindow().getDecorView();
        // After the server saves the nick, the settings screen must show it too.
        assertTrue(UiWait.until(() -> UiWait.findText(settingsRoot, "Eve Edited") != null));
        editRow(settings, R.id.account_intro_layout, "likes quiet tests");
        assertTrue("intro saved", UiWait.until(() -> "likes quiet tests".equals(onServer(me.lDomiId).sIntro)));
        // UserManager's cached nick must also follow the edit, not only the server.
        assertTrue(UiWait.until(() -> "Eve Edited".equals(UserManager.getInstance().getLoginNick())));

        // A newly opened profile page must read the saved intro back.
        View page = ProfilePage.open(me.lDomiId, "Eve Edited").getWindow().getDecorView();
        assertTrue("profile shows the new intro", UiWait.until(() -> UiWait.findText(page, "likes quiet tests") != null));
    }
}
