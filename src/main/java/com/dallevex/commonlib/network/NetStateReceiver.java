package com.dallevex.commonlib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dallevex.mtp.logwrapper.KLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens for connectivity broadcasts once for the whole process and tells the registered
 * observers when the connection comes or goes, or when the connected network type changes.
 * Observers are only told about changes; the state at registration is not replayed.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetStateReceiver";

    private static final List<NetChangeListener> sObservers = new CopyOnWriteArrayList<>();
    private static NetStateReceiver sReceiver;
    private static boolean sConnected;
    private static int sNetType = NetworkManager.NETWORK_NONE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = NetworkManager.isNetworkConnected(context);
        int netType = NetworkManager.getAPNType(context);
        if (connected == sConnected && netType == sNetType) {
            return;
        }
        sConnected = connected;
        sNetType = netType;
        KLog.info(TAG, "network changed, connected: " + connected + ", type: " + netType);
        for (NetChangeListener observer : sObservers) {
            if (connected) {
                observer.onNetConnected(netType);
            } else {
                observer.onNetDisConnect();
            }
        }
    }

    /**
     * Registers the receiver on the application context. Later calls do nothing.
     */
    public static synchronized void registerNetworkStateReceiver(Context context) {
        if (sReceiver != null || context == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConnected = NetworkManager.isNetworkConnected(appContext);
        sNetType = NetworkManager.getAPNType(appContext);
        sReceiver = new NetStateReceiver();
        appContext.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Adds the observer once; null and repeated observers are ignored.
     */
    public static void registerObserver(NetChangeListener observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeListener observer) {
        if (observer != null) {
            sObservers.remove(observer);
        }
    }
}
