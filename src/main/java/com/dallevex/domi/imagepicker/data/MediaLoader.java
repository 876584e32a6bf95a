/*
 * Queries the external pictures table for JPEG and PNG and the external videos table for MP4,
 * appending both into one list. It then sorts the merged list by modification time, newest first.
 * Each query is already sorted, but only the final sort interleaves pictures with videos.
 */
package com.dallevex.domi.imagepicker.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the device's media store: the pictures and/or videos the picker shows, newest first.
 * Entries whose file is gone are skipped. Runs on the caller's thread, so call it off the main one.
 */
public class MediaLoader {

    /**
     * Order matters: query reads columns by index, with 0 the path and 5 the modification time.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED
    };

    /**
     * Same order as the picture columns, plus duration at index 6, which is read only for videos.
     */
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION
    };

    /**
     * With both flags false, the result is an empty list. Collections.sort is stable, so a picture
     * and a video with the same time keep pictures first.
     */
    public static List<MediaFile> load(Context context, boolean showImage, boolean showVideo) {
        List<MediaFile> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        if (showImage) {
            query(resolver, true, result);
        }
        if (showVideo) {
            query(resolver, false, result);
        }
        Collections.sort(result, new Comparator<MediaFile>() {
            @Override
            public int compare(MediaFile a, MediaFile b) {
                // Arguments are reversed for descending order, so tokens 300, 100, 200 become 300,
                // 200, 100. Long.compare avoids the overflow that a subtraction cast to int could
                // cause.
                return Long.compare(b.getDateToken(), a.getDateToken());
            }
        });
        return result;
    }

    private static void query(ContentResolver resolver, boolean image, List<MediaFile> out) {
        Cursor cursor = null;
        try {
            if (image) {
                // The two placeholders are filled in order by the JPEG and PNG mime types.
                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            } else {
                cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                        MediaStore.Video.Media.MIME_TYPE + "=?", new String[]{"video/mp4"},
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            }
            // A null cursor adds nothing; the finally block has nothing to close.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists on disk, are not listed.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                MediaFile file = new MediaFile();
                file.setPath(path);
                file.setMime(cursor.getString(1));
                file.setWidth(cursor.getInt(2));
                file.setHeight(cursor.getInt(3));
                file.setSize(cursor.getLong(4));
                file.setDateToken(cursor.getLong(5));
                // Pictures keep a duration of 0.
                if (image) {
                    file.setMediaType(MediaFile.TYPE_IMAGE);
                } else {
                    file.setMediaType(MediaFile.TYPE_VIDEO);
                    file.setDuration(cursor.getLong(6));
                }
                out.add(file);
            }
        } catch (RuntimeException e) {
            // No storage permission or no media provider: nothing to list.
        } finally {
            // Runs on the early return and after an exception. Rows already appended before a
            // failure stay in out.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
