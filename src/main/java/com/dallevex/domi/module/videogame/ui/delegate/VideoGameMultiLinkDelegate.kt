/*
 * Connects a DetailVideoGameLayout inside the attached view to the video game managers. attachView
 * finds the layout, installs its listener and registers for bus events, and detachView
 * unregisters. When the layout reports that the room is initialized while the user is in a video
 * room, initData applies the mute, camera and mic state and sets the own avatar. Event id 1000 is
 * forwarded to the member manager, and resume and pause show or hide the layout.
 */
package com.dallevex.domi.module.videogame.ui.delegate

import android.os.Bundle
import android.view.View

import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.base.frame.FacadeDelegate
import com.dallevex.commonlib.base.frame.IFacade
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.domi.R
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videocall.event.HideGameInfoEvent
import com.dallevex.domi.module.videocall.ui.service.IVideoCallService
import com.dallevex.domi.module.videogame.manager.VideoGameManager
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager
import com.dallevex.domi.module.videogame.ui.widget.DetailVideoGameLayout

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

/**
 * 多端互动容器
 */
class VideoGameMultiLinkDelegate(facade : IFacade) : FacadeDelegate(facade) {

    private val TAG = "VideoGameMultiLinkDelegate"

    /**
     * lateinit, so onEvent, onResume, onPause and onBackPressed throw
     * UninitializedPropertyAccessException if they run before attachView.
     */
    private lateinit var mMultiLinkerLayout: DetailVideoGameLayout
    private var mService: IVideoCallService? = null

    override fun onCreate() {
        mService = mFacade.getService(IVideoCallService::class.java)
    }

    override fun attachView(view: View) {
        super.attachView(view)
        initView(view)
        // Registration happens after initView, so a bus event delivered to onEvent always finds
        // the layout already assigned.
        EventBusManager.register(this)
        KLog.info(TAG, "mIsInApp:true  onAttachedToWindow  ")
    }

    override fun detachView() {
        // Unregistering happens before the parent detaches, so no further bus events reach this
        // delegate once teardown begins.
        EventBusManager.unregister(this)
        super.detachView()
        KLog.info(TAG, "mIsInApp:true  onDetachedFromWindow ")
    }

    private fun initView(view: View) {
        mMultiLinkerLayout = view.findViewById<View>(R.id.vMultiLinkerGroupView) as DetailVideoGameLayout
        mMultiLinkerLayout.setMListener(object : DetailVideoGameLayout.Listener {
            override fun onRoomInitialized() {
                // Room-initialized callbacks are ignored unless VideoGameManager reports that the
                // user is in a video room.
                if (!getVideoGameManager().isInVideoRoom()) {
                    return
                }
                doOnRoomInitialized()
            }

            override fun onPreviewCamera() {

            }
        })
        KLog.info(TAG, "mIsInApp:true  inited")
    }

    /**
     * 房间初始化成功时进行UI界面装备
     */
    fun initData() {
        KLog.info(TAG, "mIsInApp:true  initData 当前房间人数 = ${getVideoGameMemberManager().getMembersList().size}")
        // Without a myself entry, the error is logged and the method returns before any mute,
        // camera, mic or avatar changes.
        val myself = getVideoGameManager().myself() ?: run {
            KLog.error(TAG, "mIsInApp:true initData  myself == null")
            return
        }
        // Passes MultiLinkMgr's current mute state back in, so it is re-applied. With mic
        // permission, the mic follows CallStatusUtil.micStatus of myself.operate; without it, the
        // mic is turned off.
        MultiLinkMgr.mutOperate(MultiLinkMgr.isMute())
        // 有权限才打开相机
        MultiLinkMgr.openOrCloseCamera(PermissionManager.hasPermissionVideo)
        // 有权限才打开麦克风
        MultiLinkMgr.micOperate(if (PermissionManager.hasPermissionMic) CallStatusUtil.micStatus(myself.operate) else false)
        // 设置头像
        mMultiLinkerLayout.setMyHeaderImage(myself.sAvatar)

    }


    override fun handleEvent(eventId: Int, bundle: Bundle?) {
        // Only event id 1000 is handled, and every other id is ignored.
        if (eventId == 1000) {
            getVideoGameMemberManager().onRoomUIInitialized()
        }
    }

    fun doOnRoomInitialized() {
        KLog.info(TAG, "doOnRoomInitialized")
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(event: HideGameInfoEvent) {
        mMultiLinkerLayout.notifyItemChanged()
    }

    override fun onResume() {
        super.onResume()
        // The layout is visible only between onResume and onPause, and is set to GONE while
        // paused.
        mMultiLinkerLayout.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        mMultiLinkerLayout.visibility = View.GONE
    }

    private fun getVideoGameManager(): VideoGameManager {
        return ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager
    }

    private fun getVideoGameMemberManager(): VideoGameMemberManager {
        return ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager
    }

    override fun onBackPressed(): Boolean {
        // Returns true only when the layout itself consumed the back press; otherwise the caller
        // is left to handle it.
        if (mMultiLinkerLayout.onBackPressed()){
            return true
        }
        return false
    }

    private fun updateRenderBackground(bgImageUrl: String) {
        KLog.info(TAG, "set tag bgImageUrl:$bgImageUrl")
        mMultiLinkerLayout.tag = bgImageUrl
        MultiLinkMgr.setRenderBgUrl(bgImageUrl)
    }
}
