/*
 * Gives each engine a single HYFlutterMethodChannel, made on first request and destroyed on
 * removal. Both methods lock the singleton, so two pages asking at once for the same engine still
 * share one channel.
 */
package com.dallevex.hybrid.flutter.channel;

import com.dallevex.hybrid.flutter.engine.HYFlutterEngine;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One HYFlutterMethodChannel per live engine, shared by the engine's pages.
 */
public class HYFlutterChannelManager {

    /**
     * IdentityHashMap keys by reference, so two distinct engines never share a channel even if
     * they compare equal.
     */
    private final Map<HYFlutterEngine, HYFlutterMethodChannel> mChannels = new IdentityHashMap<>();

    private HYFlutterChannelManager() {
    }

    public static HYFlutterChannelManager singleton() {
        return Holder.INSTANCE;
    }

    public synchronized HYFlutterMethodChannel getMethodChannel(HYFlutterEngine engine) {
        HYFlutterMethodChannel channel = mChannels.get(engine);
        if (channel == null) {
            channel = new HYFlutterMethodChannel(engine);
            mChannels.put(engine, channel);
        }
        return channel;
    }

    public synchronized void removeMethodChannel(HYFlutterEngine engine) {
        HYFlutterMethodChannel channel = mChannels.remove(engine);
        if (channel != null) {
            // After removal, a later getMethodChannel for the same engine builds a fresh channel
            // with new module instances.
            channel.destroy();
        }
    }

    /**
     * The holder class creates the instance on the first singleton() call, through JVM class
     * initialization.
     */
    private static class Holder {
        private static final HYFlutterChannelManager INSTANCE = new HYFlutterChannelManager();
    }
}
