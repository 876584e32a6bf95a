package com.dallevex.beautykit;

/**
 * A scene object backed by one native handle.
 */
public interface HBKObjectInterface {
    long getNativePtr();
}
