/*
 * Manages the floating video-call window and the full-screen detail popup reached from it. As an
 * ArkModule, it registers with the event bus and FloatWindowMgr in onStart and unregisters in
 * onStop. A login-state event, a hide event or missing room info each end in close(). Every show
 * goes through showVideoCallFloatWindow, which needs an active video room and a selected member,
 * then builds FloatWindowVideo once from the stored MainActivity. Taps open the call screen or the
 * detail popup depending on foreground state, and drag releases write the clamped position back to
 * FloatWindowMgr.mFloatWindowInfo.
 */
package com.dallevex.domi.module.videocall.manager

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.duowan.ark.ArkValue
import com.duowan.ark.module.ArkModule
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.domi.R
import com.dallevex.domi.application.DomiApplication
import com.dallevex.domi.module.home.MainActivity
import com.dallevex.domi.module.videocall.ui.VideoCallActivity
import com.dallevex.domi.module.videocall.videofloat.Orientation
import com.dallevex.domi.module.videocall.videofloat.SizeUtil
import com.dallevex.domi.module.videocall.videofloat.view.widget.FloatDetail
import com.dallevex.domi.module.videocall.videofloat.view.widget.FloatWindowVideo
import com.dallevex.domi.push.JumpManager
import com.dallevex.domi.utils.DialogUtil
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.lzf.easyfloat.utils.DisplayUtils
import com.lzf.easyfloat.utils.LifecycleUtils

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.util.HashMap

class VideoCallFloatWindowManager : ArkModule(), OnFloatWindowEventListener {
    private val TAG = "VideoCallFloatWindowManager"
    /**
     * Set only when a MainActivity is attached; as a lateinit it throws if read before that, and
     * every method that builds views or measures the screen reads it.
     */
    private lateinit var context: Activity
    private lateinit var mFloatWindowVideo: FloatWindowVideo

