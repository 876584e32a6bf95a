// Stand-in for the vendor's analytics SDK: logs each event with its fields, the uid, the common fields and the app's option; nothing is uploaded.
package com.dallevex.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dallevex.statistics.core.CommonFieldProvider;
import com.dallevex.statistics.core.StatisticsContent;
import com.dallevex.statistics.core.StatisticsOption;
import com.dallevex.statistics.core.StatisticsUidProvider;
import com.dallevex.statistics.log.LogImp;

public class LiveStaticsicsSdk {
    private static final String TAG = "LiveStatistics";

    private static Context sContext;
    private static StatisticsOption sOption;
    private static StatisticsUidProvider sUidProvider;
    private static CommonFieldProvider sCommonFieldProvider;
    private static LogImp sLog;
    private static boolean sDetailsLog;
    private static String sRso = "";
    private static boolean sLifecycleRegistered;

    public static void init(Context context, StatisticsOption option, StatisticsUidProvider uidProvider) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sOption = option;
        sUidProvider = uidProvider;
        info("init " + option);
    }

    public static void setDetailsLogEnable(boolean enable) {
        sDetailsLog = enable;
    }

    public static void setLogImp(LogImp logImp) {
        sLog = logImp;
    }

    public static void setRso(String rso) {
        sRso = rso;
    }

    public static void setCommonFieldProvider(CommonFieldProvider provider) {
        sCommonFieldProvider = provider;
    }

    /** Logs each activity shown and left, as page events. */
    public static void registerActivityLifecycleMonitor() {
        if (sLifecycleRegistered || !(sContext instanceof Application)) {
            return;
        }
        sLifecycleRegistered = true;
        ((Application) sContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                info("page enter " + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                info("page leave " + activity.getClass().getName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void reportEvent(String eventId, String description, long value, StatisticsContent content) {
        long uid = sUidProvider == null ? 0 : sUidProvider.getUid();
        StringBuilder sb = new StringBuilder("event ").append(eventId);
        if (description != null) {
            sb.append(" desc=").append(description);
        }
        if (value != 0) {
            sb.append(" value=").append(value);
        }
        sb.append(" uid=").append(uid).append(" fields=").append(content);
        if (sCommonFieldProvider != null) {
            sb.append(" common=").append(sCommonFieldProvider.getLiveCommonField());
        }
        if (sRso != null && !sRso.isEmpty()) {
            sb.append(" rso=").append(sRso);
        }
        if (sDetailsLog) {
            sb.append(" [").append(sOption).append(']');
        }
        info(sb.toString());
    }

    private static void info(String message) {
        if (sLog != null) {
            sLog.info(TAG, "%s", message);
        } else {
            Log.i(TAG, message);
        }
    }
}
