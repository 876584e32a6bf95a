/*
 * Keeps at most one dialog at a time, whose content view comes from the subclass through
 * getDialogView. Each createDialog call retires the previous dialog, builds a new one through the
 * overridable buildDialog, and routes its show and dismiss events to the handleShow and
 * handleDismiss hooks. The shorter overloads fill in defaults: bottom gravity, no dim behind and
 * an untransparent background. Callers must call createDialog before show; hide, dismiss and
 * isShowing do nothing or return false while no dialog exists, and onDestroy dismisses whatever is
 * left.
 */
package com.dallevex.commonlib.base.frame;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dallevex.commonlib.R;
import com.dallevex.commonlib.base.widget.SafeDialog;

public abstract class DialogDelegate extends Delegate {
    protected SafeDialog mDialog;

    public DialogDelegate(Activity activity) {
        super(activity);
    }

    protected Dialog createDialog(int winWidth, int winHeight) {
        return createDialog(winWidth, winHeight, false);
    }

    protected Dialog createDialog(int winWidth, int winHeight, boolean keepBg) {
        return createDialog(winWidth, winHeight, keepBg, false);
    }

    protected Dialog createDialog(int winWidth, int winHeight, boolean keepBg, boolean isTransparent) {
        return createDialog(winWidth, winHeight, Gravity.BOTTOM, keepBg, isTransparent);
    }

    protected Dialog createDialog(int winWidth, int winHeight, int gravity, boolean keepBg, boolean isTransparent) {
        // Listeners are unhooked before the old dialog is dismissed, so replacing a dialog does
        // not fire handleDismiss for the one being thrown away.
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.setOnShowListener(null);
        }
        dismiss();
        View contentView = getDialogView();
        // A view can have only one parent, and setContentView would fail if the view were still
        // attached to the previous dialog's window, so it is detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        mDialog = buildDialog(contentView, winWidth, winHeight, gravity, keepBg, isTransparent);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handleDismiss(dialog);
            }
        });
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                handleShow(dialog);
            }
        });
        return mDialog;
    }

    protected SafeDialog buildDialog(View contentView, int winWidth, int winHeight, int gravity, boolean keepBg, boolean isTransparentBg) {
        SafeDialog dialog = new SafeDialog(mActivity, R.style.Common_Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        Window outerWindow = dialog.getWindow();
        WindowManager.LayoutParams params = outerWindow.getAttributes();
        // With keepBg false the dim flag is cleared, so the screen behind stays undimmed. With
        // true, whatever the dialog style sets is kept.
        if (!keepBg) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        params.gravity = gravity;
        // Width and height go straight into the window layout params, so they may be pixel sizes
        // or the LayoutParams MATCH_PARENT and WRAP_CONTENT constants.
        params.width = winWidth;
        params.height = winHeight;
        outerWindow.setAttributes(params);

        if (isTransparentBg) {
            outerWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return dialog;
    }

    protected void handleDismiss(DialogInterface dialog) {
    }

    protected void handleShow(DialogInterface dialog) {
    }

    protected abstract View getDialogView();

    /**
     * Unlike dismiss, hide keeps the dialog instance, so it can be shown again without calling
     * createDialog.
     */
    public void hide() {
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }
}
