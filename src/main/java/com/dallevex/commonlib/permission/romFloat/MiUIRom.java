package com.dallevex.commonlib.permission.romFloat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.permission.romFloat.base.BaseRom;
import com.dallevex.commonlib.permission.romFloat.base.IRomTypeInfo;
import com.dallevex.commonlib.permission.romFloat.manager.RomPreferenceManager;

/**
 * @description 小米rom权限判断方案（仅用于 android 6.0 以下）
 */
public class MiUIRom extends BaseRom {

    private static final String SECURITY_CENTER = "com.miui.securitycenter";
    private static final String APP_PERM_EDITOR = "miui.intent.action.APP_PERM_EDITOR";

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
     * MIUI 5 only has the app details page. MIUI 6 and 7 open the security center's permission
     * editor, MIUI 8 and later its newer editor with the older one as a fallback. Any failure
     * ends on the app details page, and a toast if that fails too.
     */
    @Override
    protected void jumpToSystemApplyPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        String version = RomPreferenceManager.getMobileRomVersionCode();
        String packageName = activity.getPackageName();
        if (IRomTypeInfo.XIAOMI_V5.equals(version)) {
            jumpToAppDetails(activity, requestCode);
            return;
        }
        Intent intent = new Intent(APP_PERM_EDITOR);
        intent.putExtra("extra_pkgname", packageName);
        if (IRomTypeInfo.XIAOMI_V6.equals(version) || IRomTypeInfo.XIAOMI_V7.equals(version)) {
            intent.setClassName(SECURITY_CENTER, "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        } else {
            intent.setClassName(SECURITY_CENTER, "com.miui.permcenter.permissions.PermissionsEditorActivity");
            if (!isIntentAvailable(intent, activity)) {
                intent.setComponent(new ComponentName(SECURITY_CENTER,
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
            }
        }
        if (isIntentAvailable(intent, activity)) {
            try {
                activity.startActivityForResult(intent, requestCode);
                return;
            } catch (Exception e) {
                // falls back to the app details page below
            }
        }
        jumpToAppDetails(activity, requestCode);
    }

    private void jumpToAppDetails(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            PermissionUtils.showFailedToJumpToast();
        }
    }
}
