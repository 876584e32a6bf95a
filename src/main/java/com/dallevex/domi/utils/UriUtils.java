/*
 * Turns files and file-scheme URIs into URIs for other apps: a FileProvider content URI from
 * Android N, a plain file URI below it.
 */
package com.dallevex.domi.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

public class UriUtils {

    public static Uri getUri(Context context, Uri uri) {
        // Only file-scheme URIs on N or later are converted; null, content and all URIs before N
        // pass through unchanged.
        if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                TextUtils.equals(uri.getScheme(), "file")) {
            return getUri(context, uri.getPath());
        }
        return uri;
    }

    public static Uri getUri(Context context, String path) {

        return getUri(context, new File(path));
    }

    public static Uri getUri(Context context, File file) {
        Uri uri=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.dallevex.domi.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

}
