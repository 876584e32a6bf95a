package com.dallevex.domi.module.videocall.manager

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity

import com.dallevex.commonlib.permission.kt.RequestCallback

/**
 * <p/>
 * <b>悬浮窗管理接口</b>
 * <p/>
 * <p/>
 * 提供给外层使用的能力列表
 */
interface IFloatWindowMgr {
    companion object{
        /**
         * Log prefix that ends with an arrow, so messages read as "FloatWindowMgr -> ...".
         */
        const val TAG: String = "FloatWindowMgr ->"
    }

    /**
     * 检测权限是否被允许
     *
     * @param permissions 权限集合
     * @return true 已经允许该权限; false 拒绝
     */
    fun checkPermissions(activity: FragmentActivity, vararg permissions: String): Boolean

    /**
     * 请求权限
     * @param permissions 权限列表
     * @param callBack 权限请求结果返回接口
     */
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>,
                           callBack: RequestCallback)

    /**
     * 显示应用详情页面
     * @param context 上下文对象
     */
    fun toPermissionSetting(context: Context)

    /**
     * 检查应用是否有悬浮窗权限
     */
    fun checkFloatWindowPermission(context: Context): Boolean
    /**
     * Takes an Activity, while the permission check above only needs a Context.
     */
    fun requestFloatWindowPermission(activity: Activity)
}
