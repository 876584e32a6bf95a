/*
 * Holds the settings that AudioHandler.startStream reads to choose between hardware encoding and
 * frame pairing, whether to add ADTS headers, and which listener receives output.
 */
package com.dallevex.mint.client.base.audio;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AudioConfig {
    //音频采样率
    public int sampleRate;
    //声道数
    public int channels;
    //采样位深
    public int bitsPerSample;
    //音频码率
    public int bitrateInbps;
    //是否使用硬编
    public boolean isHardEncode;

    public AudioHandler.Listener listener;

    //是否开启麦克风混音
    public boolean  mMicRemix;
    //是否add adts头
    public boolean  needAdts;

    public WeakReference<Context> weakContext;
}
