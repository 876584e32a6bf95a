/*
 * Checks and requests the overlay-window permission on one vendor's system, choosing by API level.
 * Below 23 the check uses BaseRom.checkOp on API 19 to 22 and passes outright below 19; from 23 it
 * defers to BaseRom. Below 23, requests try a chain of vendor settings screens. API 23 to 25 use
 * BaseRom's standard overlay page. From 26, requests open the vendor permission manager and fall
 * back to the standard page if that start throws.
 */
package com.dallevex.commonlib.permission.romFloat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.permission.romFloat.base.BaseRom;
import com.dallevex.commonlib.permission.romFloat.base.IRomTypeInfo;
import com.dallevex.commonlib.permission.romFloat.manager.RomPreferenceManager;

/**
 * @description 华为rom权限判断方案
 */
public class HuaWeiRom extends BaseRom {
    private static final String TAG = "HuaWeiRomFactory";

    /**
     * API level 26, the first level at which requests go to the vendor permission manager instead
     * of the standard overlay page.
     */
    private static final int ANDROID_VERSION_O = 26;

    @Override
    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
            } else {
                return true;
            }
        }
        return super.checkFloatPermission(context);
    }

    @Override
    protected void jumpToSystemApplyPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            jumpApplyHuaWeiLowVersionPermission(activity, requestCode);
        } else if (Build.VERSION.SDK_INT < ANDROID_VERSION_O) {
            super.jumpToSystemApplyPermission(activity, requestCode);
        } else {
            jumpHuaWeiPermissionManager(activity, requestCode);
        }
    }

    private void jumpHuaWeiPermissionManager(Activity activity, int requestCode) {
        try{
            Intent intent = new Intent();
            // If building or starting this explicit component throws for any reason, such as the
            // activity being absent, the request falls back to the standard overlay page.
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            super.jumpToSystemApplyPermission(activity, requestCode);
        }
    }

    /**
     * Android 6.0 以下
     */
    private void jumpApplyHuaWeiLowVersionPermission(Activity activity, int requestCode) {
        // 华为手机权限页面不一致问题
        boolean jumpSuccess = false;
        try {
            // 华为自家的rom
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));

            // The ROM version must already be stored. A null value is thrown as a generic
            // Exception, which the last catch turns into a failure toast and an early return.
            String romVersionCode = RomPreferenceManager.getMobileRomVersionCode();
            if (romVersionCode == null) {
                throw new Exception("run applyPermission before romVersion is not null");
            }
            // Only the version string "3.1" opens the add-view monitor screen. Any other value,
            // e.g. "4.0", swaps the component to the notification management screen before
            // starting.
            if (IRomTypeInfo.HUWEI_EMUI_3_1.equals(romVersionCode)) {
                // 3.1
                activity.startActivityForResult(intent, requestCode);
            } else {
                // 跳转到通知管理页面
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
                activity.startActivityForResult(intent, requestCode);
            }
            jumpSuccess = true;
        } catch (SecurityException e) {
            // A SecurityException from the first start leads to one retry with the permission
            // manager's main screen. If that retry also throws, jumpSuccess stays false and the
            // toast below is shown.
            try {
                // 跳转到指定应用的首页
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity"));
                activity.startActivityForResult(intent, requestCode);
                jumpSuccess = true;
            } catch (Exception e1) {

            }
        } catch (ActivityNotFoundException e) {
            // 华为并非自家的rom
            try {
                // ActivityNotFoundException means the vendor component is absent, so the stock
                // settings TabItem component is tried instead.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.permission.TabItem"));
                activity.startActivityForResult(intent, requestCode);
                e.printStackTrace();
                jumpSuccess = true;
            } catch (Exception e1) {

            }
        } catch (Exception e) {
            if (activity != null) {
                PermissionUtils.showFailedToJumpToast();
            }
            return;
        }
        // This is reached after the try succeeds or after the SecurityException or
        // ActivityNotFoundException branch. jumpSuccess is false only when the retry inside that
        // branch threw.
        if (!jumpSuccess && activity != null) {
            PermissionUtils.showFailedToJumpToast();
        }
    }
}
