/*
 * Routes the permission library's result callbacks to the matching handlers on SplashActivity.
 * Each of the four callbacks compares the reported permissions with the one three-permission list
 * that SplashActivity requests, and on a match calls the handler for that outcome. A permission
 * set that does not match reaches no handler, and in debug mode it throws a RuntimeException.
 */
package com.dallevex.domi.module.splash;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class SplashActivity$OnGrantedListener implements OnGrantedListener<SplashActivity> {
  Arrays mArrays;

  @Override
  public void onGranted(SplashActivity target, String[] permissions) {
    // Arrays.equals needs the same length and the same order, so a result for READ_PHONE_STATE
    // alone, or for these three in another order, falls to the else branch.
    if (Arrays.equals(permissions, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"}) == true) {
      target.granted();
    } else {
      // Outside debug mode an unmatched set is silently ignored, so the activity gets no callback
      // for it.
      if (PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

  @Override
  public void onNeverAsk(SplashActivity target, String[] permissions) {
    if (Arrays.equals(permissions, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"}) == true) {
      target.onNeverAsk();
    } else {
      if (PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

  @Override
  public void onShowRationale(SplashActivity target, String[] permissions) {
    if (Arrays.equals(permissions, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"}) == true) {
      target.onShowRationale();
    } else {
      if (PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

  @Override
  public void onDenied(SplashActivity target, String[] permissions) {
    if (Arrays.equals(permissions, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"}) == true) {
      target.onDenied();
    } else {
      if (PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }
}
