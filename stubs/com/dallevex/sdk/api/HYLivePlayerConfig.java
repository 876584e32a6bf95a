// Stand-in for the vendor media SDK (com.dallevex.sdk): what a live player is told about the stream it plays.
package com.dallevex.sdk.api;

public class HYLivePlayerConfig {
    private HYConstant.STREAM_MODE_TYPE mStreamType = HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
    private HYConstant.CODEC_MIME_TYPE mCodecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264;
    private long mAnchorUid;
    private int mLineId;
    private int mCoderate;
    private int mLoginModel;
    private int mClientType = HYConstant.ClientTypeKey.HY_ANDROID_YY;

    public void setStreamType(HYConstant.STREAM_MODE_TYPE streamType) {
        mStreamType = streamType;
    }

    public void setCodecType(HYConstant.CODEC_MIME_TYPE codecType) {
        mCodecType = codecType;
    }

    public HYConstant.CODEC_MIME_TYPE getCodecType() {
        return mCodecType;
    }

    public void setAnchorUid(long anchorUid) {
        mAnchorUid = anchorUid;
    }

    public void setLineId(int lineId) {
        mLineId = lineId;
    }

    public void setCoderate(int coderate) {
        mCoderate = coderate;
    }

    public int getCoderate() {
        return mCoderate;
    }

    public void setLoginModel(int loginModel) {
        mLoginModel = loginModel;
    }

    public int getClientType() {
        return mClientType;
    }

    @Override
    public String toString() {
        return "HYLivePlayerConfig{streamType=" + mStreamType + ", codecType=" + mCodecType + ", anchorUid=" + mAnchorUid
                + ", lineId=" + mLineId + ", coderate=" + mCoderate + ", loginModel=" + mLoginModel + '}';
    }
}
