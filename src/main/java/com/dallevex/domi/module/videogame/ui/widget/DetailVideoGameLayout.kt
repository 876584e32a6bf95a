/*
 * Shows the video seats of a game room as a MultiLinkerGroupView, filled by the inner
 * LinkerAdapter from the member list of VideoGameMemberManager. Member events reach the inner
 * listener, which is registered on attach and removed on detach. They go on to the adapter and to
 * MultiLinkMgr only while the last visibility set on the view is VISIBLE. While one seat is scaled
 * to full size, changes are buffered: a flag stands for a full reload and a list holds single udb
 * ids, and both are replayed when full size is cancelled. Room setup needs both the
 * room-initialized callback and a visible view, and mIsInitialized stops it from running twice
 * until the view is hidden or detached.
 */
package com.dallevex.domi.module.videogame.ui.widget

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.duowan.DOMI.CommonRetCodeRsp
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.imgloader.ImageLoadListener
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.permission.kt.RequestCallback
import com.dallevex.commonlib.rx.RxThreadComposeUtil
import com.dallevex.commonlib.utils.BitmapUtils
import com.dallevex.commonlib.utils.ScreenObserverUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.MembersChangeListener
import com.dallevex.domi.module.video.manager.linksdk.LinkRectUtil
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.viewholder.MemberGameLayout
import com.dallevex.domi.module.video.viewholder.ViewHolderMemberGame
import com.dallevex.domi.module.video.widget.MultiLinkerGroupView
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr
import com.dallevex.domi.module.videogame.manager.VideoGameManager
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager
import com.dallevex.mtp.api.MTPApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Seat container that keeps its adapter, the render container of MultiLinkMgr and the full-size
 * state of the member manager in step.
 */
