/*
 * A photo picker screen: it queries the device's external image store through a loader, shows the
 * rows in a four-column grid, and hands the chosen image back to its caller. The image comes back
 * directly, after a square crop, or as a list when multi-selection is on. Callers launch it with
 * one of the static factories, and processIntent reads their extras before initViews builds the
 * adapter from them. The adapter calls back into onPhotoSelect, onPhotosSelect and onCameraSelect.
 * The camera path requests the camera permission, starts the camera once it is granted, and gets
 * the photo back in onActivityResult; each path that returns data ends in handleResult.
 */
package com.dallevex.domi.module.photo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.ark.util.FileUtils;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.photo.crop.CropImage;
import com.dallevex.commonlib.photo.crop.CropImageView;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.module.photo.adapter.PhotoSelectAdapter;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.domi.utils.TakingUserImageUtil;
import com.dallevex.domi.utils.UriUtils;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ActivityPermission
public class PhotoSelectActivity extends BaseUiActivity implements LoaderManager.LoaderCallbacks, PhotoSelectAdapter.Callback {

    /**
     * The values 17 to 20 are passed to setResult through handleResult in place of RESULT_OK, so a
     * caller tells crop, camera, single and multi picks apart by resultCode.
     */
    public static final int REQUEST_PHOTO = 16;
    //crop完成后回调
    public static final int RESULT_CROP = 17;
    //从手机相机拍照返回的结果
    public static final int RESULT_NO_CROP_FROM_CAMERA = 18;
    //从相册选择 返回的结果
    public static final int RESULT_NO_CROP_FROM_PHOTOLIB = 19;
    //多选返回结果
    public static final int RESULT_NO_CROP_FROM_PHOTOLIB_MULTI = 20;

    private static final String KEY_MULTI_CHOOSE = "multi_choose";
    private static final String KEY_NEED_CROP = "need_corp";
    private static final String KEY_CROP_OPTIONS = "crop_options";
    private static final String KEY_SHOW_TAKE_PHOTO = "show_takephoto";
    private static final String KEY_MAX_SELECT_NUM = "KEY_MAX_SELECT_NUM";
    private static final String KEY_MAX_SELECT_SIZE = "KEY_MAX_SELECT_SIZE";
    /**
     * These three public keys name extras in the Intent returned to the caller, not in the
     * launching Intent.
     */
    public static final String KEY_SELECT_URI_LIST = "KEY_SELECT_URI_LIST";
    public static final String KEY_SELECT_SIZE = "key_select_size";
    public static final String KEY_SELECT_MAX_SIDE = "key_select_max_side";

    /**
     * When this extra is absent or empty, every camera step falls back to
     * TakingUserImageUtil.CAMERA_TMP_FILE_PATH.
     */
    private static final String KEY_CAMERA_SAVE_PATH = "camera_save_path";

    /**
     * 不裁剪
     */
    public static Intent makeIntentNoCrop(Context context,boolean multiChoose) {
        // Sets no show-take-photo or limit extras, so processIntent reads false for showTakePhoto
        // and 0 for both limits.
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(KEY_MULTI_CHOOSE, multiChoose);
        intent.putExtra(KEY_NEED_CROP,false);
        return intent;
    }

