/*
 * Runs one multi-person audio/video link session as a process-wide singleton that wraps a
 * MultiLinkSDKManager behind a small state machine. startPreview, startMultiLink and
 * startMultiLinkGame build a fresh EventDispatcher, MyListener and SDK manager, and MyListener
 * then moves the state to PUSHING or ERROR as SDK events arrive. A caller supplies a ViewGroup
 * through setRenderViewContainer, and a MultiLinkView is inserted into it and bound to the SDK
 * once it is laid out. updateMultiLinkUsers turns MemberInfo lists into LinkUser and
 * UserRenderInfo lists with on-screen rects. Most operations pass through checkState, which
 * rejects IDLE and ERROR, and stopMultiLink resets every cache and flag.
 */
package com.dallevex.domi.module.video.manager.linksdk

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.support.annotation.FloatRange
import android.support.annotation.IntRange
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.duowan.DOMI.MemberInfo
import com.dallevex.commonlib.imgloader.ImageLoadListener
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.linksdk.params.Constant
import com.dallevex.domi.module.video.manager.linksdk.params.ILinkParamsMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils
import com.dallevex.live.multilink.module.bean.IGameControl
import com.dallevex.live.multilink.module.bean.LinkUser
import com.dallevex.live.multilink.module.bean.MultiLinkActionType
import com.dallevex.live.multilink.module.bean.UserRenderInfo
import com.dallevex.live.multilink.ui.MultiLinkView
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.logwrapper.KLog

/**
 *@description :  多人音视频连麦
 */
@SuppressLint("StaticFieldLeak")
object MultiLinkMgr {
    /**
     * Passed as the second argument of both setMultiLinkView calls in this object.
     */
    private const val VIEW_TYPE: Int = 0
    /**
     * Replaced by a new instance each time a session starts from IDLE or ERROR. Callers reach it
     * only after checkState passes, which needs a started session, and stopMultiLink checks
     * isInitialized before touching it.
     */
    private lateinit var mMultiLinkSDKManager: MultiLinkSDKManager

    /**
     * 多人连麦状态，控制业务流程
     */
    private var mMultiLinkState: MultiLinkState =
        MultiLinkState.IDLE


    /**
     * 多人连麦容器View
     */
    private var mMultiLinerView: MultiLinkView? = null

    /**
     * multiLinkView容器，所有的render的容器
     */
    private var mRenderViewContainer: ViewGroup? = null

    /**
     * 多人连麦监听器
     */
    private var mSimpleMultiLinkListener: MyListener? = null

    /**
     * 分发监听器
     */
    private var mEventDispatcher: EventDispatcher? = null

    /**
     * 是否开启摄像头
     */
    private var mIsOpenCamera: Int = -1

    /**
     * 是否开启关闭静音
     */
    private var mIsMute: Int = -1

    /**
     * 是否开启关闭监听
     */
    private var mIsOpenMic: Int = -1


    /**
     * 保存之前下载过的用户头像，同样的url过滤掉不用重新加载
     */
    private var mAvatarUrl: String = ""
    /**
     * Holds the bitmap last given to changeUserAvatar. createLinkUser attaches it only to the
     * local user's LinkUser, and stopMultiLink clears it.
     */
    private var mAvatarBitmap: Bitmap? = null

    /**
     * 是否单窗口切换
     */
    var mIsSingleWindow: Boolean = false

    /**
     * 直播间背景图url
     */
    private var mBgImageUrl: String? = null

    /**
     * 当前正在放大的人物
     */
    var mScaledUid: Long = -1L;

    /**
     *保存用户的声音大小
     */
    private val mVolumeMap: HashMap<Long, Int> = HashMap()

    /**
     * 当前的游戏Id
     */
    var mMultiLinkGameId = 0

    /**
     * 当前状态
     */
    fun getMultiLinkState(): MultiLinkState {
        return mMultiLinkState
    }

    /**
     * The listener is added only while a session is active; otherwise it is dropped and checkState
     * logs the refusal. Each start creates a new dispatcher, so listeners must be registered again
     * after every start.
     */
    fun registerListener(listener: SimpleMultiLinkListener) {
        if (checkState(1)) {
            mEventDispatcher!!.registerListener(listener)
        }
    }

    /**
     * Does nothing when no dispatcher exists, for example after stopMultiLink.
     */
    fun removeListener(listener: SimpleMultiLinkListener) {
        mEventDispatcher?.removeListener(listener)
    }

    /**
     * 开启预览
     */
    fun startPreview() {
        KLog.info("MultiLinkMgr-->startPreview,mMultiLinkState:${mMultiLinkState}")
        // A running push is torn down first, which returns the state to IDLE so the branch below
        // can build a new session.
        if (mMultiLinkState == MultiLinkState.PUSHING) {
            stopMultiLink()
        }
        // Only IDLE or ERROR creates new objects; PREVIEWING_CAMERA or PREPARING fall through to
        // the error log and leave the current session as it is.
        if (mMultiLinkState == MultiLinkState.IDLE || mMultiLinkState == MultiLinkState.ERROR) {
            mSimpleMultiLinkListener =
                MyListener()
            mEventDispatcher =
                EventDispatcher()
            // MyListener is registered before init so the SDK's start and error callbacks reach it
            // from the first event.
            mEventDispatcher!!.registerListener(mSimpleMultiLinkListener!!)
            mMultiLinkSDKManager =
                MultiLinkSDKManager()
            mMultiLinkSDKManager.init(mEventDispatcher)
            mMultiLinkSDKManager.startPreview()

            // The state must leave IDLE before the beauty and AI-widget calls below, because each
            // of them goes through checkState and would otherwise be ignored.
            mMultiLinkState = MultiLinkState.PREVIEWING_CAMERA
            setBeautyParams(
                1,
                VideoCallSettingUtils.mSettingProgressSkinGrind
            )
            setBeautyParams(
                0,
                VideoCallSettingUtils.mSettingProgressSkinWhite
            )
            setAIWidget(VideoCallSettingUtils.mSettingAiWidget)
        } else {
            MTPApi.LOGGER.error("MultiLinkMgr-->", "startPreview error;  mMultiLinkState:${mMultiLinkState}")
        }
    }

