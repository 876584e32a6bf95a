/*
 * Downloads one url into a file on a new thread named "hotfix-download" and reports the outcome on
 * that thread, never on the caller's. downLoad only starts the thread. download does the work and
 * returns 0 or one of the ERROR_* codes, and run uses that code to pick onSuccess or onFailed.
 * Bytes go to a sibling ".tmp" file that is renamed onto the target only after the whole body has
 * been read.
 */
package com.dallevex.mtp.hyhotfix.download;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one patch file over HTTP on its own thread. The body is written to "file.tmp" and
 * renamed to file when complete, so a half-written file never carries the patch's name.
 */
public class DownLoader {
    private static final String TAG = "HotFixDownLoader";

    /** The url could not be reached or the connection broke. */
    public static final int ERROR_NETWORK = 1;
    /** The server answered with a status other than 2xx. */
    public static final int ERROR_HTTP = 2;
    /** The file could not be written. */
    public static final int ERROR_FILE = 3;

    /**
     * Used for both connecting and each read, so a stalled server ends the download with
     * ERROR_NETWORK after 15 s instead of holding the thread.
     */
    private static final int TIMEOUT_MS = 15 * 1000;

    /** Told on the download thread. */
    public interface DownLoaderListener {
        void onSuccess(File file);

        void onFailed(int errorCode, File file);

        /** curpos and totalsize in bytes; totalsize is -1 when the server sends no length. */
        void onProgress(int curpos, int totalsize);
    }

    /**
     * Returns at once. The listener must be non-null, because run calls it without a check; any
     * onProgress calls come before the single onSuccess or onFailed.
     */
    public static void downLoad(final String url, final File file, final DownLoaderListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int error = download(url, file, listener);
                if (error == 0) {
                    listener.onSuccess(file);
                } else {
                    listener.onFailed(error, file);
                }
            }
        }, "hotfix-download");
        thread.start();
    }

    private static int download(String url, File file, DownLoaderListener listener) {
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Asking for the response code sends the request, so an unreachable host surfaces here
            // as an IOException and becomes ERROR_NETWORK.
            int code = connection.getResponseCode();
            // A 404 or a 304, for example, gives ERROR_HTTP before any file or directory is
            // touched.
            if (code < 200 || code >= 300) {
                MTPApi.LOGGER.error(TAG, "download %s answered %d", url, code);
                return ERROR_HTTP;
            }
            int total = connection.getContentLength();
            File parent = file.getParentFile();
            // The result of mkdirs is not checked; if the directory is still missing, opening the
            // stream below fails and gives ERROR_FILE.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            int done = 0;
            InputStream in = connection.getInputStream();
            OutputStream out;
            // Kept in its own try so that a stream that cannot be opened counts as ERROR_FILE
            // rather than ERROR_NETWORK.
            try {
                out = new FileOutputStream(tmp);
            } catch (IOException e) {
                in.close();
                MTPApi.LOGGER.error(TAG, "cannot write " + tmp, e);
                return ERROR_FILE;
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Write errors are caught apart from read errors. A failed write gives
                    // ERROR_FILE, while an IOException from in.read falls to the outer catch and
                    // gives ERROR_NETWORK.
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        MTPApi.LOGGER.error(TAG, "cannot write " + tmp, e);
                        tmp.delete();
                        return ERROR_FILE;
                    }
                    done += n;
                    // When each read fills the buffer, a 20000-byte body reports 8192, 16384 and
                    // then 20000, each with the same total.
                    listener.onProgress(done, total);
                }
            } finally {
                in.close();
                out.close();
            }
            // The old file is removed first so that renameTo never meets an existing target;
            // File.renameTo handles one differently from platform to platform.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                MTPApi.LOGGER.error(TAG, "cannot rename %s", tmp);
                return ERROR_FILE;
            }
            return 0;
        } catch (IOException e) {
            MTPApi.LOGGER.error(TAG, "download " + url + " failed", e);
            tmp.delete();
            return ERROR_NETWORK;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
