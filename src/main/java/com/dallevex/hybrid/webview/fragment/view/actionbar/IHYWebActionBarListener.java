package com.dallevex.hybrid.webview.fragment.view.actionbar;

import android.view.View;

/**
 * Clicks on the buttons of HYWebActionBar.
 */
public interface IHYWebActionBarListener {

    void onBackBtnClick(View v);

    void onRefreshBtnClick(View v);

    void onCloseBtnClick(View v);

    void onShareBtnClick(View v);
}
