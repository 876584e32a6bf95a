/*
 * Builds the settings for a multi-user video chat: local video and audio capture configs, an
 * upload config derived from them, an H264 encoder config, and a cloud mix layout built from each
 * user's on-screen rectangle. createHuyaUploadConfig reads the fields that createVideoConfig and
 * createAudioConfig set, so those two are normally called first. createBaseCloudMixParam calls
 * calculateCloudMixOutputSize for the bounding box, moves and scales each remote user's rectangle
 * into it, and produces mix input items plus SEI data. Shared static state is the SeqNum counter
 * and the UseTestStreamName flag; the rest are uid lookups and list helpers.
 */
package com.dallevex.live.multilink.module;

import android.graphics.Rect;

import com.duowan.auk.ArkValue;
import com.dallevex.live.LinkSDK;
import com.dallevex.live.common.api.BaseApi;
import com.dallevex.live.multilink.module.bean.AudioParam;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.live.multilink.module.bean.VideoParam;
import com.dallevex.mint.client.base.audio.AudioConfig;
import com.dallevex.mint.client.base.video.VideoConfig;
import com.dallevex.mint.common.cloudmix.CloudMixConstants;
import com.dallevex.mint.common.cloudmix.StreamNameMgr;
import com.dallevex.mint.common.cloudmix.bean.BaseMixParam;
import com.dallevex.mint.common.cloudmix.bean.MixInputItem;
import com.dallevex.mint.common.draw.DrawUtil;
import com.dallevex.mint.common.draw.link.CloudSeiInfo;
import com.dallevex.mint.common.gpuImage.util.GlHelper;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.VideoEncodeConfig;
import com.dallevex.mint.upload.huya.HuyaUploadConfig;
import com.dallevex.sdk.api.HYConstant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class VideoChatConfigHelper {

    /**
     * Returns null for a null param. Preview size keeps the caller's exact size, while the encode
     * size is rounded up to a multiple of 16.
     */
    public static VideoConfig createVideoConfig(VideoParam param) {
        if (param == null) {
            return null;
        }
        VideoConfig videoConfig = new VideoConfig();
        videoConfig.context = ArkValue.gContext;
        videoConfig.liveMode = param.isOpenCamera() ? 0 : 4;
        videoConfig.previewWidth = param.getWidth();
        videoConfig.previewHeight = param.getHeight();
        // 编码宽高按16对齐
        int encodeWidth = (int) Math.ceil((float) param.getWidth() / 16) * 16;
        // Float division then ceil rounds up: a width of 540 gives 540/16 = 33.75, then 34 * 16 =
        // 544; a height of 960 is already aligned and stays 960.
        int encodeHeight = (int) Math.ceil((float) param.getHeight() / 16) * 16;
        videoConfig.encodeWidth = encodeWidth;
        videoConfig.encodeHeight = encodeHeight;
        videoConfig.frameRate = param.getFrameRate();
        videoConfig.bitRate = param.getBitRate();
        videoConfig.showBitmap = param.getDefaultBitmap();
        videoConfig.mHardDecode = false;

        videoConfig.disableWatermark = true;
        videoConfig.cameraFacing = 0;
        return videoConfig;
    }


    /**
     * Returns null for a null param. Only a weak reference to the global context's base context is
     * kept. isHardEncode is set to true here, and createHuyaUploadConfig reads it to choose the
     * audio source.
     */
    public static AudioConfig createAudioConfig(AudioParam param) {
        if (param == null) {
            return null;
        }
        AudioConfig audioConfig = new AudioConfig();
        audioConfig.weakContext = new WeakReference<>(ArkValue.gContext.getBaseContext());
        audioConfig.bitrateInbps = param.getAudioBitrateInbps();
        audioConfig.bitsPerSample = param.getAudioBitsPerSample();
        audioConfig.sampleRate = param.getAudioSampleRate();
        audioConfig.channels = param.getAudioChannel();
        audioConfig.isHardEncode = true;
        audioConfig.needAdts = true;
        return audioConfig;
    }

    /**
     * Either config may be null; the matching upload fields are then left at their defaults. Each
     * call takes the next sequence number from the shared counter.
     */
    public static HuyaUploadConfig createHuyaUploadConfig(VideoConfig videoConfig, AudioConfig audioConfig, long sid) {
        HuyaUploadConfig huyaUploadConfig = new HuyaUploadConfig();
        if (videoConfig != null) {
            huyaUploadConfig.encodeWidth = videoConfig.encodeWidth;
            huyaUploadConfig.encodeHeight = videoConfig.encodeHeight;
            huyaUploadConfig.fps = videoConfig.frameRate;
            // bitRate is multiplied by 1000 to fill the bps fields, so 800 becomes 800000; min,
            // max and real are all set to the same value, fixing the rate.
            huyaUploadConfig.minVideoBitrateInbps = videoConfig.bitRate * 1000;
            huyaUploadConfig.maxVideoBitrateInbps = videoConfig.bitRate * 1000;
            huyaUploadConfig.realVideoBitrateInbps = videoConfig.bitRate * 1000;
            huyaUploadConfig.codecType = 0;
            huyaUploadConfig.isHardEncode = true;
        }
        if (audioConfig != null) {
            boolean isAudioEncode = audioConfig.isHardEncode;
            huyaUploadConfig.sampleRate = audioConfig.sampleRate;
            huyaUploadConfig.channels = audioConfig.channels;
            huyaUploadConfig.bitsPerSample = audioConfig.bitsPerSample;
            huyaUploadConfig.audioBitrateInbps = audioConfig.bitrateInbps;
            // With a config from createAudioConfig, isHardEncode is true, so the encoded source is
            // picked and isAudioEncoded matches it.
            huyaUploadConfig.audioSource = isAudioEncode ?
                    HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED : HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM;
            huyaUploadConfig.isAudioEncoded = isAudioEncode;
        }
        // Post-increment, so the first upload config built in the process gets 0, the next 1, and
        // so on.
        huyaUploadConfig.seqNum = SeqNum++;
        huyaUploadConfig.videoSource = HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_ENCODED;
        // When the flag is set, the name is the sid plus a fixed suffix chosen by the debuggable
        // state; otherwise StreamNameMgr builds it from the same two inputs.
        if (UseTestStreamName) {
            huyaUploadConfig.streamName = sid + (ArkValue.debuggable() ? "-123-123-123-10060-A-0-1" : "-123-123-123-10057-A-0-1");
        } else {
            huyaUploadConfig.streamName = StreamNameMgr.getInstance().createStreamName(sid, ArkValue.debuggable());
        }
        huyaUploadConfig.baseTimestamp = 0;
        huyaUploadConfig.sid = sid;
        huyaUploadConfig.videoMuxType = "H264HuyaMux";

        // 用个map存放metaData的key,value
        Map<Byte, Integer> map = new HashMap<>();
        // The metadata map holds a single entry whose value is the product type.
        map.put((byte) 0x3D, HYConstant.PRODUCT_TYPE.YU_YIN_JIAO_YOU.getValue());
        huyaUploadConfig.metaData = map;

        return huyaUploadConfig;
    }

    /**
     * Shared by every createHuyaUploadConfig call for the life of the process.
     */
    private static int SeqNum;
    /**
     * Public and mutable; read on each createHuyaUploadConfig call to switch stream naming.
     */
    public static boolean UseTestStreamName = false;

    /**
     * Only the bitrate varies; codec is H264 and the other constructor arguments are fixed.
     */
    public static VideoEncodeConfig createEncodeConfig(int bitRate) {
        return new VideoEncodeConfig(0, EncodeConfig.CodecType.H264, 2, bitRate, false, false, false);
    }

    /**
     * Returns null when users is null or empty, or when no render rectangle exists. The caller's
     * own uid is skipped, so only other users become mix inputs.
     */
    public static BaseMixParam createBaseCloudMixParam(long selfUid, List<LinkUser> users, List<UserRenderInfo> renderInfoList) {
        if (users == null || users.size() == 0) {
            return null;
        }

        boolean outputAudio = true;
        boolean needScripTag = true;
        int mixType = 0;

        // Union of all users' video rectangles; its top-left corner becomes the origin for every
        // input rectangle below.
        Rect outputRect = calculateCloudMixOutputSize(renderInfoList);
        if (outputRect.isEmpty()) {
            return null;
        }

        int left = outputRect.left;
        int top = outputRect.top;

        // 根据最大输出大小调整输出大小、scaleRatio
        int baseWidth = outputRect.width();
        int baseHeight = outputRect.height();
        float maxSize = LinkSDK.getInstance().getSDKConfig().getCloudMixMaxSize();
        // The ratio that fits both sides under the limit. Example: limit 1280 with a 1080x1920 box
        // gives min(1.185, 0.667) = 0.667, so output becomes 720x1280. A ratio of 1 or more is
        // reset to 1, so output is never enlarged.
        float scaleRatio = Math.min(maxSize / baseWidth, maxSize / baseHeight);
        if (scaleRatio < 1.0f) {
            baseWidth *= scaleRatio;
            baseHeight *= scaleRatio;
        } else {
            scaleRatio = 1.0f;
        }

        // Same round-up-to-16 alignment as the encode size; 720 and 1280 are already aligned and
        // stay unchanged.
        int mixVideoHeight = (int) Math.ceil((float) baseHeight / 16) * 16;
        int mixVideoWidth = (int) Math.ceil((float) baseWidth / 16) * 16;

        BaseMixParam baseMixParam = new BaseMixParam();
        baseMixParam.outputVideo = true;
        baseMixParam.videoBitrate = LinkSDK.getInstance().getSDKConfig().getCloudMixBitrate();
        baseMixParam.videoOutputWidth = mixVideoWidth;
        baseMixParam.videoOutputHeight = mixVideoHeight;
        baseMixParam.outputAudio = outputAudio;
        baseMixParam.needScripTag = needScripTag;
        baseMixParam.scaleToView = scaleRatio;

        baseMixParam.inputItems = new ArrayList<>();
        List<CloudSeiInfo> seiInfos = new ArrayList<>();
        for (int index = 0; index < users.size(); index++) {
            LinkUser user = users.get(index);
            // The local user is not mixed from the cloud.
            if (selfUid == user.getUid()) {
                continue;
            }
            UserRenderInfo renderInfo = findRenderInfoByUid(user.getUid(), renderInfoList);
            // A user with no render info, or one without a rectangle, still gets an input item,
            // built from an empty placeholder.
            if ((renderInfo == null) || ((renderInfo.getUserVideoRect() == null))) {
                renderInfo = new UserRenderInfo(null);
            }
            //渲染区域
            Rect rect = new Rect(renderInfo.getUserVideoRect());

            if (!rect.isEmpty()) {
                // 减去左上角和混屏合起来的整块的偏移量
                rect.offsetTo(rect.left - left, rect.top - top);

                if ((scaleRatio != 0) && (scaleRatio != 1.0f)) {
                    rect = scaleRect(rect, scaleRatio);
                }
            }

            // Computed from the already scaled size, so the crop matches the area the stream is
            // drawn into. It may be null when the video size is unknown.
            Rect defaultCropRect = getDefaultCropRect(rect.width(), rect.height(), renderInfo);
            String defaultImage = user.getAvatarUrl();
            MixInputItem mixInputItem = new MixInputItem();
            mixInputItem.uid = user.getUid();
            mixInputItem.content = user.getStreamName();
            mixInputItem.defaultImage = defaultImage;
            mixInputItem.volume = user.getVolume();
            mixInputItem.mixType = mixType;
            mixInputItem.putRect = rect;
            //用户设置的填充模式 代表是非裁剪
            if (renderInfo.getScaleType() != 0) {
                mixInputItem.coverScaleMode = renderInfo.getScaleType();
                mixInputItem.coverBackgroundColor = renderInfo.getCoverBackgroundColor();
            } else {
                //代表是裁剪
                mixInputItem.cropRect = defaultCropRect;
            }
            baseMixParam.inputItems.add(mixInputItem);

            // 无视频时叠加头像图片
            if (!user.isHasVideo()) {
                if (!rect.isEmpty()) {
                    MixInputItem avatarItem = new MixInputItem();
                    avatarItem.type = CloudMixConstants.MixInputType.IMAGE_URL;
                    avatarItem.mixType = CloudMixConstants.MixType.NONE;
                    avatarItem.content = defaultImage;
                    avatarItem.zOrder = 1;
                    avatarItem.putRect = rect;
                    avatarItem.cropRect = defaultCropRect;
                    baseMixParam.inputItems.add(avatarItem);
                }
            }
            // Only users with a non-empty area are described in the SEI data.
            if (!rect.isEmpty()) {
                CloudSeiInfo seiInfo = new CloudSeiInfo(user.getUid(), rect);
                seiInfos.add(seiInfo);
            }

        }
        // Falls back to the none tag when no user had a drawable area.
        baseMixParam.seiData = seiInfos.size() > 0 ? DrawUtil.toSeiData(seiInfos) : SeiNoneTag;
        return baseMixParam;
    }

    /**
     * Mutates and returns the same Rect; each int side is multiplied and truncated, so 540 * 0.667
     * gives 360. A null rect yields a new empty Rect.
     */
    public static Rect scaleRect(Rect rect, float scaleRatio) {
        if (rect == null) return new Rect();
        rect.left *= scaleRatio;
        rect.right *= scaleRatio;
        rect.top *= scaleRatio;
        rect.bottom *= scaleRatio;
        return rect;
    }

    /**
     * An explicit crop on the render info wins; otherwise, if the video width or height is zero,
     * there is no crop; otherwise GlHelper builds a centred crop for the target size. renderInfo
     * must be non-null.
     */
    public static Rect getDefaultCropRect(int width, int height, UserRenderInfo renderInfo) {
        if (renderInfo.getCropRect() != null) {
            return renderInfo.getCropRect();
        }
        if (renderInfo.getVideoWidth() == 0 || renderInfo.getVideoHeight() == 0) {
            return null;
        }
        return GlHelper.centerScaleCropRect(width, height,
                renderInfo.getVideoWidth(), renderInfo.getVideoHeight());
    }

    /**
     * Grows a copy of the first non-null rectangle to the union of all of them; entries without a
     * rectangle are ignored, and an empty Rect is returned when none remain.
     */
    @NotNull
    public static Rect calculateCloudMixOutputSize(List<UserRenderInfo> renderInfos) {
        if (renderInfos == null || renderInfos.size() == 0) {
            return new Rect();
        }

        Rect ret = null;
        for (UserRenderInfo info : renderInfos) {
            Rect rect = info.getUserVideoRect();
            if (rect == null) continue;

            if (ret == null) {
                // Copied so widening the result never changes the first user's stored rectangle.
                ret = new Rect(rect);
            } else {
                // adjust ret's size if necessary.
                ret.left = Math.min(ret.left, rect.left);
                ret.right = Math.max(ret.right, rect.right);
                ret.top = Math.min(ret.top, rect.top);
                ret.bottom = Math.max(ret.bottom, rect.bottom);
            }
        }
        return ret == null ? new Rect() : ret;
    }

    /**
     * Sent as the SEI data when no input has a non-empty rectangle.
     */
    public static String SeiNoneTag = "none";

    /**
     * Collects the rectangles of every user except the logged-in one, skipping null ones. The
     * returned list holds the same Rect objects, not copies.
     */
    @NotNull
    public static List<Rect> getDrawRect(List<UserRenderInfo> renderInfos) {
        if (renderInfos == null || renderInfos.size() == 0) {
            return null;
        }
        List<Rect> ret = new ArrayList<>();
        for (UserRenderInfo info : renderInfos) {
            if (info.getUid() == BaseApi.getUserId().getLUid()) {
                continue;
            }
            Rect rect = info.getUserVideoRect();
            if (rect == null) continue;
            ret.add(rect);
        }
        return ret;
    }

    /**
     * Sums the area of every non-null rectangle and compares it with the screen area, so overlaps
     * count once per rectangle. Two 540x960 rects on a 1080x960 screen give 1036800, equal to the
     * screen, so true. An empty list also gives true.
     */
    @NotNull
    public static boolean isWholeRect(int screenWidth, int screenHeight, List<UserRenderInfo> renderInfos) {
        if (renderInfos == null || renderInfos.size() == 0) {
            return true;
        }
        int value = 0;
        for (UserRenderInfo info : renderInfos) {
            Rect rect = info.getUserVideoRect();
            if (rect == null) continue;
            value += (rect.width() * rect.height());
        }
        return value >= (screenWidth * screenHeight);
    }

    /**
     * A null or empty source returns null and leaves dest as it was. Otherwise dest, created if
     * null, is cleared and refilled with copies made by the copy constructor, and the same list is
     * returned.
     */
    public static List<UserRenderInfo> cloneRenderInfo(List<UserRenderInfo> dest, List<UserRenderInfo> source) {
        if (source == null || source.size() == 0) {
            return null;
        }
        if (dest == null) {
            dest = new ArrayList<>();
        }
        dest.clear();
        for (UserRenderInfo renderInfo : source) {
            dest.add(new UserRenderInfo(renderInfo));
        }
        return dest;
    }

    /**
     * Linear scan that returns the first user with the uid, or null when the list is null, empty
     * or has no match.
     */
    public static LinkUser findLinkUserByUid(long uid, List<LinkUser> linkUsers) {
        if (linkUsers == null || linkUsers.size() == 0) {
            return null;
        }
        for (LinkUser user : linkUsers) {
            if (user.getUid() == uid) {
                return user;
            }
        }
        return null;
    }

    /**
     * First render info with the uid, or null; the found object itself is returned, so changes to
     * it affect the list.
     */
    public static UserRenderInfo findRenderInfoByUid(long uid, List<UserRenderInfo> renderInfos) {
        if (renderInfos == null || renderInfos.size() == 0) {
            return null;
        }
        for (UserRenderInfo info : renderInfos) {
            if (info.getUid() == uid) {
                return info;
            }
        }
        return null;
    }

    /**
     * Same first-match scan over SEI entries, null when absent.
     */
    public static CloudSeiInfo findSeiInfoByUid(long uid, List<CloudSeiInfo> seiInfoList) {
        if (seiInfoList == null || seiInfoList.size() == 0) {
            return null;
        }
        for (CloudSeiInfo seiInfo : seiInfoList) {
            if (seiInfo.getUid() == uid) {
                return seiInfo;
            }
        }
        return null;
    }

    /**
     * Returns the first item with the uid; for a user without video this is the stream item, since
     * it is added before the avatar item.
     */
    public static MixInputItem findMixInputItemByUid(long uid, List<MixInputItem> inputItems) {
        if (inputItems == null || inputItems.size() == 0) {
            return null;
        }
        for (MixInputItem inputItem : inputItems) {
            if (inputItem.uid == uid) {
                return inputItem;
            }
        }
        return null;
    }
}
