package com.dallevex.hybrid.flutter.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevex.hybrid.flutter.HYFLog;

import java.lang.reflect.Field;

public class FixLeakUtil {
    private static final String TAG = "FixLeakUtil";

    private FixLeakUtil() {
    }

    /**
     * InputMethodManager keeps the last focused views of a destroyed activity. The fields that
     * still point into this activity are cleared; a field missing on this platform is skipped.
     */
    public static void fixInputMethodManagerLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : fieldNames) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                HYFLog.debug(TAG, "skip %s: %s", fieldName, t);
            }
        }
    }
}
