/*
 * Stores a slider value for each user and each widget name, for the makeup and the filter effect,
 * in the app's Config store, with defaults of 50 for makeup and 70 for filter. Each getter builds
 * the same key as its setter from a prefix, the user id, a build-type suffix and the widget name,
 * so a value is read back only for the same user, build type and name.
 */
package com.dallevex.mint.filter.beauty.aiwidget;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.Config;
import com.dallevex.live.common.api.BaseApi;

public class AiwidgetConfig {
    public static final int EFFECT_BEAUTY_FILTER_DEFAULT_VALUE = 70;
    public static final int EFFECT_BEAUTY_MAKEUP_DEFAULT_VALUE = 50;
    private static final String KEY_EFFECT_BEAUTY_FLITER = "key_effect_beauty_fliter";
    private static final String KEY_EFFECT_BEAUTY_MAKEUP = "key_effect_beauty_makeup";

    /**
     * Fetches the instance from the global context on every call rather than holding it in a
     * field.
     */
    private static Config config() {
        return Config.getInstance(ArkValue.gContext);
    }

    // debug and release builds keep separate keys (-1 / -2 suffix)
    public static void setEffectBeautyMakeupProgress(String aiWidgetName, int progress) {
        boolean debug = ArkValue.debuggable();
        int store;
        if (debug) {
            store = -1;
        } else {
            store = -2;
        }
        // Example: user id 1001 in a debug build with name "cat" gives the key
        // "key_effect_beauty_makeup1001-1cat", because the int -1 is concatenated as "-1".
        config().setInt(KEY_EFFECT_BEAUTY_MAKEUP + BaseApi.getUserId().getLUid() + store + aiWidgetName, progress);
    }

    public static int getEffectBeautyMakeupProgress(String aiWidgetName) {
        boolean debug = ArkValue.debuggable();
        int store;
        if (debug) {
            store = -1;
        } else {
            store = -2;
        }
        // Returns 50 when nothing has been saved under this key.
        return config().getInt(KEY_EFFECT_BEAUTY_MAKEUP + BaseApi.getUserId().getLUid() + store + aiWidgetName, EFFECT_BEAUTY_MAKEUP_DEFAULT_VALUE);
    }

    public static void setEffectBeautyFilterProgress(String aiWidgetName, int progress) {
        boolean debug = ArkValue.debuggable();
        int store;
        if (debug) {
            store = -1;
        } else {
            store = -2;
        }
        config().setInt(KEY_EFFECT_BEAUTY_FLITER + BaseApi.getUserId().getLUid() + store + aiWidgetName, progress);
    }

    public static int getEffectBeautyFilterProgress(String aiWidgetName) {
        boolean debug = ArkValue.debuggable();
        int store;
        if (debug) {
            store = -1;
        } else {
            store = -2;
        }
        // Returns 70 when nothing has been saved; the key prefix keeps its own spelling, so
        // renaming it would orphan values already stored.
        return config().getInt(KEY_EFFECT_BEAUTY_FLITER + BaseApi.getUserId().getLUid() + store + aiWidgetName, EFFECT_BEAUTY_FILTER_DEFAULT_VALUE);
    }
}
