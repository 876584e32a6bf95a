/*
 * Stores the floating window's position and size in shared preferences, keeping a separate set for
 * portrait and landscape. Stored values are clamped to the current screen when read back. It also
 * wraps overlay and runtime permission calls. It fans out permission results, login events with
 * what == 4, app foreground events and explicit hide() calls to every registered listener. init
 * must run first so the event-bus subscriptions take effect. destroy undoes that and drops all
 * listeners, but only after init has run.
 */
package com.dallevex.domi.module.videocall.manager

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.support.v4.app.FragmentActivity
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.permission.kt.RequestCallback
import com.dallevex.domi.application.event.AppForeGroundEvent
import com.dallevex.domi.module.videocall.videofloat.SizeUtil
import com.dallevex.domi.utils.SharedPreferencesUtil
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

object FloatWindowMgr : IFloatWindowMgr {

    /**
     * Every dispatch walks this list with a for-each loop. Adding or removing a listener from
     * inside a callback would therefore throw ConcurrentModificationException.
     */
    internal var mFloatWindowEventListeners = ArrayList<OnFloatWindowEventListener>()
    private const val KEY_FIRST_TIME_SHOW = "key_first_time_show" //是否第一次显示
    private const val KEY_SHOW_X = "key_show_x"
    private const val KEY_SHOW_Y = "key_show_y"
    private const val KEY_WIDTH = "key_width"
    private const val KEY_HEIGHT = "key_height"
    private const val KEY_ORIENTATION = "key_orientation"    //记录的方向信息 0:竖屏 1:横屏
    /**
     * Joins a key and an orientation flag, for example "key_show_x_1" for the landscape x
     * position.
     */
    private const val KEY_SEG = "_"

    private var isInit = false

    /**
     * Returns true until a value has been stored.
     */
    fun isFirstTimeShow() = SharedPreferencesUtil.get(CommonApplication.getContext(), KEY_FIRST_TIME_SHOW, true) as Boolean

