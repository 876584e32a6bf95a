/*
 * Lazily builds one T per Singleton object via newInstance, using double-checked locking on a
 * volatile field; later arguments are ignored.
 */
package com.dallevex.commonlib.utils;

/**
 * 傻瓜式单例工具类
 */
public abstract class Singleton<T, V> {
    private volatile T mInstance;

    protected abstract T newInstance(V arg);

    public final T getInstance(V arg) {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = newInstance(arg);
                }
            }
        }
        return mInstance;
    }
}
