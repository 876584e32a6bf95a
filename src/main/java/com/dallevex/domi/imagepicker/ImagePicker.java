package com.dallevex.domi.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.domi.imagepicker.activity.ImagePickerActivity;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.imagepicker.manager.SelectionManager;

import java.util.ArrayList;

/**
 * Entry to the media picker. Callers chain the options and start it for a result; the chosen
 * files come back as an ArrayList of MediaFile under EXTRA_SELECT_ITEMS ("selectItems").
 */
public class ImagePicker {

    public static final String EXTRA_SELECT_ITEMS = "selectItems";

    private static volatile ImagePicker sInstance;

    private String mTitle;
    private boolean mShowCamera;
    private boolean mShowImage = true;
    private boolean mShowVideo = true;
    private boolean mSingleType;
    private int mMaxCount = 1;
    private ArrayList<MediaFile> mImageFiles;

    public static ImagePicker getInstance() {
        if (sInstance == null) {
            synchronized (ImagePicker.class) {
                if (sInstance == null) {
                    sInstance = new ImagePicker();
                }
            }
        }
        return sInstance;
    }

    private ImagePicker() {
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    /**
     * With single type on, pictures and a video can't be picked together.
     */
    public ImagePicker setSingleType(boolean singleType) {
        mSingleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    /**
     * The earlier selection, shown as already chosen. It applies to the next start only.
     */
    public ImagePicker setImageFiles(ArrayList<MediaFile> imageFiles) {
        mImageFiles = imageFiles;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public boolean isShowVideo() {
        return mShowVideo;
    }

    public void start(Activity activity, int requestCode) {
        SelectionManager manager = SelectionManager.getInstance();
        manager.setMaxCount(mMaxCount);
        manager.setSingleType(mSingleType);
        manager.setOrigin(false);
        manager.setSelectPaths(mImageFiles);
        mImageFiles = null;

        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
