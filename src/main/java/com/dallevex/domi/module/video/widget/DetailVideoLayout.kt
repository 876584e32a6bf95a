/*
 * Shows the video tiles of a call and keeps them in step with the member list and the link
 * renderer. Member-manager callbacks go through MyMemberChangeListener to LinkerAdapter, which
 * holds the current list and a full-size flag; MultiLinkMgr gets the render container and user
 * layout. While one tile is enlarged, incoming changes are only recorded in mHasScaleFullChangeAll
 * and mListScaleFullChange, then replayed when the tile is restored. setVisibility chooses between
 * camera preview and room setup, and doOnRoomInitialized runs only after the room-initialized
 * callback, while visible, and once per show. Toggling the own camera asks for camera permission
 * if needed, sends the new state to the server, and applies it locally only on a zero return code.
 */
package com.dallevex.domi.module.video.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.base.widget.SafeDialog
import com.dallevex.commonlib.imgloader.ImageLoadListener
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.permission.kt.RequestCallback
import com.dallevex.commonlib.rx.RxThreadComposeUtil
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.BitmapUtils
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.commonlib.utils.ScreenObserverUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.MembersChangeListener
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.manager.linksdk.params.Constant
import com.dallevex.domi.module.video.manager.linksdk.params.LinkParamsCallMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils
import com.dallevex.domi.module.video.viewholder.MemberAppLayout
import com.dallevex.domi.module.video.viewholder.MemberLayout
import com.dallevex.domi.module.video.viewholder.ViewHolderAddFriend
import com.dallevex.domi.module.video.viewholder.ViewHolderMember
import com.dallevex.domi.module.video.viewholder.ViewHolderMemberApp
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager
import com.dallevex.domi.utils.SharedPreferencesUtil
import com.lzf.easyfloat.permission.PermissionUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * mIsInApp picks the tile holders: app-mode holders with single, double and camera click handling,
 * or window-mode holders with single click only.
 */
class DetailVideoLayout(context: Context, attrs: AttributeSet? = null) : MultiLinkerGroupView(context, attrs) {
    /**
     * Becomes true once doOnRoomInitialized has pushed the list. It is cleared when the view is
     * hidden or detached, so the next show runs the setup again.
     */
    private var mIsInitialized: Boolean = false
    /**
     * Set only by the onRoomInitialized callback; until then doOnRoomInitialized returns at its
     * first check.
     */
    private var mIsDataInitialized: Boolean = false
    /**
     * Last value passed to setVisibility, starting at 0, which equals VISIBLE. Member callbacks
     * drop their updates unless this is VISIBLE.
     */
    private var mVisibility = 0
    var mListener: Listener? = null
    private var mInviteTipsDialog: Dialog? = null
    /**
     * Set when a whole-list or video change arrives while a tile is full size. On cancel it forces
     * a full refresh instead of replaying single items.
     */
    var mHasScaleFullChangeAll: Boolean = false
    /**
     * Read from the first DetailVideoLayout styleable attribute, defaulting to true.
     */
    private val mIsInApp: Boolean
    private val mMembersChangeListener: MembersChangeListener<MemberInfo>
    private val mLinkerAdapter = LinkerAdapter()
    /**
     * udbIds changed while a tile was full size, replayed one by one on cancel; an id changed
     * twice appears twice. It is cleared only on the full-refresh path.
     */
    val mListScaleFullChange: ArrayList<Long> = ArrayList()
    private var mScreenObserverUtil: ScreenObserverUtil? = null
    /**
     * Holds camera toggle requests so detaching can cancel them.
     */
    private val mCompositeDisposable = CompositeDisposable()
    internal val TAG = this::class.java.simpleName
    /**
     * When the screen turns on, rebinds this view as the render container and pushes the member
     * list again, but only when visible and in app mode.
     */
    private val mScreenStateListener: ScreenObserverUtil.ScreenStateListener = object : ScreenObserverUtil.ScreenStateListener {
        override fun onScreenOn() {
            if (mVisibility != VISIBLE) {
                return
            }
            if (!mIsInApp) {
                return
            }
            // Only MultiLinkMgr is reset here, so if the adapter's isScaleFullSize is still true,
            // the adapter refresh below returns without doing anything.
            MultiLinkMgr.cancelScaleFullSize()
            MultiLinkMgr.setRenderViewContainer(this@DetailVideoLayout)
            mLinkerAdapter.notifyDataSetChanged(videoCallMemberManager!!.getMembersList(mIsInApp), true)
            MultiLinkMgr.updateMultiLinkUsers(videoCallMemberManager!!.getMembersList(mIsInApp)
                    , mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr!!)
        }

        override fun onScreenOff() {

        }

        override fun onUserPresent() {
        }
    }
    /**
     * Passed to each app-mode member holder; a tap toggles the local user's camera through
     * opVideo.
     */
    val mCameraClickAppListener = View.OnClickListener { opVideo() }