    fun attachActivity(activity: Activity) {
        // Matches by simple class name, so any activity class whose simple name is MainActivity is
        // accepted.
        if (activity.javaClass.getSimpleName().equals(MainActivity::class.java.getSimpleName())) {
            this.context = activity
        }

        // Every activity except VideoCallActivity triggers a show attempt, which does nothing
        // unless the user is in a video room.
        if (!activity.javaClass.getSimpleName()
                .equals(VideoCallActivity::class.java.getSimpleName())
        ) {
            tryObserveKeyboardChange()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusManager.register(this)
        FloatWindowMgr.addFloatWindowEventListener(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusManager.unregister(this)
        FloatWindowMgr.removeFloatWindowEventListener(this)
    }

    /**
     * 监听登录状态通知消息，状态为 4 时关闭悬浮窗
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(event: LoginStateEvent) {
        if (event.what == 4) {
            this.close()
        }
    }

    private fun hideVideoCallFloatWindow() {
        // The window is created only on the first show, so hiding or dismissing before then does
        // nothing.
        if (this::mFloatWindowVideo.isInitialized) {
            mFloatWindowVideo.hide()
        }
    }


    private fun dismissVideoCallFloatWindow() {
        if (this::mFloatWindowVideo.isInitialized) {
            mFloatWindowVideo.dismiss()
        }
    }

    private fun showVideoCallFloatWindow() {
        KLog.info(TAG, "showVideoCallFloatWindow")
        if (videoCallManager.isInVideoRoom()) {
            if (videoCallMemberManager.selectedMember == null) {
                KLog.error(TAG, "showVideoCallFloatWindow no data")
                return
            }
            doShowVideoCallFloatWindow()
        } else {
            KLog.info(TAG, "showVideoCallFloatWindow not in VideoRoom")
        }
    }

    /**
     * @param runnable 没有权限时，点击去开启后执行；
     * 已经开启权限时直接执行或在首次提示弹窗点击后执行
     */
    fun showFloatWindowPromptDialog(
        activity: Activity,
        runnable: Runnable,
        reportParam: String
    ): Boolean {
        KLog.info(TAG, "showFloatWindowPromptDialog")
        // Returns true when a dialog was shown and false when the runnable ran directly. For
        // example, with permission granted and the first-time flag cleared, the runnable runs and
        // the method returns false.
        if (PermissionUtils.checkPermission(activity)) {
            if (FloatWindowMgr.isFirstTimeShow()) {
                DialogUtil.showFloatWindowFirstPromptDialog(
                    activity,
                    true,
                    View.OnClickListener {
                        runnable.run()
                    }).show()
                // Cleared after the first prompt, so later calls with permission run the runnable
                // without a dialog.
                FloatWindowMgr.setFirstTimeShow(false)
                return true
            } else {
                runnable.run()
            }

        } else {
            val view = View.OnClickListener {
                PermissionUtils.requestPermission(activity, object : OnPermissionResult {
                    override fun permissionResult(isOpen: Boolean) {
                        if (isOpen) {
                            //开启权限后执行 runnable
                            runnable.run()
                        }
                    }
                })
            }

            DialogUtil.showFloatWindowFirstPromptDialog(
                activity,
                false, view
            ).show()

            // Also cleared on the no-permission path, so a later call made with permission skips
            // the first-time prompt.
            FloatWindowMgr.setFirstTimeShow(false)

            val response: MutableMap<String, String> = HashMap()
            response["action"] = reportParam
            // Reports the permission page display, using reportParam as the action value.
            DataReporter.reportData("sys/pageshow/authority/videoplay", response)
            return true
        }

        return false
    }

    private fun doShowVideoCallFloatWindow() {
        KLog.info(TAG, "doShowVideoCallFloatWindow")

        if (!videoCallManager.isInVideoRoom()) {
            KLog.info(TAG, "doShowVideoCallFloatWindow not in VideoRoom")
            return
        }

        // Built once and reused; close() only dismisses it, so later shows use the same instance.
        if (!this::mFloatWindowVideo.isInitialized) {
            mFloatWindowVideo = FloatWindowVideo(context)
        }

        // Passing the stored info places the window where it was last dropped.
        mFloatWindowVideo.show(
            FloatWindowMgr.mFloatWindowInfo,
            this@VideoCallFloatWindowManager::clickListener,
            this@VideoCallFloatWindowManager::touchEvent
        )
    }


    /**
     * 显示语音通话 全屏弹窗
     */
    private fun showVideoDetailFloatWindow() {
        KLog.info(TAG, "showVideoDetailFloatWindow")

        //展示语音通话悬浮窗
        FloatDetail.show(context, {
            onVideoDetailFloatWindowCallBack()
        }) {
            gotoYotok()
        }
    }

    private val videoCallManager: VideoCallManager
        get() = ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager

    private val videoCallMemberManager: VideoCallMemberManager
        get() = ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager

    /**
     * Invoked immediately, so lastTime lives in the closure and is shared by every call. Taps at
     * 10000 and 10600 ms return false, then true, and reset lastTime to 0, so a third tap at 10900
     * counts as a fresh first tap. The lastTime > 0 check makes the very first call return false.
     */
    val hasDoubleClick: () -> Boolean = {
        var lastTime = 0L
        val mTHRESHOLD = 1000
        val v: () -> Boolean = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime < mTHRESHOLD && lastTime > 0) {
                lastTime = 0L
                true
            } else {
                lastTime = currentTime
                false
            }
        }
        v
    }()

    /**
     * Acts on the first tap of a pair and swallows a second tap that comes within one second.
     */
    private fun clickListener(v: View) {
        if (LifecycleUtils.isForeground()) {
            if (hasDoubleClick()) return
            gotoYotok()
        } else {
            if (hasDoubleClick()) return
            // Hidden rather than dismissed, so the detail popup's callback can bring the small
            // window back.
            showVideoDetailFloatWindow()
            hideVideoCallFloatWindow()
        }

    }

