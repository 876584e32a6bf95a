/*
 * Drives one download through a state kept in a volatile field: the manager sets RUNNING before
 * submitting run() to its task pool and may later flip it to PAUSED or CANCELED, while range
 * threads poll it before every read and stop once it changes. run() connects (or reuses the ranges
 * from an earlier run), hands the unfinished ranges to the shared range pool, blocks on a latch
 * until every range thread ends, and then picks the outcome from the state that is left. The range
 * list, total and range-support flag are published under the task's lock; byte counts live in
 * per-range atomics. Every listener event is queued to the main looper and reaches whichever
 * callback is set when it runs.
 */
package com.dallevex.mtp.multithreaddownload;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.speedlimit.SpeedLimitManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One file being downloaded. The first run asks the server for the length with a "Range: bytes=0-"
 * request: a 206 answer means ranges are served, and the file is then split into threadNum byte
 * ranges, each fetched by its own thread of the shared pool and written at its offset of
 * "file.tmp". A paused or failed task keeps what each range has, and the next run asks only for the
 * rest. When every range is done the temporary file is checked against the expected MD5 (if any)
 * and renamed to the file.
 */
final class DownloadTask implements Runnable {
    private static final String TAG = "DownloadTask";
    /**
     * Applied to both connect and read timeouts of every request.
     */
    private static final int TIMEOUT_MS = 20 * 1000;
    /**
     * onProgress is sent at most once per this interval across all ranges of the task.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    /**
     * RUNNING is set only by markRunning; pause moves only RUNNING to PAUSED, cancel forces
     * CANCELED from any state, and FAILED or COMPLETED are set only at the end of run.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_RUNNING = 1;
    static final int STATE_PAUSED = 2;
    static final int STATE_CANCELED = 3;
    static final int STATE_FAILED = 4;
    static final int STATE_COMPLETED = 5;

    /**
     * Static, so the callbacks of every task share the main looper's single queue.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * done counts bytes written from start, so the next byte to fetch is start + done.
     */
    private static final class Range {
        final long start;
        /** Inclusive; -1 while the length is unknown. */
        final long end;
        /**
         * Atomic because its range thread adds to it while onBytes and getProgress read it from
         * other threads.
         */
        final AtomicLong done = new AtomicLong();

        Range(long start, long end) {
            this.start = start;
            this.end = end;
        }

        boolean finished() {
            // For start 0 and end 99 this becomes true once done reaches 100; a range of unknown
            // end (-1) never reports finished and ends only when its stream does.
            return end >= 0 && start + done.get() > end;
        }
    }

    final String tag;
    private final String mUrl;
    private final File mFile;
    private final File mTmpFile;
    private final String mMd5;
    private final int mThreadNum;
    private final ExecutorService mPool;
    private final DownloadManager mManager;

    /**
     * Volatile so a callback swapped in by the manager is the one the main thread delivers to.
     */
    private volatile CallBack mCallBack;
    private volatile int mState = STATE_IDLE;
    private long mTotal = -1;
    private boolean mRangeSupport;
    private List<Range> mRanges;
    private long mLastProgressTime;

    DownloadTask(DownloadManager manager, ExecutorService pool, String tag, String url, File file, String md5,
                 int threadNum, CallBack callBack) {
        mManager = manager;
        mPool = pool;
        this.tag = tag;
        mUrl = url;
        mFile = file;
        // Partial data stays here until the MD5 check and rename, so the target file only ever
        // appears complete.
        mTmpFile = new File(file.getPath() + ".tmp");
        mMd5 = md5;
        mThreadNum = Math.max(1, threadNum);
        mCallBack = callBack;
    }

    void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    boolean isRunning() {
        return mState == STATE_RUNNING;
    }

    void markRunning() {
        mState = STATE_RUNNING;
    }

    void pause() {
        if (mState == STATE_RUNNING) {
            mState = STATE_PAUSED;
        }
    }

