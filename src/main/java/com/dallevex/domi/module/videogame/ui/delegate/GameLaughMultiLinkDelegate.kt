/*
 * Binds the laugh-game multi-link layout to call media state and the host lifecycle. Attaching
 * sets the layout, its listener and the bus registration. The layout's room-initialized callback,
 * when the user is in a video room, leads to initData, which re-pushes mute, camera and mic
 * settings to MultiLinkMgr and sets the user's avatar. Visibility follows resume and pause, and
 * the layout gets first claim on back presses.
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
import com.dallevex.domi.module.videogame.ui.GameConstant
import com.dallevex.domi.module.videogame.ui.widget.DetailVideoGameLaughLayout

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class GameLaughMultiLinkDelegate(facade: IFacade) : FacadeDelegate(facade) {
    private val TAG = "VideoGameMultiLinkDelegate"

    private var mService: IVideoCallService? = null

    /**
     * Set only by initView during attachView; any lifecycle, event or back-press call before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mMultiLinkerLayout: DetailVideoGameLaughLayout

    override fun onCreate() {
        mService = mFacade.getService(IVideoCallService::class.java)
    }

    override fun attachView(view: View) {
        super.attachView(view)
        initView(view)
        // Comes after initView so onEvent never sees an unset layout; the matching unregister in
        // detachView runs before super.
        EventBusManager.register(this)
        KLog.info(TAG, "mIsInApp:true  onAttachedToWindow  ")
    }

    override fun detachView() {
        EventBusManager.unregister(this)
        super.detachView()
        KLog.info(TAG, "mIsInApp:true  onDetachedFromWindow ")
    }

    private fun initView(view: View) {
        mMultiLinkerLayout = view.findViewById(R.id.vMultiLinkerGroupView)
        mMultiLinkerLayout.mListener = (object : DetailVideoGameLaughLayout.Listener {
            override fun onPreviewCamera() {
            }

            override fun onRoomInitialized() {
                // Ignores the callback outside a video room, so no media state is applied there.
                if (!videoGameManager.isInVideoRoom) {
                    return
                }
                doOnRoomInitialized()
            }
        })

        KLog.info(TAG, "mIsInApp:true  inited")
    }

    fun initData() {
        // Logs the member list itself rather than its size.
        KLog.info(TAG, "mIsInApp:true  initData 当前房间人数 = ${videoGameMemberManager.getMembersList(false, 0)}")
        val myself = videoGameManager.myself()
        // A missing self entry stops all setup, including the avatar.
        if (myself == null){
            KLog.error(TAG, "mIsInApp:true initData  myself == null")
            return
        }
        // Re-sends the current mute flag, keeping the existing state instead of flipping it.
        MultiLinkMgr.mutOperate(MultiLinkMgr.isMute())
        MultiLinkMgr.openOrCloseCamera(PermissionManager.hasPermissionVideo)
        // Mic is opened only with mic permission and an on reading from micStatus(operate);
        // lacking permission always yields false.
        val isOpenMute = if (PermissionManager.hasPermissionMic) CallStatusUtil.micStatus(myself.operate) else false
        MultiLinkMgr.micOperate(isOpenMute)

        val sAvatar = myself.sAvatar
        mMultiLinkerLayout.setMyHeaderImage(sAvatar)
    }

    override fun handleEvent(eventId: Int, bundle: Bundle?) {
        // Only ROOM_INFO_INITED is acted on, by forwarding it to the member manager; the bundle is
        // unused.
        when (eventId) {
            // room UI initialized
            GameConstant.ROOM_INFO_INITED -> videoGameMemberManager.onRoomUIInitialized()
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
        mMultiLinkerLayout.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        mMultiLinkerLayout.visibility = View.GONE
    }

    /**
     * Looked up afresh on each access instead of cached.
     */
    private val videoGameManager
        get() = ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager

    private val videoGameMemberManager
        get() = ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager

    override fun onBackPressed(): Boolean {
        // True only if the layout handled the press.
        if (mMultiLinkerLayout.onBackPressed()) {
            return true
        }
        return false
    }

    private fun updateRenderBackground(bgImageUrl: String?) {
        KLog.info(TAG, "set tag bgImageUrl:$bgImageUrl")
        // The URL, null or not, is stored as the view tag and passed on to MultiLinkMgr.
        mMultiLinkerLayout.tag = bgImageUrl
        MultiLinkMgr.setRenderBgUrl(bgImageUrl)
    }



}
