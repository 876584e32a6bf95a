/*
 * Produces a blurred, smaller copy of the bitmap for Glide. transform draws the source scaled by
 * 1/sampling into a pooled bitmap; if the radius is positive, it then runs three rounds of a
 * horizontal and a vertical box blur over the pixels. The box passes alternate between the pixel
 * array and one buffer, so after each round the result is back in the pixel array. equals,
 * hashCode and updateDiskCacheKey all cover radius and sampling, so each setting gets its own
 * cache entries.
 */
package huya.com.image.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Blurs the image: it is first scaled down by the sampling factor, then blurred with the given
 * radius (three box blur passes, close to a Gaussian blur). The result keeps the reduced size;
 * the view scales it up.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "huya.com.image.transformations.BlurTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int MAX_RADIUS = 25;

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(int radius, int sampling) {
        // Radius is clamped to 0..25, so 40 becomes 25 and -3 becomes 0; sampling below 1 becomes
        // 1.
        mRadius = Math.max(0, Math.min(MAX_RADIUS, radius));
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 400x300 source with sampling 4 gives a 100x75 bitmap; max(1, ...) keeps a
        // tiny source from reaching zero size.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / mSampling, 1f / mSampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        canvas.setBitmap(null);
        if (mRadius > 0) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // The three box passes share the blur radius: a radius of 10 gives box radius 3, a
            // window of 7 pixels, and radii 1 and 2 still use box radius 1.
            int boxRadius = Math.max(1, mRadius / 3);
            for (int pass = 0; pass < 3; pass++) {
                boxBlurHorizontal(pixels, buffer, width, height, boxRadius);
                boxBlurVertical(buffer, pixels, width, height, boxRadius);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // The sum starts over the window centred on the first pixel; positions off the
                // edge are clamped, which repeats the edge pixel.
                int p = in[row + clamp(i, width)];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                // Each channel is averaged over the window, then the sum slides one step: the
                // pixel leaving on the left is subtracted and the one entering on the right is
                // added, so each pixel costs the same work whatever the radius.
                out[row + x] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[row + clamp(x - radius, width)];
                int pIn = in[row + clamp(x + radius + 1, width)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int x = 0; x < width; x++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Same running-sum scheme as the horizontal pass, walking down each column with a
                // stride of width.
                int p = in[clamp(i, height) * width + x];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int y = 0; y < height; y++) {
                out[y * width + x] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[clamp(y - radius, height) * width + x];
                int pIn = in[clamp(y + radius + 1, height) * width + x];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int clamp(int value, int size) {
        return value < 0 ? 0 : (value >= size ? size - 1 : value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlurTransformation)) {
            return false;
        }
        BlurTransformation other = (BlurTransformation) o;
        return other.mRadius == mRadius && other.mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Radius and sampling go into the key as two big-endian ints after the ID.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mRadius).putInt(mSampling).array());
    }
}
