package com.dallevex.commonlib.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of bitmaps under any key, bounded by the total byte size of the bitmaps. The
 * least recently used bitmaps are dropped first; they are not recycled, since views may still
 * show them. A bitmap's size is taken when it is stored, so recycling it later does not upset the
 * accounting.
 */
public class AndroidLruCache {

    private final LruCache<Object, Entry> mCache;

    public AndroidLruCache(int maxSizeBytes) {
        mCache = new LruCache<Object, Entry>(Math.max(1, maxSizeBytes)) {
            @Override
            protected int sizeOf(Object key, Entry value) {
                return value.size;
            }
        };
    }

    public Bitmap get(Object key) {
        if (key == null) {
            return null;
        }
        Entry entry = mCache.get(key);
        return entry == null ? null : entry.bitmap;
    }

    /**
     * Stores or replaces the bitmap. A null key or bitmap is ignored.
     */
    public void set(Object key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        mCache.put(key, new Entry(bitmap));
    }

    public void remove(Object key) {
        if (key != null) {
            mCache.remove(key);
        }
    }

    public void clear() {
        mCache.evictAll();
    }

    private static final class Entry {
        final Bitmap bitmap;
        final int size;

        Entry(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.size = bitmap.isRecycled() ? 1 : Math.max(1, bitmap.getByteCount());
        }
    }
}
