// Stand-in for the vendor media SDK (com.dallevex.sdk): what a publisher is told about the stream it sends.
package com.dallevex.sdk.api;

public class HYLivePublisherConfig {
    private HYConstant.PUBLISH_PROTOCOL mType = HYConstant.PUBLISH_PROTOCOL.UNKNOWN_PUBLISH;
    private HYConstant.PUBLISH_SOURCE mVideoSource;
    private HYConstant.PUBLISH_SOURCE mAudioSource;
    private boolean mStartPublishIs265;
    private int mVideoWidth;
    private int mVideoHight;
    private HYConstant.VIDEO_ENCODE_TYPE mEncodeType;
    private boolean mForwardCDN;
    private int mVideoFPS;
    private int mMaxCodeRate;
    private int mMinCodeRate;
    private int mCurCodeRate;
    private boolean mMultiLink;
    private int mAudioRecordQualityLevel;
    private boolean mAutoClarity;
    private int mAudioCodeRate;
    private String mUrl = "";
    private boolean mEnablePureAudioPublish;

    public HYConstant.PUBLISH_PROTOCOL getType() {
        return mType;
    }

    public void setType(HYConstant.PUBLISH_PROTOCOL type) {
        mType = type;
    }

    public HYConstant.PUBLISH_SOURCE getVideoSource() {
        return mVideoSource;
    }

    public void setVideoSource(HYConstant.PUBLISH_SOURCE videoSource) {
        mVideoSource = videoSource;
    }

    public HYConstant.PUBLISH_SOURCE getAudioSource() {
        return mAudioSource;
    }

    public void setAudioSource(HYConstant.PUBLISH_SOURCE audioSource) {
        mAudioSource = audioSource;
    }

    public boolean getStartPublishIs265() {
        return mStartPublishIs265;
    }

    public void setStartPublishIs265(boolean startPublishIs265) {
        mStartPublishIs265 = startPublishIs265;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        mVideoWidth = videoWidth;
    }

    public int getVideoHight() {
        return mVideoHight;
    }

    public void setVideoHight(int videoHight) {
        mVideoHight = videoHight;
    }

    public HYConstant.VIDEO_ENCODE_TYPE getEncodeType() {
        return mEncodeType;
    }

    public void setEncodeType(HYConstant.VIDEO_ENCODE_TYPE encodeType) {
        mEncodeType = encodeType;
    }

    public boolean isForwardCDN() {
        return mForwardCDN;
    }

    public void setForwardCDN(boolean forwardCDN) {
        mForwardCDN = forwardCDN;
    }

    public int getVideoFPS() {
        return mVideoFPS;
    }

    public void setVideoFPS(int videoFPS) {
        mVideoFPS = videoFPS;
    }

    public int getMaxCodeRate() {
        return mMaxCodeRate;
    }

    public void setMaxCodeRate(int maxCodeRate) {
        mMaxCodeRate = maxCodeRate;
    }

    public int getMinCodeRate() {
        return mMinCodeRate;
    }

    public void setMinCodeRate(int minCodeRate) {
        mMinCodeRate = minCodeRate;
    }

    public int getCurCodeRate() {
        return mCurCodeRate;
    }

    public void setCurCodeRate(int curCodeRate) {
        mCurCodeRate = curCodeRate;
    }

    public boolean useMultiLink() {
        return mMultiLink;
    }

    public void enableMultiLink(boolean enable) {
        mMultiLink = enable;
    }

    public int getAudioRecordQualityLevel() {
        return mAudioRecordQualityLevel;
    }

    public void setAudioRecordQualityLevel(int level) {
        mAudioRecordQualityLevel = level;
    }

    public void setAutoClarity(boolean autoClarity) {
        mAutoClarity = autoClarity;
    }

    public void setAudioCodeRate(int audioCodeRate) {
        mAudioCodeRate = audioCodeRate;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * A null url is kept as "", since callers compare the url with "".
     */
    public void setUrl(String url) {
        mUrl = url == null ? "" : url;
    }

    public boolean isEnablePureAudioPublish() {
        return mEnablePureAudioPublish;
    }

    public void setEnablePureAudioPublish(boolean enable) {
        mEnablePureAudioPublish = enable;
    }

    @Override
    public String toString() {
        return "HYLivePublisherConfig{type=" + mType + ", videoSource=" + mVideoSource + ", audioSource=" + mAudioSource
                + ", is265=" + mStartPublishIs265 + ", size=" + mVideoWidth + "x" + mVideoHight + ", encodeType=" + mEncodeType
                + ", fps=" + mVideoFPS + ", codeRate=" + mMinCodeRate + "/" + mCurCodeRate + "/" + mMaxCodeRate
                + ", audioQuality=" + mAudioRecordQualityLevel + ", audioCodeRate=" + mAudioCodeRate
                + ", pureAudio=" + mEnablePureAudioPublish + ", url=" + mUrl + '}';
    }
}
