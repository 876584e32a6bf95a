/*
 * Glide transformation that first centre-crops the bitmap to the target size, then paints it
 * through a bitmap shader along a rounded-rectangle path into a new pooled bitmap, so only the
 * area inside the path keeps pixels. cornerRadii turns the CornerType into the per-corner radii
 * the path takes. Radius, margin and corner type all feed equals, hashCode and the disk cache key.
 */
package huya.com.image.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops the image to the target size and rounds the corners that the {@link CornerType} names,
 * with the given radius, inset by margin on every side (outside is transparent).
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "huya.com.image.transformations.RoundedCornersTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Which corners are rounded. OTHER_X rounds every corner except X.
     */
    public enum CornerType {
        ALL,
        TOP,
        BOTTOM,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the shader's pixels line up one to one with the result bitmap.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed for the transparent corners and margin.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Clears the canvas to transparent so nothing but the path's fill remains.
        canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        // Margin insets the path on every side: a 100x80 bitmap with margin 5 gives the rect from
        // 5,5 to 95,75.
        RectF rect = new RectF(mMargin, mMargin, width - mMargin, height - mMargin);
        Path path = new Path();
        path.addRoundRect(rect, cornerRadii(), Path.Direction.CW);
        canvas.drawPath(path, paint);
        canvas.setBitmap(null);

        // centerCrop can return the input itself when it already has the target size. Only a new
        // intermediate bitmap goes back to the pool, since Glide owns toTransform.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    /**
     * Radii pairs for top-left, top-right, bottom-right, bottom-left.
     */
    private float[] cornerRadii() {
        float r = mRadius;
        float tl = r, tr = r, br = r, bl = r;
        // With radius 8 and TOP the result is {8,8,8,8,0,0,0,0}: only the two top corners are
        // rounded.
        switch (mCornerType) {
            case TOP:
                br = 0;
                bl = 0;
                break;
            case BOTTOM:
                tl = 0;
                tr = 0;
                break;
            case OTHER_TOP_LEFT:
                tl = 0;
                break;
            case OTHER_TOP_RIGHT:
                tr = 0;
                break;
            case OTHER_BOTTOM_LEFT:
                bl = 0;
                break;
            case OTHER_BOTTOM_RIGHT:
                br = 0;
                break;
            case ALL:
            default:
                break;
        }
        // Each corner gets equal x and y radii, so corners are circular arcs.
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.mRadius == mRadius && other.mMargin == mMargin && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 10000 + mMargin * 1000 + mCornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Twelve bytes hold the radius, the margin and the corner type's ordinal as three ints.
        messageDigest.update(ByteBuffer.allocate(12).putInt(mRadius).putInt(mMargin).putInt(mCornerType.ordinal()).array());
    }
}
