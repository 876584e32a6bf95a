/*
 * Turns a RequestConfig into a Glide request and starts it. load drops requests whose context is
 * null or a finishing or destroyed Activity, then sends animated requests to loadGif and the rest
 * to loadStatic. Each path gets a RequestBuilder from a build method, which picks the first set
 * source in a fixed order: URL, file path, content provider, resource id, File, assets path, raw
 * path, bytes. It then layers RequestOptions for scaling, shape transforms, placeholder, size,
 * caching, priority and error image, and delivers into an ImageView or a SimpleTarget that reports
 * to the config's listeners. The remaining methods act on Glide through the application context.
 */
package huya.com.image.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallevex.fastermill.FrameEngineSequenceDrawable;

import huya.com.image.config.GlobalConfig;
import huya.com.image.config.RequestConfig;
import huya.com.image.transformations.BlurTransformation;
import huya.com.image.transformations.CropCircleTransformation;
import huya.com.image.transformations.CropSquareTransformation;
import huya.com.image.transformations.RoundedCornersTransformation;
import huya.com.image.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GlideLoader implements ILoader {

    @Override
    public void init(Context context, int diskCacheSize, MemoryCategory memoryCategory, boolean internal) {
        //缓存设置
        GlideBuilder builder = new GlideBuilder();
        // diskCacheSize is in megabytes, so 250 becomes 1024*1024*250 = 262,144,000 bytes; the
        // product is an int, so 2048 or more overflows. internal picks the app's internal cache
        // directory, otherwise the external cache directory.
        if (internal) {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * diskCacheSize));
        } else {
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, 1024 * 1024 * diskCacheSize));
        }
        // Glide.init installs the builder's disk cache settings for the singleton. Glide.get then
        // returns it so the memory category can scale its memory cache and bitmap pool.
        Glide.init(context, builder);
        Glide.get(context).setMemoryCategory(memoryCategory);
    }


    /**
     * A null context counts as destroyed. On API 17 and up an Activity is also checked with
     * isDestroyed, which older releases lack, so those rely on isFinishing alone. Any other
     * context, such as the application, counts as live. Glide.with throws for a destroyed
     * Activity, so load uses this to skip such requests quietly.
     */
    private boolean isDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    ? (activity.isDestroyed() || activity.isFinishing()) : activity.isFinishing();
        }
        return false;
    }


    /**
     * Synchronized on this loader, so concurrent callers build and start requests one at a time.
     * Glide.with picks the RequestManager for this context, so the request follows that context's
     * lifecycle.
     */
    @Override
    public synchronized void load(RequestConfig config) {
        if (isDestroyed(config.getContext())) {
            return;
        }
        RequestManager requestManager = Glide.with(config.getContext());
        //判断请求是否是gif
        if (config.isGif()) {
            loadGif(config, requestManager);
        } else {
            loadStatic(config, requestManager);
        }
    }

    /**
     * Builds an animated request. Unlike loadStatic it applies no scale mode, shape transform or
     * animation setting; the round radius instead travels as a request Option to GlideGifDecode.
     */
    private void loadGif(RequestConfig config, RequestManager requestManager) {
        RequestBuilder<FrameEngineSequenceDrawable> requestBuilder = buildGifRequest(config, requestManager);
        // Options are gathered here and applied to the builder only at the end, right before into.
        RequestOptions options = new RequestOptions();
        // No source was set in config, so nothing loads and no listener is called.
        if (requestBuilder == null) {
            return;
        }
        if (ImageUtil.shouldSetPlaceHolder(config)) {
            options.placeholder(config.getPlaceHolderResId());
        }
        // A nonzero thumbnail value is passed to Glide as the thumbnail size multiplier, which
        // loads a scaled-down copy shown until the full image arrives; zero means no thumbnail.
        if (!(config.getThumbnail() == 0)) {
            requestBuilder.thumbnail(config.getThumbnail());
        }
        // Override applies only when both dimensions are nonzero; with either one at 0, Glide
        // sizes the image from its target.
        if (config.getoWidth() != 0 && config.getoHeight() != 0) {
            options.override(config.getoWidth(), config.getoHeight());
        }
        if (config.getDiskCacheStrategy() != null) {
            options.diskCacheStrategy(config.getDiskCacheStrategy());
        }
        if (config.isSkipMemoryStrage()) {
            options.skipMemoryCache(true);
        }
        applyPriority(config, options);
        // Only positive ids count as an error image; 0 leaves none.
        if (config.getErrorResId() > 0) {
            options.error(config.getErrorResId());
        }
        // ImageView targets carry the round radius. config.mapOption keeps one Option per URL,
        // created on first use with key roundRadius and default 0, and its value here is
        // getRectRoundRadius. GlideGifDecode reads the radius back through the first Option in
        // ImageLoadManager's map, and GlideGifResource applies it with setRoundRadius.
        if (config.getTarget() instanceof ImageView) {
            Option<Float> option = config.mapOption.get(config.getUrl());
            if (option == null) {
                option = Option.memory("roundRadius", 0f);
                config.mapOption.put(config.getUrl(), option);
            }
            options.set(option, Float.valueOf(config.getRectRoundRadius()));
            requestBuilder.apply(options).into((ImageView) config.getTarget());
        } else {
            // Any other target loads only when asDrawable is set; otherwise the method returns
            // without starting a request.
            if (config.isAsDrawable()) {//监听drawable加载
                // The no-argument SimpleTarget asks Glide for the original size unless override
                // was set. Results are cast to FrameEngineSequenceDrawable and passed to the
                // drawable listener, and failures report the text error along with the error
                // drawable.
                SimpleTarget target = new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        deliverDrawable((FrameEngineSequenceDrawable) resource, transition);
                    }

                    public void deliverDrawable(@NonNull FrameEngineSequenceDrawable resource, @Nullable Transition<? super FrameEngineSequenceDrawable> transition) {
                        config.getDrawableListener().onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        config.getDrawableListener().onFail("error", errorDrawable);
                    }
                };
                if (requestBuilder != null)
                    requestBuilder.apply(options).into(target);
            }
        }
    }

    /**
     * Handles non-animated requests in three ways. It can decode a Bitmap for getBitmapListener,
     * pass a downloaded File to that same listener when isDownLoadOnly is set, or show a Drawable
     * in an ImageView. Only the Drawable path applies placeholder, thumbnail, override, animation,
     * priority and error settings.
     */
    private void loadStatic(RequestConfig config, RequestManager requestManager) {
        RequestOptions options = new RequestOptions();

        //判断请求是否是bitmap
        if (config.isAsBitmap()) {
            // Scale mode 1 crops to fill; 2 and any other value, such as 0, fit inside.
            switch (config.getScaleMode()) {
                case 1:
                    options.centerCrop();
                    break;
                case 2:
                    options.fitCenter();
                    break;
                default:
                    options.fitCenter();
            }
            // applyShapeTransform can hand back a different options object, so the cache settings
            // below are set only after this call to land on the object actually used.
            RequestOptions requestOptions = applyShapeTransform(config, options);
            if (requestOptions != null) {
                options = requestOptions;
            }
            if (config.getDiskCacheStrategy() != null) {
                options.diskCacheStrategy(config.getDiskCacheStrategy());
            }
            if (config.isSkipMemoryStrage()) {
                options.skipMemoryCache(true);
            }
            if (!config.isDownLoadOnly()) {///是否只下载，不显示
                // Bitmaps decoded from the source go to getBitmapListener, and the no-argument
                // SimpleTarget requests the original size.
                SimpleTarget target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                        deliverBitmap(resource, transition);
                    }

                    public void deliverBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        config.getBitmapListener().onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        config.getBitmapListener().onFail("error", errorDrawable);
                    }
                };
                // A null builder means config named no source, so neither listener callback fires.
                RequestBuilder requestBuilder = buildBitmapRequest(config, requestManager);
                if (requestBuilder != null)
                    requestBuilder.apply(options).into(target);
            } else {//只下载
                // downloadOnly resolves to the source file in Glide's disk cache, and that File is
                // passed as the success value to the bitmap listener.
                SimpleTarget target = new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition transition) {
                        deliverFile(resource, transition);
                    }

                    public void deliverFile(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        config.getBitmapListener().onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        config.getBitmapListener().onFail("error", errorDrawable);
                    }
                };
                RequestBuilder requestBuilder = buildFileRequest(config, requestManager);
                if (requestBuilder != null) {
                    requestBuilder.apply(options).into(target);
                }
            }
        } else {//无特殊请求
            // Plain requests need a source before any option is built; without one the method
            // returns.
            RequestBuilder<Drawable> requestBuilder = buildDrawableRequest(config, requestManager);
            if (requestBuilder == null) {
                return;
            }
            switch (config.getScaleMode()) {
                case 1:
                    options.centerCrop();
                    break;
                case 2:
                    options.fitCenter();
                    break;
                default:
                    options.fitCenter();
            }
            RequestOptions requestOptions = applyShapeTransform(config, options);
            if (requestOptions != null) {
                options = requestOptions;
            }
            // Placeholder, size, cache, animation, priority and error options come after the shape
            // transform for the same reason as in the bitmap branch.
            if (ImageUtil.shouldSetPlaceHolder(config)) {
                options.placeholder(config.getPlaceHolderResId());
            }
            if (!(config.getThumbnail() == 0)) {
                requestBuilder.thumbnail(config.getThumbnail());
            }
            if (config.getoWidth() != 0 && config.getoHeight() != 0) {
                options.override(config.getoWidth(), config.getoHeight());
            }
            if (config.getDiskCacheStrategy() != null) {
                options.diskCacheStrategy(config.getDiskCacheStrategy());
            }
            if (config.isSkipMemoryStrage()) {
                options.skipMemoryCache(true);
            }
            applyAnimation(config, options);
            applyPriority(config, options);
            if (config.getErrorResId() > 0) {
                options.error(config.getErrorResId());
            }
            // Only ImageView targets start this request; with any other target the built request
            // is dropped.
            if (config.getTarget() instanceof ImageView) {
                requestBuilder.apply(options).into((ImageView) config.getTarget());
            }
        }
    }

    /**
     * 应用加载策略
     */
    private void applyPriority(RequestConfig config, RequestOptions options) {
        // Values 1 to 4 map to LOW, NORMAL, HIGH and IMMEDIATE; any other value, such as 0, also
        // gives IMMEDIATE.
        switch (config.getPriority()) {
            case 1:
                options.priority(Priority.LOW);
                break;
            case 2:
                options.priority(Priority.NORMAL);
                break;
            case 3:
                options.priority(Priority.HIGH);
                break;
            case 4:
                options.priority(Priority.IMMEDIATE);
                break;
            default:
                options.priority(Priority.IMMEDIATE);
                break;
        }
    }

    private void applyAnimation(RequestConfig config, RequestOptions options) {
        // Only type 3 turns off Glide's transition animations; any other value keeps the default.
        if (config.getAnimationType() == 3) {
            options.dontAnimate();
        }
    }

    /**
     * Picks the first set source in the order URL, file path, content provider, resource id, File,
     * assets path, raw path, bytes, so a config with both a URL and a file path loads the URL.
     * Returns null when none is set. decodeTypeOf limits decoding to decoders producing
     * FrameEngineSequenceDrawable, the type GlideGifDecode returns.
     */
    private RequestBuilder<FrameEngineSequenceDrawable> buildGifRequest(RequestConfig config, RequestManager requestManager) {
        RequestBuilder requestBuilder = null;
        if (!TextUtils.isEmpty(config.getUrl())) {
            // Headers are sent only for URL sources with a non-empty header map, and that URL goes
            // into a GlideUrl unchanged. A header-less URL and the file path pass through
            // ImageUtil.appendUrl first.
            if (config.getHeaders() != null && config.getHeaders().size() > 0) {
                Headers headers = new Headers() {
                    @Override
                    public Map<String, String> getHeaders() {
                        return config.getHeaders();
                    }
                };
                GlideUrl glideUrl = new GlideUrl(config.getUrl(), headers);
                requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                        .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                        .load(glideUrl);
            } else {
                String url = ImageUtil.appendUrl(config.getUrl());
                requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                        .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                        .load(url);
            }
        } else if (!TextUtils.isEmpty(config.getFilePath())) {
            String path = ImageUtil.appendUrl(config.getFilePath());
            requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                    .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                    .load(path);
        } else if (!TextUtils.isEmpty(config.getContentProvider())) {
            // The content provider string is parsed into a Uri for Glide's Uri loaders.
            Uri uri = Uri.parse(config.getContentProvider());
            requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                    .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                    .load(uri);
        } else if (config.getResId() > 0) {
            requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                    .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                    .load(config.getResId());
        } else if (config.getFile() != null) {
            requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                    .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                    .load(config.getFile());
        } else if (!TextUtils.isEmpty(config.getAssertspath())) {
            requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                    .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                    .load(config.getAssertspath());
        } else if (!TextUtils.isEmpty(config.getRawPath())) {
            requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                    .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                    .load(config.getRawPath());
        } else if (config.getDataBytes() != null) {
            requestBuilder = requestManager.as(FrameEngineSequenceDrawable.class)
                    .apply(RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class))
                    .load(config.getDataBytes());
        }
        return requestBuilder;

    }

    /**
     * Uses the same source order as buildGifRequest, but never attaches URL headers; the URL and
     * file path still pass through ImageUtil.appendUrl.
     */
    private RequestBuilder<Bitmap> buildBitmapRequest(RequestConfig config, RequestManager requestManager) {
        RequestBuilder<Bitmap> requestBuilder = null;
        if (!TextUtils.isEmpty(config.getUrl())) {
            String url = ImageUtil.appendUrl(config.getUrl());
            requestBuilder = requestManager.asBitmap().load(url);
        } else if (!TextUtils.isEmpty(config.getFilePath())) {
            String path = ImageUtil.appendUrl(config.getFilePath());
            requestBuilder = requestManager.asBitmap().load(path);
        } else if (!TextUtils.isEmpty(config.getContentProvider())) {
            Uri uri = Uri.parse(config.getContentProvider());
            requestBuilder = requestManager.asBitmap().load(uri);
        } else if (config.getResId() > 0) {
            requestBuilder = requestManager.asBitmap().load(config.getResId());
        } else if (config.getFile() != null) {
            requestBuilder = requestManager.asBitmap().load(config.getFile());
        } else if (!TextUtils.isEmpty(config.getAssertspath())) {
            requestBuilder = requestManager.asBitmap().load(config.getAssertspath());
        } else if (!TextUtils.isEmpty(config.getRawPath())) {
            requestBuilder = requestManager.asBitmap().load(config.getRawPath());
        } else if (config.getDataBytes() != null) {
            requestBuilder = requestManager.asBitmap().load(config.getDataBytes());
        }
        return requestBuilder;
    }

    /**
     * downloadOnly requests resolve to the source file in Glide's disk cache rather than a decoded
     * image. Source order and header handling match buildGifRequest.
     */
    private RequestBuilder<File> buildFileRequest(RequestConfig config, RequestManager requestManager) {
        RequestBuilder<File> requestBuilder = null;
        if (!TextUtils.isEmpty(config.getUrl())) {
            if (config.getHeaders() != null && config.getHeaders().size() > 0) {
                Headers headers = new Headers() {
                    @Override
                    public Map<String, String> getHeaders() {
                        return config.getHeaders();
                    }
                };
                GlideUrl glideUrl = new GlideUrl(config.getUrl(), headers);
                requestBuilder = requestManager.downloadOnly().load(glideUrl);
            } else {
                String url = ImageUtil.appendUrl(config.getUrl());
                requestBuilder = requestManager.downloadOnly().load(url);
            }
        } else if (!TextUtils.isEmpty(config.getFilePath())) {
            String path = ImageUtil.appendUrl(config.getFilePath());
            requestBuilder = requestManager.downloadOnly().load(path);
        } else if (!TextUtils.isEmpty(config.getContentProvider())) {
            Uri uri = Uri.parse(config.getContentProvider());
            requestBuilder = requestManager.downloadOnly().load(uri);
        } else if (config.getResId() > 0) {
            requestBuilder = requestManager.downloadOnly().load(config.getResId());
        } else if (config.getFile() != null) {
            requestBuilder = requestManager.downloadOnly().load(config.getFile());
        } else if (!TextUtils.isEmpty(config.getAssertspath())) {
            requestBuilder = requestManager.downloadOnly().load(config.getAssertspath());
        } else if (!TextUtils.isEmpty(config.getRawPath())) {
            requestBuilder = requestManager.downloadOnly().load(config.getRawPath());
        } else if (config.getDataBytes() != null) {
            requestBuilder = requestManager.downloadOnly().load(config.getDataBytes());
        }
        return requestBuilder;
    }

    private RequestBuilder<Drawable> getDrawableResourceRequest(RequestConfig config, RequestManager requestManager) {
        RequestBuilder<Drawable> requestBuilder = null;
        if (!TextUtils.isEmpty(config.getUrl())) {
            String url = ImageUtil.appendUrl(config.getUrl());
            requestBuilder = requestManager.asDrawable().load(url);
        } else if (!TextUtils.isEmpty(config.getFilePath())) {
            String path = ImageUtil.appendUrl(config.getFilePath());
            requestBuilder = requestManager.asDrawable().load(path);
        } else if (!TextUtils.isEmpty(config.getContentProvider())) {
            Uri uri = Uri.parse(config.getContentProvider());
            requestBuilder = requestManager.asDrawable().load(uri);
        } else if (config.getResId() > 0) {
            requestBuilder = requestManager.asDrawable().load(config.getResId());
        } else if (config.getFile() != null) {
            requestBuilder = requestManager.asDrawable().load(config.getFile());
        } else if (!TextUtils.isEmpty(config.getAssertspath())) {
            requestBuilder = requestManager.asDrawable().load(config.getAssertspath());
        } else if (!TextUtils.isEmpty(config.getRawPath())) {
            requestBuilder = requestManager.asDrawable().load(config.getRawPath());
        } else if (config.getDataBytes() != null) {
            requestBuilder = requestManager.asDrawable().load(config.getDataBytes());
        }
        return requestBuilder;
    }

    /**
     * RequestManager.load yields Glide's default Drawable request; sources and headers are chosen
     * exactly as in buildGifRequest.
     */
    private RequestBuilder<Drawable> buildDrawableRequest(RequestConfig config, RequestManager requestManager) {
        RequestBuilder<Drawable> requestBuilder = null;
        if (!TextUtils.isEmpty(config.getUrl())) {
            if (config.getHeaders() != null && config.getHeaders().size() > 0) {
                Headers headers = new Headers() {
                    @Override
                    public Map<String, String> getHeaders() {
                        return config.getHeaders();
                    }
                };
                GlideUrl glideUrl = new GlideUrl(config.getUrl(), headers);
                requestBuilder = requestManager.load(glideUrl);
            } else {
                String url = ImageUtil.appendUrl(config.getUrl());
                requestBuilder = requestManager.load(url);
            }
        } else if (!TextUtils.isEmpty(config.getFilePath())) {
            String path = ImageUtil.appendUrl(config.getFilePath());
            requestBuilder = requestManager.load(path);
        } else if (!TextUtils.isEmpty(config.getContentProvider())) {
            Uri uri = Uri.parse(config.getContentProvider());
            requestBuilder = requestManager.load(uri);
        } else if (config.getResId() > 0) {
            requestBuilder = requestManager.load(config.getResId());
        } else if (config.getFile() != null) {
            requestBuilder = requestManager.load(config.getFile());
        } else if (!TextUtils.isEmpty(config.getAssertspath())) {
            requestBuilder = requestManager.load(config.getAssertspath());
        } else if (!TextUtils.isEmpty(config.getRawPath())) {
            requestBuilder = requestManager.load(config.getRawPath());
        } else if (config.getDataBytes() != null) {
            requestBuilder = requestManager.load(config.getDataBytes());
        }
        return requestBuilder;
    }


    /**
     * Collects transforms in list order, so blur runs before any crop or corner rounding; a
     * blurred circle, for example, is [BlurTransformation, CropCircleTransformation]. With nothing
     * collected, the incoming options come back as they were; otherwise a new RequestOptions built
     * by bitmapTransform is returned.
     */
    private RequestOptions applyShapeTransform(RequestConfig config, RequestOptions options) {
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (config.isNeedBlur()) {
            transformations.add(new BlurTransformation(config.getBlurRadius(), config.getSampleRate()));
        }
        // Shape mode 1 rounds all corners, 2 crops to a circle, 3 crops to a square, and 4 rounds
        // the corners chosen by getRectRoundMode; other values add no shape. Both rounding modes
        // take their radius from getRectRoundRadius.
        switch (config.getShapeMode()) {
            case 1:
                transformations.add(new RoundedCornersTransformation(config.getRectRoundRadius(), 0, RoundedCornersTransformation.CornerType.ALL));
                break;
            case 2:
                transformations.add(new CropCircleTransformation());
                break;
            case 3:
                transformations.add(new CropSquareTransformation());
                break;
            case 4:
                RoundedCornersTransformation.CornerType type = RoundedCornersTransformation.CornerType.ALL;
                // Round modes 1001 to 1006 select TOP, BOTTOM or one of the OTHER_ corner types;
                // any other value keeps ALL.
                switch (config.getRectRoundMode()) {
                    case 1001:
                        type = RoundedCornersTransformation.CornerType.TOP;
                        break;
                    case 1002:
                        type = RoundedCornersTransformation.CornerType.BOTTOM;
                        break;
                    case 1003:
                        type = RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
                        break;
                    case 1004:
                        type = RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
                        break;
                    case 1005:
                        type = RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT;
                        break;
                    case 1006:
                        type = RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT;
                        break;
                    default:
                }
                transformations.add(new RoundedCornersTransformation(config.getRectRoundRadius(), 0, type));
                break;
        }
        if (transformations.size() != 0) {
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(transformations);
            options = RequestOptions.bitmapTransform(multiTransformation);
            return options;
        }
        return options;
    }


    /**
     * Pause and resume act on the RequestManager for the application context held by GlobalConfig.
     */
    @Override
    public void pauseRequests() {
        Glide.with(GlobalConfig.getAppContext()).pauseRequestsRecursive();
    }

    @Override
    public void resumeRequests() {
        Glide.with(GlobalConfig.getAppContext()).resumeRequestsRecursive();
    }

    @Override
    public void clearDiskCache() {
        Glide.get(GlobalConfig.getAppContext()).clearDiskCache();
    }

    @Override
    public void clearMemory() {
        Glide.get(GlobalConfig.getAppContext()).clearMemory();
    }

    @Override
    public boolean isCached(String url) {
        return false;
    }
}
