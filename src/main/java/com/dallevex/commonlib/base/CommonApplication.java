/*
 * Base for the app's lifecycle delegate. It stores the base context from onBaseContextAttached in
 * a static field. onCreate and onTrimMemory use that context to act only in the main process, so
 * they depend on onBaseContextAttached having run first. Subclasses supply onClearMemory to free
 * their own resources.
 */
package com.dallevex.commonlib.base;

import static android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND;

import android.content.Context;
import android.content.res.Configuration;

import com.dallevex.commonlib.utils.BitmapPoolUtil;
import com.dallevex.commonlib.utils.LanguageUtil;
import com.dallevex.commonlib.utils.ProcessUtil;
import com.tencent.tinker.entry.ApplicationLifeCycle;

/**
 * 应用全局的Application公用类
 */
public abstract class CommonApplication implements ApplicationLifeCycle {

    protected static Context mContext;

    public CommonApplication() {
    }
    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        // Only the exact TRIM_MEMORY_BACKGROUND level triggers this; other levels such as
        // TRIM_MEMORY_MODERATE or TRIM_MEMORY_COMPLETE do nothing. The bitmap pool is cleared
        // before the subclass hook runs.
        if (ProcessUtil.isMainProcess(mContext) && level == TRIM_MEMORY_BACKGROUND) {
            BitmapPoolUtil.getInstance().clearResource();
            onClearMemory();
        }
    }

    /**
     * 内存紧张时由子类释放资源
     */
    public abstract void onClearMemory();



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate() {
        if (ProcessUtil.isMainProcess(mContext)) {
            //初始化语言
            LanguageUtil.saveSystemLocaleOnAppStart();
            // The system locale is saved first, so it is read before the stored app language is
            // applied.
            LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
        }
    }

    @Override
    public void onBaseContextAttached(Context base) {
        mContext = base;
    }


    /**
     * 非UI线程请使用
     */
    public static Context getContext() {
        // Returns null until onBaseContextAttached has run.
        return mContext;
    }
}
