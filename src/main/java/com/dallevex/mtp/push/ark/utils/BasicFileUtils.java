package com.dallevex.mtp.push.ark.utils;

import java.io.File;

public class BasicFileUtils {

    public static boolean isFileExisted(String filePath) {
        return filePath != null && filePath.length() > 0 && new File(filePath).isFile();
    }

    /** The extension with its dot ("a/b.jpg" gives ".jpg"); "" when the file name has none. */
    public static String getFileExt(String filePath) {
        if (filePath == null) {
            return "";
        }
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : "";
    }
}
