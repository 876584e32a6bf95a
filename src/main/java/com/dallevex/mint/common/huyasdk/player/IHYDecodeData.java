package com.dallevex.mint.common.huyasdk.player;

import java.util.List;
import java.util.Map;

/**
 * What a pulled stream's player hands on: decoded video and audio, SEI, volumes and link state.
 */
public interface IHYDecodeData {

    /** A frame decoded in software: planes of data, with the stride and offset of each. */
    void onHYSoftDecodeVideo(long uid, int videoFrameType, int width, int height, int[] strides,
                             int[] offsets, byte[] videoData, long pts);

    /** A frame decoded in hardware, as a texture of the player's GL context. */
    void onHYHardDecodeVideo(long uid, int videoFrameType, int width, int height, int format,
                             int textureId, long timestamp);

    /** Decoded PCM audio. */
    void onHYDecodeAudio(long uid, int sampleRate, int channels, int bits, byte[] audioData);

    void onHYVpLinkSuccess();

    void onHYVpLinkError();

    /** 1: the stream's line list could not be set; 2: playing failed. */
    void onHYDecodeError(int errCode);

    /** Volume of each user in the mixed audio. */
    void onMixAudioVolume(Map<Long, Integer> volumeMap);

    void onLocalMixAudioVolume(long uid, int volume);

    /** SEI of a frame, before the frame is rendered. */
    void onSeiDataCallBeforeRender(List<SeiBean> seiBeans);
}
