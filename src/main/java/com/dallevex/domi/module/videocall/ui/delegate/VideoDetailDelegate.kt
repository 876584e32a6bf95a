/*
 * Runs the in-call video screen: it binds the call controls, beauty dialog and game picker to
 * views, sends clicks to DetailAppPresenter, and redraws icons when the presenter reports back
 * through the IDetailView callbacks. attachView must run first, because initView creates the
 * presenter and every lateinit view; onResume and onPause check the presenter before touching any
 * view. Room and member state come from VideoCallManager and VideoCallMemberManager, fetched from
 * ArkValue on each access. When DetailVideoLayout reports the room ready, getGameList and initData
 * pick the game and match the mic, sound and camera controls to the member's operate flags and the
 * granted permissions.
 */
package com.dallevex.domi.module.videocall.ui.delegate

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.duowan.DOMI.GameInviteInfo
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.base.frame.FacadeDelegate
import com.dallevex.commonlib.base.frame.IFacade
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.ClickViewDelayHelper
import com.dallevex.commonlib.utils.ResourceUtils
import com.dallevex.commonlib.utils.ToastUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.widget.DetailVideoLayout
import com.dallevex.domi.module.videocall.event.HideGameInfoEvent
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager
import com.dallevex.domi.module.videocall.ui.dialog.VideoCallBeautySettingDialog
import com.dallevex.domi.module.videogame.ui.dialog.VideoCallVolumeSettingDialog
import com.dallevex.domi.module.videocall.ui.service.IVideoCallService
import com.dallevex.domi.module.videogame.ui.widget.GameListPopUpWindow
import com.dallevex.domi.module.videocall.videofloat.presenter.DetailAppPresenter
import com.dallevex.domi.module.videocall.videofloat.presenter.IDetailView
import com.dallevex.domi.utils.DialogUtil
import com.dallevex.domi.utils.GameJumpUtil
import com.lzf.easyfloat.utils.DisplayUtils

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

/**
 * 视频详情页界面代理
 */
