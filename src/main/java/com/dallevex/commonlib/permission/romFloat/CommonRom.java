/*
 * Reports whether the app may draw overlay windows on systems with no vendor-specific rule: API
 * levels below 23 pass outright, and newer ones ask Settings.canDrawOverlays.
 */
package com.dallevex.commonlib.permission.romFloat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dallevex.commonlib.permission.romFloat.base.BaseRom;

/**
 * @description 其他系统判断悬浮窗权限方案
 */
public class CommonRom extends BaseRom {
    @Override
    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
