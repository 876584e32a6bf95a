/*
 * Checks the overlay permission through the app-op from API 23 up and passes outright below 23.
 * Requests open the vendor security screen for this package and fall back to BaseRom's standard
 * page.
 */
package com.dallevex.commonlib.permission.romFloat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dallevex.commonlib.permission.romFloat.base.BaseRom;

/**
 * @description 魅族rom权限判断方案
 */
public class MeiZuRom extends BaseRom {
    @Override
    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
        }
        return true;
    }

    @Override
    protected void jumpToSystemApplyPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            // 直接默认打开魅族安全应用界面
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            // The package-name extra targets this app on the security screen. Any failure to start
            // falls back to the standard overlay page.
            intent.putExtra("packageName", activity.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // 默认到系统悬浮窗权限页面
            super.jumpToSystemApplyPermission(activity, requestCode);
        }
    }
}
