/*
 * Shows the Instagram OAuth authorize page in a WebView and hands the outcome back to the caller
 * through setResult. onCreate reads the config from the "auth_config" extra, creates an
 * InstagramAuthHandler with this activity as its listener, and loads the authorize URL. The
 * WebViewClient then watches navigation: loads of the redirect URI go to the handler, and load or
 * SSL errors are reported to it as failures. The handler calls back onAuthSuccess or onAuthFail,
 * and each sets a result and finishes. onDestroy tears down the WebView, detaches the handler and
 * wipes cookies.
 */
package com.dallevex.domi.thirdparty.instagram;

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

public class InstagramAuthActivity extends Activity  implements InstagramAuthHandler.AuthResultListener{



    private WebView mWebView;
    private InstagramAuthHandler mAuthHandler;
    private InstagramAuthConfig mAuthConfig;
    //点击返回的title
    private TextView mInsClose;
    private FrameLayout mInsLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ins_web_login);
        mInsLayout = (FrameLayout) findViewById(R.id.ins_auth_layout);
        mInsClose = (TextView)findViewById(R.id.ins_close);
        mWebView = (WebView) findViewById(R.id.web);
        setUpWebView();

        // getParcelableExtra returns null when the extra is absent, which sends control to finish
        // below.
        if (getIntent() != null) {
            mAuthConfig = getIntent().getParcelableExtra("auth_config");
        }

        if (mAuthConfig != null) {
            mAuthHandler = new InstagramAuthHandler(mAuthConfig, this);
            mWebView.loadUrl(mAuthConfig.authorizeUrl);
            // The ins_auth_layout container stays hidden from here until onPageFinished makes it
            // visible.
            mInsLayout.setVisibility(View.GONE);
        } else {
            // Without a config there is no handler or URL to load, so the screen closes. No result
            // is set, so the caller receives RESULT_CANCELED with null data.
            finish();
        }

        mInsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the close title is reported like any other failure, with the message
                // "user close!", and ends the activity.
                onAuthFail("user close!");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history, for example from a login sub-page back to
        // the authorize page. Only when there is no history left is it treated as a cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // onAuthFail already calls finish; the key event still goes on to the default handling
            // below.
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
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The handler is created after setUpWebView runs, so each callback checks it for
                // null. Returning true stops the WebView from loading the redirect URI itself;
                // only the handler processes it.
                if (mAuthHandler != null && mAuthHandler.isRedirectUri(url)) {
                    mAuthHandler.handleAuthResult(url);
                    return true;
                }

                // A navigation to the Instagram home page is replaced by a fresh load of the
                // authorize URL, keeping the WebView on the authorization flow.
                if (mAuthHandler != null && url.equals(InstagramAuthHandler.INSTAGRAM_INDEX)) {
                    //url changed
                    mWebView.loadUrl(mAuthConfig.authorizeUrl);
                    return  true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mInsLayout.setVisibility(View.VISIBLE);

            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error description becomes the failure message, and through the handler's
                // listener the activity finishes with AUTH_RESULT_FAIL.
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (mAuthHandler != null) {
                    mAuthHandler.handleAuthError(description);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient behaviour cancels the load; the error is then turned
                // into an "ssl error" failure result.
                super.onReceivedSslError(view, handler, error);

                if (mAuthHandler != null) {
                    mAuthHandler.handleAuthError("ssl error");
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Clients are detached before destroy so no further page callbacks reach this
            // finishing activity.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.destroy();
            mWebView = null;
        }

        if (mAuthHandler != null) {
            // dispose drops the handler's config and listener, so late callbacks from it no longer
            // reach this activity.
            mAuthHandler.dispose();
        }

        // 退出ins会清除WebView中Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is process-wide, so this clears cookies for every WebView in the app. The
        // next login then starts without a stored session.
        cookieManager.removeAllCookie();

        super.onDestroy();
    }

    @Override
    public void onAuthSuccess(AccessToken accessToken) {
        Intent data = new Intent();
        // RESULT_OK with the token under AUTH_DATA is the success case that
        // InstagramClient.onActivityResult expects.
        data.putExtra(InstagramAuthHandler.AUTH_DATA, accessToken);
        this.setResult(RESULT_OK, data);

        this.finish();
    }

    @Override
    public void onAuthFail(String message) {
        Intent data = new Intent();
        data.putExtra(InstagramAuthHandler.AUTH_FAIL_MESSAGE, message);
        // AUTH_RESULT_FAIL (101) is matched by InstagramClient.onActivityResult, which reads the
        // message back from AUTH_FAIL_MESSAGE.
        this.setResult(InstagramAuthHandler.AUTH_RESULT_FAIL, data);

        this.finish();
    }
}
