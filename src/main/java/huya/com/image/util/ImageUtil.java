/*
 * Static helpers for the image module. The two listener proxies check for a null listener when a
 * callback arrives, then deliver it through runOnMain, which calls straight through on the main
 * thread and posts to one shared main-thread Handler otherwise. dip2px converts with the app
 * context's density, and appendUrl turns a bare path into a file URI.
 */
package huya.com.image.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallevex.fastermill.FrameEngineSequenceDrawable;

import huya.com.image.config.GlobalConfig;
import huya.com.image.config.RequestConfig;

/**
 * Helpers of the image module: listener wrappers that always answer on the main thread (and
 * accept a null listener), dp conversion and source normalisation.
 */
public class ImageUtil {

    /**
     * Bound to the main looper when the class loads, so posting from any thread runs on the main
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ImageUtil() {
    }

    /**
     * On the main thread the callback runs at once, inside the caller; from other threads it runs
     * later, after the post.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * A wrapper that is never null: a null listener makes the callbacks no-ops.
     */
    @SuppressWarnings("unchecked")
    public static RequestConfig.BitmapListener getBitmapListenerProxy(final RequestConfig.BitmapListener listener) {
        return new RequestConfig.BitmapListener() {
            @Override
            public void onSuccess(final Object resource) {
                // A null listener drops the result before anything is posted.
                if (listener == null) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(resource);
                    }
                });
            }

            @Override
            public void onFail(final String msg, final Drawable errDrawable) {
                if (listener == null) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(msg, errDrawable);
                    }
                });
            }
        };
    }

    /**
     * Same as the bitmap proxy, typed for the animated drawable result; a null listener makes both
     * callbacks do nothing.
     */
    public static RequestConfig.DrawableListener getDrawableListenerProxy(final RequestConfig.DrawableListener listener) {
        return new RequestConfig.DrawableListener() {
            @Override
            public void onSuccess(final FrameEngineSequenceDrawable resource) {
                if (listener == null) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(resource);
                    }
                });
            }

            @Override
            public void onFail(final String msg, final Drawable errDrawable) {
                if (listener == null) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(msg, errDrawable);
                    }
                });
            }
        };
    }

    public static int dip2px(int dp) {
        Resources resources = GlobalConfig.getAppContext() != null
                ? GlobalConfig.getAppContext().getResources() : Resources.getSystem();
        // Adding 0.5 before truncating rounds positive values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28. Before init, the system resources' density is used.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static boolean shouldSetPlaceHolder(RequestConfig config) {
        // Only a positive resource id counts as a placeholder.
        return config.getPlaceHolderResId() > 0;
    }

    /**
     * Gives a bare absolute file path the file:// scheme; URLs and other sources pass unchanged.
     */
    public static String appendUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }
}
