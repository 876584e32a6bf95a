/*
 * Keeps one process-wide manager that writes cookies into the Tencent X5 cookie store, persists
 * them, and then makes each registered web view that is still alive refresh. Web views enter
 * through register and leave through unregister. They are held by weak reference, so a view that
 * is garbage collected simply stops being refreshed. setCookies and clearCookies share the same
 * write, persist, notify sequence, and an exception at any step is logged and skips the refresh.
 */
package com.dallevex.hybrid.webview.cookie;

import android.os.Build;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * use to update web cookie
 */
public class HYWebCookieManager {

    private static final String TAG = "HYWebCookieManager";

    private final List<WeakReference<IHYWebView>>   mWebRefs;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile HYWebCookieManager sInstance;


    private HYWebCookieManager() {
        mWebRefs = new CopyOnWriteArrayList<>();
    }

    public static HYWebCookieManager getInstance() {
        if (sInstance == null) {
            synchronized (HYWebCookieManager.class) {
                if (sInstance == null) {
                    sInstance = new HYWebCookieManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * No duplicate check: registering the same view twice adds two references and makes it refresh
     * twice per change.
     */
    public void register(IHYWebView iWebView) {
        if (iWebView != null) {
            WeakReference<IHYWebView> reference = new WeakReference<>(iWebView);
            mWebRefs.add(reference);
        }
    }

    public void unregister(IHYWebView iWebView) {
        if (iWebView != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop does
            // not throw, and every reference to the view is removed.
            for (WeakReference<IHYWebView> reference : mWebRefs) {
                if (reference != null && reference.get() == iWebView) {
                    mWebRefs.remove(reference);
                }
            }
        }
    }

    public synchronized void setCookie(String url, String cookie) {
        setCookies(url, Collections.singletonList(cookie));
    }

    /**
     * Synchronized on the manager, so concurrent cookie writes and their refreshes do not
     * interleave. An empty url or cookie list returns without touching the store.
     */
    public synchronized void setCookies(String url, List<String> cookies) {
        if (FP.empty(url) || FP.empty(cookies)) {
            return;
        }

        try {
            final CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            for (String cookie : cookies) {
                instance.setCookie(url, cookie);
            }
            // Lollipop and later persist through flush. Older versions go through
            // CookieSyncManager, whose instance OAKWebSdk.initialize creates on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance.flush();
            }
            else {
                CookieSyncManager.getInstance().sync();
            }

            notifyCookieChanged();

        }
        catch (Exception e) {
            WebLog.error(TAG, "[setCookie] exception caught: %s", e);
        }
    }

    private void notifyCookieChanged() {
        // reload all web view host url
        if (!FP.empty(mWebRefs)) {
            for (WeakReference<IHYWebView> reference : mWebRefs) {
                // Cleared references are skipped, not removed.
                if (reference != null) {
                    IHYWebView iHYWebView = reference.get();
                    if (iHYWebView != null) {
                        iHYWebView.refresh();
                    }
                }
            }
        }
    }

    public void clearCookies() {
        try {
            final CookieManager instance = CookieManager.getInstance();
            instance.removeAllCookie();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance.flush();
            }
            else {
                CookieSyncManager.getInstance().sync();
            }

            notifyCookieChanged();
        } catch (Exception e) {
            WebLog.error(TAG, "e = %s", e);
        }
    }
}
