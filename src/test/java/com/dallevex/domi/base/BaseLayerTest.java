/*
 * Starts real app screens under Robolectric with native graphics and checks the shared base pieces
 * they rely on: login results posted on the event bus, modules started once by the app, permission
 * results routed to a screen's annotated handlers, and the app-wide image loader. Each test calls
 * TestBackend.get() first, then drives the screen or component directly and idles the main looper
 * wherever work is posted to it before asserting.
 */
package com.dallevex.domi.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.login.ui.LoginActivity;
import com.dallevex.domi.module.photo.PhotoSelectActivity;
import com.duowan.ark.Ark;
import com.duowan.ark.ArkValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base layer that every screen stands on, as the started app joins it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseLayerTest {

    @Before
    public void backend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void screenGetsLoginCallbackPostedThroughEventBus() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checking that the layout was inflated first means a finishing screen later shows that it
        // reacted to the event, not that it failed to start.
        assertTrue(activity.findViewById(R.id.et_mobile) instanceof EditText);

        EventBusManager.post(new LoginStateEvent(LoginStateEvent.LOGIN_SUCCESS, null));
        // The event's handling may be queued on the main looper; idling it runs that work so
        // isFinishing reflects the reaction to LOGIN_SUCCESS.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void modulesStartedByTheAppAreStartedOnce() {
        FriendsModule started = ArkValue.getModule(FriendsModule.class);
        assertNotNull(started);
        // Asking to start the module again must return the instance the app already started, not a
        // second one.
        assertSame(started, Ark.startModule(FriendsModule.class));
    }

    @Test
    public void permissionAnswerReachesTheAnnotatedMethod() throws Exception {
        // FileProvider keeps the roots of the first test's sandbox directories in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        PhotoSelectActivity activity = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};

        activity.onCameraSelect();
        activity.onRequestPermissionsResult(PermissionCompat.REQUEST_CODE, camera,
                new int[]{PackageManager.PERMISSION_DENIED});
        // With no rationale to show, a denial is treated as never-ask-again and reaches the
        // handler that shows the onNeverAsk toast.
        assertEquals("onNeverAsk", ShadowToast.getTextOfLatestToast());

        // Now the platform reports that a rationale should be shown, so the same denial counts as
        // a plain refusal.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
        activity.onRequestPermissionsResult(PermissionCompat.REQUEST_CODE, camera,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("onDenied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is held, selecting the camera reaches the granted handler at once,
        // with no result call needed.
        activity.onCameraSelect();
        assertTrue(ShadowToast.showedToast("granted"));
    }

    @Test
    public void imageLoaderLoadsLocalImageIntoView() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Gives the view an 8 by 8 size, matching the bitmap, before the load begins.
        view.layout(0, 0, 8, 8);
        ApplicationController.getImageLoader().loadImage("file://" + file.getAbsolutePath(), view, 0);

        // The load may finish on another thread, so each round sleeps 50 ms and then idles the
        // main looper for 50 ms to deliver the result; 100 rounds cap the sleeping at about five
        // seconds.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(String.valueOf(view.getDrawable()), view.getDrawable() instanceof BitmapDrawable);
        // Reading opaque red back from the first pixel shows the view holds the decoded file
        // rather than some other drawable.
        assertEquals(0xFFFF0000, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
