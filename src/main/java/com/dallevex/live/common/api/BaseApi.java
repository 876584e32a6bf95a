package com.dallevex.live.common.api;

import com.duowan.HUYA.UserId;

/**
 * What the link SDK asks of its host: the signed-in user, and what to do with a failure that
 * should crash a debug build. Set once by LinkSDK.init.
 */
public class BaseApi {

    public interface IBaseApiCallback {
        /** The current user, or null when nobody is signed in. */
        UserId getUserId();
    }

    public interface OnCrashListener {
        void onCrashIfDebug(String msg, Throwable e);
    }

    private static volatile IBaseApiCallback sCallback;
    private static volatile OnCrashListener sCrashListener;

    public static void init(IBaseApiCallback callback, OnCrashListener crashListener) {
        sCallback = callback;
        sCrashListener = crashListener;
    }

    /**
     * Never null: an empty UserId (uid 0) stands for no user.
     */
    public static UserId getUserId() {
        IBaseApiCallback callback = sCallback;
        UserId userId = callback != null ? callback.getUserId() : null;
        return userId != null ? userId : new UserId();
    }

    public static void crashIfDebug(String msg, Throwable e) {
        OnCrashListener listener = sCrashListener;
        if (listener != null) {
            listener.onCrashIfDebug(msg, e);
        }
    }
}
