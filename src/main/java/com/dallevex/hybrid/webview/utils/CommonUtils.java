/*
 * Finds the Activity behind a Context by walking its chain of ContextWrapper base contexts.
 */
package com.dallevex.hybrid.webview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Unwraps ContextWrappers until an Activity is found; null if the context belongs to none.
     */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that wraps nothing further ends the walk without an Activity. A null base
            // also ends it, through the loop condition.
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever.
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }
}
