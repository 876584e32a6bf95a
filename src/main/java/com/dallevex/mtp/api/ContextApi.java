/*
 * EnvVar reads getApplicationContext from here and falls back to defaults when it returns null.
 */
package com.dallevex.mtp.api;

import android.app.Application;
import android.content.Context;

/**
 * context相关接口，由宿主App实现并通过MTPApi.setContextApi注入
 */
public interface ContextApi {
    Application getApplication();

    Context getApplicationContext();
}
