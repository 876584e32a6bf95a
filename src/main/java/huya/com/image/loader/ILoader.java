/*
 * Declares the loader contract that GlideLoader implements: one-time cache setup, loading from a
 * RequestConfig, pausing and resuming requests, clearing disk and memory caches, and a cache check
 * by path.
 */
package huya.com.image.loader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;

import huya.com.image.config.RequestConfig;

public interface ILoader {
    /**
     * 初始化内存策略
     * 缓存大小
     */
    void init(Context context, int diskCacheSize, MemoryCategory memoryCategory, boolean internal);

    /**
     * 暂停所有请求
     */
    void pauseRequests();

    /**
     * 恢复所有请求
     */
    void resumeRequests();

    /**
     * 加载资源
     */
    void load(RequestConfig config);

    /**
     * 清除磁盘缓存,需要在后台线程
     */
    void clearDiskCache();

    /**
     * 清除当前 Resource 内存缓存,需要在UI线程。
     */
    void clearMemory();

    /**
     * 判断是否有缓存
     */
    boolean isCached(String path);
}
