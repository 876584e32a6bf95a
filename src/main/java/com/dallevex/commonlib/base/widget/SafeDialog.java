/*
 * Dialog that will not show over a finishing Activity and keeps the Activity's window registry in
 * step. show registers the dialog when the Activity implements ISafeWindowMgr, dismiss removes it,
 * and close goes through dismiss so a manager closing its windows takes the same unregistering
 * path. These checks only run when the constructor's context is itself the Activity; a wrapping
 * context skips them.
 */
package com.dallevex.commonlib.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 安全的对话框， 里面可以引用activity，相比系统提供的，可以安全的在finishing处理
 *
 */
public class SafeDialog extends Dialog implements ISafeWindow {
    /**
     * Every constructor sets this to the context it was given, so show and dismiss can test it for
     * a finishing Activity and a window manager.
     */
    protected Context mDialogContext;

    public SafeDialog(@NonNull Context context) {
        super(context);
        mDialogContext = context;
    }

    public SafeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mDialogContext = context;
    }

    public SafeDialog(@NonNull Context context, int themeResId, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // The themed super constructor takes no cancel listener, so it is attached afterwards.
        super(context, themeResId);
        setOnCancelListener(cancelListener);
        mDialogContext = context;
    }

    protected SafeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mDialogContext = context;
    }

    @Override
    public void show() {
        if (mDialogContext != null && mDialogContext instanceof Activity) {
            Activity activity = (Activity) mDialogContext;
            // Returning here means the dialog is neither shown nor registered while its host is
            // being torn down.
            if (activity.isFinishing()) {
                return;
            }

            if (activity instanceof ISafeWindowMgr) {
                ((ISafeWindowMgr) activity).addSafeWindow(this);
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (mDialogContext != null && mDialogContext instanceof ISafeWindowMgr) {
            ((ISafeWindowMgr) mDialogContext).removeSafeWindow(this);
        }
        super.dismiss();
    }

    @Override
    public void close() {
        dismiss();
    }
}
