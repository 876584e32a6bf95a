package com.dallevex.domi.imagepicker.manager;

import com.dallevex.domi.imagepicker.data.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's current selection, shared by the grid and the preview screens. getSelectPaths()
 * is the live list: a preview that removes from it changes the selection. The original-size flag
 * is read by the senders after the picker has closed.
 */
public class SelectionManager {

    private static volatile SelectionManager sInstance;

    private final ArrayList<MediaFile> mSelectFiles = new ArrayList<>();
    private int mMaxCount = 1;
    private boolean mSingleType;
    private boolean mOrigin;

    public static SelectionManager getInstance() {
        if (sInstance == null) {
            synchronized (SelectionManager.class) {
                if (sInstance == null) {
                    sInstance = new SelectionManager();
                }
            }
        }
        return sInstance;
    }

    private SelectionManager() {
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public void setSingleType(boolean singleType) {
        mSingleType = singleType;
    }

    public boolean isOrigin() {
        return mOrigin;
    }

    public void setOrigin(boolean origin) {
        mOrigin = origin;
    }

    public List<MediaFile> getSelectPaths() {
        return mSelectFiles;
    }

    /**
     * Starts a new pick from the caller's earlier selection (may be null).
     */
    public void setSelectPaths(List<MediaFile> files) {
        mSelectFiles.clear();
        if (files != null) {
            mSelectFiles.addAll(files);
        }
    }

    public boolean isSelected(MediaFile file) {
        return mSelectFiles.contains(file);
    }

    /**
     * Whether file may join the selection: there is room, and with single type on it is of the
     * selected files' type. A video is always picked alone when single type is on.
     */
    public boolean canSelect(MediaFile file) {
        if (mSelectFiles.size() >= mMaxCount) {
            return false;
        }
        if (mSingleType && !mSelectFiles.isEmpty()) {
            MediaFile first = mSelectFiles.get(0);
            if (first.getMediaType() != file.getMediaType() || file.getMediaType() == MediaFile.TYPE_VIDEO) {
                return false;
            }
        }
        return true;
    }

    /**
     * Selects file, or unselects it when it is already selected. Returns false when it could not be
     * selected.
     */
    public boolean toggle(MediaFile file) {
        if (mSelectFiles.remove(file)) {
            return true;
        }
        if (!canSelect(file)) {
            return false;
        }
        mSelectFiles.add(file);
        return true;
    }
}
