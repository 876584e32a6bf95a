/*
 * Renders one call member's tile in a video room: nickname, avatar, call-state overlays, a status
 * icon, a speaking animation, a camera toggle and a game-account card. The owner calls update with
 * a MemberInfo whenever the member or the selection changes. update picks overlays from iStatus
 * and the operate flags, then either opens the game card through showGameInfo or collapses it
 * through hideGameInfo. While the view is attached, an inner listener registered with MultiLinkMgr
 * receives volume callbacks and drives playSpeakingAnim and stopAnim. Two one-time flags live in
 * SharedPreferences, so they persist across tiles.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.duowan.DOMI.MemberInfo
import com.duowan.DOMI.UserGameInfo
import com.duowan.ark.ArkValue
import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.base.widget.SafeDialog
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.commonlib.utils.ToastUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.channel.ui.AddFriendDialog
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videocall.event.HideGameInfoEvent
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager
import com.dallevex.domi.utils.ClipboardUtils
import com.dallevex.domi.utils.SharedPreferencesUtil

/**
 * Built only in code with a Context, and the lint suppression covers the missing XML constructors.
 * The class is its own OnClickListener, so every registered child is routed to the single onClick
 * below.
 */
@SuppressLint("ViewConstructor")
class MemberAppLayout(context: Context) : FrameLayout(context), View.OnClickListener {
    /**
     * True while vSpeakLotti is playing. It stops playSpeakingAnim from restarting the animation
     * and lets stopAnim skip work when nothing is playing.
     */
    private var isPlaySpeakingAnim = false

    /**
     * Set by update. hideGameInfo reads it to decide whether tvShowing reappears.
     */
    private var mIsSelected: Boolean = false        // 是否选中的窗口

    /**
     * Must be set through update before any click or volume callback arrives. onClick and the link
     * listener read it without a check, and an unset lateinit throws.
     */
    lateinit var mUser: MemberInfo