    /**
     * 开启多人连麦，预览状态下直接开始推流
     * @param isOpenCamera 是否开启摄像头，默认开启
     */
    fun startMultiLink(isOpenCamera: Boolean = true) {
        KLog.info("MultiLinkMgr-->startMultiLink,mMultiLinkState:$mMultiLinkState  isOpenCamera:$isOpenCamera")
        if (mMultiLinkState == MultiLinkState.PUSHING) {
            stopMultiLink()
        }
        // From IDLE or ERROR a whole new SDK session is built and started with the saved volume,
        // mic, beauty and AI-widget settings.
        if (mMultiLinkState == MultiLinkState.IDLE || mMultiLinkState == MultiLinkState.ERROR) {
            mEventDispatcher =
                EventDispatcher()
            mSimpleMultiLinkListener =
                MyListener()
            mEventDispatcher!!.registerListener(mSimpleMultiLinkListener!!)
            mMultiLinkSDKManager =
                MultiLinkSDKManager()
            mMultiLinkSDKManager.init(mEventDispatcher)
            mMultiLinkSDKManager.startMultiLink(isOpenCamera)
            // The state stays PREPARING until MyListener.onMultiLinkStart switches it to PUSHING.
            mMultiLinkState = MultiLinkState.PREPARING
            // Zero marks a session with no game, so stopMultiLink(0) is the call that ends it.
            mMultiLinkGameId = 0
            //设置基础配置
            setPlayerVolume(VideoCallSettingUtils.mSettingProgressVolume)
            setMicVolume(VideoCallSettingUtils.mSettingProgressMic)
            setBeautyParams(
                1,
                VideoCallSettingUtils.mSettingProgressSkinGrind
            )
            setBeautyParams(
                0,
                VideoCallSettingUtils.mSettingProgressSkinWhite
            )
            setAIWidget(VideoCallSettingUtils.mSettingAiWidget)
        } else if (mMultiLinkState == MultiLinkState.PREVIEWING_CAMERA) {
            // From preview the existing SDK manager is reused. Beauty and AI widget were already
            // set by startPreview, so only the volumes are applied here. Any other state, such as
            // PREPARING, does nothing.
            mMultiLinkSDKManager.startMultiLink(false, isOpenCamera)
            mMultiLinkState = MultiLinkState.PREPARING
            mMultiLinkGameId = 0
            //设置基础配置
            setPlayerVolume(VideoCallSettingUtils.mSettingProgressVolume)
            setMicVolume(VideoCallSettingUtils.mSettingProgressMic)
        }
    }

    /**
     * 开启多人连麦游戏，预览状态下直接开始推流
     * @param isOpenCamera 是否开启摄像头，默认开启
     * @param gameId 游戏id，只支持2和3
     */
    fun startMultiLinkGame(isOpenCamera: Boolean = true, gameId: Int) {
        // Only game ids 3 and 2 start anything. Any other id logs and returns before the state
        // changes.
        KLog.info("MultiLinkMgr-->startMultiLinkGame,mMultiLinkState:$mMultiLinkState  isOpenCamera:$isOpenCamera")
        if (mMultiLinkState == MultiLinkState.PUSHING) {
            stopMultiLink()
        }
        if (mMultiLinkState == MultiLinkState.IDLE || mMultiLinkState == MultiLinkState.ERROR) {
            mEventDispatcher =
                EventDispatcher()
            mSimpleMultiLinkListener =
                MyListener()
            mEventDispatcher!!.registerListener(mSimpleMultiLinkListener!!)
            mMultiLinkSDKManager =
                MultiLinkSDKManager()
            mMultiLinkSDKManager.init(mEventDispatcher)
            // If the id is unsupported in this branch, the new dispatcher and manager have already
            // been initialized, but the state stays IDLE or ERROR. Every checkState-gated call
            // therefore keeps failing.
            if (gameId == 3) {
                mMultiLinkSDKManager.startMultiLinkGameCar(isOpenCamera)
            } else if (gameId == 2) {
                mMultiLinkSDKManager.startMultiLinkGameLaugh(isOpenCamera)
            } else {
                KLog.info("MultiLinkMgr-->startMultiLinkGame, gameId is error:  $gameId")
                return
            }
            mMultiLinkState = MultiLinkState.PREPARING
            mMultiLinkGameId = gameId
            //设置基础配置
            setPlayerVolume(VideoCallSettingUtils.mSettingProgressVolume)
            setMicVolume(VideoCallSettingUtils.mSettingProgressMic)
            // Game sessions use a fixed beauty level of 80 for keys 1 and 0 instead of the saved
            // settings, and no AI widget is set.
            setBeautyParams(
                1,
                80
            )

            setBeautyParams(
                0,
                80
            )
        } else if (mMultiLinkState == MultiLinkState.PREVIEWING_CAMERA) {
            // Reuses the manager that is already previewing, as in startMultiLink's preview
            // branch.
            if (gameId == 3) {
                mMultiLinkSDKManager.startMultiLinkGameCar(isOpenCamera)
            } else if (gameId == 2) {
                mMultiLinkSDKManager.startMultiLinkGameLaugh(isOpenCamera)
            } else {
                KLog.info("MultiLinkMgr-->startMultiLinkGame, gameId is error:  $gameId")
                return
            }
            mMultiLinkState = MultiLinkState.PREPARING
            mMultiLinkGameId = gameId
            //设置基础配置
            setPlayerVolume(VideoCallSettingUtils.mSettingProgressVolume)
            setMicVolume(VideoCallSettingUtils.mSettingProgressMic)
        }
    }


