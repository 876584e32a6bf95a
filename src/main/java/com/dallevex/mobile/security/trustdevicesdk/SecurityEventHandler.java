package com.dallevex.mobile.security.trustdevicesdk;

/**
 * The app's side of the trusted-device library: TrustDeviceNative hands the native library's
 * events on to the handler set with setSecurityEventCallback.
 */
public interface SecurityEventHandler {

    void onInitFinish();

    void onWarning();

    /** The signed-in user's uid, 0 when nobody is signed in. */
    long getUid();

    boolean injectionWarning();
}
