/*
 * Starts another app's activity named by package and class, and checks beforehand whether that
 * activity resolves on the device; both paths build the same explicit launcher intent through
 * getIntent.
 */
package com.dallevex.domi.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.dallevex.mtp.logwrapper.KLog

object GameJumpUtil {
    const val TAG = "GameJumpUtil"
    
    @JvmStatic   //编译器会自动生成静态方法
    fun toGame(context: Context, packageName: String, className: String) {
        val intent = getIntent(packageName, className)
        // A missing activity is only logged, so callers get no signal; other exceptions from
        // startActivity still propagate.
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            KLog.error(TAG, ex)
        }

    }

    private fun getIntent(packageName: String, className: String): Intent {
        var intent = Intent(Intent.ACTION_MAIN)
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setClassName(packageName, className)
        return intent
    }

    fun isIntentUsable(context: Context, packageName: String, className: String): Boolean {
        var pm = context.getPackageManager()
        var intent = getIntent(packageName, className)
        var list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list != null && list.size > 0
    }
}
