// Stand-in for the maker's Auk library (com.duowan.auk), written from its callers: the media
// libraries' own copy of the app values (context, main-thread handler, debuggable), set by the
// link SDK at its init.
package com.duowan.auk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class ArkValue {
    public static Application gContext;
    public static Handler gMainHandler = new Handler(Looper.getMainLooper());

    private static boolean sDebuggable;

    public static void init(Application application) {
        gContext = application;
    }

    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    public static boolean debuggable() {
        return sDebuggable;
    }
}
