package com.dallevex.hybrid.flutter.event;

/**
 * Base of the native event classes a host lists in IFlutterEventRegistry.events().
 */
public abstract class BaseFlutterEvent {
}
