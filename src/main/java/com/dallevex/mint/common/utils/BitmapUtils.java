/*
 * Decodes an asset image into an ARGB_8888 bitmap, returning null for bad arguments or read errors
 * and closing the stream in every case.
 */
package com.dallevex.mint.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.duowan.auk.util.L;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /** An ARGB_8888 bitmap decoded from an asset, or null when it can't be read. */
    public static Bitmap loadBitmapFromAsset(Context context, String path) {
        // Returns early so no stream is opened.
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // BitmapFactory returns null for data it cannot decode, and that null is passed on.
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            L.error(TAG, "loadBitmapFromAsset %s: %s", path, e);
            return null;
        } finally {
            // The finally block closes the stream after both success and IOException; a failure to
            // close is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
