package com.dallevex.mtp.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * 宿主App的环境变量，从MTPApi.CONTEXT给出的应用读取；在setContextApi之前读到的是默认值
 * （非debug、非测试环境、版本号为空）。
 */
public class EnvVar {

    public boolean isDebuggable() {
        Context context = MTPApi.CONTEXT.getApplicationContext();
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Debuggable builds and SNAPSHOT versions run against the test environment.
     */
    public boolean isTestEnv() {
        return isDebuggable() || getVersionName().toUpperCase().contains("SNAPSHOT");
    }

    /** versionName of the host package, "" when unknown. */
    public String getVersionName() {
        Context context = MTPApi.CONTEXT.getApplicationContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Version of the loaded hotfix patch; 0 while none is loaded (this build loads none). */
    public int getHotFixVersionCode() {
        return 0;
    }
}
