/*
 * Resolves a dialing area code plus a country code for the device, and formats phone numbers
 * against the CountryCodes string array, whose entries hold an area code and a country code
 * separated by a comma. getAreaCode notifies the registered listeners. An area code already saved
 * in shared preferences wins. Otherwise each listener runs a fallback chain: the SIM country from
 * TelephonyManager, then an Address from AreaCodeLocationListener, then the system country from
 * LanguageUtil. Listeners live in a static list, so they must be registered before getAreaCode is
 * called and removed, or cleared with clearResource, when no longer wanted. loadAreaCode
 * separately parses the bundled country_area.json asset into an AreaCode.
 */
package com.dallevex.domi.utils;

import android.content.Context;
import android.location.Address;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.commonlib.utils.FileUtil;
import com.dallevex.commonlib.utils.LanguageUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.module.login.entity.AreaCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * description: 获取手机区号
 */
public class AreaCodeUtil {
    private static final String TAG = AreaCodeUtil.class.getSimpleName();
    /**
     * Copy-on-write iteration works on a snapshot, so a listener may unregister from inside its
     * own callback without disturbing the loop that is notifying it.
     */
    private static CopyOnWriteArrayList<OnGetCountryCodeListener> mOnGetCountryCodeListenerList = new CopyOnWriteArrayList<>();

    /**
     * Maps the app language id to a default area code. "2052" gives "86" and "1033" gives "1";
     * every other id, including null, falls back to "62".
     */
    public static String getAreaCodeByLocalLangugage() {
        String currentSystemLanguage = LanguageUtil.getAppLanguageId();
        if ("2052".equals(currentSystemLanguage)) {
            return "86";
        } else if ("1033".equals(currentSystemLanguage)) {
            return "1";
        } else {
            return "62";
        }
    }

    public interface OnLoadListener {
        void onSuccess(AreaCode areaCode);

        void onError(String msg);
    }

    /**
     * No scheduler is applied, so the asset is read and parsed on the calling thread and the
     * listener is called before this method returns. The IOException is rethrown as a
     * RuntimeException, which RxJava routes to the error consumer, so listener.onError receives
     * its message.
     */
    public static void loadAreaCode(final OnLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<AreaCode>() {
            @Override
            public void subscribe(ObservableEmitter<AreaCode> emitter) throws Exception {
                Gson gson = new Gson();
                try {
                    // If Gson returns null, as for an empty file, RxJava rejects the null
                    // emission, and that also reaches onError rather than onSuccess.
                    emitter.onNext(gson.fromJson(FileUtil.readFile(CommonApplication.getContext().getAssets().open("country_area.json")),
                            AreaCode.class));
                    emitter.onComplete();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }).subscribe(new Consumer<AreaCode>() {
            @Override
            public void accept(AreaCode areaCode) throws Exception {
                listener.onSuccess(areaCode);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                listener.onError(throwable.getMessage());
            }
        });
    }

    /**
     * Builds the international dialing prefix: "86" becomes "086", and any other code gets "00" in
     * front, so "1" becomes "001".
     */
    public static String getFinalAreaCode(String areaCode) {
        if ("86".equals(areaCode)) {
            return "0" + areaCode;
        }

        return "00" + areaCode;
    }

    /**
     * 从系统获取 countryCode
     */
    public interface OnGetCountryCodeListener {
        void onSuccess(String code, String countryCode);
    }

    public static void registerCountryCodeListener(OnGetCountryCodeListener listener) {
        // The contains check ignores a listener that is already registered, so each listener is
        // notified at most once per getAreaCode call.
        if (!mOnGetCountryCodeListenerList.contains(listener)) {
            mOnGetCountryCodeListenerList.add(listener);
        }
    }

    public static void unRegisterCountryCodeListener(final OnGetCountryCodeListener listener) {
        mOnGetCountryCodeListenerList.remove(listener);
    }

    /**
     * A null context throws at once. With a saved area code, every listener receives the saved
     * area and country codes and no lookup runs. Otherwise each listener starts its own chain, so
     * three listeners cause three SIM checks and possibly three location requests.
     */
    public static void getAreaCode(Context context) {
        if (context == null) {
            throw new RuntimeException("The context null!");
        }

        if (mOnGetCountryCodeListenerList == null) return;

        if (!CommonUtil.isEmpty(getAreaCodeFromPreference())) {
            for (OnGetCountryCodeListener listener : mOnGetCountryCodeListenerList) {
                listener.onSuccess(getAreaCodeFromPreference(), getCountryCodeFromPreference());
            }
            return;
        }

        for (OnGetCountryCodeListener listener : mOnGetCountryCodeListenerList) {
            OnGetCountryCodeListener temp = new WeakReference<>(listener).get();
            if (temp != null) {
                getAreaCodeFromTelephony(context.getApplicationContext(), temp);
            }
        }
    }

    /**
     * 通过 TelephonyManager 获取区号
     *
     * @param context 上下文
     */
    private static void getAreaCodeFromTelephony(Context context, OnGetCountryCodeListener listener) {
        // First step of the chain. The SIM ISO is upper-cased before the case-sensitive table
        // lookup, so "xy" is searched as "XY". A saved preference is checked again here and still
        // beats the SIM result. A missing manager, a missing SIM country or no table match falls
        // through to the location step.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != manager && manager.getSimCountryIso() != null) {
            String countryCode = manager.getSimCountryIso().toUpperCase();
            String areaCode = parseAreaCodeFromCountryCode(context, countryCode);
            if (!CommonUtil.isEmpty(getAreaCodeFromPreference()) && listener != null) {
                listener.onSuccess(getAreaCodeFromPreference(), getCountryCodeFromPreference());
            } else if (!TextUtils.isEmpty(areaCode) && listener != null) {
                listener.onSuccess(areaCode, countryCode);
            } else {
                getAreaCodeFromLocation(context, listener);
            }
        } else {
            getAreaCodeFromLocation(context, listener);
        }
    }

