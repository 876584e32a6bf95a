/*
 * Opens another user's profile, picks report from its popup menu and fills the report form, then
 * checks how many reports the backend's store holds against that user. One test picks a kind and a
 * reason and expects one stored report and the success view. The other leaves the reason out and
 * expects the hint, no report, and the form still showing. mServer is refreshed from
 * TestBackend.get before each test.
 */
package com.dallevex.domi.module.report;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.dallevex.backend.BackendServer;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.module.usercenter.ProfilePage;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a user from their profile page's menu through ReportFragment. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    /**
     * Set before each test; both tests read its store.
     */
    private BackendServer mServer;

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtServer() throws Exception {
        mServer = TestBackend.get();
    }

    /** Opens the other user's profile and picks "report" in its menu; gives back the report form. */
    private static Activity openReportFor(UserId other, String nick) throws Exception {
        Activity profile = ProfilePage.open(other.lDomiId, nick);
        View more = profile.findViewById(R.id.iv_top_more);
        more.performClick();
        // getLatestPopupWindow is the menu the click on the top-right button just showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first item reports (the second blacklists).
        menu.getContentView().findViewWithTag(0).performClick();
        // The report form opens as a started activity, which openStarted builds and returns.
        return UiWait.openStarted();
    }

    @Test
    public void reportWithKindAndReasonReachesTheServer() throws Exception {
        SmsSignIn.as("13800017051");
        UserId troll = SmsSignIn.otherUser(917052, "Troll");
        Activity form = openReportFor(troll, "Troll");
        View root = form.getWindow().getDecorView();
        // Waits until the reported user's nick shows anywhere in the form.
        assertTrue("form names the user", UiWait.until(() -> UiWait.findText(root, "Troll") != null));

        // One kind and one reason are picked before submitting.
        form.findViewById(R.id.rb_type_text).performClick();
        form.findViewById(R.id.rb_type_curse).performClick();
        form.findViewById(R.id.btn_report).performClick();

        assertTrue("server got the report", UiWait.until(() -> mServer.getStore().reportsAgainst(troll.lDomiId) == 1));
        assertTrue("success shown", UiWait.until(() -> form.findViewById(R.id.report_success).isShown()));
    }

    @Test
    public void reportWithoutAReasonAsksForOneAndSendsNothing() throws Exception {
        SmsSignIn.as("13800017053");
        UserId other = SmsSignIn.otherUser(917054, "Someone");
        Activity form = openReportFor(other, "Someone");
        form.findViewById(R.id.rb_type_text).performClick();
        form.findViewById(R.id.btn_report).performClick();

        assertTrue(form.findViewById(R.id.tv_report_detail_hint).isShown());
        // A condition that never holds makes until wait its full time, giving any stray request
        // time to arrive before the count is read as 0.
        UiWait.until(() -> false);
        assertEquals(0, mServer.getStore().reportsAgainst(other.lDomiId));
        assertTrue(form.findViewById(R.id.report_edit_area).isShown());
    }
}
