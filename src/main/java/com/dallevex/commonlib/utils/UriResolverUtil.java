/*
 * Turns a Uri into a path on the file system. getAbsolutePath sorts by scheme: a file Uri or one
 * without a scheme gives its path, and any other scheme but content gives null. Document Uris go
 * to getDocumentPath, which chooses a query by provider authority. Other content Uris query the
 * data column through getDataColumn, and when that yields nothing getFileProviderPath rebuilds the
 * path under this app's storage roots. Each query closes its cursor and turns a failure into null.
 */
package com.dallevex.commonlib.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Turns a file or content Uri into a path on the file system.
 */
public class UriResolverUtil {

    private UriResolverUtil() {
    }

    /**
     * The path of a file:// Uri or a bare path, the data column of a media or document content
     * Uri (FileProvider-style Uris of this app map back to their files), or null when the Uri does
     * not lead to a file.
     */
    public static String getAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a bare path, so "/sdcard/a.jpg" parsed as a Uri returns
        // "/sdcard/a.jpg".
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        // DocumentsContract.isDocumentUri needs API 19, so older devices query the Uri directly
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        String path = getDataColumn(context, uri, null, null);
        if (TextUtils.isEmpty(path)) {
            path = getFileProviderPath(context, uri);
        }
        return path;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            // Ids look like "primary:DCIM/a.jpg", which maps to the external storage directory
            // plus "/DCIM/a.jpg"; ids of other volumes give null.
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id already carries the path after its four-character prefix.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            // Any other id must be a number, appended to the public downloads Uri; a non-numeric
            // id gives null.
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // Ids look like "image:42": the type before the colon picks the MediaStore table, and
            // the number after it is matched against _ID.
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                return null;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        // Other document providers are asked for their data column directly.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            // Only the first row is read; no row or no data column gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A Uri of this app's own FileProvider has the form content://authority/&lt;root name&gt;/&lt;path&gt;.
     * The common roots (external storage, files, cache) are tried in turn and the first existing
     * file wins.
     */
    private static String getFileProviderPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        // Only authorities that start with this app's package name are handled; any other gives
        // null.
        if (authority == null || !authority.startsWith(context.getPackageName())) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        String relative = uri.getPath().substring(segments.get(0).length() + 2);
        // Roots are tried in this order and the first existing file wins; a root that is null,
        // such as an unavailable external directory, is skipped.
        File[] roots = new File[]{
                Environment.getExternalStorageDirectory(),
                context.getExternalFilesDir(null),
                context.getFilesDir(),
                context.getCacheDir(),
                context.getExternalCacheDir(),
        };
        for (File root : roots) {
            if (root == null) {
                continue;
            }
            File file = new File(root, relative);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
