package com.dallevex.beautykit;

/**
 * State of a native effect. getStatus() maps the native int by ordinal, so the order here is the
 * native order.
 */
public enum HBKEffectStatus {
    HBKEffectStatusInactive,
    HBKEffectStatusActive,
}