    /** Returns true when the task was running and will report the cancel itself. */
    boolean cancel() {
        // A task that is not running deletes its partial file at once; a running one leaves that
        // to run, which sees CANCELED after its range threads stop.
        boolean running = mState == STATE_RUNNING;
        mState = STATE_CANCELED;
        if (!running) {
            mTmpFile.delete();
        }
        return !running;
    }

    synchronized float getProgress() {
        long finished = finishedBytes();
        // 250 of 1000 bytes gives 25.0; an unknown total gives 0.
        return mTotal > 0 ? finished * 100f / mTotal : 0;
    }

    @Override
    public void run() {
        // Posted before any network work, so these two always precede onConnected in the main
        // queue.
        post(new Event() {
            @Override
            public void call(CallBack cb) {
                cb.onStarted();
            }
        });
        post(new Event() {
            @Override
            public void call(CallBack cb) {
                cb.onConnecting();
            }
        });
        try {
            connect();
            final long total = mTotal;
            final boolean rangeSupport = mRangeSupport;
            post(new Event() {
                @Override
                public void call(CallBack cb) {
                    cb.onConnected(total, rangeSupport);
                }
            });
            fetchRanges();
        } catch (final DownloadException e) {
            // When the state already left RUNNING, the error was caused by a pause or cancel, so
            // it falls through and is reported as paused or canceled instead of failed.
            if (mState == STATE_RUNNING) {
                mState = STATE_FAILED;
                // Leaves a failed task in the manager, so the next download call with the same tag
                // resumes it.
                finish();
                post(new Event() {
                    @Override
                    public void call(CallBack cb) {
                        cb.onFailed(e);
                    }
                });
                return;
            }
        }
        if (mState == STATE_CANCELED) {
            mTmpFile.delete();
            finish();
            post(new Event() {
                @Override
                public void call(CallBack cb) {
                    cb.onDownloadCanceled();
                }
            });
        } else if (mState == STATE_PAUSED) {
            finish();
            post(new Event() {
                @Override
                public void call(CallBack cb) {
                    cb.onDownloadPaused();
                }
            });
        } else {
            // Reached when the ranges returned without error and the state is neither canceled nor
            // paused.
            complete();
        }
    }

    private void complete() {
        // md5Of returns "" when reading fails, which never equals a non-empty expected value;
        // clearing the ranges makes the next attempt connect and start over from byte 0.
        if (!TextUtils.isEmpty(mMd5) && !mMd5.equalsIgnoreCase(md5Of(mTmpFile))) {
            MTPApi.LOGGER.error(TAG, "md5 of %s does not match %s", mUrl, mMd5);
            mTmpFile.delete();
            synchronized (this) {
                mRanges = null;
            }
            fail(new DownloadException("file md5 failed"));
            return;
        }
        // Removes the old target first so renameTo can take its name.
        if (mFile.exists()) {
            mFile.delete();
        }
        if (!mTmpFile.renameTo(mFile)) {
            fail(new DownloadException("cannot rename " + mTmpFile));
            return;
        }
        mState = STATE_COMPLETED;
        final long size = mFile.length();
        mManager.remove(this);
        post(new Event() {
            @Override
            public void call(CallBack cb) {
                // A final 100% update is sent because the last progress event may have been
                // skipped by the interval limit.
                cb.onProgress(size, size, 100f);
                cb.onCompleted();
            }
        });
    }

    private void fail(final DownloadException e) {
        mState = STATE_FAILED;
        finish();
        post(new Event() {
            @Override
            public void call(CallBack cb) {
                cb.onFailed(e);
            }
        });
    }

    /** A canceled or completed task leaves the manager; a paused or failed one stays to resume. */
    private void finish() {
        if (mState == STATE_CANCELED) {
            mManager.remove(this);
        }
    }

