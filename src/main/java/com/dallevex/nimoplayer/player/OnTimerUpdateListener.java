package com.dallevex.nimoplayer.player;

/**
 * Consumers that implement this get the playback progress about once a second while playing.
 */
public interface OnTimerUpdateListener {
    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
