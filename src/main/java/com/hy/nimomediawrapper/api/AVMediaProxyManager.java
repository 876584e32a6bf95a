package com.hy.nimomediawrapper.api;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of the Handlers that the wrapper's players report play status (what 200) and
 * video smoothness (what 300) to. Copy-on-write, so players can walk it from any thread.
 */
public class AVMediaProxyManager {

    private static volatile AVMediaProxyManager sInstance;

    private final List<Handler> mHandlers = new CopyOnWriteArrayList<>();

    private AVMediaProxyManager() {
    }

    public static AVMediaProxyManager getInstance() {
        if (sInstance == null) {
            synchronized (AVMediaProxyManager.class) {
                if (sInstance == null) {
                    sInstance = new AVMediaProxyManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The live list, not a copy.
     */
    public List<Handler> getHandlers() {
        return mHandlers;
    }
}
