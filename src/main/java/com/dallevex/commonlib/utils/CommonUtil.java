/*
 * Static Android helpers for string escaping, time formatting, device and screen queries, files,
 * JSON checks and right-to-left layout. Most methods take their Context from
 * CommonApplication.getContext() rather than from a parameter, so that application must be set up
 * before they are called. Some state is shared across calls: getBaseBrand_Ver caches the baseband
 * value in mGetBaseBand and sVersion, and clearTextLineCache keeps its reflected field in
 * TEXT_LINE_CACHED. The first-start methods share one DomiCacheManager key, so save, read and
 * clear act as a single flag. The layout helpers all branch on isAboveAndroid_JELLY_BEAN and
 * isLayoutRTL, which reads getLocale.
 */
package com.dallevex.commonlib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.text.TextUtilsCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.manager.file.DomiCacheManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.utils.base64.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class CommonUtil {
	
	/************************* utf-8<-->unicode       *********************/
	/**
	 * unicode 解码
	 */
	public static String decodeUnicodeStr(String theString) {
		char aChar;
		int len = theString.length();
		StringBuilder outBuffer = new StringBuilder(len);
		for (int x = 0; x < len;) {
			aChar = theString.charAt(x++);
			// The escape is taken only when the four digits at x+1..x+4 fit inside the string, so
			// a truncated escape at the end is copied literally.
			if (aChar == '\\' && x + 4 < len && theString.charAt(x) == 'u') {
				int value = 0;
				for (int i = 0; i < 4; i++) {
					aChar = Character.toLowerCase(theString.charAt(x + 1 + i));
					if ('0' <= aChar && aChar <= '9'
							|| 'a' <= aChar && aChar <= 'f') {
						// Digit i fills bits (3-i)*4, so digits 4, e, 2, d give 0x4000 | 0xE00 |
						// 0x20 | 0xD = 0x4E2D.
						value |= Character.digit(aChar, 16) << (3 - i) * 4;
					} else {
						value = 0;
						break;
					}
				}
				// A bad digit, and also an escape of value zero, both leave value at 0, so only
				// the backslash is written and the 'u' and digits are copied on the following
				// passes.
				if (value > 0) {
					// Skips the 'u' and the four digits, since x already points past the
					// backslash.
					x += 5;
					outBuffer.append((char) value);
				} else {
					outBuffer.append('\\');
				}

			} else {
				outBuffer.append(aChar);
			}
		}
		return outBuffer.toString();
	}

	/**
	 * unicode 编码
	 */
	public static String encodeUnicodeStr(String theString) {
		// Produces the inverse of decodeUnicodeStr: chars below 256 are kept and every other char
		// becomes a backslash-u escape with four lowercase hex digits, which decodeUnicodeStr
		// accepts.
		StringBuilder buffer = new StringBuilder(theString.length() * 3);

		for (char cc : theString.toCharArray()) {
			if (cc < 256) {
				buffer.append(cc);
			} else {
				buffer.append("\\u");
				buffer.append(Character.forDigit((cc >>> 12) & 0xf, 16));
				buffer.append(Character.forDigit((cc >>> 8) & 0xf, 16));
				buffer.append(Character.forDigit((cc >>> 4) & 0xf, 16));
				buffer.append(Character.forDigit(cc & 0xf, 16));
			}
		}
		return buffer.toString();
	}

	/**
	 * 00:10(秒)--->分秒
	 */
	public static String convertTime(int time) {
		// The input is in milliseconds and the output is "mm:ss"; 75000 gives second=75, minute=1,
		// hence "01:15".
		int second = time / 1000;
		int minute = second / 60;
		// Minutes are taken modulo 60 and hours are never shown, so 3725000 ms (62 min 5 s) prints
		// "02:05".
		int result = minute % 60;
		int seconds = second % 60;
		return String.format("%02d:%02d", result, seconds);
	}

	public static boolean isEmpty(String info) {
		// Besides null and "", the literal text "null" in any case also counts as empty; many
		// methods below rely on this to reject such values.
		return info == null || info.length() == 0
				|| info.equalsIgnoreCase("null") || info.isEmpty()
				|| info.equals("");
	}
	
	
	/**
	 * Holds the reflected static cache field of android.text.TextLine; clearTextLineCache sets it
	 * on each call and reads through it.
	 */
	private static Field TEXT_LINE_CACHED;
	
    /**
     * tag for log.
     */
    private static final String TAG = "CommonUtil";

    /**
     * operation constant for performing post notification.
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * method name for checking the notification op.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * check whether app has enabled the notification.
     * 
     * @param mContext
     *            application's environment
     * @return true:enabled false not-enabled
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context mContext) {
        // Calls the AppOpsManager method checkOpNoThrow(op, uid, package) by reflection, with the
        // op number read from the OP_POST_NOTIFICATION field. The result is true only when the
        // mode equals MODE_ALLOWED.
        AppOpsManager mAppOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo mAppInfo = mContext.getApplicationInfo();
        String packageName = mContext.getApplicationContext().getPackageName();
        int uid = mAppInfo.uid;
        Class<?> mAppOpsManagerClass;
        try {
            mAppOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            java.lang.reflect.Method checkOpNoThrowMethod = mAppOpsManagerClass.getMethod(CHECK_OP_NO_THROW,
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = mAppOpsManagerClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the argument to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Each of the caught reflection failures falls through to here and reports notifications
        // as disabled.
        return false;

    }
	
    public static void saveFirstStartTime() {
        try {
            // Writes the flag value "1" under "first_start_time", passing the seconds from now
            // until midnight five days after today's start as the third argument.
            DomiCacheManager cacheManager = DomiCacheManager.get(CommonApplication.getContext());
            // Writes only while no positive value is stored, so repeated calls do not push the
            // window further out.
            if (getFirstStartTime() == 0) {
                String date = String.valueOf(1);
                cacheManager.put("first_start_time", date, getRemainTimeToDay(5));// 可以用出来5天
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearFirstStartTime() {
        try {
            DomiCacheManager cacheManager = DomiCacheManager.get(CommonApplication.getContext());
            if (getFirstStartTime() > 0) {
                String date = String.valueOf(1);
                // Rewrites the same value with 0 as the third argument; whether the entry is then
                // gone depends on DomiCacheManager.
                cacheManager.put("first_start_time", date, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getFirstStartTime() {
        String result = "";
        try {
            // Because saveFirstStartTime stores only "1", this returns 1 while the entry is
            // readable and 0 otherwise.
            DomiCacheManager cacheManager = DomiCacheManager.get(CommonApplication.getContext());
            result = cacheManager.getAsString("first_start_time");
            if (isEmpty(result)) {
                return 0;
            }
            // Non-numeric text throws NumberFormatException, which is caught below and yields 0.
            return Integer.parseInt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getPushPermissionStartTime() {
        String result = "";
        try {
            // Reads "push_permission_first" the same way, with 0 for missing, "null" or
            // non-numeric values; no method in this class writes that key.
            DomiCacheManager cacheManager = DomiCacheManager.get(CommonApplication.getContext());
            result = cacheManager.getAsString("push_permission_first");
            if (isEmpty(result)) {
                return 0;
            }
            return Integer.parseInt(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 从今天零点起 day 天减去今天已过去的秒数
     */
    public static int getRemainTimeToDay(int day) {
        // Returns day whole days in seconds minus the seconds already elapsed today. Milliseconds
        // are not cleared, so todayStart keeps the current millisecond and pastTime is a whole
        // number of seconds.
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        Date todayStartDate = todayStart.getTime();
        long todayStartL = todayStartDate.getTime();
        long pastTime = System.currentTimeMillis() - todayStartL;
        int pastSeconds = (int) (pastTime / 1000);
        // At 10:00:00 with day=5: 5*86400 - 36000 = 396000. The int product overflows once day
        // exceeds 24855.
        return day * 24 * 60 * 60 - pastSeconds;
    }

    public static boolean isUrlUsable(String url) {
        if (isEmpty(url)) {
            return false;
        }
        HttpURLConnection con = null;
        try {
        	// Sends a HEAD request and reports true only for status 200, so redirects and other
        	// codes give false. The call blocks on network I/O.
        	con = (HttpURLConnection)new URL(url).openConnection();
            con.setRequestMethod("HEAD");
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return true;
            }
        } catch (RuntimeException e) {
        	// Runtime exceptions are rethrown, while checked exceptions such as IOException are
        	// swallowed and end in false.
        	throw e;
        } catch (Exception e) {
        	
        } finally {
        	if (con != null) {
        		con.disconnect();
        	}
        }

        return false;
    }

    public static boolean isUrl(String text) {
        // The pattern is compiled on each call; the scheme must be http or https in any case. A
        // null text throws from matcher.
        Pattern pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(?:[A-Za-z0-9-~]+(?=.)[^A-Za-z0-9-~])*[A-Za-z0-9-~]+.([A-Za-z0-9-~\\/])+$");

        return pattern.matcher(text).matches();
    }

    /**
     * 判断当前设备是否是模拟器
     *
     * @return true:模拟器 false:非模拟器
     */
    public static boolean isEmulator() {
        // The checks short-circuit, so the telephony lookup and the getBaseBrand_Ver call run only
        // when every build-property check before them fails. Build.SERIAL "unknown" is tested only
        // below Android O.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.SERIAL.equalsIgnoreCase("unknown"))
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager)
                CommonApplication.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getNetworkOperatorName()
                        .toLowerCase()
                        .equals("android")
                || isEmpty(getBaseBrand_Ver());
    }

    /**
     * Set once the baseband property has been read successfully, so later calls return sVersion
     * without reflection.
     */
    public static volatile boolean mGetBaseBand;
    /**
     * Cached result of getBaseBrand_Ver; it stays "" if the reflective read fails, which makes
     * isEmulator return true.
     */
    public static String sVersion = "";

    public static String getBaseBrand_Ver() {
        try {
            // On P and newer the flag is never set, but the fixed text assigned there is returned
            // every time, so the emptiness check in isEmulator does not fire.
            if (!mGetBaseBand) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    Class clz = Class.forName("android.os.SystemProperties");
                    // Calls SystemProperties.get(key, default) with "" as the default; any failure
                    // is swallowed and sVersion keeps its previous value.
                    Object sysProObj = clz.newInstance();
                    Method method = clz.getMethod("get", new Class[]{String.class, String.class});
                    sVersion = (String) method.invoke(sysProObj, new Object[]{"gsm.version.baseband", ""});
                    mGetBaseBand = true;
                } else {
                    sVersion = "android sdk over 27";
                }
            }
        } catch (Exception e) {
        }
        return sVersion;
    }


    public static boolean isGoodJson(String json) {
        if (isEmpty(json)) return false;

        try {
            // True only if Gson parses the text and the root is an object; a valid array or
            // primitive gives false.
            return new JsonParser().parse(json).isJsonObject();
        } catch (JsonParseException e) {
            return false;
        }
    }

    public static boolean isGoodJsonArray(String json) {
        if (isEmpty(json)) return false;

        try {
            // Same as isGoodJson, but accepts only an array root.
            return new JsonParser().parse(json).isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }

    public static int getToolbarHeight(Context context) {
        // Resolves the actionBarSize theme attribute in pixels; 0 if the theme does not define it.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray must be recycled once it has been read.
        styledAttributes.recycle();

        return toolbarHeight;
    }

    /**
     * 获取WIFI下的本机IP地址
     *
     */
    public static String getWIFILocalIpAdress() {
        WifiManager wifiManager = (WifiManager) CommonApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "0.0.0.0";
        }

        return formatIpAddress(wifiInfo.getIpAddress());
    }

    private static String formatIpAddress(int ipAdress) {

        return (ipAdress & 0xFF) + "." + ((ipAdress >> 8) & 0xFF) + "." + ((ipAdress >> 16) & 0xFF) + "."
                + (ipAdress >> 24 & 0xFF);
    }

    public static String getMacFromWifi() {
        String mac = "";

        // Returns "" when wifi is not connected or the manager or connection info is missing;
        // otherwise returns whatever getMacAddress reports.
        if (NetworkManager.isWifiConnected(CommonApplication.getContext())) {
            WifiManager wifiManager = (WifiManager) CommonApplication.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }

            WifiInfo wifi = wifiManager.getConnectionInfo();  if (wifi == null) {
                return "";
            }
            mac = wifi.getMacAddress();
        }

        return mac;
    }

    public static String getKey(int type) {
        // Types 1 and 2 return fixed literals, -1 derives a key from BASE64_KEY, and any other
        // type gives null.
        String key = null;
        if (type == 1) {
            key = "c2NyZWVuIG1hcIPC";
        } else if (type == 2) {
            key = "cuFxxDSU9MCv8qdH";
        } else if (type == -1) {
            try {
                // Base64-decodes BASE64_KEY and passes the bytes to KeyUtil.encode; a failure is
                // printed and the result stays null.
                key = KeyUtil.encode(Base64.decode(BASE64_KEY));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * Input to getKey(-1) only.
     */
    public static final String BASE64_KEY = "wovCisOZwrTDlsKuwofCrMKZwqfCmsOQwoXCiMKTw5Y=";

    public static String longToGMT(long timestamp) {
        Date date = new Date(timestamp);
        // A new formatter is created on each call, since SimpleDateFormat holds mutable state; the
        // time is shown in GMT with the year, month and day marked by Chinese characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }

    public static long GMTToLong(String time) throws ParseException {
        // A null or empty input returns the current time instead of throwing.
        if (time == null || "".equals(time)) {
            return new Date().getTime();
        }
        // Expects the HTTP date layout with English day and month names; other text throws
        // ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = sdf.parse(time);
        return date.getTime();
    }

    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            // A null argument is ignored; an IOException from close propagates.
            closeable.close();
        }
    }

    public static Bitmap scaleByResolution(Bitmap srcBm) {
        // Scales the bitmap relative to a 720 px design width: on a 1080 px wide screen, 360x200
        // becomes 540x300. Multiplying before dividing keeps integer precision.
        final int targetWidth = 720;
        int screenWidth = DensityUtil.getDisplayWidth(CommonApplication.getContext());
        if (screenWidth != targetWidth) {
            int newW = screenWidth * srcBm.getWidth() / targetWidth;
            int newH = screenWidth * srcBm.getHeight() / targetWidth;

            Bitmap dstbmp = Bitmap.createScaledBitmap(srcBm, newW, newH, false);
            // The source is recycled whenever a new bitmap was created, so callers must use only
            // the returned bitmap afterwards.
            if (srcBm != dstbmp) {
                srcBm.recycle();
            }
            return dstbmp;
        } else {
            return srcBm;
        }
    }

    public static int scaleWidthByScreen(int width) {
        int targetWidth = 720;
        // Uses the shorter screen side so the result does not change with rotation: on 1080x1920,
        // 100 becomes 1080*100/720 = 150.
        int screenWidth = Math.min(DensityUtil.getDisplayWidth(CommonApplication.getContext()),
                DensityUtil.getDisplayHeight(CommonApplication.getContext()));
        if (screenWidth == targetWidth) {
            return width;
        } else {
            return screenWidth * width / targetWidth;
        }
    }

    public static int scaleHeightByScreen(int height) {
        int targetWidth = 720;
        // Scales by the same shorter-side ratio as widths, so proportions are kept.
        int screenWidth = Math.min(DensityUtil.getDisplayWidth(CommonApplication.getContext()),
                DensityUtil.getDisplayHeight(CommonApplication.getContext()));
        if (screenWidth == targetWidth) {
            return height;
        } else {
            return screenWidth * height / targetWidth;
        }
    }

    public static String getCountry() {
        Resources resources = CommonApplication.getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // From Android N the first locale of the configuration list is used; before that, the
        // single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale.getCountry();
    }

    /***
     * 邮箱校验工具方法
     *
     * @param email 邮箱名称
     * @return 校验通过返回true，否则返回false
     */
    public static boolean isValidityEmail(String email) {
        // Compiled on each call; a null email throws from matcher.
        String regex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMetaValue(String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        if (metaKey == null) {
            return null;
        }
        try {
            PackageManager pm = CommonApplication.getContext().getPackageManager();
            // Reads a string from the application's manifest meta-data; null is returned for a
            // null key, a missing key or a lookup failure, which is swallowed.
            ApplicationInfo ai = pm.getApplicationInfo(CommonApplication.getContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }

            if (null != metaData) {
                // Bundle.getString returns null when the stored value is not a String.
                apiKey = metaData.getString(metaKey);
            }
        } catch (Exception e) {
        }
        return apiKey;
    }

    /**
     * 获取系统语言
     *
     */
    public static String getSystemLanguage() {
        Resources resources = CommonApplication.getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        String systemLanguage = configuration.locale.getLanguage();
        // Chinese is split by country: CN or SG gives "zh_CN", any other country "zh_TW". Other
        // languages return their bare code, such as "en".
        if ("zh".equalsIgnoreCase(systemLanguage)) {
            if ("CN".equalsIgnoreCase(configuration.locale.getCountry()) || "SG".equalsIgnoreCase(configuration.locale.getCountry())) {
                systemLanguage = systemLanguage + "_CN";
            } else {
                systemLanguage = systemLanguage + "_TW";
            }
        }
        return systemLanguage;
    }

    /**
     * 通过反射调用 Display.getRealMetrics 获取屏幕真实高度，失败时返回 0
     *
     * @param context A valid context
     * @return The real screen height
     */
    public static int getOriginScreenHeight(Context context) {
        Display defaultDisplay;
        defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        try {
            // getRealMetrics is called by reflection and fills the full display size including
            // system bars; a failure returns 0.
            Class.forName("android.view.Display")
                    .getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(defaultDisplay, realMetrics);
            return realMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 底部黑条高度
     */
    public static int getBottomStatusHeight(Context context) {
        // Real height minus usable height: 2340 - 2210 gives a 130 px bar. If the reflective call
        // fails the result is negative.
        return getOriginScreenHeight(context) - getScreenHeight(context);
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the usable area, which leaves out system decorations.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 判断app是否安装
     *
     */
    public static boolean isAppInstalled(String uri) {
        PackageManager pm = CommonApplication.getContext().getPackageManager();
        boolean installed = false;
        try {
            // The argument is a package name. GET_UNINSTALLED_PACKAGES also matches packages
            // uninstalled with their data kept; NameNotFoundException gives false.
            ApplicationInfo pi = pm.getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (pi != null) {
                installed = true;
            }
        } catch (Exception e) {
            installed = false;
        }
        return installed;

    }

    public static Point getRealScreenSize(){
        Point point = null;

        try{
            point = new Point();
            Display display = ((WindowManager)CommonApplication.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // From API 17 getRealSize includes the navigation bar. Older releases use the hidden
            // raw width and height getters by reflection, falling back to the plain display size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // include navigation bar
                display.getRealSize(point);
            }else{
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    point.set((Integer) mGetRawW.invoke(display), (Integer) mGetRawH.invoke(display));
                } catch (Exception e) {
                    point.set(display.getWidth(), display.getHeight());
                    e.printStackTrace();
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        // The Point is returned even when the lookup failed, and then keeps whatever was set,
        // possibly 0,0.
        return point;
    }

    public static String readStringFromFile(String filename) {
        String result = "";
        File f = new File(filename);
        StringBuffer buffer = new StringBuffer();
        String str = "";

        if (f.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(f));
                // readLine strips line terminators, so the lines are joined with no separator; a
                // missing file gives "" and a read error returns what was read so far.
                while ((str = bufferedReader.readLine()) != null) {
                    buffer.append(str);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
            	if (bufferedReader != null) {
            		try {
            			bufferedReader.close();
            		} catch (IOException e) {
    					e.printStackTrace();
    				}
            	}
            }
            result = buffer.toString();
        }

        return result;
    }

    public static void writeStringToFile(String str, String filename) {
        File file = new File(filename);
        // Empty text, including the literal "null", leaves any existing file untouched.
        if (isEmpty(str))
            return;
        BufferedWriter bre = null;
        try {
            // FileWriter without an append flag replaces the file's contents.
            bre = new BufferedWriter(new FileWriter(file));
            bre.write(str);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	if (bre != null) {
        		try {
        			// The nested try makes close run even if flush throws.
        			try {
        				bre.flush();
        			} finally {
        				bre.close();
        			}
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
    }

    public static boolean hasScreenLockPwd(){
        KeyguardManager km = (KeyguardManager)CommonApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);

        // Before Jelly Bean the keyguard query is not made and false is returned; hasScreenLocked
        // below works the same way.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? km.isKeyguardSecure() : false;
    }

    public static boolean hasScreenLocked(){
        KeyguardManager km = (KeyguardManager)CommonApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? km.isKeyguardLocked() : false;
    }

    /**
     * go to systemset
     */
    public static void goToSet(){
        Intent intent;
        // Every release is at least BASE, so this branch is taken on each device; NEW_TASK is
        // required because an application context, not an activity, starts the settings screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE){
            intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CommonApplication.getContext().startActivity(intent);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            intent = new Intent(Settings.ACTION_SETTINGS);
            CommonApplication.getContext().startActivity(intent);
        }
    }

    public static StateListDrawable getStateStateDrawable(int normal, int pressed) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normalDrawable = normal == -1 ? null : CommonApplication.getContext().getResources().getDrawable(normal);
        Drawable pressedDrawable = pressed == -1 ? null : CommonApplication.getContext().getResources().getDrawable(pressed);
        // StateListDrawable uses the first state set that matches, so pressed must come before
        // enabled, and the empty set last as the fallback. An id of -1 adds a null drawable for
        // that state.
        bg.addState(new int[] {
                android.R.attr.state_pressed
        }, pressedDrawable);
        bg.addState(new int[] {
                android.R.attr.state_enabled
        }, normalDrawable);
        bg.addState(new int[] {}, normalDrawable);
        return bg;
    }

    public static String getAppLogPath(String filename) {
        // The name is appended directly to the storage root path, so it must begin with a path
        // separator.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + filename;
    }

    public static String getAndroidId(Context context){
        String androidId = "unKnow";
        try {
            // "unKnow" is kept only when the lookup throws; a null from getString is returned as
            // is.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static int calculateStringLength(String input) {
        int length = 0;
        char[] charArray = input.toCharArray();
        for (char c : charArray) {
            // Chars from 0x391 to 0xFFE5 count 2 and chars up to 0xFF count 1, so "a中" gives 3.
            // Chars from 0x100 to 0x390 add nothing, and a null input throws.
            if (c >= 0x391 && c <= 0xffe5)
                length += 2;
            else if (c <= 0xff)
                length += 1;
        }
        return length;
    }

    public static int getScreenOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int screenOrientation;
        // Rotation alone is ambiguous, so the usable size shows the natural orientation: a
        // portrait-natural phone at ROTATION_90 with width > height maps to LANDSCAPE. A square
        // display falls into the else branch.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) ||
                ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            // Covers landscape-natural devices, whose ROTATION_0 is landscape and ROTATION_90
            // portrait.
            switch (rotation) {
                case Surface.ROTATION_0:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return screenOrientation;
    }

    public static long getUnsignedInt(int x) {
        // Widens with the sign bits masked off, so -1 becomes 4294967295.
        return x & 0x00000000ffffffffL;
    }
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     */
    public static double div(double v1, double v2, int scale) {
        // A negative scale is replaced by 1. A zero divisor makes divide throw
        // ArithmeticException.
        if (scale < 0) {
            scale = 1;
        }
        // Going through Double.toString keeps the short decimal form, so div(2, 3, 2) rounds half
        // up to 0.67 and div(10, 3, 2) gives 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 清空 android.text.TextLine 的静态缓存
     */
    public static void clearTextLineCache() {
        try {
            Class<?> aClass = Class.forName("android.text.TextLine");
            // The field is looked up again on each call; if that fails but an earlier call
            // succeeded, the earlier field is still used.
            TEXT_LINE_CACHED = aClass.getDeclaredField("sCached");
            TEXT_LINE_CACHED.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TEXT_LINE_CACHED == null) {
            return;
        }

        Object textLines = null;
        try {
            textLines = TEXT_LINE_CACHED.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (textLines == null) {
            return;
        }
        // Each slot of the cached array is set to null; the array itself stays in place.
        int length = Array.getLength(textLines);
        for (int i = 0; i < length; i++) {
            Array.set(textLines, i, null);
        }
    }

    /**
     *fixSumSungLeak:三星ROM存在的一个bug
     */
    public static void fixSumSungLeak() {
        try {
            // Runs only on API 19 through 24 and when RomUtil.checkIsSamsumRom() is true. It sets
            // the vendor emergency-manager singleton's mContext to the application context, so
            // that object does not keep whatever context it held before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                if (RomUtil.checkIsSamsumRom()) {
                    Class<?> aClass = Class
                            .forName("com.samsung.android.emergencymode.SemEmergencyManager");
                    Field instanceField = aClass.getDeclaredField("sInstance");
                    instanceField.setAccessible(true);
                    Object instance = instanceField.get(null);
                    Field contextField = aClass.getDeclaredField("mContext");
                    contextField.setAccessible(true);
                    // If sInstance is still null, set throws; the exception is caught below and
                    // nothing changes.
                    contextField.set(instance, CommonApplication.getContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @Title: getTotalMemorySize
     * @Description: 获取总内存大小，以字节为单位
     * @return long
     */
    public static long getTotalMemorySize(Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // totalMem is the total memory in bytes reported by the system.
        actManager.getMemoryInfo(memInfo);
        return memInfo.totalMem;
    }

    public static String getNimoPackageName(){
        // The package name is assembled from pieces at runtime; getNimoTestPackageName appends a
        // further segment to the same base.
        return "c" + "o" + "m" + "." + "h" + "uya" + "." + "ni" + "mo";
    }

    public static String getNimoTestPackageName(){
        return "c" + "o" + "m" + "." + "h" + "uya" + "." + "ni" + "mo"
        		+ "." + "te" + "st";
    }

    public static boolean isValidPackage(){
        try {
            final String realPackageName = CommonApplication.getContext().getPackageName();
            // True only when the running package matches one of the two assembled names; any
            // Throwable gives false.
            return getNimoPackageName().equals(realPackageName) ||
            		getNimoTestPackageName().equals(realPackageName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isLayoutRTL() {
        Locale locale = getLocale();
        // Below API 17 this is always false, whatever the locale.
        return isAboveAndroid_JELLY_BEAN() &&
                TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static Locale getLocale() {
        Resources resources = CommonApplication.getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Same locale choice as getCountry, returning the Locale instead of its country.
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale;
    }

    public static boolean isAboveAndroid_JELLY_BEAN() {
        // The check is for API 17 (JELLY_BEAN_MR1) or newer, the level where the relative
        // layout-direction APIs used below exist.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static <T extends TextView> void setTextViewRTL(T v) {
        if (null == v) {
            return;
        }
        if (isAboveAndroid_JELLY_BEAN()) {
            // RTL locales get RTL text and layout with start alignment; other locales get LTR with
            // inherited alignment. Below API 17 nothing changes.
            if (CommonUtil.isLayoutRTL()) {
                v.setTextDirection(View.TEXT_DIRECTION_RTL);
                v.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                v.setTextDirection(View.TEXT_DIRECTION_LTR);
                v.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
                v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
    }

    public static <T extends TextView> void setTextViewLTR(T v) {
        if (null == v) {
            return;
        }
        if (isAboveAndroid_JELLY_BEAN()) {
            // Forces LTR no matter what the locale is.
            v.setTextDirection(View.TEXT_DIRECTION_LTR);
            v.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
            v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * 在RTL模式（使用阿拉伯语言）时，数字后加.会有文本错乱。此时加入LTR文本修复。
     */
    public static String mixLTRDigitAndText(String text) {
        if (isLayoutRTL()) {
            // Prefixes U+200E, the left-to-right mark, so a leading number keeps its place before
            // following punctuation in RTL text.
            return "\u200e" + text;
        }
        return text;
    }

    /**
     * 设置 padding，JELLY_BEAN_MR1 及以上使用 start/end
     */
    public static <T extends View> void setPadding(T v, int left, int top, int right, int bottom) {
        if (null == v) {
            return;
        }
        if (isAboveAndroid_JELLY_BEAN()) {
            // Relative padding maps left to start and right to end, so under an RTL layout the
            // left argument ends up on the right edge.
            v.setPaddingRelative(left, top, right, bottom);
        } else {
            v.setPadding(left, top, right, bottom);
        }
    }

    public static <T extends View> void setMargin(T v, int left, int top, int right, int bottom) {
        if (null == v) {
            return;
        }
        if (isAboveAndroid_JELLY_BEAN()) {
            // Margins are applied only when the view's layout params support them; otherwise the
            // call does nothing. Left and right map to start and end here, as in setPadding.
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
                margin.setMarginStart(left);
                margin.bottomMargin = bottom;
                margin.setMarginEnd(right);
                margin.topMargin = top;
                // Setting the params again requests a new layout so the changed margins take
                // effect.
                v.setLayoutParams(margin);
            }
        } else {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
                margin.leftMargin = left;
                margin.bottomMargin = bottom;
                margin.rightMargin = right;
                margin.topMargin = top;
                v.setLayoutParams(margin);
            }
        }
    }

    /**
     * 设置四周图标，JELLY_BEAN_MR1 及以上使用 start/end
     */
    public static <T extends TextView> void setCompoundDrawable(T v,
                                                                @DrawableRes int left, @DrawableRes int top,
                                                                @DrawableRes int right, @DrawableRes int bottom) {
        if (null == v) {
            return;
        }
        if (isAboveAndroid_JELLY_BEAN()) {
            // Arguments are drawable resource ids with 0 for none; the relative form places left
            // at start and right at end.
            v.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * followLocale 为 true 时跟随当前语言的布局方向，否则固定为 LTR
     */
    public static <T extends View> void setLayoutDirection(T v, boolean followLocale) {
        if (null == v) {
            return;
        }
        if (isAboveAndroid_JELLY_BEAN()) {
            // With followLocale true the direction follows isLayoutRTL; otherwise it is fixed to
            // LTR. Below API 17 the view is left as is.
            if (followLocale) {
                if (CommonUtil.isLayoutRTL()) {
                    v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else {
                    v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
            } else {
                v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
    }

    /**
     * 设置圆角矩形纯色背景
     */
    public static <T extends View> void setRoundRectDrawable(T v, float[] radius, @ColorInt int color) {
        if (null == v) {
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable reads eight radius values, an x and a y for each corner starting
        // top-left and going clockwise.
        bg.setCornerRadii(radius);
        bg.setColor(color);
        v.setBackground(bg);
    }

    /**
     * 获取字体高度
     */
    public static int getFontHeight(TextView v){
        Paint paint = new Paint();
        paint.setTextSize(v.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Measures from top to bottom, the full font extent, and rounds up: top -30.2 and bottom
        // 7.9 give 38.1, hence 39.
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
