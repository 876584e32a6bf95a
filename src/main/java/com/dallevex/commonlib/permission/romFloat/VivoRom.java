/*
 * Passes the overlay check outright below API 23 and otherwise asks Settings.canDrawOverlays
 * directly. Requests go through BaseRom's standard overlay settings page unchanged.
 */
package com.dallevex.commonlib.permission.romFloat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dallevex.commonlib.permission.romFloat.base.BaseRom;

/**
 * @description vivo rom权限判断方案
 */
public class VivoRom extends BaseRom {
    @Override
    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }
}
