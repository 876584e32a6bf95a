package com.dallevex.domi.module.videocall.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.login.SmsLoginMethod;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.splash.SplashActivity;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChannelInterface;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.GetDomiRoomInfoReq;
import com.duowan.ark.ArkValue;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.hysignal.HySignalClient;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.UserId;
import com.huyaudbunify.core.UdbAccounts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the video room and video game tests: the app's start, signing in, bounded
 * waits, following the activities the app starts, and the user's answer to a permission request.
 */
public final class VideoRoomSupport {

    private VideoRoomSupport() {
    }

    /** The microphone is granted and the camera not yet, then the app starts. */
    public static void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera is granted only by answering a screen's request (answerPermissionRequest).
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The app's start: SplashActivity marks the process as started normally and the app is in
        // the foreground.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** Signs in through the SMS login method with the code the sign-in stand-in issued. */
    public static void signIn(String phone) throws Exception {
        String code = UdbAccounts.get().issueSmsCode(UdbAccounts.phoneKey(phone), "login");
        boolean[] linked = new boolean[1];
        HySignalClient.getInstance().addPushListener(new NSLongLinkApi.PushListener() {
            @Override
            public void onLinkStateChange(int state) {
                linked[0] |= state == NSLongLinkApi.LINK_STATE_LOGGED_IN;
            }

            @Override
            public void onPush(NSLongLinkApi.HySignalMessage message) {
            }
        });
        new SmsLoginMethod(RuntimeEnvironment.getApplication(), phone, code).login();
        waitFor(() -> UserManager.getInstance().isLogined() && linked[0]);
    }

    /** Another user, who uses the backend directly. */
    public static UserId register(long udbId, String nick) {
        UserId id = new UserId();
        id.lUDBId = udbId;
        AccountInfo info = new AccountInfo();
        info.sNick = nick;
        id.lDomiId = NS.get(AccountInterface.class).registerOrLogin(new RegisterOrLoginReq(id, info))
                .blockingFirst().tAccount.lDomiId;
        return id;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.call());
    }

    /** Waits for the app to start an activity of the type, and brings it up. */
    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The user refuses what the screen asked for (the camera) in the system's permission dialog. */
    public static void refusePermissionRequest(Activity activity) {
        answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
    }

    /** The user answers what the screen asked for in the system's permission dialog. */
    public static void answerPermissionRequest(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivered the way the system answers, which also ends the activity's pending request.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    /** What the user needs is shown with a height, inside its window. */
    public static void assertLaidOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.check(view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()), view);
    }

    /** How many of a room manager's listeners belong to an instance of the given screen. */
    public static int screenListeners(Object manager, Class<? extends Activity> screen) {
        int screens = 0;
        for (Object listener : ReflectionHelpers.<java.util.List<?>>getField(manager, "mListeners")) {
            if (listener.getClass().getEnclosingClass() == screen) {
                screens++;
            }
        }
        return screens;
    }

    public static DomiRoomInfo serverRoom(long roomId) {
        return NS.get(ChannelInterface.class).getDomiRoomInfo(new GetDomiRoomInfoReq(
                UserManager.getInstance().createRequestUserId(), roomId)).blockingFirst().tRoom;
    }

    public static VideoCallActivity createRoom(String name) throws Exception {
        return createRoom(name, PackageManager.PERMISSION_DENIED);
    }

    /**
     * Creates a video call, answering the screen's request for the camera with cameraAnswer.
     * Granted, the first entry shows the camera's preview with the beauty sheet; Skip goes on.
     */
    public static VideoCallActivity createRoom(String name, int cameraAnswer) throws Exception {
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        manager.createVideoRoom(RuntimeEnvironment.getApplication(), 0, 1L, "", 1, name, null);
        VideoCallActivity activity = follow(VideoCallActivity.class);
        answerPermissionRequest(activity, cameraAnswer);
        if (cameraAnswer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.btn_skip) != null) {
                    dialog.findViewById(R.id.btn_skip).performClick();
                }
            }
        }
        waitFor(() -> manager.isInVideoRoom());
        return activity;
    }
}
