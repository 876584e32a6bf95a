package com.dallevex.commonlib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.OnResourceLanguageLCIDChanged;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;

import java.util.Locale;

/**
 * The app language, identified by Windows LCID strings ("2052", "1033", ...). The language chosen
 * in the app settings wins; without one the system language is used. The system locale is saved
 * once per start, before the app changes its own resources.
 */
public class LanguageUtil {

    private static final String LCID_ENGLISH = "1033";
    private static final String LCID_SIMPLIFIED_CHINESE = "2052";
    private static final String LCID_TRADITIONAL_CHINESE = "1028";
    private static final String LCID_INDONESIAN = "1057";

    private LanguageUtil() {
    }

    /**
     * Saves the language and country of the system locale.
     */
    public static void saveSystemLocaleOnAppStart() {
        Locale locale = getSystemLocale();
        SharedPreferenceManager.WriteStringPreferences(CommonConstant.LANGUAGE_PREFERENCE_FILE,
                CommonConstant.LANGUAGE_KEY_SYSTEM_LANGUAGE, locale.getLanguage());
        SharedPreferenceManager.WriteStringPreferences(CommonConstant.LANGUAGE_PREFERENCE_FILE,
                CommonConstant.LANGUAGE_KEY_SYSTEM_COUNTRY, locale.getCountry());
    }

    /**
     * The LCID chosen in the app settings, or the LCID of the system language when none was
     * chosen.
     */
    public static String getAppSettingLanguageLCID() {
        String lcid = SharedPreferenceManager.ReadStringPreferences(CommonConstant.LANGUAGE_PREFERENCE_FILE,
                CommonConstant.LANGUAGE_KEY_APP_LANGUAGE_LCID, null);
        if (TextUtils.isEmpty(lcid)) {
            lcid = localeToLcid(getSystemLocale());
        }
        return lcid;
    }

    /**
     * Switches the application resources to the language of the LCID (English for an unknown
     * one) and records it as the resource language. When that differs from the previous resource
     * language, OnResourceLanguageLCIDChanged is posted.
     */
    public static void changeLanguage(String lcid) {
        Context context = CommonApplication.getContext();
        if (context == null) {
            return;
        }
        Locale locale = lcidToLocale(lcid);
        if (locale == null) {
            lcid = LCID_ENGLISH;
            locale = Locale.US;
        }
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        String file = CommonConstant.LANGUAGE_PREFERENCE_FILE;
        String previous = SharedPreferenceManager.ReadStringPreferences(file,
                CommonConstant.LANGUGAE_KEY_RESOURCE_LANGUAGE_LCID, null);
        SharedPreferenceManager.WriteStringPreferences(file, CommonConstant.LANGUGAE_KEY_LAST_RESOURCE_LANGUAGE_LCID, previous);
        SharedPreferenceManager.WriteStringPreferences(file, CommonConstant.LANGUGAE_KEY_RESOURCE_LANGUAGE_LCID, lcid);
        SharedPreferenceManager.WriteStringPreferences(file, CommonConstant.LANGUGAE_KEY_RESOURCE_LANGUAGE_NAME, locale.getLanguage());
        SharedPreferenceManager.WriteStringPreferences(file, CommonConstant.LANGUGAE_KEY_RESOURCE_LANGUAGE_COUNTRY_CODE, locale.getCountry());
        if (previous != null && !previous.equals(lcid)) {
            EventBusManager.post(new OnResourceLanguageLCIDChanged());
        }
    }

    /**
     * The LCID the resources currently use, or the app setting before changeLanguage has run.
     */
    public static String getAppLanguageId() {
        String lcid = SharedPreferenceManager.ReadStringPreferences(CommonConstant.LANGUAGE_PREFERENCE_FILE,
                CommonConstant.LANGUGAE_KEY_RESOURCE_LANGUAGE_LCID, null);
        return TextUtils.isEmpty(lcid) ? getAppSettingLanguageLCID() : lcid;
    }

    /**
     * The country code of the system locale, such as "ID" or "CN", saved at start.
     */
    public static String getSystemCountry() {
        String country = SharedPreferenceManager.ReadStringPreferences(CommonConstant.LANGUAGE_PREFERENCE_FILE,
                CommonConstant.LANGUAGE_KEY_SYSTEM_COUNTRY, null);
        return TextUtils.isEmpty(country) ? getSystemLocale().getCountry() : country;
    }

    private static Locale getSystemLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().isEmpty() ? null : config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        return locale != null ? locale : Locale.getDefault();
    }

    private static String localeToLcid(Locale locale) {
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            boolean traditional = "TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript());
            return traditional ? LCID_TRADITIONAL_CHINESE : LCID_SIMPLIFIED_CHINESE;
        }
        if ("in".equals(language) || "id".equals(language)) {
            return LCID_INDONESIAN;
        }
        return LCID_ENGLISH;
    }

    private static Locale lcidToLocale(String lcid) {
        if (LCID_ENGLISH.equals(lcid)) {
            return Locale.US;
        } else if (LCID_SIMPLIFIED_CHINESE.equals(lcid)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (LCID_TRADITIONAL_CHINESE.equals(lcid)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (LCID_INDONESIAN.equals(lcid)) {
            return new Locale("in", "ID");
        }
        return null;
    }
}
