package com.dallevex.mint.client.base.video.mux;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The video mux kinds VideoMuxFactory knows.
 */
@StringDef({VideoMuxFactory.H264_ANNEX_B_MUX, VideoMuxFactory.H264_AVCC_MUX,
        VideoMuxFactory.H264_CAST_SCREEN_MUX, VideoMuxFactory.H264_HUYA_MUX, VideoMuxFactory.H265_MUX})
@Retention(RetentionPolicy.SOURCE)
public @interface MuxType {
}
