package com.dallevex.commonlib.permission;

import android.app.Activity;

import huya.com.anotation.OnGrantedListener;

/**
 * A class annotated with @ActivityPermission that asks for runtime permissions through
 * PermissionCompat on behalf of an activity. It may be the activity itself or a delegate of it.
 */
public interface ActivityPermissionTarget {

    /**
     * The activity the request is made from.
     */
    Activity getPermissionActivity();

    /**
     * Receives the generated listener ("TargetClass$OnGrantedListener") that routes results to the
     * target's @OnGranted, @OnDenied, @OnNeverAsk and @OnShowRationale methods.
     */
    void setOnGrantedListener(OnGrantedListener listener);

    /**
     * The system's answer to the request; the target hands it on to its listener.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
