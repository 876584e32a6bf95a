/*
 * Hosts the Steam OpenID sign-in page in a WebView and returns the outcome to the caller as an
 * activity result. onCreate reads the SteamAuthConfig parcelled under "auth_config", builds a
 * SteamAuthHandler with this activity as listener, and loads the config's authorize URL. The
 * WebView client passes the handler each navigation that goes to the realm host, and each load or
 * SSL error. The handler then calls onAuthSuccess or onAuthFail, and both of those set the result
 * and finish. onDestroy tears down the WebView, disposes the handler and clears cookies.
 */
package com.dallevex.domi.thirdparty.steam;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.domi.R;

/**
 * 登录授权界面
 */

public class SteamAuthActivity extends Activity implements SteamAuthHandler.AuthResultListener {
    private SteamAuthConfig mAuthConfig;
    private SteamAuthHandler mAuthHandler;
    private WebView mWebView;
    /**
     * Overlay that holds the close control; it is hidden while the first page loads and shown from
     * onPageFinished.
     */
    private FrameLayout mInsLayout;
    private TextView mInsClose;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_web_login);
        mInsLayout = (FrameLayout) findViewById(R.id.ins_auth_layout);
        mInsClose = (TextView) findViewById(R.id.ins_close);
        mWebView = (WebView) findViewById(R.id.web);
        // Sets up the settings and installs the client that intercepts the realm redirect before
        // any page is requested.
        setUpWebView();

        if (null != getIntent()) {
            mAuthConfig = getIntent().getParcelableExtra("auth_config");
        }
        if (null != mAuthConfig) {
            mAuthHandler = new SteamAuthHandler(mAuthConfig, this);
            mWebView.loadUrl(mAuthConfig.authorizeUrl);
            mInsLayout.setVisibility(View.GONE);
        } else {
            // Without a config there is nothing to load, so the activity closes without calling
            // setResult; SteamClient.onActivityResult ignores the cancelled code that is left
            // behind.
            finish();
        }


        mInsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by hand goes through the same failure path as page errors, so the caller
                // gets AUTH_RESULT_FAIL with this message.
                onAuthFail("user close!");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history; only on the first page does it count as cancelling
        // the sign-in.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onAuthFail("user cancel!");
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setUpWebView() {

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowFileAccess(true);

        // 是否允许在file域下执行任意的JavaScript代码
        webSettings.setAllowFileAccessFromFileURLs(true);
        // 是否允许在file域下跨域请求
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A URL whose authority equals the realm is the OpenID return_to redirect, so it
                // is parsed for the Steam ID instead of being loaded; mAuthHandler is null when no
                // config arrived.
                if (null != mAuthHandler && mAuthHandler.isTargetUri(url)) {
                    mAuthHandler.handleAuthResult(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Shows the close overlay once a page has rendered; this runs for every finished
                // page, not only the first.
                mInsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error ends the flow as a failure, with the WebView's description as the
                // message.
                if (null != mAuthHandler) {
                    mAuthHandler.handleAuthError(description);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

                if (null != mAuthHandler) {
                    mAuthHandler.handleAuthError("ssl error");
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    protected void onDestroy() {

        if (null != mWebView) {
            // Detaching the clients first keeps late WebView callbacks from reaching the handler
            // during teardown.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.destroy();
            mWebView = null;
        }
        if (null != mAuthHandler) {
            // Clears the handler's listener reference so it no longer points at this destroyed
            // activity.
            mAuthHandler.dispose();
        }

        // Removes every WebView cookie of the app, not only Steam's, so the next sign-in does not
        // resume this session.
        CookieManager.getInstance().removeAllCookie();

        super.onDestroy();
    }

    @Override
    public void onAuthSuccess(String accessToken) {
        Intent intent = new Intent();
        intent.putExtra(SteamAuthHandler.AUTH_DATA, accessToken);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onAuthFail(String message) {
        Intent intent = new Intent();
        intent.putExtra(SteamAuthHandler.AUTH_FAIL_MESSAGE, message);
        setResult(SteamAuthHandler.AUTH_RESULT_FAIL, intent);
        this.finish();
    }


}
