/*
 * Static accessors that persist ROM detection results and two tip flags in one
 * SharedPreferenceManager config named by CONFIG_NAME. The string getters return null when nothing
 * is stored, and the boolean getters return true.
 */
package com.dallevex.commonlib.permission.romFloat.manager;

import com.dallevex.commonlib.manager.file.SharedPreferenceManager;

/**
 * 记录手机权限版本相关内容
 */

public class RomPreferenceManager {

    /**
     * All keys below live in this one config, so the type and version code written by the
     * detection runnable are read back from here.
     */
    private static final String CONFIG_NAME = "MobileRomPreference";

    //权限类型
    private static final String KEY_ROM_TYPE = "mobileRomTypeVersion2";

    //权限版本号
    private static final String KEY_ROM_VERSION_CODE = "mobileRomVersionCodeVersion2";

    //vivo 音频状态显示
    private static final String KEY_ROM_VIVO_AUDIO_NO_VIDEO_TIP = "vivoAudioWithNoVideo";

    //oppo 音频状态显示
    private static final String KEY_ROM_OPPO_AUDIO_NO_VIDEO_TIP = "oppoAudioWithNoVideo";

    public static String getMobileRomType() {
        return SharedPreferenceManager.ReadStringPreferences(CONFIG_NAME, KEY_ROM_TYPE, null);
    }

    public static void setMobileRomType(String romType) {
        SharedPreferenceManager.WriteStringPreferences(CONFIG_NAME, KEY_ROM_TYPE, romType);
    }

    public static String getMobileRomVersionCode() {
        return SharedPreferenceManager.ReadStringPreferences(CONFIG_NAME, KEY_ROM_VERSION_CODE, null);
    }

    public static void setMobileRomVersionCode(String versionCode) {
        SharedPreferenceManager.WriteStringPreferences(CONFIG_NAME, KEY_ROM_VERSION_CODE, versionCode);
    }

    /**
     * Defaults to true, so the tip reads as shown until a value is written;
     * setVivoAudioWithVideoTipShow writes to this same key.
     */
    public static boolean isVivoAudioWithNoVideoTipShown() {
        return SharedPreferenceManager.ReadBooleanPreferences(CONFIG_NAME, KEY_ROM_VIVO_AUDIO_NO_VIDEO_TIP, true);
    }

    public static void setVivoAudioWithVideoTipShow(boolean isShow) {
        SharedPreferenceManager.WriteBooleanPreferences(CONFIG_NAME, KEY_ROM_VIVO_AUDIO_NO_VIDEO_TIP, isShow);
    }

    /**
     * Same default of true as the vivo flag; setOppoAudioWithVideoTipShow writes to this same key.
     */
    public static boolean isOppoAudioWithNoVideoTipShown() {
        return SharedPreferenceManager.ReadBooleanPreferences(CONFIG_NAME, KEY_ROM_OPPO_AUDIO_NO_VIDEO_TIP, true);
    }

    public static void setOppoAudioWithVideoTipShow(boolean isShow) {
        SharedPreferenceManager.WriteBooleanPreferences(CONFIG_NAME, KEY_ROM_OPPO_AUDIO_NO_VIDEO_TIP, isShow);
    }

}
