/*
 * Builds and shows the app's dialogs on a SafeDialog with the Common_Dialog style: loading
 * spinners, one- or two-button prompts, bottom lists, a bind-account sheet, free-form custom views
 * and a floating-window permission prompt. Most public methods are thin overloads that fill in
 * defaults and funnel into a few builders, chiefly showNormalDialog, which inflate a layout, size
 * the window through its LayoutParams, fill text and wire buttons to the listener interfaces. Most
 * builders show the dialog only when the context is an Activity that is not finishing; a few
 * return it unshown so the caller decides when to show it. A button either hands the dialog to the
 * listener or cancels it when no listener is given.
 */
package com.dallevex.domi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.huyaudbunify.bean.ThirdBindInfo;

import java.util.HashMap;
import java.util.Map;

public class DialogUtil {
    /**
     * Callback pair used by the button dialogs; each method receives the dialog so the callee can
     * dismiss it, since most OK paths leave the dialog open when a listener is present.
     */
    public interface DialogListener {
        void onOKClick(DialogInterface dialog);

        void onCancelClick(DialogInterface dialog);
    }

    /**
     * Fired when the second item of showNormalDialogWithTip is tapped; supplying it replaces link
     * handling on that text.
     */
    public interface TipListener {
        void onTipClick(DialogInterface dialog);
    }

    /**
     * Receives the zero-based index of the tapped row in showListDialog; the dialog stays open, so
     * the callee must dismiss it.
     */
    public interface ListItemClickListener {
        void onItemClick(Dialog dialog, int position);
    }

    /**
     * Shows a cancelable loading dialog with a text line; an empty msg falls back to the common
     * loading string.
     */
    public static Dialog showLoadingDialog(Context context, CharSequence msg) {
        return showLoadingDialog(context, msg, true);
    }

