package com.dallevex.commonlib.mtp.log;

import android.app.Application;
import android.util.Log;

import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.File;

/**
 * Sets up the app's log files (main process): the folder <external files>/domilog, as the
 * fallbacks elsewhere in the app expect, and the level (verbose in test builds, debug otherwise).
 * Main log files older than KEEP_DAYS are removed here.
 */
public class InitLog {
    private static final String TAG = "InitLog";
    private static final String LOG_DIR_NAME = "domilog";
    private static final long KEEP_DAYS = 7;

    /**
     * Fixed-name files HalLogApi writes into the log folder besides the dated main logs
     * (fatal-level lines), handed on with the logs in feedback and crash reports.
     */
    public static final String[] NORMAL_LOG_FILENAMES = {HalLogApi.FATAL_LOG_FILENAME};

    public static void init(Application application) {
        File base = application.getExternalFilesDir("");
        if (base == null) {
            base = application.getFilesDir();
        }
        File logDir = new File(base, LOG_DIR_NAME);
        if (!logDir.isDirectory() && !logDir.mkdirs()) {
            Log.w(TAG, "cannot create log folder " + logDir);
        }
        int level = EnvironmentUtils.isTest() ? Log.VERBOSE : Log.DEBUG;
        KLog.init(logDir.getAbsolutePath(), level);
        removeOldLogs(logDir);
        KLog.info(TAG, "log path %s, level %d", logDir.getAbsolutePath(), level);
    }

    private static void removeOldLogs(File logDir) {
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - KEEP_DAYS * 24L * 60 * 60 * 1000;
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.startsWith(KLog.LOG_FILE_PREFIX) && name.endsWith(KLog.LOG_FILE_SUFFIX)
                    && file.lastModified() < oldest) {
                if (!file.delete()) {
                    Log.w(TAG, "cannot remove old log " + file);
                }
            }
        }
    }
}
