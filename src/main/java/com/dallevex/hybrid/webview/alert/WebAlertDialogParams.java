/*
 * Holds the text, listeners and optional custom view for a web alert dialog, built through the
 * nested Builder. Callers set only what they need on the Builder, in any order, then call build.
 * build copies each value into a new params object, whose public fields are then read directly.
 */
package com.dallevex.hybrid.webview.alert;

import android.content.DialogInterface;
import android.view.View;

public class WebAlertDialogParams
{
    public String                   mTitle;
    public String                   mMessage;
    public String                   mPositive;
    public String                   mNegative;
    public DialogInterface.OnClickListener    mOnClickListener;
    public DialogInterface.OnCancelListener   mOnCancelListener;
    public DialogInterface.OnDismissListener  mOnDismissListener;
    public View mCustomView;

    /**
     * Private so that instances come only from Builder.build. The fields stay public for reading
     * and can still be reassigned after building.
     */
    private WebAlertDialogParams()
    {

    }

    public static class Builder
    {
        /**
         * Text fields start as empty strings, so any text left unset comes out of build as ""
         * rather than null. The listeners and the custom view have no default and stay null when
         * unset.
         */
        private String                            mTitle   = "";
        private String                            mMessage = "";
        private String                            mPositive = "";
        private String                            mNegative = "";
        private DialogInterface.OnClickListener   mOnClickListener;
        private DialogInterface.OnCancelListener  mOnCancelListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private View                              mCustomView;

        public Builder title(String title)
        {
            this.mTitle = title;
            return this;
        }

        public Builder message(String message)
        {
            this.mMessage = message;
            return this;
        }

        public Builder positive(String positive)
        {
            this.mPositive = positive;
            return this;
        }

        public Builder negative(String negative)
        {
            this.mNegative = negative;
            return this;
        }

        public Builder customView(View customView)
        {
            this.mCustomView = customView;
            return this;
        }

        public Builder onClickListener(DialogInterface.OnClickListener onClickListener)
        {
            this.mOnClickListener = onClickListener;
            return this;
        }

        public Builder onCancelListener(DialogInterface.OnCancelListener cancelListener)
        {
            this.mOnCancelListener = cancelListener;
            return this;
        }

        public Builder onDismissListener(DialogInterface.OnDismissListener dismissListener)
        {
            this.mOnDismissListener = dismissListener;
            return this;
        }

        public WebAlertDialogParams build()
        {
            // Each call makes a fresh object holding the builder's current values. One builder can
            // therefore produce several params, and later setter calls do not change params
            // already built. Listener and view objects are shared by reference.
            WebAlertDialogParams params = new WebAlertDialogParams();
            params.mTitle = mTitle;
            params.mMessage = mMessage;
            params.mPositive = mPositive;
            params.mNegative = mNegative;
            params.mOnClickListener = mOnClickListener;
            params.mOnCancelListener = mOnCancelListener;
            params.mOnDismissListener = mOnDismissListener;
            params.mCustomView = mCustomView;
            return params;
        }
    }
}
