package com.dallevex.nimoplayer.consumer;

/**
 * Handed to consumers by the container they sit in.
 */
public interface StateGetter {
    PlayerStateGetter getPlayerStateGetter();
}
