package com.dallevex.mtp.push.ark.utils;

/**
 * 网络状态变化
 */
public class NetworkMonitor {

    /** flags are the ConnectivityManager network type that changed. */
    public interface OnNetworkChange {
        void onConnected(int flags);

        void onConnecting(int flags);

        void onDisconnected(int flags);
    }
}
