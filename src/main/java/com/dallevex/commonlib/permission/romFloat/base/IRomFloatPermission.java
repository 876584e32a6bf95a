/*
 * Contract for per-system overlay handling: checkFloatPermission reports access, and
 * applyFloatPermission optionally confirms through a dialog, then opens settings.
 */
package com.dallevex.commonlib.permission.romFloat.base;

import android.app.Activity;
import android.content.Context;

/**
 * @description 这个类主要分为 android 6.0 以前和android 6.0以后处理。
 * 小米系统定制化比较强烈
 */
public interface IRomFloatPermission {

    boolean checkFloatPermission(Context context);

    void applyFloatPermission(Activity activity, int requestCode, boolean showDialog, FloatExtraInfoBean floatExtraInfoBean);

}
