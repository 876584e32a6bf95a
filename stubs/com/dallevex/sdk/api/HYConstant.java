// Stand-in for the vendor media SDK (com.dallevex.sdk): the constants, enums and small value classes the app passes to it.
package com.dallevex.sdk.api;

import java.util.Map;

/**
 * Holds the enums, one int constant and plain value classes that the app passes to the media SDK;
 * the value classes only keep what their constructors or callers set, and three enums carry a
 * fixed int that getValue returns.
 */
public class HYConstant {

    public enum RunEnvType {
        domesticOfficial,
        domesticDebug,
        overseasOfficial,
        overseasDebug
    }

    public enum HYAudioCodeType {
        codeTypeOpus
    }

    /**
     * Reported through HYVoiceRoomListener.onLoginStatus as ordinal(); callers compare ordinals,
     * so the order is fixed.
     */
    public enum HYVoiceLoginStatus {
        MET_CONNECTED,
        MET_LOGIN_SUCCESS,
        MET_LOGIN_REJECT,
        MET_GETMP_NORESOURCES,
        MET_TIMEOUT,
        MET_LOGOUT
    }

    /**
     * Reported through HYVoiceRoomListener.onAudioCaptureError as ordinal().
     */
    public enum AudioDeviceErrorType {
        audioDeviceNoneError
    }

    public enum AudioLoudspeakerStatusStrategy {
        KStatusFollowSystem,
        KStatusOnIfUsingBuildInDevice
    }

    public enum PUBLISH_SOURCE {
        AUDIO_SOURCE_MIC,
        AUDIO_SOURCE_PCM,
        AUDIO_SOURCE_ENCODED,
        VIDEO_SOURCE_ENCODED
    }

    public enum PUBLISH_PROTOCOL {
        UNKNOWN_PUBLISH,
        UDP_PUBLISH,
        RTMP_PUBLISH
    }

    public enum AUDIO_ENCODE_TYPE {
        AACPLUS
    }

    public enum VIDEO_ENCODE_TYPE {
        ENCODE_AVC_SOFTWARE,
        ENCODE_AVC_HARDWARE,
        ENCODE_HEVC_SOFTWARE,
        ENCODE_HEVC_HARDWARE
    }

    public enum VIDEO_FRAME_TYPE {
        VIDEO_HEADER_FRAME,
        VIDEO_SPS_FRAME,
        VIDEO_PPS_FRAME,
        VIDEO_IDR_FRAME,
        VIDEO_I_FRAME,
        VIDEO_P_FRAME,
        VIDEO_B_FRAME,
        VIDEO_P_FRAME_SEI,
        VIDEO_ENCODED_DATA_FRAME
    }

    public enum VIDEO_COLOR_FORMAT {
        VIDEO_COLOR_FORMAT_I420
    }

    public enum CODEC_MIME_TYPE {
        CODEC_MIME_H264
    }

    public enum STREAM_MODE_TYPE {
        FLV_STREAM,
        HY_PRIVATE
    }

    public enum LINK_MIC_TYPE {
        LINK_MIC_STANDARD,
        LINK_MIC_PURE_AUDIO,
        LINK_MIC_SCRIPT
    }

    public enum PlayerViewType {
        SurfaceView,
        TextureView
    }

    public enum ScaleMode {
        AspectFit,
        ClipToBounds
    }

    public enum VRStyle {
        panoramic360
    }

    public enum LivePlayerPlayEventType {
        VIDEO_STREAM_START(0),
        VIDEO_STREAM_ARRIVE(1),
        VIDEO_RENDER_START(2),
        VIDEO_STREAM_STOP(3);

        private final int value;

        LivePlayerPlayEventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LivePlayerError {
    }

    public enum VodPlayState {
        Start,
        Ready,
        Buffering,
        Playing,
        Paused,
        Ended,
        Stop,
        Error
    }

    public enum VodErrorCode {
        HardwareDecode
    }

    public enum VodStatisticsKey {
        VodVideoSmoothness
    }

    public enum PRODUCT_TYPE {
        YU_YIN_JIAO_YOU(7);

        private final int value;

        PRODUCT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class ClientTypeKey {
        public static final int HY_ANDROID_YY = 2;
    }

    public enum CloudMixType {
        smooth
    }

    public enum ResourceType {
        image(1);

        private final int value;

        ResourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class SignalClientInfo {
        public String appUa;
        public String appSrc;
        public RunEnvType runEnvType;
        public boolean flag;

        public SignalClientInfo(String appUa, String appSrc, RunEnvType runEnvType, boolean flag) {
            this.appUa = appUa;
            this.appSrc = appSrc;
            this.runEnvType = runEnvType;
            this.flag = flag;
        }
    }

    public static class MonitorReportInfo {
        public String appName;
        public String reportUrl;
        public String configUrl;

        public MonitorReportInfo() {
        }

        public MonitorReportInfo(String appName, String reportUrl, String configUrl) {
            this.appName = appName;
            this.reportUrl = reportUrl;
            this.configUrl = configUrl;
        }
    }

    public static class HYVoiceRoomConfig {
        public long sessionId;

        public HYVoiceRoomConfig(long sessionId) {
            this.sessionId = sessionId;
        }
    }

    public static class HYVoiceRoomLoginConfig {
        public HYAudioCodeType codeType;
        public String systemName;
        public long timeout;

        public HYVoiceRoomLoginConfig(HYAudioCodeType codeType, String systemName, long timeout) {
            this.codeType = codeType;
            this.systemName = systemName;
            this.timeout = timeout;
        }
    }

    public static class HYAudioUploadChannelConfig {
        public HYAudioUploadChannelConfig() {
        }
    }

    public static class CloudMixPosInfo {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class cloudMixMediaInputInfo {
        public enum scaleType {
            aspectFill
        }

        public long anchorUid;
        public String streamName;
        public CloudMixPosInfo tPutPos = new CloudMixPosInfo();
        public int zOrder;
        public int model;
        public scaleType scaleModel;
        public boolean isCrop;
    }

    public static class cloudMixResourceInputInfo {
        public CloudMixPosInfo tPutPos = new CloudMixPosInfo();
        public int resourceType;
        public boolean isCrop;
        public int zOrder;
        public String content;
        public String sName;
    }

    public static class CloudMixOutputInfo {
        public int width;
        public int height;
        public int bitrate;
        public int frameRate;
        public int codeType;
        public int audioSampleRate;
        public int audioChannels;
        public int audioChannelLayout;
    }

    public static class CloudStreamTaskModifyReq {
        public String streamName;
        public Map<String, String> jsonMap;

        public CloudStreamTaskModifyReq(String streamName, Map<String, String> jsonMap) {
            this.streamName = streamName;
            this.jsonMap = jsonMap;
        }
    }
}
