/*
 * Launches gallery or camera activities to obtain a user image, and tags each request with a code
 * that tells the caller whether cropping should follow. Before each camera launch, the code
 * prepares a target file under DomiConstant.IMAGE_USER_FOLDER and passes its URI from UriUtils as
 * EXTRA_OUTPUT. It also sets a persisted flag through setIsCamera, so result handling can later
 * ask isCamera where the image came from. The Activity and Fragment overloads mirror each other,
 * and the caller's onActivityResult must match the request codes defined here.
 */
package com.dallevex.domi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.utils.FileUtil;
import com.dallevex.commonlib.utils.ToastUtil;

import java.io.File;

public class TakingUserImageUtil {

    // 拍照临时图片路径
    public static final String CAMERA_TMP_FILE_PATH = DomiConstant.IMAGE_USER_FOLDER + "user_image_tmp.jpg";
    /**
     * The preference file TEMP_CAMERA_SP and this key together store the flag that setIsCamera
     * writes and isCamera reads.
     */
    public static final String KEY_IS_CAMERA = "TakingUserImageUtil_is_camera";

    public static final String TEMP_CAMERA_SP = "TEMP_CAMERA_SP";

    // 用于从图片库选择图片的请求code ：裁剪
    public static final int SELECT_PICTURE_FROM_LIB = 11;
    // 用于从摄像头拍照请求图片的请求code ：裁剪
    public static final int SELECT_PICTURE_FROM_CAMERA = 12;
    // 用于裁剪图片请求的code
    public static final int CROP_IMAGE_RESULT = 13;

    // 用于从图片库选择图片的请求code ：不裁剪
    public static final int SELECT_PICTURE_FROM_LIB_NO_CORP = 14;
    // 用于从摄像头拍照请求图片的请求code ：不裁剪
    public static final int SELECT_PICTURE_FROM_CAMERA_NO_CORP = 15;

    public static String getCameraSavePath(){
        // Builds the name from the current millisecond time, so a time value of 1234 gives
        // IMAGE_USER_FOLDER + "1234.jpg"; two calls in the same millisecond return the same path.
        return DomiConstant.IMAGE_USER_FOLDER + System.currentTimeMillis() + ".jpg";
    }

    public static String getCameraSavePath(String fileName){
        return DomiConstant.IMAGE_USER_FOLDER + fileName;
    }

    public static void takePicFromLibrary(Activity fragmentActivity, boolean isCrop) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // 检查是否有处理图片的activity
        if (SystemUtils.isIntentAvailable(fragmentActivity, intent)) {
            // isCrop picks SELECT_PICTURE_FROM_LIB (11) or the no-crop code (14). If no app
            // handles ACTION_GET_CONTENT for images, nothing is launched and the caller gets no
            // result callback.
            fragmentActivity.startActivityForResult(intent, isCrop ? SELECT_PICTURE_FROM_LIB : SELECT_PICTURE_FROM_LIB_NO_CORP);
        }
    }

    public static void takePicFromLibrary(Fragment fragment, boolean isCrop) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // 检查是否有处理图片的activity
        if (SystemUtils.isIntentAvailable(fragment.getActivity(), intent)) {
            // Availability is checked against the fragment's host activity, but the result is
            // delivered to the fragment itself.
            fragment.startActivityForResult(intent, isCrop ? SELECT_PICTURE_FROM_LIB : SELECT_PICTURE_FROM_LIB_NO_CORP);
        }
    }

    public static void takePicFromCamera(Activity fragmentActivity, boolean isCrop) {
        // Defaults to the rear camera and the shared temporary path.
        takePicFromCamera(fragmentActivity, isCrop, false);
    }

    public static void takePicFromCamera(Fragment fragment, boolean isCrop) {
        takePicFromCamera(fragment, isCrop, false);
    }

    public static void takePicFromCamera(Activity fragmentActivity, boolean isCrop, boolean isFront) {
        takePicFromCamera(fragmentActivity, isCrop, isFront, null);
    }
    public static void takePicFromCamera(Activity fragmentActivity, boolean isCrop, boolean isFront, String path) {

        String cameraPath = CAMERA_TMP_FILE_PATH;
        // A null or empty path falls back to CAMERA_TMP_FILE_PATH, so captures taken without a
        // path overwrite the same file.
        if(!TextUtils.isEmpty(path)){
            cameraPath = path;
        }
        FileUtil.createFile(cameraPath, 1);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 构造新的拍照图片，并把URI设置到Intent内去
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(CommonApplication.getContext(), new File(cameraPath)));

        // This extra is not part of the MediaStore API, so camera apps may ignore it; the value 1
        // asks for the front camera and 0 for the rear.
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", isFront ? 1 : 0);
        // 检查是否有处理图片的activity
        if (takePictureIntent.resolveActivity(fragmentActivity.getPackageManager()) != null) {
            // The flag is set only when a camera activity resolves, just before launch; isCrop
            // picks request code 12 or 15.
            setIsCamera(fragmentActivity, true);
            // 启动activity等待返回后续工作
            fragmentActivity.startActivityForResult(takePictureIntent, isCrop ? SELECT_PICTURE_FROM_CAMERA : SELECT_PICTURE_FROM_CAMERA_NO_CORP);
        } else {
            ToastUtil.showShort("当前设备不支持该操作");
        }
    }

    public static void takePicFromCamera(Fragment fragment, boolean isCrop, boolean isFront) {
        // 构造文件并新建
        FileUtil.createFile(CAMERA_TMP_FILE_PATH, 1);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 构造新的拍照图片，并把URI设置到Intent内去
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(CommonApplication.getContext(), new File(CAMERA_TMP_FILE_PATH)));

        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", isFront ? 1 : 0);
        Context context = fragment.getContext();
        // 检查是否有处理图片的activity
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Uses the same flag and request codes as the Activity variant, but the result goes to
            // the fragment.
            setIsCamera(context, true);
            // 启动activity等待返回后续工作
            fragment.startActivityForResult(takePictureIntent,
                    isCrop ? SELECT_PICTURE_FROM_CAMERA : SELECT_PICTURE_FROM_CAMERA_NO_CORP);
        } else {
            ToastUtil.showShort("当前设备不支持该操作");
        }
    }

    public static void setIsCamera(Context context, boolean is){
        // The flag is stored through SharedPreferenceManager under TEMP_CAMERA_SP, and the context
        // argument is not passed on.
        SharedPreferenceManager.WriteBooleanPreferences(TEMP_CAMERA_SP, KEY_IS_CAMERA, is);
    }

    public static boolean isCamera(Context context){
        // Returns false when the flag has never been written.
        return SharedPreferenceManager.ReadBooleanPreferences(TEMP_CAMERA_SP, KEY_IS_CAMERA, false);
    }

}
