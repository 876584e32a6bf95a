/*
 * Routes every LogApi call through one private log method, which checks the level, builds the tag
 * and text, and prints to logcat on the caller's thread. The time, pid and thread id are then
 * captured and handed to a single writer thread, which formats the line and appends it through
 * writeLine. writeLine keeps one cached writer in static fields under sFileLock, so all instances
 * share one open file. flushToDisk and uncaughtException wait on that same thread's queue.
 */
package com.dallevex.commonlib.mtp.log;

import android.os.Process;
import android.util.Log;

import com.dallevex.mtp.api.LogApi;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The app's LogApi (given to MTPApi.setLogger). Lines at or above KLog's level go to logcat and,
 * once InitLog has set KLog's log folder, to the day's file logs_yyyyMMdd.xlog there, written on
 * one background thread and flushed line by line. Fatal lines also go to FATAL_LOG_FILENAME; an uncaught exception is
 * written at once to the KLog.getUELogName() file.
 */
public class HalLogApi implements LogApi {
    /**
     * This file collects only ASSERT-priority lines, and it gets them in addition to the day's
     * main file.
     */
    public static final String FATAL_LOG_FILENAME = "fatal.xlog";
    private static final String DEFAULT_TAG = "domi";
    /**
     * Indexed by android.util.Log priority: VERBOSE 2 gives 'V', DEBUG 3 'D', INFO 4 'I', WARN 5
     * 'W', ERROR 6 'E', ASSERT 7 'F'. Indexes 0 and 1 have no level and show '?'.
     */
    private static final String LEVELS = "??VDIWEF";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Guards sWriter and sWriterPath. They are static, so every HalLogApi instance writes through
     * the same handle.
     */
    private static final Object sFileLock = new Object();
    private static Writer sWriter;
    private static String sWriterPath;

