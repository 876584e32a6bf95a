/*
 * Device and storage helpers for the player: creating folders under the public Downloads directory
 * for downloads and recordings, checking granted permissions against the app context from
 * NiMoMediaManager, reading the baseband version by reflection, and guessing whether the device is
 * an emulator. Both path helpers call hasPermissions first and return an empty string when storage
 * access is missing. isEmulator calls getBaseBrand_Ver, whose result is cached in the static
 * baseBandVersion and basebandLoaded fields.
 */
package huya.com.nimoplayer.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Method;

import huya.com.nimoplayer.mediacodec.manager.NiMoMediaManager;

public class NiMoPlayerUtils {

    private static final String TAG = "NiMoPlayerUtils";
    /**
     * Set only after a successful read below Android P; it is volatile so that other threads see
     * it once it is set.
     */
    public static volatile boolean basebandLoaded;
    public static String baseBandVersion = "";
    public static final int LIVING_ROOM_GAME = 1;
    public static final int LIVING_ROOM_SHOW = 2;

    /**
     * Without both storage permissions, the empty string is returned and no folder is made.
     * Otherwise Downloads/NiMo is created if missing and its absolute path is returned, without
     * checking the mkdirs result.
     */
    public static String getDownloadPath() {
        String downloadPath = "";
        String directory;
        if (hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            directory = "NiMo";
            File NiMoMainDir = new File(file, directory);
            if (!NiMoMainDir.exists()) {
                NiMoMainDir.mkdirs();
            }
            downloadPath = NiMoMainDir.getAbsolutePath();
        }

        NiMoLogManager.logFormat(TAG, "Current ijkPlayer Download Path:%s", downloadPath);
        return downloadPath;
    }

    /**
     * The literal text null, in any letter case, also counts as empty, so a value printed from a
     * null reference is treated as missing.
     */
    public static boolean isEmptyString(String s) {
        return (s == null || s.length() == 0 || s.equalsIgnoreCase("null") || s.isEmpty() || s.equals(""));
    }

    /**
     * Each permission is checked for this app's package, and the first one not granted ends the
     * loop with false; null or no arguments give true.
     */
    public static boolean hasPermissions(String... permissions) {
        int result;

        PackageManager packageManager = NiMoMediaManager.getAppContext().getPackageManager();

        if (permissions != null) {
            for (String permission : permissions) {
                result = packageManager.checkPermission(permission, NiMoMediaManager.getAppContext().getPackageName());
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Below Android P, this reads the gsm.version.baseband system property through the hidden
     * SystemProperties class and caches it. From P on, the fixed text is stored on every call
     * without marking it loaded. Any reflection failure is swallowed, which leaves the earlier
     * value in place; that value is empty at start.
     */
    public static String getBaseBrand_Ver() {
        try {
            if (!NiMoPlayerUtils.basebandLoaded) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    Object instance = systemProperties.newInstance();
                    Method method = systemProperties.getMethod("get", String.class, String.class);
                    baseBandVersion = (String) method.invoke(instance, "gsm.version.baseband", "");
                    NiMoPlayerUtils.basebandLoaded = true;
                } else {
                    baseBandVersion = "android sdk over 27";
                }
            }
        } catch (Exception e) {
        }
        return baseBandVersion;
    }

    /**
     * Returns Downloads/NiMo/Record/<Alias>.mp4 when both storage permissions are granted, so
     * alias abc gives .../NiMo/Record/abc.mp4; otherwise it returns an empty string. An exception
     * thrown before the path is built also leaves the result empty.
     */
    public static String getRecordPath(String Alias) {
        String recordPath = "";
        String file_dir = "";
        try {
            if (NiMoPlayerUtils.hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                file_dir = "NiMo/Record/";
                File innerDirFile = new File(file, file_dir);
                if (!innerDirFile.exists()) {
                    // mkdirs also creates the NiMo directory when it does not exist yet.
                    boolean mkDirRet = innerDirFile.mkdirs();
                    NiMoLogManager.logFormat(TAG, "make dir fail:%b", mkDirRet);
                }
                recordPath = innerDirFile.getAbsolutePath() + File.separator
                        + Alias + ".mp4";
            }
            NiMoLogManager.logFormat(TAG, "Current Record Path:%s", recordPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordPath;
    }

    /**
     * True if any build field matches a known emulator pattern, if the network operator name is
     * android, or if the baseband version is empty, which is what getBaseBrand_Ver returns when
     * the property is blank or could not be read.
     */
    public static boolean isEmulator() {
        boolean isEmulator = false;
        isEmulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager) NiMoMediaManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkOperatorName().toLowerCase().equals("android")
                || isEmptyString(getBaseBrand_Ver());
        return isEmulator;
    }

}
