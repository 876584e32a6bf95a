/*
 * Hosts a web view inside a fragment and switches the screen among web content, a loading view and
 * an error view. On first view creation it builds the web view by reflection from the class
 * configured in OAKWebSdk; if that fails it inflates an error layout, shows a toast and finishes
 * the activity. Once the view exists, the arguments are parsed into a UIConfig and either an HTML
 * string or a URL is loaded. Load callbacks from the web view come back into this fragment, which
 * updates the state views and an overlaid progress bar before forwarding each callback to any
 * external listener. Delayed work goes through one main-looper Handler, and onDestroyView tears
 * down the web view and any pending hide task.
 */
package com.dallevex.hybrid.webview.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.dallevex.hybrid.webview.listeners.ITitleListener;
import com.dallevex.hybrid.webview.listeners.IUpdateHistoryListener;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hybrid.webview.utils.WebToast;
import com.dallevex.mtp.utils.FP;

import java.lang.reflect.Constructor;

public class HYWebFragment extends WebBaseFragment
        implements IHYWebFragment, IWebViewLoadListener, ITitleListener, IUpdateHistoryListener {
    private static final String TAG = "HYWebFragment";

    /**
     * 延迟隐藏进度条延迟时间
     */
    private static final long HIDE_PRO_BAR_DELAY = 50;

    private static final int URL_PARAM_DISABLE_FLAG = 0;
    private static final int URL_PARAM_ENABEL_FLAG = 1;

    /**
     * Cached so onCreateView reuses it, and a new web view is only built while this is null;
     * onDestroyView clears it together with mWeb, so the next onCreateView builds both again.
     */
    private View mRootView;
    /**
     * Bound to the main looper, so every runnable posted through runOnUiThreadDelayed runs on the
     * UI thread, whichever thread posts it.
     */
    private Handler mHandler;

    private FrameLayout mWebContainer;
    private ViewGroup mLoadingContainer;
    private ViewGroup mErrorContainer;
    private ProgressBar mProgressBar;

    /**
     * Stays true until the first onVisibleToUser, so the first time the fragment becomes visible
     * does not trigger a refresh on top of the initial load.
     */
    private boolean mFirstVisible = true;
    private Bundle mConfigParams;
    private IWebViewLoadListener mLoadListener;
    private ITitleListener mTitleListener;
    private IUpdateHistoryListener mUpdateHistoryListener;
    /**
     * The pending delayed hide, kept so that a later progress value can cancel it before it runs.
     */
    private Runnable mHideProgressBarTask;
    private Bundle mRouterParams;
    /**
     * Starts empty and is replaced by the "url" argument in initArgs.
     */
    private String mOriginalUrl = "";
    private final UIConfig mUIConfig;
    private String mHtmlString;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished reads it so that an
     * error screen can stay up after the failed load finishes.
     */
    private boolean mIsError;

    /**
     * Null when reflective creation failed and after onDestroyView, so the public methods check it
     * before use.
     */
    @Nullable
    protected HYWebView mWeb;

    public HYWebFragment() {
        super();
        mHandler = new Handler(Looper.getMainLooper());
        mUIConfig = new UIConfig();
        mIsError = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == mRootView) {
            //尝试创建 HYWebView
            mWeb = tryCreateWebView();
            // When creation fails, onViewCreated later skips all setup, because it also checks
            // mWeb.
            if (null != mWeb) {
                mRootView = inflater.inflate(R.layout.fragment_hyweb, container, false);
            } else {
                //创建一个错误的View显示
                mRootView = inflater.inflate(R.layout.fragment_hyweb_error, container, false);
                WebToast.show(getActivity(), R.string.load_web_error); //toast提示
                if (null != getActivity())
                    getActivity().finish();
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != mWeb) {
            // The web view is detached only if it is still a child of this fragment's container.
            if (null != mWebContainer && mWeb.getParent() == mWebContainer)
                mWebContainer.removeView(mWeb);
            mWeb.destroy();
            mWeb = null;
            // Clearing the root view here makes the next onCreateView create both a fresh web view
            // and a fresh layout.
            mRootView = null;
            // The pending hide is cancelled so it cannot run after the progress bar reference is
            // dropped.
            if (null != mHideProgressBarTask) {
                removeRunOnMainThread(mHideProgressBarTask);
                mHideProgressBarTask = null;
            }
            mProgressBar = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebLog.info(TAG, "onViewCreated");
        // Arguments are parsed first because the loading step reads the URL, the HTML string and
        // UIConfig; initView must run before initialLoad so that the web view is in its container
        // and the state views exist when loading starts.
        if (null != mWeb) {
            initArgs();
            initView(view);
            initialLoad();
        }
    }

    private void initialLoad() {
        // The stored HTML string takes priority; with the default "" argument, the URL argument is
        // loaded instead.
        if (FP.empty(mHtmlString)) {
            loadUrl(mOriginalUrl);
        } else {
            loadHtmlString(mHtmlString);
        }
    }

    private void initArgs() {
        mConfigParams = getArguments();
        // Without arguments, the URL stays "" and UIConfig keeps its defaults.
        if (null != mConfigParams) {
            mHtmlString = mConfigParams.getString("htmlString", "");
            mOriginalUrl = mConfigParams.getString("url", "");

            // The whole bundle goes to UIConfig together with the URL, so bundle keys can override
            // flags read from the URL query.
            mUIConfig.parse(mOriginalUrl, mConfigParams);
        }
    }

    /**
     * Also used by taps on the error screen and by onVisibleToUser when refreshOnVisible is set.
     */
    public void refresh() {
        if (null != mWeb) {
            mWeb.refresh();
        }
    }

    /**
     * findView must fill the container fields first, because every later step uses them;
     * setupWebView runs last and places the web view into its container.
     */
    private void initView(View rootView) {
        findView(rootView);
        initListeners();
        createLoadingView();
        createErrorView();
        setupWebView();
    }

    private void initListeners() {

        // Tapping anywhere on the error screen reloads through refresh.
        if (null != mErrorContainer) {
            mErrorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    /**
     * The three containers come from the fragment_hyweb layout inflated in onCreateView.
     */
    private void findView(View rootView) {
        mWebContainer = (FrameLayout) rootView.findViewById(R.id.container_web_view);
        mLoadingContainer = (ViewGroup) mRootView.findViewById(R.id.hy_web_loading_container);
        mErrorContainer = (ViewGroup) mRootView.findViewById(R.id.hy_web_error_container);
    }

    private void setupWebView() {
        // addView throws if the child already has a parent, so any earlier parent must give it up
        // first.
        if (mWeb.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWeb.getParent()).removeView(mWeb);
        }
        // The web view fills the whole container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebContainer.addView(mWeb, lp);

        // 设置web路由参数
        mWeb.setRouterParams(mRouterParams);
        // The fragment registers itself so that it can update its own views before passing each
        // event on to the external listeners.
        mWeb.setLoadListener(this);
        mWeb.setTitleLisenter(this);
        mWeb.setUpdateHistoryListener(this);

        // A wide viewport with overview mode makes pages fit the screen width; built-in zoom
        // enables pinch zoom, while the on-screen zoom buttons stay hidden.
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setBuiltInZoomControls(true);
        mWeb.getSettings().setDisplayZoomControls(false);
    }

    @Override
    public void onPageStarted(IHYWebView view, String url, Bitmap favicon) {
        WebLog.debug(TAG, "onPageStarted, url = %s", url);
        // Each new load clears any earlier error, so that a stale flag cannot stop onPageFinished
        // from showing the content.
        mIsError = false;
        // When enabled, this creates the bar or resets it to 10; when disabled, it removes any
        // existing bar.
        showProgress(mUIConfig.showProgressBar());
        if (null != mLoadListener) {
            mLoadListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onDomContentLoaded(IHYWebView view, String url) {
        WebLog.debug(TAG, "onDomContentLoaded, url = %s", url);
        // The content is shown as soon as the DOM is ready, before onPageFinished.
        showContent();
        if (null != mLoadListener) {
            mLoadListener.onDomContentLoaded(view, url);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebLog.debug(TAG, "onProgressChanged, new progress = %s", newProgress);
        // A value of 0 and calls made while no bar exists leave the bar alone, but the value is
        // still forwarded below.
        if (null != mProgressBar && newProgress > 0) {
            mProgressBar.setProgress(newProgress);

            // At 100 the bar is hidden after HIDE_PRO_BAR_DELAY ms; an earlier pending hide is
            // cancelled and replaced, so at most one hide stays queued.
            if (newProgress == 100) {
                if (null != mHideProgressBarTask) {
                    removeRunOnMainThread(mHideProgressBarTask);
                }
                mHideProgressBarTask = new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar();
                    }
                };
                runOnUiThreadDelayed(mHideProgressBarTask, HIDE_PRO_BAR_DELAY);
            } else {
                if (null != mHideProgressBarTask) {
                    removeRunOnMainThread(mHideProgressBarTask);
                    mHideProgressBarTask = null;
                }
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        if (null != mLoadListener) {
            mLoadListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onPageFinished(IHYWebView view, String url) {
        WebLog.debug(TAG, "onPageFinished, url = %s", url);
        // Content is shown unless an error occurred while the loading view is enabled: error with
        // showLoading false gives !true || !false = true, so content shows; error with showLoading
        // true gives false, so the error view stays.
        if (!mIsError || !mUIConfig.showLoading()) {
            showContent();
        }
        if (null != mLoadListener) {
            mLoadListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(IHYWebView view, int errorCode, String description, String failingUrl) {
        WebLog.debug(TAG, "onReceivedError, errorCode = %s, desc = %s, url = %s", errorCode, description, failingUrl);
        mIsError = true;
        showError();
        if (null != mLoadListener) {
            mLoadListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * When the progress bar is disabled, the bar is removed from the web view and the reference is
     * dropped, so onProgressChanged then only forwards values.
     */
    private void showProgress(boolean showProgress) {
        if (!showProgress) {
            if (null != mProgressBar) {
                mWeb.removeView(mProgressBar);
            }
            mProgressBar = null;
            return;
        }
        // An existing bar is reused, with its progress reset to 10.
        if (mProgressBar != null) {
            fakeProgress();
            return;
        }

        // The bar is a horizontal-style ProgressBar added as a child of the web view rather than
        // of the container; the height of 8 in the layout params is in pixels.
        mProgressBar = new ProgressBar(mWeb.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
        mProgressBar.setLayoutParams(lp);

        Drawable progressDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.hy_web_progress, null);
        mProgressBar.setProgressDrawable(progressDrawable);
        fakeProgress();

        mWeb.addView(mProgressBar);
    }

    /**
     * A starting value of 10 shows some progress before the first real progress callback.
     */
    private void fakeProgress() {
        if (null != mProgressBar) {
            mProgressBar.setProgress(10);
        }
    }

    /**
     * The task reference is cleared only when the bar was actually visible and is hidden here.
     */
    private void hideProgressBar() {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
            mHideProgressBarTask = null;
        }
    }

    /**
     * Requires the configured class to have a public constructor taking a Context and to be an
     * HYWebView; any exception, including a failed cast, is logged and null is returned.
     */
    private HYWebView tryCreateWebView() {
        HYWebView webView = null;
        try {
            Class<?> webViewClass = OAKWebSdk.getWebViewClass();
            Constructor<?> webViewConstructor = webViewClass.getConstructor(Context.class);
            webView = (HYWebView) webViewConstructor.newInstance(getActivity());
        } catch (Exception e) {
            WebLog.error(TAG, "create web view error", e);
        }
        return webView;
    }

    public void runOnUiThread(Runnable runnable) {
        runOnUiThreadDelayed(runnable, 0);
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delayInMillis) {
        // A null runnable is ignored; a delay of 0 still posts the runnable to the queue instead
        // of running it inline.
        if (null == runnable)
            return;
        mHandler.postDelayed(runnable, delayInMillis);
    }

    /**
     * Removes only the pending posts of this exact runnable from the shared handler.
     */
    public void removeRunOnMainThread(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    public void loadHtmlString(String html) {
        if (null != mWeb)
            mWeb.loadDataWithBaseURL(html);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        WebLog.debug(TAG, "onVisibleToUser");
        // Re-visibility triggers a refresh only when configured, and never on the first
        // visibility, because onViewCreated has already started the initial load.
        if (mUIConfig.refreshOnVisible()) {
            if (!mFirstVisible) {
                refresh();
            }
        }
        // Cleared on every visible callback, whether or not refreshOnVisible is set.
        mFirstVisible = false;
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        WebLog.debug(TAG, "onInvisibleToUser");
    }

    @Override
    public void setLoadListener(@NonNull IWebViewLoadListener listener) {
        this.mLoadListener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @IdRes int container) {
        // Returns if the manager is null, even though the parameter is annotated NonNull.
        if (null == fragmentManager) {
            return;
        }

        // A fragment that is already added and visible needs no transaction.
        if (this.isAdded() && this.isVisible()) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An added but hidden fragment is shown again; otherwise it is added to the given
        // container id under TAG.
        if (this.isAdded()) {
            transaction.show(this);
        } else {
            transaction.add(container, this, TAG);
        }

        // Committing with allowed state loss avoids an exception when this runs after the activity
        // has saved its state; the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void hide(@NonNull FragmentManager fragmentManager) {
        // Only a fragment that is added and currently visible is hidden.
        if (this.isAdded() && this.isVisible()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void remove(@NonNull FragmentManager fragmentManager) {
        // Only an added fragment is removed.
        if (this.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Each of the three state methods makes exactly one of the web, loading and error containers
     * visible.
     */
    private void showContent() {
        WebLog.debug(TAG, "showContent");
        mWebContainer.setVisibility(View.VISIBLE);

        mLoadingContainer.setVisibility(View.GONE);
        mErrorContainer.setVisibility(View.GONE);
    }

    private void showLoading() {
        WebLog.debug(TAG, "showLoading");
        mLoadingContainer.setVisibility(View.VISIBLE);

        mWebContainer.setVisibility(View.GONE);
        mErrorContainer.setVisibility(View.GONE);
    }

    private void showError() {
        WebLog.debug(TAG, "showError");
        mErrorContainer.setVisibility(View.VISIBLE);

        mWebContainer.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.GONE);
    }

    /**
     * The SDK's state-view creator is optional; without one, the loading and error containers keep
     * their layout contents.
     */
    private void createLoadingView() {
        IWebStateViewCreator stateViewCreator = OAKWebSdk.getStateViewCreator();
        if (null != stateViewCreator) {
            stateViewCreator.createLoadingView(mLoadingContainer);
        }
    }

    private void createErrorView() {
        IWebStateViewCreator stateViewCreator = OAKWebSdk.getStateViewCreator();
        if (null != stateViewCreator) {
            stateViewCreator.createErrorView(mErrorContainer);
        }
    }

    /**
     * Shows the loading screen first when configured, and clears the stored HTML string before
     * loading.
     */
    public void loadUrl(String url) {
        if (null != mWeb) {
            if (mUIConfig.showLoading()) {
                showLoading();
            }
            mHtmlString = null;
            mWeb.loadUrl(url);
        }
    }

    protected void addJavascriptInterface(Object object, String name) {
        if (null != mWeb) {
            mWeb.addJavascriptInterface(object, name);
        }
    }

    /**
     * Returns "" rather than null when there is no web view.
     */
    public String getUrl() {
        return null != mWeb ? mWeb.getUrl() : "";
    }

    public String getTitle() {
        return mWeb.getTitle();
    }

    public Bundle getRouterParams() {
        return mRouterParams;
    }

    public void setRouterParams(Bundle routerParams) {
        this.mRouterParams = routerParams;
    }

    public void setTitleListener(ITitleListener l) {
        mTitleListener = l;
    }

    public HYWebView getWebView() {
        return mWeb;
    }

    @Override
    public void onReceivedTitle(String newTitle) {
        if (null != mTitleListener) {
            mTitleListener.onReceivedTitle(newTitle);
        }
    }

    /**
     * Subclasses that override this must call super so the external history listener is still
     * notified.
     */
    @Override
    @CallSuper
    public void doUpdateVisitedHistory(String url, boolean isReload) {
        if (null != mUpdateHistoryListener) {
            mUpdateHistoryListener.doUpdateVisitedHistory(url, isReload);
        }
    }

    public void setUpdateHistoryListener(IUpdateHistoryListener listener) {
        this.mUpdateHistoryListener = listener;
    }
}