    /**
     * 屏幕旋转的时候调用，修改布局
     * setRenderViewContainer后
     * @param newConfig
     */
    fun onOrientationChanged(newConfig: Configuration) {
        KLog.info("MultiLinkMgr-->onOrientationChanged,orientation:${newConfig.orientation}")
        // Does nothing until setRenderViewContainer has created a MultiLinkView.
        mMultiLinerView?.onOrientationChanged(newConfig)
    }

    /**
     * 开启或关闭麦克风
     * @param isOpenMic
     */
    fun micOperate(isOpenMic: Boolean) {
        // The flag is tri-state: -1 means not yet set, so the first call always reaches the SDK.
        // After a successful open (1), a repeated open returns here.
        if (isOpenMic && mIsOpenMic == 1) { //已经开启监听，不需要重复设置
            return
        } else if (!isOpenMic && mIsOpenMic == 0) { //已经 关闭监听，不需要重复设置
            return
        }
        KLog.info("MultiLinkMgr-->micOperate,isOpenMic:$isOpenMic")
        if (checkState(2)) {
            // The flag is recorded only when the state check passes. A call made while IDLE leaves
            // it at -1, so the call can be retried later.
            mIsOpenMic = if (isOpenMic) 1 else 0
            val operate =
                if (isOpenMic) MultiLinkActionType.OPEN_MIC else MultiLinkActionType.CLOSE_MIC
            mMultiLinkSDKManager.multiLinkUserOperate(operate)
        }
    }

    /**
     * 主播自身是否开启收到对方的声音
     * @param isMute 是否静音，
     */
    fun mutOperate(isMute: Boolean) {
        // Uses the same tri-state de-duplication as micOperate: -1 never matches, 1 blocks a
        // repeated mute and 0 blocks a repeated unmute.
        if (isMute && mIsMute == 1) { //已经静音，不需要重复设置
            return
        } else if (!isMute && mIsMute == 0) { //已经 关闭静音，不需要重复设置
            return
        }
        KLog.info("MultiLinkMgr-->mutOperate,isMute:$isMute")
        if (checkState(3)) { //判断状态
            mIsMute = if (isMute) 1 else 0
            val operate =
                if (isMute) MultiLinkActionType.MUTE else MultiLinkActionType.CLOSE_MUTE
            mMultiLinkSDKManager.multiLinkUserOperate(operate)
        }
    }

    /**
     * 结束多人连麦，只结束当前游戏id对应的连麦
     */
    fun stopMultiLink(gameId: Int) {
        // A stop is ignored unless its id matches the running game. For example, with game 3
        // running, stopMultiLink(2) returns here and stopMultiLink(3) tears down.
        if (gameId != mMultiLinkGameId) {
            return
        }
        stopMultiLink()
    }

    /**
     * 结束多人连麦
     */
    private fun stopMultiLink() {
        KLog.info("MultiLinkMgr-->stopMultiLink")
        // The state result is only logged here. Teardown runs even when IDLE or ERROR, but the
        // SDK manager is only stopped and destroyed when a session is not IDLE.
        checkState(4)
        // Clears the per-session caches so a later session does not reuse the previous scale
        // target, avatar or per-user volumes.
        mScaledUid = -1L;
        mAvatarUrl = ""
        mAvatarBitmap = null;
        mVolumeMap.clear()
        // The view is detached from its parent while mMultiLinerView is still set, before the
        // container reference is dropped.
        removeMultiLinkView()
        if (mMultiLinkState != MultiLinkState.IDLE && ::mMultiLinkSDKManager.isInitialized) {
            mMultiLinkSDKManager.stopMultiLink()
            mMultiLinkSDKManager.destroy()
        }
        // The dispatcher is destroyed and nulled, so listeners from this session are gone and
        // removeListener becomes a no-op.
        mEventDispatcher?.destroy()
        mEventDispatcher = null
        mRenderViewContainer = null
        // Resetting to -1 makes the next mic, camera or mute call reach the SDK whatever value it
        // asks for.
        mIsOpenMic = -1
        mIsOpenCamera = -1
        mIsMute = -1
        mIsSingleWindow = false
        // Clearing the background cache means the same URL is loaded again in the next session.
        mBgImageUrl = ""
        mMultiLinkState = MultiLinkState.IDLE
    }


    /**
     * uid 对应的rlink_user对应的头像变为对应的bitmap ,bitmap可以是任何地方自己下载好的
     * @param uid 允许任何udbid，正确的udbid 才能改变用户的头像
     * @param bitmap 用户头像
     * @param avatarUrl 头像url
     */
    fun changeUserAvatar(uid: Long, bitmap: Bitmap, avatarUrl: String) {
        // A non-empty URL equal to the last one is skipped. An empty URL is never treated as a
        // duplicate, so it always updates. Only one bitmap is cached whatever the uid, and
        // createLinkUser reuses it for the local user.
        if (checkState(5)) {
            if (!TextUtils.isEmpty(avatarUrl) && mAvatarUrl == avatarUrl) { //一样的url头像就不重新更新了
                return
            }
            mAvatarUrl = avatarUrl;
            mAvatarBitmap = bitmap
            KLog.info("MultiLinkMgr-->changeUserAvatar,uid:$uid")
            mMultiLinkSDKManager.changeUserAvatar(uid, mAvatarBitmap)
        }
    }

