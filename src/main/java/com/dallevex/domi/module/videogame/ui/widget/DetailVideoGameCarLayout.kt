/*
 * Shows a game room's multi-user video panel. It feeds member lists from VideoGameMemberManager
 * both into the inner LinkerAdapter, which binds the member tiles, and into MultiLinkMgr, which
 * lays out the video renders over this view. Attaching to the window registers the member listener
 * and the screen observer, and detaching removes both. The manager's onRoomPreview and
 * onRoomInitialized callbacks drive doOnRoomPreview and doOnRoomInitialized, and each of these is
 * guarded by flags so it runs at most once per period. While one member is scaled to full size,
 * member updates are not applied; they are recorded in mHasScaleFullChangeAll and
 * mListScaleFullChange and replayed when the full-size view is cancelled.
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
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.manager.linksdk.params.Constant
import com.dallevex.domi.module.video.manager.linksdk.params.LinkParamsGameCarMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.viewholder.MemberCarLayout
import com.dallevex.domi.module.video.viewholder.ViewHolderMemberGameCar
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView
import com.dallevex.domi.module.video.widget.MultiLinkerGroupView
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr
import com.dallevex.domi.module.videogame.manager.VideoGameManager
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager
import com.dallevex.mtp.api.MTPApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 游戏房 视频房面板
 *
 * @property mListener [Listener]
 */
class DetailVideoGameCarLayout(context: Context, attrs: AttributeSet? = null) : MultiLinkerGroupView(context, attrs) {
    private val TAG by lazy { "DetailVideoGameLayout" }

    /**
     * Holds the last value passed to setVisibility. The guards in doOnRoomInitialized and
     * onRoomPreview compare it with the view's current visibility and return when the two differ.
     */
    private var mVisibility = View.VISIBLE
    /**
     * Set to true only by the onRoomInitialized callback, and nothing in this class sets it back
     * to false. Until it is set, doOnRoomInitialized returns at its first guard.
     */
    private var mIsDataInitialized = false
    /**
     * Makes doOnRoomInitialized run once per shown period. Hiding the view or detaching it clears
     * the flag, so the next time the view becomes VISIBLE the layout is rebuilt.
     */
    private var mIsInitialized = false
    /**
     * Makes doOnRoomPreview run once for the life of this view, because nothing clears this flag.
     */
    private var mIsPreviewed = false

    private val mMembersChangeListener by lazy { MyMemberChangeListener() }

    private val mLinkerAdapter by lazy { LinkerAdapter() }

    /**
     * Set when a whole-list or video update arrives while a member is scaled to full size.
     * doCancelScaleFullSize then does one full refresh and discards the per-item list.
     */
    var mHasScaleFullChangeAll = false
    /**
     * udbIds of members that changed while the view was scaled to full size. A member that changes
     * twice is stored twice and is refreshed twice on replay.
     */
    val mListScaleFullChange = ArrayList<Long>()

    private val mCompositeDisposable by lazy { CompositeDisposable() }
    /**
     * When the screen turns on while the panel is visible, this drops any full-size state and
     * rebuilds both the tiles and the renders. It is the same reset as doOnRoomInitialized, but
     * without that method's guards and without the listener callback.
     */
    private val mScreenStateListener by lazy {
        object : ScreenObserverUtil.ScreenStateListener {
            override fun onScreenOn() {
                if (mVisibility != View.VISIBLE) return

                // The adapter flag must be false before the rebuild, because
                // LinkerAdapter.notifyDataSetChanged returns early while it is true.
                mLinkerAdapter.isScaleFullSize = false
                this@DetailVideoGameCarLayout.cancelScaleFullSize()
                // -1 marks that no member is scaled to full size.
                getVideoGameMemberManager()?.mScaledFullUdbId = -1
                MultiLinkMgr.cancelScaleFullSize()
                MultiLinkMgr.setRenderViewContainer(this@DetailVideoGameCarLayout)
                // The !! throws if the member manager module is not registered.
                mLinkerAdapter.notifyDataSetChanged(getVideoGameMemberManager()!!.getMembersList(true, mGameId), true)
                MultiLinkMgr.updateMultiLinkUsers(getVideoGameMemberManager()!!.getMembersList(true, mGameId), mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr)
            }

            override fun onScreenOff() {
            }

            override fun onUserPresent() {
            }
        }
    }

