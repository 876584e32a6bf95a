package com.dallevex.commonlib.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class CommImgLoader implements IImageLoader {
    /**
     * Set by init and passed to with() on every request; it stays null until init has run.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        if (context == null) {
            throw new RuntimeException("can't ImageLoader with context is Null");
        }
        // Keeping the application context rather than the caller's means an Activity passed in is
        // not held by this loader.
        mContext = context.getApplicationContext();
        ImageLoadManager.init(mContext);
    }

    @Override
    public void loadCircleImageNoBorder(String uri, final ImageView imageView, int placeHolder) {
        loadCircleImageNoBorder(uri, imageView, placeHolder, null);
    }
    @Override
    public void loadCircleImageNoBorder(final String uri, final ImageView imageView, int placeHolder, final ImageLoadListener listener) {
        // An empty or null uri returns without any callback, whereas downloadImage reports it as a
        // failure.
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        RequestConfig.RequestConfigureBuilder builder = ImageLoadManager.getInstance().with(mContext)
                .asCircle();
        // Only positive resource ids are applied, so passing 0 means no placeholder.
        if (placeHolder > 0) {
            builder.placeHolder(placeHolder);
        }

        if (uri.startsWith("file://")) {
            builder.file(uri);
        } else {
            builder.url(uri);
        }
        // With a listener the Bitmap is fetched and set on the view here so the listener sees it;
        // without one, into() hands the view to the library.
        if (listener != null) {
            // Fires synchronously before the request is issued, always with a null view.
            listener.onLoadingStarted(uri, null);
            builder.asBitmap(new RequestConfig.BitmapListener() {

                @Override
                public void onSuccess(Object t) {
                    if (listener != null) {
                        // The result is cast to Bitmap, and this is the only load method that
                        // passes the ImageView as the listener's view.
                        listener.onLoadingComplete(uri, imageView, (Bitmap) t);
                    }

                    if (imageView != null) {
                        imageView.setImageBitmap((Bitmap) t);
                    }
                }

                @Override
                public void onFail(String reason, Drawable errDrawable) {
                    if (listener != null) {
                        listener.onLoadingFailed(uri, imageView, reason);
                    }
                }
            });
        }else {
            builder.into(imageView);
        }
    }

    @Override
    public void loadRoundImage(String uri, ImageView imageView, int placeHolder, int radius) {
        loadRoundImage(uri, imageView, placeHolder, radius, null);
    }

    @Override
    public void loadRoundImage(final String uri, final ImageView imageView, int placeHolder, int radius, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        RequestConfig.RequestConfigureBuilder builder = ImageLoadManager.getInstance().with(mContext)
                   .asSquare()
                   .rectRoundCorner(radius);
        if (placeHolder > 0) {
            builder.placeHolder(placeHolder);
        }

        if (uri.startsWith("file://")) {
            builder.file(uri);
        } else {
            builder.url(uri);
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, null);
            builder.asBitmap(new RequestConfig.BitmapListener() {
                @Override
                public void onSuccess(Object t) {
                    if (listener != null) {
                        listener.onLoadingComplete(uri, null, (Bitmap) t);
                    }

                    if (imageView != null) {
                        imageView.setImageBitmap((Bitmap) t);
                    }
                }
                @Override
                public void onFail(String reason, Drawable errDrawable) {
                    if (listener != null) {
                        listener.onLoadingFailed(uri, null, reason);
                    }
                }
            });
        }  else {
            builder.into(imageView);
        }
    }

    @Override
    public void loadImage(String uri, ImageLoadListener listener) {
       downloadImage(false, uri, listener);
    }


    /**
     * Shared by loadImage(uri, listener) with false and downloadImage(uri, listener) with true; no
     * ImageView is involved, so results reach only the listener.
     */
    public void downloadImage(boolean downloadOnly, final String uri, final ImageLoadListener listener) {
        // Unlike the view-based loads, an empty uri is reported through onLoadingFailed with the
        // message "uri is null".
        if (TextUtils.isEmpty(uri)) {
            if (listener != null) {
                listener.onLoadingFailed(uri, null, "uri is null");
            }
            return;
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, null);
        }
        RequestConfig.RequestConfigureBuilder builder = ImageLoadManager.getInstance().with(mContext);

        if (uri.startsWith("file://")) {
            builder.file(uri);
        } else {
            builder.url(uri);
        }
        // The flag is set only when true, so false leaves the builder's default.
        if (downloadOnly) {
            builder.downloadOnly(true);
        }
        builder.asBitmap(new RequestConfig.BitmapListener() {
            @Override
            public void onSuccess(Object t) {
                if (listener != null) {
                    // The result object is passed on without a Bitmap cast.
                    listener.onLoadingComplete(uri, null, t);
                }
            }
            @Override
            public void onFail(String reason, Drawable errDrawable) {
                if (listener != null) {
                    listener.onLoadingFailed(uri, null, reason);
                }
            }
        });
    }
    @Override
    public void downloadImage(String uri, ImageLoadListener listener) {
        downloadImage(true, uri, listener);
    }
    @Override
    public void loadImage(String uri, ImageView imageView, int placeHolder) {
        loadImage(uri, imageView, placeHolder, null);
    }

    @Override
    public void loadImage(String uri, ImageView imageView, int placeHolder, ImageLoadListener listener) {
        // A width and height of 0 make the full overload skip its resize step.
        loadImage(uri, imageView, 0, 0, placeHolder, listener);
    }

    @Override
    public void loadImage(String uri, ImageView imageView, int width, int height, int placeHolder) {
        loadImage(uri, imageView, width, height, placeHolder, null);
    }

    @Override
    public void loadImage(final String uri, final ImageView imageView, int width, int height, int placeHolder, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        RequestConfig.RequestConfigureBuilder builder = ImageLoadManager.getInstance().with(mContext);

        if (placeHolder > 0){
            builder.placeHolder(placeHolder);
        }
        if (uri.startsWith("file://")){
            builder.file(uri);
        } else {
            builder.url(uri);
        }
        // Both sides must be positive: 300x0 is ignored and the library picks the size, while
        // 300x200 is applied through override().
        if (height > 0 && width > 0){
            builder.override(width, height);
        }

        if (listener != null) {
            listener.onLoadingStarted(uri, null);
            builder.asBitmap(new RequestConfig.BitmapListener() {
                @Override
                public void onSuccess(Object t) {
                    if (listener != null) {
                        listener.onLoadingComplete(uri, null, (Bitmap) t);
                    }

                    if (imageView != null) {
                        imageView.setImageBitmap((Bitmap) t);
                    }
                }

                @Override
                public void onFail(String reason, Drawable errDrawable) {
                    if (listener != null) {
                        listener.onLoadingFailed(uri, null, reason);
                    }
                }
            });
        }  else {
            builder.into(imageView);
        }
    }

    @Override
    public void blur(final String uri, final int radius, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        ImageLoadManager.getInstance().with(mContext)
                      .url(uri)
                      .blur(radius)
                      .asBitmap(new RequestConfig.BitmapListener() {
                @Override
                public void onSuccess(Object t) {
                    if (listener != null) {
                        listener.onLoadingComplete(uri, null, (Bitmap) t);
                    }
                }
                @Override
                public void onFail(String reason, Drawable errDrawable) {
                    if (listener != null) {
                        listener.onLoadingFailed(uri, null, reason);
                    }
                }
        });
    }

    @Override
    public void clearMemoryCache() {
        ImageLoadManager.getInstance().clearMemory();
    }

    @Override
    public void clearDiskCache() {
        ImageLoadManager.getInstance().clearDiskCache();
    }

    @Override
    public void destroy() {
        // Only the memory cache is cleared; the disk cache and mContext remain.
        ImageLoadManager.getInstance().clearMemory();
    }
}