    /**
     * 更新参与多人连麦的用户视频流
     *
     * @param list 麦上用户列表
     * @param gameId 游戏id
     * @param linkParamsMgr 布局参数管理器模板
     */
    fun updateMultiLinkUsers(
        list: List<MemberInfo>,
        gameId: Int,
        maxColumns: Int,
        minTop: Int,
        minBottom: Int,
        linkParamsMgr: ILinkParamsMgr
    ) {
        // An empty list does nothing at all, so existing users are not cleared this way.
        KLog.info("MultiLinkMgr-->updateMultiLinkUsers,list,size:${list.size}")
        if (!checkState(6)) {
            return
        }
        // Throws a RuntimeException if setRenderViewContainer has not been called or
        // removeRenderView has cleared the container.
        checkContainerView()
        if (list.isNotEmpty()) {
            // Before the first layout the container measures 0, so the update is posted to run
            // after layout. The captured reference makes the posted update give up if the
            // container was replaced or removed in the meantime.
            if (mRenderViewContainer!!.width == 0 || mRenderViewContainer!!.height == 0) { //宽高为0时等布局完成再更新
                val view = mRenderViewContainer
                mRenderViewContainer!!.post {
                    if (mRenderViewContainer != view) {
                        KLog.info("MultiLinkMgr-->updateMultiLinkUsers post view invalid; return ")
                        return@post
                    }
                    realUpdateMultiLinkUsers(list, gameId, maxColumns, minTop, minBottom, linkParamsMgr)
                }
                return
            }
            realUpdateMultiLinkUsers(list, gameId, maxColumns, minTop, minBottom, linkParamsMgr)
        }
    }

    /**
     * 更新窗口为单窗口,先切回多窗口，再设置为单窗口
     * @param linkList minfo列表
     * @param singleWindowUserUid 单窗口用户id
     */
    fun updateMultiLinkUsers(linkList: ArrayList<MemberInfo>, singleWindowUserUid: Long) {
        // Same deferral pattern as the other overload, but it measures the MultiLinkView rather
        // than the container. realUpdateMultiLinkUsers then rechecks the container's size.
        KLog.info("MultiLinkMgr-->updateMultiLinkUsers-singleWindow,list,size:${linkList.size} singleWindowUserUid:${singleWindowUserUid}")
        if (!checkState(7)) {
            return
        }
        checkContainerView()
        if (linkList.isNotEmpty()) {
            // checkContainerView only guarantees the container, while this line also needs
            // mMultiLinerView, which realSetContainerView sets together with the container.
            if (mMultiLinerView!!.width == 0 || mMultiLinerView!!.height == 0) {//宽高为0时等布局完成再更新
                val view = mMultiLinerView!!
                view.post {
                    if (mMultiLinerView != view) {
                        KLog.info("MultiLinkMgr-->updateMultiLinkUsers-singleWindow post view invalid; return ")
                        return@post
                    }
                    realUpdateMultiLinkUsers(linkList, singleWindowUserUid)
                }
                return
            }
            realUpdateMultiLinkUsers(linkList, singleWindowUserUid)
        }
    }

    /**
     * udbId 对应的rlink_user对应的音量修改变为volume
     * @param uid 允许任何udbid，正确的udbid 才能改变用户的音量
     * @param volume 一个代表音量的数字 0-100
     */
    fun setUserVolume(uid: Long, @IntRange(from = 0, to = 100) volume: Int) {
        KLog.info("MultiLinkMgr-->setUserVolume,uid:${uid}  volume:${volume}")
        if (checkState(8)) {
            // The volume is cached only when the state check passes. createLinkUser copies it into
            // rebuilt LinkUsers, so it survives later user-list updates until stopMultiLink clears
            // the map.
            mVolumeMap[uid] = volume
            mMultiLinkSDKManager.setUserVolume(uid, volume)
        }
    }


    /**
     * 设置渲染容器
     * @param containerView ViewGroup
     */
    fun setRenderViewContainer(containerView: ViewGroup) {
        KLog.info("MultiLinkMgr-->setRenderViewContainer")
        // Passing the same container again is a no-op. A different one replaces the view, and the
        // SDK binding happens in the posted action.
        if (mRenderViewContainer == containerView) {
            KLog.info("MultiLinkMgr-->setRenderViewContainer return")
            return
        } else {
            realSetContainerView(containerView) {
                if (mMultiLinerView == null) {
                    KLog.info("MultiLinkMgr-->setRenderViewContainer  view null, return")
                    return@realSetContainerView
                }
                // The SDK is bound to the new view only after it is attached and laid out. The
                // container's tag, if any, is then used as the background URL; with no tag the
                // empty string falls back to the colour background.
                mMultiLinkSDKManager.setMultiLinkView(mMultiLinerView, VIEW_TYPE)
                val url = mRenderViewContainer?.tag?.toString() ?: ""
                setRenderBgUrl(url)
            }
        }
    }

    /**
     * 对应 setRenderViewContainer
     * 移除RenderView
     */
    fun removeRenderView() {
        KLog.info("MultiLinkMgr-->removeRenderView")
        // Only detaches the view. The SDK manager and session state stay untouched, unlike
        // stopMultiLink.
        if (mRenderViewContainer != null && mMultiLinerView != null) {
            mRenderViewContainer?.removeView(mMultiLinerView)
        }
        mMultiLinerView = null;
        mRenderViewContainer = null;
    }

