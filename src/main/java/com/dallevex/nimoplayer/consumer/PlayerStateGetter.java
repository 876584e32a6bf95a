package com.dallevex.nimoplayer.consumer;

/**
 * Lets consumers read the player's state at any time.
 */
public interface PlayerStateGetter {

    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isBuffering();
}
