package com.dallevex.commonlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dallevex.commonlib.base.CommonApplication;

/**
 * Toasts on the application context from any thread. A new toast replaces the one still showing,
 * so quick repeated calls do not queue up. Empty texts are not shown.
 */
public class ToastUtil {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtil() {
    }

    public static void showShort(int resId) {
        show(getText(resId), Toast.LENGTH_SHORT, false, 0, 0);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false, 0, 0);
    }

    public static void showLong(int resId) {
        show(getText(resId), Toast.LENGTH_LONG, false, 0, 0);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG, false, 0, 0);
    }

    /**
     * A short toast of styled text at the default position.
     */
    public static void customShow(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false, 0, 0);
    }

    /**
     * A short toast of styled text in the middle of the screen, moved by the given offsets in
     * pixels.
     */
    public static void customShowCenter(CharSequence text, int xOffset, int yOffset) {
        show(text, Toast.LENGTH_SHORT, true, xOffset, yOffset);
    }

    private static CharSequence getText(int resId) {
        Context context = CommonApplication.getContext();
        return context == null ? null : context.getText(resId);
    }

    private static void show(final CharSequence text, final int duration, final boolean center,
                             final int xOffset, final int yOffset) {
        final Context context = CommonApplication.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration, center, xOffset, yOffset);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, duration);
        if (center) {
            sToast.setGravity(Gravity.CENTER, xOffset, yOffset);
        }
        sToast.show();
    }
}
