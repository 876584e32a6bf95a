/*
 * Holds the action bar's starting title and whether the share and refresh buttons begin visible.
 * HYWebActionBar reads it once in setup, and nothing can change it after construction.
 */
package com.dallevex.hybrid.webview.fragment.view.actionbar;

public class ActionBarConfigs {
    private String title = "";
    private boolean mShowShareBtn;
    private boolean mShowRefreshBtn;

    public ActionBarConfigs(String title, boolean showShareBtn, boolean showRefreshBtn) {
        this.title = title;
        this.mShowShareBtn = showShareBtn;
        this.mShowRefreshBtn = showRefreshBtn;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean showShareBtn() {
        return mShowShareBtn;
    }

    public boolean showRefreshBtn() {
        return mShowRefreshBtn;
    }
}