    /** Asks for the length and whether ranges are served; kept from an earlier run when known. */
    private void connect() throws DownloadException {
        // Resuming: with range support every range keeps its count and fetches only the rest;
        // without it the server will resend from byte 0, so counts are reset and the file is
        // rewritten from the start.
        synchronized (this) {
            if (mRanges != null && mTmpFile.exists()) {
                if (mRangeSupport) {
                    return;
                }
                for (Range range : mRanges) {
                    range.done.set(0);
                }
                return;
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = open(mUrl);
            // Asks for the whole file as a range, so a 206 answer shows ranges are served while
            // still returning every byte.
            connection.setRequestProperty("Range", "bytes=0-");
            int code = connection.getResponseCode();
            long total;
            boolean rangeSupport;
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                rangeSupport = true;
                // "bytes 0-1233/1234" gives 1234.
                total = totalOf(connection.getHeaderField("Content-Range"));
                if (total < 0) {
                    // getContentLength gives -1 when the length is absent or too large for an int.
                    total = connection.getContentLength();
                }
            } else if (code >= 200 && code < 300) {
                rangeSupport = false;
                total = connection.getContentLength();
            } else {
                throw new DownloadException("http status " + code);
            }
            List<Range> ranges = new ArrayList<>();
            // Total 1000 with 3 threads gives size 333 and ranges 0-332, 333-665, 666-999, the
            // last one taking the remainder; capping by total keeps a 2-byte file at 2 ranges of
            // at least one byte each.
            int parts = rangeSupport && total > 0 ? (int) Math.min(mThreadNum, total) : 1;
            if (total > 0) {
                long size = total / parts;
                for (int i = 0; i < parts; i++) {
                    long start = i * size;
                    long end = i == parts - 1 ? total - 1 : start + size - 1;
                    ranges.add(new Range(start, end));
                }
            } else {
                // Unknown length: one open-ended range read until the stream ends.
                ranges.add(new Range(0, -1));
            }
            File parent = mTmpFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Sizes the file to the total up front so each range can seek to its offset; 0 when
            // the length is unknown.
            RandomAccessFile raf = new RandomAccessFile(mTmpFile, "rw");
            try {
                raf.setLength(Math.max(total, 0));
            } finally {
                raf.close();
            }
            // Published under the lock because getProgress and onBytes read these under it.
            synchronized (this) {
                mTotal = total;
                mRangeSupport = rangeSupport;
                mRanges = ranges;
            }
        } catch (IOException e) {
            // Status errors are not IOExceptions and pass through unwrapped; I/O failures become a
            // DownloadException that keeps the cause.
            throw new DownloadException("connect failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fetchRanges() throws DownloadException {
        final List<Range> ranges;
        synchronized (this) {
            // A copy, so the loop and the range threads keep working on this list even if mRanges
            // is replaced.
            ranges = new ArrayList<>(mRanges);
        }
        // Counted once per range, including those already finished, so the wait ends only after
        // every submitted range thread has ended.
        final CountDownLatch latch = new CountDownLatch(ranges.size());
        // One-slot array as a holder the anonymous runnables can write; only the first error is
        // kept.
        final DownloadException[] error = new DownloadException[1];
        for (final Range range : ranges) {
            if (range.finished()) {
                latch.countDown();
                continue;
            }
            mPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch(range, ranges.size());
                    } catch (DownloadException e) {
                        synchronized (error) {
                            if (error[0] == null) {
                                error[0] = e;
                            }
                        }
                    } finally {
                        latch.countDown();
                    }
                }
            });
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DownloadException("interrupted", e);
        }
        if (error[0] != null) {
            throw error[0];
        }
    }

    private void fetch(Range range, int parts) throws DownloadException {
        HttpURLConnection connection = null;
        RandomAccessFile raf = null;
        try {
            // On resume this skips the bytes the range already has.
            long from = range.start + range.done.get();
            connection = open(mUrl);
            if (mRangeSupport) {
                // An unknown end gives an open-ended request such as "bytes=500-".
                connection.setRequestProperty("Range", "bytes=" + from + "-" + (range.end >= 0 ? range.end : ""));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new DownloadException("http status " + code);
            }
            // A 200 answer to a request starting past byte 0 would carry the file from its
            // beginning and be written at the wrong offset, so it is refused; from 0 a full body
            // lines up, and the clipping below stops it at the range end.
            if (mRangeSupport && from > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new DownloadException("range not served, http status " + code);
            }
            raf = new RandomAccessFile(mTmpFile, "rw");
            raf.seek(from);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            long startTime = SystemClock.elapsedRealtime();
            long startDone = range.done.get();
            int n;
            try {
                // The state is checked before each read, so a pause or cancel stops this range
                // within one buffer.
                while (mState == STATE_RUNNING && (n = in.read(buffer)) != -1) {
                    if (range.end >= 0) {
                        // Keeps a server that sends past the range end from overwriting the next
                        // range: start 0, end 99, done 95 and a read of 8192 writes only 5.
                        n = (int) Math.min(n, range.end + 1 - (range.start + range.done.get()));
                    }
                    raf.write(buffer, 0, n);
                    range.done.addAndGet(n);
                    onBytes();
                    throttle(parts, range.done.get() - startDone, startTime);
                    if (range.finished()) {
                        break;
                    }
                }
            } finally {
                in.close();
            }
            // A stream that ends before a known range end while still running is an error; an
            // open-ended range simply ends here.
            if (mState == STATE_RUNNING && range.end >= 0 && !range.finished()) {
                throw new DownloadException("connection closed before range end");
            }
        } catch (IOException e) {
            // Read errors after a pause or cancel are ignored; run reports those through the
            // state.
            if (mState == STATE_RUNNING) {
                throw new DownloadException("download failed: " + e.getMessage(), e);
            }
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Holds this range's thread to its share of the task's speed limit. */
    private void throttle(int parts, long bytes, long startTime) {
        float limit = SpeedLimitManager.getInstance().getTaskSpeed(tag);
        if (limit <= 0) {
            return;
        }
        // The limit times 1024 bytes per second is split evenly between ranges: limit 100 with 4
        // ranges allows 25600 bytes per second, so 51200 bytes are due at 2000 ms, and after 1500
        // ms the thread sleeps 500.
        long due = (long) (bytes / (limit * 1024f / parts) * 1000f);
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (due > elapsed) {
            SystemClock.sleep(due - elapsed);
        }
    }

    private void onBytes() {
        final long finished;
        final long total;
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            // The lock makes the interval shared by all range threads of the task.
            if (now - mLastProgressTime < PROGRESS_INTERVAL_MS) {
                return;
            }
            mLastProgressTime = now;
            finished = finishedBytes();
            total = mTotal;
        }
        final float progress = total > 0 ? finished * 100f / total : 0;
        post(new Event() {
            @Override
            public void call(CallBack cb) {
                cb.onProgress(finished, total, progress);
            }
        });
    }

    /**
     * Callers hold the task's lock while calling this, which keeps mRanges stable during the sum.
     */
    private long finishedBytes() {
        long finished = 0;
        if (mRanges != null) {
            for (Range range : mRanges) {
                finished += range.done.get();
            }
        }
        return finished;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // Asks for an uncompressed body so byte counts match file offsets and the announced
        // length.
        connection.setRequestProperty("Accept-Encoding", "identity");
        return connection;
    }

    /** The total of "bytes 0-99/1234", -1 when absent or "*". */
    private static long totalOf(String contentRange) {
        if (contentRange == null) {
            return -1;
        }
        int slash = contentRange.lastIndexOf('/');
        try {
            return slash < 0 ? -1 : Long.parseLong(contentRange.substring(slash + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // Treats the digest as a positive number and pads it to 32 lowercase hex digits,
            // keeping leading zeros.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    private interface Event {
        void call(CallBack cb);
    }

    private void post(final Event event) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the event runs, so a callback set after posting still receives it and
                // a null one drops it.
                CallBack cb = mCallBack;
                if (cb != null) {
                    event.call(cb);
                }
            }
        });
    }
}
