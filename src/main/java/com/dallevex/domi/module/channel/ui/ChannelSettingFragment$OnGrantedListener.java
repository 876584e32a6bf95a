/*
 * Routes the permission-result callbacks for ChannelSettingFragment to the fragment's annotated
 * handler methods. Each of the four callbacks compares the reported permission array with the one
 * request the fragment declares, write storage then read storage. On a match it calls the
 * fragment's granted, rationale, denied or never-ask method. Any other array is ignored in release
 * builds and raises a RuntimeException when PermissionManager reports debug mode.
 */
package com.dallevex.domi.module.channel.ui;

import android.Manifest;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class ChannelSettingFragment$OnGrantedListener implements OnGrantedListener<ChannelSettingFragment> {
  Arrays mArrays;

  @Override
  public void onGranted(ChannelSettingFragment target, String[] grantedPermissions) {
    // Arrays.equals compares element by element in order, so an array of read then write storage
    // does not match. The order here must stay the same as the one passed to
    // PermissionCompat.requestPermission and in the fragment's annotations.
    if (Arrays.equals(grantedPermissions, new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    })) {
      target.granted();
    } else {
      if (PermissionManager.getInstance().isDebug()) {
        // An unmatched array fails loudly only in debug builds; otherwise the callback does
        // nothing.
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantedPermissions)));
      }
    }
  }

  @Override
  public void onNeverAsk(ChannelSettingFragment target, String[] grantedPermissions) {
    if (Arrays.equals(grantedPermissions, new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    })) {
      target.onNeverAsk();
    } else {
      if (PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantedPermissions)));
      }
    }
  }

  @Override
  public void onShowRationale(ChannelSettingFragment target, String[] grantedPermissions) {
    if (Arrays.equals(grantedPermissions, new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    })) {
      target.onShowRationale();
    } else {
      if (PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantedPermissions)));
      }
    }
  }

  @Override
  public void onDenied(ChannelSettingFragment target, String[] grantedPermissions) {
    if (Arrays.equals(grantedPermissions, new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    })) {
      target.onDenied();
    } else {
      if (PermissionManager.getInstance().isDebug()) {
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(grantedPermissions)));
      }
    }
  }
}
