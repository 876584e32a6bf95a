/*
 * Keeps a process-wide registry of created activities and a background flag, both fed by the
 * lifecycle callbacks that init registers on the Application. Each created activity is appended to
 * a list of weak references and removed on destroy, so list order is creation order and the last
 * entry is treated as the top activity. Most readers first prune entries whose reference is null,
 * whose activity was collected or whose activity is finishing, so counts and the top activity
 * cover only live screens. The finish helpers close other activities by type or exact class, and
 * the image loader is built lazily from the stored Application, so init must run before
 * getImageLoader.
 */
package com.dallevex.domi.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dallevex.commonlib.imgloader.CommImgLoader;
import com.dallevex.commonlib.imgloader.IImageLoader;
import com.dallevex.domi.module.channel.ui.RoomActivity;
import com.dallevex.domi.module.chat.PrivateChatActivity;
import com.dallevex.mtp.logwrapper.KLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Application辅助类
 */
public class ApplicationController {

    private static final String TAG = "ApplicationController";
    private static Application mApplication;
    /**
     * Held weakly so the registry does not keep destroyed activities alive; entries are appended
     * in onActivityCreated order, so index size-1 is the most recently created one.
     */
    private static List<WeakReference<Activity>> sActivityList = new ArrayList<>();
    /**
     * Created on the first getImageLoader call and reused after that.
     */
    private static IImageLoader sImageLoader;

    public static void init(Application application) {
        mApplication = application;
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Number of started but not yet stopped activities. Going from 0 to 1 marks the
            // foreground and from 1 to 0 marks the background; e.g. A started (1), B started (2),
            // A stopped (1) leaves the flag false.
            public int count = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Registration happens at creation, so list order follows creation order rather
                // than resume order.
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                KLog.debug("jdoe", activity + "onActivityStarted");
                // First started activity after none were started: the app has switched into the
                // foreground.
                if (count == 0) {
                    mIsAppBackground = false;
                    KLog.debug(TAG, ">>>>>>>>>>>>>>>>>>>切到前台 lifecycle");
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                // The last started activity has stopped, so no activity of the app is started.
                if (count == 0) {
                    mIsAppBackground = true;
                    KLog.debug(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 lifecycle");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
        
    }

    /**
     * Written by the lifecycle callbacks and volatile so reads on other threads see the latest
     * value; false until the first switch to background.
     */
    public static volatile boolean mIsAppBackground;
    
    public static boolean isAppBackground(){
        return mIsAppBackground;
    }
    

    /**
     * Prunes null, collected and finishing entries before appending, so stale entries do not build
     * up. Adding the same activity twice is not checked and leaves two entries.
     */
    public static void addActivity(Activity activity) {
        // 清除死亡的activity
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                it.remove();
                continue;
            }
            Activity dead = ref.get();
            if (dead == null) {
                it.remove();
                continue;
            }
            if (dead.isFinishing()) {
                it.remove();
            }
        }
        sActivityList.add(new WeakReference<Activity>(activity));
    }

    /**
     * Drops every entry for this activity together with any null, collected or finishing entries;
     * an activity that is not in the list only causes a prune.
     */
    public static void removeActivity(Activity activity) {
        // 清除死亡的activity
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                it.remove();
                continue;
            }
            Activity dead = ref.get();
            if (dead == null) {
                it.remove();
                continue;
            }
            if (dead == activity || dead.isFinishing()) {
                it.remove();
            }
        }
    }

    /**
     * Finishes every still-referenced activity and drops its entry; null entries are skipped and
     * left in place, and collected entries stay until a later prune.
     */
    public static void finishAllActivity() {
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                continue;
            }
            Activity dead = ref.get();
            if (dead != null) {
                dead.finish();
                it.remove();
            }
        }
    }

    /**
     * Returns the most recently created live activity, or null when the list is empty. The early
     * empty check skips the pruning pass.
     */
    public static Activity getTopActivity() {
        if (sActivityList.isEmpty()) {
            return null;
        }
        // 清除死亡的activity
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                it.remove();
                continue;
            }
            Activity dead = ref.get();
            if (dead == null) {
                it.remove();
                continue;
            }
            if (dead.isFinishing()) {
                it.remove();
            }
        }
        WeakReference<Activity> topRef;
        synchronized(sActivityList) {
            // Checked again because pruning may have emptied the list; e.g. one finishing activity
            // is removed, leaving size 0, and null is returned.
            if (sActivityList.isEmpty()) {
                return null;
            }
            int pos = sActivityList.size() - 1;
            topRef = sActivityList.get(pos);
        }
        // The activity can be collected after pruning, so null is still possible here.
        return topRef == null ? null : topRef.get();
    }

    /**
     * The count is taken after pruning, so finishing activities are excluded; e.g. three entries
     * with one finishing gives 2.
     */
    public static int getActivityCount() {
        // 清除死亡的activity
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                it.remove();
                continue;
            }
            Activity dead = ref.get();
            if (dead == null) {
                it.remove();
                continue;
            }
            if (dead.isFinishing()) {
                it.remove();
            }
        }
        return sActivityList.size();
    }

    /**
     * Logs the simple class names in creation order without pruning; null and collected entries
     * are skipped.
     */
    public static void printActivityList() {
        for (WeakReference<Activity> ref : sActivityList) {
            if (ref == null) {
                continue;
            }
            Activity item = ref.get();
            if (item != null) {
                KLog.debug(TAG, item.getClass().getSimpleName());
            }
        }
    }

    /**
     * Finishes every RoomActivity except curActivity and removes those entries; with a null
     * curActivity every RoomActivity is finished.
     */
    public static void finishAllRoom(Activity curActivity) {
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                continue;
            }
            Activity dead = ref.get();
            if (dead != null) {
                if (dead != curActivity && dead instanceof RoomActivity) {
                    dead.finish();
                    it.remove();
                }
            }
        }
    }

    /**
     * Same as finishAllRoom but matches PrivateChatActivity instances.
     */
    public static void finishAllPrivChat(Activity curActivity) {
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                continue;
            }
            Activity dead = ref.get();
            if (dead != null) {
                if (dead != curActivity && dead instanceof PrivateChatActivity) {
                    dead.finish();
                    it.remove();
                }
            }
        }
    }

    /**
     * Leaves curActivity as the only instance of its exact class by finishing the others;
     * subclasses do not match because getClass equality is used. curActivity must not be null.
     */
    public static void killForSingleTop(Activity curActivity) {
        final Class itemClazz = curActivity.getClass();
        Iterator<WeakReference<Activity>> it = sActivityList.iterator();
        while (it.hasNext()) {
            WeakReference<Activity>  ref = it.next();
            if (ref == null) {
                continue;
            }
            Activity dead = ref.get();
            if (dead != null) {
                if (dead != curActivity && dead.getClass().equals(itemClazz)) {
                    dead.finish();
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns the registry list itself, so changes made by callers change the registry.
     */
    public static List<WeakReference<Activity>> getActivityStack() {
        return sActivityList;
    }

    /**
     * Uses the Application stored by init; a call before init passes null to the loader's init.
     */
    public static IImageLoader getImageLoader() {
        if (sImageLoader == null) {
            sImageLoader = new CommImgLoader();
            sImageLoader.init(mApplication);
        }
        return sImageLoader;
    }

}
