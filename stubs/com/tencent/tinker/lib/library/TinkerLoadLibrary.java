// Stand-in for Tinker's TinkerLoadLibrary: would add a patch's native libraries for an ABI; no patch exists, so it reports false.
package com.tencent.tinker.lib.library;

import android.content.Context;
import android.util.Log;

public class TinkerLoadLibrary {
    private static final String TAG = "TinkerLoadLibrary";

    public static boolean installNavitveLibraryABI(Context context, String currentABI) {
        Log.i(TAG, "installNavitveLibraryABI " + currentABI + ": no patch libraries to install");
        return false;
    }
}
