package com.dallevex.commonlib.permission;

import android.support.v4.app.Fragment;

import huya.com.anotation.OnGrantedListener;

/**
 * A fragment annotated with @FragmentPermission that asks for runtime permissions through
 * PermissionCompat. The fragment's own onRequestPermissionsResult receives the answer.
 */
public interface FragmentPermissionTarget {

    Fragment getPermissionFragment();

    /**
     * Receives the generated listener ("TargetClass$OnGrantedListener").
     */
    void setOnGrantedListener(OnGrantedListener listener);
}
