package com.dallevex.mtp.multithreaddownload;

import android.content.Context;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads, one task per tag (the callers use the url). A paused or failed task is kept, so
 * downloading the same tag again resumes it; a completed or canceled one is dropped.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private static final DownloadManager sInstance = new DownloadManager();

    private final Map<String, DownloadTask> mTasks = new HashMap<>();
    private DownloadConfiguration mConfiguration;
    /** Fetches the byte ranges; its size is the configuration's maxThreadNum. */
    private ExecutorService mRangePool;
    /** Runs each task's connect-and-wait step, so that it never holds a range thread. */
    private ExecutorService mTaskPool;

    public static DownloadManager getInstance() {
        return sInstance;
    }

    public synchronized boolean hasInited() {
        return mConfiguration != null;
    }

    public synchronized void init(Context context, DownloadConfiguration configuration) {
        if (mConfiguration != null) {
            return;
        }
        mConfiguration = configuration;
        mRangePool = Executors.newFixedThreadPool(configuration.getMaxThreadNum());
        mTaskPool = Executors.newCachedThreadPool();
    }

    /**
     * Starts (or resumes) downloading url into file; md5, when not empty, is what the file's MD5
     * must be ("file md5 failed" otherwise). A task already running for the tag only gets the new
     * callBack.
     */
    public synchronized void download(String url, File file, String md5, String tag, CallBack callBack) {
        if (mConfiguration == null) {
            init(MTPApi.CONTEXT.getApplicationContext(), new DownloadConfiguration());
        }
        DownloadTask task = mTasks.get(tag);
        if (task != null && task.isRunning()) {
            MTPApi.LOGGER.info(TAG, "task %s is running", tag);
            task.setCallBack(callBack);
            return;
        }
        if (task == null) {
            task = new DownloadTask(this, mRangePool, tag, url, file, md5, mConfiguration.getThreadNum(), callBack);
            mTasks.put(tag, task);
        } else {
            task.setCallBack(callBack);
        }
        task.markRunning();
        mTaskPool.execute(task);
    }

    public synchronized void pause(String tag) {
        DownloadTask task = mTasks.get(tag);
        if (task != null) {
            task.pause();
        }
    }

    /** A task that is not running is dropped at once, with its partial file. */
    public synchronized void cancel(String tag) {
        DownloadTask task = mTasks.get(tag);
        if (task != null && task.cancel()) {
            mTasks.remove(tag);
        }
    }

    public synchronized boolean isTaskExist(String tag) {
        return mTasks.containsKey(tag);
    }

    public synchronized boolean isTaskRunning(String tag) {
        DownloadTask task = mTasks.get(tag);
        return task != null && task.isRunning();
    }

    /** In percent; 0 for an unknown tag. */
    public synchronized float getCurrentProgress(String tag) {
        DownloadTask task = mTasks.get(tag);
        return task == null ? 0 : task.getProgress();
    }

    public synchronized int getDownloadingTaskNumber() {
        int count = 0;
        for (DownloadTask task : mTasks.values()) {
            if (task.isRunning()) {
                count++;
            }
        }
        return count;
    }

    synchronized void remove(DownloadTask task) {
        if (mTasks.get(task.tag) == task) {
            mTasks.remove(task.tag);
        }
    }
}
