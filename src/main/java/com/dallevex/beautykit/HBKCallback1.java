package com.dallevex.beautykit;

/**
 * Callback called from native code with the tag it was registered under and a state value
 * (e.g. an HBKCommon.HBKSceneAnimationState ordinal).
 */
public interface HBKCallback1 {
    void hbkcallback(String s, int i);
}
