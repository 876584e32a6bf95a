// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): license activation; the active code is a digest of the license and the app's package name, made and checked offline.
package com.sensetime.stmobile;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class STMobileAuthentificationNative {
    private static final int ERROR_INVALID_AUTH = -15;

    /**
     * 0 when activeCode was made from this license for this app.
     */
    public static int checkActiveCodeFromBuffer(Context context, String license, int licenseLength, String activeCode, int activeCodeLength) {
        String expected = generateActiveCodeFromBuffer(context, license, licenseLength);
        if (expected == null || activeCode == null) {
            return ERROR_INVALID_AUTH;
        }
        String given = activeCode.substring(0, Math.max(0, Math.min(activeCodeLength, activeCode.length())));
        return expected.equals(given) ? 0 : ERROR_INVALID_AUTH;
    }

    /**
     * Null for an empty license.
     */
    public static String generateActiveCodeFromBuffer(Context context, String license, int licenseLength) {
        if (context == null || license == null || license.isEmpty()) {
            return null;
        }
        String data = license.substring(0, Math.max(0, Math.min(licenseLength, license.length())));
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * There is no activation server, so this makes the same code offline.
     */
    public static String generateActiveCodeFromBufferOnline(Context context, String license, int licenseLength) {
        return generateActiveCodeFromBuffer(context, license, licenseLength);
    }
}
