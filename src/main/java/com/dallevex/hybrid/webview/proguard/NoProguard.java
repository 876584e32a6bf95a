package com.dallevex.hybrid.webview.proguard;

/**
 * Marker for classes whose names and members must survive obfuscation, because they are reached
 * by reflection or filled from JSON.
 */
public interface NoProguard {
}
