/*
 * Opens the feedback form as the app would from the login path, fills in a description and a
 * contact, submits, and checks both the screen and the backend. The screen must swap its form for
 * a thank-you view with a back button. One new file must appear under /feedback/ on the backend.
 * That file is fetched over HTTP as a zip, and its feedback.txt entry must hold the tag and the
 * written text in the expected layout. Sending and the screen update happen asynchronously, so the
 * test polls while idling the main looper.
 */
package com.dallevex.domi.module.setting.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dallevex.backend.BackendServer;
import com.dallevex.commonlib.base.AppStatusManager;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.push.JumpManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feedback screen sends what the user wrote, with the logs, to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    private BackendServer mServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.get();
        // As SplashActivity does when the app starts; without it the screens relaunch the app.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }

    /** Shown, with a height, and inside its window. */
    private static boolean onScreen(View v) {
        // getGlobalVisibleRect is false when no part is visible, and the bottom check rejects a
        // view pushed past its window, as a bottom of 2100 in a root 1920 high.
        Rect r = new Rect();
        return v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(r)
                && r.bottom <= v.getRootView().getHeight();
    }

    @Test
    public void feedbackReachesTheBackendAndTheScreenThanksTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JumpManager.gotoFeedbackFragment(app, FeedbackFragment.FROM.LOGIN);
        // JumpManager only records the start; the test builds FragContainerActivity from that
        // recorded intent itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(FragContainerActivity.class, intent).setup().visible().get();
        // Runs posted work so the fragment is laid out before onScreen measures its views.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("form shown", onScreen(screen.findViewById(R.id.et_feedback_desc))
                && onScreen(screen.findViewById(R.id.et_feedback_contact)) && onScreen(screen.findViewById(R.id.btn_feedback)));
        // The back button must stay hidden until a send has succeeded.
        assertFalse(screen.findViewById(R.id.btn_feedback_back).isShown());
        ((EditText) screen.findViewById(R.id.et_feedback_desc)).setText("The code never came");
        ((EditText) screen.findViewById(R.id.et_feedback_contact)).setText("me@example.com");
        // Files already under /feedback/ from earlier runs are noted so that only the new upload
        // is counted.
        List<String> earlier = mServer.filePaths("/feedback/");
        screen.findViewById(R.id.btn_feedback).performClick();

        View thanks = screen.findViewById(R.id.view_feedback_success);
        List<String> sent = mServer.filePaths("/feedback/");
        sent.removeAll(earlier);
        // Polls at most 250 times, 20 ms apart, about 5 seconds, until a new file exists and the
        // thanks view is visible; idling each round lets main-thread callbacks run.
        for (int i = 0; i < 250 && (sent.isEmpty() || thanks.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            sent = mServer.filePaths("/feedback/");
            sent.removeAll(earlier);
        }
        assertEquals(View.VISIBLE, thanks.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_feedback_content).getVisibility());
        // One more idle lets layout settle, so the back button has its height before onScreen
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("thanks and a way back shown", onScreen(screen.findViewById(R.id.btn_feedback_back)));
        assertFalse("form gone", screen.findViewById(R.id.btn_feedback).isShown());
        // One submit must give exactly one new upload.
        assertEquals(1, sent.size());

        String report = null;
        // The stored path is fetched from the backend host over HTTP and read as a zip.
        try (InputStream in = new URL("http://" + mServer.getHost() + sent.get(0)).openStream();
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if ("feedback.txt".equals(e.getName())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the current entry, so the loop copies only
                    // feedback.txt.
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                    report = out.toString("UTF-8");
                }
            }
        }
        // The whole report is the failure message, so a mismatch shows what was actually sent.
        assertTrue(report, report.contains("tag: 账号设置、登录"));
        assertTrue(report, report.contains("【问题描述】The code never came【联系方式】me@example.com"));
    }
}
