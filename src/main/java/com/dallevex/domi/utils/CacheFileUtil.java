/*
 * Locates the app's internal cache directory and, when available, its external one, then measures
 * or deletes their contents recursively. getAllCacheFileInfo sums file counts and byte sizes
 * through getCacheFile, and clearAllCachFile walks the same list through deleteFile. Without a
 * context from CommonApplication the list is empty, so the totals are zero and clearing does
 * nothing.
 */
package com.dallevex.domi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.commonlib.base.CommonApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 获取缓存工具类
 *
 */

public class CacheFileUtil {
    public static List<String> getAllCacheFilePath() {
        List<String> list = new ArrayList<>();
        Context context = CommonApplication.getContext();
        if (context == null) return list;
        //内部缓存
        list.add(context.getCacheDir().getPath());
        //外部缓存
        if (context.getExternalCacheDir() != null) {
            // getExternalCacheDir returns null when shared storage is unavailable, and then only
            // the internal cache is used.
            list.add(context.getExternalCacheDir().getPath());
        }
        return list;
    }

    /**
     * results[0] is the file count and results[1] the total bytes. For example, 3 internal files
     * of 1200 bytes and 2 external files of 800 bytes give {5, 2000}.
     */
    public static long[] getAllCacheFileInfo() {
        List<String> files = getAllCacheFilePath();
        long[] results = new long[2];
        long[] tempResults = null;
        for (String path : files) {
            tempResults = getCacheFileInfo(path);
            results[0] += tempResults[0];
            results[1] += tempResults[1];
        }
        return results;
    }

    /**
     * Returns true whatever happens, because the results of File.delete are never checked.
     */
    public static boolean clearAllCachFile() {
        List<String> files = getAllCacheFilePath();
        for (String path : files) {
            clearCacheFile(path);
        }
        return true;
    }

    /**
     * @param path file path
     * @return
     */
    public static boolean clearCacheFile(String path) {
        if (TextUtils.isEmpty(path)) return true;
        // The directory at path is removed too, not only its contents.
        deleteFile(new File(path));
        return true;
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. A null from listFiles, as for an unreadable directory, is treated as an
     * empty one.
     */
    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) files = new File[0];
            for (File sonFile : files) {
                deleteFile(sonFile);
            }
            //如果是目录的话，这个目录都清空完毕了，接下来要删除的就是空目录了。
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * @param path file path
     * @return long[0]:file count;long[1]:file total size;
     */
    public static long[] getCacheFileInfo(String path) {
        if (TextUtils.isEmpty(path)) return new long[2];
        return getCacheFile(new File(path));
    }

    /**
     * Only existing non-directory files count; a directory contributes just its children's totals,
     * and a missing path gives {0, 0}.
     */
    private static long[] getCacheFile(File file) {
        long[] results = new long[2];
        long[] tempResult = null;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) files = new File[0];
            for (File sonFile : files) {
                tempResult = getCacheFile(sonFile);
                results[0] += tempResult[0];
                results[1] += tempResult[1];
            }
        } else if (file.exists()) {
            results[0] = 1;
            results[1] = file.length();
        }
        return results;
    }
}
