/*
 * Dispatches the four permission outcomes for AccountInfoSettingFragment to its matching
 * package-private methods. Every callback compares the delivered array with the two storage
 * permissions in a fixed order. On a match it calls the fragment method for the same outcome;
 * otherwise it throws only when PermissionManager is in debug mode and does nothing in release.
 */
package com.dallevex.domi.module.home;

import android.Manifest;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

/**
 * Routes permission results to the fragment's annotated methods. Only the exact array
 * {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE} matches.
 */
public final  class AccountInfoSettingFragment$OnGrantedListener implements OnGrantedListener<AccountInfoSettingFragment> {

    Arrays mArrays;

    @Override
    public void onGranted(AccountInfoSettingFragment receiver, String[] permissions) {
        // Arrays.equals compares both contents and order, so the same two permissions in the other
        // order do not match.
        if (Arrays.equals(permissions, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })) {
            // Leads on to the photo picker with cropping.
            receiver.granted();
        } else if (PermissionManager.getInstance().isDebug()) {
            // In debug mode an unmatched array fails loudly so a missing handler is noticed; in
            // release the result is dropped.
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onNeverAsk(AccountInfoSettingFragment receiver, String[] permissions) {
        if (Arrays.equals(permissions, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })) {
            // The fragment's handlers for never-ask, rationale and denial are empty, so these
            // branches change nothing on screen.
            receiver.onNeverAsk();
        } else if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onShowRationale(AccountInfoSettingFragment receiver, String[] permissions) {
        if (Arrays.equals(permissions, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })) {
            // Same exact-order match as onGranted.
            receiver.onShowRationale();
        } else if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onDenied(AccountInfoSettingFragment receiver, String[] permissions) {
        if (Arrays.equals(permissions, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })) {
            receiver.onDenied();
        } else if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

}
