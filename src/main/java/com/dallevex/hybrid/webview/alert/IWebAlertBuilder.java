package com.dallevex.hybrid.webview.alert;

import android.app.Dialog;
import android.content.Context;

/**
 * Builds the host's dialog from WebAlertDialogParams. The caller shows and dismisses it.
 */
public interface IWebAlertBuilder {

    Dialog buildDialog(Context context, WebAlertDialogParams params);
}
