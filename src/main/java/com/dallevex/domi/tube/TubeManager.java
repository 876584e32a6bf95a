/*
 * Process-wide gate between incoming push messages and MessageDispatcher, created lazily as a
 * single shared instance. connectTube and disConnectTube flip a volatile flag and start or stop
 * the owned HeartBeatManager. handleMessage forwards messages only while that flag is set, and
 * changeHeartbeatInterval passes a new interval straight to the heartbeat manager.
 */
package com.dallevex.domi.tube;

import com.dallevex.commonlib.utils.Singleton;
import com.dallevex.domi.tube.heartbeat.HeartBeatManager;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

public class TubeManager {
    private static Singleton<TubeManager, Void> singleton = new Singleton<TubeManager, Void>() {
        @Override
        protected TubeManager newInstance(Void param) {
            return new TubeManager();
        }
    };

    private MessageDispatcher messageDispatcher;

    private volatile boolean isConnected;

    private HeartBeatManager mHeartBeatManager;

    public static TubeManager getInstance() {
        return singleton.getInstance(null);
    }

    private TubeManager() {
        messageDispatcher = new MessageDispatcher();
        mHeartBeatManager = new HeartBeatManager();
    }


    public void handleMessage(NSLongLinkApi.HySignalMessage message) {
        // The flag is volatile because it is written from connect and disconnect calls but read on
        // whatever thread delivers pushes. Messages that arrive while disconnected are discarded
        // rather than queued.
        if (isConnected) {
            messageDispatcher.dispatchMessage(message);
        }
    }

    public void connectTube() {
        this.isConnected = true;
        mHeartBeatManager.startHeartBeat();

    }

    public void disConnectTube() {
        this.isConnected = false;
        mHeartBeatManager.stopHeartBeat();
    }

    public void changeHeartbeatInterval(int interval) {
        mHeartBeatManager.setHeartBeatInterval(interval);
    }
}