    /**
     * 通过经纬度获取区号
     *
     * @param context
     * @param listener
     */
    private static void getAreaCodeFromLocation(final Context context, final OnGetCountryCodeListener listener) {
        // Second step. If the Address has a country code with a table entry, that pair is
        // reported. An empty or unknown code, or onFailed, falls through to the system-language
        // step. A saved preference still takes precedence.
        new AreaCodeLocationListener(context, new AreaCodeLocationListener.OnLocationListener() {
            @Override
            public void onSuccess(Address address) {
                String countryCode = address.getCountryCode();
                String areaCode = parseAreaCodeFromCountryCode(context, countryCode);
                if (!CommonUtil.isEmpty(getAreaCodeFromPreference()) && listener != null) {
                    listener.onSuccess(getAreaCodeFromPreference(), getCountryCodeFromPreference());
                } else if (!CommonUtil.isEmpty(countryCode) && !CommonUtil.isEmpty(areaCode)) {
                    if (listener != null) {
                        listener.onSuccess(areaCode, address.getCountryCode());
                    }
                } else {
                    getAreaCodeFromSystem(context, listener);
                }
            }

            @Override
            public void onFailed() {
                getAreaCodeFromSystem(context, listener);
            }
        });
    }

    /**
     * 使用系统默认语言获取区号
     *
     * @param context
     * @param listener
     */
    private static void getAreaCodeFromSystem(Context context, OnGetCountryCodeListener listener) {
        // Last step, with no further fallback. A non-null listener is always called here, even
        // when the system country has no table entry, in which case the area code passed on is
        // null.
        String countryCode = LanguageUtil.getSystemCountry();
        String areaCode = parseAreaCodeFromCountryCode(context, countryCode);
        if (!CommonUtil.isEmpty(getAreaCodeFromPreference())) {
            if (listener != null) {
                listener.onSuccess(getAreaCodeFromPreference(), getCountryCodeFromPreference());
            }
        } else if (listener != null) {
            listener.onSuccess(areaCode, countryCode);
        }
    }

    /**
     * 将国家编码转化未区号
     *
     * @param context
     * @param countryCode
     * @return
     */
    private static String parseAreaCodeFromCountryCode(Context context, String countryCode) {
        // Linear scan of CountryCodes, splitting each entry on commas. The first entry whose
        // trimmed second field equals the trimmed country code supplies its first field. For
        // example, an entry "123,XY" with code "XY" yields "123". A null code or no match yields
        // null.
        if (countryCode == null) {
            return null;
        }
        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < countryCodes.length; i++) {
            String[] country = countryCodes[i].split(",");
            if (country[1].trim().equals(countryCode.trim())) {
                return country[0];
            }
        }
        return null;
    }


    /**
     * Reads the user's saved choice from the "preference_setting" store. The value defaults to an
     * empty string when nothing was saved, which the callers' isEmpty checks treat as no choice.
     */
    private static String getAreaCodeFromPreference() {
        return SharedPreferenceManager.ReadStringPreferences("preference_setting", "choose_area_code", "");
    }

    private static String getCountryCodeFromPreference() {
        return SharedPreferenceManager.ReadStringPreferences("preference_setting", "choose_country_code", "");
    }

    /**
     * 解析区号号码
     *
     * @return 返回格式化后的手机号
     */
    public static String getFormatNumber(String phone) {
        // 去掉开头的 0
        while (!CommonUtil.isEmpty(phone) && phone.startsWith("0")) {
            phone = phone.substring(1);
        }
        // After every leading zero is stripped, prefixes of length four down to one are tried, and
        // the number is split after the longest one found in the table. For example, "0044123"
        // becomes "44123"; if "4412" and "441" are absent and "44" is present, the result is "+44
        // 123". With no match the digits are returned behind a bare "+".
        if (!CommonUtil.isEmpty(phone)) {
            for (int i = Math.min(phone.length(), 4); i > 0; i--) {
                if (isUsableAreaCode(phone.substring(0, i))) {
                    return "+" + phone.substring(0, i) + " " + phone.substring(i);
                }
            }
        }
        return "+" + phone;
    }

    /**
     * Reverses the character order only when the layout is right-to-left; otherwise the input is
     * returned unchanged.
     */
    @NotNull
    private static String revertString(String phone) {
        if (CommonUtil.isLayoutRTL()) {
            return new StringBuffer(phone).reverse().toString();
        }
        return phone;
    }

    /**
     * Empty list and resource
     */
    public static void clearResource() {
        // After this, getAreaCode notifies nobody until listeners register again.
        mOnGetCountryCodeListenerList.clear();
    }

    /**
     *  判断是否在数据表里的区号
     */
    public static boolean isUsableAreaCode(String areaCode) {
        // The trimmed input is compared with the untrimmed first field of each entry. The table is
        // read from resources on every call, so getFormatNumber may scan it up to four times per
        // number.
        if (CommonUtil.isEmpty(areaCode)) {
            return false;
        }
        String[] countryCodes = CommonApplication.getContext().getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < countryCodes.length; i++) {
            String[] countryCodeSplit = countryCodes[i].split(",");
            if (countryCodeSplit[0].equals(areaCode.trim())) {
                return true;
            }
        }
        return false;
    }
}