    /**
     * Listener
     */
    interface Listener {
        /**
         * On preview camera
         */
        fun onPreviewCamera()

        /**
         * On room initialized
         */
        fun onRoomInitialized()
    }

    var mListener: Listener? = null

    init {
        //设置多人连线控件
        mLinkParamsMgr = LinkParamsGameCarMgr()
        //设置联机游戏动态
        mGameId = 3
        setMultiLinkerAdapter(mLinkerAdapter)
    }

    /**
     * 设置本人头像
     *
     * @param imageUrl
     */
    fun setMyHeaderImage(imageUrl: String) {
        // The local user first gets the bundled 300x300 default avatar with an empty url. It is
        // replaced only when the remote image finishes loading; if the load fails or is cancelled,
        // the default stays.
        val bitmap = BitmapUtils.loadBitmap(resources, R.drawable.user_info, 300, 300)
        MultiLinkMgr.changeUserAvatar(UserManager.getInstance().loginUdbId, bitmap, "")

        val avatarUrl = Constant.getAvatarUrl(imageUrl)
        ApplicationController.getImageLoader().loadImage(avatarUrl, object : ImageLoadListener {
            override fun onLoadingCancelled(imageUri: String, view: View?) {}

            override fun onLoadingFailed(imageUri: String, view: View?, failReason: String) {}

            override fun onLoadingStarted(imageUri: String, view: View?) {}

            override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Any) {
                MultiLinkMgr.changeUserAvatar(UserManager.getInstance().loginUdbId, loadedImage as Bitmap, avatarUrl)
            }
        })
    }

    /**
     * Notify item changed
     * 更新远程用户Item
     *
     * @param udbId
     */
    fun notifyItemChanged(udbId: Long) {
        mLinkerAdapter.notifyItemChanged(udbId)
    }

    /**
     * Notify item changed
     * 更新整个View布局Item
     */
    fun notifyItemChanged() {
        mLinkerAdapter.notifyDataSetChanged(false)
    }

    /**
     * The base visibility is set first so that mVisibility and the visibility getter agree when
     * the guard in doOnRoomInitialized compares them.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        mVisibility = visibility

        // Outside a video room, only the stored visibility changes.
        if (!getVideoGameManager().isInVideoRoom()) {
            return
        }

        if (visibility == View.VISIBLE) {
            doOnRoomInitialized()
        } else {
            // Any non-VISIBLE value, INVISIBLE or GONE, arms a full rebuild for the next time the
            // view is shown.
            mIsInitialized = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getVideoGameMemberManager()?.addMembersChangeListener(mMembersChangeListener)
        registerScreenListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getVideoGameMemberManager()?.removeMembersChangeListener(mMembersChangeListener)
        unregisterScreenListener()
        // Clearing cancels any roomVoiceOp request still in flight when the view leaves the
        // window; the composite stays usable after attaching again.
        mCompositeDisposable.clear()

        mIsInitialized = false
    }

    /**
     * On back pressed
     * 回退
     *
     * @return [Boolean] true - 回退指令已被消费
     */
    fun onBackPressed(): Boolean {
        // If a member is shown full size, back returns to the grid and the event is consumed.
        // Otherwise the caller handles it.
        return if (mLinkerAdapter.isScaleFullSize) {
            mLinkerAdapter.doCancelScaleFullSize()
            true
        } else {
            false
        }
    }

    private fun getVideoGameManager(): VideoGameManager {
        return ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager
    }

    private fun getVideoGameMemberManager(): VideoGameMemberManager? {
        // When the module is missing, this logs the error and returns null. The ?. callers then
        // skip their step, while the !! callers throw.
        if (ArkValue.getModule(VideoGameMemberManager::class.java) == null) {
            MTPApi.LOGGER.error(TAG, "VideoGameMemberManager is null")
            return null
        }

        return ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager
    }

    /**
     * 房间预览
     *
     */
    fun doOnRoomPreview() {
        if (mIsPreviewed) {
            return
        }
        // The flag is set before the work, so a second preview callback is ignored even if the
        // steps below fail.
        mIsPreviewed = true
        MultiLinkMgr.setRenderViewContainer(this@DetailVideoGameCarLayout)
        // previewCamera stores the list and queues the scaling of slot 0. The render update on the
        // next line runs right away.
        mLinkerAdapter.previewCamera(getVideoGameMemberManager()!!.getMembersList(true, mGameId))
        MultiLinkMgr.updateMultiLinkUsers(getVideoGameMemberManager()!!.getMembersList(true, mGameId), mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr)
    }

    /**
     * 房间初始化
     *
     */
    fun doOnRoomInitialized() {
        // There are three guards, checked in order: the member data has arrived, the stored
        // visibility matches the current one, and the layout has not been built yet for this
        // period.
        if (!mIsDataInitialized) {
            KLog.error(TAG, "doOnRoomInitialized return1")
            return
        }
        if (mVisibility != visibility) {
            KLog.error(TAG, "doOnRoomInitialized return2")
            return
        }
        if (mIsInitialized) {
            KLog.error(TAG, "doOnRoomInitialized return3")
            return
        }
        mIsInitialized = true

        // This clears any full-size state before the rebuild. The adapter flag must be reset
        // first, because the adapter's notifyDataSetChanged ignores lists while it is true.
        mLinkerAdapter.isScaleFullSize = false
        MultiLinkMgr.cancelScaleFullSize()
        MultiLinkMgr.setRenderViewContainer(this@DetailVideoGameCarLayout)
        getVideoGameMemberManager()?.mScaledFullUdbId = -1
        cancelScaleFullSize()

        // The listener is notified before the tiles and renders are refreshed.
        mListener?.onRoomInitialized()
        mLinkerAdapter.notifyDataSetChanged(getVideoGameMemberManager()!!.getMembersList(true, mGameId), true)
        MultiLinkMgr.updateMultiLinkUsers(getVideoGameMemberManager()!!.getMembersList(true, mGameId), mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr)
    }

    /**
     * Op video
     * 打开/关闭视频采集
     *
     */
    private fun opVideo() {
        val curMemberInfo = getVideoGameManager().myself() ?: let {
            KLog.error("curMemberInfo == null")
            return
        }

        // Camera permission is requested only when the current operate value shows video as off,
        // that is, when video is about to be turned on. Turning video off toggles it directly.
        if (!CallStatusUtil.videoStatus(curMemberInfo.operate)) {
            FloatWindowMgr.requestPermissions(context as FragmentActivity, arrayOf(Manifest.permission.CAMERA), object : RequestCallback {
                override fun onAllGranted() {
                    PermissionManager.setHasPermissionVideo(true)
                    doOpVideo(curMemberInfo.operate)
                }

                override fun onDenied(nextAskList: List<String>, neverAskList: List<String>) {
                    // If some permissions can still be asked for, only the stored flag is updated.
                    // If every denied permission is never-ask, the system permission settings are
                    // opened as well. If both lists are empty, nothing happens.
                    if (nextAskList.isNotEmpty()) {
                        PermissionManager.setHasPermissionVideo(false)
                    } else if (neverAskList.isNotEmpty()) {
                        PermissionManager.setHasPermissionVideo(false)
                        FloatWindowMgr.toPermissionSetting(context)
                    }
                }
            })
        } else {
            doOpVideo(curMemberInfo.operate)
        }
    }

    /**
     * Do op video
     *
     * @param operate [Int] 操作码
     */
    private fun doOpVideo(operate: Int) {
        // The toggled operate value is sent to the server first. The camera and the local operate
        // value change only when the response code is 0, so a failed request leaves both as they
        // were.
        val newOp = CallStatusUtil.toggleVideo(operate)
        KLog.debug("CallStatusUtil curOp=$operate newOp=$newOp")
        val disposable = getVideoGameManager().roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe({ t: CommonRetCodeRsp ->
                    if (t.tRetCode.iCode != 0) {
                        KLog.error("doOpVideo error code=${t.tRetCode.iCode}")
                        return@subscribe
                    }

                    val videoStatus = CallStatusUtil.videoStatus(newOp)
                    MultiLinkMgr.openOrCloseCamera(videoStatus)
                    getVideoGameManager().updateMyselfOpValue(newOp)

                    val map = HashMap<String, String>().also {
                        it["type"] = if (videoStatus) "on" else "off"
                        it["situation"] = "app"
                    }
                }, { e: Throwable? -> KLog.error("throwable= ${e?.message}") })
        // The subscription is held in the composite so that detaching from the window can cancel
        // it.
        addDisposable(disposable)
    }

    /**
     * Add disposable
     *
     * @param disposable [Disposable]
     */
    private fun addDisposable(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    private fun registerScreenListener() {
        // The observer is created on the first attach and reused on later attach cycles.
        if (mScreenObserverUtil == null) {
            mScreenObserverUtil = ScreenObserverUtil()
        }
        mScreenObserverUtil!!.startObserver(mScreenStateListener, false)
    }

    private fun unregisterScreenListener() {
        if (mScreenObserverUtil != null) {
            mScreenObserverUtil!!.shutdownObserver()
        }
    }

    private var mScreenObserverUtil: ScreenObserverUtil? = null

    /*----------------------------------------------------------------inner class----------------------------------------------------------*/
    inner class MyMemberChangeListener : MembersChangeListener<MemberInfo>(true) {
        override fun onRoomPreview() {
            // The preview runs only when the stored visibility still matches the view's current
            // visibility.
            if (mVisibility != visibility) {
                KLog.error(TAG, "doOnRoomPreview return2")
                return
            }
            doOnRoomPreview()
        }

        override fun onRoomInitialized() {
            // The data flag is set before the call, so that doOnRoomInitialized can pass its first
            // guard.
            mIsDataInitialized = true
            doOnRoomInitialized()
        }

        override fun onMembersChangeUpdateUIAll(membersList: List<MemberInfo>, isCountChange: Boolean) {
            if (mVisibility != View.VISIBLE) {
                return
            }
            // While scaled to full size, the whole-list change is only recorded, and
            // doCancelScaleFullSize replays it.
            if (mLinkerAdapter.isScaleFullSize) {
                mHasScaleFullChangeAll = true
                return
            }
            mLinkerAdapter.notifyDataSetChanged(membersList, isCountChange)
        }

        override fun onMembersChangeUpdateUI(membersList: List<MemberInfo>, changedMember: MemberInfo) {
            if (mVisibility != View.VISIBLE) {
                return
            }
            if (mLinkerAdapter.isScaleFullSize) {
                // Records which member changed so that only that member's tile is refreshed after
                // the full-size view ends.
                mListScaleFullChange.add(changedMember.lUdbUserId)
                return
            }
            mLinkerAdapter.notifyItemChanged(membersList, changedMember.lUdbUserId)
        }

        override fun onMembersChangeVideo(membersList: List<MemberInfo>) {
            if (mVisibility != View.VISIBLE) {
                return
            }
            // A video change during full size is treated as a whole-list change, so on cancel both
            // the renders and the tiles are rebuilt.
            if (mLinkerAdapter.isScaleFullSize) {
                mHasScaleFullChangeAll = true
                return
            }
            MultiLinkMgr.updateMultiLinkUsers(membersList, mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr)
        }

        /**
         * Unlike LinkerAdapter.doCancelScaleFullSize, this does not replay the deferred updates
         * and does not check whether a member was actually scaled.
         */
        override fun doCancelScaleFullSize() {
            mLinkerAdapter.isScaleFullSize = false
            this@DetailVideoGameCarLayout.cancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            getVideoGameMemberManager()?.mScaledFullUdbId = -1
        }
    }

    inner class LinkerAdapter : MultiLinkerGroupView.MultiLinkerAdapter<BaseLinkerGroupView.ViewHolder>() {
        var isScaleFullSize = false
        /**
         * This list is the adapter's only source for getCount, getDataList and onBindView. It is
         * replaced, never changed in place.
         */
        var data: List<MemberInfo> = ArrayList()

        override fun onBindView(viewHolder: BaseLinkerGroupView.ViewHolder, position: Int, isScaleToFull: Boolean) {
            // Positions beyond the current list are skipped. This can happen when the layout binds
            // more slots than the list holds.
            if (position >= data.size) {
                return
            }
            var linkerData = data.get(position)
            MTPApi.LOGGER.info(TAG, "onBindView postion=$position linker== ${linkerData.lDomiId}  udbId:${linkerData.lUdbUserId}  nick:${linkerData.lUdbUserId}  operate:${linkerData.operate}")
            if (viewHolder is ViewHolderMemberGameCar) {
                // The room status defaults to 0 when there is no room info.
                viewHolder.bindView(position, linkerData, data, getVideoGameManager().getDomiRoomInfo()?.iStatus ?: 0)
            }
        }

        fun previewCamera(list: List<MemberInfo>) {
            data = list
            // The work is posted to the view's message queue, so the view info is computed after
            // the current call returns rather than during it.
            post(object : Runnable {
                override fun run() {
                    val viewInfoList = mLinkParamsMgr.getViewInfoList(this@DetailVideoGameCarLayout, list.size, mMaxRows, mTop, mBottom)
                    if (viewInfoList.isNotEmpty()) {
                        val viewInfo = viewInfoList[0]
                        mListener?.onPreviewCamera()
                        // This scales slot 0 without setting isScaleFullSize, so later member
                        // updates are still applied while the preview is shown.
                        scaleToFullSize(0, viewInfo.params)
                    }
                }
            })
        }

        fun notifyDataSetChanged(list: List<MemberInfo>, needUpdateFloat: Boolean = true) {
            // While a member is scaled to full size, the new list is dropped, so callers must
            // record the change themselves.
            if (isScaleFullSize) {
                return
            }
            data = list
            notifyDataSetChanged(needUpdateFloat)
        }

        fun notifyItemChanged(list: List<MemberInfo>, udbId: Long) {
            if (isScaleFullSize) {
                return
            }
            data = list
            notifyItemChanged(udbId)
        }

        fun doScaleToFullSize(udbId: Long) {
            // A udbId that is not in the list gives -1, which the bounds check in the overload
            // rejects.
            var position = getPositionFromUdbId(udbId)
            doScaleToFullSize(position, udbId)
        }

        fun doScaleToFullSize(position: Int, udbId: Long) {
            // Rejects out-of-range positions. For example, with 4 members, position 4 or -1
            // returns without any change.
            if (data.size <= position || position < 0) {
                return
            }
            val viewInfo = mLinkParamsMgr.getViewInfoOfScaleToFull(this@DetailVideoGameCarLayout, mTop)
            // If the params manager returns no full-size view info, nothing is scaled and the
            // state stays unchanged.
            viewInfo?.let {
                isScaleFullSize = true
                scaleToFullSize(position, it.params)

                getVideoGameMemberManager()?.mScaledFullUdbId = udbId
                // The render of this member is enlarged to the same rectangle as its tile.
                MultiLinkMgr.scaleToFullSize(udbId, 0, it.rect)
            }
        }

        /**
         * Do cancel scale full size
         */
        fun doCancelScaleFullSize() {
            if (!isScaleFullSize) {
                return
            }
            this@DetailVideoGameCarLayout.cancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            getVideoGameMemberManager()?.mScaledFullUdbId = -1
            // The flag must be false before the replay below, because both notify methods return
            // early while it is true.
            isScaleFullSize = false

            // A recorded whole-list change replaces the per-item replay. For example, if two
            // members changed and then a video change came in, there is one full rebuild and the
            // two stored ids are dropped.
            if (mHasScaleFullChangeAll) {
                mHasScaleFullChangeAll = false
                mListScaleFullChange.clear()
                MultiLinkMgr.updateMultiLinkUsers(getVideoGameMemberManager()!!.getMembersList(true, mGameId), mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr)
                notifyDataSetChanged(getVideoGameMemberManager()!!.getMembersList(true, mGameId))
            } else {
                // Each stored id reloads the member list and refreshes one tile, so 3 stored ids
                // lead to 3 list fetches.
                for (udbId in mListScaleFullChange) {
                    notifyItemChanged(getVideoGameMemberManager()!!.getMembersList(true, mGameId), udbId)
                }
                mListScaleFullChange.clear()
            }
        }

        override fun getDataList(): List<MemberInfo> {
            return data
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun createViewHolder(parentView: ViewGroup, position: Int, viewInfo: ViewInfo?): BaseLinkerGroupView.ViewHolder {
            return ViewHolderMemberGameCar(MemberCarLayout(context))
        }

        /**
         * A linear scan that returns the first index whose member has this udbId, or -1 when there
         * is none.
         */
        private fun getPositionFromUdbId(udbId: Long): Int {
            for (index in data.indices) {
                if (udbId == data.get(index).lUdbUserId) {
                    return index
                }
            }
            return -1
        }
    }
}
