package com.dallevex.domi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Checks of the environment the app runs in: whether the installed package is signed with the
 * official certificate, and whether the device is rooted.
 */
public class MobileSecurity {
    private static final String TAG = "MobileSecurity";

    /**
     * SHA-1 fingerprints (upper-case hex, no separators) of the certificates the official builds
     * are signed with. The sign check passes only for a package whose signing certificate is in
     * this list; this code carries no official fingerprint, so no package passes it.
     */
    private static final String[] OFFICIAL_CERT_SHA1 = {};

    /**
     * Where an su binary is found on rooted devices.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/system/app/Superuser.apk"
    };

    private static volatile MobileSecurity sInstance;

    private final Context mContext;
    private volatile boolean mDaemonStarted = false;

    public static MobileSecurity getInstance() {
        if (sInstance == null) {
            synchronized (MobileSecurity.class) {
                if (sInstance == null) {
                    sInstance = new MobileSecurity(CommonApplication.getContext());
                }
            }
        }
        return sInstance;
    }

    private MobileSecurity(Context context) {
        mContext = context;
    }

    /**
     * Runs both checks once on a background daemon thread and reports their results to the
     * statistics service. Later calls do nothing.
     */
    public void startDaemonWithStatisUpload() {
        if (mDaemonStarted) {
            return;
        }
        mDaemonStarted = true;
        Thread daemon = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean signOk = checkCurrentSignState();
                boolean rooted = getCurrentRootState();
                KLog.info(TAG, "security state sign ok: %b, rooted: %b", signOk, rooted);
                DataReporter.reportDataMap("sys/security/state",
                        "sign", signOk ? "1" : "0",
                        "root", rooted ? "1" : "0");
            }
        }, "MobileSecurityDaemon");
        daemon.setDaemon(true);
        daemon.start();
    }

    /**
     * True only when a certificate the package is signed with has an official fingerprint.
     * Missing or unreadable signatures count as not official.
     */
    public boolean checkCurrentSignState() {
        Signature[] signatures = getSignatures();
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        for (Signature signature : signatures) {
            String sha1 = digest(signature.toByteArray(), "SHA-1");
            if (sha1 == null) {
                continue;
            }
            for (String official : OFFICIAL_CERT_SHA1) {
                if (official.equalsIgnoreCase(sha1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the device looks rooted: an su binary or Superuser.apk is present, or the system
     * was built with test keys.
     */
    public boolean getCurrentRootState() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (SecurityException e) {
                // An unreadable path tells nothing either way.
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private Signature[] getSignatures() {
        if (mContext == null) {
            return null;
        }
        try {
            PackageInfo info = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return info == null ? null : info.signatures;
        } catch (Exception e) {
            KLog.error(TAG, "read signatures failed: " + e.getMessage());
            return null;
        }
    }

    private static String digest(byte[] data, String algorithm) {
        if (data == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                builder.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