    /**
     * 切换单窗口
     * @param containerView ViewGroup
     * @param memberList 麦上用户列表
     * @param udbId 单窗口展示的用户udbid
     */
    fun changeToSingleWindow(
        containerView: ViewGroup,
        memberList: List<MemberInfo>,
        udbId: Long
    ) {
        // Needs an existing MultiLinkView, so setRenderViewContainer must have run first.
        if (mMultiLinerView == null) {
            return
        }
        if (!checkState(9)) {
            return
        }
        KLog.info("MultiLinkMgr-->changeToSingleWindow1,udbId:$udbId  myuid:${UserManager.getInstance().loginUdbId}")
        // The flag is set before the posted action runs and stays true even if the action later
        // returns early.
        mIsSingleWindow = true
        realSetContainerView(containerView) {
            if (mMultiLinerView == null) {
                KLog.info("MultiLinkMgr-->changeToSingleWindow,ERROR: view is null")
                return@realSetContainerView
            }
            // The state is checked again because a stop can happen between posting and running the
            // action.
            if (!checkState(10)) {
                KLog.info("MultiLinkMgr-->changeToSingleWindow,ERROR: state is error")
                return@realSetContainerView
            }
            mMultiLinkSDKManager.setMultiLinkView(mMultiLinerView, VIEW_TYPE)
            val url = mRenderViewContainer?.tag?.toString() ?: ""
            setRenderBgUrl(url)
            // Every member with a positive udb id is sent as a link user, but only the chosen one
            // gets a render entry, with a fixed 200x200 rect that is then scaled to full size with
            // scale type 1. If udbId is not in the list, nothing is sent to the SDK.
            val renderInfoList: MutableList<UserRenderInfo> = ArrayList(1)
            val linkUserList: MutableList<LinkUser> = ArrayList()
            val rect = Rect(0, 0, 200, 200)
            for (i in memberList.indices) {
                if (memberList[i].lUdbUserId > 0) {
                    linkUserList.add(createLinkUser(memberList[i], rect, i))
                    if (udbId == memberList[i].lUdbUserId) {
                        val item: UserRenderInfo = createUserRenderInfo(memberList[i], rect, i)
                        KLog.info("MultiLinkMgr-->changeToSingleWindow2,item: ${item.uid} $rect")
                        renderInfoList.add(item)
                    }
                }
            }
            KLog.info("MultiLinkMgr-->changeToSingleWindow3,linkUserList.size:${linkUserList.size} Render_size:${renderInfoList.size}")
            if (renderInfoList.size > 0) {
                mMultiLinkSDKManager.updateMultiLinkUsers(
                    linkUserList,
                    renderInfoList
                )
                scaleToFullSize(udbId, 1, rect)
            }
        }
    }

    /**
     * 设置美颜
     * @param key 设置项
     * @param params 设置参数
     */
    fun setBeautyParams(key: Int, @IntRange(from = 0, to = 100) params: Int) {
        // In this file key 1 is used with the skin-grind setting and key 0 with the skin-white
        // setting.
        KLog.info("MultiLinkMgr-->setBeautyParams  key:$key params=$params")
        if (checkState(11)) {
            mMultiLinkSDKManager.setBeautyParams(key, params)
        }
    }

    /**
     * 设置AI照相
     */
    fun setAIWidget(path: String?) {
        KLog.info("MultiLinkMgr-->setAIWidget  path=${path ?: "null"}")
        if (checkState(12)) {
            mMultiLinkSDKManager.setAIWidget(path)
        }
    }


    /**
     * 用户列表，视频填满某一个用户视频窗口
     * @param list 麦上用户列表
     * @param position 视频填满的用户索引
     * @param scaleType 填充模式，默认1
     * @param showRect 剪切大小
     */
    fun scaleToFullSize(
        list: List<MemberInfo>,
        position: Int,
        scaleType: Int = 1,
        showRect: Rect? = null
    ) {
        // The loop just selects list[position]. An index outside the list matches nothing, and the
        // call returns without scaling.
        KLog.info("MultiLinkMgr-->scaleToFullSize,list.size:${list.size} position:${position}")
        if (!checkState(13)) {
            return
        }
        for (i in list.indices) {
            if (i == position) {
                scaleToFullSize(list[i].lUdbUserId, scaleType, showRect)
                break
            }
        }
    }

    /**
     * 用户列表，视频填满某一个用户视频窗口
     * @param udbId 用户udbid
     * @param scaleType 填充模式，默认1
     * @param showRect 剪切大小
     */
    fun scaleToFullSize(
        udbId: Long,
        scaleType: Int = 1,
        showRect: Rect? = null
    ) {
        KLog.info("MultiLinkMgr-->scaleToFullSize,udbid:${udbId} ")
        if (!checkState(14)) {
            return
        }
        // The uid is recorded only after the SDK call, so cancelScaleFullSize can undo exactly
        // this user's full-size mode.
        mMultiLinkSDKManager.switchUserScaleMode(udbId, true, scaleType, showRect)
        mScaledUid = udbId;
    }

    /**
     * 取消填满模式
     */
    fun cancelScaleFullSize() {
        KLog.info("MultiLinkMgr-->cancelScaleFullSize,mScaledUid:$mScaledUid")
        // The single-window flag is cleared even when the state check below fails.
        mIsSingleWindow = false
        if (!checkState(15)) {
            return
        }
        // -1 is the "nothing scaled" marker, so a second cancel, or a cancel after stopMultiLink,
        // sends nothing to the SDK.
        if (mScaledUid != -1L) {
            mMultiLinkSDKManager.switchUserScaleMode(mScaledUid, false, 0, null)
            mScaledUid = -1;
        }
    }

