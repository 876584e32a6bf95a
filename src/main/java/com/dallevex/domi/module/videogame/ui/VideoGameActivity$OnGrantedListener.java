/*
 * Permission callbacks for the video game activity. All four methods behave the same way: when the
 * permission manager reports debug mode, they throw a RuntimeException that lists the permissions;
 * otherwise they return without doing anything.
 */
package com.dallevex.domi.module.videogame.ui;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class VideoGameActivity$OnGrantedListener implements OnGrantedListener<VideoGameActivity> {
  Arrays mArrays;

  public VideoGameActivity$OnGrantedListener() {
  }

  public void onGranted(VideoGameActivity activity, String[] permissions) {
    // Outside debug mode nothing happens here, so granted results reaching this listener are
    // ignored silently.
    if(PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", new Object[]{Arrays.toString(permissions)}));
    }
  }

  public void onNeverAsk(VideoGameActivity activity, String[] permissions) {
    if(PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", new Object[]{Arrays.toString(permissions)}));
    }
  }

  public void onShowRationale(VideoGameActivity activity, String[] permissions) {
    if(PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", new Object[]{Arrays.toString(permissions)}));
    }
  }

  public void onDenied(VideoGameActivity activity, String[] permissions) {
    if(PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", new Object[]{Arrays.toString(permissions)}));
    }
  }
}
