// Stand-in for Tinker's Tinker: the per-process patch state; here no patch is ever loaded, so there is nothing to roll back.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

public class Tinker {
    private static final String TAG = "Tinker";

    private static volatile Tinker sInstance;

    private Tinker() {
    }

    public static Tinker with(Context context) {
        if (sInstance == null) {
            synchronized (Tinker.class) {
                if (sInstance == null) {
                    sInstance = new Tinker();
                }
            }
        }
        return sInstance;
    }

    /** Always false: this host runs the app's own classes, never a patched copy. */
    public boolean isTinkerLoaded() {
        return false;
    }

    public void rollbackPatch() {
        Log.i(TAG, "rollbackPatch: no patch is loaded, nothing to roll back");
    }
}
