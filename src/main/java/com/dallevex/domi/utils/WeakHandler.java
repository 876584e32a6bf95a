package com.dallevex.domi.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handler whose message queue keeps posted runnables only weakly. The WeakHandler itself holds
 * them until they run or are removed, so a task cannot keep its owner (and the views the task
 * captures) alive: once the owner, and with it this handler, is collected, the pending tasks are
 * dropped instead of running late.
 */
public class WeakHandler {

    private final Handler mHandler;
    /**
     * Posted tasks that have neither run nor been removed. Guarded by itself.
     */
    private final List<Pending> mPending = new ArrayList<>();

    public WeakHandler(Looper looper) {
        mHandler = new Handler(looper);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        Pending pending = new Pending(r);
        synchronized (mPending) {
            mPending.add(pending);
        }
        boolean posted = mHandler.postDelayed(pending.mQueued, delayMillis);
        if (!posted) {
            forget(pending);
        }
        return posted;
    }

    /**
     * Removes every pending post of r. A null r removes nothing.
     */
    public final void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }
        synchronized (mPending) {
            Iterator<Pending> iterator = mPending.iterator();
            while (iterator.hasNext()) {
                Pending pending = iterator.next();
                if (pending.mTask == r) {
                    iterator.remove();
                    mHandler.removeCallbacks(pending.mQueued);
                }
            }
        }
    }

    private void forget(Pending pending) {
        synchronized (mPending) {
            mPending.remove(pending);
        }
    }

    /**
     * Strongly held by the WeakHandler; the queue only sees mQueued, which refers back weakly.
     */
    private final class Pending {
        final Runnable mTask;
        final Runnable mQueued;

        Pending(Runnable task) {
            mTask = task;
            mQueued = new QueuedRunnable(this);
        }

        void run() {
            forget(this);
            mTask.run();
        }
    }

    private static final class QueuedRunnable implements Runnable {
        private final WeakReference<Pending> mPendingRef;

        QueuedRunnable(Pending pending) {
            mPendingRef = new WeakReference<>(pending);
        }

        @Override
        public void run() {
            Pending pending = mPendingRef.get();
            if (pending == null) {
                return;
            }
            pending.run();
        }
    }
}
