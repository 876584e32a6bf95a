/*
 * Measures how long each page in a WebView takes to load and reports it together with browser
 * performance data. onPageStarted stamps a start time per parameter-free url; onPageFinished or
 * onError turns that into a report entry and injects a script asking the page for
 * window.performance. When that data comes back through onReveivedPerfomanceData, the matching
 * entry is completed and sent to the SDK event handler. Both maps are keyed by the url without
 * query parameters.
 */
package com.dallevex.hybrid.webview.report;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.core.ISDKEventHandler;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MonitorCenter {

    private static final String TAG = "MonitorCenter";
    private boolean mIsLocalHtml = false;
    private WeakReference<IHYWebView> mWebRef;
    /**
     * The first non-empty url seen, from setOriginalUrl or onPageStarted; later urls that differ
     * from it count as inner loads.
     */
    private String mOriginalUrl;
    // 上报原理：页面打开时记录页面url加载时间，进入H5耗时上报后，直接记录数据到map中；
    // onPageFinished中触发H5耗时上报，并使用js查询 window.performance数据；通过js将数据返回到Native
    // 收到JS端返回的耗时数据后，上报耗时
    private final Map<String, Long> mPageStaredTimeMap = new HashMap<>();
    private final Map<String, ISDKEventHandler.WebReportLoadTimeEntry> mEntryMap =
        new HashMap<>();

    private ISDKEventHandler mReport;

    private LoadType mLoadType = LoadType.URL;

    public MonitorCenter(IHYWebView webView) {
        mWebRef = new WeakReference<>(webView);
        mReport = OAKWebSdk.getSDKEventHandler();
    }

    // 记录页面创建时间
    private long mCreatedTime;
    // 记录页面显示时间
    private long mAppearTime;

    /**
     * The times recorded by onCreate and onAppear stay 0 if these are never called, and are then
     * reported as "0".
     */
    public void onCreate() {
        mCreatedTime = System.currentTimeMillis();
        WebLog.debug(TAG, "onCreate, time = %s", mCreatedTime);
    }

    public void onAppear() {
        mAppearTime = System.currentTimeMillis();
        WebLog.debug(TAG, "onAppear, time = %s", mAppearTime);
    }


    public void onPageStarted(String url) {
        WebLog.debug(TAG, "onPageStarted, url = %s", url);
        url = UrlHelper.getNoParameterUrl(url);
        long staredTime = System.currentTimeMillis();
        // A second start for the same url overwrites the earlier time, so the measurement runs
        // from the latest start.
        mPageStaredTimeMap.put(url, staredTime);
        if (FP.empty(mOriginalUrl)) {
            if (!FP.empty(url)) {
                mOriginalUrl = url;
            }
        }
    }

    public void onPageFinished(String url) {
        WebLog.debug(TAG, "onPageFinished, url = %s", url);
        report(url, 0, "");
    }


    private void report(String url, int errorCode, String errorDesc) {
        if (mWebRef != null && mWebRef.get() != null) {
            IHYWebView webView = mWebRef.get();

            String noParameterUrl = UrlHelper.getNoParameterUrl(url);
            // Only a url with a recorded start is reported; the start is removed afterwards, so a
            // later finish or error for the same load is ignored.
            if (mPageStaredTimeMap.containsKey(noParameterUrl)) {
                long startLoadTime = mPageStaredTimeMap.get(noParameterUrl);
                long endTime = System.currentTimeMillis();
                // For example, a start at 1000 ms and this call at 1450 ms give a loadTime of 450.
                long loadTime = endTime - startLoadTime;
                ISDKEventHandler.WebReportLoadTimeEntry reportEntry = new ISDKEventHandler.WebReportLoadTimeEntry(url);
                reportEntry.mErrorCode = String.valueOf(errorCode);
                reportEntry.mLoadType = mLoadType.getType();
                reportEntry.mViewCreate = String.valueOf(mCreatedTime);
                reportEntry.mViewAppear = String.valueOf(mAppearTime);
                reportEntry.mErrorDesc = errorDesc;

                // The time goes to mLoadRequestTime for the original page and to mInnerLoadTime
                // for any page reached afterwards.
                if (isRedirectUrl(noParameterUrl)) {
                    reportEntry.mIsInnerLoad = "1";
                    reportEntry.mInnerLoadTime = String.valueOf(loadTime);
                } else {
                    reportEntry.mIsInnerLoad = "0";
                    reportEntry.mLoadRequestTime = String.valueOf(loadTime);
                }

                mEntryMap.put(noParameterUrl, reportEntry);
                // 上报 dom 结构耗时；url 需转义后才能放入 JS 字符串字面量
                String jsUrl = noParameterUrl == null ? null
                        : noParameterUrl.replace("\\", "\\\\").replace("\"", "\\\"");
                // Backslashes are doubled before quotes are escaped, otherwise the backslash added
                // for a quote would be doubled as well; a"b becomes a\"b. A null url is formatted
                // as the text null.
                String script = String.format("javascript:if(window && window.__HYAndroidPerformanceReceiver && window.performance){window.__HYAndroidPerformanceReceiver.onReceived(\"%s\", JSON.stringify(window.performance));};", jsUrl);
                webView.evaluateJavascript(script, null);
                mPageStaredTimeMap.remove(noParameterUrl);
            }
        }
    }


    /**
     * The url is stripped of parameters here, so an error entry carries the bare url, whereas
     * onPageFinished passes the full one.
     */
    public void onError(String url, int errorCode, String errorDesc) {
        WebLog.info(TAG, "onError, url = %s, errorCode = %s, desc = %s", url, errorCode, errorDesc);
        url = UrlHelper.getNoParameterUrl(url);
        report(url, errorCode, errorDesc);
    }


    /**
     * Looks the entry up by the exact url given, so it must be the parameter-free form used in
     * report; data without a matching entry is dropped.
     */
    public void onReveivedPerfomanceData(String url, Performance performance) {

        if (!FP.empty(url) && performance != null) {
            ISDKEventHandler.WebReportLoadTimeEntry entry = mEntryMap.get(url);
            if (entry != null && mReport != null) {
                entry.mPerformance = performance;
                mReport.reportLoadTime(entry);
                mEntryMap.remove(url);
            }
        }
    }

    /**
     * 判断是否是跳转后页面
     */
    private boolean isRedirectUrl(final String url) {
        return !FP.empty(mOriginalUrl) && !mOriginalUrl.equals(url);
    }

    /**
     * Takes effect only while no original url is set, so it must run before the first
     * onPageStarted to decide it.
     */
    public void setOriginalUrl(String originalUrl) {
        if (FP.empty(mOriginalUrl)) {
            mOriginalUrl = originalUrl;
        }
    }

    public void setLoadType(LoadType loadType) {
        mLoadType = loadType;
    }

    /**
     * After clearing, performance data that still arrives finds no entry and is not reported.
     */
    public void onDestroy() {
        mEntryMap.clear();
        mPageStaredTimeMap.clear();
    }

    public enum LoadType {
        URL("0"),
        FILE("1"),
        HTML_STRING("2");

        private String type;

        LoadType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}
