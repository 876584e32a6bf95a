/*
 * Glide transformation that centre-crops the bitmap to a square through
 * TransformationUtils.centerCrop. It has no settings, so all instances compare equal and share one
 * cache key.
 */
package huya.com.image.transformations;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the centre square of the image, its side the larger of the target sides.
 */
public class CropSquareTransformation extends BitmapTransformation {

    private static final String ID = "huya.com.image.transformations.CropSquareTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For a 200x100 target the side is 200, so the result is a 200x200 centre crop even though
        // the target is wider than tall.
        int size = Math.max(outWidth, outHeight);
        return TransformationUtils.centerCrop(pool, toTransform, size, size);
    }

    @Override
    public boolean equals(Object o) {
        // Stateless, so every instance is interchangeable for caching.
        return o instanceof CropSquareTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