    fun setFirstTimeShow(isFirstTimeShow: Boolean) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), KEY_FIRST_TIME_SHOW, isFirstTimeShow, false)
    }

    /**
     * Returns a new object on every read, so changing its fields persists nothing; assign it back
     * through the setter.
     */
    var mFloatWindowInfo: FloatWindowInfo get() {
        var floatWindowInfo = FloatWindowInfo()
        // 0:竖屏 1:横屏
        val orientation = if (CommonApplication.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            1
        } else {
            0
        }
        floatWindowInfo.showX = SharedPreferencesUtil.get(CommonApplication.getContext(), KEY_SHOW_X + KEY_SEG + orientation, 0) as Int
        floatWindowInfo.showY = SharedPreferencesUtil.get(CommonApplication.getContext(), KEY_SHOW_Y + KEY_SEG + orientation, 0) as Int
        floatWindowInfo.width = SharedPreferencesUtil.get(CommonApplication.getContext(), KEY_WIDTH + KEY_SEG + orientation, 0) as Int
        floatWindowInfo.height = SharedPreferencesUtil.get(CommonApplication.getContext(), KEY_HEIGHT + KEY_SEG + orientation, 0) as Int

        // A stored width or height of 0 means no usable size was saved. The default is a square
        // one eighth of the longer screen side; on a 1080x2340 screen, 2340 / 8 gives 292 by
        // integer division, so the window is 292x292.
        if (floatWindowInfo.width == 0 || floatWindowInfo.height == 0) {
            //记录的大小为0 默认显示
            floatWindowInfo.width = SizeUtil.screenHeight
            if (SizeUtil.screenWidth > SizeUtil.screenHeight) {
                floatWindowInfo.width = SizeUtil.screenWidth
            }
            floatWindowInfo.width = floatWindowInfo.width / 8
            floatWindowInfo.height = floatWindowInfo.width
        }
        // Pulls the window back so it fits on screen; with width 292 on a 1080-wide screen, showX
        // is capped at 788.
        if (floatWindowInfo.showX > SizeUtil.screenWidth - floatWindowInfo.width) {
            //屏幕不够显示了 moveToRight
            floatWindowInfo.showX = SizeUtil.screenWidth - floatWindowInfo.width
        }
        if (floatWindowInfo.showY > SizeUtil.screenHeight - floatWindowInfo.height) {
            //屏幕不够显示了
            floatWindowInfo.showY = SizeUtil.screenHeight - floatWindowInfo.height
        }

        // The zero clamps run after the right and bottom clamps, so a window larger than the
        // screen is pinned to the top-left corner.
        if (floatWindowInfo.showX < 0) {
            floatWindowInfo.showX = 0
        }

        if (floatWindowInfo.showY < 0) {
            floatWindowInfo.showY = 0
        }

        KLog.debug("FloatWindowMgr ->", "getFloatWindowInfo showX=${floatWindowInfo.showX} showY=${floatWindowInfo.showY} width=${floatWindowInfo.width} height=${floatWindowInfo.height} orientation=${orientation}")
        return floatWindowInfo
    }

    set(info) {
        // 0:竖屏 1:横屏
        val orientation = if (CommonApplication.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            1
        } else {
            0
        }
        SharedPreferencesUtil.put(CommonApplication.getContext(), KEY_SHOW_X + KEY_SEG + orientation, info.showX, false)
        SharedPreferencesUtil.put(CommonApplication.getContext(), KEY_SHOW_Y + KEY_SEG + orientation, info.showY, false)
        SharedPreferencesUtil.put(CommonApplication.getContext(), KEY_WIDTH + KEY_SEG + orientation, info.width, false)
        SharedPreferencesUtil.put(CommonApplication.getContext(), KEY_HEIGHT + KEY_SEG + orientation, info.height, false)
        KLog.debug("FloatWindowMgr ->", "setFloatWindowInfo showX=${info.showX} showY=${info.showY} width=${info.width} height=${info.height} orientation=${orientation}")

    }

    /**
     * This is a separate stored flag, defaulting to 0, and the position keys do not use it.
     */
    fun getOrientation() = SharedPreferencesUtil.get(CommonApplication.getContext(), KEY_ORIENTATION, 0) as Int

    fun setOrientation(value: Int) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), KEY_ORIENTATION, value, false)
    }

    /**
     * Registration makes the two onEvent handlers receive events.
     */
    fun init() {
        isInit = true
        EventBusManager.register(this)
        KLog.info("FloatWindowMgr ->", "init")
    }

    override fun checkFloatWindowPermission(context: Context): Boolean {
        return PermissionUtils.checkPermission(context)
    }

    override fun requestFloatWindowPermission(activity: Activity) {
        // The result goes to every listener currently in the list.
        PermissionUtils.requestPermission(activity, object : OnPermissionResult {
            override fun permissionResult(isOpen: Boolean) {
                for (listener in mFloatWindowEventListeners) {
                    KLog.info("FloatWindowMgr ->", "permissionResult $isOpen")
                    listener.onPermissionResult(isOpen)
                }
            }
        })
    }

    override fun requestPermissions(activity:FragmentActivity, permissions: Array<String>, callback: RequestCallback) {
        // The spread operator passes the array as the vararg list.
        PermissionManager.with(activity)
            .permissions(permissions = *permissions)
            .request(callback)
    }

    override fun checkPermissions(activity: FragmentActivity, vararg permissions: String): Boolean {
        return PermissionManager.with(activity)
            .permissions(permissions = *permissions)
            .check()
    }

    override fun toPermissionSetting(context: Context) {
        PermissionUtils.toPermissionSetting(context)
    }

    fun addFloatWindowEventListener(listener: OnFloatWindowEventListener) {
        // There is no duplicate check, so a listener added twice receives each event twice.
        mFloatWindowEventListeners.add(listener)
    }

    fun removeFloatWindowEventListener(listener: OnFloatWindowEventListener) {
        // remove drops only the first matching occurrence.
        mFloatWindowEventListeners.remove(listener)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(event: LoginStateEvent) {
        KLog.info("FloatWindowMgr ->", "LoginStateEvent event: " + event.what)
        // Only what == 4 is acted on; every other value is logged and ignored.
        when (event.what) {
            4 -> {
                for (listener in mFloatWindowEventListeners) {
                    listener.onHideEvent()
                }
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(event: AppForeGroundEvent) {
        KLog.info("FloatWindowMgr ->", "AppForeGroundEvent event: " + event.mIsAppForeGround + "  " + event.mActivityName)
        // The foreground flag and activity name are forwarded unchanged.
        for (listener in mFloatWindowEventListeners) {
            listener.onAppForeGroundEvent(event.mIsAppForeGround, event.mActivityName)
        }
    }

    /**
     * Sends listeners the same hide notification as the what == 4 login event, but is triggered
     * directly.
     */
    fun hide() {
        for (listener in mFloatWindowEventListeners) {
            listener.onHideEvent()
        }
    }

    /**
     * Calling this before init only logs. After it runs, listeners must be added again following a
     * new init.
     */
    fun destroy() {
        if (!isInit)
            KLog.info("FloatWindowMgr ->", "FloatWindowMgr is not init")
        else {
            EventBusManager.unregister(this)
            mFloatWindowEventListeners.clear()
            isInit = false
            KLog.info("FloatWindowMgr ->", "destroy")
        }
    }
}
