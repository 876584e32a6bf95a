/*
 * Base dialog pinned to the bottom of the display at full display width, built from a fixed layout
 * with a title, a message, a body slot and two buttons. The constructor runs init, which inflates
 * the layout, caches the views and inserts the subclass's body view. The setters then configure
 * the title and buttons. Button clicks go to a DialogListener, with cancel() as the fallback.
 */
package com.dallevex.commonlib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.commonlib.R;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.utils.DensityUtil;

public abstract class BottomDialog extends SafeDialog {

    private Button cancelButton;
    private Button confirmButton;
    private TextView titleText;
    private TextView msgText;

    public BottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // init runs inside the constructor, so getBodyContentView is called before subclass field
        // initializers and constructor bodies run, and it must not depend on them.
        init();
    }

    public BottomDialog(@NonNull Context context) {
        this(context, 0);
    }

    public void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_main_bottom_dialog, null);
        Window window = getWindow();
        window.setWindowAnimations(R.style.common_dialog_show_fade);
        // Clearing the decor padding lets the content reach the screen edges, since the width is
        // set to the whole display width below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.getDisplayWidth(getContext());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setContentView(contentView);

        titleText = (TextView) findViewById(android.R.id.title);
        msgText = (TextView) findViewById(android.R.id.message);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton = (Button) findViewById(R.id.ok_button);

        // A null body leaves the dialog_content frame empty; otherwise the body fills it.
        View bodyView = getBodyContentView();
        if (bodyView != null) {
            FrameLayout contentLayout = (FrameLayout) findViewById(R.id.dialog_content);
            contentLayout.addView(bodyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setTitle(String title) {
        // Null or empty hides the title rather than showing a blank line.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public void setBottonTextAndListener(String okText, String cancelText, final DialogListener l) {
        // Both labels empty hides the whole button bar, and an empty cancel label alone hides just
        // the cancel button. The confirm button's own visibility is never changed here.
        if (TextUtils.isEmpty(okText) && TextUtils.isEmpty(cancelText)) {
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
        // Labels and click listeners are set even when the bar is hidden.
        confirmButton.setText(okText);
        cancelButton.setText(cancelText);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open unless the listener closes it; without
                // one, OK simply cancels.
                if (l != null) {
                    l.onOKClick(BottomDialog.this);
                } else {
                    BottomDialog.this.cancel();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog first, then notifies the listener.
                BottomDialog.this.cancel();
                if (l != null) {
                    l.onCancelClick(BottomDialog.this);
                }
            }
        });
    }

    public void setButtonListener(final DialogListener l) {
        // Fixed default labels for the two buttons.
        setBottonTextAndListener("确定", "取消", l);
    }

    protected abstract View getBodyContentView();

    public interface DialogListener {
        void onOKClick(DialogInterface dialog);

        void onCancelClick(DialogInterface dialog);
    }
}
