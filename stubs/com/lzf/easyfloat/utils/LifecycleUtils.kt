// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: follows the
// app's activities, to know whether the app is in the foreground and which activity is on top
// (float windows hide while a filtered activity is shown).
package com.lzf.easyfloat.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lzf.easyfloat.core.FloatManager
import java.lang.ref.WeakReference

object LifecycleUtils {

    private var resumedCount = 0
    private var topActivity: WeakReference<Activity>? = null

    internal fun setApplication(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                resumedCount++
                topActivity = WeakReference(activity)
                FloatManager.onActivityShown(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                resumedCount = maxOf(0, resumedCount - 1)
                FloatManager.onActivityLeft(activity)
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (topActivity?.get() === activity) {
                    topActivity = null
                }
            }
        })
    }

    /** Whether an activity of the app is resumed. */
    @JvmStatic
    fun isForeground(): Boolean = resumedCount > 0

    internal fun getTopActivity(): Activity? = topActivity?.get()
}
