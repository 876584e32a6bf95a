/*
 * Hosts a HYWebFragment looked up by a long key from the launching Intent, shows it in a container
 * and builds an optional action bar around it. onCreate must run initFragment, findView and
 * setupActionBar in that order: the fragment's arguments are set first, then the bar view is
 * found, and only then is UIConfig parsed from the url and arguments to decide which bar buttons
 * appear. The activity registers itself as the fragment's title, load and history listener; titles
 * go to the action bar, and load events are only logged. Back presses walk the WebView history
 * before closing.
 */
package com.dallevex.hybrid.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.fragment.IHYWebFragment;
import com.dallevex.hybrid.webview.fragment.UIConfig;
import com.dallevex.hybrid.webview.fragment.view.actionbar.ActionBarConfigs;
import com.dallevex.hybrid.webview.fragment.view.actionbar.ActionBarStyle;
import com.dallevex.hybrid.webview.fragment.view.actionbar.HYWebActionBar;
import com.dallevex.hybrid.webview.fragment.view.actionbar.IHYWebActionBarListener;
import com.dallevex.hybrid.webview.listeners.ITitleListener;
import com.dallevex.hybrid.webview.listeners.IUpdateHistoryListener;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.router.HYWebMapManager;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hybrid.webview.utils.WebToast;

