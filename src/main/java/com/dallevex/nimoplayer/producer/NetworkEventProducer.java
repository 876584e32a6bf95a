/*
 * Registers a connectivity broadcast receiver on the application context when added. Each
 * broadcast reads the type through NetworkManager, and the value goes to the container's sender
 * only when it differs from the last one sent. onRemoved and destroy both unregister the receiver
 * and forget the last type, so a later onAdded sends the current type again.
 */
package com.dallevex.nimoplayer.producer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dallevex.nimoplayer.liteassist.KeyEvent;

import huya.com.nimoplayer.network.NetworkManager;

/**
 * Writes the network type into the group value (KeyEvent.KEY_NETWORK_STATE) whenever it changes,
 * so consumers can react to losing or changing the network.
 */
public class NetworkEventProducer extends BaseEventProducer {

    private final Context mAppContext;
    /**
     * MIN_VALUE marks that nothing has been sent, so the first reading after adding is passed on.
     */
    private int mNetworkType = Integer.MIN_VALUE;
    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered.
     */
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                sendNetworkState();
            }
        }
    };

    public NetworkEventProducer(Context context) {
        // The application context is used when there is one, so the receiver is registered on it
        // rather than on the given context.
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private void sendNetworkState() {
        int networkType = NetworkManager.getNetworkType(mAppContext);
        if (networkType == mNetworkType) {
            return;
        }
        mNetworkType = networkType;
        // Null while the producer is outside a container; the type is still kept, so a later
        // change is compared against it.
        ProducerSender sender = getSender();
        if (sender != null) {
            sender.updateGroupValue(KeyEvent.KEY_NETWORK_STATE, networkType);
        }
    }

    @Override
    public void onAdded() {
        if (!mRegistered) {
            mAppContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegistered = true;
        }
        // Sends the current type at once instead of waiting for the first broadcast.
        sendNetworkState();
    }

    @Override
    public void onRemoved() {
        destroy();
    }

    @Override
    public void destroy() {
        if (mRegistered) {
            try {
                mAppContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignore) {
                // already gone
            }
            mRegistered = false;
        }
        mNetworkType = Integer.MIN_VALUE;
    }
}