    // 先加载布局，下面的控件才能找到
    init {
        // Kotlin runs init blocks and property initializers in declaration order. If this block
        // came after the findViewById properties, the lookups would put null into non-null
        // properties and construction would fail.
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.user_decorate_inner_layout, this, true)
    }

    private val vHead: ImageView = findViewById(R.id.vHead)//头像占位图
    private val tvShowing: TextView = findViewById(R.id.tvShowing)
    private val tvNickName: TextView = findViewById(R.id.tvNickName)
    private val vStatus: ImageView = findViewById(R.id.vStatus)//状态图,静音,无声,退出,断网
    private val vSpeakLotti: LottieAnimationView = findViewById(R.id.vSpeakLotti)//正在说话动画
    private val vCallLoadingLotti: LottieAnimationView = findViewById(R.id.vCallLoadingLotti)//加载动画
    private val vBgCallLoading: View = findViewById(R.id.bg_loading)//加载背景
    private val vCallException: View = findViewById(R.id.vCallException)//请求异常(拒绝，超时)
    private val tvCallExceptionInfo: TextView = findViewById(R.id.tvCallExceptionInfo)//请求异常(拒绝，超时)
    private val mBtnCamera: ImageView = findViewById(R.id.btn_camera)//开关摄像头
    private val btnGameInfo: TextView = findViewById(R.id.btn_game_info)//显示游戏账号信息按钮
    private val layoutGameInfo: View = findViewById(R.id.layout_game_info)//游戏账号信息界面
    private val tvGameInfoEdit: TextView = findViewById(R.id.btn_game_edit)//游戏账号文字
    private val tvGameNick: TextView = findViewById(R.id.tv_game_nick)//游戏昵称
    private val tvGameRole: TextView = findViewById(R.id.tv_game_role)//游戏角色
    private val tvGameLevel: TextView = findViewById(R.id.tv_game_level)//游戏等级
    private val layoutGameEdit: View = findViewById(R.id.layout_game_edit)//游戏账号编辑界面
    private val layoutCancelGameInfo: View = findViewById(R.id.btn_cancel_game_info)//取消显示游戏账号信息界面
    private val layoutState: FrameLayout = findViewById(R.id.layout_state)//状态栏布局
    private val vSplitLine: View = findViewById(R.id.line_split)//游戏角色 游戏称号分隔线
    private val mImgAvatar: ImageView = findViewById(R.id.im_avatar)//头像


    /**
     * Called with the camera view when mBtnCamera is tapped. This class does not change camera
     * state itself.
     */
    var mClickCameraListener: OnClickListener? = null //摄像图标点击监听

    /**
     * Becomes true only when the close control is tapped. showFirstPromptDialog consumes it, so
     * each close arms the guide at most once.
     */
    private var mIsShowPrompt: Boolean = false          // 记录是否显示提示
    /**
     * Kept so that hidePromptDialog can dismiss it after the 5000 ms timer. Each
     * doShowFirstPromptDialog call replaces it.
     */
    private var mPromptDialog: SafeDialog? = null       // 引导弹窗

    init {
        // All overlays start hidden, and update decides which ones to show from the member's
        // status.
        vStatus.visibility = View.GONE
        vSpeakLotti.visibility = View.GONE
        vCallLoadingLotti.visibility = View.GONE
        vBgCallLoading.visibility = View.GONE
        vCallException.visibility = View.GONE
        // layoutCancelGameInfo is not registered here. showGameInfo attaches this listener and
        // hideGameInfo removes it, so the close control only reacts while a panel is open.
        mBtnCamera.setOnClickListener(this)
        tvNickName.setOnClickListener(this)
        mImgAvatar.setOnClickListener(this)
        btnGameInfo.setOnClickListener(this)
        tvGameNick.setOnClickListener(this)
        layoutGameEdit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Opens the add-friend dialog only when iStatus is not 1, 4 or 5. These are the statuses
        // for which update shows the loading or the exception overlay.
        if (v == mImgAvatar || v == tvNickName) {
            if (mUser.iStatus != 1
                    && mUser.iStatus != 4
                    && mUser.iStatus != 5) {
                AddFriendDialog(context).show(AddFriendDialog.FROM.VIDEO_ROOM.ordinal, mUser.lDomiId, mUser.lUdbUserId)
                DataReporter.reportData("usr/click/username/videoplay")
            }
        } else if (v == mBtnCamera) {
            mClickCameraListener?.onClick(v)
        } else if (v == btnGameInfo) {
            showGameInfo()
            if (mUser.lUdbUserId == UserManager.getInstance().loginUdbId) {
                DataReporter.reportDataMap("usr/click/gamecard/videoplay", "role", "own")
            } else {
                DataReporter.reportDataMap("usr/click/gamecard/videoplay", "role", "others")
            }
        } else if (v == layoutGameEdit) {
            // Only the logged-in user's own tile opens the edit flow. The cast requires the view
            // to have been built with a FragmentActivity context.
            if (mUser.lUdbUserId == UserManager.getInstance().loginUdbId) {
                getVideoCallMemberManager().queryGameInfoAndShowDialog(context as FragmentActivity, true)
                DataReporter.reportDataMap("usr/click/gameid/videoplay", "type", "revise")
            }
        } else if (v == tvGameNick) {
            // Copies only when a nickname exists. The !! on the next line relies on this null
            // check of the same field.
            if (mUser.userGameInfo?.sGameNickName != null) {
                ClipboardUtils.setClipboardText(v.context, mUser.userGameInfo!!.sGameNickName)
                ToastUtil.showShort("已复制游戏昵称")
                DataReporter.reportDataMap("usr/click/gameid/videoplay", "type", "copy")
            }
        } else if (v == layoutCancelGameInfo) {
            // Hides the card, arms the one-time guide, calls addHideGameInfoUICurrentAll on the
            // member manager and posts HideGameInfoEvent on the event bus.
            hideGameInfo()
            mIsShowPrompt = true
            getVideoCallMemberManager().addHideGameInfoUICurrentAll()
            EventBusManager.post(HideGameInfoEvent())
            DataReporter.reportDataMap("usr/click/gameid/videoplay", "type", "null")
        }
    }

    /**
     * Shows the edit panel when there is no game info or the nickname is empty. Otherwise it fills
     * and shows the info card with nickname, role and level. In both cases btnGameInfo is hidden
     * and the close listener is attached. For the logged-in user without a nickname, it also asks
     * the member manager to query game info and show its dialog.
     */
    private fun showGameInfo() {
        if (mUser.userGameInfo == null || TextUtils.isEmpty(mUser.userGameInfo!!.sGameNickName)) {
            layoutGameEdit.visibility = View.VISIBLE
            layoutCancelGameInfo.visibility = View.VISIBLE
            layoutGameInfo.visibility = View.GONE
            btnGameInfo.visibility = View.GONE
            layoutCancelGameInfo.setOnClickListener(this)

            // 区分他人和当前用户 显示不同文案
            if (mUser.lUdbUserId == UserManager.getInstance().loginUdbId) {
                // Only the own tile gets the edit icon and triggers the query. Other members get
                // the text with all compound drawables cleared.
                tvGameInfoEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_game_edit, 0)
                getVideoCallMemberManager().queryGameInfoAndShowDialog()
            } else {
                tvGameInfoEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // A selected tile hides tvShowing while a panel is open. hideGameInfo shows it again
            // unless the tile is scaled to full.
            if (mIsSelected) {
                tvShowing.visibility = View.GONE
            }
            return
        }
        tvGameNick.text = "游戏ID:  ${mUser.userGameInfo!!.sGameNickName}"
        val roleText = getRoleText(mUser.userGameInfo)
        val levelText = getLevelText(mUser.userGameInfo)
        // The split line is visible only when both role and level are non-empty. For example, role
        // "A" with level "" shows only tvGameRole, and role "" with level "B" shows only
        // tvGameLevel.
        if (TextUtils.isEmpty(roleText)) {
            tvGameRole.visibility = View.GONE
            if (TextUtils.isEmpty(levelText)) {
                tvGameLevel.visibility = View.GONE
                vSplitLine.visibility = View.GONE
            } else {
                vSplitLine.visibility = View.GONE
                tvGameLevel.visibility = View.VISIBLE
                tvGameLevel.text = levelText
            }
        } else {
            tvGameRole.visibility = View.VISIBLE
            tvGameRole.text = roleText
            if (TextUtils.isEmpty(levelText)) {
                tvGameLevel.visibility = View.GONE
                vSplitLine.visibility = View.GONE
            } else {
                vSplitLine.visibility = View.VISIBLE
                tvGameLevel.visibility = View.VISIBLE
                tvGameLevel.text = levelText
            }
        }
        layoutGameInfo.visibility = View.VISIBLE
        layoutCancelGameInfo.visibility = View.VISIBLE
        layoutGameEdit.visibility = View.GONE
        btnGameInfo.visibility = View.GONE
        layoutCancelGameInfo.setOnClickListener(this)
        if (mIsSelected) {
            tvShowing.visibility = View.GONE
        }
    }

    /**
     * Collapses both panels and detaches the close listener. In full-scale mode btnGameInfo and
     * tvShowing both stay hidden. Otherwise btnGameInfo returns, and tvShowing returns only for a
     * selected tile.
     */
    private fun hideGameInfo(isScaleToFull: Boolean = false) {
        layoutGameInfo.visibility = View.GONE
        layoutGameEdit.visibility = View.GONE
        layoutCancelGameInfo.visibility = View.GONE
        layoutCancelGameInfo.setOnClickListener(null)
        if (isScaleToFull) {
            btnGameInfo.visibility = View.GONE
            tvShowing.visibility = View.GONE
        } else {
            btnGameInfo.visibility = View.VISIBLE
            if (mIsSelected) {
                tvShowing.visibility = View.VISIBLE
            } else {
                tvShowing.visibility = View.GONE
            }
        }
    }

    /**
     * Takes the role name from the first value of the first category entry. A null or empty list
     * anywhere along that path yields "", which showGameInfo treats as no role.
     */
    private fun getRoleText(userGameInfo: UserGameInfo?): String {
        val roleKey = userGameInfo?.vGameCateKeyVal
        if (roleKey != null
                && roleKey.size != 0
                && roleKey[0] != null
                && roleKey[0].vGameCateValue != null
                && roleKey[0].vGameCateValue.size != 0
                && roleKey[0].vGameCateValue[0] != null) {
            return roleKey[0].vGameCateValue[0].sCateValueName
        }
        return ""
    }

    /**
     * Takes the level from the first value of the second category entry, so a list with one entry
     * gives "". For example, entries [roleCat, levelCat] return the first value name of levelCat.
     */
    private fun getLevelText(userGameInfo: UserGameInfo?): String {
        val levelKey = userGameInfo?.vGameCateKeyVal
        if (levelKey != null
                && levelKey.size >= 2
                && levelKey[1] != null
                && levelKey[1].vGameCateValue != null
                && levelKey[1].vGameCateValue.size != 0
                && levelKey[1].vGameCateValue[0] != null) {
            return levelKey[1].vGameCateValue[0].sCateValueName
        }
        return ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to window attachment, and the detach override removes the same
        // instance. As a result, only attached tiles receive volume callbacks.
        MultiLinkMgr.registerListener(mLinkListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MultiLinkMgr.removeListener(mLinkListener)
    }

    /**
     * Rebinds the tile. Status 1 shows the loading overlay with the avatar. Status 2 shows the
     * status icon, the selection marker and the game card. Statuses 4 and 5 show exception text,
     * and any other value only clears the exception overlay. isScaleToFull hides tvShowing and
     * forces the card collapsed. isPreviewed only affects the camera button on the own tile.
     */
    fun update(user: MemberInfo, selected: Boolean, isScaleToFull: Boolean = false, isPreviewed: Boolean = false) {
        mUser = user
        mIsSelected = selected
        tvNickName.text = user.sNick
        // Posted to the nickname view's queue, so it runs after this call returns. The own tile
        // gets 62 dp and other tiles get 24 dp. The cast requires layoutState's parent to be a
        // LinearLayout.
        tvNickName.post {
            // 设置状态栏布局宽度
            if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                val layoutParams = layoutState.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = DensityUtil.dip2px(context, 62f)
                layoutState.layoutParams = layoutParams
            } else {
                val layoutParams = layoutState.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = DensityUtil.dip2px(context, 24f)
                layoutState.layoutParams = layoutParams
            }
        }

        //占位图
        if (user.iStatus == 1) {
            //呼叫中的人占位图显示头像
            vCallLoadingLotti.visibility = View.VISIBLE
            vBgCallLoading.visibility = View.VISIBLE
            vCallException.visibility = View.GONE
            // With no avatar URL the head is hidden rather than showing the default drawable.
            if (!TextUtils.isEmpty(user.sAvatar)) {
                vHead.visibility = View.VISIBLE
                ApplicationController.getImageLoader()
                        .loadImage(user.sAvatar, vHead, R.drawable.aurora_headicon_default)
            } else {
                vHead.visibility = View.GONE
            }
        } else if (user.iStatus == 2) {
            //呼叫成功
            vCallLoadingLotti.visibility = View.GONE
            vBgCallLoading.visibility = View.GONE
            vCallException.visibility = View.GONE
            // The head image is shown only when operate reports video off. With video on, the head
            // is hidden.
            if (CallStatusUtil.videoStatus(user.operate)) {
                vHead.visibility = View.GONE
            } else {//关闭摄像头，显示头像
                vHead.visibility = View.VISIBLE
                ApplicationController.getImageLoader()
                        .loadImage(user.sAvatar, vHead, R.drawable.aurora_headicon_default)
            }

            //说话动画
            stopAnim()
            // Together with stopAnim above, this clears the speaking animation on every rebind.
            // Volume callbacks start it again.
            vSpeakLotti.visibility = View.GONE
            //状态栏图标（静音，无麦，弱网，退出）
            vStatus.visibility = View.GONE
            // 麦克风关闭
            if (!CallStatusUtil.micStatus(user.operate)) {
                // Later checks overwrite the same icon, so network error wins over sound-off,
                // which wins over mic-off. For example, operate with the mic off and a low network
                // ends up showing float_user_net_error.
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                vStatus.visibility = View.VISIBLE
            } else if (!PermissionManager.hasPermissionMic && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                //当前用户对象，显示无麦
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                // The missing-permission case applies only to the logged-in user and reuses the
                // mic-off icon.
                vStatus.visibility = View.VISIBLE
            }

            // The own tile reads its mute state from MultiLinkMgr. Other tiles read it from their
            // operate flags.
            if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                if (MultiLinkMgr.isMute()) {
                    vStatus.setImageResource(R.drawable.float_user_sound_close)
                    vStatus.visibility = View.VISIBLE
                }
            } else {
                if (CallStatusUtil.isMute(user.operate)) {
                    vStatus.setImageResource(R.drawable.float_user_sound_close)
                    vStatus.visibility = View.VISIBLE
                }
            }
            if (CallStatusUtil.isNetLowStatus(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_net_error)
                vStatus.visibility = View.VISIBLE
            }

            if (selected && !isScaleToFull) {
                // tvShowing marks the selected tile, except in full-scale mode.
                tvShowing.visibility = View.VISIBLE
            } else {
                tvShowing.visibility = View.GONE
            }

            if (getVideoCallManager().roomGameId == -1L || getVideoCallManager().roomGameId == 0L) {
                // 房间游戏ID为-1或0，隐藏游戏账号按钮
                layoutGameInfo.visibility = View.GONE
                layoutGameEdit.visibility = View.GONE
                layoutCancelGameInfo.visibility = View.GONE
                btnGameInfo.visibility = View.GONE

            } else {
                // The card stays collapsed when the member manager reports this user as hidden, or
                // when the tile is scaled to full. Only this path can show the one-time guide,
                // anchored to btnGameInfo.
                if (getVideoCallMemberManager().isHideGameInfoUIUserId(mUser.lUdbUserId) || isScaleToFull) {
                    hideGameInfo(isScaleToFull)
                    showFirstPromptDialog(btnGameInfo)
                } else {
                    showGameInfo()
                }
            }
        } else if (user.iStatus == 4) {
            //呼叫被拒绝，显示人拒绝
            vCallLoadingLotti.visibility = View.GONE
            vBgCallLoading.visibility = View.GONE
            // Statuses 4 and 5 differ only in the text resource. Neither touches vHead, the status
            // icon or the game panels.
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_rejeft)
        } else if (user.iStatus == 5) {
            //呼叫超时，显示人请求超时
            vCallLoadingLotti.visibility = View.GONE
            vBgCallLoading.visibility = View.GONE
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_time_out)
        } else {
            // Only the exception overlay is cleared here. The loading views keep whatever
            // visibility they had before.
            vCallException.visibility = View.GONE
        }

        //摄像头编辑按钮显示
        if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
            // On the first preview ever stored, the button is hidden and the stored flag is
            // cleared. Later previews show it in the open state. Outside preview, the icon
            // reflects the video permission first and then operate's video flag.
            if (isPreviewed) {
                if (mIsFirstPreviewed) {
                    mIsFirstPreviewed = false
                    mBtnCamera.visibility = View.GONE
                } else {
                    mBtnCamera.visibility = View.VISIBLE
                    mBtnCamera.setImageResource(R.drawable.camera_open)
                }
            } else {
                mBtnCamera.visibility = View.VISIBLE
                if (PermissionManager.hasPermissionVideo) {
                    if (CallStatusUtil.videoStatus(user.operate)) {
                        mBtnCamera.setImageResource(R.drawable.camera_open)
                    } else {
                        mBtnCamera.setImageResource(R.drawable.camera_close)
                    }
                } else {
                    mBtnCamera.setImageResource(R.drawable.camera_no_permission)
                }
            }

        } else {
            // Other members never get a camera button.
            mBtnCamera.visibility = View.GONE
        }

        // The circular avatar loads on every update, whatever the status.
        ApplicationController.getImageLoader()
                .loadCircleImageNoBorder(user.sAvatar, mImgAvatar, R.drawable.aurora_headicon_default)
    }

    /**
     * Does not start while a status icon is visible or the animation is already running, so muted
     * or low-network tiles stay without it.
     */
    fun playSpeakingAnim() {
        if (vStatus.visibility != View.VISIBLE && !isPlaySpeakingAnim) {
            vSpeakLotti.visibility = View.VISIBLE
            vSpeakLotti.playAnimation()
            isPlaySpeakingAnim = true
        }
    }

    /**
     * Does nothing unless the flag is set. update also hides vSpeakLotti directly, so the view can
     * be hidden while the flag is already false.
     */
    fun stopAnim() {
        if (isPlaySpeakingAnim) {
            vSpeakLotti.cancelAnimation()
            vSpeakLotti.visibility = View.GONE
            isPlaySpeakingAnim = false
        }
    }

    private fun getVideoCallManager(): VideoCallManager {
        // Fetches the module from ArkValue on every call instead of caching it.
        return ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager
    }

    private fun getVideoCallMemberManager(): VideoCallMemberManager {
        return ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager
    }

    private fun getVideoCallFloatWindowManager(): VideoCallFloatWindowManager {
        return ArkValue.getModule(VideoCallFloatWindowManager::class.java) as VideoCallFloatWindowManager
    }

    /**
     * Runs only for the own tile with no game nickname, and only after a close tap has armed
     * mIsShowPrompt. The armed flag is consumed even when the stored flag then blocks the dialog.
     */
    private fun showFirstPromptDialog(v: View) {
        if (mUser.lUdbUserId != UserManager.getInstance().loginUdbId
                || (mUser.userGameInfo != null && !TextUtils.isEmpty(mUser.userGameInfo!!.sGameNickName))
                || !mIsShowPrompt) {
            return
        }
        mIsShowPrompt = false
        if (!mIsShowFirstPromptDialog) {
            return
        }
        // Reads the button's window position 50 ms later rather than immediately. It then clears
        // the stored flag, shows the dialog and schedules its dismissal 5000 ms after that.
        v.postDelayed({
            val location = IntArray(2)
            v.getLocationInWindow(location)
            mIsShowFirstPromptDialog = false
            doShowFirstPromptDialog(location[0], location[1])

            this@MemberAppLayout.postDelayed({
                hidePromptDialog()
            },5000)
        }, 50)
    }

    /**
     * Builds a transparent, undimmed dialog with top-left gravity. It is placed left of x by 148
     * dp converted to pixels and 15 px below y. Back or an outside touch cancels it.
     */
    internal fun doShowFirstPromptDialog(x: Int, y: Int) {
        mPromptDialog = SafeDialog(context, R.style.Common_Dialog)
        val view = LayoutInflater.from(context).inflate(R.layout
                .dialog_video_game_edit_guid, null)

        mPromptDialog?.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.common_dialog_show_fade)
            decorView.setPadding(0, 0, 0, 0)
            setDimAmount(0f)

            val lp = attributes
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.START or Gravity.TOP
            lp.x = x-DensityUtil.dip2px(this@MemberAppLayout.context, 148f)
            lp.y = y + 15
            // Assigning the edited attributes back is what makes the window apply the new size,
            // gravity and offset.
            attributes = lp

            mPromptDialog?.setContentView(view)
            mPromptDialog?.setCancelable(true)
            mPromptDialog?.setCanceledOnTouchOutside(true)
            mPromptDialog?.show()
        }
    }

    /**
     * Dismisses the most recently shown dialog. The reference is not cleared afterwards.
     */
    internal  fun hidePromptDialog() {
        if (mPromptDialog != null) {
            mPromptDialog!!.dismiss()
        }
    }

    /**
     * Stored under the key showFirstPromptDialog with a default of true, and read from storage on
     * every access. Once it is written false, no tile shows the guide again.
     */
    private var mIsShowFirstPromptDialog: Boolean
        get() = SharedPreferencesUtil.get(CommonApplication.getContext(), "showFirstPromptDialog", true) as Boolean
        set(isShowFirstPromptDialog) = SharedPreferencesUtil.put(CommonApplication.getContext(), "showFirstPromptDialog", isShowFirstPromptDialog, false)

    /**
     * Stored under the key isFirstPreviewed with a default of true. update sets it to false on the
     * first preview of the own tile.
     */
    private var mIsFirstPreviewed: Boolean
        get() = SharedPreferencesUtil.get(CommonApplication.getContext(), "isFirstPreviewed", true) as Boolean
        set(isFirstPreviewed) = SharedPreferencesUtil.put(CommonApplication.getContext(), "isFirstPreviewed", isFirstPreviewed, false)

    /**
     * Created together with the view, so the attach and detach overrides register and remove the
     * same instance.
     */
    private val mLinkListener = MySimpleMultiLinkListener()

    /**
     * An inner class so that it can read the tile's mUser and animation state. A callback that
     * arrives before update has set mUser would fail on the lateinit.
     */
    inner class MySimpleMultiLinkListener : SimpleMultiLinkListener() {
        // 声音回调
        override fun onAudioRenderVolume(uid: Long, volume: Int) {
            // 只处理当前成员的声音变化
            if (mUser.lUdbUserId == uid) {
                // Volumes above 10 start the animation and 10 or below stop it. For example, 11
                // plays and 10 stops.
                if (volume > 10) {
                    // 播放说话动画
                    if (!isPlaySpeakingAnim) {
                        playSpeakingAnim()
                    }
                } else {
                    stopAnim()
                }
            }
        }
    }
}
