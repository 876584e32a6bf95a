/*
 * Checks that a photo taken through the picker's camera cell still comes back to the caller when
 * the picker activity is destroyed and recreated while the camera is in front. The test grants
 * storage and camera permissions, starts the splash screen and opens the picker with the camera
 * cell on, then taps that cell. It writes the photo where the capture intent asked, recreates the
 * picker and hands it the camera's result. The recreated picker must finish with a result that
 * names the file.
 */
package com.dallevex.domi.imagepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.imagepicker.ImagePicker;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.module.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker's camera cell. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The app's start, so the picker is not relaunched from the start screen.
        Robolectric.buildActivity(SplashActivity.class).create();
        // Drains every activity the splash screen queued, so none of them carries over into the
        // picker's part of the test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Turns on the camera cell, which the tap on grid child 0 below relies on being first.
        ImagePicker.getInstance().showCamera(true);
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class).setup().visible();
        // The grid sits under the top bar.
        RecyclerView grid = (RecyclerView) ((ViewGroup) controller.get().findViewById(R.id.top_bar_layout).getParent()).getChildAt(1);
        assertTrue(UiWait.until(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera app saves its photo while the picker is destroyed and made again.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Puts the file in the app's external Pictures directory under the name the output URI
        // ends in, which is the path the result is later checked against.
        File photo = new File(controller.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // After recreate, the controller holds a new activity instance, so the result goes to one
        // that never launched the camera itself.
        controller.pause().stop().recreate();
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);

        Intent result = shadowOf(controller.get()).getResultIntent();
        assertNotNull(result);
        List<MediaFile> items = (List<MediaFile>) result.getSerializableExtra(ImagePicker.EXTRA_SELECT_ITEMS);
        assertEquals(photo.getAbsolutePath(), items.get(0).getPath());
    }
}
