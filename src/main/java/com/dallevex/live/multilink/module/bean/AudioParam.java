/*
 * Holds audio encoding settings as a value with no setters. The constructor is private, so
 * instances come only from Builder. Builder starts from defaults, lets callers override any of
 * them through chained setters, and copies its current values into a new AudioParam on build().
 */
package com.dallevex.live.multilink.module.bean;

public class AudioParam {

    private int audioSampleRate;
    private int audioChannel;
    private int audioBitsPerSample;
    private int audioBitrateInbps;

    /**
     * Private, so the Builder is the only way in; values are stored as given, with no range check,
     * so zero or negative ints pass through.
     */
    private AudioParam(int audioSampleRate, int audioChannel, int audioBitsPerSample, int audioBitrateInbps) {
        this.audioSampleRate = audioSampleRate;
        this.audioChannel = audioChannel;
        this.audioBitsPerSample = audioBitsPerSample;
        this.audioBitrateInbps = audioBitrateInbps;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public int getAudioBitsPerSample() {
        return audioBitsPerSample;
    }

    public int getAudioBitrateInbps() {
        return audioBitrateInbps;
    }

    public static final class Builder{
        /**
         * These defaults apply to any setter never called; e.g. new
         * Builder().setAudioChannel(1).build() gives 44100, 1, 16, 128000.
         */
        private int audioSampleRate = 44100;
        private int audioChannel = 2;
        private int audioBitsPerSample = 16;
        private int audioBitrateInbps = 128000;


        public Builder setAudioSampleRate(int audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
            return this;
        }

        public Builder setAudioChannel(int audioChannel) {
            this.audioChannel = audioChannel;
            return this;
        }

        public Builder setAudioBitsPerSample(int audioBitsPerSample) {
            this.audioBitsPerSample = audioBitsPerSample;
            return this;
        }

        public Builder setAudioBitrateInbps(int audioBitrateInbps) {
            this.audioBitrateInbps = audioBitrateInbps;
            return this;
        }

        /**
         * Each call returns a new object, so one Builder can produce several params, each with the
         * values set so far.
         */
        public AudioParam build(){
            return new AudioParam(audioSampleRate,audioChannel,audioBitsPerSample,audioBitrateInbps);
        }
    }




}
