/*
 * Holds a decoded FrameEngineSequenceDrawable in Glide's caches. Each get builds a fresh drawable
 * over the same frame sequence, using pooled bitmaps and the stored round radius, so decoded
 * frames are shared between drawables. getSize reports the cache cost, and recycle stops and
 * destroys the drawables.
 */
package huya.com.image.loader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.dallevex.fastermill.FrameEngineSequenceDrawable;

public class GlideGifResource implements Resource {
    private FrameEngineSequenceDrawable drawable;
    /**
     * Most recent drawable handed out by createDrawable; it is null until get is first called.
     */
    private FrameEngineSequenceDrawable decodedDrawable;
    private BitmapPool bitmapPool;
    private float roundRadius;

    @NonNull
    @Override
    public Object get() {
        return createDrawable();
    }
    public GlideGifResource(FrameEngineSequenceDrawable drawable, BitmapPool bitmapPool, float roundRadius) {
        this.drawable = drawable;
        this.bitmapPool = bitmapPool;
        this.roundRadius = roundRadius;
    }

    @NonNull
    public FrameEngineSequenceDrawable createDrawable() {
        try {
            decodedDrawable = new FrameEngineSequenceDrawable(drawable.getFrameSequence(), new FrameEngineSequenceDrawable.BitmapProvider() {
                @Override
                public Bitmap acquireBitmap(int width, int height) {
                    return bitmapPool.getDirty(width, height, Bitmap.Config.ARGB_8888);
                }

                @Override
                public void releaseBitmap(Bitmap bitmap) {
                    bitmapPool.put(bitmap);
                }
            });
            decodedDrawable.setRoundRadius(roundRadius);
        } catch (Exception e) {
            // If building or rounding fails, the decoder's original drawable is returned instead,
            // and it never had the round radius set.
            e.printStackTrace();
            return drawable;
        }
        return decodedDrawable;
    }

    @NonNull
    @Override
    public Class getResourceClass() {
        return FrameEngineSequenceDrawable.class;
    }

    @Override
    public int getSize() {
        // Counts four bytes per ARGB_8888 pixel for every frame, so a 100 by 50 image with 10
        // frames counts 100*50*4*10 = 200,000 bytes.
        return drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4 * drawable.getFrameSequence().getFrameCount();
    }

    @Override
    public void recycle() {
        if (drawable != null) {
            drawable.stop();
            drawable.destroy();
        }
        if (decodedDrawable != null) {
            decodedDrawable.stop();
            decodedDrawable.destroy();
        }
    }
}
