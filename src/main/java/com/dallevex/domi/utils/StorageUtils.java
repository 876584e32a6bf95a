package com.dallevex.domi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Locations for files the app can rebuild (downloaded emoji, unpacked game resources).
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The folder uniqueName inside the app's cache: on external storage when it is mounted and
     * writable, else in internal storage. The folder is not created here.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }
}
