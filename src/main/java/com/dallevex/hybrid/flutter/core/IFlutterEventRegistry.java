package com.dallevex.hybrid.flutter.core;

import android.support.annotation.Nullable;

import com.dallevex.hybrid.flutter.event.BaseFlutterEvent;

import java.util.List;

/**
 * The host's side of the event center: events Dart posts arrive in receiveEvent, and events()
 * names the native event classes the host sends to Dart.
 */
public interface IFlutterEventRegistry {

    void receiveEvent(String eventName, Object data);

    @Nullable
    List<Class<? extends BaseFlutterEvent>> events();
}
