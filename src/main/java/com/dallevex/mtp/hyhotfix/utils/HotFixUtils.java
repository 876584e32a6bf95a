/*
 * Tells which of the app's processes the code runs in by comparing the current process name with
 * the package name and its ":patch" and ":cloudpatch" variants. All three checks share
 * getProcessName, which looks the name up and caches it in sProcessName for the rest of the
 * process's life.
 */
package com.dallevex.mtp.hyhotfix.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Which process this is: the main process is named after the package, Tinker's patch process is
 * "pkg:patch" and the process that fetches cloud patches is "pkg:cloudpatch".
 */
public class HotFixUtils {

    private static final String PATCH_PROCESS_SUFFIX = ":patch";
    private static final String CLOUD_PATCH_PROCESS_SUFFIX = ":cloudpatch";

    /**
     * Set only when a lookup gives a non-empty name, so a failed lookup is tried again on the next
     * call.
     */
    private static String sProcessName;

    /** An unknown process name counts as the main process, as in a single-process run. */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // With package "a.b", the names "a.b", "" and null give true, while "a.b:patch" gives
        // false.
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }

    public static boolean isPatchProcess(Context context) {
        String name = getProcessName(context);
        // A null name gives false, so a process whose name cannot be found counts only as the main
        // process.
        return name != null && name.equals(context.getPackageName() + PATCH_PROCESS_SUFFIX);
    }

    public static boolean isCloudPatchProcess(Context context) {
        String name = getProcessName(context);
        return name != null && name.equals(context.getPackageName() + CLOUD_PATCH_PROCESS_SUFFIX);
    }

    /**
     * Synchronized so that concurrent first calls do not race on the cache. Returns null when
     * neither lookup finds a name.
     */
    private static synchronized String getProcessName(Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        // Also covers API 28 and later when Application.getProcessName gives an empty name.
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // The running processes are matched by pid, because that list can hold other
                    // processes of the app.
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(name)) {
            sProcessName = name;
        }
        return name;
    }
}
