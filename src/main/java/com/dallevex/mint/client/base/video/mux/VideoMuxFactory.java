/*
 * Maps a mux type name to a new packer instance, one per call.
 */
package com.dallevex.mint.client.base.video.mux;

import android.text.TextUtils;

public class VideoMuxFactory {

    /**
     * Each value equals the simple class name of the packer it selects.
     */
    public
    @MuxType
    static final String H264_ANNEX_B_MUX = "H264AnnexBMux";
    public
    @MuxType
    static final String H264_AVCC_MUX = "H264AvccMux";
    public
    @MuxType
    static final String H264_CAST_SCREEN_MUX = "H264CastScreenMux";
    public
    @MuxType
    static final String H264_HUYA_MUX = "H264HuyaMux";
    public
    @MuxType
    static final String H265_MUX = "H265Mux";

    /**
     * A null or empty name gives the AVCC packer, while any unrecognized non-empty name falls
     * through to the Annex B packer, so the two fallbacks differ.
     */
    public static IVideoMux createVideoMux(@MuxType String muxType) {
        if (TextUtils.isEmpty(muxType)) {
            return new H264AvccMux();
        }

        switch (muxType) {
            case H264_AVCC_MUX:
                return new H264AvccMux();
            case H264_HUYA_MUX:
                return new H264HuyaMux();
            case H264_CAST_SCREEN_MUX:
                return new H264CastScreenMux();
            case H265_MUX:
                return new H265Mux();
            case H264_ANNEX_B_MUX:
            default:
                return new H264AnnexBMux();

        }
    }
}