    /**
     * 打开或关闭摄像头
     * @param isOpen true 打开，false关闭
     */
    fun openOrCloseCamera(isOpen: Boolean) {
        // Same tri-state de-duplication as micOperate. The flag changes only after checkState
        // passes.
        if (isOpen && mIsOpenCamera == 1) { //已经开启摄像头，不需要重复设置
            return
        } else if (!isOpen && mIsOpenCamera == 0) { //已经 关闭摄像头，不需要重复设置
            return
        }
        KLog.info("MultiLinkMgr-->openOrCloseCamera,isOpen:$isOpen")
        if (!checkState(16)) {
            return
        }
        if (isOpen) { //打开摄像头
            mIsOpenCamera = 1
            mMultiLinkSDKManager.openCamera()
        } else if (!isOpen) { //关闭摄像头
            mIsOpenCamera = 0
            mMultiLinkSDKManager.stopCamera()
        }
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        KLog.info("MultiLinkMgr-->switchCamera")
        // Has no cached flag, so every call while a session is active reaches the SDK.
        if (checkState(17)) {
            mMultiLinkSDKManager.switchCamera()
        }
    }

    /**
     * 设置麦克风的音量
     * @param volume 麦克风的音量
     */
    fun setMicVolume(@IntRange(from = 0, to = 100) volume: Int) {
        KLog.info("MultiLinkMgr-->setMicVolume $volume")
        // Called automatically with the saved setting when a session starts. Later calls override
        // it only while the state check passes.
        if (checkState(18)) {
            mMultiLinkSDKManager.setMicVolume(volume)
        }
    }

    /**
     * 设置全局的auido播放音量,音量作用于连麦中的所有视频窗口
     * @param volume 视频播放内部音量
     */
    fun setPlayerVolume(@IntRange(from = 0, to = 100) volume: Int) {
        KLog.info("MultiLinkMgr-->setPlayerVolume  $volume")
        // Like setMicVolume, this is applied with the saved setting when a session starts.
        if (checkState(19)) {
            mMultiLinkSDKManager.setPlayerVolume(volume)
        }
    }


    /**
     * 设置直播间背景图
     * @param bgImageUrl 图片url，url有值设置背景图，url为空，设置背景色
     */
    fun setRenderBgUrl(bgImageUrl: String?) {
        // A null or empty URL clears the cache and asks for the colour background.
        if (TextUtils.isEmpty(bgImageUrl)) {
            mBgImageUrl = ""
            setRenderBg(null)
            return
        }
        // The URL is cached before the load finishes, so a repeat of the same URL is also skipped
        // while its download is still in progress.
        if (bgImageUrl == mBgImageUrl) {
            KLog.info("MultiLinkMgr-->setRenderBgUrl  url is exist; return")
            return
        } else {
            KLog.info("MultiLinkMgr-->setRenderBgUrl  url:$bgImageUrl")
            mBgImageUrl = bgImageUrl
            ApplicationController.getImageLoader()
                .loadImage(bgImageUrl, object : ImageLoadListener {
                    override fun onLoadingStarted(imageUri: String?, view: View?) {}
                    override fun onLoadingFailed(
                        imageUri: String?,
                        view: View?,
                        failReason: String?
                    ) {
                        KLog.info("MultiLinkMgr-->download image failed:   url:$bgImageUrl")
                        // Clearing the cache after a failure lets a later call with the same URL
                        // try the download again.
                        mBgImageUrl = ""
                        setRenderBg(null)
                    }

                    override fun onLoadingComplete(
                        imageUri: String?,
                        view: View?,
                        image: Any?
                    ) {
                        // The loaded image is cast to Bitmap and handed to setRenderBg, which
                        // still applies its own state and tag checks.
                        val bitmap: Bitmap = image as Bitmap
                        setRenderBg(bitmap)
                    }

                    override fun onLoadingCancelled(imageUri: String?, view: View?) {}
                })
        }
    }


    /**
     * 设置背景
     */
    internal fun setRenderBg(bitmap: Bitmap?) {
        // The bitmap is passed on only when the container has a tag. Without one the SDK receives
        // null, even if a bitmap was loaded.
        if (checkState(20)) {
            if (mRenderViewContainer?.tag != null) {
                KLog.info("MultiLinkMgr-->setRenderBg  type: bitmap")
                mMultiLinkSDKManager.setRenderBg(bitmap)
                return
            } else {
                KLog.info("MultiLinkMgr-->setRenderBg  type: color")
                mMultiLinkSDKManager.setRenderBg(null)
                return
            }
        } else {
            MTPApi.LOGGER.error("MultiLinkMgr-->setRenderBg else")
        }
    }

    /**
     * Drives the state machine from SDK events. Any onMultiLinkStart call marks the session
     * PUSHING whatever its result, and a -1 event callback marks it ERROR, after which checkState
     * rejects calls until a new start.
     */
    private class MyListener : SimpleMultiLinkListener() {
        override fun onMultiLinkStart(result: Int, msg: String?) {
            mMultiLinkState = MultiLinkState.PUSHING
        }

        override fun onMultiLinkEvenCallback(result: Int, msg: String?) {
            if (result == -1) {
                mMultiLinkState = MultiLinkState.ERROR
            }
        }
    };


    private fun checkContainerView() {
        // Precondition for updateMultiLinkUsers: a container must already be set.
        if (mRenderViewContainer == null) {
            throw kotlin.RuntimeException("The mRenderViewContainer is null !")
        }
    }

