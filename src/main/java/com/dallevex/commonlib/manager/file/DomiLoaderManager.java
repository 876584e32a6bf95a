/*
 * Lazily created singleton that schedules tasks on the executor sDbEngine and the handler sHandler
 * inherited from AbsBaseLoaderUtil. execute passes through a pool thread and then posts the task
 * to the handler. executeIO runs the task on the pool thread itself, and the delayed execute and
 * removeRunAsync act on the handler directly. While sHandler is null, the task is dropped without
 * notice.
 */
package com.dallevex.commonlib.manager.file;

import android.os.Process;

import com.dallevex.commonlib.utils.AbsBaseLoaderUtil;

public class DomiLoaderManager extends AbsBaseLoaderUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile DomiLoaderManager mInstance;
    private DomiLoaderManager() {}
    public static DomiLoaderManager getInstance() {
        if (mInstance == null) {
            synchronized (DomiLoaderManager.class) {
                if (mInstance == null) {
                    mInstance = new DomiLoaderManager();
                }
            }
        }
        return mInstance;
    }

    public final void execute(final Runnable runnable) {
        sDbEngine.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sHandler != null) {
                        // Lowers the pool thread's priority; the posted task itself runs on
                        // sHandler's thread.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        sHandler.post(runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public final void executeIO(final Runnable runnable) {
        sDbEngine.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sHandler != null) {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        // Exceptions thrown by the task are caught and printed here rather than
                        // reaching the pool.
                        runnable.run();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public final void execute(Runnable runnable, long millis) {
        if (sHandler != null) {
            sHandler.postDelayed(runnable, millis);
        }
    }

    public void removeRunAsync(Runnable runnable) {
        if (sHandler != null) {
            sHandler.removeCallbacks(runnable);
        }
    }

}
