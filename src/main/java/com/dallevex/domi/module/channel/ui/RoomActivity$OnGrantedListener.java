/*
 * Routes the outcome of a permission request for RoomActivity to the matching method on that
 * activity. Each of the four callbacks checks that the requested permissions are exactly the
 * single RECORD_AUDIO permission, then calls granted, onNeverAsk, onShowRationale or onDenied on
 * the target. Any other permission array finds no handler. It is ignored normally and raises a
 * RuntimeException when PermissionManager reports debug mode.
 */
package com.dallevex.domi.module.channel.ui;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

@SuppressWarnings("unchecked")
public final class RoomActivity$OnGrantedListener implements OnGrantedListener<RoomActivity> {

  Arrays mArrays;

  @Override
  @SuppressWarnings("unchecked")
  public void onGranted(RoomActivity target, String[] perms) {
    // Arrays.equals compares length and order, so an array holding RECORD_AUDIO together with any
    // other permission does not match and falls through to the debug check.
    if (Arrays.equals(perms, new String[] {"android.permission.RECORD_AUDIO"})) {
      target.granted();
      return ;
    }
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(perms)));
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onNeverAsk(RoomActivity target, String[] perms) {
    if (Arrays.equals(perms, new String[] {"android.permission.RECORD_AUDIO"})) {
      target.onNeverAsk();
      return ;
    }
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(perms)));
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onShowRationale(RoomActivity target, String[] perms) {
    if (Arrays.equals(perms, new String[] {"android.permission.RECORD_AUDIO"})) {
      target.onShowRationale();
      return ;
    }
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(perms)));
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onDenied(RoomActivity target, String[] perms) {
    if (Arrays.equals(perms, new String[] {"android.permission.RECORD_AUDIO"})) {
      target.onDenied();
      return ;
    }
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(perms)));
    }
  }
}
