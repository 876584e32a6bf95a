/*
 * Holds the audio publishing settings (source, codec, sample rate, channel count and record
 * quality) as plain mutable fields. The constructors chain downward: the no-argument one picks the
 * microphone source, the one-source form adds the default codec, and the two-argument form fills
 * sample rate, channels and quality from the class-wide defaults before the full constructor
 * assigns every field. The accessors are package-private, so only code in this package can read or
 * change a built config.
 */
package com.dallevex.commonlib.hysdk;

import com.dallevex.sdk.api.HYConstant;

public class AudioConfig {

    /**
     * Class-wide defaults used only by the shorter constructors. Changing them affects configs
     * built afterwards, not existing ones.
     */
    private  static int AUDIO_CHANNELS = 2;

    private  static int AUDIO_SAMPLE = 48000;

    private  static  int QUALITY_LEVEL=8;

    private  static HYConstant.HYAudioCodeType CODE_TYPE= HYConstant.HYAudioCodeType.codeTypeOpus;

    private int mAudioChannels;
    private int mAudioSample;
    private int mAudioRecordQuality;


    private HYConstant.HYAudioCodeType mAudioCodeType;

    private HYConstant.PUBLISH_SOURCE mAudioSource;



    public AudioConfig(HYConstant.PUBLISH_SOURCE m_AudioSource,HYConstant.HYAudioCodeType m_AudioCodeType,int m_AudioSample,int m_AudioChannels,int m_AudioRecordQuality)
    {
        this.mAudioSource=m_AudioSource;
        this.mAudioCodeType=m_AudioCodeType;
        this.mAudioSample=m_AudioSample;
        this.mAudioChannels=m_AudioChannels;
        this.mAudioRecordQuality=m_AudioRecordQuality;
    }

    public AudioConfig(HYConstant.PUBLISH_SOURCE m_AudioSource,HYConstant.HYAudioCodeType m_AudioCodeType)
    {
        this(m_AudioSource,m_AudioCodeType,AUDIO_SAMPLE,AUDIO_CHANNELS,QUALITY_LEVEL);
    }

    public AudioConfig(HYConstant.PUBLISH_SOURCE m_AudioSource)
    {
        this(m_AudioSource,CODE_TYPE);
    }
    /**
     * For example, new AudioConfig() gives mic source, Opus, 48000 Hz, 2 channels and quality 8.
     */
    public AudioConfig()
    {
        this(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC);
    }

    /**
     * The setters store each value as given, with no range checks.
     */
    void SetCodeType(HYConstant.HYAudioCodeType m_AudioCodeType)
    {
        this.mAudioCodeType=m_AudioCodeType;
    }
    HYConstant.HYAudioCodeType GetCodeType()
    {
        return mAudioCodeType;
    }



    void SetAudioSource(HYConstant.PUBLISH_SOURCE m_AudioCodeType)
    {
        this.mAudioSource=m_AudioCodeType;
    }
    HYConstant.PUBLISH_SOURCE GetAudioSource()
    {
        return mAudioSource;
    }

    void  SetAudioSample(int m_AudioSample)
    {
        this.mAudioSample=m_AudioSample;
    }
    int GetAudioSample()
    {
       return mAudioSample;
    }

    void SetAudioChannel(int m_AudioChannels)
    {
        this.mAudioChannels=m_AudioChannels;
    }
    int GetAudioChannel()
    {
        return mAudioChannels;
    }

    void  SetAudioRecordQuality(int m_AudioRecordQuality)
    {
        this.mAudioRecordQuality=m_AudioRecordQuality;
    }
    int GetAudioRecordQuality()
    {
        return mAudioRecordQuality;
    }
}