    /**
     * Makes doOnRoomPreview run once. onRoomInitialized resets it, and it is handed to app-mode
     * holders when they bind.
     */
    private var mIsPreviewed: Boolean = false
    /**
     * Limits the selection-tips dialog to one attempt per view instance. It is set before the
     * stored flag and the permission check, so a failed check is not retried.
     */
    private var mIsShowed: Boolean = false

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DetailVideoLayout)
        // A null typed array falls back to app mode.
        mIsInApp = ta?.getBoolean(0, true) ?: true
        ta?.recycle()

        // Assigns the inherited layout manager that supplies the tile positions for every
        // getViewInfoList and getViewInfoOfScaleToFull call below.
        mLinkParamsMgr = LinkParamsCallMgr()
        mMembersChangeListener = MyMemberChangeListener()
        setMultiLinkerAdapter(mLinkerAdapter)
    }

    /**
     * Shows a 300x300 placeholder from resources as the local avatar at once, then swaps in the
     * downloaded image. A failed or cancelled load keeps the placeholder. The URL goes to
     * MultiLinkMgr only with the real bitmap.
     */
    fun setMyHeaderImage(imageUrl: String) {
        val bitmap = BitmapUtils.loadBitmap(resources, R.drawable.user_info,
                300, 300)
        MultiLinkMgr.changeUserAvatar(UserManager.getInstance().loginUdbId, bitmap!!, "")
        val avatarUrl = Constant.getAvatarUrl(imageUrl)
        ApplicationController.getImageLoader().loadImage(avatarUrl, object : ImageLoadListener {
            override fun onLoadingComplete(imageUri: String?, view: View?, result: Any?) {
                MultiLinkMgr.changeUserAvatar(UserManager.getInstance().loginUdbId
                        , result as Bitmap, avatarUrl)
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: String?) {

            }

            override fun onLoadingStarted(imageUri: String?, view: View?) {

            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {

            }
        })
    }

    /**
     * Calls the base adapter refresh directly. Unlike the list-taking overloads, it is not skipped
     * while a tile is full size.
     */
    fun notifyItemChanged(udbId: Long) {
        mLinkerAdapter.notifyItemChanged(udbId)
    }

    fun notifyItemChanged() {
        mLinkerAdapter.notifyDataSetChanged(false)
    }

    /**
     * Enlarges the local user's tile. If that udbId is not in the adapter list, the position is -1
     * and the range check rejects it.
     */
    fun settingBeauty() {
        if (videoCallManager.myself() == null) {
            KLog.error(TAG, "mIsInApp:true initData  myself == null")
            return
        }
        mLinkerAdapter.doScaleToFullSize(UserManager.getInstance().loginUdbId)
    }

    /**
     * Each access looks the module up again. Only the member manager is treated as possibly
     * missing, yet many call sites below assert it with !!.
     */
    private val videoCallManager: VideoCallManager
        get() =
            ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager

    internal val videoCallFloatWindowManager: VideoCallFloatWindowManager
        get() =
            ArkValue.getModule(VideoCallFloatWindowManager::class.java) as VideoCallFloatWindowManager

    private val videoCallMemberManager: VideoCallMemberManager?
        get() =
            if (ArkValue.getModule(VideoCallMemberManager::class.java) != null) {
                ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager
            } else null

    /**
     * 单个list适配器
     */
    inner class LinkerAdapter : MultiLinkerAdapter<ViewHolder>() {
        /**
         * Replaced wholesale by each refresh; the list passed in is kept as given.
         */
        var data: List<MemberInfo> = ArrayList()
        /**
         * While true, list-taking refreshes return early and member callbacks queue their changes
         * instead.
         */
        var isScaleFullSize: Boolean = false
        override fun getDataList(): List<MemberInfo>
            = data
        override fun getCount(): Int
            = data.size
        /**
         * App-mode single tap. While a tile is full size, any tap restores the grid. Otherwise the
         * view tag holds the tile position, which becomes the selected member.
         */
        private val mSingleClickAppListener = OnClickListener { v ->
            if (isScaleFullSize) {
                doCancelScaleFullSize()
                return@OnClickListener
            }
            //当Tag为空的时候,不可以触发
            if (v.tag == null) {
                return@OnClickListener
            }
            val position = v.tag as Int
            select(position)
            val map = HashMap<String, String>()
            map["situation"] = if (mIsInApp) "app" else "window"
            DataReporter.reportData("usr/click/mark/videoplay", map)
        }
        /**
         * App-mode double tap toggles full size. It needs a valid position, more than one member,
         * and video on for the tapped member. With a single member, the tap is ignored.
         */
        private val mDoubleClickAppListener = OnClickListener { v ->
            if (v.tag == null) {
                return@OnClickListener
            }
            val position = v.tag as Int
            if (position >= data.size) {
                KLog.error(TAG, "mIsInApp:$mIsInApp  index error position=$position count=" + data.size)
                return@OnClickListener
            }
            if (data.size == 1) {
                KLog.info(TAG, "mIsInApp:$mIsInApp  return")
                return@OnClickListener
            }
            if (!CallStatusUtil.videoStatus(data[position].operate)) {
                return@OnClickListener
            }
            if (!isScaleFullSize) {
                doScaleToFullSize(position, data[position].lUdbUserId)
                //大窗口触发的点击事件:用户双击任意小窗口，切换为大窗口情况的数量
                DataReporter.reportData("usr/click/large/videoplay")
            } else {
                doCancelScaleFullSize()
            }
        }
        /**
         * Window-mode tap selects the member and notifies the float-window manager.
         */
        private val mSingleClickListener = OnClickListener { v ->
            if (v.tag == null) {
                return@OnClickListener
            }
            select(v.tag as Int)
            val map2 = HashMap<String, String>()
            map2["situation"] = if (mIsInApp) "app" else "window"
            DataReporter.reportData("usr/click/mark/videoplay", map2)
            videoCallFloatWindowManager.onVideoDetailFloatWindowCallBack()
        }

        /**
         * Stores the list, then on a later main-thread message lays out the first tile at full
         * size, using the first ViewInfo for list.size tiles. isScaleFullSize is not set here.
         */
        fun previewCamera(list: List<MemberInfo>) {
            data = list
            this@DetailVideoLayout.post(Runnable {
                val viewList = mLinkParamsMgr?.getViewInfoList(this@DetailVideoLayout, list.size
                        , mMaxRows, mTop, mBottom)
                if (viewList == null || viewList.isEmpty()) {
                    return@Runnable
                }
                val mViewInfo = viewList[0]
                mListener?.onPreviewCamera()
                scaleToFullSize(0, mViewInfo!!.params)
            })
        }

        fun notifyDataSetChanged(list: List<MemberInfo>, needUpdateFloat: Boolean = true) {
            // The adapter list stays frozen while enlarged; member callbacks record these changes
            // for replay on cancel.
            if (isScaleFullSize) { //大窗口禁止更新列表
                return
            }
            data = list
            this.notifyDataSetChanged(needUpdateFloat)
        }

        fun notifyItemChanged(list: List<MemberInfo>, udbId: Long) {
            if (isScaleFullSize) { //大窗口禁止更新列表
                return
            }
            data = list
            this.notifyItemChanged(udbId)
        }

        fun doScaleToFullSize(udbId: Long) {
            // An unknown udbId maps to -1, which the overload below rejects.
            doScaleToFullSize(getPositionFromUdbId(udbId), udbId)
        }

        /**
         * Rejects out-of-range positions; for example, with 3 members position 3 returns. It then
         * informs the listener, resizes the tile locally, records the udbId in the member manager
         * and has MultiLinkMgr render it into the full-size rect.
         */
        fun doScaleToFullSize(position: Int, udbId: Long) {
            if (data.size <= position || position < 0) {
                return
            }
            isScaleFullSize = true
            val mViewInfo = mLinkParamsMgr?.getViewInfoOfScaleToFull(this@DetailVideoLayout, mTop)
                    ?: return
            mListener?.onScaleToFullSize(udbId)
            scaleToFullSize(position, mViewInfo.params)
            videoCallMemberManager?.mScaledFullUdbId = udbId
            MultiLinkMgr.scaleToFullSize(udbId, 0, mViewInfo.rect)
        }

        /**
         * Undoes full size in the view, the listener, the renderer and the manager.
         * isScaleFullSize is cleared before the replay, because the refresh methods return early
         * while it is true.
         */
        fun doCancelScaleFullSize() {
            if (isScaleFullSize) {
                this@DetailVideoLayout.cancelScaleFullSize()
                mListener?.onCancelScaleFullSize()
                MultiLinkMgr.cancelScaleFullSize()
                videoCallMemberManager?.mScaledFullUdbId = -1
                isScaleFullSize = false

                if (mHasScaleFullChangeAll) {
                    mHasScaleFullChangeAll = false
                    mListScaleFullChange.clear()
                    MultiLinkMgr.updateMultiLinkUsers(videoCallMemberManager!!.getMembersList(mIsInApp)
                            , mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr!!)
                    notifyDataSetChanged(videoCallMemberManager!!.getMembersList(mIsInApp), true)
                } else {
                    for (item in mListScaleFullChange) {
                        notifyItemChanged(videoCallMemberManager!!.getMembersList(mIsInApp), item)
                    }
                }
            }
        }

        /**
         * Linear search by udbId; returns -1 when absent.
         */
        private fun getPositionFromUdbId(udbId: Long): Int {
            val dataList = getDataList()
            for (i in dataList.indices) {
                if (udbId == dataList[i].lUdbUserId) {
                    return i
                }
            }
            return -1
        }

        /**
         * A member with lDomiId 0 is a placeholder slot and gets the add-friend layout; other
         * members get a holder for the current mode.
         */
        override fun createViewHolder(parentView: ViewGroup, position: Int, viewInfo: ViewInfo?): ViewHolder {
            if (data[position].lDomiId == 0L) {
                return ViewHolderAddFriend(LayoutInflater.from(parentView.context).inflate(R.layout.item_add_friend_layout, null)!!)
            } else {
                KLog.info(TAG, "mIsInApp:$mIsInApp  createViewHolder postion=$position")

                return if (mIsInApp) {
                    ViewHolderMemberApp(MemberAppLayout(context), mSingleClickAppListener
                            , mDoubleClickAppListener, mCameraClickAppListener, viewInfo)
                } else {
                    ViewHolderMember(MemberLayout(context), mSingleClickListener, viewInfo)
                }

            }
        }

        /**
         * Only members with a positive lDomiId are bound. A tile counts as selected when its
         * position equals the manager's selected position.
         */
        override fun onBindView(viewHolder: ViewHolder, position: Int, isScaleToFull: Boolean) {
            if (position >= data.size) {
                return
            }
            val mMemberInfo = data[position]
            KLog.info(TAG, "mIsInApp:$mIsInApp  onBindView postion=$position linker== "
                    + mMemberInfo.lDomiId + "  udbId:" + mMemberInfo.lUdbUserId
                    + "  nick:" + mMemberInfo.lUdbUserId
                    + "  operate:" + mMemberInfo.operate)
            if (mMemberInfo.lDomiId > 0) {
                if (mIsInApp) {
                    if (viewHolder is ViewHolderMemberApp) {
                        viewHolder.bindView(position, mMemberInfo,
                                videoCallMemberManager != null && videoCallMemberManager!!.getSelectedMemberPosition() == position,
                                isScaleToFull,
                                mIsPreviewed)
                        showSelectedTipsDialog(position, getCount())
                    }
                } else {
                    if (viewHolder is ViewHolderMember) {
                        viewHolder.bindView(position, mMemberInfo, videoCallMemberManager != null && videoCallMemberManager!!.getSelectedMemberPosition() == position)
                    }
                }
            }
        }

        /**
         * Stores the new selection in the member manager and redraws every tile so the selection
         * mark moves, without updating the float window.
         */
        fun select(index: Int) {
            if (index >= getCount()) {
                KLog.error(TAG, "mIsInApp:$mIsInApp  index error index=$index count=${getCount()}")
                return
            }
            KLog.info(TAG, "mIsInApp:$mIsInApp  notifyDataSetChanged 8  needUpdateFloat=false")

            videoCallMemberManager?.changeSelectedMember(index)
            this.notifyDataSetChanged(false)
            //点大小窗
            DataReporter.reportData("usr/click/mark/videopage");
        }
    }

    /**
     * Routes member-manager events into the adapter, queuing them while a tile is full size and
     * ignoring them while hidden.
     */
    inner class MyMemberChangeListener : com.dallevex.domi.module.video.manager.MembersChangeListener<MemberInfo>(mIsInApp) {
        override fun onRoomPreview() {
            // Proceeds only when the last value given to setVisibility matches what getVisibility
            // reports.
            if (mVisibility != visibility) {
                KLog.error(TAG, "doOnRoomPreview return2")
                return
            }
            doOnRoomPreview()
        }

        override fun onRoomInitialized() {
            mIsDataInitialized = true
            // Clearing mIsPreviewed lets a later preview callback run doOnRoomPreview again.
            mIsPreviewed = false
            doOnRoomInitialized()
        }

        override fun onMembersChangeUpdateUIAll(membersList: List<MemberInfo>, isCountChange: Boolean) {
            if (mVisibility != View.VISIBLE) {
                return
            }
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
                mListScaleFullChange.add(changedMember.lUdbUserId)
                return
            }
            mLinkerAdapter.notifyItemChanged(membersList, changedMember.lUdbUserId)
        }

        override fun onMembersChangeVideo(membersList: List<MemberInfo>) {
            if (mVisibility != View.VISIBLE) {
                return
            }
            if (mLinkerAdapter.isScaleFullSize) {
                mHasScaleFullChangeAll = true
                return
            }
            MultiLinkMgr.updateMultiLinkUsers(membersList
                    , mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr!!)
        }

        /**
         * Resets full size without calling the Listener and without replaying the queued changes.
         */
        override fun doCancelScaleFullSize() {
            mLinkerAdapter.isScaleFullSize = false
            this@DetailVideoLayout.cancelScaleFullSize()
            MultiLinkMgr.cancelScaleFullSize()
            videoCallMemberManager?.mScaledFullUdbId = -1
        }
    }

    /**
     * Callbacks to the host for room setup, tile enlargement, restoring and camera preview.
     */
    interface Listener {
        fun onRoomInitialized()
        fun onScaleToFullSize(scaleUdbId: Long)
        fun onCancelScaleFullSize()
        fun onPreviewCamera()
    }

    /**
     * Preview takes priority over the room state. Outside a room nothing happens. Showing runs
     * room setup, and hiding clears mIsInitialized so the next show repeats it. The value is only
     * stored in mVisibility, not passed to the superclass.
     */
    override fun setVisibility(visibility: Int) {
        mVisibility = visibility
        if (videoCallManager.isInVideoPreview) {
            doOnRoomPreview()
            return
        }
        if (!videoCallManager.isInVideoRoom) {
            return
        }

        if (visibility == View.VISIBLE) {
            doOnRoomInitialized()
        } else {
            mIsInitialized = false
        }
    }

    /**
     * Runs once until onRoomInitialized resets mIsPreviewed. It uses the member list overload
     * without the mode argument.
     */
    fun doOnRoomPreview() {
        if (mIsPreviewed) {
            return
        }
        mIsPreviewed = true

        MultiLinkMgr.setRenderViewContainer(this)

        mLinkerAdapter.previewCamera(videoCallMemberManager!!.getMembersList())
        MultiLinkMgr.updateMultiLinkUsers(videoCallMemberManager!!.getMembersList()
                , mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr!!)
    }

    /**
     * Three checks: data initialized, stored and actual visibility agreeing, and not already set
     * up. Full size is then reset in the adapter, renderer, manager and view before the list is
     * pushed, so the adapter refresh is not skipped.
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

        videoCallMemberManager?.mScaledFullUdbId = -1
        this.cancelScaleFullSize()

        mListener?.onRoomInitialized()

        mLinkerAdapter.notifyDataSetChanged(videoCallMemberManager!!.getMembersList(mIsInApp), true)
        MultiLinkMgr.updateMultiLinkUsers(videoCallMemberManager!!.getMembersList(mIsInApp)
                , mGameId, mMaxRows, mTop, mBottom, mLinkParamsMgr!!)
    }

    /**
     * Member events and screen-on events are received only while attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        videoCallMemberManager?.addMembersChangeListener(mMembersChangeListener)
        registerScreenListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        videoCallMemberManager?.removeMembersChangeListener(mMembersChangeListener)
        unregisterScreenListener()
        // Pending camera requests are cancelled; the composite stays usable after attaching
        // again.
        mCompositeDisposable.clear()
        // Makes the next attach and show run room setup again.
        mIsInitialized = false
    }


//------------------------------------------------------------------------动作类（摄像头）

    private fun opVideo() {
        // If video is on, turning it off needs no permission. Otherwise camera permission is
        // requested first, which needs a FragmentActivity context.
        val curMemberInfo = videoCallManager.myself()
        if (curMemberInfo == null) {
            KLog.error("curMemberInfo == null")
            return
        }

        if (CallStatusUtil.videoStatus(curMemberInfo.operate)) {
            doOpVideo(curMemberInfo.operate)
            return
        }

        FloatWindowMgr.requestPermissions(context as FragmentActivity, arrayOf(Manifest.permission.CAMERA), object : RequestCallback {
            override fun onAllGranted() {
                PermissionManager.setHasPermissionVideo(true)
                doOpVideo(curMemberInfo.operate)
            }

            // In both denial cases the stored video permission becomes false; only when nothing
            // can be asked again does it also open the settings screen.
            override fun onDenied(nextAskList: List<String>, neverAskList: List<String>) {

                if (!nextAskList.isEmpty()) {
                    PermissionManager.setHasPermissionVideo(false)
                } else if (!neverAskList.isEmpty()) {
                    PermissionManager.setHasPermissionVideo(false)
                    FloatWindowMgr.toPermissionSetting(context)
                }
            }
        })
    }

    /**
     * Sends the toggled op value to the server. Only a zero return code opens or closes the
     * camera, stores the last camera setting (1 open, 2 closed), updates the local op value and
     * reports the click; errors are only logged.
     */
    private fun doOpVideo(operate: Int) {
        val newOp = CallStatusUtil.toggleVideo(operate)
        KLog.debug("CallStatusUtil curOp=$operate newOp=$newOp")

        this.addDisposable(videoCallManager.roomVoiceOp(newOp)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(Consumer { response ->
                    if (response.tRetCode.iCode != 0) {
                        KLog.error("doOpVideo error code=" + response.tRetCode.iCode)
                        return@Consumer
                    }
                    val isOpen = CallStatusUtil.videoStatus(newOp)
                    MultiLinkMgr.openOrCloseCamera(isOpen)
                    VideoCallSettingUtils.setSettingLastCamera(if (isOpen) 1 else 2)
                    videoCallManager.updateMyselfOpValue(newOp)

                    val map = HashMap<String, String>()
                    map["type"] = if (isOpen) "on" else "off"
                    map["situation"] = if (mIsInApp) "app" else "window"
                    DataReporter.reportData("usr/click/video/videoplay", map)
                }, Consumer { throwable -> KLog.error("throwable= " + throwable?.message) }))

    }

    private fun addDisposable(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    //选中项的左右滑动提示弹框
    private fun showSelectedTipsDialog(position: Int, count: Int) {
        // Shows tips only for the selected tile. With no member manager the fallback is position +
        // 1, which never equals position; for example, 2 becomes 3, so it returns.
        if ((videoCallMemberManager?.getSelectedMemberPosition() ?: position + 1) != position) {
            //只有选中人显示， 解决左右滑动数据
            return
        }
        if (mIsShowed) {
            return
        }
        mIsShowed = true

        // Stored in shared preferences, so once shown the tips never appear again on this install.
        if (mHasShowedSelectedItemTips) {
            return
        }

        if (!PermissionUtils.checkPermission(context as Activity)) {
            return
        }

        mHasShowedSelectedItemTips = true
        // Finds the tile at this position in the layout for count tiles and anchors the dialog to
        // its margins. The dialog closes after 5000 ms.
        val mViewInfoList = mLinkParamsMgr.getViewInfoList(this, count, mMaxRows, mTop, mBottom)

        if (position < mViewInfoList.size) {
            val viewInfo = mViewInfoList[position]
            val params = viewInfo.params
            doShowSelectedTipsDialog(params.leftMargin, params.topMargin)

            postDelayed({ this@DetailVideoLayout.hideSelectedTipsDialog() }, 5000)
        }
    }

    private fun doShowSelectedTipsDialog(offsetX: Int, offsetY: Int) {
        // Built once and reused; later calls only show it again.
        if (mInviteTipsDialog == null) {
            mInviteTipsDialog = SafeDialog(context, R.style.Common_Dialog)

            @SuppressLint("InflateParams") val view = LayoutInflater.from(context).inflate(R.layout.dialog_video_selected_item_guid, null) ?: return

            val window = mInviteTipsDialog?.window ?: return
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.common_dialog_show_fade)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setDimAmount(0f)

            val params = window.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

            // Gravity is top-center, so y is measured from the top. For example, offsetY 400 px at
            // density 2 gives 400 - 216 = 184.
            val adjustY = offsetY - DensityUtil.dip2px(context, 108f)
            params.y = adjustY
            window.attributes = params

            mInviteTipsDialog?.setContentView(view)
            mInviteTipsDialog?.setCancelable(true)
            mInviteTipsDialog?.setCanceledOnTouchOutside(true)
        }

        // Avoids calling show on a dialog that is already showing.
        if (mInviteTipsDialog?.isShowing == false) {
            mInviteTipsDialog?.show()
        }
    }

    private fun hideSelectedTipsDialog() {
        mInviteTipsDialog?.dismiss()
    }

    /**
     * Returns true when back closed a full-size tile, so the host should not handle back itself.
     */
    fun onBackPressed(): Boolean {
        if (mLinkerAdapter.isScaleFullSize) {
            mLinkerAdapter.doCancelScaleFullSize()
            return true
        }
        return false
    }

    /**
     * Kept in shared preferences under its own name as key, defaulting to false.
     */
    private var mHasShowedSelectedItemTips: Boolean
        get() = SharedPreferencesUtil.get(CommonApplication.getContext(), "mHasShowedSelectedItemTips", false) as Boolean
        set(value) {
            SharedPreferencesUtil.put(CommonApplication.getContext(), "mHasShowedSelectedItemTips", value, false)
        }

    private fun registerScreenListener() {
        // One observer is created lazily and reused on each attach; detaching shuts it down but
        // keeps it.
        if (mScreenObserverUtil == null) mScreenObserverUtil = ScreenObserverUtil()
        mScreenObserverUtil!!.startObserver(mScreenStateListener, false)
    }

    private fun unregisterScreenListener() {
        if (mScreenObserverUtil != null) {
            mScreenObserverUtil!!.shutdownObserver()
        }
    }

}
