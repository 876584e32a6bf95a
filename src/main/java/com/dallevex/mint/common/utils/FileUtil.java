package com.dallevex.mint.common.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /** false for a null or empty path. */
    public static boolean isExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }
}
