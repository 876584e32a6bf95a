/*
 * Exposes device-risk checks from the native "trustdevice" library alongside Java-side device
 * facts used for fingerprinting. The static initializer records whether the library loaded, and
 * each native wrapper checks that flag and returns false or null instead of calling into an absent
 * library. Identifiers, screen size and the application context are cached in static fields once a
 * lookup succeeds. Security events go to the single SecurityEventHandler registered through
 * setSecurityEventCallback, and init should run first so native setup happens and the context is
 * captured.
 */
package com.dallevex.mobile.security.trustdevicesdk;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Enumeration;

public class TrustDeviceNative {
    /**
     * Codes returned by getNetworkType and turned back into labels by getNetworkTypeName; 0
     * doubles as the failure result.
     */
    private static final int NET_UNKNOWN = 0;
    private static final int NET_2G = 1;
    private static final int NET_3G = 2;
    private static final int NET_WIFI = 3;
    private static final int NET_4G = 4;

    private static final String TAG = "TrustDevice_Sdk";
    /**
     * Set once in the static initializer; every native wrapper reads it, so a failed load gives
     * default results instead of an UnsatisfiedLinkError on each call.
     */
    private static boolean sLoaded;

    static {
        try {
            System.loadLibrary("trustdevice");
            sLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, e.toString());
            sLoaded = false;
        }
    }

    private static native void initNative();

    public static String getVersionName() {
        return "0.1.6";
    }

    public static void setSmidAndSdid(String smid, String sdid) {
        if (sLoaded) {
            setSmidAndSdidNative(smid, sdid);
        }
    }

    private static native void setSmidAndSdidNative(String smid, String sdid);

    private static native boolean getRootStateNative();

    public static boolean getRootState() {
        if (sLoaded) {
            return getRootStateNative();
        }
        return false;
    }

    private static native boolean getSignStateNative();

    public static boolean getSignState() {
        if (sLoaded) {
            return getSignStateNative();
        }
        return false;
    }

    private static native byte[] verifyNative(byte[] challenge);

    public static byte[] verify(byte[] challenge) {
        if (sLoaded) {
            return verifyNative(challenge);
        }
        return null;
    }

    private static native byte[] verifyNative1(byte[] challenge);

    public static byte[] verify1(byte[] challenge) {
        if (sLoaded) {
            return verifyNative1(challenge);
        }
        return null;
    }

    /**
     * Filled lazily by getContext or by init; being public, other code may also set it.
     */
    public static Context mContext = null;

    /**
     * Finds the running Application through reflection on framework classes, trying
     * ActivityThread.currentApplication first and AppGlobals.getInitialApplication if that gives
     * null. The result is cached; on a reflection failure the stack trace is printed and null is
     * returned, and the next call tries again because the cache is still null.
     */
    public static Context getContext() {
        if (mContext == null) {
            mContext = null;
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentApplication = activityThread.getDeclaredMethod("currentApplication");
                mContext = (Context) currentApplication.invoke(null, (Object[]) null);
                if (mContext == null) {
                    Class<?> appGlobals = Class.forName("android.app.AppGlobals");
                    Method getInitialApplication = appGlobals.getDeclaredMethod("getInitialApplication");
                    mContext = (Context) getInitialApplication.invoke(null, (Object[]) null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mContext;
    }

    /**
     * Reports a VPN when an interface named tun0 or ppp0 is up and has at least one address;
     * interfaces that are down or have no address are skipped, and any exception yields false.
     */
    public static boolean isVpn() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null)
                return false;
            for (NetworkInterface intf : Collections.list(en)) {
                if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                    continue;
                }
                if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns lowercase hex. Going through
     * BigInteger drops leading zero digits, so the string can be shorter than 32 characters; an
     * unreadable path or any other exception yields an empty string.
     */
    public static String getFileMd5(String path) {
        try {
            File file = new File(path);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(path);
            for (; ; ) {
                int len = in.read(buffer);
                if (len == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            in.close();
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return bigInt.toString(16);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins the lines of /proc/version with no separator; if reading fails, the stack trace is
     * printed and whatever was read so far, possibly an empty string, is returned.
     */
    public static String getKernelVersion() {
        InputStream pp = null;
        String content = "";
        try {
            pp = new FileInputStream("/proc/version");
            BufferedReader bb = new BufferedReader(new InputStreamReader(pp), 8 * 1024);
            String result = "";
            while ((result = bb.readLine()) != null) {
                content += result;
            }
            bb.close();
            pp.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Caches for the getters below; a value is reused only once non-null, so a failed lookup is
     * retried on the next call.
     */
    public static String imei = null;
    public static String imsi = null;
    public static String androidId = null;
    private static String screenResolution = null;
    private static SecurityEventHandler handler = null;

    /**
     * A missing TelephonyManager or any exception, such as a SecurityException without phone-state
     * permission, returns null and leaves the cache empty.
     */
    public static String getIMEI(Context context) {
        try {
            if (imei != null) {
                return imei;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null)
                return null;
            imei = telephonyManager.getDeviceId();
            return imei;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Unlike getIMEI there is no null check on TelephonyManager; the resulting exception is
     * swallowed and the still-null cache is returned.
     */
    public static String getImsi(Context context) {
        try {
            if (imsi != null)
                return imsi;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }

    public static String getAndroidId(Context context) {
        try {
            if (androidId != null)
                return androidId;
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }


    public static String getOS() {
        // No space is inserted, so release "10" gives "Android10".
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getSjp(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getSjm(Context context) {
        return Build.MODEL;
    }


    /**
     * Caches "width.height" from the default display, so 1080 by 1920 gives "1080.1920"; a missing
     * WindowManager caches an empty string, while an exception leaves the cache null so the next
     * call tries again.
     */
    public static String getScreenResolution(Context context) {
        try {
            if (screenResolution != null) {
                return screenResolution;
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                screenResolution = "";
                return screenResolution;
            }
            Point size = new Point();
            Display display = wm.getDefaultDisplay();
            size.x = display.getWidth();
            size.y = display.getHeight();
            screenResolution = size.x + "." + size.y;


        } catch (Exception e) {
        }
        return screenResolution;
    }

    /**
     * Wi-Fi maps to NET_WIFI and mobile is split by subtype; no active network, another transport,
     * or a failure reaching ConnectivityManager gives 0.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo networkInfo = null;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            return 0;
        }
        if (networkInfo == null)
            return 0;
        final int netType = networkInfo.getType();
        int netSubtype = networkInfo.getSubtype();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            // The 3G list is tested first, so a subtype in it never reaches the range check;
            // subtypes from EVDO_B through 15 count as 4G, and every other mobile subtype falls to
            // 2G.
            if (netSubtype == TelephonyManager.NETWORK_TYPE_UMTS
                    || netSubtype == 8 /* TelephonyManager. NETWORK_TYPE_HSDPA*/
                    || netSubtype == TelephonyManager.NETWORK_TYPE_HSPA || netSubtype == TelephonyManager.NETWORK_TYPE_HSUPA
                    || netSubtype == TelephonyManager.NETWORK_TYPE_EVDO_0 || netSubtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || netSubtype == TelephonyManager.NETWORK_TYPE_1xRTT)
                return NET_3G;
            else if (netSubtype >= TelephonyManager.NETWORK_TYPE_EVDO_B && netSubtype <= 15)
                return NET_4G;
            else
                return NET_2G;
        }
        return 0;
    }

    /**
     * Both 0 and any unexpected code read "UNKNOWN".
     */
    public static String getNetworkTypeName(Context context) {
        String networkName = "UNKNOWN";
        switch (getNetworkType(context)) {
            case NET_2G: {
                networkName = "2G";
                break;
            }
            case NET_3G: {
                networkName = "3G";
                break;
            }
            case NET_4G: {
                networkName = "4G";
                break;
            }
            case NET_WIFI: {
                networkName = "WIFI";
                break;
            }
            case NET_UNKNOWN:
            default: {
                networkName = "UNKNOWN";
                break;
            }
        }

        return networkName;
    }

    /**
     * Does nothing without the native library; otherwise native setup runs before the context is
     * captured.
     */
    public static void init() {
        if (sLoaded) {
            initNative();
            mContext = getContext();
        }
    }

    /**
     * These callbacks forward to the registered handler; with none registered they do nothing, and
     * getUid and injectionWarning return 0 and false.
     */
    public static void onInitFinish() {
        if (handler != null) {
            handler.onInitFinish();
        }
    }

    public static void onWarrning() {
        if (handler != null) {
            handler.onWarning();
        }
    }

    public static long getUid() {
        if (handler != null) {
            return handler.getUid();
        }
        return 0;
    }

    public static boolean injectionWarning() {
        if (handler != null) {
            return handler.injectionWarning();
        }
        return false;
    }

    /**
     * Replaces any earlier handler; passing null turns forwarding off.
     */
    public static void setSecurityEventCallback(SecurityEventHandler handle) {
        handler = handle;
    }

}
