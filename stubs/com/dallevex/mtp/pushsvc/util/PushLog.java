// Stand-in for the vendor push service SDK: its log, written to logcat and, once a folder is set,
// appended to pushsvc.log in that folder.
package com.dallevex.mtp.pushsvc.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushLog {
    private static final String TAG = "PushSvc";
    private static final PushLog sInstance = new PushLog();

    private volatile String mLogDir;

    public static PushLog inst() {
        return sInstance;
    }

    public void setLogDir(String dir) {
        mLogDir = dir;
    }

    public synchronized void log(String msg) {
        Log.i(TAG, msg);
        String dir = mLogDir;
        if (dir == null || dir.isEmpty()) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(folder, "pushsvc.log"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "cannot write push log: " + e);
        }
    }
}
