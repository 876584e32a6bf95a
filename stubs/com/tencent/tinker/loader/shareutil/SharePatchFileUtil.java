// Stand-in for Tinker's SharePatchFileUtil: patch directory names derived from a patch's MD5, and MD5 of files.
package com.tencent.tinker.loader.shareutil;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class SharePatchFileUtil {

    private static final String PATCH_DIRECTORY_NAME = "tinker";
    private static final String PATCH_PREFIX = "patch-";

    /** Where installed patches would live: tinker/ in the app's data directory. */
    public static File getPatchDirectory(Context context) {
        return new File(context.getApplicationInfo().dataDir, PATCH_DIRECTORY_NAME);
    }

    /** "patch-" plus the first 8 characters of the MD5; null when the argument is not an MD5. */
    public static String getPatchVersionDirectory(String version) {
        if (!checkIfMd5Valid(version)) {
            return null;
        }
        return PATCH_PREFIX + version.substring(0, 8);
    }

    /** The patch file kept inside its version directory; null when the argument is not an MD5. */
    public static String getPatchVersionFile(String version) {
        if (!checkIfMd5Valid(version)) {
            return null;
        }
        return getPatchVersionDirectory(version) + ".apk";
    }

    public static boolean checkIfMd5Valid(String md5) {
        return md5 != null && md5.matches("[0-9a-fA-F]{32}");
    }

    /** Lower-case hex MD5 of the file, or null when it cannot be read. */
    public static String getMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
