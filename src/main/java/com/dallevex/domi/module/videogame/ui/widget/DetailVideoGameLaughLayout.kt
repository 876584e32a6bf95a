/*
 * Shows the members of a game video room as a grid, keeping three things in step: an adapter list,
 * the base view's layout, and the native renderer driven through MultiLinkMgr. Member events reach
 * it through a listener that is registered only while the view is attached. Preview,
 * room-initialized, visibility and screen-on events set the render container, refill the adapter
 * and push the same member list to MultiLinkMgr. While one member is scaled to full size, list
 * updates are held back and recorded, then replayed when full size is cancelled. Turning the own
 * camera on or off goes through a permission request and an Rx call whose subscription lives until
 * detach.
 */
package com.dallevex.domi.module.videogame.ui.widget

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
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
import com.dallevex.domi.module.video.manager.linksdk.params.LinkParamsGameLaughMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.viewholder.MemberLaughLayoutUser
import com.dallevex.domi.module.video.viewholder.MemberLaughLayoutVideo
import com.dallevex.domi.module.video.viewholder.ViewHolderGameLaughMember
import com.dallevex.domi.module.video.viewholder.ViewHolderGameLaughVideo
import com.dallevex.domi.module.video.widget.BaseLinkerGroupView
import com.dallevex.domi.module.video.widget.MultiLinkerGroupView
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr
import com.dallevex.domi.module.videogame.manager.VideoGameManager
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager
import com.dallevex.mtp.api.MTPApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DetailVideoGameLaughLayout constructor(context: Context, attrs: AttributeSet? = null) : MultiLinkerGroupView(context, attrs) {

    private val TAG = "DetailVideoGameLayout"

    /**
     * Set when a whole-list or video change arrives during full-size mode, so
     * doCancelScaleFullSize rebuilds everything instead of replaying single items.
     */
    var mHasScaleFullChangeAll = false

    //标记是否初始化过对应的界面
    private var mIsDataInitialized = false

    /**
     * Makes doOnRoomInitialized build the layout once per visible period; it is cleared when the
     * view is hidden or detached, so the next show rebuilds.
     */
    private var mIsInitialized = false

    /**
     * Set on the first preview and never cleared in this class, so doOnRoomPreview does its work
     * at most once per instance.
     */
    private var mIsPreviewed = false

    private val mMembersChangeListener: MembersChangeListener<MemberInfo>

    private val mLinkerAdapter: LinkerAdapter

    /**
     * udbIds of members whose data changed during full-size mode, replayed one by one on cancel.
     * Entries are added without a duplicate check, so a repeated id is notified again.
     */
    val mListScaleFullChange = ArrayList<Long>()

    /**
     * Holds the subscriptions from doOpVideo, and is cleared on detach.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Last value passed to setVisibility; callers compare it with the View's own visibility and
     * ignore the event when the two differ.
     */
    private var mVisibility = View.VISIBLE

    private var mScreenObserverUtil: ScreenObserverUtil? = null

    var mListener: Listener? = null

    /**
     * On screen-on while shown, resets full-size state in the adapter, the base view, the member
     * manager and MultiLinkMgr, then rebuilds the adapter and the native layout from a freshly
     * fetched member list. The other two callbacks do nothing.
     */
    private val mScreenStateListener = object : ScreenObserverUtil.ScreenStateListener{
        override fun onScreenOn() {
            if (mVisibility == View.VISIBLE) {
                mLinkerAdapter.isScaleFullSize = false
                cancelScaleFullSize()
                videoGameMemberManager?.mScaledFullUdbId = -1L
                MultiLinkMgr.cancelScaleFullSize()
                MultiLinkMgr.setRenderViewContainer(this@DetailVideoGameLaughLayout)
                mLinkerAdapter.notifyDataSetChanged(videoGameMemberManager!!.getMembersList(true, mGameId), true)
                MultiLinkMgr.updateMultiLinkUsers(
                        videoGameMemberManager!!.getMembersList(true, mGameId),
                        mGameId,
                        mMaxRows,
                        mTop,
                        mBottom,
                        mLinkParamsMgr
                )
            }
        }

        override fun onScreenOff() {

        }

        override fun onUserPresent() {

        }
    }

    /**
     * mLinkParamsMgr and mGameId are inherited and are read by every updateMultiLinkUsers call, so
     * they are set before the adapter is attached. mGameId is set to 2.
     */
    init {
        mLinkParamsMgr = LinkParamsGameLaughMgr()
        mGameId = 2
        mMembersChangeListener = MyMemberChangeListener()
        mLinkerAdapter = LinkerAdapter()
        setMultiLinkerAdapter(mLinkerAdapter)
    }

    /**
     * 设置我头像
     */
    fun setMyHeaderImage(imageUrl: String) {
        // A placeholder bitmap with an empty url is shown at once, then replaced when the download
        // completes; on failure or cancel the placeholder stays.
        val bitmap = BitmapUtils.loadBitmap(resources, R.drawable.user_info, 300, 300)
        var currUdbId = UserManager.getInstance().loginUdbId
        MultiLinkMgr.changeUserAvatar(currUdbId, bitmap, "")

        val avatarUrl = Constant.getAvatarUrl(imageUrl)
        ApplicationController.getImageLoader().loadImage(avatarUrl, object : ImageLoadListener {
            override fun onLoadingStarted(imageUri: String, view: View?) {

            }

            override fun onLoadingFailed(imageUri: String, view: View?, failReason: String) {

            }

            override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Any) {
                // The login id is read again at completion time, so the avatar goes to whoever is
                // logged in then.
                val udbId = UserManager.getInstance().loginUdbId
                MultiLinkMgr.changeUserAvatar(udbId, loadedImage as Bitmap, avatarUrl)
            }

            override fun onLoadingCancelled(imageUri: String, view: View?) {

            }
        })
    }

    /**
     * 局部刷新
     */
    fun notifyItemChanged(udbId: Long) {
        // Calls the inherited per-item refresh directly: the adapter data is not replaced and the
        // isScaleFullSize check is not applied.
        mLinkerAdapter.notifyItemChanged(udbId)
    }

    fun notifyItemChanged() {
        // Calls the inherited full refresh with needUpdateFloat false, keeping the current data
        // and bypassing the full-size check.
        mLinkerAdapter.notifyDataSetChanged(false)
    }

    /**
     * Outside a video room only the value is recorded. Inside one, showing the view tries a
     * rebuild (which still needs room data), and hiding it clears mIsInitialized so the next show
     * rebuilds.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        mVisibility = visibility
        if (!videoGameManager.isInVideoRoom) {
            return
        }
        if (visibility == View.VISIBLE) {
            doOnRoomInitialized()
        } else {
            mIsInitialized = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the member manager module is missing, the ?. skips registration and no member events
        // arrive.
        videoGameMemberManager?.addMembersChangeListener(mMembersChangeListener)
        registerScreenListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoGameMemberManager?.removeMembersChangeListener(mMembersChangeListener)
        unregisterScreenListener()
        // Pending requests are cancelled; the composite stays usable after attaching again.
        mCompositeDisposable.clear()
        // Forces a full rebuild after the next attach.
        mIsInitialized = false
    }

    /**
     * Lets the host consume a back press to leave full-size mode; it returns true only when full
     * size was active and was cancelled.
     */
    fun onBackPressed(): Boolean {
        return if (mLinkerAdapter.isScaleFullSize) {
            mLinkerAdapter.doCancelScaleFullSize()
            true
        } else {
            false
        }
    }

    /**
     *  游戏管理类
     */
    private val videoGameManager: VideoGameManager
        get() = ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager

    /**
     *  成员管理类
     */
    private val videoGameMemberManager: VideoGameMemberManager?
        get() {
            // The module is looked up twice. On null the error is logged and null is returned:
            // callers using ?. skip their step, and callers using !! throw.
            if (ArkValue.getModule(VideoGameMemberManager::class.java) == null) {
                MTPApi.LOGGER.error(TAG, "VideoGameMemberManager is null")
                return null
            }
            return ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager
        }

    /**
     * The first call sets the render container, shows the first member's camera at full size
     * through previewCamera, and sends the member list to MultiLinkMgr. getMembersList is called
     * separately for each consumer.
     */
    fun doOnRoomPreview() {
        if (mIsPreviewed) {
            return
        }
        mIsPreviewed = true
        MultiLinkMgr.setRenderViewContainer(this)
        mLinkerAdapter.previewCamera(videoGameMemberManager!!.getMembersList(true, mGameId))
        MultiLinkMgr.updateMultiLinkUsers(
                videoGameMemberManager!!.getMembersList(true, mGameId),
                mGameId,
                mMaxRows,
                mTop,
                mBottom,
                mLinkParamsMgr
        )
    }

    /**
     * There are three gates: room data has arrived through onRoomInitialized, the recorded
     * visibility matches the current one, and nothing has been built yet. Then all full-size state
     * is reset before the rebuild. isScaleFullSize must be cleared first, or the adapter's
     * notifyDataSetChanged would return without updating.
     */
    fun doOnRoomInitialized() {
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

        mLinkerAdapter.isScaleFullSize = false

        MultiLinkMgr.cancelScaleFullSize()
        MultiLinkMgr.setRenderViewContainer(this)
        videoGameMemberManager?.mScaledFullUdbId = -1L
        cancelScaleFullSize()
        // The host listener is told before the adapter is refilled and the native layout is
        // updated.
        mListener?.onRoomInitialized()
        mLinkerAdapter.notifyDataSetChanged(videoGameMemberManager!!.getMembersList(true, mGameId), true)
        MultiLinkMgr.updateMultiLinkUsers(
                videoGameMemberManager!!.getMembersList(true, mGameId),
                mGameId,
                mMaxRows,
                mTop,
                mBottom,
                mLinkParamsMgr
        )

    }

    private fun addDisposable(d: Disposable) {
        mCompositeDisposable.add(d)
    }

    /**
     * Reads the own member. If video is off, camera permission is requested before the toggle; if
     * it is on, the toggle runs without asking. The context must be a FragmentActivity for the
     * cast to succeed.
     */
    private fun opVideo() {
        val curMemberInfo = videoGameManager.myself()
        if (curMemberInfo == null) {
            KLog.error("curMemberInfo == null")
            return
        }
        val memberInfo = curMemberInfo
        //to open video
        if (!CallStatusUtil.videoStatus(memberInfo.operate)) {
            FloatWindowMgr.requestPermissions(context as FragmentActivity, arrayOf(Manifest.permission.CAMERA), object : RequestCallback {
                override fun onAllGranted() {
                    PermissionManager.setHasPermissionVideo(true)
                    doOpVideo(memberInfo.operate)
                }

                override fun onDenied(curPermissions: List<String>, alwaysDeniedPermissions: List<String>) {
                    // Any temporarily denied permission records "no video permission" and returns,
                    // so the settings page opens only when every denial is permanent.
                    if (curPermissions.isNotEmpty()) {
                        PermissionManager.setHasPermissionVideo(false)
                        return
                    }
                    if (alwaysDeniedPermissions.isNotEmpty()) {
                        PermissionManager.setHasPermissionVideo(false)
                        FloatWindowMgr.toPermissionSetting(context)
                    }
                }
            })
        } else {
            doOpVideo(memberInfo.operate)
        }
    }

    private fun doOpVideo(curOp: Int) {
        // newOp is derived from the op read before the request. The camera and the stored op
        // change only after the server replies with code 0; errors are only logged.
        val newOp = CallStatusUtil.toggleVideo(curOp)
        KLog.debug("CallStatusUtil curOp=$curOp newOp=$newOp")
        val disposable = videoGameManager
                .roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe({ rsp ->
                    if (rsp.tRetCode.iCode != 0) {
                        KLog.error("doOpVideo error code=" + rsp.tRetCode.iCode)
                        return@subscribe
                    }

                    // The native camera follows the video bit of newOp.
                    if (CallStatusUtil.videoStatus(newOp)) {
                        MultiLinkMgr.openOrCloseCamera(true)
                    } else {
                        MultiLinkMgr.openOrCloseCamera(false)
                    }
                    // Storing newOp makes the next opVideo toggle from the new state.
                    videoGameManager.updateMyselfOpValue(newOp)

                    val map = HashMap<String, String>()
                    map["type"] = if (CallStatusUtil.videoStatus(newOp)) "on" else "off"
                    map["situation"] = "app"
                }, { throwable -> KLog.error("throwable= " + throwable?.message) })
        // Clearing on detach drops a pending reply, so the camera and the stored op stay
        // unchanged.
        addDisposable(disposable)
    }

    /**
     * One observer is reused across attaches; every startObserver here is matched by
     * shutdownObserver on detach.
     */
    private fun registerScreenListener() {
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

    /**
     * Holds the list the base view binds. Apart from previewCamera, every method that replaces
     * data returns early while isScaleFullSize is true.
     */
    inner class LinkerAdapter : MultiLinkerGroupView.MultiLinkerAdapter<BaseLinkerGroupView.ViewHolder>() {

        var data: List<MemberInfo> = ArrayList()

        override fun getDataList(): List<MemberInfo>
            = data

        override fun getCount(): Int
            = data.size

        /**
         * True from doScaleToFullSize until a cancel. While it is true, list updates are dropped
         * here and recorded by the member listener.
         */
        var isScaleFullSize: Boolean = false

        override fun createViewHolder(parentView: ViewGroup, position: Int, viewInfo: ViewInfo?): BaseLinkerGroupView.ViewHolder {
            // Slot 0 gets the video holder and every other slot the member holder. For example,
            // four members give one video layout and three member layouts.
            return if (position == 0) {
                ViewHolderGameLaughVideo(MemberLaughLayoutVideo(context))
            } else {
                ViewHolderGameLaughMember(MemberLaughLayoutUser(context))
            }
        }

        override fun onBindView(viewHolder: BaseLinkerGroupView.ViewHolder, position: Int, isScaleToFull: Boolean) {
            // Guards against the base view binding more slots than data holds.
            if (position >= data.size) {
                return
            }
            val bean = data[position]

            MTPApi.LOGGER.info(TAG, "onBindView postion=" + position + " linker== " + bean.lDomiId + "  udbId:" + bean.lUdbUserId + "  nick:" + bean.lUdbUserId + "  operate:" + bean.operate)

            if (viewHolder is ViewHolderGameLaughVideo) {
                // Room status falls back to 0 when there is no room info.
                viewHolder.bindView(position, bean, data, videoGameManager.domiRoomInfo?.iStatus ?: 0)
            } else if (viewHolder is ViewHolderGameLaughMember) {
                viewHolder.bindView(position, bean, data, videoGameManager.domiRoomInfo?.iStatus ?: 0)
            }
        }

        /**
         * data is set at once, but the layout is computed in post so the view is measured first.
         * isScaleFullSize is not set, so later list updates still apply.
         */
        fun previewCamera(list: List<MemberInfo>) {
            data = list
            this@DetailVideoGameLaughLayout.post {
                val viewInfoList = mLinkParamsMgr.getViewInfoList(
                        this@DetailVideoGameLaughLayout,
                        list.size,
                        mMaxRows,
                        mTop,
                        mBottom)
                // When no view info comes back, nothing is scaled and onPreviewCamera is not
                // called.
                if (viewInfoList.isNotEmpty()){
                    val viewInfo = viewInfoList.get(0)
                    mListener?.onPreviewCamera()
                    scaleToFullSize(0, viewInfo.params)
                }
            }
        }

        fun notifyDataSetChanged(list: List<MemberInfo>, needUpdateFloat: Boolean = true) {
            if (isScaleFullSize) {
                return
            }
            data = list
            super.notifyDataSetChanged(needUpdateFloat)
        }

        fun notifyItemChanged(list: List<MemberInfo>, udbId: Long) {
            if (isScaleFullSize) {
                return
            }
            data = list
            super.notifyItemChanged(udbId)
        }

        /**
         * An unknown udbId maps to -1, which the range check below rejects.
         */
        fun doScaleToFullSize(udbId: Long) {
            doScaleToFullSize(getPositionFromUdbId(udbId), udbId)
        }

        /**
         * Out-of-range positions are rejected; for example, with 3 members position 3 is refused.
         * The flag is set before scaling, so member events arriving from here on are recorded
         * instead of applied.
         */
        fun doScaleToFullSize(position: Int, udbId: Long) {
            if (data.size <= position || position < 0) {
                return
            }
            // If no full-size view info is available, the method returns with no state changed.
            val viewInfo = mLinkParamsMgr.getViewInfoOfScaleToFull(this@DetailVideoGameLaughLayout, mTop) ?: return
            isScaleFullSize = true
            scaleToFullSize(position, viewInfo.params)
            // The manager records which udbId is full size; -1 means none.
            videoGameMemberManager?.mScaledFullUdbId = udbId
            MultiLinkMgr.scaleToFullSize(udbId, 0, viewInfo.rect)
        }

        /**
         * isScaleFullSize is cleared before the replay because both notify paths return early
         * while it is true. A recorded whole-list change wins over per-item replay, and both
         * records are cleared afterwards.
         */
        fun doCancelScaleFullSize() {
            if (!isScaleFullSize) {
                return
            }
            cancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            videoGameMemberManager?.mScaledFullUdbId = -1L
            isScaleFullSize = false

            if (mHasScaleFullChangeAll) {
                mHasScaleFullChangeAll = false
                mListScaleFullChange.clear()
                MultiLinkMgr.updateMultiLinkUsers(
                        videoGameMemberManager!!.getMembersList(true, mGameId),
                        mGameId,
                        mMaxRows,
                        mTop,
                        mBottom,
                        mLinkParamsMgr)
                notifyDataSetChanged(videoGameMemberManager!!.getMembersList(true, mGameId), true)
            } else {
                // The member list is fetched again for each recorded udbId.
                for (changedUdbId in mListScaleFullChange) {
                //用户已经大小还原，然后那里的数据产生了变化
                    this.notifyItemChanged(videoGameMemberManager!!.getMembersList(true, mGameId), changedUdbId)
                }
                mListScaleFullChange.clear()
            }
        }
        /**
         * Linear search that returns the first matching index, or -1.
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

    /**
     * Update callbacks drop events while the view is hidden, because showing it again rebuilds
     * from a fresh list. During full size, events are recorded instead of applied.
     */
    inner class MyMemberChangeListener : MembersChangeListener<MemberInfo>(true) {

        override fun onRoomPreview() {
            if (mVisibility != visibility) {
                KLog.error(TAG, "doOnRoomPreview return2")
                return
            }
            doOnRoomPreview()
        }


        override fun onRoomInitialized() {
            // The flag is set before the call, so this and any later visibility change can pass
            // the first gate.
            mIsDataInitialized = true
            doOnRoomInitialized()
        }

        override fun onMembersChangeUpdateUIAll(membersList: List<MemberInfo>, needUpdateFloat: Boolean) {
            if (mVisibility != View.VISIBLE) {
                return
            }
            if (mLinkerAdapter.isScaleFullSize) {
            //全屏状态下
                mHasScaleFullChangeAll = true
                return
            }
            mLinkerAdapter.notifyDataSetChanged(membersList, needUpdateFloat)
        }

        override fun onMembersChangeUpdateUI(membersList: List<MemberInfo>, changedMember: MemberInfo) {
            if (mVisibility != View.VISIBLE) {
                return
            }

            if (mLinkerAdapter.isScaleFullSize) {
                //全屏状态下
                mListScaleFullChange.add(changedMember.lUdbUserId)
                return
            }
            mLinkerAdapter.notifyItemChanged(membersList, changedMember.lUdbUserId)
        }

        /**
         * Video changes update only the native layout, not the adapter.
         */
        override fun onMembersChangeVideo(membersList: List<MemberInfo>) {
            if (mVisibility != View.VISIBLE) {
                return
            }
            if (mLinkerAdapter.isScaleFullSize) {
                // During full size, a video change is recorded as a whole-list change, so cancel
                // does a full rebuild.
                mHasScaleFullChangeAll = true
                return
            }
            MultiLinkMgr.updateMultiLinkUsers(
                    membersList,
                    mGameId,
                    mMaxRows,
                    mTop,
                    mBottom,
                    mLinkParamsMgr)
        }

        /**
         * Resets full-size state without replaying; anything in mListScaleFullChange or
         * mHasScaleFullChangeAll stays there.
         */
        override fun doCancelScaleFullSize() {
            mLinkerAdapter.isScaleFullSize = false
            cancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            videoGameMemberManager?.mScaledFullUdbId = -1L
        }
    }

    /**
     * Host callbacks: onRoomInitialized fires on every rebuild in doOnRoomInitialized, and
     * onPreviewCamera fires just before the preview scales slot 0.
     */
    interface Listener {
        fun onRoomInitialized()
        fun onPreviewCamera()
    }
}
