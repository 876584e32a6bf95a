/*
 * Turns a GlideUrl into load data whose ImageOkHttpStreamFetcher reads the stream through an
 * OkHttpClient. Factory owns one ModelCache and one client and passes both to every loader it
 * builds. A Factory built without a client uses a static OkHttpClient that is created lazily.
 */
package huya.com.image.util.https;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * GlideUrl-->InputStream转换
 * Fetches an {@link java.io.InputStream} using the okhttp library.
 */
public class ImageOkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream>{

        private static volatile OkHttpClient sharedClient;

        /**
         * Holds up to 500 entries and is shared by every loader this factory builds.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache(500);

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        private static OkHttpClient getSharedClient() {
            // The volatile field plus a second null check inside the lock ensure that only one
            // shared client is created, even when several threads race.
            if(sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }

            return sharedClient;
        }

        private OkHttpClient client;

        public Factory() {
            this(getSharedClient());
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageOkHttpUrlLoader(modelCache, client);
        }

        @Override
        public void teardown() {
        }
    }

    private final ModelCache<GlideUrl, GlideUrl> modelCache;
    private OkHttpClient client;

    public ImageOkHttpUrlLoader() {
        this((ModelCache) null,(OkHttpClient) null);
    }

    public ImageOkHttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache, OkHttpClient client) {
        this.modelCache = modelCache;
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        GlideUrl url = model;
        if(this.modelCache != null) {
            // Width and height are fixed at 0, so one entry per URL serves every size. The first
            // call stores the model, and later equal URLs get that stored instance back. A null
            // cache skips this step.
            GlideUrl cached = this.modelCache.get(model, 0, 0);
            if(cached == null) {
                this.modelCache.put(model, 0, 0, model);
            } else {
                url = cached;
            }
        }

        return new LoadData(url, new ImageOkHttpStreamFetcher(this.client, url));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Accepts every GlideUrl, with no filtering by scheme or host.
        return true;
    }
}
