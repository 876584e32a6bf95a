package com.dallevex.mtp.upgrade.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * when showing dialog on activity hidden system UI ,the dialog will show system UI . Generally,we want the dialog
 * will keep consistent interaction with activity.So the dialog shall hidden system UI.
 */
public class DialogUtils {
    /**
     * Only an Activity has a window whose system UI flags can be copied. Any other context is
     * ignored.
     */
    public static void applySystemVisibility(@Nullable final Dialog dialog, @Nullable Context context) {
        if (context != null && context instanceof Activity) {
            applySystemVisibility(dialog,(Activity) context);
        }
    }
    /**
     * Must be called before the dialog is shown. It changes window flags and replaces any
     * OnShowListener already set.
     */
    private static void applySystemVisibility(@Nullable final Dialog dialog, @NonNull Activity activity) {

        if (dialog == null){
            return;
        }

        Window window = dialog.getWindow();
        Window activityWindow = activity.getWindow();

        if (window == null || activityWindow == null){
            return;
        }

        final View dialogDecorView=window.getDecorView();
        View activityDecorView = activityWindow.getDecorView();

        if (dialogDecorView==null||activityDecorView == null){
            return;
        }

        //keep the dialog unfocusable until it is shown, so it does not bring back the system UI
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Copies the activity's current system UI flags, such as hidden navigation, onto the
        // dialog.
        dialogDecorView.setSystemUiVisibility(activityDecorView.getSystemUiVisibility());

        final Window finalWindow = window;
        // Focus is restored once the dialog is visible so it can take input. This overwrites any
        // earlier show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                finalWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        });
    }
}
