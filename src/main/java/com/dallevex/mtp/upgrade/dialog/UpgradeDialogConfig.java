/*
 * Holds the dialog's look as a builder: each setter stores one value and returns this so calls can
 * be chained. The getters are package-private, so only NewUpgradeDialog reads them back, when it
 * builds its views.
 */
package com.dallevex.mtp.upgrade.dialog;

import android.graphics.drawable.Drawable;

/**
 * The look of the upgrade dialog; unset values (0 or null) keep the dialog's defaults.
 */
public class UpgradeDialogConfig {

    /**
     * A drawable resource id; 0 means no banner, and the version title then moves into the column.
     */
    private int mBanner;
    /**
     * Null drawables keep the button's own background and the system cancel icon.
     */
    private Drawable mUpgradeBtnBg;
    /**
     * Colour ints in which 0 means unset: white card, dark grey body text, black version title,
     * and the button's default text colour.
     */
    private int mContentBgColor;
    private Drawable mCloseBtnBg;
    /**
     * Despite its name, this colour is used for the body text under the title.
     */
    private int mContextTextColor;
    private int mVersionTextColor;
    /**
     * This colour is applied to the text of the upgrade button.
     */
    private int mUpgrageBtnTextColor;

    /** A drawable resource shown above the text. */
    public UpgradeDialogConfig setBanner(int banner) {
        mBanner = banner;
        return this;
    }

    public UpgradeDialogConfig setUpgradeBtnBg(Drawable upgradeBtnBg) {
        mUpgradeBtnBg = upgradeBtnBg;
        return this;
    }

    public UpgradeDialogConfig setContentBgColor(int contentBgColor) {
        mContentBgColor = contentBgColor;
        return this;
    }

    public UpgradeDialogConfig setCloseBtnBg(Drawable closeBtnBg) {
        mCloseBtnBg = closeBtnBg;
        return this;
    }

    public UpgradeDialogConfig setContextTextColor(int contextTextColor) {
        mContextTextColor = contextTextColor;
        return this;
    }

    public UpgradeDialogConfig setVersionTextColor(int versionTextColor) {
        mVersionTextColor = versionTextColor;
        return this;
    }

    public UpgradeDialogConfig setUpgrageBtnTextColor(int upgrageBtnTextColor) {
        mUpgrageBtnTextColor = upgrageBtnTextColor;
        return this;
    }

    int getBanner() {
        return mBanner;
    }

    Drawable getUpgradeBtnBg() {
        return mUpgradeBtnBg;
    }

    int getContentBgColor() {
        return mContentBgColor;
    }

    Drawable getCloseBtnBg() {
        return mCloseBtnBg;
    }

    int getContextTextColor() {
        return mContextTextColor;
    }

    int getVersionTextColor() {
        return mVersionTextColor;
    }

    int getUpgrageBtnTextColor() {
        return mUpgrageBtnTextColor;
    }
}
