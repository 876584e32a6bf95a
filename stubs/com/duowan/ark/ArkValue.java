// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: the values
// the app reads about itself (context, main-thread handler, version, channel, build kind) and the
// started modules. Ark.init fills them from the package; a properties file at sArkConfigPath, when
// present, may set channelName, debuggable, snapshot and localBuild.
package com.duowan.ark;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duowan.ark.module.ArkModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class ArkValue {
    private static final String TAG = "ArkValue";
    private static final String DEFAULT_CHANNEL = "official";

    public static Application gContext;
    public static Handler gMainHandler = new Handler(Looper.getMainLooper());
    /** Path of the optional properties file read by Ark.init. */
    public static String sArkConfigPath;

    private static String sVersionName = "";
    private static int sVersionCode;
    private static String sChannelName = DEFAULT_CHANNEL;
    private static boolean sDebuggable;
    private static boolean sSnapshot;
    private static boolean sLocalBuild;

    static void init(Application application) {
        gContext = application;
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            sVersionName = info.versionName == null ? "" : info.versionName;
            sVersionCode = info.versionCode;
        } catch (Exception e) {
            Log.w(TAG, "no package info", e);
        }
        ApplicationInfo appInfo = application.getApplicationInfo();
        sDebuggable = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        sSnapshot = sVersionName.toUpperCase().contains("SNAPSHOT");
        readConfigFile();
    }

    private static void readConfigFile() {
        if (sArkConfigPath == null) {
            return;
        }
        File file = new File(sArkConfigPath);
        if (!file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + sArkConfigPath, e);
            return;
        }
        sChannelName = properties.getProperty("channelName", sChannelName);
        sDebuggable = Boolean.parseBoolean(properties.getProperty("debuggable", String.valueOf(sDebuggable)));
        sSnapshot = Boolean.parseBoolean(properties.getProperty("snapshot", String.valueOf(sSnapshot)));
        sLocalBuild = Boolean.parseBoolean(properties.getProperty("localBuild", String.valueOf(sLocalBuild)));
    }

    public static String versionName() {
        return sVersionName;
    }

    public static int versionCode() {
        return sVersionCode;
    }

    public static String channelName() {
        return sChannelName;
    }

    public static boolean debuggable() {
        return sDebuggable;
    }

    public static boolean isSnapshot() {
        return sSnapshot;
    }

    public static boolean isLocalBuild() {
        return sLocalBuild;
    }

    /** The module of that class; one not started yet is started now. */
    public static <T extends ArkModule> T getModule(Class<T> clazz) {
        T module = Ark.getStartedModule(clazz);
        return module != null ? module : Ark.startModule(clazz);
    }
}
