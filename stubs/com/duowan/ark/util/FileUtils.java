// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: file checks.
package com.duowan.ark.util;

import java.io.File;

public class FileUtils {

    /** True when path names an existing file (not a folder). */
    public static boolean isFileExisted(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }
}
