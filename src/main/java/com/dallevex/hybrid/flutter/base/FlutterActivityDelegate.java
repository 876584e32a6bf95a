package com.dallevex.hybrid.flutter.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dallevex.hybrid.flutter.FlutterConstants;
import com.dallevex.hybrid.flutter.HYFLog;

/**
 * Window set-up of a Flutter page's host activity, run from its onCreate before the content view
 * is set: with the "barTranslucent" extra the page draws under a translucent status bar.
 */
public class FlutterActivityDelegate {
    private static final String TAG = "FlutterActivityDelegate";

    private final IFlutterActivity mActivity;

    public FlutterActivityDelegate(IFlutterActivity activity) {
        mActivity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        Intent intent = mActivity.getIntent();
        Window window = mActivity.getWindow();
        if (intent == null || window == null) {
            return;
        }
        if (intent.getBooleanExtra(FlutterConstants.EXTRA_BAR_TRANSLUCENT, false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            HYFLog.debug(TAG, "translucent status bar");
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
