package huya.com.image.config;

import android.content.Context;
import android.util.DisplayMetrics;

import huya.com.image.loader.ILoader;

/**
 * Process-wide settings of the image module: the application context, the loader every request
 * goes to, and the fallback size for targets not yet measured.
 */
public class GlobalConfig {

    /**
     * Default of RequestConfigureBuilder.ignoreCertificateVerify for new builders.
     */
    public static boolean defaultIgnoreCertificateVerify = false;

    private static Context sAppContext;
    private static ILoader sLoader;

    private GlobalConfig() {
    }

    public static void init(Context context, ILoader loader) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sLoader = loader;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static ILoader getLoader() {
        return sLoader;
    }

    /**
     * The screen width in pixels, 0 before init.
     */
    public static int getAdaptiveWidth() {
        DisplayMetrics metrics = displayMetrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    /**
     * The screen height in pixels, 0 before init.
     */
    public static int getAdaptiveHeight() {
        DisplayMetrics metrics = displayMetrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    private static DisplayMetrics displayMetrics() {
        return sAppContext == null ? null : sAppContext.getResources().getDisplayMetrics();
    }
}
