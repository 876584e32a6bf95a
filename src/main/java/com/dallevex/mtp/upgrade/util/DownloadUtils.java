/*
 * Helpers for the app-upgrade download flow. They choose storage folders, format speed and
 * progress text, and check whether an APK is installed or fully downloaded. They also launch
 * install and uninstall screens and build PendingIntents that send pause, resume and install
 * actions to DownloadService. getAppDownloadInfo and transfomerRspToInfo turn a package, URL or
 * upgrade response into an AppDownloadInfo, the record the other helpers read. checkIsMiuiRom uses
 * two static flags to cache a getprop lookup, so later calls reuse the first answer.
 */
package com.dallevex.mtp.upgrade.util;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.DownloadConfiguration;
import com.dallevex.mtp.multithreaddownload.DownloadManager;
import com.dallevex.mtp.upgrade.DownloadService;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class DownloadUtils {

    /**
     * These patterns use the default locale's symbols, so the decimal separator may be a comma.
     * For example, 3.14159 formats as 3.1 here and 3.14 with the two-decimal pattern.
     */
    private static final DecimalFormat ONE_DECIMAL_DF = new DecimalFormat("0.0");
    private static final DecimalFormat TWO_DECIMAL__DF = new DecimalFormat("0.00");
    private static final String KB_SPEED_UNIT = "Kb/s";
    private static final String MB_SPEED_UNIT = "Mb/s";
    public static final String EXTRA_WEB_ID = "extra_web_id";
    public static final String APK_SUFFIX = ".apk";

    private static final String TAG = "DownloadUtils";
    /**
     * Caches for checkIsMiuiRom. The second flag tells "not checked yet" apart from a cached
     * false.
     */
    private static boolean mIsMiuiRom = false;
    private static boolean mHasCheckIsMiuiRom = false;
    private static String MIUI_VERSION_KEY = "ro.miui.ui.version.name";



    /**
     * Prefers the shared Download folder when external storage is mounted, else the app's private
     * files dir. getAppDownloadInfo looks for finished APKs here.
     */
    public static String getDownloadDir(Context context) {
        if (isExternalStorageWritable())
            return Environment.getExternalStorageDirectory() + File.separator + "Download";
        else {
            return context.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Only the fully mounted state counts; a read-only mount returns false.
     */
    public static boolean isExternalStorageWritable() {
        String state = FileUtils.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }


    /**
     * 换算下载速度单位
     */
    public static String tranformDownloadSpeedUnit(float speed) {
        // Input is KB per second. Below 1024 it stays in Kb/s with one decimal; otherwise it is
        // divided by 1024, so 1536 becomes "1.50Mb/s".
        if (speed < 1024) {
            return ONE_DECIMAL_DF.format(speed) + KB_SPEED_UNIT;
        }
        return TWO_DECIMAL__DF.format(speed / 1024) + MB_SPEED_UNIT;
    }

    public static String getDownloadSpeed(long previousSize, long currentSize,
                                          long previousTime, long currentTime) {
        // Sizes are bytes and times are milliseconds. A shrinking size or a clock that moved
        // backwards gives a zero speed instead of a negative one.
        if (previousSize > currentSize ||
                previousTime > currentTime)
            return "0Kb/s";
        float sizeInKb = (currentSize - previousSize) / 1024f;
        float timeInS = (currentTime - previousTime) / 1000f;
        String speed = "";
        // Zero elapsed time would make the division infinite, so it and zero progress both yield
        // "0Kb/s". Example: 512000 bytes over 2000 ms is 500 KB / 2 s, which gives "250.0Kb/s".
        if (sizeInKb == 0 ||
                timeInS == 0) {
            speed = "0" + KB_SPEED_UNIT;
        } else {
            float speedInKb = sizeInKb / timeInS;
            speed = tranformDownloadSpeedUnit(speedInKb);
        }
        return speed;
    }

    /**
     * 下载过程中显示的进度，如：1.2M/10.2M
     */
    public static String getDownloadPerSize(long current, long total) {
        // Converts bytes to MiB. For example, 1258291 bytes is about 1.2, so with a 10 MiB total
        // the text is "1.2M/10.0M".
        float currentInM = current / (1024f * 1024f);
        float totalInM = total / (1024f * 1024f);
        StringBuffer sb = new StringBuffer();
        sb.append(ONE_DECIMAL_DF.format(currentInM));
        sb.append("M");
        sb.append("/");
        sb.append(ONE_DECIMAL_DF.format(totalInM));
        sb.append("M");
        return sb.toString();
    }


    /**
     * 安装app
     */
    public static void installApp(Context context, File file) {
        // Only ActivityNotFoundException is caught. An error from FileProvider.getUriForFile, such
        // as a file outside the provider's configured paths, propagates to the caller.
        try {
            Intent loIntent = new Intent(Intent.ACTION_VIEW);
            MTPApi.LOGGER.info(TAG, "HYUpgrade: file.exists-%s, file.canRead-%s", String.valueOf(file.exists()), String.valueOf(file.canRead()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                loIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".upgrade.fileProvider", file);
                loIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Older releases accept the raw file URI. NEW_TASK is still needed when the
                // context is not an activity.
                loIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(loIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "install app exception");
        }
    }

    public static void unInstallApp(Context context, String packageName) {
        // Opens the system uninstall prompt for the package. Unlike installApp, a missing handler
        // is not caught here.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(uninstallIntent);
    }


    /**
     * Returns true when PackageManager can parse the archive at apkPath, so a truncated download
     * reads as false. Any exception also gives false.
     */
    public static boolean getUninatllApkInfo(Context context, String apkPath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 判断是否已下载完成的文件
     */
    public static boolean isFinishedDownloadFile(Context context, String dirPath, String fileName) {
        // Only a regular file named fileName plus ".apk" in dirPath that parses as an APK counts
        // as finished.
        File file = new File(dirPath, fileName + APK_SUFFIX);
        boolean isFinished = false;
        if (file.exists() && file.isFile() && getUninatllApkInfo(context, file.getAbsolutePath())) {
            isFinished = true;
        }
        return isFinished;
    }

    /**
     * 获取已下载安装的包名
     */
    public static String getApkFilePackage(Context context, File file) {
        // Returns the package name declared inside the archive, or null when the file cannot be
        // parsed.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getPath(),
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.applicationInfo.packageName;
        }
        return null;
    }

    /**
     * 检测APP 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Installed means getPackageInfo succeeds; an unknown name throws NameNotFoundException,
        // which is read as false.
        final PackageManager packageManager = context.getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void initDownloadConfig(Context context) {
        // Only the first call configures the shared DownloadManager. Later calls return at once,
        // so their context is ignored.
        if(DownloadManager.getInstance().hasInited()) return;
        DownloadConfiguration configuration = new DownloadConfiguration();
        //配置下载最大数
        configuration.setMaxThreadNum(10);
        //配置同一个文件下载最大线程数
        configuration.setThreadNum(1);
        //初始化
        DownloadManager.getInstance().init(context, configuration);
    }


    public static AppDownloadInfo getAppDownloadInfo(Context context, String packageName, String name, String url) {
        // Null arguments become empty strings first, so every lookup gets a non-null key. Status
        // is then chosen in priority order: 6 when installed, 5 with progress 100 when the APK is
        // in getDownloadDir, 2 or 3 with the current progress for a known running or stopped task,
        // otherwise 0.
        AppDownloadInfo appDownloadInfo = new AppDownloadInfo();
        if (null == packageName) {
             packageName = "";
        }
        if (null == url) {
            url = "";
        }
        if (null == name) {
             name = "";
        }
        if (DownloadUtils.isAppInstalled(context, packageName)) {
            appDownloadInfo.setStatus(6);
        } else if (DownloadUtils.isFinishedDownloadFile(context, DownloadUtils.getDownloadDir(context), name)) {
            appDownloadInfo.setStatus(5);
            appDownloadInfo.setProgress(100);
        } else if (DownloadService.isTaskExist(url)) {
            if (DownloadService.isTaskRunning(url)) {
                appDownloadInfo.setStatus(2);
            } else {
                appDownloadInfo.setStatus(3);
            }
            appDownloadInfo.setProgress(DownloadService.getCurrentProgress(url));
        } else {
            appDownloadInfo.setStatus(0);
        }
        appDownloadInfo.setPackageName(packageName);
        appDownloadInfo.setUrl(url);
        appDownloadInfo.setName(name);
        return appDownloadInfo;

    }

    public static boolean isFinishedDownloadFile(Context context, AppDownloadInfo appDownloadInfo) {
        // Unlike getAppDownloadInfo, this checks the folder stored in the info rather than
        // getDownloadDir.
        return isFinishedDownloadFile(context, appDownloadInfo.getDownloadFolderDir(), appDownloadInfo.getName());
    }

    /**
     * The request code is the notification id and each helper uses a different action, so pause,
     * resume and install intents for one download stay distinct PendingIntents.
     * FLAG_UPDATE_CURRENT swaps in fresh extras when the same one is requested again.
     */
    public static PendingIntent getPausePendingIntent(AppDownloadInfo appDownloadInfo) {
        Intent intent = new Intent(MTPApi.CONTEXT.getApplication(), DownloadService.class);
        intent.setAction("com.dallevex.mtp.downloader:action_pause");
        // Pause identifies the task by its URL alone, while resume and install pass the whole
        // AppDownloadInfo.
        intent.putExtra("extra_tag", appDownloadInfo.getUrl());
        return PendingIntent.getService(MTPApi.CONTEXT.getApplication(), appDownloadInfo.getNotifiId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getResumePendingIntent(AppDownloadInfo appDownloadInfo, String action) {
        Intent resumeIntent = new Intent(MTPApi.CONTEXT.getApplication(), DownloadService.class);
        // The caller picks the action, so this one builder serves every resume-style command.
        resumeIntent.setAction(action);
        resumeIntent.putExtra("extra_app_info", appDownloadInfo);
        return PendingIntent.getService(MTPApi.CONTEXT.getApplication(), appDownloadInfo.getNotifiId(), resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getInstallPendingIntent(AppDownloadInfo appDownloadInfo) {
        Intent installIntent = new Intent(MTPApi.CONTEXT.getApplication(), DownloadService.class);
        installIntent.setAction("com.dallevex.mtp.downloader:action_install_app");
        installIntent.putExtra("extra_app_info", appDownloadInfo);
        return PendingIntent.getService(MTPApi.CONTEXT.getApplication(), appDownloadInfo.getNotifiId(), installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 是否为 miui 手机
     */
    public static boolean checkIsMiuiRom() {
        // The result is computed once per process and reused. A non-empty MIUI version property
        // means MIUI.
        if (mHasCheckIsMiuiRom) {
            return mIsMiuiRom;
        }
        mIsMiuiRom = !TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_KEY));
        mHasCheckIsMiuiRom = true;
        return mIsMiuiRom;
    }


    /**
     * Runs the getprop shell command and returns the first output line. It returns null when the
     * command fails or prints nothing. The process is destroyed in the finally block, and closing
     * the reader a second time is harmless.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            MTPApi.LOGGER.error(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } catch (Exception e) {
            MTPApi.LOGGER.error(TAG, e);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    MTPApi.LOGGER.error(TAG, "Exception while closing InputStream", e);
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    /**
    * 获取下载存放路径
    * @param folderName 文件夹名
    */
    public static String getDownloadPath(String folderName){
        String downloadPath = null;
        // getExternalFilesDir can return null when storage is unavailable. The resulting exception
        // is swallowed, and the null path triggers the private-files fallback.
        try {
            downloadPath = MTPApi.CONTEXT.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/upgrade";

        } catch (Exception e) {
        }
        //如果路径返回空，使用备用路径。

        if (downloadPath == null) {
            // folderName is used only here; with folderName "app" the path ends in
            // files/app/upgrade.
            downloadPath = MTPApi.CONTEXT.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + folderName + "/upgrade";

        }
        return downloadPath;
    }

    /**
     * Returns null unless the response has a non-empty URL list and a new version. The first URL
     * is the one downloaded.
     */
    public static AppDownloadInfo transfomerRspToInfo(AppUpgradeInfo appUpgradeInfo){
        AppDownloadInfo appDownloadInfo;
        GetAppUpdateInfoRsp responseInfo = appUpgradeInfo.getResponseInfo();
       String name =  appUpgradeInfo.getName();
        // A missing path is written back into appUpgradeInfo, using the external apk folder first
        // and private files otherwise. This happens even when null is returned below.
        if (TextUtils.isEmpty(appUpgradeInfo.getPath())) {
            File file = MTPApi.CONTEXT.getApplication().getExternalFilesDir(null);
            if (null != file) {
                appUpgradeInfo.setPath(file.getPath() + "/apk");
            } else {
                appUpgradeInfo.setPath(MTPApi.CONTEXT.getApplication().getFilesDir().getPath() + "/apk");
            }
        }
        if (null != responseInfo && null != responseInfo.vDownloadUrl && !responseInfo.vDownloadUrl.isEmpty() && !TextUtils.isEmpty(responseInfo.sNewVersion)) {
            appDownloadInfo = new AppDownloadInfo(
                    name + responseInfo.sNewVersion + "." + responseInfo.iBuildNo,
                    APK_SUFFIX, responseInfo.vDownloadUrl.get(0), appUpgradeInfo.getPath()
            );
            appDownloadInfo.setFileMd5(responseInfo.sFileMd5);
            appDownloadInfo.setRuleId(appUpgradeInfo.getResponseInfo().iRuleId);
            MTPApi.LOGGER.debug(TAG, "upgrade appInfo dir:%s, name:%s", appDownloadInfo.getDownloadFolderDir(), appDownloadInfo.getName());
        } else {
            MTPApi.LOGGER.error(TAG, "AppDownloadInfo Parameter is incomplete");
            return null;
        }

        return appDownloadInfo;


    }


}
