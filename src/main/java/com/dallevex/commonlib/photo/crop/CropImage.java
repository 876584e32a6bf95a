package com.dallevex.commonlib.photo.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts a crop screen and reads its result.
 * <p>
 * The caller builds the request with {@link #activity(Uri)} and starts the screen class it names;
 * the result comes back to onActivityResult under {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE} and is
 * read with {@link #getActivityResult(Intent)}.
 * <p>
 * The crop screen shows a {@link CropImageView}: it calls {@link #applyOptions(Intent, CropImageView)}
 * with its intent, and {@link #finishWithCroppedImage(Activity, CropImageView)} when the user
 * confirms. The cropped image is saved as a file in the app's cache directory and its file Uri is
 * returned with RESULT_OK; a failed crop returns {@link #CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE}.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private static final String OPTION_CROP_SHAPE = "cropShape";
    private static final String OPTION_GUIDELINES = "guidelines";
    private static final String OPTION_AUTO_ZOOM = "autoZoomEnabled";
    private static final String OPTION_FIX_ASPECT_RATIO = "fixAspectRatio";
    private static final String OPTION_ASPECT_RATIO_X = "aspectRatioX";
    private static final String OPTION_ASPECT_RATIO_Y = "aspectRatioY";
    private static final String OPTION_REQUESTED_WIDTH = "requestedWidth";
    private static final String OPTION_REQUESTED_HEIGHT = "requestedHeight";
    private static final String OPTION_MENU_CROP_ICON = "cropMenuCropButtonIcon";

    private CropImage() {
    }

    /**
     * A request to crop the image at the Uri.
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result carried by the crop screen's answer, or null when the intent holds none.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    /**
     * For the crop screen: sets up the view from the request in the intent and starts loading
     * the source image.
     */
    public static void applyOptions(Intent intent, CropImageView view) {
        Bundle options = intent.getBundleExtra(CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        view.setCropShape(CropImageView.CropShape.valueOf(
                options.getString(OPTION_CROP_SHAPE, CropImageView.CropShape.RECTANGLE.name())));
        view.setGuidelines(CropImageView.Guidelines.valueOf(
                options.getString(OPTION_GUIDELINES, CropImageView.Guidelines.ON_TOUCH.name())));
        view.setAspectRatio(options.getInt(OPTION_ASPECT_RATIO_X, 1), options.getInt(OPTION_ASPECT_RATIO_Y, 1));
        view.setFixedAspectRatio(options.getBoolean(OPTION_FIX_ASPECT_RATIO, false));
        Uri source = intent.getParcelableExtra(CROP_IMAGE_EXTRA_SOURCE);
        if (source != null) {
            view.setImageUriAsync(source);
        }
    }

    /**
     * For the crop screen: the drawable for its crop menu button, or 0 for the default.
     */
    public static int getCropMenuCropButtonIcon(Intent intent) {
        Bundle options = intent.getBundleExtra(CROP_IMAGE_EXTRA_OPTIONS);
        return options == null ? 0 : options.getInt(OPTION_MENU_CROP_ICON, 0);
    }

    /**
     * For the crop screen: crops to the requested size, saves the image (JPEG, or PNG for the oval
     * shape to keep its transparency) in the cache directory, sets the result and finishes.
     */
    public static void finishWithCroppedImage(Activity activity, CropImageView view) {
        Intent request = activity.getIntent();
        Bundle options = request.getBundleExtra(CROP_IMAGE_EXTRA_OPTIONS);
        int reqWidth = options == null ? 0 : options.getInt(OPTION_REQUESTED_WIDTH, 0);
        int reqHeight = options == null ? 0 : options.getInt(OPTION_REQUESTED_HEIGHT, 0);
        Uri source = request.getParcelableExtra(CROP_IMAGE_EXTRA_SOURCE);
        Bitmap cropped = view.getCroppedImage(reqWidth, reqHeight);
        Uri output = cropped == null ? null : save(activity, cropped, view.getCropShape() == CropImageView.CropShape.OVAL);
        if (output == null) {
            activity.setResult(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        } else {
            Intent data = new Intent();
            data.putExtra(CROP_IMAGE_EXTRA_RESULT, new ActivityResult(source, output));
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    private static Uri save(Context context, Bitmap bitmap, boolean png) {
        File dir = new File(context.getCacheDir(), "crop");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "cropped_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return written ? Uri.fromFile(file) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Options of one crop request.
     */
    public static final class ActivityBuilder {

        private final Uri mSource;
        private final Bundle mOptions = new Bundle();

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mOptions.putString(OPTION_CROP_SHAPE, cropShape.name());
            return this;
        }

        /**
         * Carried to the crop screen; CropImageView always keeps the whole image in sight.
         */
        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            mOptions.putBoolean(OPTION_AUTO_ZOOM, autoZoomEnabled);
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mOptions.putString(OPTION_GUIDELINES, guidelines.name());
            return this;
        }

        /**
         * The cropped image is scaled down to fit inside this size.
         */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            mOptions.putInt(OPTION_REQUESTED_WIDTH, reqWidth);
            mOptions.putInt(OPTION_REQUESTED_HEIGHT, reqHeight);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            mOptions.putBoolean(OPTION_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        /**
         * Also fixes the aspect ratio, as a ratio is only useful when it is kept.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mOptions.putInt(OPTION_ASPECT_RATIO_X, aspectRatioX);
            mOptions.putInt(OPTION_ASPECT_RATIO_Y, aspectRatioY);
            mOptions.putBoolean(OPTION_FIX_ASPECT_RATIO, true);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonIcon(int drawableRes) {
            mOptions.putInt(OPTION_MENU_CROP_ICON, drawableRes);
            return this;
        }

        public Intent getIntent(Context context, Class<?> cls) {
            Intent intent = new Intent(context, cls);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, new Bundle(mOptions));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }

        /**
         * Starts the crop screen class for a result under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Activity activity, Class<?> cls) {
            activity.startActivityForResult(getIntent(activity, cls), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * What the crop screen hands back: the source Uri and the Uri of the cropped image file.
     */
    public static final class ActivityResult implements Parcelable {

        private final Uri mOriginalUri;
        private final Uri mUri;

        ActivityResult(Uri originalUri, Uri uri) {
            mOriginalUri = originalUri;
            mUri = uri;
        }

        private ActivityResult(Parcel in) {
            mOriginalUri = in.readParcelable(Uri.class.getClassLoader());
            mUri = in.readParcelable(Uri.class.getClassLoader());
        }

        /**
         * The file Uri of the cropped image.
         */
        public Uri getUri() {
            return mUri;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mOriginalUri, flags);
            dest.writeParcelable(mUri, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
