/*
 * Drives file selection for a web page: it takes the page's pending callback, offers camera
 * capture or a content picker, asks for runtime permissions when needed, and answers the callback
 * with a file Uri or null. Two entry points feed it, onWebViewOpenFileChooser holding a single-Uri
 * callback and onShowFileChooser a Uri-array callback. Pending callbacks, capture target files and
 * the last accept type live in one shared instance. The host must therefore forward its activity
 * results and permission results here, using shouldHandleResult to pick the request codes this
 * class owns.
 */
package com.dallevex.hybrid.webview.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.alert.WebAlertDialogParams;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.mtp.utils.MediaUtility;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileChooserManager {
    private static final String TAG = "FileChooserManager";

    /**
     * Request codes passed to startActivityForResult; onWebActivityResult branches on them and
     * shouldHandleResult reports them as owned.
     */
    private static final int REQUEST_CODE_IMAGE = 1;
    private static final int REQUEST_CODE_VIDEO = 2;
    private static final int REQUEST_CODE_FILE = 3;

    /**
     * Permission request codes; onRequestPermissionsResult uses them to tell which action to
     * resume after a grant.
     */
    private static final int RC_PERMISSION_CAMERA_FOR_PHOTO = 994;
    private static final int RC_PERMISSION_CAMERA_FOR_VIDEO = 170;
    private static final int RC_PERMISSION_READ_STORAGE = 497;

    /**
     * Names capture files by a yyyyMMdd_HHmmss timestamp, so names have one-second resolution.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    // 单文件回调
    private ValueCallback<Uri> mValueCallback = null;
    // 多文件回调
    private ValueCallback<Uri[]> mFilePathCallback = null;

    /**
     * Target files for camera output; onWebActivityResult delivers them only if the file exists by
     * the time the result arrives.
     */
    private File mPhotoFile = null;
    private File mVideoFile = null;

    /**
     * Remembered so that a storage permission grant can reopen the picker with the same MIME
     * filter.
     */
    private String mAcceptType = null;

    public static FileChooserManager instance() {
        return Holder.INSTANCE;
    }

    public void onWebViewOpenFileChooser(final Activity activity, ValueCallback<Uri> uploadMsg, final String acceptType, String capture) {
        mValueCallback = uploadMsg;
        final boolean isImage;
        final boolean isVideo;
        if (!TextUtils.isEmpty(capture)) {
            isImage = !TextUtils.isEmpty(acceptType) && acceptType.startsWith("image/");
            isVideo = !TextUtils.isEmpty(acceptType) && acceptType.startsWith("video/");
            View SelectDialogView = LayoutInflater.from(activity).inflate(R.layout.photo_chooser_hyweb, null);
            final Dialog alertDialog = createAlertDialog(activity, SelectDialogView);
            SelectDialogView.findViewById(R.id.shoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isImage) {
                        onTakePicture(activity);
                    } else if (isVideo) {
                        onTakeRecord(activity);
                    } else {
                        reset();
                    }

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

            SelectDialogView.findViewById(R.id.local_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before onChooseFile so a permission prompt started there can be
                    // resumed with this type.
                    mAcceptType = acceptType;
                    onChooseFile(activity, acceptType);

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

            // Without a configured dialog builder there is no way to choose, so the callback is
            // answered null right away.
            if (alertDialog != null) {
                alertDialog.show();
            } else {
                reset();
            }
        } else {
            mAcceptType = acceptType;
            onChooseFile(activity, acceptType);
        }
    }

    /**
     * Returns null when OAKWebSdk has no alert dialog builder. Cancelling the dialog answers the
     * pending callbacks with null.
     */
    private Dialog createAlertDialog(Context context, View view) {
        WebAlertDialogParams params = new WebAlertDialogParams.Builder()
                .customView(view)
                .onCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        reset();
                    }
                }).build();

        return OAKWebSdk.getAlertDialogBuilder() != null
                ? OAKWebSdk.getAlertDialogBuilder().buildDialog(context, params)
                : null;
    }

    /**
     * Same flow as onWebViewOpenFileChooser, but capture mode comes from isCaptureEnabled and only
     * the first accept type is used; in capture mode an empty type list answers null, while in
     * picker mode it opens the picker for any type.
     */
    public void onShowFileChooser(final Activity activity, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.d("VIPER", "");
        mFilePathCallback = valueCallback;

        if (fileChooserParams.isCaptureEnabled()) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();

            if (acceptTypes == null || acceptTypes.length <= 0) {
                reset();
                return;
            }

            final String acceptType = acceptTypes[0];
            final boolean isImage = !TextUtils.isEmpty(acceptType) && acceptType.startsWith("image/");
            final boolean isVideo = !TextUtils.isEmpty(acceptType) && acceptType.startsWith("video/");

            View SelectDialogView = LayoutInflater.from(activity).inflate(R.layout.photo_chooser_hyweb, null);
            final Dialog alertDialog = createAlertDialog(activity, SelectDialogView);
            SelectDialogView.findViewById(R.id.shoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isImage) {
                        onTakePicture(activity);
                    } else if (isVideo) {
                        onTakeRecord(activity);
                    } else {
                        reset();
                    }

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

            SelectDialogView.findViewById(R.id.local_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAcceptType = acceptType;
                    onChooseFile(activity, acceptType);

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

            if (alertDialog != null) {
                alertDialog.show();
            } else {
                reset();
            }
        } else {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes == null || acceptTypes.length <= 0) {
                mAcceptType = null;
                onChooseFile(activity, null);
                return;
            }

            mAcceptType = acceptTypes[0];
            onChooseFile(activity, acceptTypes[0]);
        }
    }

    /**
     * Answers each pending callback with null and drops it, ending the request as cancelled.
     */
    private void reset() {
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }

        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    private void onChooseFile(Activity activity, String mimeType) {
        //检查是否有读取sdcard权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_PERMISSION_READ_STORAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
            activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_FILE);
        }
    }

    /**
     * Needs an app that resolves the capture intent, else the callback is answered null. The photo
     * goes to the FileProvider content Uri given as EXTRA_OUTPUT; the absolute path is also sent
     * as extra_photo_path.
     */
    private void onTakePicture(Activity activity) {
        //检查是否请求摄像头权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, RC_PERMISSION_CAMERA_FOR_PHOTO);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    // createImageFile only builds a path and makes its folder; the file itself is
                    // not created here. The camera app writes to it through the content URI below.
                    mPhotoFile = createImageFile(activity);
                    intent.putExtra("extra_photo_path", mPhotoFile.getAbsolutePath());
                } catch (Exception e) {
                    WebLog.error(TAG, "can not create tmp file", e);
                }

                if (mPhotoFile != null) {
                    Uri imageUri = FileProvider.getUriForFile(activity, "com.duowan.kiwi.fileprovider", mPhotoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent = null;
                }

                if (intent != null) {
                    activity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
                }
            } else {
                reset();
            }
        }
    }

    /**
     * Same as onTakePicture for video, using extra_video_path and REQUEST_CODE_VIDEO.
     */
    private void onTakeRecord(Activity activity) {
        //检查是否请求摄像头权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, RC_PERMISSION_CAMERA_FOR_VIDEO);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    mVideoFile = createVideoFile(activity);
                    intent.putExtra("extra_video_path", mVideoFile.getAbsolutePath());
                } catch (Exception e) {
                    WebLog.error(TAG, "can not create tmp file", e);
                }

                if (mVideoFile != null) {
                    Uri videoUri = FileProvider.getUriForFile(activity, "com.duowan.kiwi.fileprovider", mVideoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                } else {
                    intent = null;
                }

                if (intent != null) {
                    activity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
                }
            } else {
                reset();
            }
        }
    }

    /**
     * Path is the external files dir plus /kiwi and a timestamped .jpg name; mkdirs makes the
     * folder if needed.
     */
    private File createImageFile(Context context) {
        File storageDir = new File(getExternalFileDir(context) + "/kiwi");
        storageDir.mkdirs();
        return new File(storageDir, String.format("%s.jpg", DATE_FORMAT.format(new Date())));
    }

    private File createVideoFile(Context context) {
        File storageDir = new File(getExternalFileDir(context) + "/kiwi");
        storageDir.mkdirs();
        return new File(storageDir, String.format("%s.mp4", DATE_FORMAT.format(new Date())));
    }

    /**
     * With no pending callback, the result is dropped. A picked file is turned into a path by
     * MediaUtility.getPath and handed over as a file Uri; captures are handed over only if the
     * target file exists. Both callback kinds are answered when both are pending.
     */
    public void onWebActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mValueCallback == null && mFilePathCallback == null) {
            WebLog.error(TAG, "[FileChooserManager]can not find mValueCallback");
            return;
        }

        // Any other outcome, such as a cancel, an unknown code or a missing file, leaves delivered
        // false so the callbacks get null. Example: RESULT_CANCELED for REQUEST_CODE_IMAGE skips
        // every branch and answers null.
        boolean delivered = false;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE) {
                // getData is the picked content Uri; an empty resolved path counts as not
                // delivered.
                if (data != null && data.getData() != null) {
                    String path = MediaUtility.getPath(activity, data.getData());
                    if (!TextUtils.isEmpty(path)) {
                        delivered = true;
                        Uri imageUri = Uri.fromFile(new File(path));
                        if (mValueCallback != null) {
                            mValueCallback.onReceiveValue(imageUri);
                        }

                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(new Uri[]{imageUri});
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_IMAGE) {
                // exists() is the proof the camera app wrote the photo; an OK result with no file
                // on disk is answered null.
                if (mPhotoFile != null && mPhotoFile.exists()) {
                    delivered = true;
                    if (mValueCallback != null) {
                        mValueCallback.onReceiveValue(Uri.fromFile(mPhotoFile));
                    }

                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(mPhotoFile)});
                    }
                }
            } else if (requestCode == REQUEST_CODE_VIDEO) {
                if (mVideoFile != null && mVideoFile.exists()) {
                    delivered = true;

                    if (mValueCallback != null) {
                        mValueCallback.onReceiveValue(Uri.fromFile(mVideoFile));
                    }

                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(mVideoFile)});
                    }
                }
            }
        }

        if (!delivered) {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
            }

            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
        }

        // Cleared in all cases so a later result cannot answer the same request twice.
        mValueCallback = null;
        mFilePathCallback = null;
    }

    /**
     * Lets the host route only request codes 1, 2 and 3 here.
     */
    public boolean shouldHandleResult(int requestCode) {
        return requestCode == REQUEST_CODE_FILE ||
                requestCode == REQUEST_CODE_IMAGE ||
                requestCode == REQUEST_CODE_VIDEO;
    }

    /**
     * Runs only on Android 6.0 or later and for this class's three permission codes. Only the
     * first permission and result are read: a camera grant resumes photo or video by request code,
     * a storage grant under the storage code reopens the picker with mAcceptType, and any other
     * outcome, including denial or empty arrays, answers null.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (requestCode == RC_PERMISSION_CAMERA_FOR_PHOTO ||
                        requestCode == RC_PERMISSION_CAMERA_FOR_VIDEO ||
                        requestCode == RC_PERMISSION_READ_STORAGE)) {
            if (permissions != null && permissions.length > 0 &&
                    grantResults != null && grantResults.length > 0) {
                if (Manifest.permission.CAMERA.equalsIgnoreCase(permissions[0])) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (requestCode == RC_PERMISSION_CAMERA_FOR_PHOTO) {
                            onTakePicture(activity);
                        } else {
                            onTakeRecord(activity);
                        }

                        return;
                    }
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0])) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == RC_PERMISSION_READ_STORAGE) {
                        onChooseFile(activity, mAcceptType);
                        return;
                    }
                }
            }

            reset();
        }
    }

    /**
     * App-specific external files directory, or the fixed /sdcard path when getExternalFilesDir
     * returns null, for example when external storage is unavailable.
     */
    private static String getExternalFileDir(@NonNull Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        return externalFilesDir == null
                ? "/sdcard"
                : externalFilesDir.getAbsolutePath();
    }

    /**
     * The instance is created when Holder is first loaded, and class initialization yields one
     * instance even under concurrent first calls.
     */
    static final class Holder {
        static final FileChooserManager INSTANCE = new FileChooserManager();
    }
}
