/*
 * Routes the outcome of a permission request for SideMenuDelegate to its annotated handler
 * methods. Each of the four callbacks compares the permission array it receives with the storage
 * pair (WRITE_EXTERNAL_STORAGE, then READ_EXTERNAL_STORAGE) and, on a match, calls the target
 * method for that outcome. Any other array is ignored, unless PermissionManager reports debug
 * mode, in which case it throws.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class SideMenuDelegate$OnGrantedListener implements OnGrantedListener<SideMenuDelegate> {

    Arrays mArrays;

    @Override
    public void onGranted(SideMenuDelegate target, String[] objects) {
        // Arrays.equals checks both length and order. So {READ, WRITE}, or an array holding only
        // WRITE, does not match and falls through to the else branch.
        if (Arrays.equals(objects, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.granted();
        } else {
            // Outside debug mode an unmatched array is dropped without any call, so a release
            // build never throws here.
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(objects)));
            }
        }
    }


    @Override
    public void onNeverAsk(SideMenuDelegate target, String[] objects) {
        if (Arrays.equals(objects, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.onNeverAsk();
        } else {
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(objects)));
            }
        }
    }

    @Override
    public void onShowRationale(SideMenuDelegate target, String[] objects) {
        if (Arrays.equals(objects, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.onShowRationale();
        } else {
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(objects)));
            }
        }
    }

    @Override
    public void onDenied(SideMenuDelegate target, String[] objects) {
        if (Arrays.equals(objects, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.onDenied();
        } else {
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(objects)));
            }
        }
    }
}
