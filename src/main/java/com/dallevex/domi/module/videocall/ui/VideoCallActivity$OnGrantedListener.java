/*
 * Fallback permission callbacks for VideoCallActivity. Each of the four callbacks (granted,
 * never-ask, rationale, denied) does nothing unless PermissionManager reports debug mode, and in
 * that case it throws a RuntimeException naming the permissions.
 */
package com.dallevex.domi.module.videocall.ui;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class VideoCallActivity$OnGrantedListener implements OnGrantedListener<VideoCallActivity> {
  Arrays mArrays;

  @Override
  public void onGranted(VideoCallActivity target, String[] permissions) {
    // When isDebug() is true, an unhandled permission result fails loudly, and Arrays.toString
    // lists the array in the message, for example "[android.permission.CAMERA]"; a null array
    // prints "null".
    if(PermissionManager.getInstance().isDebug())
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }

  @Override
  public void onNeverAsk(VideoCallActivity target, String[] permissions) {
    if(PermissionManager.getInstance().isDebug())
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }

  @Override
  public void onShowRationale(VideoCallActivity target, String[] permissions) {
    if(PermissionManager.getInstance().isDebug())
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }

  @Override
  public void onDenied(VideoCallActivity target, String[] permissions) {
    if(PermissionManager.getInstance().isDebug())
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }
}
