/*
 * Holds the settings for one image load and hands them to the loader returned by
 * GlobalConfig.getLoader(). Callers chain RequestConfigureBuilder methods to pick a source (url,
 * file, res, raw, assets, content or bytes) and options such as shape, blur, cache and animation.
 * They then end with into, asBitmap or asDrawable, and each of these copies the builder into a new
 * RequestConfig and calls show. The loader reads that snapshot through getters, and some getters
 * fill in defaults lazily: the context falls back to the application context, and width and height
 * fall back to the target view's measured size and then to GlobalConfig's adaptive size.
 */
package huya.com.image.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.fastermill.FrameEngineSequenceDrawable;

import huya.com.image.util.ImageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor fills the fields once from the builder. Width and height are not copied, so they
 * start at zero and their getters work them out on first use.
 */
public class RequestConfig {

    private Context context;
    private String url;
    private Map<String, String> headers;
    private boolean ignoreCertificateVerify;//是否忽略证书校验
    private float thumbnail;
    private String filePath;
    private byte[] dataBytes;
    private File file;
    private int resId;
    private String rawPath;
    private String assetsPath;
    private String contentProvider;
    private int width;
    private int height;
    private int scaleMode; // 缩放类型
    private View target;
    /**
     * Override size as already converted by ImageUtil.dip2px in the builder's override. It stays
     * zero when override was never called.
     */
    private int oWidth, oHeight;
    private int shapeMode; // 形状变换模式
    private int rectRoundRadius; //圆角矩形弧度
    private int rectRoundMode; //矩形变换模式
    private DiskCacheStrategy diskCacheStrategy;
    /**
     * Holds the flag given to memoCacheStrategy and is what isSkipMemoryStrage returns. It is
     * false unless that method set it.
     */
    private boolean memoryStrage;
    private int animationId;
    private int animationType;// 动画类型
    private Animation animation;// view动画 提供动画定制
    private int priority;// 任务优先级
    private int filterColor; // 滤镜颜色
    private boolean isNeedVignette;  //暗角滤镜
    private boolean isNeedSketch;  //素描滤镜
    public float contrastLevel; //对比度
    private boolean needBlur; // 是否需要高斯模糊
    private int placeHolderResId; // 占位图
    private int errorResId; //加载失败图
    //数据回调监听
    private BitmapListener bitmapListener;
    private DrawableListener drawableListener;
    private boolean asBitmap;
    private boolean asDrawable;
    private boolean downLoadOnly;
    private int blurRadius;
    private int sampleRate;
    private boolean isGif;//是否是gif
    /**
     * Same map instance the builder received in its constructor, not a copy, so later changes the
     * caller makes to that map are visible here.
     */
    public Map<String, Option<Float>> mapOption;