    /**
     * One thread keeps file writes off the caller and in the order the lines were logged. Being a
     * daemon, it does not keep the process alive, so queued lines can be lost at exit unless
     * flushToDisk has run.
     */
    private static final ExecutorService sWriterThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "hal-log-writer");
            thread.setDaemon(true);
            return thread;
        }
    });

    public HalLogApi() {
    }

    /**
     * A null head gives DEFAULT_TAG, a String is used as is, and a Class gives its simple name.
     * Any other object gives its class's simple name, so passing this from a class MainPresenter
     * tags the line "MainPresenter".
     */
    private static String tag(Object head) {
        if (head == null) {
            return DEFAULT_TAG;
        }
        if (head instanceof String) {
            return (String) head;
        }
        if (head instanceof Class) {
            return ((Class<?>) head).getSimpleName();
        }
        return head.getClass().getSimpleName();
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        // When the pattern does not fit its arguments, for example "%d" with a String, the raw
        // pattern is logged instead of the log call throwing.
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    private void log(final int priority, Object head, String msg, Throwable tr) {
        // Checked first, so a disabled level costs no string building and no queued task.
        if (!KLog.isLogLevelEnabled(priority)) {
            return;
        }
        final String tag = tag(head);
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            // The stack trace becomes part of the message, so logcat and the file hold the same
            // text.
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag, text);

        // Read on every call. Until InitLog sets the folder, lines reach logcat only and are not
        // kept for later.
        final String logPath = KLog.getLogPath();
        if (logPath == null) {
            return;
        }
        // Taken here on the calling thread, because inside the task they would describe the writer
        // thread and the moment it ran.
        final long time = System.currentTimeMillis();
        final int pid = Process.myPid();
        final long tid = Thread.currentThread().getId();
        final String body = text;
        sWriterThread.execute(new Runnable() {
            @Override
            public void run() {
                String line = line(time, pid, tid, priority, tag, body);
                writeLine(logPath, line);
                // Log.ASSERT is the highest priority, so only fatal(...) calls pass this check.
                // The fatal file is opened, appended and closed again for each such line.
                if (priority >= Log.ASSERT) {
                    appendTo(new File(logPath, FATAL_LOG_FILENAME), line);
                }
            }
        });
    }

    private static String line(long time, int pid, long tid, int priority, String tag, String text) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe, and this
        // method runs both on the writer thread and on the thread calling uncaughtException.
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
        // A priority outside 0 to 7 gives '?' instead of an index error.
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        return stamp + ' ' + pid + '-' + tid + ' ' + level + '/' + tag + ": " + text + '\n';
    }

    /** Appends to the day's main log, opening a new file when the day or the folder changes. */
    private static void writeLine(String logPath, String line) {
        // The day is taken when the line is written, not when it was logged, so a line logged just
        // before midnight but written after it lands in the next day's file.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String path = logPath + File.separator + KLog.LOG_FILE_PREFIX + "_" + day + KLog.LOG_FILE_SUFFIX;
        synchronized (sFileLock) {
            try {
                // Reopens when nothing is open, after a failed write, or when a new day or folder
                // changes the path. The old file is closed first, so at most one handle is held.
                if (sWriter == null || !path.equals(sWriterPath)) {
                    closeWriter();
                    File file = new File(path);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    // Append mode keeps the lines of the same day from earlier runs of the app.
                    sWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), UTF8));
                    sWriterPath = path;
                }
                sWriter.write(line);
                // Flushing after each line keeps the file current if the process dies, at the cost
                // of one disk write per line.
                sWriter.flush();
            } catch (IOException e) {
                Log.w(DEFAULT_TAG, "cannot write log file " + path, e);
                // Dropping the writer makes the next line try to open the file again instead of
                // reusing a broken stream.
                closeWriter();
            }
        }
    }

    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
                // the file is given up either way
            }
            // Both fields are cleared even when close failed, so writeLine always reopens next
            // time.
            sWriter = null;
            sWriterPath = null;
        }
    }

    /**
     * Serves the fatal and uncaught-exception files, which are written rarely, so no handle is
     * kept open. A failure is only reported to logcat.
     */
    private static void appendTo(File file, String text) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, true), UTF8);
            writer.write(text);
        } catch (IOException e) {
            Log.w(DEFAULT_TAG, "cannot write " + file, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    /** Writes out what the background thread holds, waiting up to two seconds. */
    @Override
    public void flushToDisk() {
        try {
            // The task queues behind every line already handed to the single writer thread, so
            // once it has run, those lines are written.
            sWriterThread.submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (sFileLock) {
                        if (sWriter != null) {
                            try {
                                sWriter.flush();
                            } catch (IOException e) {
                                Log.w(DEFAULT_TAG, "cannot flush log file", e);
                            }
                        }
                    }
                }
            }).get(2, TimeUnit.SECONDS);
        } catch (Exception e) {
            // A timeout, an interruption or a rejected task ends here, so the caller waits at most
            // about two seconds and never sees an exception.
            Log.w(DEFAULT_TAG, "log flush did not finish", e);
        }
    }

    @Override
    public void uncaughtException(Throwable e) {
        // Written directly on the crashing thread rather than queued, since the process may end
        // before the writer thread gets to run.
        String text = "uncaught exception in " + Thread.currentThread().getName() + '\n' + Log.getStackTraceString(e);
        Log.e(DEFAULT_TAG, text);
        String logPath = KLog.getLogPath();
        if (logPath != null) {
            // The line carries Log.ERROR, so its level letter is 'E', and it does not go to the
            // fatal file.
            appendTo(new File(logPath, KLog.getUELogName() + KLog.LOG_FILE_SUFFIX),
                    line(System.currentTimeMillis(), Process.myPid(), Thread.currentThread().getId(), Log.ERROR, DEFAULT_TAG, text));
        }
        // Then waits for the queued lines, so the last logs before the crash reach the main file.
        flushToDisk();
    }

    @Override
    public boolean isLogLevelEnabled(int priority) {
        // Uses KLog's threshold, the same one log() applies.
        return KLog.isLogLevelEnabled(priority);
    }

    @Override
    public void verbose(String content) {
        log(Log.VERBOSE, null, content, null);
    }

    @Override
    public void verbose(Object head, String content) {
        log(Log.VERBOSE, head, content, null);
    }

    @Override
    public void verbose(Object head, String format, Object... args) {
        // Checked before format() so a disabled level skips String.format; log() checks the level
        // again anyway.
        if (KLog.isLogLevelEnabled(Log.VERBOSE)) {
            log(Log.VERBOSE, head, format(format, args), null);
        }
    }

    @Override
    public void verbose(Object head, String msg, Throwable tr) {
        log(Log.VERBOSE, head, msg, tr);
    }

    @Override
    public void verbose(Object head, Throwable tr) {
        // With an empty message, the logged text is a newline followed by the stack trace.
        log(Log.VERBOSE, head, "", tr);
    }

    @Override
    public void debug(String content) {
        log(Log.DEBUG, null, content, null);
    }

    @Override
    public void debug(Object head, String content) {
        log(Log.DEBUG, head, content, null);
    }

    @Override
    public void debug(Object head, String format, Object... args) {
        if (KLog.isLogLevelEnabled(Log.DEBUG)) {
            log(Log.DEBUG, head, format(format, args), null);
        }
    }

    @Override
    public void debug(Object head, String msg, Throwable tr) {
        log(Log.DEBUG, head, msg, tr);
    }

    @Override
    public void debug(Object head, Throwable tr) {
        log(Log.DEBUG, head, "", tr);
    }

    @Override
    public void info(String content) {
        log(Log.INFO, null, content, null);
    }

    @Override
    public void info(Object head, String content) {
        log(Log.INFO, head, content, null);
    }

    @Override
    public void info(Object head, String format, Object... args) {
        if (KLog.isLogLevelEnabled(Log.INFO)) {
            log(Log.INFO, head, format(format, args), null);
        }
    }

    @Override
    public void info(Object head, String msg, Throwable tr) {
        log(Log.INFO, head, msg, tr);
    }

    @Override
    public void info(Object head, Throwable tr) {
        log(Log.INFO, head, "", tr);
    }

    @Override
    public void warn(String content) {
        log(Log.WARN, null, content, null);
    }

    @Override
    public void warn(Object head, String content) {
        log(Log.WARN, head, content, null);
    }

    @Override
    public void warn(Object head, String format, Object... args) {
        if (KLog.isLogLevelEnabled(Log.WARN)) {
            log(Log.WARN, head, format(format, args), null);
        }
    }

    @Override
    public void warn(Object head, String msg, Throwable tr) {
        log(Log.WARN, head, msg, tr);
    }

    @Override
    public void warn(Object head, Throwable tr) {
        log(Log.WARN, head, "", tr);
    }

    @Override
    public void error(String content) {
        log(Log.ERROR, null, content, null);
    }

    @Override
    public void error(Object head, String content) {
        log(Log.ERROR, head, content, null);
    }

    @Override
    public void error(Object head, String format, Object... args) {
        // Unlike the verbose to warn overloads, error and fatal format before the level check
        // inside log(), so the formatting runs even when the level is off.
        log(Log.ERROR, head, format(format, args), null);
    }

    @Override
    public void error(Object head, String msg, Throwable tr) {
        log(Log.ERROR, head, msg, tr);
    }

    @Override
    public void error(Object head, Throwable tr) {
        log(Log.ERROR, head, "", tr);
    }

    @Override
    public void fatal(String content) {
        // Log.ASSERT shows as 'F' and also copies the line into FATAL_LOG_FILENAME once a log
        // folder is set.
        log(Log.ASSERT, null, content, null);
    }

    @Override
    public void fatal(Object head, String content) {
        log(Log.ASSERT, head, content, null);
    }

    @Override
    public void fatal(Object head, String format, Object... args) {
        // Formats first, then log() applies the level check, as in error.
        log(Log.ASSERT, head, format(format, args), null);
    }

    @Override
    public void fatal(Object head, String msg, Throwable tr) {
        log(Log.ASSERT, head, msg, tr);
    }

    @Override
    public void fatal(Object head, Throwable tr) {
        log(Log.ASSERT, head, "", tr);
    }
}
