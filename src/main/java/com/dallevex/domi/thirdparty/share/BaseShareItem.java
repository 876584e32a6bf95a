/*
 * Provides the shared groundwork for share items: reading the share bundle, tagging links per
 * platform, making thumbnails and encoding bitmaps. Links to WeChat, QQ, QZone and Timeline get an
 * "rso" query parameter; other platforms keep the URL as it is. A missing title falls back to a
 * fixed text. A missing or recycled image falls back to the launcher icon. detach and
 * handleActicityResult are empty defaults for subclasses to override.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.domi.R;

import java.io.ByteArrayOutputStream;

public abstract class BaseShareItem implements IShareItem {

    protected Activity activity;

    /**
     * Thumbnail edge in pixels; getThumbFromBundle scales to THUMB_SIZE by THUMB_SIZE.
     */
    private static final int THUMB_SIZE = 100;

    public BaseShareItem(Activity activity) {
        this.activity = activity;
    }

    protected String getLinkFromBundle(@NonNull Bundle bundle) {
        // A missing KEY_PLATFORM reads as 0, which matches none of the tagged platforms here
        // unless a SharePlatform constant is 0.
        int sharePlatform = bundle.getInt("KEY_PLATFORM");
        String url = bundle.getString("KEY_URL");

        if (url != null && (sharePlatform == SharePlatform.TYPE_WECHAT
                || sharePlatform == SharePlatform.TYPE_QQ
                || sharePlatform == SharePlatform.TYPE_QZONE
                || sharePlatform == SharePlatform.TYPE_TIMELINE)) {
            if (url.contains("?")) {
                url = url + "&";
            } else {
                url = url + "?";
            }
        }

        // A null URL is returned as null, and a platform outside the four tagged ones gets its URL
        // back unchanged.
        if (url != null) {
            switch (sharePlatform) {
                case SharePlatform.TYPE_WECHAT:
                    url = url + "rso=YT_wx";
                    break;
                case SharePlatform.TYPE_QQ:
                    url = url + "rso=YT_qq";
                    break;
                case SharePlatform.TYPE_QZONE:
                    url = url + "rso=YT_qqzone";
                    break;
                case SharePlatform.TYPE_TIMELINE:
                    url = url + "rso=YT_wxmoments";
                    break;
                default:
                    break;
            }
        }

        return url;
    }


    protected String getTitleFromBundle(@NonNull Bundle bundle) {
        String title = bundle.getString("KEY_TITLE");
        if (TextUtils.isEmpty(title)) {
            title = "来Yotok,一起开黑";
        }
        return title;
    }

    protected String getDescFromBundle(@NonNull Bundle bundle) {
        return bundle.getString("KEY_DESC");
    }

    protected String getImageUrlFromBundle(@NonNull Bundle bundle) {
        return bundle.getString("KEY_IMAGE_URL");
    }

    protected String getImagePathFromBundle(@NonNull Bundle bundle) {
        return bundle.getString("KEY_IMAGE_LOCAL_PATH");
    }

    protected String getVideoUrlFromBundle(@NonNull Bundle bundle) {
        return bundle.getString("KEY_VIDEO_URL");
    }

    protected String getCopyTextFromBundle(@NonNull Bundle bundle) {
        // Defaults to the empty string, so callers can concatenate it with the link without a null
        // check.
        return bundle.getString("KEY_COPY_TXT", "");
    }

    protected Bitmap getThumbFromBundle(@NonNull Bundle bundle) {
        Bitmap image = getImageFromBundle(bundle);
        Bitmap thumb = null;
        if (image != null && !image.isRecycled()) {
            // Crops a non-square image to a centered square. Example: 300x200 gives a size of 200
            // and offsets (50, 0), so the 200x200 middle is kept and then scaled to 100x100.
            if (image.getHeight() != image.getWidth()) {
                int size = Math.min(image.getWidth(), image.getHeight());
                image = Bitmap.createBitmap(image, (image.getWidth() - size) / 2, (image.getHeight() - size) / 2, size, size);
            }
            thumb = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
            // Only the cropped copy is recycled here; the bitmap stored in the bundle belongs to
            // the caller and stays usable for later reads.
            if (thumb != image && image != getImageFromBundle(bundle)) {                                        //缩放生成了新图时回收原图
                try {
                    image.recycle();
                } catch (Exception e) {
                }
            }
        }
        // The fallback icon is decoded at its resource size and is not scaled to THUMB_SIZE.
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_yotok_launcher);
        }
        return thumb;
    }

    protected Bitmap getImageFromBundle(@NonNull Bundle bundle) {
        return bundle.getParcelable("KEY_IMAGE_BITMAP");
    }

    protected int getTypeFromBundle(@NonNull Bundle bundle) {
        return bundle.getInt("KEY_TYPE");
    }

    protected static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        return bmpToByteArray(bitmap, 100, needRecycle);
    }

    /**
     * Returns null for a null or recycled bitmap. The bitmap is compressed to JPEG before any
     * recycle, because a recycled bitmap can no longer be compressed. Example: bmpToByteArray(b,
     * false) encodes at quality 100 and leaves b usable.
     */
    protected static byte[] bmpToByteArray(Bitmap bitmap, int quality, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        byte[] imageData = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        imageData = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageData;
    }

    @Override
    public void detach() {

    }

    @Override
    public void handleActicityResult(int requestCode, int resultCode, Intent data) {
    }
}
