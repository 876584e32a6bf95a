/*
 * Passes the overlay check outright below API 23 and otherwise uses BaseRom's check. Requests use
 * BaseRom's standard overlay settings page unchanged.
 */
package com.dallevex.commonlib.permission.romFloat;

import android.content.Context;
import android.os.Build;

import com.dallevex.commonlib.permission.romFloat.base.BaseRom;

/**
 * @description oppo rom权限判断方案
 */
public class OppoRom extends BaseRom {
    @Override
    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return super.checkFloatPermission(context);
        }
    }
}