class VideoDetailDelegate(facade: IFacade) : FacadeDelegate(facade),
        View.OnClickListener,
        IDetailView {

    /**
     * Video grid; its listener set in initView drives the room-ready, preview and full-size
     * callbacks.
     */
    private lateinit var mMultiLinkerLayout: DetailVideoLayout
    /**
     * Control overlay, hidden while the beauty dialog or own full-size video is up and shown again
     * on event 1000, on cancel of full size and on resume.
     */
    private lateinit var mLayoutContext: View
    private val TAG: String = "VideoDetailDelegate"

    /**
     * Lets updateMicUiByPermission do its work only once per delegate; every later call returns at
     * once.
     */
    private var mIsFirstPermissionMic = true

    /**
     * Internal so the property reference classes can read and write it; set only in initView, so
     * it stays uninitialised until attachView runs.
     */
    internal lateinit var mPresenter: DetailAppPresenter

    private lateinit var vHangup: View
    private lateinit var vOpSound: ImageView
    private lateinit var vOpMic: ImageView
    private lateinit var vOpCameraChange: ImageView
    private lateinit var vSettingVolume: View

    /**
     * Settings panel opened by mBtnSetting; closed by the empty area, by the volume button or by
     * back.
     */
    private lateinit var vLinearAction: View
    private lateinit var vLinearActionEmpty: View

    private lateinit var mBtnSetting: View
    private lateinit var mBtnBack: View

    private lateinit var vLinearActionGame: View
    /**
     * Invite list from VideoCallManager; null until getGameList finds one, and the popup is built
     * from it on first show.
     */
    private var mGameList: ArrayList<GameInviteInfo>? = null
    private var mPopUpWindow: GameListPopUpWindow? = null
    private lateinit var mIvGameIcon: ImageView
    private lateinit var mIvGameArrow: ImageView
    private lateinit var mBtnStartGame: TextView

    private lateinit var mBtnChooseGame : View
    private lateinit var mTvChooseGame : TextView
    /**
     * Game shown in the bottom bar; drives the start button state and the render background.
     */
    private var mSelectedGame: GameInviteInfo? = null

    private lateinit var mBtnBeautySetting: View

    private var mService: IVideoCallService? = null

    /**
     * 美颜设置对话框
     */
    private var mBeautySettingDialog: VideoCallBeautySettingDialog? = null

    /**
     * Seconds, not milliseconds, so the reported duration is whole seconds.
     */
    private var mBeautyShowTime = 0L

    override fun onCreate() {
        // May stay null, in which case getSelectedGame falls back to game id 0.
        mService = mFacade.getService(IVideoCallService::class.java)
    }

    override fun attachView(view: View) {
        super.attachView(view)

        // Must precede presenter.attach, since initView is where mPresenter is created.
        initView(view)

        mPresenter.attach(this)

        EventBusManager.register(this)

        KLog.info(TAG, "mIsInApp:true  onAttachedToWindow  ")
    }

    override fun detachView() {
        // Tears down in reverse of attachView: presenter first, then the event bus, then the base
        // class.
        mPresenter.detach()

        EventBusManager.unregister(this)

        super.detachView()

        KLog.info(TAG, "mIsInApp:true  onDetachedFromWindow ")
    }

    private fun initView(view: View) {
        // A fresh presenter on every attach; the old one was detached in detachView.
        mPresenter = DetailAppPresenter()

        vHangup = view.findViewById(R.id.vHangup)
        vOpSound = view.findViewById(R.id.vOpSound)
        vOpMic = view.findViewById(R.id.vOpMic)
        vOpCameraChange = view.findViewById(R.id.vOpCameraChange)
        vSettingVolume = view.findViewById(R.id.btn_setting_volume)

        vLinearAction = view.findViewById(R.id.line_action)
        vLinearActionEmpty = view.findViewById(R.id.line_action_empty)

        vLinearActionGame = view.findViewById(R.id.line_action_game)

        mMultiLinkerLayout = view.findViewById(R.id.vMultiLinkerGroupView)

        mIvGameArrow = view.findViewById(R.id.btn_game_arrow)
        mIvGameIcon = view.findViewById(R.id.btn_game_icon)
        mBtnStartGame = view.findViewById(R.id.btn_start_game)

        mBtnSetting = view.findViewById(R.id.btn_setting)
        mBtnBack = view.findViewById(R.id.btn_back)
        mBtnChooseGame = view.findViewById(R.id.btn_choose_game)
        mTvChooseGame = view.findViewById(R.id.tv_choose_game)


        mBtnBeautySetting = view.findViewById(R.id.btn_beauty_setting)
        mLayoutContext = view.findViewById(R.id.layout_content)

        mBtnBeautySetting.setOnClickListener(this)

        mIvGameArrow.setOnClickListener(this)
        mIvGameIcon.setOnClickListener(this)
        mBtnStartGame.setOnClickListener(this)

        mBtnSetting.setOnClickListener(this)
        mBtnBack.setOnClickListener(this)
        mBtnChooseGame.setOnClickListener(this)

        vHangup.setOnClickListener(this)
        vOpSound.setOnClickListener(this)
        vOpMic.setOnClickListener(this)
        vOpCameraChange.setOnClickListener(this)
        vSettingVolume.setOnClickListener(this)

        vLinearAction.setOnClickListener(this)
        vLinearActionEmpty.setOnClickListener(this)

        mMultiLinkerLayout.mListener = (object : DetailVideoLayout.Listener {
            /**
             * 房间初始化完成
             */
            override fun onRoomInitialized() {
                // Ignores the callback once the user is no longer in a video room.
                if (!videoCallManager.isInVideoRoom) return

                getGameList()
                doOnRoomInitialized()
            }

            override fun onPreviewCamera() {
                getGameList()
                /* 显示美颜对话框 */
                showBeautySettingDialog(true)
                mLayoutContext.visibility = View.GONE
            }

            override fun onScaleToFullSize(scaleUdbId: Long) {
                // Only the user's own video going full size opens the beauty dialog; a friend's
                // tile is ignored.
                if (scaleUdbId != UserManager.getInstance().loginUdbId) return

                showBeautySettingDialog(false)
                mLayoutContext.visibility = View.GONE
            }

            override fun onCancelScaleFullSize() {
                // Reads the full-size id from the member manager and restores the overlay only
                // when it is the user's own.
                if (videoCallMemberManager.mScaledFullUdbId != UserManager.getInstance().loginUdbId) return

                hideBeautySettingDialog()
                mLayoutContext.visibility = View.VISIBLE
            }


        })

        KLog.info(TAG, "mIsInApp:true  inited")
    }

    /**
     * 显示美颜对话框
     *
     * @param isPreviewCamera true 预览页打开，false 详情页打开
     */
    private fun showBeautySettingDialog(isPreviewCamera: Boolean) {
        // Time is in seconds. The cancel listener reports the seconds between the latest show and
        // the cancel.
        mBeautyShowTime = System.currentTimeMillis() / 1000
        // The dialog is built once and reused; its cancel listener reads mBeautyShowTime when it
        // fires, so shown at 100 s and cancelled at 130 s reports "30" even after several shows.
        if (mBeautySettingDialog == null) {
            mBeautySettingDialog = VideoCallBeautySettingDialog(activity,
                    DialogInterface.OnCancelListener {
                        DataReporter.reportDataMap("usr/time/beautify/videoplay",
                                "time", (System.currentTimeMillis() / 1000 - mBeautyShowTime).toString())
                        // Cancel from the preview page dispatches event 3000 to the facade;
                        // otherwise the layout's onBackPressed undoes full size.
                        if (mBeautySettingDialog?.mIsPreviewCamera == true) {
                            mFacade.dispatchEvent(3000, null)
                        } else {
                            mMultiLinkerLayout.onBackPressed()
                        }
                    },
                    mMultiLinkerLayout.mCameraClickAppListener)
        }
        DataReporter.reportData("usr/click/beautify/videoplay")
        mBeautySettingDialog?.show(isPreviewCamera)
    }

    /**
     * 隐藏美颜对话框
     */
    private fun hideBeautySettingDialog() {
        mBeautySettingDialog?.dismiss()
    }

    /**
     * Matches the controls to the room, refreshes the bottom bar without touching the render
     * background, then sets the user's avatar; with no member for the user it logs and stops after
     * the controls.
     */
    fun initData() {
        initUIState()

        updateBottomBtnUI(false)

        KLog.info(TAG, "mIsInApp:true  initData 当前房间人数 = ${videoCallMemberManager.getMembersList().size}")
        // With no member for the user, the avatar is left unset.
        val myself = videoCallManager.myself() ?: run {
            KLog.error(TAG, "mIsInApp:true initData  myself == null")
            return
        }
        val loadImageUrl = myself.sAvatar
        mMultiLinkerLayout.setMyHeaderImage(loadImageUrl)
    }

    /**
     * Applies the current mute state, then checks mic and camera permission and keeps the results
     * in PermissionManager, where the volume dialog later reads the mic flag.
     */
    private fun initUIState() {
        val myself = videoCallManager.myself() ?: run {
            KLog.error(TAG, "mIsInApp:true initData  myself == null")
            return
        }

        updateSoundUi(MultiLinkMgr.isMute())
        // Re-applies the stored mute state so the link matches the icon just drawn.
        MultiLinkMgr.mutOperate(MultiLinkMgr.isMute())

        var hasPermission = FloatWindowMgr.checkPermissions(activity as FragmentActivity, Manifest.permission.RECORD_AUDIO)

        PermissionManager.hasPermissionMic = hasPermission
        updateMicUi(myself, hasPermission)

        hasPermission = FloatWindowMgr.checkPermissions(activity as FragmentActivity, Manifest.permission.CAMERA)

        PermissionManager.hasPermissionVideo = hasPermission
        updateVideoUiByPermission(hasPermission)

        setActionBtnIcon(vOpCameraChange, R.drawable.float_camera_change)
    }


    /**
     * The icon follows the operate flags, but the link opens the mic only with permission; without
     * it the mic is forced closed.
     */
    private fun updateMicUi(myself: MemberInfo, hasPermission: Boolean) {
        updateMicUi(CallStatusUtil.micStatus(myself.operate), hasPermission)

        val isOpen = if (hasPermission) CallStatusUtil.micStatus(myself.operate) else false
        MultiLinkMgr.micOperate(isOpen)
    }

    fun updateMicUiByPermission(hasPermission: Boolean) {
        if (!mIsFirstPermissionMic) return
        mIsFirstPermissionMic = false

        val myself = videoCallManager.myself() ?: run {
            KLog.error(TAG, "mIsInApp:true initData  myself == null")
            return
        }

        // Passes false to changeMicStatusOfService before redrawing the icon and the user's own
        // tile.
        mPresenter.changeMicStatusOfService(false)
        updateMicUi(myself, hasPermission)
        mMultiLinkerLayout.notifyItemChanged(myself.lUdbUserId)
    }

    private fun updateVideoUi(myself: MemberInfo, hasPermission: Boolean, hasAnimation: Boolean = true) {
        // Reduces operate to its video bit and hands it to the icon logic.
        updateVideoUi(CallStatusUtil.videoStatus(myself.operate), hasPermission)
    }

    fun updateVideoUiByPermission(hasPermission: Boolean) {
        val myself = videoCallManager.myself() ?: run {
            KLog.error(TAG, "mIsInApp:true  initData  myself == null")
            return
        }

        // Without camera permission, a set video bit is toggled off in the member's operate, so
        // icon and tile both show the camera as off.
        if (!hasPermission && CallStatusUtil.videoStatus(myself.operate)) {
            myself.operate = CallStatusUtil.toggleVideo(myself.operate)
        }
        updateVideoUi(myself, hasPermission, false)

        mMultiLinkerLayout.notifyItemChanged(myself.lUdbUserId)
    }

    override fun handleEvent(eventId: Int, bundle: Bundle?) {
        when (eventId) {
            // Event 1000 tells the member manager the room UI is ready and shows the overlay;
            // other ids are ignored.
            1000 -> {
                videoCallMemberManager.onRoomUIInitialized()
                mLayoutContext.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            v == vHangup -> {
                // ClickViewDelayHelper gates repeated taps, both here and on the dialog view.
                if (!ClickViewDelayHelper.enableClick(v)) return
                val dialogView: View? = LayoutInflater.from(activity).inflate(R.layout.dialog_hangup_confirm, null)
                if (dialogView == null) return
                // A tap anywhere on the inflated dialog view hangs up and reports the exit with
                // situation "app".
                dialogView.setOnClickListener {
                    if (ClickViewDelayHelper.enableClick(dialogView)) {
                        mPresenter.hangup()

                        val map: MutableMap<String, String> = HashMap()
                        map.put("situation", "app")
                        DataReporter.reportData("usr/click/exit/videoplay", map)
                    }
                }
                DialogUtil.showCustomDialog(activity, Gravity.TOP, dialogView).show()
            }
            v == vOpSound -> mPresenter.opMute()
            v == vOpMic -> mPresenter.opMic(activity)
            v == vOpCameraChange -> mPresenter.opCameraChange()
            v == mBtnSetting -> {
                val myself = videoCallManager.myself() ?: return
                // The camera-switch button is shown only while the user's own video bit is on.
                if (CallStatusUtil.videoStatus(myself.operate)) {
                    vOpCameraChange.visibility = View.VISIBLE
                } else {
                    vOpCameraChange.visibility = View.GONE
                }
                vLinearAction.visibility = View.VISIBLE
            }
            v == vSettingVolume -> {
                if (ClickViewDelayHelper.enableClick(v)) {
                    vLinearAction.visibility = View.GONE
                    showSettingVolumeDialog()
                }
            }
            v == vLinearActionEmpty -> vLinearAction.visibility = View.GONE

            v == mBtnBack -> {
                val backActivity = activity as Activity
                // Finishing and reporting happen only if the float-window prompt runs the
                // callback.
                videoCallFloatWindowManager.showFloatWindowPromptDialog(backActivity, Runnable {
                    backActivity.finish()
                    DataReporter.reportData("usr/click/back/videoplay")
                }, "back")
            }
            // Each of the three game buttons toggles the popup and points the arrow down; the
            // popup's dismiss listener points it back up.
            v == mBtnChooseGame -> {
                showGameListPopWindow()
                mIvGameArrow.setImageResource(R.drawable.ic_arrow_down_black)
                mTvChooseGame.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_black,
                    0
                )
            }
            v == mIvGameArrow -> {
                showGameListPopWindow()
                mIvGameArrow.setImageResource(R.drawable.ic_arrow_down_black)
                mTvChooseGame.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_black,
                    0
                )

            }
            v == mIvGameIcon -> {
                showGameListPopWindow()
                mIvGameArrow.setImageResource(R.drawable.ic_arrow_down_black)
                mTvChooseGame.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_black,
                    0
                )
            }
            v == mBtnStartGame -> {
                // A null tag means updateBottomBtnUI found no usable launch intent, so a toast
                // replaces the prompt.
                if (mSelectedGame == null) return
                if (mBtnStartGame.tag == null) {
                    ToastUtil.showShort(R.string.open_game_no_intent)
                    return
                }
                val gameActivity = activity as Activity
                videoCallFloatWindowManager.showFloatWindowPromptDialog(gameActivity, Runnable {
                    // Checked again because the selection can change while the prompt is open.
                    if (mSelectedGame == null) return@Runnable

                    GameJumpUtil.toGame(gameActivity, mSelectedGame!!.sGamePkgName,
                            mSelectedGame!!.sGameActivityName)

                    val map = HashMap<String, String>()
                    map.put("gameid", mSelectedGame!!.lGameId.toString())
                    DataReporter.reportData("usr/click/launch/videoplay", map)
                }, "game")

            }
            v == mBtnBeautySetting -> {
                // While MultiLinkMgr.mScaledUid is positive, beauty is refused with a toast.
                if (MultiLinkMgr.mScaledUid > 0L) {
                    ToastUtil.showLong("好友的视频画面不支持美颜哦!")
                    return
                }

                val myInfo = videoCallManager.myself()

                // A missing member counts as operate 0; with the camera on, beauty opens directly,
                // otherwise the user is asked first.
                if (CallStatusUtil.videoStatus(myInfo?.operate ?: 0)) {
                    mMultiLinkerLayout.settingBeauty()
                    return
                }
                showBeautySettingPromptDialog()
            }
        }
    }

    private fun showBeautySettingPromptDialog() {
        // onCancelClick is the callback that opens the camera through opVideo; onOKClick only
        // dismisses.
        val beautySettingPromptDialog = DialogUtil.showOneTitleDialog(activity, "调整美颜需要先打开本地摄像头，是否继续？", "取消", "确定", object : DialogUtil.DialogListener {
            override fun onOKClick(dialog: DialogInterface) {
                dialog.dismiss()
            }

            override fun onCancelClick(dialog: DialogInterface) {
                mPresenter.opVideo(activity)
                dialog.dismiss()
            }
        })
        // The dialog may be null; when present, back and outside taps cannot close it, so one of
        // its two buttons must be used.
        beautySettingPromptDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun showGameListPopWindow() {
        // A null or empty list leaves the popup unbuilt and unshown.
        if (mGameList == null || mGameList?.size == 0) {
            return
        }
        // Built once with the list present at that time, along with the item and dismiss
        // listeners.
        if (null == mPopUpWindow) {
            mPopUpWindow = GameListPopUpWindow(activity, mGameList!!)
            mPopUpWindow!!.setOnItemClickListener(mItemClickListener)
            mPopUpWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    mIvGameArrow.setImageResource(R.drawable.ic_arrow_up_black)
                    mTvChooseGame.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_up_black,
                        0
                    )
                }
            })
        }
        // Toggles: a showing popup is closed, a hidden one is anchored to the game icon.
        if (mPopUpWindow!!.isShowing) {
            mPopUpWindow!!.dismiss()
        } else {
            mPopUpWindow!!.show(mIvGameIcon)
        }
    }

    /**
     * Each item view carries its GameInviteInfo as the tag; untagged views are ignored, and the
     * bar refresh passes false so the render background stays as it was.
     */
    private val mItemClickListener = View.OnClickListener { v ->
        if (null == v.tag) {
            return@OnClickListener
        }
        mSelectedGame = v.tag as GameInviteInfo
        if (null != mPopUpWindow) {
            mPopUpWindow!!.dismiss()
        }
        updateBottomBtnUI(false)
    }


    /**
     * A null list leaves the current selection alone; otherwise the selection is picked again and
     * shared with the member manager.
     */
    private fun getGameList() {
        mGameList = videoCallManager.gameInviteInfoList
        if (null == mGameList) {
            return
        }
        mSelectedGame = getSelectedGame()
        videoCallMemberManager.mCurrentSelectedGame = mSelectedGame
        updateBottomBtnUI()
    }

    /**
     * Uses the room's game id, or the service's when that is 0 or room info is missing; e.g. room
     * id 0 and service id 7 give the first invite with lGameId 7, or null if none matches.
     */
    private fun getSelectedGame(): GameInviteInfo? {
        var gameId = videoCallManager.domiRoomInfo?.lGameId ?: 0L
        if (gameId == 0L) {
            gameId = mService?.gameId ?: 0L
        }
        val inviteInfoList = videoCallManager.gameInviteInfoList
        if (null != inviteInfoList) {
            for (inviteInfo in inviteInfoList) {
                if (inviteInfo.lGameId == gameId) {
                    return inviteInfo
                }
            }
        }
        return null
    }

    /**
     * Game id -1 hides both game controls; with no selection the chooser is shown and start is
     * dimmed with a null tag; with a selection the game row, cover and optional background are
     * set, and start is enabled with tag 1 only if the launch intent resolves.
     */
    private fun updateBottomBtnUI(changeRenderBg: Boolean = true) {
        val gameId = videoCallManager.domiRoomInfo?.lGameId ?: 0L
        if (gameId == -1L) {
            vLinearActionGame.visibility = View.GONE
            mBtnChooseGame.visibility = View.GONE
        } else if (null == mSelectedGame) {
            vLinearActionGame.visibility = View.INVISIBLE
            mBtnChooseGame.visibility = View.VISIBLE
            mIvGameArrow.setImageResource(R.drawable.ic_arrow_up_black)
            mTvChooseGame.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_up_black,
                0
            )
            mBtnStartGame.tag = null
            // ARGB colour with alpha 0x4c, about 30% opacity, so the text looks disabled.
            mBtnStartGame.setTextColor(0x4cffffff)
        }
        if (null == mSelectedGame) {
            return
        }
        mBtnChooseGame.visibility = View.GONE
        vLinearActionGame.visibility = View.VISIBLE
        ApplicationController.getImageLoader().loadImage(mSelectedGame?.sGameCover, mIvGameIcon, 0)

        if (changeRenderBg) {
            updateRenderBackground(mSelectedGame?.sRoomGameBGImg ?: "")
        }

        mIvGameArrow.setImageResource(R.drawable.ic_arrow_up_black)
        mTvChooseGame.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_up_black,
            0
        )
        if (GameJumpUtil.isIntentUsable(activity, mSelectedGame?.sGamePkgName ?: "",
                        mSelectedGame?.sGameActivityName ?: "")) {
            // 0xff161c26 is above Int.MAX_VALUE, so the literal is a Long and needs toInt() to
            // become the opaque colour.
            mBtnStartGame.setTextColor(0xff161c26.toInt())
            // The tag is the flag onClick reads to allow a launch.
            mBtnStartGame.tag = 1
        } else {
            mBtnStartGame.tag = null
            mBtnStartGame.setTextColor(0x4c161c26)
        }
    }

    /**
     * 更新渲染背景
     */
    private fun updateRenderBackground(bgImageUrl: String) {
        KLog.info(TAG, "set tag bgImageUrl:$bgImageUrl")
        // The URL is kept both as the layout's tag and in MultiLinkMgr.
        mMultiLinkerLayout.tag = bgImageUrl
        MultiLinkMgr.setRenderBgUrl(bgImageUrl)

    }




    private fun showSettingVolumeDialog() {
        // Each slider also toggles state at its ends: mic level 0 with the mic open calls opMic to
        // close it, and above 0 with it closed opens it; volume works the same way with opMute,
        // e.g. sliding to 0 while unmuted mutes once.
        VideoCallVolumeSettingDialog.show(activity, PermissionManager.hasPermissionMic,
                object : VideoCallVolumeSettingDialog.Listener {
                    override fun onProgressChangedMic(progress: Int) {
                        MultiLinkMgr.setMicVolume(progress)
                        val myInfo = videoCallManager.myself()
                        if (null != myInfo) {
                            if ((progress == 0) && CallStatusUtil.micStatus(myInfo.operate)) {
                                mPresenter.opMic(activity)
                            } else if ((progress > 0) && !CallStatusUtil.micStatus(myInfo.operate)) {
                                mPresenter.opMic(activity)
                            }
                        }
                    }

                    override fun onProgressChangedVolume(progress: Int) {
                        MultiLinkMgr.setPlayerVolume(progress)
                        if (progress == 0 && !MultiLinkMgr.isMute()) {
                            mPresenter.opMute()
                        } else if (progress > 0 && MultiLinkMgr.isMute()) {
                            mPresenter.opMute()
                        }
                    }
                })
    }

    override fun opMicResult(isOpen: Boolean, hasPermission: Boolean) {
        updateMicUi(isOpen, hasPermission)
    }

    override fun opSoundResult(isMute: Boolean) {
        updateSoundUi(isMute)
        // Refreshes the user's own tile so it shows the new mute state.
        mMultiLinkerLayout.notifyItemChanged(UserManager.getInstance().loginUdbId)
    }

    override fun opVideoResult(isOpen: Boolean, hasPermission: Boolean) {
        updateVideoUi(isOpen, hasPermission)
        // After the camera opens with permission, beauty setting opens at once, finishing the flow
        // begun in the prompt dialog.
        if (isOpen && hasPermission) {
            mMultiLinkerLayout.settingBeauty()
        }
    }


    /**
     * Nothing is done on camera switch results.
     */
    fun opCameraChangeResult(newStatus: Int) {

    }

    fun doOnRoomInitialized() {
        KLog.info(TAG, "doOnRoomInitialized")
        initData()
    }

    private fun updateMicUi(isOpen: Boolean, hasPermission: Boolean) {
        KLog.info(TAG, "mIsInApp:true  updateMicUi isOpen:$isOpen  $hasPermission")
        /* 没权限显示无权限 */
        if (!hasPermission) {
            setActionBtnIcon(vOpMic, R.drawable.float_mic_no_permission)
            return
        }
        if (isOpen) {
            setActionBtnIcon(vOpMic, R.drawable.float_mic_open)
        } else {
            setActionBtnIcon(vOpMic, R.drawable.float_mic_close)
        }
    }

    private fun updateSoundUi(isMute: Boolean) {
        KLog.info(TAG, "mIsInApp:true  updateSoundUi isMute:$isMute ")
        if (isMute) {
            setActionBtnIcon(vOpSound, R.drawable.float_sound_close)
        } else {
            setActionBtnIcon(vOpSound, R.drawable.float_sound_open)
        }
    }

    private fun updateVideoUi(isOpen: Boolean, hasPermission: Boolean) {
        KLog.info(TAG, "mIsInApp:true  updateVideoUi isOpen:$isOpen  $hasPermission")
        /* 没权限时隐藏切换摄像头按钮 */
        if (!hasPermission) {
            vOpCameraChange.visibility = View.GONE
            return
        }

        if (isOpen) {
            vOpCameraChange.visibility = View.VISIBLE
        } else {
            vOpCameraChange.visibility = View.GONE
        }
    }

    /**
     * Overload for TextView: a 48dp icon drawn above the text; it returns quietly if the drawable
     * cannot be loaded.
     */
    private fun setActionBtnIcon(view: TextView, @DrawableRes resId: Int) {
        val drawable = ResourceUtils.getDrawable(activity, resId) ?: return

        val size = DisplayUtils.dp2px(view.context, 48f)
        drawable.setBounds(0, 0, size, size)
        view.setCompoundDrawablesRelative(null, drawable, null, null)
    }

    /**
     * The controls are declared as ImageView, so their calls resolve to this overload, which only
     * sets the image.
     */
    private fun setActionBtnIcon(view: ImageView, @DrawableRes resId: Int) {
        view.setImageResource(resId)
    }

    override fun onResume() {
        super.onResume()
        // Lifecycle calls can arrive before attachView; this check avoids touching uninitialised
        // views.
        if (!::mPresenter.isInitialized) return

        // Returning to the screen closes any beauty dialog and shows both the overlay and the
        // grid.
        hideBeautySettingDialog()
        mLayoutContext.visibility = View.VISIBLE
        mMultiLinkerLayout.visibility = View.VISIBLE
        mPresenter.onVisibilityChanged(View.VISIBLE)
    }

    override fun onPause() {
        super.onPause()
        if (!::mPresenter.isInitialized) return
        // The grid is hidden while paused and the presenter is told of it.
        mMultiLinkerLayout.visibility = View.GONE
        mPresenter.onVisibilityChanged(View.GONE)
    }

    /**
     * Each getter looks the module up in ArkValue on every access rather than caching it.
     */
    private val videoCallFloatWindowManager: VideoCallFloatWindowManager
        get() = ArkValue.getModule(VideoCallFloatWindowManager::class.java) as VideoCallFloatWindowManager

    private val videoCallManager: VideoCallManager
        get() = ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager

    private val videoCallMemberManager: VideoCallMemberManager
        get() = ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager

    /**
     * Back closes the settings panel first, then lets the layout consume it, and only then shows
     * the float-window prompt, whose result is returned.
     */
    override fun onBackPressed(): Boolean {
        if (vLinearAction.visibility == View.VISIBLE) {
            vLinearAction.visibility = View.GONE
            return true
        }

        if (mMultiLinkerLayout.onBackPressed()) {
            return true
        }

        return videoCallFloatWindowManager.showFloatWindowPromptDialog(activity, Runnable {
            activity.finish()
        },"backPressed")
    }

    /**
     * Runs on the main thread and refreshes every tile.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(event: HideGameInfoEvent) {
        mMultiLinkerLayout.notifyItemChanged()
    }
}
