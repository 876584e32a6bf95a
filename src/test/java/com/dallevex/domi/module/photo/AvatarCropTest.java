/*
 * Walks the avatar flow screen by screen under Robolectric with native graphics, so bitmaps hold
 * real pixels. A PNG written to app storage is served by MediaStoreWithOnePhoto under the media
 * store authority, so the picker lists it. UiWait.openStarted opens each started screen, and the
 * results the system would pass back are handed on with receiveResult, first from crop to picker
 * and then from picker to settings. The backend's stored files and its account query confirm the
 * upload and the new avatar address, and the profile page's image is sampled to check that it
 * shows blue.
 */
package com.dallevex.domi.module.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.commonlib.photo.crop.CropImage;
import com.dallevex.commonlib.photo.crop.CropImageView;
import com.dallevex.backend.BackendServer;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.usercenter.ProfilePage;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.QueryAccountReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking an avatar: the account settings row opens PhotoSelectActivity (with crop), a photo from
 * the media store goes to CropImageActivity, the cropped square comes back as a file, the settings
 * screen puts it to the object store (the backend stand-in) through the Aliyun OSS SDK and sends
 * its address as the new avatar, and the profile page loads it from there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarCropTest {

    /** The device's media store, holding the one photo the test put on the device. */
    public static class MediaStoreWithOnePhoto extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets it before
         * registering, and every query reads it.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns this one row whatever the uri or selection; the row must have as
            // many values as the projection has columns, or MatrixCursor rejects it, and the 600
            // by 400 size matches the written bitmap.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, photo.getAbsolutePath(), photo.length(), 600, 400});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Depth-first search in child order, the root included, returning the first view of the given
     * type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colour at the middle of what the view shows, or 0 while it shows nothing. */
    private static int middleColour(ImageView view) {
        Drawable shown = view.getDrawable();
        // A width of 0 means not yet laid out; the 0 returned then fails the caller's blue check,
        // so the caller keeps waiting.
        if (shown == null || view.getWidth() == 0) {
            return 0;
        }
        // Draws the drawable scaled to the view's size on a fresh bitmap and samples its centre,
        // so a 400 by 400 view reads pixel (200, 200) of what is actually shown.
        Bitmap canvas = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, view.getWidth(), view.getHeight());
        shown.draw(new Canvas(canvas));
        return canvas.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static String avatarOnServer(long domiId) {
        // Reads the account's current avatar address from the account service, asking as the
        // signed-in user.
        return NS.get(AccountInterface.class).queryAccountInfo(
                new QueryAccountReq(UserManager.getInstance().createRequestUserId(), domiId)).blockingFirst().tAccount.sAvatar;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void avatarPickedCroppedAndUploadedShowsOnTheProfile() throws Exception {
        AccountInfo me = SmsSignIn.as("13800017041");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/beach.png");
        // mkdirs is false when the folder already exists, so the directory check keeps a rerun
        // from failing.
        assertTrue(photo.getParentFile().mkdirs() || photo.getParentFile().isDirectory());
        // A solid blue 600 by 400 picture, wider than tall, so a 400 by 400 result shows that the
        // crop took effect.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreWithOnePhoto.photo = photo;
        // Registered under MediaStore.AUTHORITY so the picker's media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreWithOnePhoto.class, MediaStore.AUTHORITY);

        JumpManager.gotoAccountInfoSetting(RuntimeEnvironment.getApplication());
        Activity settings = UiWait.openStarted();
        settings.findViewById(R.id.account_avatar_layout).performClick();
        // peek leaves the intent on the queue for openStarted; it is kept so the picker's result
        // can be routed back under it later.
        Intent pickRequest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity picker = UiWait.openStarted();
        assertNotNull("photo picker opened", picker);
        RecyclerView list = picker.findViewById(R.id.photo_list);
        // One child is the single photo's row.
        assertTrue("the photo is listed", UiWait.until(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();

        Intent cropRequest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity crop = UiWait.openStarted();
        assertTrue(crop instanceof CropImageActivity);
        CropImageView cropView = find(crop.getWindow().getDecorView(), CropImageView.class);
        // getCroppedImage gives null until the photo has loaded into the crop view, so it serves
        // as the ready signal.
        assertTrue("photo loaded for cropping", UiWait.until(() -> cropView.getCroppedImage(400, 400) != null));
        // The confirm button is the first child of the top bar's action area.
        View button = ((CropImageActivity) crop).getTopBar().getActionMore().getChildAt(0);
        button.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        // The result carries the cropped file's uri; only the header is decoded, through
        // inJustDecodeBounds, to check 400 by 400 without loading the pixels.
        File file = new File(CropImage.getActivityResult(cropped).getUri().getPath());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())), null, size);
        assertEquals(400, size.outWidth);
        assertEquals(400, size.outHeight);

        // Gives the picker the crop result as the system would, after which the picker must finish
        // with RESULT_CROP.
        shadowOf(picker).receiveResult(cropRequest, Activity.RESULT_OK, cropped);
        assertEquals(PhotoSelectActivity.RESULT_CROP, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // The picker's result reaches settings under the original pick request, which starts the
        // upload.
        shadowOf(settings).receiveResult(pickRequest, PhotoSelectActivity.RESULT_CROP, shadowOf(picker).getResultIntent());
        BackendServer server = TestBackend.get();
        // One file under /pic/ shows the upload, and its key must end the avatar address the
        // account service returns.
        assertTrue("cropped picture uploaded", UiWait.until(() -> server.filePaths("/pic/").size() == 1));
        String key = server.filePaths("/pic/").get(0);
        assertTrue("its address is the new avatar", UiWait.until(() -> avatarOnServer(me.lDomiId).endsWith(key)));
        assertTrue(avatarOnServer(me.lDomiId).startsWith("https://"));

        ImageView avatar = ProfilePage.open(me.lDomiId, me.sNick).findViewById(R.id.iv_avatar);
        // The picture was solid blue; the image loader's decoding leaves it blue, not exactly 0xFF.
        assertTrue("profile shows the uploaded picture", UiWait.until(() -> {
            // The 0xF0 and 0x10 bounds allow some decoding drift: a pixel with red 0x02 and blue
            // 0xFC passes.
            int shown = middleColour(avatar);
            return Color.blue(shown) > 0xF0 && Color.red(shown) < 0x10;
        }));
    }
}
