// Stand-in for Tinker's TinkerInstaller: takes a patch file and reports that no patching is done.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class TinkerInstaller {
    private static final String TAG = "TinkerInstaller";

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        boolean exists = patchLocation != null && new File(patchLocation).isFile();
        Log.i(TAG, "onReceiveUpgradePatch: " + patchLocation + " (exists=" + exists
                + "): patching is not supported here, patch not applied");
    }
}