    /**
     * The index only identifies the caller in the log. Only PREVIEWING_CAMERA, PREPARING and
     * PUSHING pass.
     */
    internal fun checkState(index: Int): Boolean {
        if ((mMultiLinkState != MultiLinkState.IDLE && mMultiLinkState != MultiLinkState.ERROR)) {
            return true
        }
        KLog.info("MultiLinkMgr-->checkState  ERROR: mMultiLinkState:${mMultiLinkState}  index:${index}")
        return false
    }

    internal fun realUpdateMultiLinkUsers(
        list: List<MemberInfo>,
        gameId: Int,
        linkRenderCount: Int,
        topMinBar: Int,
        bottomMinBar: Int,
        linkParamsMgr: ILinkParamsMgr
    ) {

        val view = mRenderViewContainer
        // Rechecked here because the posted path can run after the container has been removed or
        // while it still measures zero.
        if (view == null || view.width == 0 || view.height == 0) {
            KLog.info("MultiLinkMgr-->realUpdateMultiLinkUsers  ERROR: width:${view?.width ?: -1} height:${view?.height ?: -1}")
            return
        }
        val renderInfoList: MutableList<UserRenderInfo> = ArrayList()
        val linkUserList: MutableList<LinkUser> = ArrayList()
        //这里获取视频布局信息
        val rectInfoList = linkParamsMgr.getViewInfoList(view, list.size,linkRenderCount, topMinBar,bottomMinBar)
        for (i in list.indices) {
            if (list[i].lUdbUserId > 0) {
                linkUserList.add(createLinkUser(list[i], rectInfoList[i].rect, i))
                // The game id is passed so the local user's video size follows the running game.
                val item: UserRenderInfo = createUserRenderInfo(list[i], rectInfoList[i].rect, i, gameId)
                renderInfoList.add(item)
            }
        }
        mMultiLinkSDKManager.updateMultiLinkUsers(linkUserList, renderInfoList)
    }

    internal fun realUpdateMultiLinkUsers(
        linkList: ArrayList<MemberInfo>,
        singleWindowUserUid: Long
    ) {
        val view = mRenderViewContainer
        if (view == null || view.width == 0 || view.height == 0) {
            KLog.info("MultiLinkMgr-->realUpdateMultiLinkUsers-singleWindow  ERROR: width:${view?.width ?: -1} height:${view?.height ?: -1}")
            return
        }
        val renderInfoList: MutableList<UserRenderInfo> = ArrayList()
        val linkUserList: MutableList<LinkUser> = ArrayList()
        // Each member gets its own 200x200 placeholder rect. Only the member matching
        // singleWindowUserUid gets a render entry.
        for (i in linkList.indices) {
            if (linkList[i].lUdbUserId > 0) {
                val rect = Rect(0, 0, 200, 200)
                linkUserList.add(createLinkUser(linkList[i], rect, i))
                if (singleWindowUserUid == linkList[i].lUdbUserId) {
                    val item: UserRenderInfo = createUserRenderInfo(linkList[i], rect, i)
                    KLog.info("MultiLinkMgr-->realUpdateMultiLinkUsers-singleWindow, item: ${item.uid} $rect")
                    renderInfoList.add(item)
                }
            }
        }
        // Order matters: cancelScaleFullSize clears the previous scaled user and resets
        // mIsSingleWindow, so the flag is set true again afterwards. The new user is scaled only
        // after the SDK has the updated lists.
        cancelScaleFullSize()
        mIsSingleWindow = true
        mMultiLinkSDKManager.updateMultiLinkUsers(linkUserList, renderInfoList)
        scaleToFullSize(singleWindowUserUid, showRect = Rect(0, 0, 200, 200))
    }

    private fun removeMultiLinkView() {
        if (mMultiLinerView != null) {
            // Uses a non-null cast, so the view is expected to have a parent. realSetContainerView
            // always attaches it, and removeRenderView nulls the field after detaching.
            val parent = mMultiLinerView!!.parent as ViewGroup
            parent.removeView(mMultiLinerView)
            mMultiLinerView = null;
        }
    }

    /**
     * 设置连麦的容器，封装多个动作
     */
    private fun realSetContainerView(containerView: ViewGroup, action: () -> Unit) {
        if (checkState(21)) {
            // The old view is detached before the container reference is replaced, so
            // removeMultiLinkView still finds its parent.
            removeMultiLinkView()
            mRenderViewContainer = containerView;
            mMultiLinerView = MultiLinkView(containerView.context);
            // Inserted at index 0, so it sits behind the container's other children.
            containerView.addView(mMultiLinerView, 0)
            KLog.info("MultiLinkMgr-->realSetContainerView")
            mMultiLinerView!!.post(Runnable {
                // Identity check: if a different container was set before this post ran, the
                // action is dropped so it cannot bind a stale view.
                if (mRenderViewContainer !== containerView) {
                    KLog.info("MultiLinkMgr-->realSetContainerView post view invalid; return ")
                    return@Runnable
                }
                KLog.info("MultiLinkMgr-->realSetContainerView post")
                action()
            })
        }
    }

