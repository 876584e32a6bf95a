/*
 * Sets up crash and ANR reporting: init hands the reporter the project id and channel, a version
 * string, a uid and extra device fields, then starts ANR detection on the application context. It
 * also installs a crash callback that, when a crash happens, gathers paths of log files to attach.
 * addLogList keeps a running byte total through that gathering so the attached logs stay under a
 * 16 MiB budget.
 */
package com.dallevex.commonlib.crash;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.duowan.ark.ArkValue;
import com.duowan.ark.qa.CrashGuard;
import com.duowan.ark.util.VersionUtil;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.mtp.log.InitLog;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.mtp.logwrapper.KLog;
import com.yy.sdk.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitCrashGet {
    public static final String TAG = "InitCrashGet";
    /**
     * Test environment
     */
    public static final String CHANNEL_TEST = "test";
    /**
     * Development environment
     */
    public static final String CHANNEL_DEV = "dev";

    /**
     * 16 * 1024 * 1024 = 16,777,216 bytes, computed in int range before widening to long.
     */
    private static final long FILE_SIZE_LIMIT = 16 * 1024 * 1024;

    public static void init(final Context context) {
        String channel = ArkValue.channelName();
        Context appContext = context.getApplicationContext();
        String proId;
        proId = AppConfig.crashGetProId.toString();
        KLog.info(TAG, "CrashGet channel: %s, pro: %s", channel, proId);
        CrashReport.init(appContext, proId, ArkValue.channelName());

        // Local version name, an underscore, then version code: name 1.2.0 and code 120 give
        // 1.2.0_120, or 1.2.0_120-SNAPSHOT in a test environment.
        String version = VersionUtil.getLocalName(appContext) + "_" + com.dallevex.commonlib.utils.VersionUtil.getVersionCode(appContext);
        if (EnvironmentUtils.isTest()) {
            version = version + "-SNAPSHOT";
        }
        CrashReport.setAppVersion(version);
        KLog.info(TAG, "CrashGet Version: %s", version);

        // The uid is fixed at 0 here and reused for both setUid and the uid extra field.
        long uid = 0L;
        CrashReport.setUid(uid);
        // The log list is built inside the callback, not now, so it reflects the files present at
        // crash time.
        CrashReport.setCrashCallback(new CrashReport.CrashCallback() {
            @Override
            public void crashCallback(String crashFileName, boolean is_native, String localMessage) {
                addUserLogList(context);
            }
        });

        Map<String, String> extraInfo = new HashMap<>();
        // version_code is reported as the constant -1, separate from the code already in the
        // version string.
        extraInfo.put("version_code",
                String.valueOf(-1));
        extraInfo.put("today_crash_count",
                String.valueOf(CrashGuard.getTodayCrashCount()));
        extraInfo.put("uid", String.valueOf(uid));
        // os_version is only added when Build.DISPLAY is non-empty.
        if (!TextUtils.isEmpty(Build.DISPLAY)) {
            extraInfo.put("os_version", Build.DISPLAY);
        }
        CrashReport.addExtInfo(extraInfo);

        CrashReport.startANRDetecting(appContext);
    }

    /**
     * Order matters because the size budget is spent in sequence: the UE log first, then the
     * newest log files, then the fixed-name logs, so a later file that would reach the limit is
     * the one skipped.
     */
    private static void addUserLogList(Context context) {
        List<String> userLog = new ArrayList<>();
        long total = 0;
        String head = (KLog.getLogPath() != null
                && !KLog.getLogPath().isEmpty()
                ? context.getExternalFilesDir("") + File.separator + "domilog" : KLog.getLogPath())
                + File.separator;

        String uelog = head + KLog.getUELogName() + ".xlog";
        total = addLogList(uelog, userLog, total);

        List<File> arrayList = KLog.getNewestLogFiles(5);
        if (arrayList != null) {
            for (File f : arrayList) {
                total = addLogList(f.getAbsolutePath(), userLog, total);
            }
        }

        for (String fileName : InitLog.NORMAL_LOG_FILENAMES) {
            total = addLogList(head + fileName, userLog, total);
        }

        final String BUILD_PROP = "/build.prop";
        // build.prop is appended last with no existence or size check.
        userLog.add(Environment.getRootDirectory() + BUILD_PROP);

        //add user log
        CrashReport.setUserLogList(userLog);
    }

    // Returns the new running size, or 0 when the file is missing or would exceed the limit.
    private static long addLogList(String filePath, List<String> list, long total) {
        File file = new File(filePath);
        // Example: a running total of 10 MiB plus a 7 MiB file gives 17 MiB, not below 16 MiB, so
        // the file is skipped and the next file is counted from 0.
        if (file.exists()) {
            total += file.length();
            if (total < FILE_SIZE_LIMIT) {
                list.add(filePath);
                return total;
            }
        }
        return 0;
    }
}
