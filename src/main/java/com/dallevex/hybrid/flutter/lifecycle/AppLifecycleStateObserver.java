package com.dallevex.hybrid.flutter.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.dallevex.hybrid.flutter.HYFLog;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Tells the engine's Dart side the app lifecycle state of the page's host, as the string messages
 * Flutter's "flutter/lifecycle" channel carries: resumed, inactive, paused.
 */
public class AppLifecycleStateObserver implements LifecycleObserver {
    private static final String TAG = "AppLifecycleStateObserver";

    private static final String CHANNEL_LIFECYCLE = "flutter/lifecycle";

    private final FlutterEngine mEngine;

    public AppLifecycleStateObserver(FlutterEngine engine) {
        mEngine = engine;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        send("AppLifecycleState.resumed");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        send("AppLifecycleState.inactive");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        send("AppLifecycleState.paused");
    }

    private void send(String state) {
        if (mEngine == null) {
            return;
        }
        HYFLog.debug(TAG, "send %s", state);
        byte[] bytes = state.getBytes(Charset.forName("UTF-8"));
        // The messenger sends the bytes before the buffer's position.
        ByteBuffer message = ByteBuffer.allocateDirect(bytes.length);
        message.put(bytes);
        mEngine.getDartExecutor().send(CHANNEL_LIFECYCLE, message);
    }
}
