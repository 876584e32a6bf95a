package com.dallevex.commonlib.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Decoding, measuring and converting bitmaps.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes a drawable resource, subsampled by a power of two so that it is not much larger than
     * reqWidth x reqHeight. Returns null when the resource cannot be decoded.
     */
    public static Bitmap loadBitmap(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Width and height of the image file as it is shown, that is with width and height swapped when
     * its EXIF orientation turns it by 90 or 270 degrees. {0, 0} when the file cannot be read.
     */
    public static int[] getBitmapSizeByOrient(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
                    || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                degree = 90;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree == 90 ? new int[]{height, width} : new int[]{width, height};
    }

    /**
     * Scales the bitmap down by scale per step until it takes no more than maxBytes. The original
     * is returned when it is already small enough; intermediate copies are recycled, the original
     * is not.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxBytes, float scale) {
        if (bitmap == null || scale <= 0f || scale >= 1f) {
            return bitmap;
        }
        Bitmap result = bitmap;
        while (result.getByteCount() > maxBytes) {
            int width = Math.max(1, (int) (result.getWidth() * scale));
            int height = Math.max(1, (int) (result.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(result, width, height, true);
            if (result != bitmap) {
                result.recycle();
            }
            result = scaled;
            if (width == 1 && height == 1) {
                break;
            }
        }
        return result;
    }

    /**
     * The bitmap as PNG bytes, keeping transparency. With needRecycle the bitmap is recycled
     * afterwards.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
