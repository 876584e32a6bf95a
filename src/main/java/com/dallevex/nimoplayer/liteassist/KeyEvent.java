package com.dallevex.nimoplayer.liteassist;

/**
 * Keys of the group values that the player side writes.
 */
public interface KeyEvent {

    /**
     * The network type (see NetworkManager.getNetworkType), written by NetworkEventProducer.
     */
    String KEY_NETWORK_STATE = "network_state";
}
