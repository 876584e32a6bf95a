package com.dallevex.domi.module.videogame.manager

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity

import com.dallevex.commonlib.permission.kt.RequestCallback

/**
 * 悬浮窗管理
 */
interface IFloatWindowMgr {
    /**
     * 检查是否显示FloatWindow的权限
     *
     * @param context 上下文
     *
     * @return 是否已有授权
     */
    fun checkFloatWindowPermission(context: Context): Boolean

    /**
     * 申请显示FloatWindow的权限
     *
     * @param activity 上下文
     */
    fun requestFloatWindowPermission(activity: Activity)

    /**
     * 跳转到系统的权限申请页面
     */
    fun toPermissionSetting(context: Context)

    /**
     * 检查权限
     *
     * @param activity 上下文
     * @param permissions 需要检测的权限
     * @return 是否有权限
     */
    fun checkPermissions(activity: FragmentActivity, vararg permissions: String): Boolean

    /**
     * 申请权限
     */
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, callBack: RequestCallback)

    /**
     * Constants shared by every implementation of this interface.
     */
    companion object {
        // Log prefix for float window messages. The trailing arrow keeps it apart from the message
        // text.
        const val TAG = "FloatWindowMgr ->"
    }
}