    /**
     * Fields are assigned by reference, so headers, dataBytes, mapOption and the listeners are
     * shared with the builder. A builder reused for a second request hands the same objects to
     * both configs.
     */
    public RequestConfig(RequestConfigureBuilder requestConfigureBuilder) {
        this.context = requestConfigureBuilder.context;
        this.url = requestConfigureBuilder.url;
        this.headers = requestConfigureBuilder.headers;
        this.thumbnail = requestConfigureBuilder.thumbnail;
        this.filePath = requestConfigureBuilder.filePath;
        this.file = requestConfigureBuilder.file;
        this.resId = requestConfigureBuilder.resId;
        this.rawPath = requestConfigureBuilder.rawPath;
        this.assetsPath = requestConfigureBuilder.assetsPath;
        this.dataBytes = requestConfigureBuilder.dataBytes;
        this.contentProvider = requestConfigureBuilder.contentProvider;
        this.ignoreCertificateVerify = requestConfigureBuilder.ignoreCertificateVerify;
        this.target = requestConfigureBuilder.target;
        this.oWidth = requestConfigureBuilder.oWidth;
        this.oHeight = requestConfigureBuilder.oHeight;
        this.shapeMode = requestConfigureBuilder.shapeMode;

        this.shapeMode = requestConfigureBuilder.shapeMode;
        // The corner radius is kept only for the two rounded-rectangle modes, and the corner mode
        // only for 4. For circle (2), square (3) or no shape (0) both stay zero, even if the
        // builder holds values from an earlier rectRoundCorner call.
        if (shapeMode == 1) {
            this.rectRoundRadius = requestConfigureBuilder.rectRoundRadius;
        } else if (shapeMode == 4) {
            this.rectRoundRadius = requestConfigureBuilder.rectRoundRadius;
            this.rectRoundMode = requestConfigureBuilder.rectRoundMode;
        }

        this.scaleMode = requestConfigureBuilder.scaleMode;
        this.diskCacheStrategy = requestConfigureBuilder.diskCacheStrategy;
        this.memoryStrage = requestConfigureBuilder.memoryCacheStrategy;
        this.animationId = requestConfigureBuilder.animationId;
        this.animationType = requestConfigureBuilder.animationType;
        this.animation = requestConfigureBuilder.animation;
        this.priority = requestConfigureBuilder.priority;
        this.isNeedVignette = requestConfigureBuilder.isNeedVignette;
        this.isNeedSketch = requestConfigureBuilder.isNeedSketch;
        this.needBlur = requestConfigureBuilder.needBlur;
        this.placeHolderResId = requestConfigureBuilder.placeHolderResId;
        this.isGif = requestConfigureBuilder.isGif;
        this.bitmapListener = requestConfigureBuilder.bitmapListener;
        this.drawableListener = requestConfigureBuilder.drawableListener;
        this.downLoadOnly = requestConfigureBuilder.downLoadOnly;
        this.blurRadius = requestConfigureBuilder.blurRadius;
        this.sampleRate = requestConfigureBuilder.sampleRate;
        this.errorResId = requestConfigureBuilder.errorResId;
        this.asBitmap = requestConfigureBuilder.asBitmap;
        this.asDrawable = requestConfigureBuilder.asDrawable;
        this.mapOption = requestConfigureBuilder.mapOption;
    }

    public DrawableListener getDrawableListener() {
        return drawableListener;
    }

    /**
     * Stores whatever ImageUtil.getDrawableListenerProxy returns, as the builder's asDrawable
     * does, so the getter may not hand back the object passed in.
     */
    public void setDrawableListener(DrawableListener drawableListener) {
        this.drawableListener = ImageUtil.getDrawableListenerProxy(drawableListener);
    }

    public BitmapListener getBitmapListener() {
        return bitmapListener;
    }