    /**
     * Always multi-select. The two limits are read back by processIntent and passed into the
     * PhotoSelectAdapter constructor.
     */
    public static Intent makeIntentMultiNoCrop(Context context, int selectNum, int selectSize) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(KEY_MULTI_CHOOSE, true);
        intent.putExtra(KEY_NEED_CROP,false);
        intent.putExtra(KEY_MAX_SELECT_NUM, selectNum);
        intent.putExtra(KEY_MAX_SELECT_SIZE, selectSize);
        return intent;
    }

    /**
     * Single pick without cropping. The given path is used both when starting the camera in
     * granted and when reading the photo back in onActivityResult.
     */
    public static Intent makeIntentNoCrop(Context context,String cameraSavePath) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(KEY_MULTI_CHOOSE, false);
        intent.putExtra(KEY_NEED_CROP,false);
        intent.putExtra(KEY_CAMERA_SAVE_PATH,cameraSavePath);
        return intent;
    }

    public static Intent makeIntentWithCrop(Context context, boolean multiChoose) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(KEY_MULTI_CHOOSE, multiChoose);
        intent.putExtra(KEY_NEED_CROP,true);
        intent.putExtra(KEY_SHOW_TAKE_PHOTO, false);
        return intent;
    }

    private RecyclerView photoListView;
    private PhotoSelectAdapter adapter;
    private boolean multiChoose;
    private boolean needCrop;
    private boolean showTakePhoto;
    private int mMaxSelectNum;
    private int mMaxSelectSize;
    /**
     * processIntent overwrites this with getStringExtra, which gives null when the extra is
     * missing, so every check uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String mCameraSavePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without read access to external storage, a toast is shown and finish is called.
        if(!SystemUtils.checkPermissions(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
            ToastUtil.showShort("读写手机存储权限没有开启，请到系统设置开启权限");
            this.finish();
        }
        setTitle(R.string.all_photos);
        setDisplayGoBackView(true);
        setContentView(R.layout.activity_photo_select);
        // Must run before initViews, because the adapter is built from the fields it fills.
        processIntent();

        initViews();

        // Loader id 0 with no arguments; onCreateLoader ignores both, and the cursor arrives in
        // onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);

    }

    private void processIntent() {
        Intent intent = getIntent();
        multiChoose = intent.getBooleanExtra(KEY_MULTI_CHOOSE, false);
        needCrop = intent.getBooleanExtra(KEY_NEED_CROP, false);
        mCameraSavePath = intent.getStringExtra(KEY_CAMERA_SAVE_PATH);
        showTakePhoto = intent.getBooleanExtra(KEY_SHOW_TAKE_PHOTO, false);
        mMaxSelectNum = intent.getIntExtra(KEY_MAX_SELECT_NUM, 0);
        mMaxSelectSize = intent.getIntExtra(KEY_MAX_SELECT_SIZE, 0);
    }

    private void initViews() {
        photoListView = (RecyclerView) findView(R.id.photo_list);
        // Four spans, orientation 1 (vertical), not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4,1,false);
        photoListView.setLayoutManager(gridLayoutManager);
        adapter = new PhotoSelectAdapter(this, multiChoose, needCrop,mMaxSelectNum,mMaxSelectSize);
        adapter.setShowTakePhoto(showTakePhoto);
        adapter.setCallback(this);
        photoListView.setAdapter(adapter);

        // The confirm button exists only in multi-select mode and is added to the top bar's action
        // area.
        if(multiChoose){
            FrameLayout actionMore = getTopBar().getActionMore();
            actionMore.setVisibility(View.VISIBLE);
            TextView tvConfirm = new TextView(this);
            tvConfirm.setGravity(Gravity.CENTER);
            tvConfirm.setText(getString(R.string.confirm));
            tvConfirm.setTextColor(getResources().getColor(R.color.common_main_text_color));
            tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            actionMore.addView(tvConfirm, layoutParams);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping confirm with nothing selected does nothing; the screen stays open.
                    if(adapter != null && adapter.getSelectUrl().size() > 0){
                        onMultiPhotoSelect(adapter.getSelectUrl());
                    }
                }
            });
        }
    }

    private void onMultiPhotoSelect(ArrayList<String> selectUrl) {
        Intent intent = new Intent();
        // The list is the adapter's selected strings as they are, stored under
        // KEY_SELECT_URI_LIST.
        intent.putStringArrayListExtra(KEY_SELECT_URI_LIST,selectUrl);
        handleResult(intent,RESULT_NO_CROP_FROM_PHOTOLIB_MULTI);
        finish();
    }

    @Override
    public void onCameraSelect() {
        // The outcome reaches granted, onDenied, onNeverAsk or onShowRationale below through the
        // permission listener, which matches only this single camera permission.
        PermissionCompat.requestPermission(this, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void onPhotoSelect(String url, long size,int maxSide) {
        // A null or empty path is ignored and the screen stays open.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if(needCrop){
            // The crop screen's result is handled in onActivityResult under
            // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and returned as RESULT_CROP.
            gotoCrop(url);
        }else{
            Intent intent = new Intent();
            // The file path becomes a Uri via UriUtils. The size and longest side from the adapter
            // travel as extras, and handleResult closes the screen.
            intent.setData(UriUtils.getUri(CommonApplication.getContext(),new File(url)));
            intent.putExtra(KEY_SELECT_SIZE,size);
            intent.putExtra(KEY_SELECT_MAX_SIDE,maxSide);
            handleResult(intent,RESULT_NO_CROP_FROM_PHOTOLIB);
        }
    }
    //裁剪--start
    private void gotoCrop(String path) {
        // Square crop: a fixed 1:1 aspect ratio, a requested output of 400 by 400, and guidelines
        // off, shown in CropImageActivity.
        CropImage.activity(UriUtils.getUri(CommonApplication.getContext(),new File(path)))
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAutoZoomEnabled(true)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setRequestedSize(400, 400)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .setCropMenuCropButtonIcon(R.drawable.ic_launcher)
                .start(this,CropImageActivity.class);
    }
    //裁剪——end

    @Override
    public void onPhotosSelect(List<String> url) {
        // The list is not used; the call only redraws the grid so selection marks update.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, and the picker stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 裁剪页返回
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                handleResult(data,RESULT_CROP);
                break;
            // 拍照返回，进入裁剪
            case TakingUserImageUtil.SELECT_PICTURE_FROM_CAMERA:
                // Crops only when TakingUserImageUtil's camera flag is set and the photo exists at
                // the save path, or at the temp path when none was given. The flag is then
                // cleared.
                if (TakingUserImageUtil.isCamera(this) && FileUtils.isFileExisted(TextUtils.isEmpty(mCameraSavePath)?
                        TakingUserImageUtil.CAMERA_TMP_FILE_PATH:mCameraSavePath)) {
                    gotoCrop(TextUtils.isEmpty(mCameraSavePath)?
                            TakingUserImageUtil.CAMERA_TMP_FILE_PATH:mCameraSavePath);
                    TakingUserImageUtil.setIsCamera(this, false);
                }
                break;
            // 拍照返回，不裁剪直接返回
            case TakingUserImageUtil.SELECT_PICTURE_FROM_CAMERA_NO_CORP:
                Intent intent = new Intent();
                // Unlike the crop case, the file's existence is not checked before its Uri is
                // returned.
                intent.setData(UriUtils.getUri(CommonApplication.getContext(),new File(TextUtils.isEmpty(mCameraSavePath)?
                        TakingUserImageUtil.CAMERA_TMP_FILE_PATH:mCameraSavePath)));
                handleResult(intent,RESULT_NO_CROP_FROM_CAMERA);
            default:
                break;
        }
    }

    /**
     * Sets the result code and data, which may be null, then closes the screen.
     */
    public void handleResult(@Nullable Intent data,int resultCode) {
        setResult(resultCode,data);
        finish();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Queries all external images with the selection below, newest modified first.
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return new CursorLoader(this, queryUri, imageProjection, selection, selectionArgs, SORT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        if (data != null && data instanceof Cursor) {
            Cursor cursor = (Cursor) data;
            parseCursor(cursor);
        }
    }

    private void parseCursor(final Cursor cursor) {
        // moveToNext walks every row from the cursor's current position, and each column index is
        // looked up per row.
        if (cursor != null && !cursor.isClosed()) {
            List<PhotoSelectAdapter.PhotoItem> arrays = new ArrayList<>();
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                PhotoSelectAdapter.PhotoItem photoItem = new PhotoSelectAdapter.PhotoItem();
                photoItem.uri = url;
                photoItem.size = size;
                photoItem.width = width;
                photoItem.height = height;
                arrays.add(photoItem);
            }
            // When no rows match, setDatas is not called, so the grid keeps whatever it showed
            // before.
            if (null != adapter && !arrays.isEmpty()) {
                adapter.setDatas(arrays);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @OnGranted(Manifest.permission.CAMERA)
    void granted() {
        ToastUtil.showShort("granted");
        // The save path decides which takePicFromCamera overload runs. If no activity can take the
        // camera intent, ActivityNotFoundException is caught and a toast is shown instead.
        try {
            if(TextUtils.isEmpty(mCameraSavePath)){
                TakingUserImageUtil.takePicFromCamera(this, needCrop);
            }else {
                TakingUserImageUtil.takePicFromCamera(this, needCrop, false, mCameraSavePath);
            }
        }catch (ActivityNotFoundException e){
            ToastUtil.showShort("相机启动失败，稍后重试，或检测SD卡是否可用");
        }
    }

    /**
     * Shows a toast only; nothing else changes.
     */
    @OnDenied(Manifest.permission.CAMERA)
    void onDenied() {
        ToastUtil.showShort("onDenied");
    }

    @OnNeverAsk(Manifest.permission.CAMERA)
    void onNeverAsk() {
        ToastUtil.showShort("onNeverAsk");
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationale() {
        ToastUtil.showShort("onShowRationale");
    }

    private static final String[] imageProjection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    /**
     * Keeps only JPEG or PNG images at least 200 pixels on each side; for example, a 1080 by 150
     * PNG is left out because its height is under 200.
     */
    private static final String selection = "(" + MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?)"
            +" AND "+MediaStore.Images.Media.WIDTH +" >= 200"+
            " AND "+MediaStore.Images.Media.HEIGHT +" >= 200";

    private static final String[] selectionArgs = {"image/jpeg", "image/png"};

    /**
     * Most recently modified images come first.
     */
    private static final String SORT_ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
}