public class HYWebActivity extends Activity implements IWebActivity, IHYWebActionBarListener,
        IWebViewLoadListener, ITitleListener, IUpdateHistoryListener {
    private static final String TAG = "WebActivity";

    private UIConfig mUIConfig = new UIConfig();
    private HYWebFragment mFragment;
    private HYWebActionBar mActionbar;
    /**
     * The fragment's url argument, or empty when that argument is absent.
     */
    private String mOriginalUrl;
    private Bundle mArgs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyweb);
        initFragment();
        findView();
        setupActionBar();
    }

    private void setupActionBar() {
        // mArgs is non-null here because initFragment gives any fragment it finds an arguments
        // Bundle.
        if (mFragment != null) {
            mArgs = mFragment.getArguments();
            mOriginalUrl = mArgs.getString("url", "");
            mUIConfig.parse(mOriginalUrl, mArgs);
        }
        if (mActionbar != null) {
            if (mUIConfig.showActionbar()) {
                mActionbar.setVisibility(View.VISIBLE);
                // The title falls back to empty when no fragment was found or it has no title
                // argument.
                String title = mArgs != null ? mArgs.getString("title", "") : "";
                ActionBarStyle actionBarStyle = getActionBarStyle();
                // A null style from getActionBarStyle means the builder's default style is used.
                actionBarStyle = actionBarStyle == null ? new ActionBarStyle.ActionBarStyleBuilder().build() : actionBarStyle;
                mActionbar.setup(new ActionBarConfigs(title, mUIConfig.showShareBtn(), mUIConfig.showRefreshBtn()), actionBarStyle);
                mActionbar.setClickListener(this);
            } else {
                mActionbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null so the default style applies; a subclass can override it to style the bar.
     */
    public ActionBarStyle getActionBarStyle() {
        return null;
    }

    private void findView() {
        mActionbar = (HYWebActionBar) findViewById(R.id.hy_web_fragment_actionbar);
    }

    /**
     * 这里仅提供一种简单的获取Fragment的方法，用户应该根据业务情况设计自己的Fragment的获取或注册方式。
     * 首先，通过intent中拿到fragment的key，然后根据key在HYWebMapManager中拿到对应的Fragment，然后对这个
     * Fragment添加listener。
     */
    private void initFragment() {
        Intent intent = getIntent();
        // A missing Intent or a key of 0, the default when the extra is absent, counts as an error
        // and no fragment is shown.
        if (intent == null || intent.getLongExtra("hyWebFragment", 0) == 0) {
            showError();
            return;
        }

        long fragmentKey = intent.getLongExtra("hyWebFragment", 0);
        // The key may resolve to no fragment, in which case addFragment does nothing.
        mFragment = HYWebMapManager.get().getFragment(fragmentKey);

        if (mFragment != null) {
            Bundle args = mFragment.getArguments();
            // showActionbar is forced to true in the fragment's arguments, creating the Bundle if
            // needed, before setupActionBar lets UIConfig read them.
            if (args != null) {
                args.putBoolean("showActionbar", true);
            } else {
                args = new Bundle();
                args.putBoolean("showActionbar", true);
                mFragment.setArguments(args);
            }
            mFragment.setTitleListener(this);
            mFragment.setLoadListener(this);
            mFragment.setUpdateHistoryListener(this);
        }

        addFragment(mFragment);
    }

    private void addFragment(IHYWebFragment fragment) {
        if (fragment == null) {
            return;
        }

        fragment.show(getFragmentManager(), R.id.hy_web_fragment_container);
    }

    /**
     * 按返回键先回退WebView中的历史记录，无历史记录时关闭页面
     */
    @Override
    public void onBackPressed() {
        try {
            // Example: after visiting A then B, back goes from B to A and the close button
            // appears; back on A, with no history, finishes the activity.
            if (mFragment != null && mFragment.getWebView() != null && mFragment.getWebView().canGoBack()) {
                HYWebView webView = mFragment.getWebView();
                // The keyboard is hidden through the WebView's window token before navigating
                // back.
                hideSoftInputIfNeed(webView);
                webView.goBack();

                if (mActionbar != null && mActionbar.getVisibility() == View.VISIBLE) {
                    mActionbar.showClosBtn();
                }
            } else {
                finish();
            }

        } catch (Exception e) {
            // Any exception during back navigation falls back to the default Activity back
            // handling.
            WebLog.error(TAG, e);
            super.onBackPressed();
        }
    }

    private void hideSoftInputIfNeed(HYWebView webView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (webView != null && inputMethodManager != null) {
            WebLog.debug(TAG, "onHideSoftInput");
            inputMethodManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }
    }

    private void showError() {
        // 这里暂时没有处理showError，可以自行添加错误页面展示。
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a fragment was found.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackBtnClick(View v) {
        // Shares onBackPressed's rule: web history first, then close.
        onBackPressed();
    }

    @Override
    public void onRefreshBtnClick(View v) {
        // With no fragment there is nothing to reload, so a failure toast is shown.
        if (mFragment != null) {
            mFragment.refresh();
        } else {
            WebToast.show(this, R.string.refresh_fail);
        }
    }

    @Override
    public void onCloseBtnClick(View v) {
        finish();
    }

    @Override
    public void onShareBtnClick(View v) {
        WebLog.debug(TAG, "do share");
    }

    @Nullable
    public HYWebView getWebView() {
        // Null when no fragment was found or its getWebView returns null.
        return mFragment != null ? mFragment.getWebView() : null;
    }

    protected HYWebActionBar getActionbar() {
        return mActionbar;
    }

    @Override
    public void onPageStarted(IHYWebView webView, String url, Bitmap bitmap) {
        WebLog.debug(TAG, "onPageStarted, url = %s", url);
    }

    @Override
    public void onDomContentLoaded(IHYWebView webView, String url) {
        WebLog.debug(TAG, "onDomContentLoaded, url = %s", url);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebLog.debug(TAG, "onProgressChanged, new progress = %s", newProgress);
    }

    @Override
    public void onPageFinished(IHYWebView webView, String url) {
        WebLog.debug(TAG, "onPageFinished, url = %s", url);
    }

    @Override
    public void onReceivedError(IHYWebView view, int errorCode, String description, String failingUrl) {
        WebLog.debug(TAG, "onReceivedError, errorCode = %s, desc = %s, url = %s", errorCode, description, failingUrl);
    }

    @Override
    public void doUpdateVisitedHistory(String url, boolean isReloaded) {

    }

    @Override
    public void refresh() {

    }

    public Bundle getRouterParams() {
        return mFragment != null ? mFragment.getRouterParams() : null;
    }

    protected String getPageTitle() {
        return mActionbar != null ? mActionbar.getTitle() : "";
    }

    @Override
    public void onReceivedTitle(String title) {
        // Titles reported by the fragment reach the bar only if it was found in the layout.
        if (mActionbar != null) {
            mActionbar.onReceivedTitle(title);
        }
    }

    public void setNavigationBarTranslucent(boolean translucent) {
        if (mActionbar != null) {
            mActionbar.setNavigationBarTranslucent(translucent);
        }
    }
}
