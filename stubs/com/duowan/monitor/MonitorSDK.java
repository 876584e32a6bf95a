// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: a plain
// stand-in that logs each metric it is given, with the user it belongs to; nothing is uploaded.
package com.duowan.monitor;

import android.content.Context;
import android.util.Log;

import com.duowan.monitor.core.ILog;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.UserId;

/**
 * Keeps the config from init and the log from setLog in static fields. request turns one metric
 * into one line: the metric's toString, plus the uid when a provider is set and gives a user
 * ("uid=?" if it throws, no uid before init). That line goes to Android's log and to the set ILog.
 */
public class MonitorSDK {
    private static final String TAG = "MonitorSDK";

    private static MonitorConfig sConfig;
    private static ILog sLog;

    public static class MonitorConfig {
        public final Context context;
        public final String appName;
        public final String configUrl;
        public final String reportUrl;
        public final UserInfoProvider userInfoProvider;

        public MonitorConfig(Context context, String appName, String configUrl, String reportUrl,
                             UserInfoProvider userInfoProvider) {
            this.context = context;
            this.appName = appName;
            this.configUrl = configUrl;
            this.reportUrl = reportUrl;
            this.userInfoProvider = userInfoProvider;
        }
    }

    public static void init(MonitorConfig config) {
        sConfig = config;
        Log.i(TAG, "init app=" + config.appName + " report=" + config.reportUrl);
    }

    public static void setLog(ILog log) {
        sLog = log;
    }

    public static void request(MetricDetail metric) {
        String user = "";
        MonitorConfig config = sConfig;
        if (config != null && config.userInfoProvider != null) {
            try {
                UserId userId = config.userInfoProvider.getUserId();
                if (userId != null) {
                    user = " uid=" + userId.lUid;
                }
            } catch (RuntimeException e) {
                user = " uid=?";
            }
        }
        String text = "request " + metric + user;
        Log.i(TAG, text);
        ILog log = sLog;
        if (log != null) {
            log.d(TAG, text, null);
        }
    }
}