    public static Dialog showLoadingDialog(Context context, CharSequence msg, boolean cancelable) {
        // showMsg is true here, so the text view is kept and filled with msg or the default
        // string.
        Dialog dlg = createLoadingDialog(context, msg, true, cancelable);
        // Showing over a finishing Activity or a non-Activity context is skipped; the dialog is
        // still returned, unshown.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dlg.show();
            } catch (Exception e) { // 防止异常情况下弹dialog异常bug
            }
        }
        return dlg;
    }

    /**
     * Resolves the string resource first, then behaves like the CharSequence overload, cancelable
     * included.
     */
    public static Dialog showLoadingDialog(Context context, int msgId) {
        String msg = context.getResources().getString(msgId);
        return showLoadingDialog(context, msg);
    }

    /**
     * Spinner with no text line, cancelable by back press and outside touch.
     */
    public static Dialog showLoadingDialog(Context context) {
        return showLoadingDialog(context, true);
    }

    public static Dialog showLoadingDialog(Context context, boolean cancelable) {
        // showMsg is false, so the text view is hidden and msg is ignored.
        Dialog dlg = createLoadingDialog(context, null, false, cancelable);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // Unlike the text variant, this show call is not wrapped in a try block.
            dlg.show();
        }
        return dlg;
    }

    public static Dialog showLoadingDialog(Context context, boolean cancelable, boolean outSideCancelable) {
        // outSideCancelable only reaches the dim flag of the window; whether an outside touch
        // cancels still follows cancelable.
        Dialog dlg = createLoadingDialog(context, null, false, cancelable, outSideCancelable);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dlg.show();
        }
        return dlg;
    }

    private static Dialog createLoadingDialog(Context context, CharSequence msg, boolean showMsg, boolean cancelable) {
        // Defaults outSideCancelable to true, which keeps the dim behind the window.
        return createLoadingDialog(context, msg, showMsg, cancelable, true);
    }

    private static Dialog createLoadingDialog(Context context, CharSequence msg,
                                              boolean showMsg, boolean cancelable, boolean outSideCancelable) {
        // Text choice: showMsg with an empty msg gives the default loading string, showMsg with
        // text gives msg, and no showMsg hides the text view.
        Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_loading_layout, null);
        // Captured final so the show and dismiss listeners below can start and stop the same
        // animation.
        final LottieAnimationView animationImg = (LottieAnimationView) layout.findViewById(R.id.loading_anim_view);
        dlg.setContentView(layout);
        dlg.setCancelable(cancelable);
        // Both back-press and outside-touch cancellation follow the single cancelable flag.
        dlg.setCanceledOnTouchOutside(cancelable);
        WindowManager.LayoutParams windowParams = dlg.getWindow().getAttributes();
        if (!outSideCancelable) {
            // Clearing FLAG_DIM_BEHIND on the attributes object leaves the content behind the
            // spinner undimmed when outSideCancelable is false.
            windowParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        TextView tvLoad = (TextView) dlg.findViewById(R.id.tvLoad);
        if (TextUtils.isEmpty(msg) && showMsg) {
            tvLoad.setText(R.string.common_loading);
        } else if (showMsg) {
            tvLoad.setText(msg);
        } else {
            tvLoad.setVisibility(View.GONE);
        }
        // Stops a running animation and rewinds it to frame 0, so the next show starts from the
        // beginning instead of a stale frame.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (animationImg != null && animationImg.isAnimating()) {
                    animationImg.cancelAnimation();
                    animationImg.setFrame(0);
                }
            }
        });
        // Starts the animation only once the window is shown, and only if it is not already
        // running, so repeated show events do not restart it.
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (animationImg != null && !animationImg.isAnimating()) {
                    animationImg.playAnimation();
                }
            }
        });
        return dlg;
    }

    /**
     * Two-button dialog at the bottom, cancelable, OK button in its default colour.
     */
    public static Dialog showNormalDialog(Context context, CharSequence title, CharSequence content,
                                          CharSequence okTxt, CharSequence cancelTxt, DialogListener listener) {
        return showNormalDialog(context, title, content, okTxt, cancelTxt, true, listener);
    }

    public static Dialog showNormalDialog(Context context, CharSequence title, CharSequence content, CharSequence okTxt,
                                          CharSequence cancelTxt, boolean cancelable, final DialogListener listener) {
        // Passes a null custom view and highLightOkBtn false, with the sheet anchored at the
        // bottom.
        return showNormalDialog(context, Gravity.BOTTOM, null, title, content, okTxt, cancelTxt, cancelable, false, listener);
    }

    public static Dialog showNormalDialog(Context context, int gravity, CharSequence title, CharSequence content,
                                          CharSequence okTxt, CharSequence cancelTxt, boolean cancelable, boolean highLightOkBtn, final DialogListener listener) {
        // Same as the full builder with no custom view in the content slot.
        return showNormalDialog(context, gravity, null, title, content, okTxt, cancelTxt, cancelable, highLightOkBtn, listener);
    }

    /**
     * Central builder the other normal, one-button, text and custom-view overloads reach: it picks
     * a layout by gravity, sizes the window, fills title and content, wires both buttons and
     * optionally inserts dialogView into the content frame.
     */
    public static Dialog showNormalDialog(Context context, int gravity, View dialogView, CharSequence title, CharSequence content, CharSequence okTxt,
                                          CharSequence cancelTxt, boolean cancelable, boolean highLightOkBtn, final DialogListener listener) {
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        View layout = null;
        // gravity picks the layout: BOTTOM inflates the bottom-sheet layout, CENTER the centred
        // one.
        if (gravity == Gravity.BOTTOM) {
            layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
        } else if (gravity == Gravity.CENTER) {
            layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_center_layout, null);
        }

        Window dlgWindow = dlg.getWindow();
        // A transparent window background lets the layout's own background shape show instead of
        // the theme's frame.
        dlgWindow.setBackgroundDrawableResource(R.color.transparent);
        dlgWindow.setWindowAnimations(R.style.common_dialog_show_fade);
        // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
        dlgWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog的属性
        WindowManager.LayoutParams parms = dlgWindow.getAttributes();
        parms.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parms.gravity = gravity;
        if (gravity == Gravity.CENTER) {
            // Centred dialogs get the display width minus twice the value DensityUtil.dip2px
            // returns for 48; with a display width of 1080 and a returned 144, the width is 1080 -
            // 288 = 792.
            parms.width = DensityUtil.getDisplayWidth(context) - DensityUtil.dip2px(context, 48) * 2;
        }
        // The modified attributes are written back to the window before the content is set.
        dlgWindow.setAttributes(parms);

        dlg.setContentView(layout);
        dlg.setCancelable(cancelable);
        dlg.setCanceledOnTouchOutside(cancelable);
        TextView titleTv = (TextView) dlg.findViewById(android.R.id.title);
        TextView contentTv = (TextView) dlg.findViewById(android.R.id.message);
        Button okBtn = (Button) dlg.findViewById(android.R.id.button1);
        Button cancelBtn = (Button) dlg.findViewById(android.R.id.button3);
        // An empty or null title hides the title view rather than leaving a blank line; content
        // below follows the same rule.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setText(content);
        }
        if (highLightOkBtn) {
            // Highlighting only recolours the OK text with the main text colour; the button keeps
            // its behaviour.
            okBtn.setTextColor(context.getResources().getColor(R.color.common_main_text_color));
        }
        okBtn.setText(okTxt);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a listener, OK does not close the dialog; the listener must dismiss or
                // cancel it. Without one, OK just cancels.
                if (listener != null) {
                    listener.onOKClick(dlg);
                } else {
                    dlg.cancel();
                }
            }
        });
        cancelBtn.setText(cancelTxt);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel always closes the dialog first and then notifies the listener, so
                // onCancelClick sees a dialog already cancelled.
                dlg.cancel();
                if (listener != null) {
                    listener.onCancelClick(dlg);
                }
            }
        });

        // Both texts empty removes the whole button bar; only cancelTxt empty hides just the
        // cancel button. An empty okTxt with a cancelTxt keeps the OK button, showing no text.
        if (TextUtils.isEmpty(okTxt) && TextUtils.isEmpty(cancelTxt)) {
            dlg.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(cancelTxt)) {
            cancelBtn.setVisibility(View.GONE);
        }

        if (dialogView != null) {
            // The custom view fills the content frame at MATCH_PARENT in both directions,
            // alongside whatever title and content views are still visible.
            FrameLayout frameLayout = (FrameLayout) dlg.findViewById(R.id.dialog_content);
            frameLayout.addView(dialogView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Same guard as the loading dialogs; any exception from show is swallowed and the dialog
        // is still returned.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dlg.show();
            } catch (Exception e) { // 防止异常情况下弹dialog异常bug
            }
        }
        return dlg;
    }

    /**
     * 底部弹框
     */
    public static Dialog showBindMobileDialog(Context context, final ThirdBindInfo userInfo, final DialogListener listener) {
        // Returns null when there is no bind info, so callers must null-check the result.
        if (userInfo == null) {
            return null;
        }

        // Bottom sheet for an already-bound third-party account: nickname as content, avatar
        // loaded as a circle, fixed button texts.
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bind_phone_layout, null);

        Window dlgWindow = dlg.getWindow();
        dlgWindow.setWindowAnimations(R.style.common_dialog_show_fade);
        dlgWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog的属性
        WindowManager.LayoutParams parms = dlgWindow.getAttributes();
        parms.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parms.gravity = Gravity.BOTTOM;
        // Full width and content height at the bottom, the same geometry as showNormalDialog with
        // BOTTOM gravity, but without the transparent background.
        dlgWindow.setAttributes(parms);

        dlg.setContentView(layout);
        // The sheet can be closed only through its buttons: back press and outside touch are both
        // disabled.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        TextView titleTv = (TextView) dlg.findViewById(android.R.id.title);
        TextView contentTv = (TextView) dlg.findViewById(android.R.id.message);
        Button okBtn = (Button) dlg.findViewById(android.R.id.button1);
        Button cancelBtn = (Button) dlg.findViewById(android.R.id.button3);
        ImageView avtorIv = (ImageView) dlg.findViewById(android.R.id.icon);
        titleTv.setText(context.getString(R.string.login_bind_diaolog_title));
        contentTv.setText(userInfo.getNickName());
        // The avatar is loaded through the application-wide image loader, with a default head icon
        // as placeholder.
        ApplicationController.getImageLoader().loadCircleImageNoBorder(userInfo.getAvator(), avtorIv, R.drawable.aurora_headicon_default);
        okBtn.setText(context.getString(R.string.login_now));
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK with a listener leaves closing to the listener; without one it cancels.
                if (listener != null) {
                    listener.onOKClick(dlg);
                } else {
                    dlg.cancel();
                }
            }
        });
        cancelBtn.setText(context.getString(R.string.login_rebind));
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The second button always cancels and then calls onCancelClick.
                dlg.cancel();
                if (listener != null) {
                    listener.onCancelClick(dlg);
                }
            }
        });

        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dlg.show();
            } catch (Exception e) { // 防止异常情况下弹dialog异常bug
            }
        }
        return dlg;
    }

    /**
     * One-button dialog at the bottom, cancelable.
     */
    public static Dialog showOneButtonDialog(Context context, CharSequence title,
                                          CharSequence content, CharSequence okTxt, final DialogListener listener) {
        return showOneButtonDialog(context, Gravity.BOTTOM, title, content, okTxt, true, listener);
    }

    public static Dialog showOneButtonDialog(Context context, int gravity, CharSequence title,
                                          CharSequence content, CharSequence okTxt, final DialogListener listener) {
        // Same as above with a caller-chosen gravity; gravity should be BOTTOM or CENTER, the two
        // values the builder maps to a layout.
        return showOneButtonDialog(context, gravity, title, content, okTxt, true, listener);
    }

    public static Dialog showOneButtonDialog(Context context, int gravity, CharSequence title, CharSequence content,
                                          CharSequence okTxt, boolean cancelable, final DialogListener listener) {
        // A null cancelTxt makes the builder hide the cancel button, leaving a single OK button.
        return showNormalDialog(context, gravity, title, content, okTxt, null, cancelable, false, listener);
    }

    public static Dialog showTextDialog(Context context, CharSequence content, CharSequence okTxt,
                                        CharSequence cancelTxt, final DialogListener listener) {
        // Text-only dialog, cancelable by default.
        return showTextDialog(context, content, okTxt, cancelTxt, true, listener);
    }

    public static Dialog showTextDialog(Context context, CharSequence content, CharSequence okTxt, CharSequence cancelTxt,
                                        boolean cancelable, final DialogListener listener) {
        // The title is null, so the builder hides it and shows only content and buttons at the
        // bottom.
        return showNormalDialog(context, null, content, okTxt, cancelTxt, cancelable, listener);
    }

    public static Dialog showDialog(Context context, int gravity, View dialogView, CharSequence okTxt, final CharSequence cancelTxt, final DialogListener listener) {
        // Custom view dialog with cancelable defaulting to true.
        return showDialog(context, gravity, dialogView, okTxt, cancelTxt, true, listener);
    }

    public static Dialog showDialog(Context context, int gravity, View dialogView, CharSequence okTxt, final CharSequence cancelTxt, boolean cancelable, final DialogListener listener) {
        // Title and content are null so only dialogView and the buttons remain.
        return showNormalDialog(context, gravity, dialogView, null, null, okTxt, cancelTxt, cancelable, false, listener);
    }

    public static Dialog showDialog(Context context, int gravity, View dialogView, CharSequence okTxt, final CharSequence cancelTxt, boolean cancelable, boolean highLightOkBtn, final DialogListener listener) {
        // Adds control over the OK highlight on top of the previous overload.
        return showNormalDialog(context, gravity, dialogView, null, null, okTxt, cancelTxt, cancelable, highLightOkBtn, listener);
    }

    public static Dialog showDialog(Context context, int gravity, View dialogView, CharSequence mainText, CharSequence okTxt, final CharSequence cancelTxt, boolean cancelable, boolean highLightOkBtn, final DialogListener listener) {
        // mainText is placed in the title slot above the custom view; the content text stays
        // empty.
        return showNormalDialog(context, gravity, dialogView, mainText, null, okTxt, cancelTxt, cancelable, highLightOkBtn, listener);
    }

    /**
     * Wraps an arbitrary view with no buttons and returns the dialog without showing it; the
     * caller must call show.
     */
    public static Dialog showNoButtonDialog(Context context, View view) {
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);

        Window dlgWindow = dlg.getWindow();
        dlgWindow.setWindowAnimations(R.style.common_dialog_show_fade);
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog的属性
        WindowManager.LayoutParams parms = dlg.getWindow().getAttributes();
        // Fixed width from dip2px for 275; no gravity is set, so the window keeps the style's
        // default position.
        parms.width = DensityUtil.dip2px(context, 275);
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlgWindow.setAttributes(parms);

        dlg.setContentView(view);
        return dlg;
    }

    public static Dialog showCustomDialog(Context context, int layoutId, int idButtonOk, int idButtonCancel, final DialogListener listener) {
        // Inflates the layout resource without a parent and delegates with zero x and y offsets.
        return showCustomDialog(context, LayoutInflater.from(context).inflate(layoutId, null), idButtonOk, idButtonCancel, 0, 0, listener);
    }

    public static Dialog showCustomDialog(Context context, View layout, int idButtonOk, int idButtonCancel, final DialogListener listener) {
        return showCustomDialog(context, layout, idButtonOk, idButtonCancel, 0, 0, listener);
    }

    /**
     * Wires the views with the given ids to the listener and shows the dialog at the bottom,
     * shifted by x and y.
     */
    public static Dialog showCustomDialog(Context context, View layout, int idButtonOk, int idButtonCancel, int x, int y, final DialogListener listener) {
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        dlg.setContentView(layout);
        // Only outside-touch cancellation is set here; back-press cancellation keeps the Dialog
        // default.
        dlg.setCanceledOnTouchOutside(true);
        View okView = layout.findViewById(idButtonOk);
        View cancelView = layout.findViewById(idButtonCancel);
        // No listener means neither button gets a click handler; with one, neither handler closes
        // the dialog, so the listener must dismiss it.
        if (listener != null) {
            // A missing id, which findViewById reports as null, simply leaves that button unwired.
            if (okView != null) {
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        listener.onOKClick(dlg);
                    }
                });
            }

            if (cancelView != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        listener.onCancelClick(dlg);
                    }
                });
            }
        }

        WindowManager.LayoutParams parms = dlg.getWindow().getAttributes();
        parms.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parms.x = x;
        parms.y = y;
        // With BOTTOM gravity, x and y act as offsets from that anchor position.
        parms.gravity = Gravity.BOTTOM;
        dlg.getWindow().setAttributes(parms);
        // Shown unconditionally, without the Activity-finishing check the other builders use.
        dlg.show();
        return dlg;
    }

    /**
     * 不能进行OK与CANCEL事件监听，在外部进行处理popup
     */
    public static Dialog showCustomDialog(Context context, int gravity, View layout) {
        // Returns an unshown dialog with only placement applied; the caller wires its own buttons
        // and shows it.
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);

        dlg.setContentView(layout);

        dlg.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams parms = dlg.getWindow().getAttributes();
        parms.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width always matches the parent; gravity alone decides where the window sits.
        parms.gravity = gravity;
        dlg.getWindow().setAttributes(parms);
        return dlg;
    }

    /**
     * Single confirm button with an optional checkbox; it returns nothing, so the caller cannot
     * dismiss the dialog except through the OK listener's argument.
     */
    public static void showSingleConfirmBtnDialog(Context context, String msg,
                                                  String confirmTxt, boolean cancelable,
                                                  int confirmTxtColor, boolean hasCheckBox,
                                                  final CheckBoxChangedListener checkBoxChangedListener,
                                                  final DialogListener listener) {
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_one_btn_layout, null);

        Window dlgWindow = dlg.getWindow();
        dlgWindow.setWindowAnimations(R.style.common_dialog_show_fade);
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog的属性
        WindowManager.LayoutParams parms = dlg.getWindow().getAttributes();
        // Fixed width from dip2px for 275, with the style's default gravity.
        parms.width = DensityUtil.dip2px(context, 275);
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlgWindow.setAttributes(parms);

        dlg.setContentView(layout);
        // Back-press cancellation follows cancelable; outside-touch cancellation is not set here.
        dlg.setCancelable(cancelable);
        TextView contentTv = (TextView) dlg.findViewById(android.R.id.message);
        // The checkbox and button are looked up on the inflated layout, the message on the dialog;
        // both search the same view tree once setContentView has run.
        LinearLayout checkBoxContainer = layout.findViewById(R.id.checkbox_container);
        CheckBox checkBox = layout.findViewById(R.id.checkbox_item);
        Button okBtn = (Button) layout.findViewById(R.id.comfirm);
        if (TextUtils.isEmpty(msg)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setText(msg);
        }
        // hasCheckBox only toggles the container's visibility; the change listener below is
        // attached either way.
        checkBoxContainer.setVisibility(hasCheckBox ? View.VISIBLE : View.GONE);
        // confirmTxtColor is applied as a colour value, not a resource id.
        okBtn.setTextColor(confirmTxtColor);
        okBtn.setText(confirmTxt);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBoxChangedListener != null) {
                    // Forwards every checked-state change; a null listener makes the checkbox
                    // purely visual.
                    checkBoxChangedListener.onCheckedChanged(isChecked);
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a listener, confirm does not close the dialog; without one it cancels.
                if (listener != null) {
                    listener.onOKClick(dlg);
                } else {
                    dlg.cancel();
                }
            }
        });

        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dlg.show();
            } catch (Exception e) { // 防止异常情况下弹dialog异常bug
            }
        }
    }

    /**
     * 隐藏导航栏和状态栏（沉浸式全屏）
     */
    public static void hideNavigationBar(final Window window) {
        // KITKAT and newer use sticky immersive mode so the bars reappear only briefly on a swipe;
        // older versions fall back to dimming the bars with low-profile mode.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // Adds flags that hide the navigation and status bars and lay the content out behind them,
        // so the layout does not jump when the bars are toggled.
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Applied to the decor view of the given window, which may belong to a dialog or an
        // Activity.
        window.getDecorView().setSystemUiVisibility(flag);
    }

    public static Dialog showNormalDialogWithTip(Context context, CharSequence title, CharSequence firstItem,
          CharSequence secondItem, int secondItemColor, CharSequence cancelTxt, CharSequence okTxt, boolean cancelable,
          int cancelTxtColor, int okTxtColor,  final DialogListener listener) {
        // Delegates with a null TipListener, so the second item supports links instead of a click
        // callback.
        return showNormalDialogWithTip(context, title, firstItem, secondItem, secondItemColor,
                    cancelTxt, okTxt, cancelable, cancelTxtColor, okTxtColor, listener, null);
    }

    /**
     * Title, two text items and up to two buttons in a fixed-width window; colour arguments of 0
     * keep the layout's colours, except secondItemColor, which is always applied.
     */
    public static Dialog showNormalDialogWithTip(Context context, CharSequence title, CharSequence firstItem,
             CharSequence secondItem, int secondItemColor, CharSequence cancelTxt, CharSequence okTxt, boolean cancelable,
             int cancelTxtColor, int okTxtColor, final DialogListener listener, final TipListener tipListener) {
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_tip_layout, null);

        Window dlgWindow = dlg.getWindow();
        dlgWindow.setWindowAnimations(R.style.common_dialog_show_fade);
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog的属性
        WindowManager.LayoutParams parms = dlg.getWindow().getAttributes();
        // Fixed width from dip2px for 275, with no explicit gravity.
        parms.width = DensityUtil.dip2px(context, 275);
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlgWindow.setAttributes(parms);

        dlg.setContentView(layout);
        dlg.setCancelable(cancelable);
        TextView titleTv = (TextView) dlg.findViewById(android.R.id.title);
        TextView firstItemTv = (TextView) dlg.findViewById(R.id.first_item_content);
        TextView secondItemTv = (TextView) dlg.findViewById(R.id.sec_item_content);
        Button okBtn = (Button) dlg.findViewById(android.R.id.button1);
        Button cancelBtn = (Button) dlg.findViewById(android.R.id.button3);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        if (TextUtils.isEmpty(firstItem)) {
            firstItemTv.setVisibility(View.GONE);
        } else {
            firstItemTv.setText(firstItem);
        }

        if (TextUtils.isEmpty(secondItem)) {
            secondItemTv.setVisibility(View.GONE);
        } else {
            secondItemTv.setText(secondItem);
        }
        // Applied even when the second item is hidden or secondItemColor is 0, since it is set
        // without any check.
        secondItemTv.setTextColor(secondItemColor);
        // A TipListener turns the whole second item into one click target; without one,
        // LinkMovementMethod makes link spans inside the text clickable.
        if (tipListener != null) {
            secondItemTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tipListener.onTipClick(dlg);
                }
            });
        } else {
            secondItemTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Hiding either button also hides the shared divider, so one remaining button has no stray
        // separator.
        if (TextUtils.isEmpty(cancelTxt)) {
            dlg.findViewById(R.id.button_divider).setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(cancelTxt);
        }
        // 0 acts as "no colour" and keeps the layout's text colour; okTxtColor below follows the
        // same rule.
        if (cancelTxtColor != 0) {
            cancelBtn.setTextColor(cancelTxtColor);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here cancel with a listener only notifies it and does not close the dialog,
                // unlike showNormalDialog, which cancels first.
                if (listener != null) {
                    listener.onCancelClick(dlg);
                } else {
                    dlg.cancel();
                }
            }
        });
        if (TextUtils.isEmpty(okTxt)) {
            dlg.findViewById(R.id.button_divider).setVisibility(View.GONE);
            okBtn.setVisibility(View.GONE);
        } else {
            okBtn.setText(okTxt);
        }
        if (okTxtColor != 0) {
            okBtn.setTextColor(okTxtColor);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK with a listener leaves closing to it; without one the dialog is cancelled.
                if (listener != null) {
                    listener.onOKClick(dlg);
                } else {
                    dlg.cancel();
                }
            }
        });

        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dlg.show();
            } catch (Exception e) { // 防止异常情况下弹dialog异常bug
            }
        }
        return dlg;
    }

    public static Dialog showListDialog(Context context, CharSequence title, CharSequence cancelTxt, String[] list,
                                        boolean cancelable, final ListItemClickListener listener) {
        // Curried overload: curIndex -1 marks no row as current.
        return showListDialog(context, title, cancelTxt, list, -1, cancelable, listener);
    }

    public static Dialog showListDialog(Context context, CharSequence title, CharSequence cancelTxt, String[] list, int curIndex,
                                        boolean cancelable, final ListItemClickListener listener) {
        // redIndex -1 marks no row as a warning row.
        return showListDialog(context, title, cancelTxt, list, curIndex, -1, cancelable, listener);
    }

    /**
     * Bottom list sheet: one inflated row per string, a title, and a cancel button that only
     * closes the dialog.
     */
    public static Dialog showListDialog(Context context, CharSequence title, CharSequence cancelTxt, String[] list, int curIndex,
                                        int redIndex, boolean cancelable, final ListItemClickListener listener) {
        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_list_layout, null);

        Window dlgWindow = dlg.getWindow();
        dlgWindow.setBackgroundDrawableResource(R.color.transparent);
        dlgWindow.setWindowAnimations(R.style.common_dialog_show_fade);
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog的属性
        WindowManager.LayoutParams parms = dlg.getWindow().getAttributes();
        parms.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parms.gravity = Gravity.BOTTOM;
        dlgWindow.setAttributes(parms);

        dlg.setContentView(layout);
        dlg.setCancelable(cancelable);
        dlg.setCanceledOnTouchOutside(cancelable);
        // Rows are added to this container in array order; an empty array yields a sheet with no
        // rows, and list itself must not be null because its length is read.
        LinearLayout linearLayout = dlg.findViewById(R.id.ll_list);
        for (int i = 0; i < list.length; i++) {
            final int j = i;
            // Inflated against the container with attachToRoot false so the row gets the
            // container's layout params before addView.
            View groupItem = LayoutInflater.from(context).inflate(R.layout.item_dialog_normal_list, linearLayout, false);
            TextView itemText = (TextView) groupItem.findViewById(R.id.tv_item_text);
            itemText.setText(list[i]);
            // curIndex is checked first, so an index equal to both curIndex and redIndex gets the
            // current colour, not the red one.
            if (curIndex == j) {
                itemText.setTextColor(context.getResources().getColor(R.color.common_second_text_color));
            } else if (redIndex == j) {
                itemText.setTextColor(context.getResources().getColor(R.color.color_FFFF4760));
            } else {
                itemText.setTextColor(context.getResources().getColor(R.color.common_main_text_color));
            }
            // The position is stored as a tag keyed by the container id and read back on click,
            // giving the listener the array index.
            groupItem.setTag(R.id.ll_list, i);
            groupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row clicks never close the dialog; with no listener, taps do nothing.
                    if (listener != null) {
                        final int position = (Integer) view.getTag(R.id.ll_list);
                        listener.onItemClick(dlg, position);
                    }
                }
            });
            // The last row hides its divider; with three items, only index 2 loses it.
            if (i == list.length - 1) {
                groupItem.findViewById(R.id.item_divider).setVisibility(View.GONE);
            }
            linearLayout.addView(groupItem);
        }

        TextView titleTv = (TextView) dlg.findViewById(android.R.id.title);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        Button button = (Button) dlg.findViewById(android.R.id.button1);
        button.setText(cancelTxt);
        // This button always just cancels; it does not reach the item listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });

        // An empty cancelTxt hides both the button and the divider above it.
        if (TextUtils.isEmpty(cancelTxt)) {
            button.setVisibility(View.GONE);
            dlg.findViewById(R.id.btm_divider).setVisibility(View.GONE);
        }

        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dlg.show();
            } catch (Exception e) { // 防止异常情况下弹dialog异常bug
            }
        }
        return dlg;
    }

    /**
     * Two-button dialog with a single title; the subtitle is hidden and marginDp sets the title's
     * top margin.
     */
    public static Dialog showOneTitleDialog(Context context, final String title,
                                            final String currentRight, final String currentFree, final int marginDp, final DialogListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_common_two_title, null);
        TextView titleTv = layout.findViewById(R.id.common_title);
        TextView titleTipsTv = layout.findViewById(R.id.common_subtitle);
        Button currentRightBtu = layout.findViewById(R.id.button_left);
        Button currentFreeBtu = layout.findViewById(R.id.button_right);

        RelativeLayout.LayoutParams titleParam = (RelativeLayout.LayoutParams)titleTv.getLayoutParams();
        // The margin comes from dip2px applied to marginDp and is written back through
        // setLayoutParams below.
        titleParam.topMargin = DensityUtil.dip2px(context, marginDp);

        titleTv.setText(title);
        titleTv.setLayoutParams(titleParam);
        titleTipsTv.setVisibility(View.GONE);
        currentRightBtu.setText(currentRight);
        currentFreeBtu.setText(currentFree);
        // button_left maps to onOKClick and button_right to onCancelClick; the shared builder
        // shows the dialog at the bottom, full width.
        return showCustomDialog(context, layout, R.id.button_left, R.id.button_right, listener);
    }

    public static Dialog showOneTitleDialog(Context context, final String title,
                                            final String currentRight, final String currentFree, final DialogListener listener) {
        // Default top margin of 46 passed to dip2px.
        return showOneTitleDialog(context, title, currentRight, currentFree, 46, listener);
    }

    /**
     * 显示悬浮权限弹框
     */
    public static Dialog showFloatWindowFirstPromptDialog(Context context, boolean isFirstDialog, final View.OnClickListener listener) {

        // isFirstDialog selects the first-run texts, confirm button and animation; otherwise the
        // permission texts, a settings button and the permission animation.
        int title = isFirstDialog ? R.string.float_window_first_prompt : R.string.float_window_permission_prompt;
        int content = isFirstDialog ? R.string.float_window_first_prompt_detail : R.string.float_window_permission_prompt_detail;
        int button = isFirstDialog ? R.string.confirm : R.string.go_setting;
        String anim = isFirstDialog ? "anim/lottie_float_window_prompt.json" : "anim/lottie_float_window_permission_prompt.json";
        return showFloatWindowFirstPromptDialog(context, title, content, button, anim, listener);
    }

    /**
     * 显示悬浮权限弹框
     */
    private static Dialog showFloatWindowFirstPromptDialog(Context context, final int title,
                                                   final int currentRight, final int currentFree,
                                                   String anim, final View.OnClickListener listener) {
        // Builds the prompt but does not show it; the caller must call show on the returned
        // dialog.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_float_window_first_prompt, null);
        TextView titleTv = layout.findViewById(R.id.common_title);
        TextView contentTv = layout.findViewById(R.id.common_content);
        Button button = layout.findViewById(R.id.button);
        LottieAnimationView animationView = layout.findViewById(R.id.iv_header_anim);
        // The animation is loaded from the asset path chosen by the public overload.
        animationView.setAnimation(anim);


        titleTv.setText(title);
        // currentRight supplies the content text and currentFree the button text, both as string
        // resources.
        contentTv.setText(currentRight);
        button.setText(currentFree);

        final Dialog dlg = new SafeDialog(context, R.style.Common_Dialog);
        dlg.setContentView(layout);
        dlg.setCanceledOnTouchOutside(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss, unlike cancel, does not fire the cancel listener below, so a button tap
                // never reports close.
                dlg.dismiss();
                // The open event is reported only when a listener exists, right before it is
                // called.
                if(listener != null){
                    Map<String,String> param = new HashMap<>();
                    param.put("action", "open");
                    DataReporter.reportData("usr/click/setting/authority", param);

                    listener.onClick(view);
                }
            }
        });

        Window dailogWindow = dlg.getWindow();
        // getWindow can return null, so sizing is skipped then; otherwise the window is centred at
        // the width dip2px returns for 343.
        if (dailogWindow != null) {
            WindowManager.LayoutParams parms = dailogWindow.getAttributes();
            parms.width = DensityUtil.dip2px(context, 343);
            parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            parms.gravity = Gravity.CENTER;
            dailogWindow.setAttributes(parms);
        }

        // Reports close only on cancellation: an outside touch or back press, not a button tap.
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Map<String,String> param = new HashMap<>();
                param.put("action", "close");
                DataReporter.reportData("usr/click/setting/authority", param);
            }
        });

        return dlg;
    }

    /**
     * Receives each checked-state change of the optional checkbox in showSingleConfirmBtnDialog.
     */
    public interface CheckBoxChangedListener {
        void onCheckedChanged(boolean checked);
    }

}
