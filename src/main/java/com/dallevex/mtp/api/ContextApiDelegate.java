/*
 * Holds a ContextApi injected by the host app and forwards both lookups to it; until setContextApi
 * is called, each returns null.
 */
package com.dallevex.mtp.api;

import android.app.Application;
import android.content.Context;

/**
 * context相关接口，从宿主项目注入具体可用的ContextApi
 */
public class ContextApiDelegate implements ContextApi {
    private ContextApi mContextApi;

    public void setContextApi(ContextApi contextApi) {
        mContextApi = contextApi;
    }

    @Override
    public Application getApplication() {
        if (mContextApi != null) {
            return mContextApi.getApplication();
        }
        return null;
    }

    @Override
    public Context getApplicationContext() {
        if (mContextApi != null) {
            return mContextApi.getApplicationContext();
        }
        return null;
    }
}
