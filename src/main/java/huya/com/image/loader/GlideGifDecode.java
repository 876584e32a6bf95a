/*
 * Decodes animated image data into a FrameEngineSequenceDrawable for Glide. decode turns an
 * InputStream or ByteBuffer into a FrameEngineSequence and reads a round radius from the request's
 * Options. It wraps the result in GlideGifResource, which applies that radius when a target asks
 * for the drawable. Frame bitmaps are borrowed from the shared BitmapPool and handed back to it.
 */
package huya.com.image.loader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.dallevex.fastermill.FrameEngineSequence;
import com.dallevex.fastermill.FrameEngineSequenceDrawable;

import huya.com.image.manager.ImageLoadManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public class GlideGifDecode<T> implements ResourceDecoder<T, FrameEngineSequenceDrawable> {
    private BitmapPool bitmapPool;

    public GlideGifDecode(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<FrameEngineSequenceDrawable> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException {
        FrameEngineSequence fs = null;
        if (source instanceof InputStream) {
            fs = FrameEngineSequence.decodeStream((InputStream) source);
        } else if (source instanceof ByteBuffer) {
            fs = FrameEngineSequence.decodeByteBuffer((ByteBuffer) source);
        }
        // A null result tells Glide this decoder could not handle the data. That happens for any
        // source other than InputStream or ByteBuffer, or when FrameEngineSequence returns null.
        if (fs == null) {
            return null;
        } else {
            // only the first registered option is read
            float roundRadius = 0;
            // With an empty map the loop never runs and the radius stays 0. When the request did
            // not set the option, Options.get falls back to that option's default.
            for (Map.Entry<String, Option<Float>> entry : ImageLoadManager.getInstance().getMapOptions().entrySet()) {
                roundRadius = options.get(entry.getValue());
                break;
            }
            // getDirty returns a pooled ARGB_8888 bitmap of the requested size whose old pixels
            // are not cleared, and released frames go back to the pool for reuse.
            FrameEngineSequenceDrawable drawable = new FrameEngineSequenceDrawable(fs, new FrameEngineSequenceDrawable.BitmapProvider() {
                @Override
                public Bitmap acquireBitmap(int width, int height) {
                    return bitmapPool.getDirty(width, height, Bitmap.Config.ARGB_8888);
                }

                @Override
                public void releaseBitmap(Bitmap bitmap) {
                    bitmapPool.put(bitmap);
                }
            });
            return new GlideGifResource(drawable, bitmapPool, roundRadius);

        }
    }

    @Override
    public boolean handles(@NonNull T source, @NonNull Options options) {
        // Always accepts, so the null check in decode is what turns away unsupported input.
        return true;
    }
}
