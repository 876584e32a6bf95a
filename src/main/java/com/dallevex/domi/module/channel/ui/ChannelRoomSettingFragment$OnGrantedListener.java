/*
 * Each of the four permission-result callbacks for ChannelRoomSettingFragment ignores the fragment
 * and only checks PermissionManager's debug flag. In debug mode it throws a RuntimeException that
 * names the permissions, and otherwise it returns without doing anything.
 */
package com.dallevex.domi.module.channel.ui;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class ChannelRoomSettingFragment$OnGrantedListener implements OnGrantedListener<ChannelRoomSettingFragment> {
  Arrays mArrays;

  /**
   * With debug off, a grant is dropped silently and no fragment method is called.
   */
  @Override
  public void onGranted(ChannelRoomSettingFragment target, String[] permissions) {
    if (PermissionManager.getInstance().isDebug()) {
      // Arrays.toString renders the array as its elements in brackets.
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onNeverAsk(ChannelRoomSettingFragment target, String[] permissions) {
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onShowRationale(ChannelRoomSettingFragment target, String[] permissions) {
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onDenied(ChannelRoomSettingFragment target, String[] permissions) {
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

}
