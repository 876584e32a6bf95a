package com.dallevex.commonlib.permission.romFloat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.permission.romFloat.base.BaseRom;

/**
 * @description 360(奇酷) rom权限判断方案（仅用于 android 6.0 以下）
 */
public class QiKuRom extends BaseRom {

    /**
     * From API 19 the overlay app-op decides; below 19 permission is assumed.
     */
    @Override
    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
        }
        return true;
    }

    /**
     * Tries the system overlay settings screen first and the 360 security app second; shows the
     * failure toast when neither can be opened.
     */
    @Override
    protected void jumpToSystemApplyPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        if (!isIntentAvailable(intent, activity)) {
            intent = new Intent();
            intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        }
        if (!isIntentAvailable(intent, activity)) {
            PermissionUtils.showFailedToJumpToast();
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            PermissionUtils.showFailedToJumpToast();
        }
    }
}
