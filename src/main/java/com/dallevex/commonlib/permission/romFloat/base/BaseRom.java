/*
 * Default overlay-permission handling, which the vendor classes extend and selectively override. A
 * request first returns early for an invalid activity. It then either jumps straight to settings
 * or, when a dialog is wanted, marks the extra-info bean as not yet applied with the dialog shown
 * and routes the tip by request code. A confirmed result marks the bean applied before the jump.
 * Subclasses reach other screens by overriding jumpToSystemApplyPermission and may use checkOp for
 * an app-op check.
 */
package com.dallevex.commonlib.permission.romFloat.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.permission.romFloat.state.PermissionApplyState;
import com.dallevex.commonlib.utils.CommonViewUtil;
import com.dallevex.commonlib.utils.ReflectUtil;

import java.util.List;

/**
 * @description 所有系统的rom父类，只继承了默认处理，有的方式匹配不上也需要一类方案
 */
public class BaseRom implements IRomPermissionVersionKey {

    private static final String TAG = "BaseRom";

    /**
     * Op code that subclasses pass to checkOp for the overlay app-op check.
     */
    protected static final int OP_SYSTEM_ALERT_WINDOW = 24;

    @Override
    public boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    @Override
    public void applyFloatPermission(final Activity activity, final int requestCode, boolean showDialog, final FloatExtraInfoBean floatExtraInfoBean) {
        if (!CommonViewUtil.isValidActivity(activity)) {
            return;
        }
        // When showDialog is true, floatExtraInfoBean must be non-null, because showConfirmDialog
        // calls its setters directly. The jump happens only after the callback reports true.
        if (showDialog) {
            showConfirmDialog(activity, requestCode, floatExtraInfoBean, new OnConfirmResult() {
                @Override
                public void confirmResult(boolean confirm) {
                    if (confirm) {
                        floatExtraInfoBean.setApplyPermission(true);
                        jumpToSystemApplyPermission(activity, requestCode);
                    }
                }
            });
        } else {
            jumpToSystemApplyPermission(activity, requestCode);
        }
    }

    /**
     * Hook that subclasses override to choose the settings screen. The default delegates to
     * PermissionUtils with the same request code, and vendor overrides fall back to it when their
     * own screen cannot be started.
     */
    protected void jumpToSystemApplyPermission(Activity activity, int requestCode) {
        PermissionUtils.jumpToSystemApplyOverlayWindowPermissionPage(activity, requestCode);
    }

    /**
     * Returns true only when the package manager lists at least one activity for the intent under
     * MATCH_DEFAULT_ONLY. A null intent or any exception from the query yields false.
     */
    protected boolean isIntentAvailable(Intent intent, Context context) {
        if (intent == null) {
            return false;
        }
        boolean available = false;
        try {
            List list = context.getPackageManager().queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY);
            available = (list.size() > 0);
        } catch (Exception ex) {
        }
        return available;
    }

    private void showConfirmDialog(final Context context, final int from, final FloatExtraInfoBean floatExtraInfoBean, final OnConfirmResult confirmResult) {
        // Clears the applied flag and records that a dialog was shown before the tip is routed, so
        // the bean reads as pending until a confirmation sets applied again.
        floatExtraInfoBean.setApplyPermission(false);
        floatExtraInfoBean.setShowPermissionDialog(true);
        // 10001: 直播间的请求码
        if (from == 10001) {
            onLiveRoomFloatingPermissionTipShow(context, from, confirmResult);
        } else {
            onDefaultFloatingPermissionTipShow(context, floatExtraInfoBean, confirmResult);
        }
    }

    private void onDefaultFloatingPermissionTipShow(final Context context,
                                                    final FloatExtraInfoBean floatExtraInfoBean, final OnConfirmResult confirmResult) {
        String coverPhotoUrl = null;
        if (floatExtraInfoBean != null) {
            coverPhotoUrl = floatExtraInfoBean.getCoverPhotoUrl();
        }
    }

    private void onLiveRoomFloatingPermissionTipShow(final Context context,
                                                     final int from, final OnConfirmResult confirmResult) {
    }

    /**
     * Passes the user's choice to the callback first, then records the dialog state keyed by the
     * request code.
     */
    private void onButtonClicked(OnConfirmResult confirmResult, boolean isGpl, int from) {
        confirmResult.confirmResult(isGpl);
        PermissionApplyState.setDialogState(from);
    }

    /**
     * Calls AppOpsManager.checkOp by reflection with the op, the calling uid and this package, and
     * returns true only for MODE_ALLOWED. Below API 19, or when reflection throws or returns null
     * or a non-Integer, the result is false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Object invoke = ReflectUtil.invoke(manager, "checkOp", new Object[]{op, Binder.getCallingUid(), context.getPackageName()});
                return (Integer) invoke == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {

            }
        }
        return false;
    }

    private interface OnConfirmResult {

        /**
         * 选择结果
         * @param isConfirm 是否同意
         */
        void confirmResult(boolean isConfirm);

    }

}
