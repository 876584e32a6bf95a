package huya.com.image.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.Option;

import huya.com.image.config.GlobalConfig;
import huya.com.image.config.RequestConfig;
import huya.com.image.loader.GlideLoader;
import huya.com.image.loader.ILoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the image module: {@link #init(Context)} once with the application context, then
 * {@link #with(Context)} starts a request builder whose terminal call (into, asBitmap,
 * asDrawable) hands the request to the Glide loader.
 */
public class ImageLoadManager {

    private static final int DISK_CACHE_SIZE_MB = 250;
    private static volatile ImageLoadManager sInstance;

    /**
     * The per-URL corner radius options of animated requests, shared by every builder and read
     * back by the GIF decoder.
     */
    private final Map<String, Option<Float>> mMapOptions = new ConcurrentHashMap<>();

    private ImageLoadManager() {
    }

    public static ImageLoadManager getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoadManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoadManager();
                }
            }
        }
        return sInstance;
    }

    public static void init(Context context) {
        ILoader loader = new GlideLoader();
        GlobalConfig.init(context, loader);
        loader.init(GlobalConfig.getAppContext(), DISK_CACHE_SIZE_MB, MemoryCategory.NORMAL, true);
    }

    public RequestConfig.RequestConfigureBuilder with(Context context) {
        return new RequestConfig.RequestConfigureBuilder(context, mMapOptions);
    }

    public Map<String, Option<Float>> getMapOptions() {
        return mMapOptions;
    }

    /**
     * Glide clears memory on the main thread only, so other threads post it there.
     */
    public void clearMemory() {
        final ILoader loader = GlobalConfig.getLoader();
        if (loader == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loader.clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loader.clearMemory();
                }
            });
        }
    }

    /**
     * Glide clears the disk cache off the main thread only, so the main thread hands it to a
     * worker.
     */
    public void clearDiskCache() {
        final ILoader loader = GlobalConfig.getLoader();
        if (loader == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    loader.clearDiskCache();
                }
            });
        } else {
            loader.clearDiskCache();
        }
    }
}
