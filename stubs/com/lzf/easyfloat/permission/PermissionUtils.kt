// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: the "draw
// over other apps" permission that float windows need, checked and asked for through the
// system settings screen.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {

    private const val REQUEST_CODE = 199
    private const val FRAGMENT_TAG = "EasyFloatPermissionFragment"

    @JvmStatic
    fun checkPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /**
     * Opens the overlay settings of this app; the result comes when the user returns to the
     * activity. A granted permission answers at once.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true)
            return
        }
        val fragment = PermissionFragment()
        fragment.onPermissionResult = onPermissionResult
        @Suppress("DEPRECATION")
        activity.fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
    }

    /** Opens the overlay settings of this app, without waiting for an answer. */
    @JvmStatic
    fun toPermissionSetting(context: Context) {
        val intent = settingsIntent(context)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            if (context !is Activity) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(details)
        }
    }

    private fun settingsIntent(context: Context): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        }

    /** Invisible fragment that starts the settings screen and reads the permission on return. */
    @Suppress("DEPRECATION")
    class PermissionFragment : Fragment() {
        internal var onPermissionResult: OnPermissionResult? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            try {
                startActivityForResult(settingsIntent(activity), REQUEST_CODE)
            } catch (e: Exception) {
                finish(false)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == REQUEST_CODE) {
                finish(checkPermission(activity))
            }
        }

        private fun finish(granted: Boolean) {
            val result = onPermissionResult
            onPermissionResult = null
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            result?.permissionResult(granted)
        }
    }
}
