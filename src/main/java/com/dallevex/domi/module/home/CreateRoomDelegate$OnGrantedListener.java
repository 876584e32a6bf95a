/*
 * Routes a permission-request outcome to the matching callback on a CreateRoomDelegate. Each of
 * the four methods compares the reported permission array with the write-then-read external
 * storage pair. On a match it calls the delegate's granted, never-ask, rationale or denied method.
 * Any other array is ignored, unless PermissionManager reports debug mode, in which case it raises
 * a RuntimeException.
 */
package com.dallevex.domi.module.home;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class CreateRoomDelegate$OnGrantedListener implements OnGrantedListener<CreateRoomDelegate> {
    Arrays mArrays;

    @Override
    public void onGranted(CreateRoomDelegate target, String[] grantArray) {
        // Arrays.equals checks length and order, so {READ, WRITE}, or the pair plus a third
        // permission, does not match and falls through to the debug check below.
        if (Arrays.equals(grantArray, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.granted();
            return;
        }
        // Outside debug mode an unmatched array returns silently and nothing on the delegate is
        // called.
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantArray)));
        }
    }

    @Override
    public void onNeverAsk(CreateRoomDelegate target, String[] grantArray) {
        if (Arrays.equals(grantArray, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.onNeverAsk();
            return;
        }
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantArray)));
        }
    }

    @Override
    public void onShowRationale(CreateRoomDelegate target, String[] grantArray) {
        if (Arrays.equals(grantArray, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.onShowRationale();
            return;
        }
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantArray)));
        }
    }

    @Override
    public void onDenied(CreateRoomDelegate target, String[] grantArray) {
        if (Arrays.equals(grantArray, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            target.onDenied();
            return;
        }
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantArray)));
        }
    }
}
