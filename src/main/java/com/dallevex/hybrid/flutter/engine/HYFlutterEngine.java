package com.dallevex.hybrid.flutter.engine;

import android.app.Activity;
import android.content.Context;

import com.dallevex.hybrid.flutter.HYFLog;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * A FlutterEngine with a name, shared by every page view that asks HYFlutterEngineManager for
 * that name. register/unregister count those views.
 */
public class HYFlutterEngine extends FlutterEngine {
    private static final String TAG = "HYFlutterEngine";

    private final Context mContext;
    private final String mEngineName;
    private int mViewCount;

    public HYFlutterEngine(Context context, String engineName) {
        super(context);
        mContext = context;
        mEngineName = engineName;
    }

    public Context getContext() {
        return mContext;
    }

    public String getEngineName() {
        return mEngineName;
    }

    /**
     * @return true when this is the first view on the engine
     */
    public synchronized boolean register() {
        mViewCount++;
        return mViewCount == 1;
    }

    /**
     * @return true when the last view has left the engine
     */
    public synchronized boolean unregister() {
        if (mViewCount > 0) {
            mViewCount--;
        }
        return mViewCount == 0;
    }

    /**
     * Starts the Dart entrypoint once; later calls, from other views on the engine, find it
     * running.
     */
    public void runFlutter(Activity activity) {
        DartExecutor executor = getDartExecutor();
        if (!executor.isExecutingDart()) {
            HYFLog.info(TAG, "runFlutter [%s] for %s", mEngineName, activity);
            executor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }
    }
}
