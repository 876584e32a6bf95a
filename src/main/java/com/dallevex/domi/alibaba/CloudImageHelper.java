/*
 * Appends image-processing query suffixes to image and video URLs, but only when the URL contains
 * "aliyun"; any other URL, and any null or empty one, comes back unchanged. Each size-string
 * method checks the requested size against one of three whitelists and appends a fill-crop or
 * proportional-resize suffix only for a listed size. The width/height overload builds the size
 * string itself, and the video method needs no size at all.
 */
package com.dallevex.domi.alibaba;

import android.text.TextUtils;

public class CloudImageHelper {
    private static final String PREFIX = "?x-oss-process=image/resize,m_fill,";    // 阿里云图片裁剪
    private static final String IM_VIDEO_PREFIX = "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto"; // 视频截取首帧
    private static final String IM_IMG_PREFIX = "?x-oss-process=image/resize,m_lfit,"; // 聊天图片，等比伸缩

    /**
     * Sizes accepted by getResizedImgUrl and getResizedIMImgUrl; the widest of the three lists, it
     * holds every size found in the other two.
     */
    public interface Size {
        String SIZE_45_45 = "h_45,w_45";
        String SIZE_85_85 = "h_85,w_85";
        String SIZE_100_100 = "h_100,w_100";
        String SIZE_160_160 = "h_160,w_160";
        String SIZE_200_200 = "h_200,w_200";
        String SIZE_300_300 = "h_300,w_300";

        // 注册到阿里云上的尺寸列表，不在列表中的尺寸不做伸缩
        String[] sizeMap = {SIZE_45_45, SIZE_85_85, SIZE_100_100, SIZE_160_160, SIZE_200_200, SIZE_300_300};
    }

    /**
     * Sizes accepted by getUserAvatarUrl(String, String); 160 is absent, so a request for that
     * size leaves an avatar URL untouched.
     */
    public interface UserIcon {
        String SIZE_45_45 = "h_45,w_45";
        String SIZE_85_85 = "h_85,w_85";
        String SIZE_100_100 = "h_100,w_100";
        String SIZE_200_200 = "h_200,w_200";
        String SIZE_300_300 = "h_300,w_300";

        // 注册到阿里云上的尺寸列表，不在列表中的尺寸不做伸缩
        String[] sizeMap = {SIZE_45_45, SIZE_85_85, SIZE_100_100, SIZE_200_200, SIZE_300_300};
    }

    /**
     * Sizes accepted by getChannelCoverUrl; the small sizes 45 and 85 are not listed, so they
     * leave a cover URL unchanged.
     */
    public interface ChannelCover {
        String SIZE_100_100 = "h_100,w_100";
        String SIZE_160_160 = "h_160,w_160";
        String SIZE_200_200 = "h_200,w_200";
        String SIZE_300_300 = "h_300,w_300";

        // 注册到阿里云上的尺寸列表，不在列表中的尺寸不做伸缩
        String[] sizeMap = {SIZE_100_100, SIZE_160_160, SIZE_200_200, SIZE_300_300};
    }

    /**
     * 给单个用户头像添加裁切后的格式
     *
     * @param url
     * @param size
     * @return
     */
    public static String getUserAvatarUrl(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // The contains(size) test matches wherever the size text occurs in the URL, which is how a
        // URL that already carries this suffix is returned as is.
        if (TextUtils.isEmpty(size) || url.contains(size) || !url.contains("aliyun")) {// 尺寸为空/已经加过这个尺寸的图片/不是阿里云图片
            return url;
        }

        boolean isInMap = false;
        for (String size1 : UserIcon.sizeMap) {// 检查阿里云图片伸缩列表
            if (size1.equals(size)) {
                isInMap = true;
                break;
            }
        }

        if (isInMap) {
            // Example: url "p/aliyun/a.jpg" with "h_85,w_85" gives
            // "p/aliyun/a.jpg?x-oss-process=image/resize,m_fill,h_85,w_85".
            return url + PREFIX + size;
        }

        return url;
    }

    /**
     * 容错逻辑，如果传入的Size不在已注册的Size中，则按输入尺寸截取图片
     *
     * @param url
     * @param w
     * @param h
     * @return
     */
    public static String getUserAvatarUrl(String url, int w, int h) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Any earlier fill-crop suffix, whatever its size, blocks a second one, whereas the string
        // overload only checks for the same size text.
        if (url.contains(PREFIX) || !url.contains("aliyun")) {// 已经加过这个尺寸的图片/不是阿里云图片
            return url;
        }

        // Height comes before width, matching the constant sizes; w 120 and h 80 give a suffix
        // ending in "h_80,w_120". No whitelist applies, so any numbers pass, including zero or
        // negative ones.
        return url + PREFIX + "h_" + h + ",w_" + w;
    }

    /**
     * 给单个频道封面添加裁切后的格式
     *
     * @param url
     * @param size
     * @return
     */
    public static String getChannelCoverUrl(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (TextUtils.isEmpty(size) || url.contains(size) || !url.contains("aliyun")) {// 尺寸为空/已经加过这个尺寸的图片/不是阿里云图片
            return url;
        }

        boolean isInMap = false;
        for (String size1 : ChannelCover.sizeMap) {// 检查阿里云图片伸缩列表
            if (size1.equals(size)) {
                isInMap = true;
                break;
            }
        }

        if (isInMap) {
            return url + PREFIX + size;
        }

        return url;
    }

    /**
     * 给单个图片添加裁切后的格式
     *
     * @param url
     * @param size
     * @return
     */
    public static String getResizedImgUrl(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (TextUtils.isEmpty(size) || url.contains(size) || !url.contains("aliyun")) {// 尺寸为空/已经加过这个尺寸的图片/不是阿里云图片
            return url;
        }

        boolean isInMap = false;
        for (String size1 : Size.sizeMap) {// 检查阿里云图片伸缩列表
            if (size1.equals(size)) {
                isInMap = true;
                break;
            }
        }

        if (isInMap) {
            return url + PREFIX + size;
        }

        return url;
    }

    /**
     * 获取聊天图片的URL映射，长边不变，短边等比伸缩
     *
     * @param url
     * @return
     */
    public static String getResizedIMImgUrl(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (TextUtils.isEmpty(size) || url.contains(size) || !url.contains("aliyun")) {// 尺寸为空/已经加过这个尺寸的图片/不是阿里云图片
            return url;
        }

        boolean isInMap = false;
        // Uses the general Size list, but appends the m_lfit resize prefix rather than m_fill, so
        // the image is scaled to fit instead of being cropped to fill.
        for (String size1 : Size.sizeMap) {// 检查阿里云图片伸缩列表
            if (size1.equals(size)) {
                isInMap = true;
                break;
            }
        }

        if (isInMap) {
            return url + IM_IMG_PREFIX + size;
        }

        return url;
    }

    /**
     * 获取视频的第1帧图片，用于聊天
     *
     * @param url
     * @return
     */
    public static String getIMVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // No size or whitelist step: any URL containing "aliyun" gets the first-frame snapshot
        // suffix appended.
        if (url.contains("aliyun")) {
            return url + IM_VIDEO_PREFIX;
        }

        return url;
    }
}
