/*
 * Static helpers that read device and app facts from Android system services and Build constants:
 * process name and id, app version, foreground state, permission checks, telephony identifiers,
 * storage space, screen cutout height, soft-keyboard control and list de-duplication. Most methods
 * return an empty string, 0, false or a default instead of throwing when a service, permission or
 * class is missing. Cutout detection chains several reflection-based probes in a fixed order
 * inside getNotchInHeight, and isNotch builds on that result. The three telephony getters share
 * checkPermissions as their gate.
 */
package com.dallevex.domi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.StatusBarUtil;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state; every member is static.
 */
public class SystemUtils {

    /**
     * The private constructor stops instantiation.
     */
    private SystemUtils() {

    }

    /**
     * Returns the heap limit, in megabytes, that ActivityManager reports for this app under normal
     * use.
     */
    public static int getMemoryClass(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getMemoryClass();
    }

    /**
     * 获取当前进程ID
     *
     * @return
     */
    public static int myPid() {
        return android.os.Process.myPid();
    }

    /**
     * 获取当前进程名称
     *
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {

        // A null context, or a missing running-process list, gives an empty string rather than
        // null.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> process = activityManager.getRunningAppProcesses();
            if (process == null) {
                return "";
            }
            // Matches entries against this process's pid; if no entry matches, control falls
            // through to the empty string.
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : process) {
                if (appProcessInfo.pid == myPid()) {
                    return appProcessInfo.processName;
                }
            }
        }
        return "";
    }

    /**
     * 判断sdcard是否挂载
     *
     * @return boolean
     */
    public static boolean isSDCardAvailable() {
        // True only when the state equals MEDIA_MOUNTED; a read-only mount reports a different
        // state and gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取手机型号（包含厂商信息）
     *
     * @return
     */
    public static String getSysModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取android版本
     *
     * @return
     */
    public static String getSysVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取当前应用版本号
     * @return
     */
    public static int getVersionCode(Context context) {
        String pkName = null;
        // The default of 1 is returned when the package lookup throws NameNotFoundException.
        int versionCode = 1;
        try {
            pkName = context.getPackageName();
            versionCode = context.getPackageManager().
                    getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    /**
     * 获取当前应用版本名
     * @return
     */
    public static String getVersionName(Context context) {
        String pkName = null;
        // The empty default is kept when the package lookup fails.
        String versionName = "";
        try {
            pkName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }

    public static boolean isCurAppTop(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = context.getPackageName();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; when no task comes back, the result stays
        // false.
        List<ActivityManager.RunningTaskInfo> taskes = activityManager
                .getRunningTasks(1);

        boolean isTop = false;

        if (taskes != null && taskes.size() > 0) {
            ComponentName topActivity = taskes.get(0).topActivity;
            ComponentName baseActivity = taskes.get(0).baseActivity;

            String topPackCageName = topActivity.getPackageName();
            String basePackCageName = baseActivity.getPackageName();

            // Both the top and the base activity must belong to this package, so an activity from
            // another app on top of this app's task gives false, and so does this app's activity
            // on top of another app's task.
            if (topPackCageName.equals(packageName)
                    && basePackCageName.equals(packageName)) {
                isTop = true;
            }
        }

        return isTop;

    }

    public static boolean isCurAppProcessForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager aManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (null == aManager) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = aManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        // Scans every running process for one with IMPORTANCE_FOREGROUND and the same process name
        // as this application; a process that is only visible or in the background gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context
                            .getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIntentAvailable(final Context context, final Intent intent) {

        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity handles the intent under MATCH_DEFAULT_ONLY, the flag
        // that implicit startActivity calls use; TakingUserImageUtil checks this before it opens
        // the gallery.
        return list.size() > 0;
    }

    public static boolean checkPermissions(Context context, String permission) {

        KLog.error("@@", "checkPermissions , %s", permission);

        int state;
        // From API 23 the check goes through PermissionChecker, and older versions use
        // ContextCompat; any result other than PERMISSION_GRANTED, including an app-op denial,
        // gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            state = PermissionChecker.checkSelfPermission(context, permission);
        } else {
            state = ContextCompat.checkSelfPermission(context, permission);
        }
        return state == PackageManager.PERMISSION_GRANTED;
    }

    public static String getDeviceIMSI(Context context) {
        String imsi = "";
        // Without a context or READ_PHONE_STATE, the method returns an empty string and never
        // touches TelephonyManager; a SecurityException or other failure from the call is printed
        // and also leaves the string empty.
        if(null!=context && checkPermissions(context, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager mTelephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imsi = mTelephonyManager.getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imsi == null) {
                imsi = "";
            }
        }

        return imsi;
    }

    public static String getPhoneNumber(Context context) {
        String phone = "";
        // Same permission gate and empty-string fallbacks as getDeviceIMSI.
        if(null!=context && checkPermissions(context, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager mTelephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                phone = mTelephonyManager.getLine1Number();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (phone == null) {
                phone = "";
            }
        }

        return phone;
    }

    public static String getDeviceId(Context context) {

        String deviceId = "";

        // Same gate as getDeviceIMSI; a null device id is also turned into an empty string.
        if (null != context && checkPermissions(context, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (deviceId == null) {
                deviceId = "";
            }
        }

        return deviceId;
    }

    /**
     * 获取异形屏的高
     *
     * @param context
     * @return
     */
    public static int getNotchInHeight(Context context) {
        // The probes run in a fixed order and the first match wins. hasNotchInOppo gives the
        // status bar height, hasNotchInVivo a fixed 27 dp converted to pixels, hasNotchInHuawei
        // element 1 of getNotchSize, and hasNotchInMIUI a framework dimen. Any exception from a
        // probe collapses the result to 0.
        try {
            if (hasNotchInOppo(context)) {
                return StatusBarUtil.getStatusBarHeight(context);
            }
            if (hasNotchInVivo(context)) {
                return DensityUtil.dip2px(context, 27);
            }
            if (hasNotchInHuawei(context)) {
                return getNotchSize(context)[1];
            }
            if (hasNotchInMIUI()) {
                return getNotchHeightInMIUI(context);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True whenever getNotchInHeight returns a non-zero height. Every failure path gives false.
     */
    public static boolean isNotch(Context context) {
        return getNotchInHeight(context) != 0;
    }

    private static int getNotchHeightInMIUI(Context context) {
        try {
            // Looks up a framework dimen named notch_height; getIdentifier returns 0 when the
            // dimen is absent, so the height stays 0 and nothing is thrown.
            int resourceId = context.getResources().getIdentifier(
                    "notch_height", "dimen", "android");
            int resourceHeight = 0;
            if (resourceId > 0) {
                resourceHeight = context.getResources()
                        .getDimensionPixelSize(resourceId);
            }
            return resourceHeight;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static boolean hasNotchInMIUI() {
        boolean ret = false;
        try {
            Class<?> SystemProperties = Class
                    .forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            // Reads a system property by reflection on the hidden SystemProperties class, and only
            // a value that parses to 1 gives true. An empty or non-numeric value makes parseInt
            // throw; the exception is printed and the result stays false.
            ret = (Integer.parseInt((String) get.invoke(null,
                    "ro.miui.notch")) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean hasNotchInOppo(Context context) {
        // A plain package-manager feature query with no reflection, so a missing class cannot make
        // it throw.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchInVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method[] methods = ftFeature.getDeclaredMethods();

            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method m = methods[i];
                    // Loads a platform class by name through the app class loader, then statically
                    // calls the first declared method named isFeatureSupport (case-insensitive)
                    // with the constant argument. A missing class or method leaves false, and
                    // every exception is swallowed.
                    if (m != null && m.getName().equalsIgnoreCase("isFeatureSupport")) {
                        ret = (boolean) m.invoke(ftFeature, 0x00000020);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        return ret;
    }

    public static boolean hasNotchInHuawei(Context context) {
        boolean ret = false;

        try {
            ClassLoader cl = context.getClassLoader();
            Class notchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // getMethod throws instead of returning null when the method is absent, so a missing
            // method is handled by the catch below rather than by the null check. Any failure
            // yields false.
            Method get = notchSizeUtil.getMethod("hasNotchInScreen");
            if(get != null) {
                ret = (boolean) get.invoke(notchSizeUtil);
            }
        } catch (Exception e) {

        }
        return ret;
    }

    public static int[] getNotchSize(Context context)  {

        int [] notchSize = new int[]{0,0};

        try {

                try {
                    ClassLoader cl = context.getClassLoader();
                    Class notchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    // The reflected array is returned as it is; the preset {0,0} comes back only
                    // when reflection throws, and then index 1 reads 0 for getNotchInHeight.
                    return (int[]) notchSizeUtil.getMethod("getNotchSize").invoke(notchSizeUtil);

                } catch(ClassNotFoundException e) {
                    e.printStackTrace();
                } catch(NoSuchMethodException e) {
                    e.printStackTrace();
                } catch(Exception e) {
                    e.printStackTrace();
                }

        } catch (Throwable e) {

        }
        return notchSize;
    }

    /**
     * 读取在res/raw下所放置的文件内容
     *
     * @param context
     * @param resourceId
     *            参数形如R.raw.desert.mp3
     * @param charset
     *            比如GBK, UTF-8
     * @return
     */
    public static String getRawFileContent(Context context, int resourceId,
            String charset) {

        // If the resource cannot be opened, the stream stays null and the method returns an empty
        // string.
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resourceId);
        } catch (Exception e) {

        }

        String result = "";

        // 取得文件流
        if (is != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int c = -2;
            try {
                // Copies 1024-byte chunks into memory until read returns -1, then decodes all
                // bytes at once with the given charset, so a multi-byte character split across
                // chunks still decodes whole. An unknown charset name throws
                // UnsupportedEncodingException, which is an IOException, so the result stays
                // empty.
                while ((c = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, c);
                }
                result = new String(bos.toByteArray(), charset);

            } catch (IOException e) {
            } finally {
                // The stream is closed whether or not reading succeeded, and close errors are
                // ignored.
                try {
                    is.close();
                    is = null;
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    public static String getUUID() {
        // A random version-4 UUID in the standard 36-character hyphenated form, new on each call.
        return UUID.randomUUID().toString();
    }


    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getPhoneCpuName() {
        // From Lollipop on, this is the first and most preferred entry of SUPPORTED_ABIS; older
        // versions use the single CPU_ABI field. It is an ABI name such as an instruction-set
        // label, not a processor model.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    public static int getSDKVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 返回当前sdcard可用空间，单位为MB
     *
     * @return
     */
    public static long getAvailableSpace() {
        try {
            String path = Environment.getExternalStorageDirectory().toString();

            StatFs stat = new StatFs(path);

            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();

            // Free bytes are blockSize × availableBlocks, divided by 1048576 and truncated to
            // whole megabytes; for example 4096-byte blocks × 262144 free blocks = 1073741824
            // bytes = 1024 MB. Any failure gives 0.
            return (blockSize * availableBlocks) / (1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0L;
    }

    public static long readSystemSize(){
        try {
            // Measures the internal data partition, not external storage, and returns kilobytes,
            // unlike the megabytes of getAvailableSpace: 4096-byte blocks × 1000 free blocks =
            // 4096000 bytes / 1024 = 4000 KB. The two Log.d lines only report the total and free
            // sizes.
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            Log.d("readSystemSize","block大小:"+ blockSize +",block数目:"+ totalBlocks +",总大小:"+totalBlocks*blockSize/1024 + "KB");
            Log.d("readSystemSize","可用的block数目：:"+ availableBlocks +",可用大小:"+ availableBlocks *blockSize/1024+ "KB");
            return availableBlocks*blockSize/1024;
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 显示键盘
     *
     * @param context
     * @param text
     */
    public static void showSoftInput(Context context, View text) {
        if (context == null || text == null) {
            return;
        }

        // The show call below is skipped unless the manager reports text as its active view, so a
        // view that could not take focus gets no keyboard and no error.
        if (!text.isFocused()) {
            text.requestFocus();
        }

        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 注意, 此处必须保证text处于focused状态
        if (manager != null && manager.isActive(text)) {
            manager.showSoftInput(text, 0);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param text
     */
    public static void hideSoftInput(Context context, View text) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null context, a null view or a missing service throws inside the try and is only
            // printed, so callers need no null checks.
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftInput(final Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when an input method is active and the activity has a focused view, because
        // that view's window token is needed to hide the keyboard; otherwise it returns quietly.
        if (manager != null && manager.isActive()) {
            final View currentFocus = activity.getCurrentFocus();
            if (currentFocus == null) return;
            manager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    0);
        }
    }

    public static List removeDuplicate(final List list) {
        final List newList = new ArrayList();
        // Keeps the first occurrence of each element in the original order, testing with contains
        // and so equals, which makes this O(n²); for example [a, b, a, c] gives [a, b, c]. A null
        // element is kept once, and a null list throws.
        for (int i = 0; i < list.size(); i++) {
            if (!newList.contains(list.get(i))) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    public static List removeDuplicate(List list1, List list2) {
        // Returns the distinct elements of list2 that are not in list1, in list2's order; when
        // list1 is null, only de-duplication happens. For example, list1 [b] and list2 [a, b, a,
        // c] give [a, c].
        final List list = removeDuplicate(list2);
        if(list1 != null) {
            list.removeAll(list1);
        }
        return list;
    }
}
