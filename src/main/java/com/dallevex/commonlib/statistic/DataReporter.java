/*
 * Wraps the statistics SDK for the app. init must run first: it configures the SDK once from the
 * static product, channel, version and platform fields, sends SDK logging to KLog, and installs
 * empty rso and invcode values. Every reportData and reportDataMap overload ends in the
 * three-argument reportData, which turns a string map into a quoted "prop" string plus an optional
 * "extra" key. Stay time uses one shared static map: updateEnterPageTime stores a start timestamp
 * per event, and reportStayedTime reports the elapsed seconds under "time" and then clears that
 * entry.
 */
package com.dallevex.commonlib.statistic;

import android.content.Context;

import com.duowan.ark.ArkValue;
import com.duowan.ark.util.VersionUtil;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.dallevex.statistics.core.CommonFieldProvider;
import com.dallevex.statistics.core.StatisticsContent;
import com.dallevex.statistics.core.StatisticsOption;
import com.dallevex.statistics.core.StatisticsUidProvider;
import com.dallevex.statistics.log.LogImp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataReporter {
    private static final String TAG = "DataReporterInit";
    private static final String productaname = AppConfig.pasPro.value;
    private static final String PAS_PLATFORM = "mobile/android";
    private static final String productCode = "domi";
    private static final String channelId = ArkValue.channelName();
    /**
     * Not final because init appends "-SNAPSHOT" to it in a test environment; each such call
     * appends again, so two calls give "x.y-SNAPSHOT-SNAPSHOT".
     */
    private static String version = VersionUtil.getLocalName(CommonApplication.getContext());
    /**
     * Holds at most one start time per event name, in epoch milliseconds; a second
     * updateEnterPageTime for the same event overwrites the first.
     */
    private static Map<String, Long> mStartTimeMap = new HashMap<>();
    private static String TIME_KEY = "time";


    public static void init(Context context, StatisticsUidProvider statisticsUidProvider) {
        if (EnvironmentUtils.isTest()) {
            version = version + "-SNAPSHOT";
        }
        // The option is built after the suffix step, so the SDK receives the final version string.
        LiveStaticsicsSdk.init(context, new StatisticsOption(productaname, channelId, version, productCode, PAS_PLATFORM), statisticsUidProvider);
        // The SDK writes detailed logs only when the app is debuggable.
        LiveStaticsicsSdk.setDetailsLogEnable(ArkValue.debuggable());
        LiveStaticsicsSdk.registerActivityLifecycleMonitor();

        KLog.info(TAG, "DataReporter Channel: %s, pro: %s Version: %s", channelId, productaname, version);
        // Each SDK log level goes to the KLog method of the same level, with the tag object,
        // format and args unchanged.
        LiveStaticsicsSdk.setLogImp(new LogImp() {
            @Override
            public void verbose(Object object, String format, Object... args) {
                KLog.verbose(object, format, args);
            }

            @Override
            public void debug(Object object, String format, Object... args) {
                KLog.debug(object, format, args);
            }

            @Override
            public void info(Object object, String format, Object... args) {
                KLog.info(object, format, args);
            }

            @Override
            public void warn(Object object, String format, Object... args) {
                KLog.warn(object, format, args);
            }

            @Override
            public void error(Object object, String format, Object... args) {
                KLog.error(object, format, args);
            }
        });

        // Empty strings, not null, pass both null guards, so init sets an empty rso and installs
        // an invcode provider that returns an empty value.
        setRso("");
        setInvcode("");
    }

    /**
     * A null rso is ignored and leaves the value already set in the SDK.
     */
    public static void setRso(String rso) {
        if (rso != null) {
            LiveStaticsicsSdk.setRso(rso);
        }
    }

    /**
     * A non-null code replaces the SDK's common-field provider with one that builds a new map
     * holding only "invcode" on every call; null keeps the current provider.
     */
    public static void setInvcode(String invcode) {
        if (invcode != null) {
            LiveStaticsicsSdk.setCommonFieldProvider(new CommonFieldProvider() {
                @Override
                public Map<String, String> getLiveCommonField() {
                    Map<String, String> commonField = new HashMap<String, String>();
                    commonField.put("invcode", invcode);
                    return commonField;
                }
            });
        }
    }

    /**
     * The payload comes only from paramMapToHuyaContent; the second and third SDK arguments are
     * always null and 0 here.
     */
    public static void reportData(String event, Map<String, String> data, String subKey) {
        LiveStaticsicsSdk.reportEvent(event, null, 0L, paramMapToHuyaContent(data, subKey));
    }

    public static void reportData(String event, Map<String, String> data) {
        reportData(event, data, null);
    }

    public static void reportData(String event) {
        reportData(event, null, null);
    }

    /**
     * All three reportDataMap overloads use HashMap puts, so repeated keys keep the last value:
     * key equal to key2 sends only value2.
     */
    public static void reportDataMap(String event, String key, String value) {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put(key, value);
        reportData(event, dataMap);
    }

    public static void reportDataMap(String event, String key, String value, String key2, String value2) {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put(key, value);
        dataMap.put(key2, value2);
        reportData(event, dataMap);
    }

    public static void reportDataMap(String event, String key, String value, String key2, String value2, String key3, String value3) {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put(key, value);
        dataMap.put(key2, value2);
        dataMap.put(key3, value3);
        reportData(event, dataMap);
    }

    //针对性desc
    public static void reportData(String event, String desc) {
        // The event name is also the single key, so reportData("share", "ok") sends prop
        // {"share":"ok"}.
        HashMap<String, String> descMap = new HashMap<>();
        descMap.put(event, desc);
        reportData(event, descMap);
    }

    public static void reportStayedTime(String event) {
        // Stays null when updateEnterPageTime was never called for this event, and then nothing is
        // reported.
        Long startTime = mStartTimeMap.get(event);
        if (startTime != null) {
            // Integer division drops the fraction, so 2500 ms becomes "2".
            long stayTime = (System.currentTimeMillis() - startTime) / 1000;
            KLog.info(TAG, "startTime " + startTime + " currentTime " + System.currentTimeMillis() + " stayTime " + stayTime );
            Map<String, String> param = new HashMap<String, String>();
            param.put(TIME_KEY, String.valueOf(stayTime));
            reportData(event, param);
            // The entry is removed after reporting, so a second call reports nothing until a new
            // start time is stored.
            mStartTimeMap.remove(event);
        }
    }

    public static void updateEnterPageTime(String event) {
        mStartTimeMap.put(event, System.currentTimeMillis());
    }

    /**
     * Builds the SDK payload. A null or empty map adds no "prop". Otherwise each entry becomes
     * "key":"value" in HashMap order, not insertion order, and a null value is written as "null".
     */
    private static StatisticsContent paramMapToHuyaContent(Map<String, String> param, String subKey) {
        StatisticsContent content = new StatisticsContent();
        if (param != null && param.size() > 0) {
            Set<String> keySet = param.keySet();
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            for (String key : keySet) {
                builder.append("\"" + key + "\"");
                builder.append(":");
                builder.append("\"" + param.get(key) + "\"");
                builder.append(",");
            }
            // The map has at least one entry here, so a trailing comma always exists: {a=1,b=2}
            // gives {"a":"1","b":"2"}.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}");
            content.put("prop", builder.toString());
        }
        // Both null and "" leave out "extra".
        if (subKey != null && !subKey.isEmpty()) {
            content.put("extra", subKey);
        }
        return content;
    }

}