    /**
     * The local user (matched by udb id) gets game-specific video dimensions. The special laugh
     * stream gets its size from sAttach with scale type 2 and a cover colour when it has video,
     * and the rect's own size when it does not. Other users get the stream size only with status
     * 2, 11 or 12 plus video, and a square avatar size otherwise.
     */
    private fun createUserRenderInfo(user: MemberInfo, rect: Rect, index: Int, gameId: Int = 0): UserRenderInfo {
        val userRenderInfo: UserRenderInfo
        if (user.lUdbUserId == UserManager.getInstance().loginUdbId) { //自己
            if (gameId == 3) {//Car游戏
                userRenderInfo =
                    UserRenderInfo(user.lUdbUserId, Constant.VIDEO_WIDTH_GAME_CAR, Constant.VIDEO_HEIGHT_GAME_CAR, rect)
            } else if (gameId == 2) {//笑和了
                userRenderInfo =
                    UserRenderInfo(user.lUdbUserId, Constant.VIDEO_WIDTH_GAME_LAUGH, Constant.VIDEO_HEIGHT_GAME_LAUGH, rect)
            } else {
                userRenderInfo =
                    UserRenderInfo(user.lUdbUserId, Constant.VIDEO_WIDTH, Constant.VIDEO_HEIGHT, rect)
            }
        } else {
            if (user.lUdbUserId == Constant.LAUGH_VIDEO_USER_UDB_ID) { //笑和了视频流
                if (CallStatusUtil.videoStatus(user.operate)) { //有视频
                    val size = Constant.getOtherStreamSize(user.sAttach)
                    userRenderInfo = UserRenderInfo(user.lUdbUserId, size[0], size[1], rect).apply {
                        scaleType = 2
                        coverBackgroundColor = "#211f30"
                    }
                } else {
                    userRenderInfo = UserRenderInfo(user.lUdbUserId, rect.width(), rect.height(), rect)
                }
            } else { //其他人
                if ((user.iStatus == 2 || user.iStatus == 11  || user.iStatus == 12) && CallStatusUtil.videoStatus(
                        user.operate
                    )
                ) {
                    val size = Constant.getOtherStreamSize(user.sAttach)
                    userRenderInfo = UserRenderInfo(user.lUdbUserId, size[0], size[1], rect)
                } else {
                    userRenderInfo =
                        UserRenderInfo(user.lUdbUserId, Constant.avatarSize, Constant.avatarSize, rect)
                }
            }
        }
        // The log's isMySelf value compares Domi ids, while the branch above identifies the local
        // user by udb id.
        KLog.info("MultiLinkMgr-->createUserRenderInfo, index=${index}  hasVideo:${CallStatusUtil.videoStatus(user.operate)} name:${user.sNick}  " +
                "isMySelf:${user.lDomiId == UserManager.getInstance().loginDomiId}  userRenderInfo:${userRenderInfo.toPrintString()}")
        return userRenderInfo
    }

    /**
     * Used only to format UserRenderInfo for the log lines above.
     */
    private fun UserRenderInfo.toPrintString(): String {
        return "userRenderInfo(" +
                "uid=$uid," +
                " videoWidth=$videoWidth, " +
                "videoHeight=$videoHeight, " +
                "userVideoRect=$userVideoRect)"
    }

    /**
     * Identifies the local user by Domi id and attaches the cached avatar bitmap only to that
     * user. The laugh stream's avatar URL is sized by getOtherStreamSize with the rect's width and
     * height as extra arguments, while other users use the plain avatar URL.
     */
    internal fun createLinkUser(user: MemberInfo, rect: Rect, index: Int): LinkUser {
        val hasVideo = CallStatusUtil.videoStatus(user.operate)
        val isMySelf = user.lDomiId == UserManager.getInstance().loginDomiId
        var bitmap: Bitmap? = null
        if (isMySelf) {
            bitmap = mAvatarBitmap
        }
        var linkUser: LinkUser? = null
        if (user.lUdbUserId == Constant.LAUGH_VIDEO_USER_UDB_ID) {
            val size = Constant.getOtherStreamSize(user.sAttach, rect.width(), rect.height())
            linkUser = LinkUser(
                user.lUdbUserId,
                Constant.getAvatarUrl(user.sAvatar, size[0], size[1]),
                hasVideo,
                bitmap
            )
        } else {
            linkUser = LinkUser(
                user.lUdbUserId,
                Constant.getAvatarUrl(user.sAvatar),
                hasVideo,
                bitmap
            )
        }

        linkUser.streamName = user.sStreamName //流的名字
        // A volume set earlier through setUserVolume is reapplied. Otherwise the LinkUser keeps
        // its own default volume.
        if (mVolumeMap.containsKey(user.lUdbUserId)) { //获取对应的声音
            linkUser.volume = mVolumeMap[user.lUdbUserId]!!
        } else if (user.lUdbUserId == Constant.LAUGH_VIDEO_USER_UDB_ID) {
        }
        KLog.info("MultiLinkMgr-->createLinkUser, index=${index}  hasVideo:${hasVideo}  name:${user.sNick} udbId:${user.lUdbUserId}  isMySelf:${isMySelf}  streamName:${user.sStreamName}  avatar:${linkUser.avatarUrl} bitmap:${bitmap}  volume:${linkUser.volume}")
        return linkUser
    }

    /**
     * 打开摄像头
     */
    fun isOpenCamera(): Boolean {
        // -1, meaning never set or reset by stopMultiLink, reads as false, just like 0.
        return mIsOpenCamera == 1;
    }

    /**
     * 是否开启监听
     */
    fun isOpenMic(): Boolean {
        // Returns false for both -1 and 0.
        return mIsOpenMic == 1;
    }

    /**
     * 是否静音
     */
    fun isMute(): Boolean {
        // Returns false for both -1 and 0.
        return mIsMute == 1;
    }

    /**
     * 设置渲染透明度
     */
    fun setRenderAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        KLog.info("MultiLinkMgr-->setMicVolume $alpha")
        if (checkState(22)) {
            // Forwarded to the SDK only while a session is active.
            mMultiLinkSDKManager.setRenderAlpha(alpha)
        }
    }

    fun getGameControl(): IGameControl {
        // Has no state check, so it reads the game control from whichever SDK manager was created
        // last. Before any start the lateinit field throws.
        return mMultiLinkSDKManager.gameControl;
    }
}
