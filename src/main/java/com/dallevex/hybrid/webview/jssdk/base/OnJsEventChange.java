package com.dallevex.hybrid.webview.jssdk.base;

/**
 * Set on emitter modules by JsSdkModuleManager; sends an event the page subscribed to.
 */
public interface OnJsEventChange {

    void onChange(String eventId, Object params);
}
