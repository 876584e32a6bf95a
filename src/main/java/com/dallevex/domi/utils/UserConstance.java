/*
 * String constants naming a settings preference file and two keys for a chosen country code and
 * area code.
 */
package com.dallevex.domi.utils;

public class UserConstance {
    public static final String SETTING_PREFERENCE_FILE = "preference_setting";
    public static final String PREF_KEY_CHOOSE_COUNTRY_CODE = "choose_country_code";
    public static final String PREF_KEY_CHOOSE_AREA_CODE = "choose_area_code";
}
