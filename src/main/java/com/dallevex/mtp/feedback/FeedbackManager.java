/*
 * sendFeedback and queryIsNeedUploadLog only queue tasks on one background thread. On that thread,
 * send gathers files with collectLogs and addPaths, packs them with writeZip into the cache
 * folder, posts them with upload, and then deletes the archive. mInitCallback and mCustomLogs are
 * the state shared between the caller's thread and the worker. init must be called first: before
 * that, sends fail with "feedback not initialised" and the query quietly does nothing. The
 * callback is asked again on every send, so a changed uid or device id shows up in the next
 * feedback.
 */
package com.dallevex.mtp.feedback;

import android.os.Build;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.mtp.feedback.api.IGetLog;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.hyns.NS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Sends user feedback with the app's logs to the feedback server: each feedback is one zip archive
 * (feedback.txt with the text and who sent it, the log files, the custom files and attachments)
 * POSTed to {server}/feedback/{pid}/{deviceId}_{uid}_{time}.zip. The server is the one of
 * NS.HOST_PROPERTY when that is set. queryIsNeedUploadLog asks the server whether it wants this
 * device's logs ({server}/feedback/{pid}/need_upload/{deviceId} answering "1") and sends them if
 * so. Work runs on one background thread, where the listener is told how it went.
 */
public class FeedbackManager {
    private static final String TAG = "FeedbackManager";

    /**
     * Chosen by server() from isInter when no local host is set; SERVER_INTER is used for the
     * overseas build.
     */
    private static final String SERVER = "https://feedback.dallevex.example";
    private static final String SERVER_INTER = "https://feedback-inter.dallevex.example";
    /**
     * 30000 ms, used for both connect and read in upload and get.
     */
    private static final int TIMEOUT_MS = 30 * 1000;
    /**
     * Copy buffer for writeZip and upload, and the step of progress reports. For example, a 20000
     * byte archive gives onProgress(8192, 20000), then (16384, 20000), and (20000, 20000) only
     * after the server accepts it.
     */
    private static final int CHUNK = 8192;

    private static final FeedbackManager sInstance = new FeedbackManager();

    /**
     * One thread runs feedbacks one after another, so each can reuse the same archive name in the
     * cache folder without clashing.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the host sets these on its own thread and the worker reads them.
     */
    private volatile FeedbackInitCallback mInitCallback;
    private volatile IGetLog mCustomLogs;

    public static FeedbackManager getInstance() {
        return sInstance;
    }

    public void init(FeedbackInitCallback callback) {
        mInitCallback = callback;
    }

    public void setCustomLogs(IGetLog getLog) {
        mCustomLogs = getLog;
    }

