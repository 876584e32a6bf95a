/*
 * Contract for the library's image loader: call init with a Context, then load into an ImageView
 * as a circle, a rounded square or a plain image, optionally sized and with a listener. It also
 * fetches or downloads images without a view, blurs them and clears caches. CommImgLoader
 * implements it on top of ImageLoadManager.
 */
package com.dallevex.commonlib.imgloader;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {
    public void init(Context context);

    //圆形无边框
    public void loadCircleImageNoBorder(String uri, ImageView imageView, int placeHolder);
    public void loadCircleImageNoBorder(String uri, ImageView imageView, int placeHolder, ImageLoadListener listener);

    public void loadRoundImage(String uri, ImageView imageView, int placeHolder, int radius);
    public void loadRoundImage(String uri, ImageView imageView, int placeHolder, int radius, ImageLoadListener listener);

    public void loadImage(String uri, ImageLoadListener listener);

    public void loadImage(String uri, ImageView imageView, int placeHolder);
    public void loadImage(String uri, ImageView imageView, int placeHolder, ImageLoadListener listener);
    /**
     * In CommImgLoader width and height take effect only when both are positive.
     */
    public void loadImage(String uri, ImageView imageView, int width, int height, int placeHolder);
    public void loadImage(String uri, ImageView imageView, int width, int height, int placeHolder, ImageLoadListener listener);

    public void downloadImage(String uri, ImageLoadListener listener);

    public void blur(String uri, int radius, ImageLoadListener listener);

    public void clearMemoryCache();
    public void clearDiskCache();
    public void destroy();
}
