package com.dallevex.mtp.utils;

import android.content.Context;

public class VersionUtil {

    /** The app's version parsed from its versionName; 0.0.0 when unknown. */
    public static Ver getLocalVer(Context context) {
        String name = null;
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // unknown version
        }
        Ver ver = getVerFromStr(name);
        return ver != null ? ver : new Ver(0, 0, 0);
    }

    /**
     * Parses "major.minor.build", ignoring anything after '-' (such as -SNAPSHOT); missing parts
     * are 0. Null when the text has no leading number.
     */
    public static Ver getVerFromStr(String version) {
        if (version == null) {
            return null;
        }
        String text = version.trim();
        int dash = text.indexOf('-');
        if (dash >= 0) {
            text = text.substring(0, dash);
        }
        String[] parts = text.split("\\.");
        int[] numbers = new int[3];
        try {
            for (int i = 0; i < 3 && i < parts.length; i++) {
                numbers[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return new Ver(numbers[0], numbers[1], numbers[2]);
    }
}
