/*
 * Routes permission-request results back to an AudioCallDelegate. Each of the four callbacks
 * accepts only an array that is exactly RECORD_AUDIO and then calls the target method of the same
 * kind: granted, onNeverAsk, onShowRationale or onDenied. Any other array is ignored, unless
 * PermissionManager reports debug mode, in which case the callback throws a RuntimeException
 * naming the permissions.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class AudioCallDelegate$OnGrantedListener implements OnGrantedListener<AudioCallDelegate>{
  Arrays mArrays;

  @Override
  public void onGranted(AudioCallDelegate target, String[] permissions) {
    // Arrays.equals needs the same length and order, so a request that bundled RECORD_AUDIO with
    // any other permission, or an empty array, lands in the else branch. The same check is
    // repeated in the three callbacks below.
    if (Arrays.equals(permissions, new String[]{ android.Manifest.permission.RECORD_AUDIO})) {
      target.granted();
    } else {
      // Outside debug mode an unmatched result is dropped with no callback, so the target never
      // learns of it.
      if(PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

  @Override
  public void onNeverAsk(AudioCallDelegate target, String[] permissions) {
    if (Arrays.equals(permissions, new String[]{ android.Manifest.permission.RECORD_AUDIO})) {
      target.onNeverAsk();
    } else {
      if(PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

  @Override
  public void onShowRationale(AudioCallDelegate target, String[] permissions) {
    if (Arrays.equals(permissions, new String[]{ android.Manifest.permission.RECORD_AUDIO})) {
      target.onShowRationale();
    } else {
      if(PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

  @Override
  public void onDenied(AudioCallDelegate target, String[] permissions) {
    if (Arrays.equals(permissions, new String[]{ android.Manifest.permission.RECORD_AUDIO})) {
      target.onDenied();
    } else {
      if(PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

}
