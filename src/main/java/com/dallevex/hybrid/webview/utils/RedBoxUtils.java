/*
 * Starts the script error screen from any kind of context and passes the error as intent extras.
 */
package com.dallevex.hybrid.webview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dallevex.hybrid.webview.activity.RedBoxActivity;

/**
 * Opens RedBoxActivity with a script error's line, source and message.
 */
public final class RedBoxUtils {

    private RedBoxUtils() {
    }

    public static void showRedBox(Context context, int lineNumber, String sourceId, String message) {
        // A null context shows nothing and throws nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RedBoxActivity.class);
        // The extras are keyed by plain strings, so renaming a key here changes what the receiving
        // screen finds.
        intent.putExtra("lineNumber", lineNumber);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("message", message);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
