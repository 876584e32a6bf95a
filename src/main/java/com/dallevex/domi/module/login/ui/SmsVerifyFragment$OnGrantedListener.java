/*
 * Routes the outcome of a permission request to the matching handler on SmsVerifyFragment. Each of
 * the four callbacks compares the requested permissions with a one-element array holding only
 * READ_SMS. On a match it calls the fragment method for that outcome and returns. With any other
 * array it throws a RuntimeException naming the permissions when PermissionManager is in debug
 * mode, and otherwise does nothing.
 */
package com.dallevex.domi.module.login.ui;

import android.Manifest;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class SmsVerifyFragment$OnGrantedListener implements OnGrantedListener<SmsVerifyFragment> {

    Arrays mArrays;

    @Override
    public void onGranted(SmsVerifyFragment object, String[] permissions) {
        // Arrays.equals needs the same length and order, so an array holding READ_SMS plus any
        // other permission does not match and falls through to the debug check.
        if (Arrays.equals(permissions, new String[]{Manifest.permission.READ_SMS})) {
            object.granted();
            return;
        }
        // In a non-debug build an unmatched request is dropped silently, so the fragment never
        // learns its outcome.
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onNeverAsk(SmsVerifyFragment object, String[] permissions) {
        if (Arrays.equals(permissions, new String[]{Manifest.permission.READ_SMS})) {
            object.onNeverAsk();
            return;
        }
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onShowRationale(SmsVerifyFragment object, String[] permissions) {
        if (Arrays.equals(permissions, new String[]{Manifest.permission.READ_SMS})) {
            object.onShowRationale();
            return;
        }
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onDenied(SmsVerifyFragment object, String[] permissions) {
        if (Arrays.equals(permissions, new String[]{Manifest.permission.READ_SMS})) {
            object.onDenied();
            return;
        }
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

}
