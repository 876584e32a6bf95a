package com.dallevex.beautykit;

/**
 * A render environment handed to BKRenderWrapper by its native handle.
 */
public interface IHBKRenderEngine {
    long getNativePointer();
}
