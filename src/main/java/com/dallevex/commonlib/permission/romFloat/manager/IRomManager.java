/*
 * Declares the contract for checking and requesting the floating window permission and for
 * detecting and recording the device ROM; the two constants are request codes for callers.
 */
package com.dallevex.commonlib.permission.romFloat.manager;

import android.app.Activity;
import android.content.Context;

import com.dallevex.commonlib.permission.romFloat.base.FloatExtraInfoBean;

public interface IRomManager {

    int REQUEST_INSIDE_APP = 10001;
    int REQUEST_OUTSIDE_APP = 10002;

    boolean checkFloatPermission(Context context);

    void applyFloatPermission(Activity activity, int requestCode, boolean forceSetting,
                              FloatExtraInfoBean floatExtraInfoBean);

    void checkAndRecordRomInfo();
}
