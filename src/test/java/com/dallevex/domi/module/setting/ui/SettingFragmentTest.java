/*
 * Tests the settings screen's about row and upgrade row under Robolectric, driving real activities
 * from the intents the app starts. start takes the next started-activity intent from the shadow
 * application, checks its class, builds and sets up that activity and runs the main looper, so
 * each step must have started exactly the activity the next step expects. The about test calls the
 * Flutter page over its own engine channel and checks that the privacy-policy web page starts. The
 * upgrade test offers an update on the backend, follows the dialog into DownloadService and waits
 * for the installer's view intent.
 */
package com.dallevex.domi.module.setting.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dallevex.backend.BackendServer;
import com.dallevex.commonlib.base.AppStatusManager;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.module.browser.DimiBrowserActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.hybrid.flutter.FlutterConstants;
import com.dallevex.hybrid.flutter.engine.HYFlutterEngineManager;
import com.dallevex.hybrid.flutter.ui.HYFlutterFragment;
import com.dallevex.mtp.upgrade.DownloadService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's about and upgrade rows, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Both fields are set again in setUp before each test.
     */
    private Application mApp;
    private BackendServer mServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        // Kept so the upgrade test can offer an update through its store.
        mServer = TestBackend.get();
        mApp = RuntimeEnvironment.getApplication();
        // As SplashActivity does when the app starts; without it the screens relaunch the app.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }

    /**
     * Fails unless the next started activity has the given class. It builds the activity from that
     * same intent so the extras reach it, runs pending main-looper work, and checks the activity
     * did not finish as it started.
     */
    private <T extends Activity> T start(Class<T> type) {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    /**
     * Settings is hosted in FragContainerActivity, so that is the class start expects after
     * gotoSetting.
     */
    private Activity openSettings() {
        JumpManager.gotoSetting(mApp);
        return start(com.dallevex.domi.base.FragContainerActivity.class);
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times, 20 ms apart, about 5 s in all, letting other threads answer. It
     * returns quietly on timeout, so callers assert the visibility themselves.
     */
    private static void waitUntilShown(View view) throws InterruptedException {
        for (int i = 0; i < 250 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void aboutRowOpensTheFlutterPageWhosePolicyItemOpensTheWebPage() {
        openSettings().findViewById(R.id.about_setting).performClick();
        AboutActivityWithFlutter about = start(AboutActivityWithFlutter.class);
        // The fragment is found by the tag AboutActivityWithFlutter through the platform fragment
        // manager.
        HYFlutterFragment page = (HYFlutterFragment) about.getFragmentManager()
                .findFragmentByTag("AboutActivityWithFlutter");
        assertEquals("DemoApp", page.getPageName());
        // A non-null parent shows the page's view was attached to the activity's layout.
        assertNotNull(page.getView().getParent());

        // The Dart page's "privacy policy" item, sent over the page's engine channel.
        final List<Object> answers = new ArrayList<>();
        // The map carries module, method and arguments; argument 1 is the item that the assertions
        // below expect to open the policy page.
        Map<String, Object> call = new HashMap<>();
        call.put("module", "DomiNativeModule");
        call.put("method", "onAboutItemClicked");
        call.put("arguments", Arrays.asList(1));
        // The engine is looked up by the name in the page's own config, so the call reaches the
        // handlers registered for this page.
        new MethodChannel(HYFlutterEngineManager.singleton()
                .getFlutterEngine(about, page.getConfig().getEngineName()).getDartExecutor(), FlutterConstants.CHANNEL_NAME)
                .invokeMethod(FlutterConstants.INVOKE_NATIVE_MODULE, call, new MethodChannel.Result() {
                    public void success(Object result) { answers.add(result); }
                    public void error(String code, String message, Object details) { answers.add(code); }
                    public void notImplemented() { answers.add("notImplemented"); }
                });
        // Lets the reply be delivered before the answers are counted.
        idle();
        // Exactly one answer is expected; an error or notImplemented reply would also be added, as
        // its code or a marker string, and then fail the cast or comparison that follows.
        assertEquals(1, answers.size());
        assertEquals("Success", ((Map<?, ?>) answers.get(0)).get("data"));
        Intent web = shadowOf(mApp).getNextStartedActivity();
        assertEquals(DimiBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.privacyPolicyUrl.value, web.getStringExtra("url"));
    }

    @Test
    public void upgradeRowDownloadsTheOfferedUpdateAndOpensTheInstaller() throws Exception {
        // 200 × 1024 + 7 = 204807 bytes of random data; seed 7 gives the same bytes on every run.
        byte[] apk = new byte[200 * 1024 + 7];
        new Random(7).nextBytes(apk);
        mServer.getStore().offerUpdate("9.0.0", apk);
        Activity settings = openSettings();
        // The upgrade marker shows only after the update check answers, hence the wait before the
        // assertion.
        waitUntilShown(settings.findViewById(R.id.tv_upgrade));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_upgrade).getVisibility());

        settings.findViewById(R.id.rl_upgrade).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Matching the whole text shows the title holds the version just once, not repeated.
        assertNotNull("title names the version once", UiWait.findText(dialog.getWindow().getDecorView(), "New version 9.0.0"));
        // The first Button in the dialog's view tree is taken as the download action.
        findButton(dialog.getWindow().getDecorView()).performClick();

        Intent download = shadowOf(mApp).getNextStartedService();
        // Skips other services started meanwhile until it reaches DownloadService's intent, or
        // null when none is left.
        while (download != null && !DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(mApp).getNextStartedService();
        }
        assertNotNull("download service not started", download);
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        Intent install = null;
        // Up to 500 rounds of 20 ms, about 10 s, for the download to finish and start the
        // installer.
        for (int i = 0; i < 500 && install == null; i++) {
            idle();
            install = shadowOf(mApp).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("installer not started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK must come through the app's own upgrade FileProvider authority.
        assertEquals(mApp.getPackageName() + ".upgrade.fileProvider", install.getData().getAuthority());
    }

    /**
     * Depth-first, first child first; returns the first Button it meets, or null if there is none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