    /**
     * tag labels the feedback (its kind, or who sent it), content is the user's text, type the
     * kind of attachment ("log" sends the logs), attachments more files (may be null).
     */
    public void sendFeedback(final String tag, final String content, final String type,
                             final List<String> attachments, final IProgressListener listener) {
        // Returns at once. Failure is logged and passed to listener.onFail, success is shown by
        // the final onProgress, and listener may be null.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String error = send(tag, content, type, attachments, listener);
                if (error != null) {
                    MTPApi.LOGGER.error(TAG, "feedback not sent: %s", error);
                    if (listener != null) {
                        listener.onFail(error);
                    }
                }
            }
        });
    }

    public void queryIsNeedUploadLog() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Without init there is nothing to ask, so the task ends without a request.
                FeedbackInitCallback callback = mInitCallback;
                if (callback == null) {
                    return;
                }
                FeedbackInitInfo info = callback.getInitInfo();
                String url = server(callback) + "/feedback/" + encode(info.pid) + "/need_upload/"
                        + encode(callback.getDeviceId());
                String answer = get(url);
                MTPApi.LOGGER.info(TAG, "queryIsNeedUploadLog: %s", answer);
                // Accepts "1" or "true" in any case, ignoring surrounding whitespace, so " TRUE\n"
                // triggers a send. A null answer (non-2xx or an I/O error) does nothing.
                if (answer != null && ("1".equals(answer.trim()) || "true".equalsIgnoreCase(answer.trim()))) {
                    // Queued behind this task on the same thread; with no listener, a failure here
                    // is only logged.
                    sendFeedback("自动上传", "server requested logs", "log", null, null);
                }
            }
        });
    }

    /** Null when sent, else why not. */
    private String send(String tag, String content, String type, List<String> attachments, IProgressListener listener) {
        // Read once so the whole send uses one callback even if init runs meanwhile.
        FeedbackInitCallback callback = mInitCallback;
        if (callback == null) {
            return "feedback not initialised";
        }
        FeedbackInitInfo info = callback.getInitInfo();
        String deviceId = callback.getDeviceId();
        long uid = callback.getUid();
        // Second-resolution local time, used in feedback.txt and the remote name. Two sends in the
        // same second from the same device and uid get the same remote name.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        File dir = new File(MTPApi.CONTEXT.getApplicationContext().getCacheDir(), "feedback");
        if (!dir.exists() && !dir.mkdirs()) {
            return "cannot create " + dir;
        }
        // A null or empty logZipName gives "logs.zip"; this names only the local file, not the
        // uploaded one.
        String zipName = (TextUtils.isEmpty(info.logZipName) ? "logs" : info.logZipName) + ".zip";
        File zip = new File(dir, zipName);
        try {
            List<File> files = new ArrayList<>();
            // Only type "log" adds the log folder and the custom files; any other type sends just
            // feedback.txt and the attachments.
            if ("log".equals(type)) {
                // A null logPath collects nothing, leaving only custom files and attachments.
                collectLogs(info.logPath == null ? null : new File(info.logPath), info.logSuffix, files);
                IGetLog custom = mCustomLogs;
                List<String> customFiles = custom == null ? null : custom.getCustomFiles();
                addPaths(customFiles, files);
            }
            // addPaths skips files already gathered, comparing by File.equals (path strings), so a
            // custom file repeated as an attachment is packed once.
            addPaths(attachments, files);
            String text = "tag: " + tag + "\ntype: " + type + "\npid: " + info.pid + "\nuid: " + uid
                    + "\ndeviceId: " + deviceId + "\nmodel: " + Build.MODEL + "\nos: " + Build.VERSION.RELEASE
                    + "\ntime: " + time + "\n\n" + content + "\n";
            writeZip(zip, text, files);
        } catch (IOException e) {
            // The partial archive is removed before the reason is returned.
            zip.delete();
            return "cannot pack logs: " + e.getMessage();
        }
        // Device id, uid and time are joined with "_" and URL-encoded as one segment; for example,
        // device "d1" and uid 42 give "d1_42_" plus the time, then ".zip".
        String url = server(callback) + "/feedback/" + encode(info.pid) + "/" + encode(deviceId + "_" + uid + "_" + time) + ".zip";
        try {
            return upload(url, zip, listener);
        } finally {
            // The archive is deleted whether the upload succeeded or not, so the cache keeps no
            // feedback.
            zip.delete();
        }
    }

    /**
     * Walks dir recursively and keeps every file whose name ends with suffix, or every file when
     * suffix is empty. listFiles returns null for a missing or unreadable folder, which is then
     * skipped.
     */
    private static void collectLogs(File dir, String suffix, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectLogs(child, suffix, out);
            } else if (TextUtils.isEmpty(suffix) || child.getName().endsWith(suffix)) {
                out.add(child);
            }
        }
    }

    /**
     * Keeps only non-null paths that name an existing regular file not already in out; directories
     * and missing paths are dropped.
     */
    private static void addPaths(List<String> paths, List<File> out) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile() && !out.contains(file)) {
                out.add(file);
            }
        }
    }

    /**
     * feedback.txt is always the first entry. A file that cannot be opened is logged and skipped
     * instead of failing the whole feedback.
     */
    private static void writeZip(File zip, String text, List<File> files) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("feedback.txt"));
            out.write(text.getBytes("UTF-8"));
            out.closeEntry();
            List<String> names = new ArrayList<>();
            byte[] buffer = new byte[CHUNK];
            for (File file : files) {
                String name = file.getName();
                // Gives clashing names a numeric prefix. For three files named "a.log" in
                // different folders, the loop yields "a.log", then "1_a.log", then "2_a.log" (it
                // tries "1_a.log" first and moves on while taken).
                for (int i = 1; names.contains(name); i++) {
                    name = i + "_" + file.getName();
                }
                names.add(name);
                try (InputStream in = new FileInputStream(file)) {
                    out.putNextEntry(new ZipEntry(name));
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.closeEntry();
                } catch (IOException e) {
                    MTPApi.LOGGER.warn(TAG, "skip %s: %s", file, e.getMessage());
                }
            }
        }
    }

    /** Null when the server took it, else why not. */
    private static String upload(String url, File zip, IProgressListener listener) {
        // The archive size is used to fix the body length, so the connection streams the file
        // rather than buffering it, and it is the total in every progress report.
        long total = zip.length();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip");
            connection.setFixedLengthStreamingMode(total);
            long sent = 0;
            try (InputStream in = new FileInputStream(zip); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    // The last report is held back, so current equals total only once the server
                    // has answered 2xx.
                    if (listener != null && sent < total) {
                        listener.onProgress(sent, total);
                    }
                }
            }
            int code = connection.getResponseCode();
            // Any answer outside 200 to 299 fails the feedback with that code.
            if (code < 200 || code >= 300) {
                return "server answered " + code;
            }
            MTPApi.LOGGER.info(TAG, "feedback sent to %s, %d bytes", url, total);
            if (listener != null) {
                listener.onProgress(total, total);
            }
            return null;
        } catch (IOException e) {
            return "upload failed: " + e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The body of a 2xx answer, null otherwise. */
    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Integer division keeps only the first digit: 204 gives 2 and passes, 304 gives 3 and
            // returns null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            MTPApi.LOGGER.info(TAG, "query %s failed: %s", url, e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String server(FeedbackInitCallback callback) {
        // A host from NS.localHost() overrides both fixed servers and is reached over plain http.
        String host = NS.localHost();
        if (host != null) {
            return "http://" + host;
        }
        return callback.isInter() ? SERVER_INTER : SERVER;
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty segment.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
