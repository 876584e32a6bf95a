/*
 * Process-wide bitmap cache wrapping AndroidLruCache, sized from the VM heap limit. getInstance
 * lazily creates the single instance with double-checked locking on the volatile field. Plain adds
 * keep whatever is already stored under a key, while forced adds replace it. Lookups can also
 * require a non-recycled bitmap with exact dimensions.
 */
package com.dallevex.commonlib.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.dallevex.commonlib.base.CommonApplication;

/**
 * Bitmap 缓存池
 */
public class BitmapPoolUtil {

    private static final String TAG = "BitmapPoolUtil";
    private static volatile BitmapPoolUtil mInstance;
    private AndroidLruCache lruCache;

    private BitmapPoolUtil() {
        // maxMemory is in bytes; for a 256 MB heap it gives 268435456, so cacheSize becomes
        // 33554432 (one eighth) or 16777216 (one sixteenth) on a low-memory device.
        int availableMemory = (int) Runtime.getRuntime().maxMemory();
        ActivityManager am = (ActivityManager) CommonApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int cacheSize;

        if (isLowMemoryDevice(am)) {
            cacheSize = availableMemory / 16;
        } else {
            cacheSize = availableMemory / 8;
        }
        lruCache = new AndroidLruCache(cacheSize);
    }

    public static BitmapPoolUtil getInstance() {
        if (mInstance == null) {
            synchronized (BitmapPoolUtil.class) {
                if (mInstance == null) {
                    mInstance = new BitmapPoolUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * With isForce true, any entry under the key is overwritten; otherwise the existing entry
     * wins.
     */
    public void addBitmapToCache(Object key, Bitmap bitmap, boolean isForce) {
        if (!isForce) {
            addBitmapToCache(key, bitmap);
        } else {
            lruCache.set(key, bitmap);
        }
    }

    public void addBitmapToCache(Object key, Bitmap bitmap) {
        // Stores only when nothing is cached for the key, so a second add with a different bitmap
        // is silently dropped.
        if (getBitmapFromCache(key) == null) {
            lruCache.set(key, bitmap);
        }
    }

    /**
     * 是否是低内存设备，4.4 以下一律按低内存处理
     *
     * @param am
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isLowMemoryDevice(ActivityManager am) {
        boolean isLowMem;

        // Versions below KITKAT have no isLowRamDevice, so they always get the smaller
        // one-sixteenth cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isLowMem = am.isLowRamDevice();
        } else {
            isLowMem = true;
        }

        return isLowMem;
    }

    public void removeBitmapFromCache(Object key) {
        lruCache.remove(key);
    }

    public Bitmap getBitmapFromCache(Object key) {
        return lruCache.get(key);
    }

    public Bitmap getBitmapFromCache(Object key, int w, int h) {
        Bitmap bm = lruCache.get(key);
        // A recycled bitmap or one whose size is not exactly w by h yields null, but the entry
        // stays in the cache.
        if (bm != null && !bm.isRecycled() && bm.getWidth() == w && bm.getHeight() == h) {
            return bm;
        } else {
            return null;
        }
    }

    public void clearResource() {
        // Failures while clearing are printed and ignored, so callers are never interrupted.
        try {
            if (lruCache != null) {
                lruCache.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
