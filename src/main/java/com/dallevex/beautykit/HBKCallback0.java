package com.dallevex.beautykit;

/**
 * Callback without arguments, called from native code (e.g. an overlay button click).
 */
public interface HBKCallback0 {
    void hbkcallback();
}
