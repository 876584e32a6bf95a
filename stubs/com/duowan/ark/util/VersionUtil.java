// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: the app's
// version name as the package manager reports it.
package com.duowan.ark.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtil {

    /** The package's versionName, or "" when it cannot be read. */
    public static String getLocalName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