    /**
     * 从详情页面回到浮窗页面时触发
     */
    fun onVideoDetailFloatWindowCallBack() {
        // Removes the detail popup by its tag before the small window is shown again;
        // showVideoCallFloatWindow rechecks the room state.
        if (EasyFloat.appFloatIsShow("FloatDetail")) {
            EasyFloat.dismissAppFloat("FloatDetail")
        }
        showVideoCallFloatWindow()
    }

    private fun gotoYotok() {
        val inviteInfo = videoCallManager.domiRoomInfo
        if (inviteInfo != null) {
            // Opens the call screen from the float window using the application context.
            JumpManager.gotoVideoRoomActivity(DomiApplication.getContext(), VideoCallActivity.From.FLOAT_WINDOW)
        } else {
            KLog.error("FloatDetail", "RoomInviteInfo is null")
            // Without room info there is no call screen to open, so every window this manager owns
            // is closed.
            this@VideoCallFloatWindowManager.close()
        }
    }

    private fun touchEvent(v: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Only the release of a drag is stored, and the cast assumes the view was added
                // through WindowManager.
                val params = v.layoutParams as WindowManager.LayoutParams
                val info = FloatWindowMgr.mFloatWindowInfo
                // Negative coordinates are clamped to 0 while width and height are kept; a drop at
                // (-30, 200) is stored as (0, 200).
                FloatWindowMgr.mFloatWindowInfo = FloatWindowInfo(if(params.x > 0)  params.x else 0, if (params.y > 0) params.y else 0, info.width, info.height)
            }
        }
    }

    /**
     * Each step can run when nothing is shown, because the dismiss helpers check initialization
     * first.
     */
    fun close() {
        KLog.info(TAG, "close")
        dismissVideoCallFloatWindow()
        dismissCloseCallFloatWindow()
        // 关闭语音通话全屏弹窗
        FloatDetail.dismiss()
    }

    private fun showCloseCallFloatWindow() {}

    private fun hideCloseCallFloatWindow() {
        if (this::mFloatWindowVideo.isInitialized) {
            mFloatWindowVideo.dismiss()
        }
    }

    private fun dismissCloseCallFloatWindow() {

        if (this::mFloatWindowVideo.isInitialized) {
            mFloatWindowVideo.dismiss()
        }
    }

    private fun isCloseArea(event: MotionEvent): Boolean {
        // True only for a touch in the bottom 88dp that is within 44dp of the horizontal centre.
        // On a 1080x1920 screen at density 3, that zone is y >= 1656 and x from 408 to 672
        // inclusive.
        if (event.rawY < DisplayUtils.getScreenHeight(context) - DensityUtil.dip2px(context, 88f)) {
            return false
        }

        if (event.rawX < DisplayUtils.getScreenWidth(context) / 2 - DensityUtil.dip2px(
                context,
                44f
            )
        ) {
            return false
        }

        return if (event.rawX > DisplayUtils.getScreenWidth(context) / 2 + DensityUtil.dip2px(
                context,
                44f
            )
        ) {
            false
        } else true

    }

    override fun onAppForeGroundEvent(isAppForeGround: Boolean, activityName: String) {
        // Reacts only when the app goes to the background from VideoCallActivity; without overlay
        // permission it shows a toast instead of the window.
        if (!isAppForeGround) { // 切换后台

            if (VideoCallActivity::class.java.simpleName.equals(activityName)) {
                if (PermissionUtils.checkPermission(context)) {
                    showVideoCallFloatWindow()
                } else {
                    Toast.makeText(context, R.string.float_no_permission_toast_text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The hide event from FloatWindowMgr closes every window, the same as a logout.
     */
    override fun onHideEvent() {
        close()
    }

    private fun tryObserveKeyboardChange() {
        showVideoCallFloatWindow()
    }

    val isScreenHorizontal: Boolean get() {
        // Recomputed from context on each read, so it follows rotation but needs a MainActivity to
        // be attached first.
        return SizeUtil.getScreenOrientation(context) == Orientation.HORIZONTAL
    }
}
