package com.dallevex.commonlib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dallevex.commonlib.utils.ToastUtil;

/**
 * Checks used around runtime permission requests, and the jump to the system overlay setting.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * The targetSdkVersion of the app, or the running SDK level when it cannot be read.
     */
    public static int getTargetSdkVersion(Context context) {
        try {
            return context.getApplicationInfo().targetSdkVersion;
        } catch (Exception e) {
            return Build.VERSION.SDK_INT;
        }
    }

    /**
     * True when every given permission is granted. Below API 23 permissions are granted at install.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            try {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } catch (RuntimeException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when there is at least one result and all of them are PERMISSION_GRANTED.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the system would show a rationale for at least one of the permissions, that is
     * when one was denied before without "never ask again".
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void showFailedToJumpToast() {
        ToastUtil.showShort("无法打开权限设置页面，请在系统设置中手动开启悬浮窗权限");
    }

    /**
     * Opens the system page that grants drawing over other apps for this package, falling back to
     * the app details page. requestCode comes back through onActivityResult.
     */
    public static void jumpToSystemApplyOverlayWindowPermissionPage(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            try {
                activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri), requestCode);
            } catch (Exception e1) {
                showFailedToJumpToast();
            }
        }
    }
}
