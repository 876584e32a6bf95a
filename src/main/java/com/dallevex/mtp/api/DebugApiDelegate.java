/*
 * Forwards each crashIfDebug overload, arguments unchanged, to the DebugApi given in the
 * constructor or setDebugApi; with none set, every call does nothing.
 */
package com.dallevex.mtp.api;

/**
 * 测试环境的debug接口，从宿主App代理过来
 */
public class DebugApiDelegate implements DebugApi {
    /**
     * Replaceable at any time through setDebugApi; null turns forwarding off.
     */
    private DebugApi mDebugApi;

    public DebugApiDelegate() {
        this(null);
    }

    public DebugApiDelegate(DebugApi debugApi) {
        mDebugApi = debugApi;
    }

    public void setDebugApi(DebugApi api) {
        mDebugApi = api;
    }

    @Override
    public void crashIfDebug(String message, Object... args) {
        if (mDebugApi != null) {
            mDebugApi.crashIfDebug(message, args);
        }
    }

    @Override
    public void crashIfDebug(Throwable throwable, String message, Object... args) {
        if (mDebugApi != null) {
            mDebugApi.crashIfDebug(throwable, message, args);
        }
    }

    @Override
    public void crashIfDebug(boolean debug, String message, Object... args) {
        if (mDebugApi != null) {
            mDebugApi.crashIfDebug(debug, message, args);
        }
    }

}
