/*
 * Builds and shows the upgrade offer entirely in code, with no layout file. showInstance checks
 * the activity, closes any dialog still showing and shows the new one. The constructor reads the
 * style from the upgrade strategy's config and works out whether the update is forced; build then
 * lays out the views from that config and the server response. The static sShowing is shared by
 * every instance: showInstance sets it, and dismiss clears it only when it still points at the
 * dialog being dismissed.
 */
package com.dallevex.mtp.upgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.mtp.upgrade.HYUpgrade;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.config.UpgradeDialogStrategy;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.util.DialogUtils;

/**
 * Offers an upgrade: banner, new version, what changed, an upgrade button that starts the download
 * (HYUpgrade.upgradeApp) and, unless the upgrade is forced, a close button. Styled by the strategy
 * set on HYUpgrade.
 */
public class NewUpgradeDialog extends Dialog {

    /**
     * Points at the dialog on screen, or null; a dialog that is not the current one leaves it
     * untouched when dismissed.
     */
    private static NewUpgradeDialog sShowing;

    private final AppUpgradeInfo mUpgradeInfo;

    /** At most one dialog shows; a new call replaces the one showing. */
    public static void showInstance(Activity activity, AppUpgradeInfo upgradeInfo) {
        // A finishing activity's window cannot host a new dialog, so nothing is shown.
        if (activity == null || activity.isFinishing() || upgradeInfo == null) {
            return;
        }
        if (sShowing != null && sShowing.isShowing()) {
            // This goes through the dismiss override below, which clears sShowing before it is
            // replaced.
            sShowing.dismiss();
        }
        NewUpgradeDialog dialog = new NewUpgradeDialog(activity, upgradeInfo);
        DialogUtils.applySystemVisibility(dialog, activity);
        sShowing = dialog;
        dialog.show();
    }

    private NewUpgradeDialog(Activity activity, AppUpgradeInfo upgradeInfo) {
        super(activity);
        mUpgradeInfo = upgradeInfo;
        // Android requires window features to be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        UpgradeDialogStrategy strategy = HYUpgrade.getInstance().getUpgradeStrategy();
        // Either the strategy or its config may be missing; a blank config is then used, whose
        // zeros and nulls make build fall back to its defaults.
        UpgradeDialogConfig config = strategy != null ? strategy.getDialogConfig() : null;
        if (config == null) {
            config = new UpgradeDialogConfig();
        }
        GetAppUpdateInfoRsp rsp = upgradeInfo.getResponseInfo();
        // Only iForceUpdate == 1 forces the update, and a null response never does. A forced
        // dialog cannot be cancelled with Back and gets no close button; a touch outside never
        // closes it in either case.
        boolean force = rsp != null && rsp.iForceUpdate == 1;
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        setContentView(build(activity, config, rsp, force));
        Window window = getWindow();
        if (window != null) {
            // The default dialog frame is replaced with a transparent one, so only the 280 dp card
            // and the close button are drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Returns a FrameLayout that holds the content column, centred and 280 dp wide, and, when the
     * update is not forced, a close button drawn over its top-end corner.
     */
    private View build(Activity activity, UpgradeDialogConfig config, GetAppUpdateInfoRsp rsp, boolean force) {
        FrameLayout root = new FrameLayout(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // A colour of 0 counts as unset here, so a fully transparent colour cannot be chosen; the
        // card then falls back to white.
        content.setBackgroundColor(config.getContentBgColor() != 0 ? config.getContentBgColor() : Color.WHITE);
        content.setPadding(0, 0, 0, dp(20));
        root.addView(content, new FrameLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The version title sits on the banner's foot: the app's config gives it a colour for the
        // banner art, not for the content background.
        FrameLayout bannerBox = null;
        // A banner exists only when a drawable resource id is set. It is wrapped in a FrameLayout
        // so that the version title can sit on top of it.
        if (config.getBanner() != 0) {
            ImageView banner = new ImageView(activity);
            banner.setImageResource(config.getBanner());
            banner.setAdjustViewBounds(true);
            bannerBox = new FrameLayout(activity);
            bannerBox.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content.addView(bannerBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView version = new TextView(activity);
        version.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        version.setTextColor(config.getVersionTextColor() != 0 ? config.getVersionTextColor() : Color.BLACK);
        // The title falls back to "New version", and the version is appended after a space when
        // present. For example, an empty sTitle with sNewVersion "2.3" shows "New version 2.3".
        String title = rsp != null && !TextUtils.isEmpty(rsp.sTitle) ? rsp.sTitle : "New version";
        version.setText(rsp != null && !TextUtils.isEmpty(rsp.sNewVersion) ? title + " " + rsp.sNewVersion : title);
        // With a banner, the title is pinned to its bottom centre 16 dp up; without one, it
        // becomes the first row of the column with a 16 dp top margin.
        if (bannerBox != null) {
            FrameLayout.LayoutParams onBanner = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            onBanner.bottomMargin = dp(16);
            bannerBox.addView(version, onBanner);
        } else {
            LinearLayout.LayoutParams versionLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            versionLp.topMargin = dp(16);
            content.addView(version, versionLp);
        }

        TextView text = new TextView(activity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(config.getContextTextColor() != 0 ? config.getContextTextColor() : Color.DKGRAY);
        // The server's change text is shown as sent; with no response, the text is empty.
        text.setText(rsp != null ? rsp.sContent : "");
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.setMargins(dp(20), dp(10), dp(20), dp(16));
        content.addView(text, textLp);

        Button upgrade = new Button(activity);
        upgrade.setText("Upgrade now");
        upgrade.setAllCaps(false);
        if (config.getUpgradeBtnBg() != null) {
            upgrade.setBackground(config.getUpgradeBtnBg());
        }
        if (config.getUpgrageBtnTextColor() != 0) {
            upgrade.setTextColor(config.getUpgrageBtnTextColor());
        }
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the upgrade is started, whatever then happens to
                // the download.
                HYUpgrade.getInstance().upgradeApp(mUpgradeInfo, null, false);
                dismiss();
            }
        });
        content.addView(upgrade, new LinearLayout.LayoutParams(dp(200), dp(44)));

        // A close button is added only when the update is not forced; without a configured
        // drawable, it uses the system's cancel icon.
        if (!force) {
            ImageView close = new ImageView(activity);
            if (config.getCloseBtnBg() != null) {
                close.setImageDrawable(config.getCloseBtnBg());
            } else {
                close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            }
            close.setContentDescription("close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // It is added to the root after the card, so it draws on top of the card at the
            // top-end corner.
            root.addView(close, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.TOP | Gravity.END));
        }
        return root;
    }

    @Override
    public void dismiss() {
        if (sShowing == this) {
            // The reference is cleared only when it points at this dialog; a replaced dialog must
            // not clear the one that replaced it.
            sShowing = null;
        }
        super.dismiss();
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, and the cast truncates the result. For
        // example, at density 2.0, dp(280) gives 560 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
