package com.dallevex.commonlib.network;

/**
 * Observer registered with NetStateReceiver. Both methods are called on the main thread.
 */
public interface NetChangeListener {

    /**
     * The device got a connection. netType is one of the NetworkManager.NETWORK_* values.
     */
    void onNetConnected(int netType);

    /**
     * The device lost its connection.
     */
    void onNetDisConnect();
}
