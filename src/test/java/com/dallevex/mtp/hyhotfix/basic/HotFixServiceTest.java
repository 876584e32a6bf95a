/*
 * Runs the hotfix service by hand after launch, against the backend shared through TestBackend,
 * and checks what it fetches and sends. The first test offers random bytes through the backend
 * store and picks the hotfix intent out of the services the application started. It then drives
 * the service and polls the main looper and the installer's log until the saved file's path
 * appears. Finally it compares the file, named by the patch's MD5, and the stored rule id. The
 * second test sets the SDK's hotfixVersionCode, calls HotFixService.start and reads the value back
 * from the service instance.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dallevex.domi.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hotfix check the app starts at launch: a patch the backend offers is downloaded, checked
 * against its MD5 and handed to the patch installer (Tinker).
 */
@RunWith(RobolectricTestRunner.class)
public class HotFixServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
    }

    @Test
    public void offeredPatchIsDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fixed seed 11 makes the patch the same 65539 bytes on every run.
        byte[] patch = new byte[64 * 1024 + 3];
        new Random(11).nextBytes(patch);
        int ruleId = TestBackend.get().getStore().offerHotfix(patch);
        // %032x gives lower-case hex padded to 32 digits, so a digest with leading zero bits still
        // gives the full name the downloaded file is looked up by.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(patch)));

        // The app's start-up asked for the hotfix service; run it as the system would.
        Intent start = shadowOf(app).getNextStartedService();
        // Started intents come off the queue one at a time, and those for other services are
        // skipped until the hotfix one turns up or the queue returns null.
        while (start != null && !HotFixService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull("hotfix service not started at launch", start);
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(HotFixService.class, start).create().startCommand(0, 1);

        File file = new File(HotFixManager.downloadPath(app), md5);
        // The handover counts as done once a log line under tag TinkerInstaller contains the
        // file's absolute path followed by this text.
        String installed = file.getAbsolutePath() + " (exists=true)";
        boolean handedOver = false;
        // Polls at most 250 rounds 20 ms apart, about 5 seconds, and runs the main looper's queued
        // tasks each round.
        for (int i = 0; i < 250 && !handedOver; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TinkerInstaller");
            for (ShadowLog.LogItem item : logs) {
                // The |= keeps the flag set once any line has matched, and every round rescans the
                // whole list.
                handedOver |= item.msg.contains(installed);
            }
        }
        assertTrue("patch not handed to the installer", handedOver);
        assertArrayEquals(patch, Files.readAllBytes(file.toPath()));
        assertEquals(ruleId, HotFixManager.readCurRuleId(app));
    }

    @Test
    public void startSendsTheConfiguredHotfixVersion() {
        Application app = RuntimeEnvironment.getApplication();
        HotFixSdk.getInstance().hotfixVersionCode = "7";
        HotFixService.start(app, null);

        Intent start = null;
        // This loop drains the whole queue and keeps the last hotfix intent, so the one this call
        // queued wins over any earlier start.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            start = HotFixService.class.getName().equals(next.getComponent().getClassName()) ? next : start;
        }
        HotFixService service = Robolectric.buildService(HotFixService.class, start).create().startCommand(0, 1).get();
        // The version given to the SDK singleton must have reached the service's
        // mHotfixVersionCode field, which is read by reflection.
        assertEquals("7", ReflectionHelpers.getField(service, "mHotfixVersionCode"));
    }
}
