/*
 * Renders one call participant's tile: nickname, avatar, a call-state overlay, a single status
 * badge, a speaking animation and an optional game-nickname chip. A parent calls update with a
 * MemberInfo and a selected flag whenever data changes, and update stores the member and
 * recomputes the overlays from its iStatus and operate bits. While attached, an inner MultiLinkMgr
 * listener receives audio volumes and starts or stops the speaking animation for the matching
 * user. The game chip records its mode in its view tag during update, and onClick reads that tag
 * to choose between an edit hint, copying the nickname, or a plain report.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.commonlib.utils.ToastUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.utils.ClipboardUtils

@SuppressLint("ViewConstructor")
class MemberLayout(context: Context) : FrameLayout(context), View.OnClickListener {
    private val vHead: ImageView
    private val tvShowing: TextView
    private val tvNickName: TextView
    private val vStatus: ImageView
    private val vSpeakLotti: LottieAnimationView
    private val vCallLoadingLotti: LottieAnimationView
    private val vBgCallLoading: View

    private val vCallException: View
    private val tvCallExceptionInfo: TextView
    private val tvGameNick: TextView
    private val layoutBottom: View

    /**
     * True while vSpeakLotti is playing; it stops playSpeakingAnim from restarting the animation
     * and lets stopAnim skip work when nothing plays.
     */
    var isPlaySpeakingAnim: Boolean = false
    var mListener: View.OnClickListener? = null
    /**
     * Set by update and read by onClick and the volume listener, so update must run before either
     * can act for this tile.
     */
    lateinit var mUser: MemberInfo
    /**
     * Kept as one instance so the same object that is registered on attach is the one removed on
     * detach.
     */
    private val mLinkListener: MySimpleMultiLinkListener = MySimpleMultiLinkListener()

    init {
        LayoutInflater.from(context).inflate(R.layout.user_decorate_layout, this, true)
        vHead = findViewById(R.id.vHead)
        tvShowing = findViewById(R.id.tvShowing)
        tvNickName = findViewById(R.id.tvNickName)
        vStatus = findViewById(R.id.vStatus)
        vSpeakLotti = findViewById(R.id.vSpeakLotti)
        vCallLoadingLotti = findViewById(R.id.vCallLoadingLotti)
        vBgCallLoading = findViewById(R.id.bg_loading)
        vCallException = findViewById(R.id.vCallException)
        tvCallExceptionInfo = findViewById(R.id.tvCallExceptionInfo)
        tvGameNick = findViewById(R.id.tv_game_nick)
        layoutBottom = findViewById(R.id.layout_bottom)


        vStatus.visibility = View.GONE
        vSpeakLotti.visibility = View.GONE
        vCallLoadingLotti.visibility = View.GONE
        vBgCallLoading.visibility = View.GONE
        vCallException.visibility = View.GONE
        // Tag 0 means no game chip; update later sets 1 (own empty card, editable), 2 (nickname
        // present, copyable) or 3 (another member's empty card), and onClick branches on this
        // value.
        tvGameNick.tag = 0
        tvGameNick.setOnClickListener(this)
        layoutBottom.setOnClickListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment, so a detached tile stops receiving volume
        // callbacks.
        MultiLinkMgr.registerListener(mLinkListener);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MultiLinkMgr.removeListener(mLinkListener);
    }

    fun update(user: MemberInfo, selected: Boolean) {
        mUser = user
        tvNickName.text = user.sNick
        // Loading overlays are cleared first so that only the status-1 branch turns them back on.
        vCallLoadingLotti.visibility = View.GONE
        vBgCallLoading.visibility = View.GONE
        if (user.iStatus == 1) {// 呼叫中
            vCallLoadingLotti.visibility = View.VISIBLE
            vBgCallLoading.visibility = View.VISIBLE
            vCallException.visibility = View.GONE
            if (!TextUtils.isEmpty(user.sAvatar)) {
                vHead.visibility = View.VISIBLE
                ApplicationController.getImageLoader().loadImage(user.sAvatar, vHead, R.drawable.aurora_headicon_default)
            } else {
                vHead.visibility = View.GONE
            }
        } else if (user.iStatus == 2) {//连麦中
            vCallLoadingLotti.visibility = View.GONE
            vBgCallLoading.visibility = View.GONE
            vCallException.visibility = View.GONE
            // When the operate bits report video on, the avatar is hidden so the video shows;
            // otherwise the avatar stands in.
            if (CallStatusUtil.videoStatus(user.operate)) {
                vHead.visibility = View.GONE
            } else {
                vHead.visibility = View.VISIBLE
                ApplicationController.getImageLoader().loadImage(user.sAvatar, vHead, R.drawable.aurora_headicon_default)
            }
            // Any running speaking animation is stopped before the badge is recomputed;
            // playSpeakingAnim later refuses to start while a badge is visible.
            stopAnim()
            vSpeakLotti.visibility = View.GONE
            // Badge checks run in order and each later match overwrites the icon (mic closed, then
            // sound muted, then weak network), so a member who is both muted and on a weak network
            // shows the network icon.
            vStatus.visibility = View.GONE
            if (!CallStatusUtil.micStatus(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                vStatus.visibility = View.VISIBLE
            } else if (!PermissionManager.hasPermissionMic && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                vStatus.visibility = View.VISIBLE
            }
            // For the local user the mute state comes from MultiLinkMgr itself; for others it
            // comes from their operate bits.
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

        } else if (user.iStatus == 4) {//拒绝
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_rejeft)
        } else if (user.iStatus == 5) {//呼叫超时
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_time_out)
        } else {
            vCallException.visibility = View.GONE
        }
        if (selected) {
            tvShowing.visibility = View.VISIBLE
        } else {
            tvShowing.visibility = View.GONE
        }
        // Both -1 and 0 count as no room game; any other id shows the chip.
        if (videoCallManager.roomGameId != -1L && videoCallManager.roomGameId != 0L) {
            tvGameNick.visibility = View.VISIBLE
            if (user.userGameInfo != null && !TextUtils.isEmpty(user.userGameInfo.sGameNickName)) {
                tvGameNick.tag = 2
                tvGameNick.setText(user.userGameInfo.sGameNickName)
                tvGameNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_game_nick_copy, 0)
            } else {
                tvGameNick.text = "暂未填写游戏卡片"
                // An empty card gets an edit icon only for the local user (tag 1); for others it
                // gets no icon (tag 3), so a click only reports.
                if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    tvGameNick.tag = 1
                    var drawable = tvGameNick.resources.getDrawable(R.drawable.ic_game_edit)
                    // The drawable is sized to 12dp square by hand because setCompoundDrawables,
                    // unlike the IntrinsicBounds variant, uses the bounds already set on it.
                    drawable.setBounds(0, 0, DensityUtil.dip2px(context, 12f), DensityUtil.dip2px(context, 12f))
                    tvGameNick.setCompoundDrawables(null, null, drawable, null)
                } else {
                    tvGameNick.tag = 3
                    tvGameNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        } else {
            tvGameNick.visibility = View.GONE
            tvGameNick.tag = 0
        }
    }

    override fun onClick(v: View?) {
        if (v == tvGameNick || v == layoutBottom) {
            // The tag is read from tvGameNick even when the click came from layoutBottom, so both
            // views share one action.
            var tag = tvGameNick.tag as Int
            if (tag == 1) {//编辑游戏信息
                // In a horizontal float window the toast is centred; otherwise the default toast
                // is used.
                if (videoCallFloatWindowManager.isScreenHorizontal) {
                    ToastUtil.customShowCenter(SpannableString("点击【打开YoTok】回端内填写你的游戏卡片哦"), 500, 0)
                } else {
                    ToastUtil.customShow(SpannableString("点击【打开YoTok】回端内填写你的游戏卡片哦"))
                }
                DataReporter.reportDataMap("usr/click/gameid/videopage", "type", "revise")
            } else if (tag == 2) {//复制游戏信息
                val info = mUser.userGameInfo
                // If the nickname is null at click time, nothing is copied and no report is sent.
                info?.sGameNickName?.let {
                    ClipboardUtils.setClipboardText(v.context, it)
                    if (videoCallFloatWindowManager.isScreenHorizontal) {
                        ToastUtil.customShowCenter(SpannableString("已复制游戏昵称"), 500, 0)
                    } else {
                        ToastUtil.customShow(SpannableString("已复制游戏昵称"))
                    }
                    DataReporter.reportDataMap("usr/click/gameid/videopage", "type", "copy")
                }
            } else {
                // Tags 0 and 3 only send a report with type null.
                DataReporter.reportDataMap("usr/click/gameid/videopage", "type", "null")
            }
        }
    }

    fun playSpeakingAnim() {
        // Skips when a status badge is showing, so a muted, mic-closed or weak-network tile never
        // animates, and skips when the animation is already playing, so it is not restarted.
        if (vStatus.visibility == View.VISIBLE || isPlaySpeakingAnim) {
            return
        }
        vSpeakLotti.visibility = View.VISIBLE
        vSpeakLotti.playAnimation()
        isPlaySpeakingAnim = true
    }

    fun stopAnim() {
        if (isPlaySpeakingAnim) {
            vSpeakLotti.cancelAnimation()
            vSpeakLotti.visibility = View.GONE
            isPlaySpeakingAnim = false
        }
    }

    inner class MySimpleMultiLinkListener : SimpleMultiLinkListener() {
        override fun onAudioRenderVolume(uid: Long, volume: Int) {
            // Every tile receives every volume callback and ignores uids other than its own
            // member's.
            if (mUser.lUdbUserId == uid) {
                // Volume above 10 counts as speaking: 11 starts the animation, while 10 or lower
                // stops it.
                if (volume > 10) {
                    if (!isPlaySpeakingAnim) {
                        playSpeakingAnim()
                    }
                } else {
                    stopAnim()
                }
            }

        }
    }

    /**
     * Looked up from ArkValue on each access rather than cached.
     */
    private val videoCallFloatWindowManager: VideoCallFloatWindowManager
        get() = ArkValue.getModule(VideoCallFloatWindowManager::class.java) as VideoCallFloatWindowManager

    private val videoCallManager: VideoCallManager
        get() = ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager
}
