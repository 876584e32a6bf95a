package com.dallevex.ciku.apm.provider;

/**
 * The audio engine's counters, polled by MonitorCenter while it reports (see
 * MonitorCenter.setAudioStatisticsProvider). Every value is 0 without an engine.
 */
public interface IAudioStatisticsProvider {

    /** Captured audio frames per second. */
    int getAudioFrameRate();

    /** Total time of the audio pipeline per frame, in ms. */
    int getAudioTotalTime();

    /** Time spent in the audio kit per frame, in ms. */
    int getAudioKitTime();

    /** How many frames took too long in the pipeline. */
    int getAudioLongTimeCount();

    /** How many frames took too long in the audio kit. */
    int getAudioKitLongTimeCount();
}
