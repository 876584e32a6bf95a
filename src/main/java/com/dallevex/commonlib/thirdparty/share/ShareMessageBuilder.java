/*
 * Fluent builder that collects share parameters into a Bundle under the KEY_ constants, for
 * IShareItem.share to read. Each setter writes its value into the Bundle and also mirrors it into
 * a public field, except setThumb, which only writes the Bundle. Calls chain because every setter
 * returns this, and build hands out the builder's own Bundle.
 */
package com.dallevex.commonlib.thirdparty.share;

import android.graphics.Bitmap;
import android.os.Bundle;

public class ShareMessageBuilder {

    /**
     * Bundle keys written by the setters below; a reader must use the same constants to find the
     * values.
     */
    public static final String KEY_TYPE = "KEY_TYPE";

    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_DESC = "KEY_DESC";
    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    public static final String KEY_IMAGE_BITMAP = "KEY_IMAGE_BITMAP";
    public static final String KEY_IMAGE_LOCAL_PATH = "KEY_IMAGE_LOCAL_PATH";
    public static final String KEY_COPY_TXT = "KEY_COPY_TXT";
    public static final String KEY_PLATFORM = "KEY_PLATFORM";

    // 分享类型 0未知，1文本，2图片，3音乐，4视频，5链接
    public static final int TYPE_UNKNOWN = 0;
    //文本
    public static final int TYPE_TEXT = 1;
    //图片
    public static final int TYPE_IMAGE = 2;
    //音乐
    public static final int TYPE_MUSIC = 3;
    //视频
    public static final int TYPE_VIDEO = 4;
    //链接
    public static final int TYPE_URL = 5;


    /**
     * Public mirrors of what the setters stored; fields never set keep their defaults of 0 or
     * null, and the thumbnail bitmap has no mirror.
     */
    public int mType;
    public String mUrl;
    public String mVideoUrl;
    public String mTitle;
    public String mDesc;
    public String mImageUrl;
    public String mImagePath;
    public String mCopyTxt;
    public int mPlatForm;

    /**
     * One Bundle per builder, created with it and returned by build itself rather than as a copy.
     */
    private Bundle bundle = new Bundle();

    public static ShareMessageBuilder newBuilder() {
        return new ShareMessageBuilder();
    }

    /**
     * Meant to take one of the TYPE_ constants above, but no check is made, so any int is stored
     * unchanged.
     */
    public ShareMessageBuilder setContentType(int type) {
        bundle.putInt(KEY_TYPE, type);
        mType = type;
        return this;
    }

    public ShareMessageBuilder setUrl(String url) {
        bundle.putString(KEY_URL, url);
        mUrl = url;
        return this;
    }


    public ShareMessageBuilder setVideoUrl(String url) {
        bundle.putString(KEY_VIDEO_URL, url);
        mVideoUrl = url;
        return this;
    }


    public ShareMessageBuilder setTitle(String title) {
        bundle.putString(KEY_TITLE, title);
        mTitle = title;
        return this;
    }


    public ShareMessageBuilder setDesc(String desc) {
        bundle.putString(KEY_DESC, desc);
        mDesc = desc;
        return this;
    }

    public ShareMessageBuilder setImageUrl(String imageUrl) {
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        mImageUrl = imageUrl;
        return this;
    }

    public ShareMessageBuilder setImagePath(String path) {
        bundle.putString(KEY_IMAGE_LOCAL_PATH, path);
        mImagePath = path;
        return this;
    }

    /**
     * The bitmap goes into the Bundle as a Parcelable under KEY_IMAGE_BITMAP only, so it can be
     * read back solely from the built Bundle.
     */
    public ShareMessageBuilder setThumb(Bitmap thumb) {
        bundle.putParcelable(KEY_IMAGE_BITMAP, thumb);
        return this;
    }


    public ShareMessageBuilder setCopyTxt(String text) {
        bundle.putString(KEY_COPY_TXT, text);
        mCopyTxt = text;
        return this;
    }

    /**
     * Stored both under KEY_PLATFORM and in mPlatForm, so share items and callers see the same
     * code.
     */
    public ShareMessageBuilder setPlatForm(int platform) {
        bundle.putInt(KEY_PLATFORM, platform);
        mPlatForm = platform;
        return this;
    }


    /**
     * Returns the live Bundle: setters called afterwards still change it, and calling build twice
     * yields the same object.
     */
    public Bundle build() {
        return bundle;
    }
}
