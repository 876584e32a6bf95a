/*
 * Routes permission results to the matching annotated method on a PhotoSelectActivity. Each of the
 * four callbacks checks that the permission array is exactly the single camera permission, then
 * calls the activity's granted, onNeverAsk, onShowRationale or onDenied method. Any other array is
 * ignored, unless the PermissionManager singleton reports debug mode; then a RuntimeException
 * naming the permissions is thrown.
 */
package com.dallevex.domi.module.photo;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class PhotoSelectActivity$OnGrantedListener implements OnGrantedListener<PhotoSelectActivity> {
  java.util.Arrays mArrays;

  @Override
  public void onGranted(PhotoSelectActivity target, String[] permission) {
    // Arrays.equals needs the same length and order, so an array holding the camera permission
    // plus any other entry does not match. A null array does not match either, and Arrays.toString
    // prints it as "null".
    if(Arrays.equals(permission,new String[]{"android.permission.CAMERA"})) {
      target.granted();
    } else {
      if(PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permission)));
      }
    }
  }

  @Override
  public void onNeverAsk(PhotoSelectActivity target, String[] permission) {
    if(Arrays.equals(permission,new String[]{"android.permission.CAMERA"})) {
      target.onNeverAsk();
    } else {
      if(PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permission)));
      }
    }
  }

  @Override
  public void onShowRationale(PhotoSelectActivity target, String[] permission) {
    if(Arrays.equals(permission,new String[]{"android.permission.CAMERA"})) {
      target.onShowRationale();
    } else {
      if(PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permission)));
      }
    }
  }

  @Override
  public void onDenied(PhotoSelectActivity target, String[] permission) {
    if(Arrays.equals(permission,new String[]{"android.permission.CAMERA"})) {
      target.onDenied();
    } else {
      if(PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permission)));
      }
    }
  }
}