    public void setBitmapListener(BitmapListener bitmapListener) {
        this.bitmapListener = ImageUtil.getBitmapListenerProxy(bitmapListener);
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isAsDrawable() {
        return asDrawable;
    }

    public boolean isDownLoadOnly() {
        return downLoadOnly;
    }

    /**
     * When the builder got no context, the application context from GlobalConfig is used and
     * cached in the field, so later calls skip the lookup.
     */
    public Context getContext() {
        if (context == null) {
            context = GlobalConfig.getAppContext();
        }
        return context;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public boolean isSkipMemoryStrage() {
        return this.memoryStrage;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public String getContentProvider() {
        return contentProvider;
    }

    public String getFilePath() {
        return filePath;
    }

    public File getFile() {
        return file;
    }

    public boolean isNeedBlur() {
        return needBlur;
    }


    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getRectRoundRadius() {
        return rectRoundRadius;
    }

    public int getResId() {
        return resId;
    }

    public String getRawPath() {
        return rawPath;
    }

    public String getAssertspath() {
        return assetsPath;
    }

    public int getScaleMode() {
        return this.scaleMode;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public int getShapeMode() {
        return this.shapeMode;
    }

    public int getRectRoundMode() {
        return rectRoundMode;
    }

    public View getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * A positive stored height is returned as is. Otherwise the target's measured height is tried,
     * and if there is no target or it measures 0 (for example before layout),
     * GlobalConfig.getAdaptiveHeight() is used. A positive result is cached, so a fallback chosen
     * before layout stays even after the view is measured.
     */
    public int getHeight() {
        if (height <= 0) {
            if(target != null) {
                height = target.getMeasuredHeight();
            }
            if (height <= 0) {
                height = GlobalConfig.getAdaptiveHeight();
            }
        }
        return height;
    }

    /**
     * Same rule as getHeight. For example, with no target and an adaptive width of 1080, the first
     * call stores 1080 and later calls return it without asking GlobalConfig again.
     */
    public int getWidth() {
        if (width <= 0) {
            if(target != null) {
                width = target.getMeasuredWidth();
            }
            if (width <= 0) {
                width = GlobalConfig.getAdaptiveWidth();
            }
        }
        return width;
    }

    public int getoWidth() {
        return oWidth;
    }

    public int getoHeight() {
        return oHeight;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getAnimationId() {
        return animationId;
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getPriority() {
        return priority;
    }

    public int getFilteColor() {
        return filterColor;
    }

    public float getContrastLevel() {
        return contrastLevel;
    }

    public boolean isIgnoreCertificateVerify() {
        return ignoreCertificateVerify;
    }

    public float getThumbnail() {
        return thumbnail;
    }


    /**
     * Private, so it runs only from the builder's into, asBitmap and asDrawable, after the
     * snapshot is complete.
     */
    private void show() {
        GlobalConfig.getLoader().load(this);
    }

    public boolean isGif() {
        return isGif;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isNeedSketch() {
        return isNeedSketch;
    }

    public boolean isNeedVignette() {
        return isNeedVignette;
    }

    /**
     * Source setters do not clear each other's fields. For example, url followed by res leaves
     * both url and resId set in the config.
     */
    public static class RequestConfigureBuilder {
        public Map<String, Option<Float>> mapOption;
        private String url;
        private Map<String, String> headers;
        private String filePath;
        private File file;
        private int resId;
        private String rawPath;
        private String assetsPath;
        private byte[] dataBytes;
        private String contentProvider;
        private float thumbnail;
        /**
         * The default comes from GlobalConfig.defaultIgnoreCertificateVerify at the moment the builder is created. Later
         * changes to that field do not affect builders that already exist.
         */
        private boolean ignoreCertificateVerify = GlobalConfig.defaultIgnoreCertificateVerify;
        private Context context;
        private View target;
        private boolean isNeedSketch;  //素描滤镜
        private boolean isNeedVignette;  //暗角滤镜
        private int oWidth, oHeight;
        private int shapeMode; // 形状变换模式
        private int rectRoundRadius; //圆角矩形弧度
        private int rectRoundMode; //矩形变换模式
        private DiskCacheStrategy diskCacheStrategy;
        private boolean memoryCacheStrategy;
        private int errorResId;
        public int animationType;
        public int animationId;
        public Animation animation;
        private int priority;
        private boolean needBlur = false;
        private int placeHolderResId;
        private DrawableListener drawableListener;

        //URL的替换
        public ImageRequestUrlReplace imageRequestUrlReplace;
        private BitmapListener bitmapListener;
        private boolean asBitmap;
        private boolean asDrawable;
        public boolean downLoadOnly;
        private int blurRadius;
        private int sampleRate;
        private int scaleMode;
        private boolean isGif = false;

        /**
         * The context may be null, since RequestConfig.getContext then substitutes the application
         * context.
         */
        public RequestConfigureBuilder(Context context, Map<String, Option<Float>> mapOption) {
            this.context = context;
            this.mapOption = mapOption;
        }

        private Pair<String, Boolean> processUrl(String url, boolean isNeedReplace) {
            Pair<String, Boolean> result = Pair.create(url, false);

            if (!TextUtils.isEmpty(url)) {

                if ((url.endsWith(".gif") || url.endsWith(".webp")) && isNeedReplace) {
                    result = Pair.create(url, true);
                    int pos = url.lastIndexOf(".");
                    if (pos >= 0) {
                        String suffix = url.substring(pos);
                        if (!TextUtils.isEmpty(suffix)) {
                            int underscorePos = suffix.lastIndexOf("_");
                            if (underscorePos > -1) {
                                suffix = suffix.substring(underscorePos).replace("_", ".");
                                result = Pair.create(url.substring(0, pos) + suffix, false);
                            }
                        }
                    }
                }
            }
            return result;
        }

        /**
         * 是否忽略https证书校验
         */
        public RequestConfigureBuilder ignoreCertificateVerify(boolean flag) {
            ignoreCertificateVerify = flag;
            return this;
        }

        public RequestConfigureBuilder thumbnail(float thumbSize) {
            thumbnail = thumbSize;
            return this;
        }

        public RequestConfigureBuilder error(int resId) {
            this.errorResId = resId;
            return this;
        }

        public RequestConfigureBuilder imageRequestUrlReplace(ImageRequestUrlReplace imageRequestUrlReplace) {
            this.imageRequestUrlReplace = imageRequestUrlReplace;
            return this;
        }

        /**
         * The caller's ImageRequestUrlReplace runs first, so imageRequestUrlReplace must be called
         * before url to take effect. A .gif or .webp address sets isGif, and no builder method
         * resets it to false, so it stays true even if a later url call passes a plain image.
         */
        public RequestConfigureBuilder url(String sourceUrl) {
            asBitmap = false;
            downLoadOnly = false;

            String replacedUrl = imageRequestUrlReplace != null ? imageRequestUrlReplace.replace(sourceUrl) : sourceUrl;

            Pair<String, Boolean> result = processUrl(replacedUrl, true);
            if (result.second != null && result.second.booleanValue() == true) {
                isGif = true;
            }


            url = result.first;

            return this;
        }

        /**
         * Null becomes a new empty HashMap, while a non-null map is kept by reference. Without any
         * head call the headers stay null.
         */
        public RequestConfigureBuilder head(Map<String, String> head) {
            this.headers = head == null ? new HashMap<>() : head;
            return this;
        }

        /**
         * Terminal call with no return value: the request is built and sent at once, so every
         * option must be set before it. The listener is stored as wrapped by
         * ImageUtil.getBitmapListenerProxy.
         */
        public void asBitmap(BitmapListener listener) {
            bitmapListener = ImageUtil.getBitmapListenerProxy(listener);
            asBitmap = true;
            new RequestConfig(this).show();
        }

        /**
         * Terminal like asBitmap but for a DrawableListener. Target stays null unless an earlier
         * into on the same builder set it, in which case width and height fall back to
         * GlobalConfig.
         */
        public void asDrawable(DrawableListener listener) {
            drawableListener = ImageUtil.getDrawableListenerProxy(listener);
            asDrawable = true;
            new RequestConfig(this).show();
        }

        /**
         * The path must not be null, since startsWith is called on it. A "file:" path is stored as
         * given. Any other path is stored only if the file exists on disk; otherwise filePath
         * keeps its earlier value (null on a fresh builder). processUrl gets false here, so this
         * method never sets the gif flag.
         */
        public RequestConfigureBuilder file(String filePath) {
            asBitmap = false;
            downLoadOnly = false;

            if (filePath.startsWith("file:")) {
                //已经处理过的
                this.filePath = filePath;
            } else {
                File file = new File(filePath);
                if (file.exists()) {

                    Pair<String, Boolean> result = processUrl(filePath, false);
                    if (result.second != null && result.second.booleanValue() == true) {
                        isGif = true;
                    }

                    this.filePath = result.first;

                }
            }

            return this;
        }

        /**
         * Stores the File as given, without the existence check that file(String) does.
         */
        public RequestConfigureBuilder file(File file) {
            this.file = file;
            asBitmap = false;
            downLoadOnly = false;
            return this;
        }

        public RequestConfigureBuilder res(int resId) {
            asBitmap = false;
            downLoadOnly = false;

            this.resId = resId;
            return this;
        }

        /**
         * Must not be null, since startsWith is called. Only strings starting with "content:" are
         * stored, and any other string leaves the field unchanged. With false passed to
         * processUrl, the stored value equals the input and isGif is untouched.
         */
        public RequestConfigureBuilder content(String contentProvider) {
            asBitmap = false;
            downLoadOnly = false;

            Pair<String, Boolean> result = processUrl(contentProvider, false);
            if (result.second != null && result.second.booleanValue() == true) {
                isGif = true;
            }

            if (contentProvider.startsWith("content:")) {
                this.contentProvider = result.first;
            }
            return this;
        }

        /**
         * Unlike the other source setters, this leaves asBitmap and downLoadOnly as they were.
         */
        public RequestConfigureBuilder raw(String rawPath) {
            Pair<String, Boolean> result = processUrl(rawPath, false);
            if (result.second != null && result.second.booleanValue() == true) {
                isGif = true;
            }

            this.rawPath = result.first;
            return this;
        }

        public RequestConfigureBuilder assets(String assetsPath) {
            asBitmap = false;
            downLoadOnly = false;

            Pair<String, Boolean> result = processUrl(assetsPath, false);
            if (result.second != null && result.second.booleanValue() == true) {
                isGif = true;
            }

            this.assetsPath = result.first;
            return this;
        }

        /**
         * The array is kept by reference, so the caller should not change it before the load reads
         * it.
         */
        public RequestConfigureBuilder load(byte[] dataBytes) {
            asBitmap = false;
            downLoadOnly = false;

            this.dataBytes = dataBytes;
            return this;
        }

        /**
         * Terminal call. The target set here later feeds its measured size to getWidth and
         * getHeight.
         */
        public void into(View view) {
            this.target = view;
            new RequestConfig(this).show();
        }

        /**
         * Both values go through ImageUtil.dip2px before storing, so the config holds the
         * converted numbers, not the arguments.
         */
        public RequestConfigureBuilder override(int width, int height) {
            this.oWidth = ImageUtil.dip2px(width);
            this.oHeight = ImageUtil.dip2px(height);
            return this;
        }

        public RequestConfigureBuilder placeHolder(int resId) {
            placeHolderResId = resId;
            return this;
        }

        /**
         * This form fixes the sample rate at 1; blur(radius, sampleRate) lets the caller choose
         * it.
         */
        public RequestConfigureBuilder blur(int radius) {
            needBlur = true;
            blurRadius = radius;
            sampleRate = 1;
            return this;
        }

        /**
         * @param radius     模糊半径
         * @param sampleRate 采样率
         */
        public RequestConfigureBuilder blur(int radius, int sampleRate) {
            needBlur = true;
            blurRadius = radius;
            this.sampleRate = sampleRate;
            return this;
        }

        /**
         * 圆形变换
         */
        public RequestConfigureBuilder asCircle() {
            // Shape codes set by this builder are 1 for rectRoundCorner(radius), 2 for asCircle, 3
            // for asSquare and 4 for rectRoundCorner(radius, mode). The last call wins, and 0
            // means no shape call was made.
            shapeMode = 2;
            return this;
        }

        /**
         * 圆角矩形
         *
         * @param rectRoundRadius 弧度
         */
        public RequestConfigureBuilder rectRoundCorner(int rectRoundRadius) {
            this.rectRoundRadius = rectRoundRadius;
            shapeMode = 1;
            return this;
        }

        /**
         * 指定模式的圆角矩形
         *
         * @param rectRoundRadius 弧度
         * @param rectRoundMode   圆角模式
         */
        public RequestConfigureBuilder rectRoundCorner(int rectRoundRadius, int rectRoundMode) {
            this.rectRoundRadius = rectRoundRadius;
            this.rectRoundMode = rectRoundMode;
            shapeMode = 4;
            return this;
        }

        /**
         * 方形
         */
        public RequestConfigureBuilder asSquare() {
            shapeMode = 3;
            return this;
        }

        public RequestConfigureBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * 默认的时候都是内存缓存
         */
        public RequestConfigureBuilder memoCacheStrategy(boolean flag) {
            this.memoryCacheStrategy = flag;
            return this;
        }

        /**
         * Stored as given and passed on unchanged to getScaleMode.
         */
        public RequestConfigureBuilder scale(int scalemode) {
            scaleMode = scalemode;
            return this;
        }

        /**
         * Call this after the source setter, because url, file, res, content, assets and load all
         * reset the flag to false.
         */
        public RequestConfigureBuilder downloadOnly(boolean flag) {
            this.downLoadOnly = flag;
            return this;
        }

        /**
         * 不执行动画
         */
        public RequestConfigureBuilder dontAnimate() {
            // 3 is the only animationType a builder method assigns. Any other value comes only
            // through the public animationType field.
            this.animationType = 3;
            return this;
        }

        /**
         * 加载优先级
         */
        public RequestConfigureBuilder priority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * 素描滤镜
         */
        public RequestConfigureBuilder sketchFilter() {
            this.isNeedSketch = true;
            return this;
        }

        /**
         * 暗角滤镜
         */
        public RequestConfigureBuilder vignetteFilter() {
            this.isNeedVignette = true;
            return this;
        }

    }

    /**
     * Both listeners get a message and an error drawable on failure. The success type of this one
     * is left to the type argument.
     */
    public interface BitmapListener<T> {
        void onSuccess(T resource);

        void onFail(String msg, Drawable errDrawable);
    }

    public interface DrawableListener {
        void onSuccess(FrameEngineSequenceDrawable resource);

        void onFail(String msg, Drawable errDrawable);
    }

}