class DetailVideoGameLayout constructor(context: Context, attrs: AttributeSet? = null)
    : MultiLinkerGroupView(context, attrs) {
    private val TAG: String = "DetailVideoGameLayout"
    /**
     * Set by doOnRoomPreview and never reset here, so the preview runs at most once for each
     * instance.
     */
    private var mIsPreviewed: Boolean = false
    /**
     * Guards doOnRoomInitialized; cleared on detach, or on hiding while inside the video room, so
     * the next show runs setup again.
     */
    private var mIsInitialized: Boolean = false
    var mListener: Listener? = null
    /**
     * Set only by the onRoomInitialized callback; until then doOnRoomInitialized returns at its
     * first check.
     */
    private var mIsDataInitialized: Boolean = false
    /**
     * Starts at 0, which is View.VISIBLE, so before any setVisibility call the listener treats the
     * view as visible.
     */
    private var mVisibility: Int = 0           // 记录setVisibility设置的可见性

    /**
     * Created once and added to or removed from the member manager in onAttachedToWindow and
     * onDetachedFromWindow.
     */
    private val mMembersChangeListener: MembersChangeListener<MemberInfo> = MyMemberChangeListener()

    private val mLinkerAdapter = LinkerAdapter()
    var mHasScaleFullChangeAll: Boolean = false         // 是否大屏模式下数据全变了
    /**
     * Ids may repeat; each entry is replayed in order with notifyItemChanged when full size is
     * cancelled.
     */
    val mListScaleFullChange = ArrayList<Long>()       // 大屏改变的某一项
    /**
     * Holds the room op requests from doOpVideo so that detaching cancels any still pending.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private var mScreenObserverUtil: ScreenObserverUtil? = null

    init {
        setMultiLinkerAdapter(mLinkerAdapter)
    }

    /**
     * Every update callback returns early unless mVisibility is VISIBLE, so events that arrive
     * while hidden are dropped rather than queued.
     */
    inner class MyMemberChangeListener : MembersChangeListener<MemberInfo>(true) {     // 房间改变

        override fun onRoomPreview() {
            // Skips the preview when the recorded visibility and the view's current visibility
            // disagree.
            if (mVisibility != visibility) {
                KLog.error(TAG, "doOnRoomPreview return2")
                return
            }

            doOnRoomPreview()
        }

        override fun onRoomInitialized() {
            mIsDataInitialized = true
            doOnRoomInitialized()
        }

        override fun onMembersChangeUpdateUIAll(membersList: List<MemberInfo>, isCountChange: Boolean) {
            if (mVisibility != VISIBLE) {
                return
            }

            // A full reload while scaled full is only flagged; doCancelScaleFullSize does it later
            // and drops the single-item list.
            if (mLinkerAdapter.isScaleFullSize) {
                mHasScaleFullChangeAll = true
                return
            }

            mLinkerAdapter.notifyDataSetChanged(membersList, isCountChange)
        }

        override fun onMembersChangeUpdateUI(membersList: List<MemberInfo>, changedMember: MemberInfo) {
            if (mVisibility != VISIBLE) {
                return
            }

            // 全屏时收集item的改变
            if (mLinkerAdapter.isScaleFullSize) {
                mListScaleFullChange.add(changedMember.lUdbUserId)
                return
            }
            mLinkerAdapter.notifyItemChanged(membersList, changedMember.lUdbUserId)
        }

        /**
         * Video state changes re-layout the render surfaces in MultiLinkMgr, not the adapter's
         * views.
         */
        override fun onMembersChangeVideo(membersList: List<MemberInfo>) {
            if (mVisibility != VISIBLE) {
                return
            }

            if (mLinkerAdapter.isScaleFullSize) {
                mHasScaleFullChangeAll = true
                return
            }

            MultiLinkMgr.updateMultiLinkUsers(membersList, mVideoType, mMaxRows, mTop, mBottom)
        }

        /**
         * Leaves full size through the adapter, which replays changes collected while scaled
         * full; otherwise clears the full-size state directly.
         */
        override fun doCancelScaleFullSize() {
            if (mLinkerAdapter.isScaleFullSize) {
                mLinkerAdapter.doCancelScaleFullSize()
                return
            }
            // Reached when no seat is scaled full; still resets the view, the render layer and the
            // manager's scaled id to -1.
            mLinkerAdapter.isScaleFullSize = false
            cancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            videoGameMemberManager?.mScaledFullUdbId = -1
        }
    }

    /**
     * 麦位视图适配器
     */
    inner class LinkerAdapter : MultiLinkerGroupView.MultiLinkerAdapter<ViewHolder>() {

        /**
         * While true, both notify methods below return without touching data, so the scaled seat
         * keeps its binding.
         */
        var isScaleFullSize: Boolean = false
        var data: List<MemberInfo> = ArrayList()

        /**
         * Swaps in the list and redraws every seat; needUpdateFloat is passed on to the base
         * adapter.
         */
        fun notifyDataSetChanged(list: List<MemberInfo>, needUpdateFloat: Boolean = true) {
            if (isScaleFullSize) {
                return
            }
            data = list
            notifyDataSetChanged(needUpdateFloat)
        }

        /**
         * Stores the list at once but defers layout with post, so the view's size is known when
         * seat rects are computed.
         */
        fun previewCamera(list: List<MemberInfo>) {
            data = list
            post {
                // For a list of three members it computes three seat layouts and uses only the
                // first, enlarging position 0 without setting isScaleFullSize.
                val viewInfoList = LinkRectUtil.getViewInfoList(this@DetailVideoGameLayout, mVideoType, list.size, mMaxRows, mTop, mBottom)
                if (viewInfoList.isEmpty()) {
                    return@post
                }
                val viewInfo = viewInfoList[0]
                mListener?.onPreviewCamera()
                scaleToFullSize(0, viewInfo.params)
            }
        }

        fun notifyItemChanged(list: List<MemberInfo>, udbId: Long) {
            if (isScaleFullSize) {
                return
            }
            data = list
            notifyItemChanged(udbId)
        }

        /**
         * 根据udbId将对应麦位放大到全屏
         */
        fun doScaleToFullSize(udbId: Long) {
            // getPositionFromUdbId gives -1 for an unknown id, and the bounds check in the
            // overload rejects it.
            val position = getPositionFromUdbId(udbId)
            doScaleToFullSize(position, udbId)
        }

        fun doScaleToFullSize(position: Int, udbId: Long) {
            // With four members, positions 0 to 3 pass; 4 or -1 return without changing state.
            if (data.size <= position || position < 0) {
                return
            }

            // Set before the views change, so member events arriving from now on are buffered
            // instead of applied.
            isScaleFullSize = true
            val viewInfo = LinkRectUtil.getViewInfoOfScaleToFull(this@DetailVideoGameLayout, mTop)
            scaleToFullSize(position, viewInfo.params)
            videoGameMemberManager?.mScaledFullUdbId = udbId
            // The render layer gets the same rect as the enlarged view, keyed by udbId.
            MultiLinkMgr.scaleToFullSize(udbId, 0, viewInfo.rect)
        }

        fun doCancelScaleFullSize() {
            if (!isScaleFullSize) {
                return
            }

            cancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            videoGameMemberManager?.mScaledFullUdbId = -1
            // Cleared before the replay below, because both notify methods return early while the
            // flag is true.
            isScaleFullSize = false
            // A pending full reload takes precedence: single-item changes are discarded and the
            // fresh member list is reloaded.
            if (mHasScaleFullChangeAll) {
                mHasScaleFullChangeAll = false
                mListScaleFullChange.clear()
                MultiLinkMgr.updateMultiLinkUsers(videoGameMemberManager!!.getMembersList(true),
                        mVideoType, mMaxRows, mTop, mBottom)

                notifyDataSetChanged(videoGameMemberManager!!.getMembersList(true))
            } else {
                // Each buffered id is redrawn against the current member list; duplicate ids are
                // redrawn more than once.
                for (udbId in mListScaleFullChange) {
                    notifyItemChanged(videoGameMemberManager!!.getMembersList(true), udbId)
                }
                mListScaleFullChange.clear()
            }
        }

        override fun getDataList(): List<MemberInfo> = data

        override fun getCount(): Int = data.size

        override fun createViewHolder(parentView: ViewGroup, position: Int, viewInfo: LinkRectUtil.ViewInfo?): ViewHolder {
            // Each holder is a new MemberGameLayout; position and viewInfo are not used.
            return ViewHolderMemberGame(MemberGameLayout(context))
        }

        override fun onBindView(viewHolder: ViewHolder, position: Int, isScaleToFull: Boolean) {
            // The base class may ask for more positions than the current data holds, so extra
            // positions are left unbound.
            if (position >= data.size) {
                return
            }

            val linker: MemberInfo = data.get(position)
            MTPApi.LOGGER.info(TAG, "onBindView postion=$position linker== ${linker.lDomiId}  udbId:${linker.lUdbUserId}  nick:${linker.lUdbUserId}" +
                    "  operate:${linker.operate}")

            if (viewHolder is ViewHolderMemberGame) {
                // Room status defaults to 0 when the game manager has no room info.
                viewHolder.bindView(position, linker, this.dataList, videoGameManager.getDomiRoomInfo()?.iStatus ?: 0)
            }
        }

        /**
         * Linear scan returning the first seat whose udb id matches, or -1.
         */
        private fun getPositionFromUdbId(udbId: Long): Int {
            for (i in data.indices) {
                if (udbId == data[i].lUdbUserId) {
                    return i
                }
            }

            return -1
        }
    }

    /************************************** 对外接口 **************************************/

    fun setMyHeaderImage(imageUrl: String) {
        // A 300x300 placeholder is sent to the render layer first; it is replaced only if the URL
        // load completes, so on failure or cancel it stays.
        val bitmap = BitmapUtils.loadBitmap(this.resources, R.drawable.user_info, 300, 300)
        MultiLinkMgr.changeUserAvatar(UserManager.getInstance().loginUdbId, bitmap, "")
        val avatarUrl = LinkRectUtil.getAvatarUrl(imageUrl)
        ApplicationController.getImageLoader().loadImage(avatarUrl, object : ImageLoadListener {
            override fun onLoadingComplete(imageUri: String, view: View?, o: Any) {
                MultiLinkMgr.changeUserAvatar(UserManager.getInstance().loginUdbId, o as Bitmap, avatarUrl)
            }

            override fun onLoadingCancelled(imageUri: String, view: View?) {
            }

            override fun onLoadingFailed(imageUri: String, view: View?, failReason: String) {
            }

            override fun onLoadingStarted(imageUri: String, view: View?) {
            }
        })
    }

    /**
     * Calls the base adapter directly, so unlike the listener path this is not held back while a
     * seat is scaled full.
     */
    fun notifyItemChanged(udbId: Long) {
        mLinkerAdapter.notifyItemChanged(udbId)
    }

    /**
     * Redraws all seats from the current data without asking the base adapter to update the float.
     */
    fun notifyItemChanged() {
        mLinkerAdapter.notifyDataSetChanged(false)
    }

    /**
     * The value is recorded after super so later checks see it; outside a video room only the
     * record changes.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        mVisibility = visibility
        if (!videoGameManager.isInVideoRoom()) {
            return
        }

        if (visibility == View.VISIBLE) {
            // Showing retries setup, which still waits for mIsDataInitialized.
            doOnRoomInitialized()
        } else {
            // Hiding clears the guard so the next show repeats setup.
            mIsInitialized = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        videoGameMemberManager?.addMembersChangeListener(mMembersChangeListener)
        registerScreenListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoGameMemberManager?.removeMembersChangeListener(mMembersChangeListener)
        unregisterScreenListener()
        // Cancels pending room op requests; the composite stays usable after attaching again.
        mCompositeDisposable.clear()
        mIsInitialized = false
    }

    /**
     * Returns true when a back press was used to leave full size, so the caller should not handle
     * it further.
     */
    fun onBackPressed(): Boolean {
        if (mLinkerAdapter.isScaleFullSize) {
            mLinkerAdapter.doCancelScaleFullSize()
            return true
        }
        return false
    }

    /**
     * Looked up from ArkValue on every access; a missing module would fail at the cast.
     */
    private val videoGameManager: VideoGameManager
        get() = ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager

    /**
     * Returns null, with a log line, when the module is not registered; callers that use !! still
     * fail then.
     */
    private val videoGameMemberManager: VideoGameMemberManager? get() {
        if (ArkValue.getModule(VideoGameMemberManager::class.java) == null) {
            MTPApi.LOGGER.error(TAG, "VideoGameMemberManager is null")
            return null
        }
        return ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager
    }

    fun doOnRoomPreview() {
        if (mIsPreviewed) return

        mIsPreviewed = true
        MultiLinkMgr.setRenderViewContainer(this)
        // Render container is set first, then the first seat is previewed and all users are laid
        // out.
        mLinkerAdapter.previewCamera(videoGameMemberManager!!.getMembersList(true))
        MultiLinkMgr.updateMultiLinkUsers(videoGameMemberManager!!.getMembersList(true), mVideoType, mMaxRows, mTop, mBottom)
    }

    /**
     * local control visibility , use for open/close this
     */
    fun doOnRoomInitialized() {
        if (!mIsDataInitialized) {
            KLog.error(TAG, "doOnRoomInitialized return1")
            return
        }

        // Same visibility check as onRoomPreview, so setup waits for a matching setVisibility.
        if (mVisibility != visibility) {
            KLog.error(TAG, "doOnRoomInitialized return2")
            return
        }

        if (mIsInitialized) {
            KLog.error(TAG, "doOnRoomInitialized return3")
            return
        }

        mIsInitialized = true
        // Full size is reset on every setup, in the adapter, the render layer, the manager and the
        // base view.
        mLinkerAdapter.isScaleFullSize = false
        MultiLinkMgr.cancelScaleFullSize()
        MultiLinkMgr.setRenderViewContainer(this)

        videoGameMemberManager?.mScaledFullUdbId = -1
        cancelScaleFullSize()

        // The listener is told before the seats are filled from the member list.
        mListener?.onRoomInitialized()
        mLinkerAdapter.notifyDataSetChanged(videoGameMemberManager!!.getMembersList(true), true)
        MultiLinkMgr.updateMultiLinkUsers(videoGameMemberManager!!.getMembersList(true), mVideoType, mMaxRows, mTop, mBottom)
    }

    private fun opVideo() {
        val curMemberInfo = videoGameManager?.myself()
        if (curMemberInfo == null) {
            KLog.error("curMemberInfo == null")
            return
        }

        // Permission is asked only when video is currently off; turning it off toggles at once.
        if (!CallStatusUtil.videoStatus(curMemberInfo.operate)) {
            FloatWindowMgr.requestPermissions(context as FragmentActivity, arrayOf(Manifest.permission.CAMERA), object : RequestCallback {
                override fun onAllGranted() {
                    PermissionManager.isHasPermissionVideo = true
                    doOpVideo(curMemberInfo.operate)
                }

                // A plain denial only records the state; settings open only when some permission
                // is denied for good.
                override fun onDenied(nextAskList: MutableList<String>, neverAskList: MutableList<String>) {
                    if (nextAskList.isNotEmpty()) {
                        PermissionManager.isHasPermissionVideo = false
                        return
                    }

                    if (neverAskList.isNotEmpty()) {
                        PermissionManager.isHasPermissionVideo = false
                        FloatWindowMgr.toPermissionSetting(context)
                        return
                    }
                }
            })
        } else {
            doOpVideo(curMemberInfo.operate)
        }
    }

    private fun doOpVideo(operate: Int) {
        // Toggles the video bit of the current op value, and sends the result to the room.
        val newOp = CallStatusUtil.toggleVideo(operate)
        KLog.debug("CallStatusUtil curOp=$operate newOp=$newOp")
        val disposable = videoGameManager.roomVoiceOp(newOp)
                .compose<CommonRetCodeRsp>(RxThreadComposeUtil.applySchedulers())
                .subscribe({ data ->
                    if (data.tRetCode.iCode != 0) {
                        KLog.error("doOpVideo error code=" + data.tRetCode.iCode)
                    } else {
                        val videoStatus = CallStatusUtil.videoStatus(newOp)
                        // On success the camera follows the new op and the local copy of the
                        // user's op is updated to match.
                        MultiLinkMgr.openOrCloseCamera(videoStatus)
                        videoGameManager?.updateMyselfOpValue(newOp)
                        val params = HashMap<String, String>()
                        params["type"] = if (videoStatus) "on" else "off"
                        params["situation"] = "app"
                    }
                }) { throwable -> KLog.error("throwable= " + throwable?.message) }
        addDisposable(disposable)
    }

    private fun addDisposable(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    /**
     * The observer instance is reused across attach cycles; only its observation starts and stops.
     */
    private fun registerScreenListener() {
        if (null == mScreenObserverUtil) {
            mScreenObserverUtil = ScreenObserverUtil()
        }
        mScreenObserverUtil!!.startObserver(mScreenStateListener, false)
    }

    private fun unregisterScreenListener() {
        if (null != mScreenObserverUtil) {
            mScreenObserverUtil!!.shutdownObserver()
        }
    }

    /**
     * When the screen turns on while visible, full size is left and all seats and render surfaces
     * are rebuilt from the current member list.
     */
    private val mScreenStateListener = object : ScreenObserverUtil.ScreenStateListener {
        override fun onScreenOn() {
            if (mVisibility != VISIBLE) return

            mLinkerAdapter.doCancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            MultiLinkMgr.setRenderViewContainer(this@DetailVideoGameLayout)
            mLinkerAdapter.notifyDataSetChanged(videoGameMemberManager!!.getMembersList(true))
            MultiLinkMgr.updateMultiLinkUsers(videoGameMemberManager!!.getMembersList(true), mVideoType, mMaxRows, mTop, mBottom)
        }

        override fun onScreenOff() {

        }

        override fun onUserPresent() {
        }
    }

    /**
     * Callbacks to the host: after room setup runs, and when the camera preview enlarges the first
     * seat.
     */
    interface Listener {
        fun onRoomInitialized()
        fun onPreviewCamera()
    }
}
