/*
 * File helpers: an existence test, a recursive delete, a whole-file read and a storage-state
 * query. Each one turns null or empty paths and I/O failures into false, null or a fallback
 * instead of throwing.
 */
package com.dallevex.mtp.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** True when path names an existing file or folder. */
    public static boolean isFileExisted(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** Removes the folder (or file) at path with everything in it. */
    public static boolean removeDir(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return removeFile(new File(path));
    }

    private static boolean removeFile(File file) {
        if (!file.exists()) {
            return false;
        }
        // listFiles returns null on an I/O error; the entry itself is then deleted directly.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored. A folder that still holds a file cannot be
                // deleted, so removeDir returns false whenever anything was left behind.
                removeFile(child);
            }
        }
        return file.delete();
    }

    /** The whole file's bytes; null when it cannot be read. */
    public static byte[] fileToByteArray(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, at least 32 bytes, to avoid regrowth; the
            // loop still reads to end of stream, whatever the length said.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // already read or failed
                }
            }
        }
    }

    public static String getExternalStorageState() {
        try {
            return Environment.getExternalStorageState();
        } catch (RuntimeException e) {
            // If the system call throws, MEDIA_UNKNOWN is returned rather than the exception.
            return Environment.MEDIA_UNKNOWN;
        }
    }
}
