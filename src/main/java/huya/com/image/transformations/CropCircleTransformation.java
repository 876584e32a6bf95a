/*
 * Glide transformation that cuts the bitmap to a circle via Glide's
 * TransformationUtils.circleCrop. It has no settings, so every instance is equal and shares one
 * cache key built from the ID alone.
 */
package huya.com.image.transformations;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to the largest centred circle that fits the target size; outside the circle
 * is transparent.
 */
public class CropCircleTransformation extends BitmapTransformation {

    private static final String ID = "huya.com.image.transformations.CropCircleTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are the target size Glide resolved for the request.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances give the same result, so Glide may reuse cached output across them.
        return o instanceof CropCircleTransformation;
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
