/*
 * Finds the name of the running process by trying three sources in turn:
 * Application.getProcessName from API 28, then the ActivityManager list of running processes
 * matched by this pid, then the /proc cmdline file of this pid. The first non-empty name is stored
 * in a static field, so later calls skip every lookup. isMainProcess compares that name with the
 * package name.
 */
package com.dallevex.commonlib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Tells which process of the app the code runs in. The name is looked up once and cached.
 */
public class ProcessUtil {

    /**
     * Set only to a non-empty name; while it stays null, each call repeats the lookups.
     */
    private static String sProcessName;

    private ProcessUtil() {
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getCurrentProcessName(context);
        // An unknown name counts as the main process, so a failed lookup still returns true here.
        return TextUtils.isEmpty(processName) || processName.equals(context.getPackageName());
    }

    /**
     * The name of this process, for example "com.dallevex.domi:channel", or null when it cannot be
     * found.
     */
    public static String getCurrentProcessName(Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        String name = null;
        // Application.getProcessName exists only from API 28, so older devices go straight to the
        // other sources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            name = getProcessNameFromActivityManager(context);
        }
        if (TextUtils.isEmpty(name)) {
            name = getProcessNameFromProc();
        }
        // Empty results are not cached, so a later call can try the sources again.
        if (!TextUtils.isEmpty(name)) {
            sProcessName = name;
        }
        return name;
    }

    private static String getProcessNameFromActivityManager(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return null;
            }
            // Entries are matched by pid, since the list may hold several processes and only this
            // one is wanted.
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getProcessNameFromProc() {
        BufferedReader reader = null;
        try {
            // The file begins with the process name and may end in NUL characters; trim removes
            // them, because it strips every char not above a space.
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), "UTF-8"));
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
