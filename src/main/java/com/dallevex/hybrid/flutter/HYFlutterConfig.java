/*
 * Holds the settings for one Flutter page (engine name, page name, title, raw params) together
 * with a map of profiling timestamps. create builds it from a params map and settles the engine
 * name. Callers record timestamps through setProfile, and printProfile and getProfile derive
 * durations from them.
 */
package com.dallevex.hybrid.flutter;

import android.text.TextUtils;

import com.dallevex.hybrid.flutter.core.IFlutterStatisticsReport;
import com.dallevex.hybrid.flutter.utils.FlutterHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HYFlutterConfig implements Serializable {

    private String engineName;
    private String pageName;
    private Map<String, Object> params;
    private String title;

    /**
     * Created lazily by the first setProfile call. Until then every profile read returns its
     * default.
     */
    private Map<String, Object> profile;

    public static final String PROFILE_REQUEST_URL = "kHFLProfileKeyRequestURL";
    public static final String PROFILE_VC_CREATE = "kHFLProfileKeyVCCreate";
    public static final String PROFILE_DART_RUN = "kHFLProfileKeyDartRun";
    public static final String PROFILE_VIEW_APPEAR = "kHFLProfileKeyViewAppear";

    /**
     * params is stored as given, not copied. An empty engineName is replaced: with multiInstance
     * it becomes the default name plus the config's hash code, for example "io.flutter.12345" for
     * hash 12345, and otherwise just "io.flutter". A non-empty name is kept as passed.
     */
    public static HYFlutterConfig create(Map<String, Object> params, String engineName, boolean multiInstance) {
        HYFlutterConfig config = new HYFlutterConfig();
        config.params = params;

        config.pageName = FlutterHelper.safelyParseString(params, FlutterConstants.KEY_FLUTTER_PAGE_NAME, null);
        config.title = FlutterHelper.safelyParseString(params, FlutterConstants.KEY_FLUTTER_TITLE, null);

        if (TextUtils.isEmpty(engineName)) {
            if (multiInstance) {
                // 多实例时使用唯一的引擎名称
                engineName = String.format(Locale.US, "%s.%d", FlutterConstants.DEFAULT_FLUTTER_ENGINE_NAME,
                        config.hashCode());
            } else {
                engineName = FlutterConstants.DEFAULT_FLUTTER_ENGINE_NAME;
            }
        }
        config.engineName = engineName;

        return config;
    }

    public String getEngineName() {
        return engineName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Removes only the three timing keys and keeps the request URL, so timings can be taken again
     * for the same request.
     */
    public void resetProfile() {
        if (null != profile) {
            profile.remove(HYFlutterConfig.PROFILE_DART_RUN);
            profile.remove(HYFlutterConfig.PROFILE_VC_CREATE);
            profile.remove(HYFlutterConfig.PROFILE_VIEW_APPEAR);
        }
    }

    public void setProfile(String profileKey, Object obj) {
        if (null == profile) {
            profile = new HashMap<>();
        }
        profile.put(profileKey, obj);
    }

    /**
     * Returns the literal string "null" when nothing has been recorded. A missing URL also prints
     * as null.
     */
    public String printProfile() {
        if (null == profile) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("dartRun:").append(getDartRunTime());
        sb.append(",viewAppear:").append(getViewAppearTime());
        sb.append(",url:").append(getRequestUrl());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Reports the white-screen time as view-appear time minus VC-create time.
     */
    public IFlutterStatisticsReport.FlutterWhiteScreenEntry getProfile() {
        IFlutterStatisticsReport.FlutterWhiteScreenEntry entry = new IFlutterStatisticsReport.FlutterWhiteScreenEntry();
        entry.whiteScreenTime = getViewAppearTime();
        entry.pageName = getPageName();
        entry.engineName = getEngineName();
        entry.url = getRequestUrl();
        return entry;
    }

    /**
     * Both stamps must be present, and they must be stored as Long or the cast throws. For
     * example, VC create 1000 and Dart run 1250 give 250. If either stamp is absent the result is
     * 0.
     */
    private double getDartRunTime() {
        double value = 0;
        if (null == profile) {
            return value;
        } else if (profile.containsKey(PROFILE_VC_CREATE) && profile.containsKey(PROFILE_DART_RUN)) {
            long vcCreate = (Long) profile.get(PROFILE_VC_CREATE);
            long dartRun = (Long) profile.get(PROFILE_DART_RUN);
            value = dartRun - vcCreate;
        }
        return value;
    }

    /**
     * Same rule as the Dart run time, using the view-appear stamp: 1000 and 1400 give 400.
     */
    private double getViewAppearTime() {
        double value = 0;
        if (null == profile) {
            return value;
        } else if (profile.containsKey(PROFILE_VC_CREATE) && profile.containsKey(PROFILE_VIEW_APPEAR)) {
            long vcCreate = (Long) profile.get(PROFILE_VC_CREATE);
            long viewAppear = (Long) profile.get(PROFILE_VIEW_APPEAR);
            value = viewAppear - vcCreate;
        }
        return value;
    }

    /**
     * The stored value is cast to String, so a request URL recorded as any other type throws
     * ClassCastException here.
     */
    private String getRequestUrl() {
        String url = null;
        if (null == profile) {
            return url;
        } else if (profile.containsKey(PROFILE_REQUEST_URL)) {
            url = (String) profile.get(PROFILE_REQUEST_URL);
        }
        return url;
    }

}
