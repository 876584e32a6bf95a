/*
 * Identifies the device's vendor system build, either from Build.MANUFACTURER, Build.MODEL and
 * Build.DISPLAY or by running getprop through getSystemProperty and testing the returned property
 * text. Only checkIsMiUiRom caches its answer, in two static flags; every other check queries
 * again on each call.
 */
package com.dallevex.commonlib.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {
    private static final String MiUiPropertyKey = "ro.miui.ui.version.name";
    private static final String TAG = "RomUtil";
    /**
     * Holds the cached answer, and means something only once mHasCheckIsMiUiRom is true.
     */
    private static boolean mIsMiUiRom = false;
    private static boolean mHasCheckIsMiUiRom = false;
    private static final int READ_BIT_1024 = 1024;

    private RomUtil() {
    }

    /**
     * Runs "getprop <name>" as a child process and returns the first line of its output, or null
     * when starting or reading fails; the finally block closes the reader and destroys the process
     * on every path.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), READ_BIT_1024);
            // Only the first output line is kept, and readLine gives null if the process wrote
            // nothing.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    public static boolean checkIsHuaweiRom() {
        return   Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    public static boolean checkIsSamsumRom() {
        return   Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }


    public static boolean checkIsMiUiRom() {
        // The property is read once per process, so a failed or empty first read stays cached as
        // false.
        if (mHasCheckIsMiUiRom) return mIsMiUiRom;
        String miuiVersion = getSystemProperty(MiUiPropertyKey);
        mIsMiUiRom = !TextUtils.isEmpty(miuiVersion);
        mHasCheckIsMiUiRom = true;
        return mIsMiUiRom;
    }

    public static boolean checkIsMeizuRom(){
        String flymeInfo = getFlymeInfo();
        if(TextUtils.isEmpty(flymeInfo)){
            return false;
        }
        if(flymeInfo.contains("flyme") || flymeInfo.toLowerCase().contains("flyme")){
            return true;
        }
        return false;
    }

    public static String getFlymeInfo(){
        return Build.DISPLAY;
    }

    public static boolean checkIs360Rom() {
        return Build.MANUFACTURER.contains("qiku");
    }

    public static boolean checkIsVivoRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    public static boolean checkIsOppoRom() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    public static boolean isXiaoMINotRunConfigurationChanged(){
        // True only for these two model names and only when getMiuiVersion parses to exactly 8.
        return ("MI MAX".equals(Build.MODEL) || Build.MODEL.contains("MI NOTE")) && getMiuiVersion() == 8;
    }

    public static int getMiuiVersion() {
        String version = getSystemProperty(MiUiPropertyKey);
        if (version != null) {
            try {
                // Drops the first character and parses the rest, e.g. "V8" gives 8; an empty value
                // throws inside substring and, like any unparsable text, returns -1.
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Returns the part of the EMUI version property after the first "_", or null if the property is empty.
     */
    public static String getEmuiVersion() {
        try {
            String emuiVersion = getSystemProperty("ro.build.version.emui");
            String version = null;
            if (!TextUtils.isEmpty(emuiVersion)) {
                // With "ABC_5.0" this keeps "5.0"; with no "_" indexOf returns -1, so the +1 makes
                // it keep the whole value.
                version = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
            }
            return version;
        } catch (Exception exception) {
            return "4.0";
        }
    }

    public static boolean isOppoR9() {
        try {
            if (checkIsOppoRom()) {
                String model = Build.MODEL;
                // Reached only when the manufacturer check passes; lower-casing lets a model such
                // as "R9s" match "r9".
                return model.contains("r9") || model.toLowerCase().contains("r9");
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
