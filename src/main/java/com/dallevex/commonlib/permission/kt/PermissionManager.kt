package com.dallevex.commonlib.permission.kt

import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat

/**
 * Runtime permission request for a FragmentActivity:
 * `PermissionManager.with(activity).permissions(a, b).request(callback)`. Permissions already
 * granted are not asked again; when all are granted the callback hears onAllGranted at once.
 * The request itself is made by a headless fragment, so the activity needs no result handling.
 *
 * The companion also keeps whether the camera and the microphone may be used in a video room.
 */
class PermissionManager private constructor(private val activity: FragmentActivity) {

    private var mPermissions: Array<out String> = emptyArray()

    fun permissions(vararg permissions: String): PermissionManager {
        mPermissions = permissions
        return this
    }

    /**
     * True when every permission given to permissions() is granted.
     */
    fun check(): Boolean = mPermissions.all { isGranted(it) }

    fun request(callback: RequestCallback) {
        val missing = mPermissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            callback.onAllGranted()
            return
        }
        val fragmentManager = activity.supportFragmentManager
        var fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? RequestFragment
        if (fragment == null) {
            fragment = RequestFragment()
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss()
        }
        fragment.request(missing.toTypedArray(), callback)
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Headless fragment that asks the system and sorts the refused permissions into "ask again"
     * and "never ask".
     */
    class RequestFragment : Fragment() {

        private var mCallback: RequestCallback? = null

        private var mRequested: Array<String> = emptyArray()

        fun request(permissions: Array<String>, callback: RequestCallback) {
            mCallback = callback
            mRequested = permissions
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) {
                return
            }
            val callback = mCallback ?: return
            mCallback = null
            val deniedList = ArrayList<String>()
            val neverAskList = ArrayList<String>()
            if (permissions.isEmpty()) {
                deniedList.addAll(mRequested)
            }
            for (i in permissions.indices) {
                // An interrupted request comes back with no results; that counts as refused.
                if (i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue
                }
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedList.add(permissions[i])
                } else {
                    neverAskList.add(permissions[i])
                }
            }
            if (deniedList.isEmpty() && neverAskList.isEmpty()) {
                callback.onAllGranted()
            } else {
                callback.onDenied(deniedList, neverAskList)
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "PermissionManager_RequestFragment"
        private const val REQUEST_CODE = 0x3E9

        /**
         * Whether the camera may be used in a video room.
         */
        var hasPermissionVideo = false

        /**
         * Whether the microphone may be used in a video room.
         */
        var hasPermissionMic = false

        @JvmStatic
        fun with(activity: FragmentActivity): PermissionManager = PermissionManager(activity)

        /**
         * Same as assigning hasPermissionVideo, for Kotlin callers written against setter style.
         * Java callers reach the property setter under this name.
         */
        @JvmName("updateHasPermissionVideo")
        fun setHasPermissionVideo(hasPermission: Boolean) {
            hasPermissionVideo = hasPermission
        }

        /**
         * Another name for hasPermissionVideo.
         */
        var isHasPermissionVideo: Boolean
            get() = hasPermissionVideo
            @JvmName("setIsHasPermissionVideo")
            set(value) {
                hasPermissionVideo = value
            }
    }
}
