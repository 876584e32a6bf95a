/*
 * Shows short-duration toasts; the resource overload resolves its string through the context and
 * delegates to the message overload.
 */
package com.dallevex.hybrid.webview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class WebToast {

    public static void show(Context context, @StringRes int resId) {
        Resources res = context.getResources();
        String message = res.getString(resId);
        WebToast.show(context, message);
    }

    public static void show(Context context, String message) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
