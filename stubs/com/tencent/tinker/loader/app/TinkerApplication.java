// Stand-in for Tinker's TinkerApplication: creates the delegate named in its constructor and hands every lifecycle call on to it; no patch is loaded.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.tinker.entry.ApplicationLifeCycle;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import java.lang.reflect.Constructor;

public abstract class TinkerApplication extends Application {
    private static final String TAG = "TinkerApplication";

    private final int tinkerFlags;
    private final String delegateClassName;
    private final String loaderClassName;
    private final boolean tinkerLoadVerifyFlag;

    private ApplicationLifeCycle delegate;

    /**
     * @param delegateClassName class of the ApplicationLike, built by reflection with the
     *                          (Application, int, boolean, long, long, Intent) constructor
     * @param loaderClassName   the patch loader; kept for the log only, as nothing is patched here
     */
    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsed = SystemClock.elapsedRealtime();
        long startMillis = System.currentTimeMillis();

        // What a loader that found no patch reports.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(ShareIntentUtil.INTENT_RETURN_CODE, ShareIntentUtil.RETURN_CODE_NO_PATCH);
        Log.i(TAG, "no patch loaded (loader " + loaderClassName + " not run), delegate " + delegateClassName);

        // Unlike Tinker, whose loader's tryLoad runs first and fills this intent from what it
        // finds on disk, every start here reports no patch, even when one is installed.
        delegate = createDelegate(startElapsed, startMillis, resultIntent);
        delegate.onBaseContextAttached(base);
    }

    private ApplicationLifeCycle createDelegate(long startElapsed, long startMillis, Intent resultIntent) {
        try {
            Class<?> clazz = Class.forName(delegateClassName, false, getClassLoader());
            Constructor<?> constructor = clazz.getConstructor(Application.class, int.class, boolean.class,
                    long.class, long.class, Intent.class);
            return (ApplicationLifeCycle) constructor.newInstance(this, tinkerFlags, tinkerLoadVerifyFlag,
                    startElapsed, startMillis, resultIntent);
        } catch (Exception e) {
            throw new RuntimeException("cannot create application delegate " + delegateClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (delegate != null) {
            delegate.onCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (delegate != null) {
            delegate.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (delegate != null) {
            delegate.onTerminate();
        }
    }
}
