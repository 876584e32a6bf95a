/*
 * Draws one member's tile in a video game room and keeps it in step with link and call events. A
 * caller first passes a MemberInfo to update, which stores it in mUser and sets the avatar,
 * nickname, call-status icons and host badge. updateScore, updateAction and the listener callbacks
 * then read that stored member, so update has to run first. While the tile is attached, the inner
 * link listener drives the speaking animation, the face hint and the upload-quality notice, and a
 * call listener shows or hides the disconnect text. Both listeners are registered in
 * onAttachedToWindow and removed in onDetachedFromWindow, and position 0 gets a larger layout and
 * the button states that clicks turn into GameOptionEvent.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.duowan.ark.util.NetworkUtil
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.ClickViewDelayHelper
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.domi.R
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.friends.FriendsModule
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.channel.ui.AddFriendDialog
import com.dallevex.domi.module.video.event.ShowInviteDialogEvent
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener
import com.dallevex.domi.module.video.manager.VideoListener
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videogame.event.GameOptionEvent
import com.dallevex.domi.module.videogame.manager.VideoGameManager
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager
import com.dallevex.domi.widget.metiontext.spans.CenterAlignImageSpan

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The view is only built in code from a Context, so the lint check for the XML view constructors
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
class MemberGameLayout(context: Context) : FrameLayout(context), View.OnClickListener {

    private val TAG = "MemberGameLayout"

    /**
     * Set by update. The methods and callbacks that read it throw
     * UninitializedPropertyAccessException if they run before the first update.
     */
    lateinit var mUser: MemberInfo

    /**
     * Holds the 3-second timer that hides mTvRetryStatus. It is disposed on detach so the timer
     * callback does not touch the view after it leaves the window.
     */
    private var mDisposable: Disposable? = null

    private val vHead: ImageView
    private val tvNickName: TextView
    private val vStatus: ImageView
    private val vSpeakLotti: LottieAnimationView
    private val vCallLoadingLotti: LottieAnimationView
    private val vBgCallLoading: View

    private val vCallException: View
    private val tvCallExceptionInfo: TextView

    private val layoutState: View
    private val mImgAvatar: ImageView
    private val mTvScore: TextView
    private val mTvState: TextView
    private val mTvRoomCreate: TextView
    private val mTvAddFriend: TextView
    private val mBtnAction: TextView
    private val mLayoutScore: View
    private val mLayoutBottom: View
    private val mTvAiFace: View
    private val mTvNetStatus: TextView
    /**
     * Public, unlike the other views. It shows the low upload quality notice set in
     * onUploadQuality.
     */
    val mTvRetryStatus: TextView
    private val mLayoutAddFriend: View
    private val mLayoutContent: View

    /**
     * Set true by update only when iStatus is 12. onFaceResult shows the face hint only while this
     * is true.
     */
    private var mIsGame = false

    /**
     * Tracks whether vSpeakLotti is running, so repeated loud volume callbacks do not restart it
     * and stopAnim cancels it only once.
     */
    private var isPlaySpeakingAnim = false

    /**
     * Created once per view, so the same instance is registered and removed across attach cycles.
     */
    private val mLinkListener: MySimpleMultiLinkListener = MySimpleMultiLinkListener()

    /**
     * Rebuilt on each attach and kept here so detach unregisters that same object.
     */
    private var mVideoCallListener: VideoListener? = null


    init {

        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.user_decorate_game_layout, this, true)
        vHead = findViewById(R.id.vHead)
        tvNickName = findViewById(R.id.tvNickName)
        vStatus = findViewById(R.id.vStatus)
        vSpeakLotti = findViewById(R.id.vSpeakLotti)
        vCallLoadingLotti = findViewById(R.id.vCallLoadingLotti)
        vBgCallLoading = findViewById(R.id.bg_loading)

        vCallException = findViewById(R.id.vCallException)
        tvCallExceptionInfo = findViewById(R.id.tvCallExceptionInfo)
        layoutState = findViewById(R.id.layout_state)
        mImgAvatar = findViewById(R.id.im_avatar)
        mTvScore = findViewById(R.id.tv_score)
        mTvState = findViewById(R.id.tv_state)
        mTvRoomCreate = findViewById(R.id.tv_room_create)

        mTvAddFriend = findViewById(R.id.tv_add_friend)
        mBtnAction = findViewById(R.id.btn_action)
        mLayoutScore = findViewById(R.id.layout_score)
        mLayoutBottom = findViewById(R.id.layout_bottom)
        mTvAiFace = findViewById(R.id.tv_ai_face)
        mTvNetStatus = findViewById(R.id.tv_net_status)
        mTvRetryStatus = findViewById(R.id.tv_retry_status)
        mLayoutAddFriend = findViewById(R.id.layout_add_friend)
        mLayoutContent = findViewById(R.id.layout_content)

        // All status overlays start hidden; update reveals them according to the member's status.
        vStatus.visibility = View.GONE
        vSpeakLotti.visibility = View.GONE
        vCallLoadingLotti.visibility = View.GONE
        vBgCallLoading.visibility = View.GONE
        vCallException.visibility = View.GONE

        tvNickName.setOnClickListener(this)
        mBtnAction.setOnClickListener(this)
        mTvAddFriend.setOnClickListener(this)
        mLayoutAddFriend.setOnClickListener(this)

        // The tag starts as 0 so the Int cast in onClick succeeds before updateAction runs. 0 is
        // not one of the states 1 to 3 that post an event, so an early tap does nothing.
        mBtnAction.tag = 0
    }

    /**
     * Branches on which child view was tapped; the nickname and add-friend branches read mUser.
     */
    override fun onClick(v: View?) {
        if (v == tvNickName) {
            // The add-friend dialog opens for any status except 1, 4 and 5. Tapping the nickname
            // of a member in one of those states does nothing.
            if (mUser.iStatus != 1
                && mUser.iStatus != 4
                && mUser.iStatus != 5
            ) {
                AddFriendDialog(context).show(
                    AddFriendDialog.FROM.VIDEO_GAME.ordinal,
                    mUser.lDomiId,
                    mUser.lUdbUserId
                )
            }
        } else if (v == mBtnAction) {
            // When enableClick returns false, the tap is dropped before the tag is read.
            if (!ClickViewDelayHelper.enableClick()) {
                return
            }

            // The tag holds the last state stored by updateAction for position 0. Only 1, 2 and 3
            // are forwarded, so state 4 and any other value are display-only.
            val status = mBtnAction.tag as Int
            if (status == 1
                || status == 2
                || status == 3
            ) {
                EventBusManager.post(GameOptionEvent(status))
            }
        } else if (v == mTvAddFriend) {
            // Sends the request by the member's lDomiId, tagged with the VIDEO_GAME source.
            getFriendsModule().addFriend(mUser.lDomiId, FriendsModule.From.VIDEO_GAME)
        } else if (v == mLayoutAddFriend) {
            // The placeholder tile opens the invite dialog through the event bus with source
            // "window" and reports the click.
            EventBusManager.post(ShowInviteDialogEvent("window"))
            DataReporter.reportDataMap("usr/click/share", "from", "videoplay")
        }

    }

    /**
     * Runs on every attach: it registers the link listener and builds a new call listener that
     * only toggles mTvNetStatus.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MultiLinkMgr.registerListener(mLinkListener)
        mVideoCallListener = object : SimpleVideoCallListener() {

            override fun onNetDisConnect() {
                // Only the signed-in user's own tile with a real lDomiId shows the disconnect
                // text. Another user's tile, or a member with lDomiId 0, ignores the event.
                if ((mUser.lDomiId > 0) && (mUser.lUdbUserId == UserManager.getInstance().loginUdbId)) {
                    mTvNetStatus.setText(R.string.net_disconnect)
                    mTvNetStatus.visibility = View.VISIBLE
                }
            }

            override fun onNetConnect(netType: Int) {
                // A reconnect hides the text on every tile, whoever it shows.
                mTvNetStatus.visibility = View.GONE
            }
        }
        getVideoGameManager().registVideoCallListener(mVideoCallListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MultiLinkMgr.removeListener(mLinkListener)
        getVideoGameManager().unRegistVideoCallListener(mVideoCallListener)
        // Cancels a pending hide timer so it cannot fire on a detached view.
        mDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Binds a member in a fixed order: placeholder check, bottom bar and add-friend button,
     * call-status overlays, avatar and host badge, game flag, and finally a check for being
     * offline.
     */
    fun update(user: MemberInfo, position: Int) {
        mUser = user

        // A member with lDomiId of 0 or below is treated as a placeholder. Only the add-friend
        // layout shows, and the method returns before touching any other view.
        if (user.lDomiId <= 0) {
            mLayoutContent.visibility = View.GONE
            mLayoutAddFriend.visibility = View.VISIBLE
            return
        } else {
            mLayoutAddFriend.visibility = View.GONE
            mLayoutContent.visibility = View.VISIBLE
        }

        // Right padding for layoutState. It is 72dp when mTvAddFriend is shown on this tile and 0
        // otherwise.
        var rightPadding = 0

        // Position 0 hides the bottom bar and the add-friend button. It leaves the nickname text
        // and the layoutState padding unchanged.
        if (position == 0) {
            mLayoutBottom.visibility = View.GONE
            mTvAddFriend.visibility = View.GONE
        } else {
            mLayoutBottom.visibility = View.VISIBLE
            tvNickName.text = user.sNick
            // The add-friend button appears only on another user's tile who is not yet a friend.
            if (user.lUdbUserId != UserManager.getInstance().loginUdbId) {
                if (!getFriendsModule().isMyFriend(user.lDomiId)) {
                    mTvAddFriend.visibility = View.VISIBLE
                    rightPadding = DensityUtil.dip2px(context, 72f)
                } else {
                    mTvAddFriend.visibility = View.GONE
                }
            } else {
                mTvAddFriend.visibility = View.GONE
            }

            layoutState.setPadding(0, 0, rightPadding, 0)
        }

        // The loading overlay and head are reset before the status branch, so a tile rebound to a
        // new member does not keep the old overlays.
        vCallLoadingLotti.visibility = View.GONE
        vBgCallLoading.visibility = View.GONE
        vHead.visibility = View.GONE
        // Status 1 shows the loading animation and background. The head image shows only when
        // sAvatar is non-empty.
        if (user.iStatus == 1) {
            vCallLoadingLotti.visibility = View.VISIBLE
            vBgCallLoading.visibility = View.VISIBLE
            vCallException.visibility = View.GONE
            if (!TextUtils.isEmpty(user.sAvatar)) {
                vHead.visibility = View.VISIBLE
                ApplicationController.getImageLoader().loadImage(user.sAvatar, vHead, R.drawable.aurora_headicon_default)
            } else {
                vHead.visibility = View.GONE
            }

        } else if (user.iStatus == 2) {
            // Status 2 clears every overlay and the speaking animation, then chooses at most one
            // vStatus icon. Later checks overwrite the image, so net error wins over sound-off,
            // which wins over mic-closed. For example, a muted member with low network shows
            // float_user_net_error.
            vCallLoadingLotti.visibility = View.GONE
            vBgCallLoading.visibility = View.GONE
            vCallException.visibility = View.GONE
            vHead.visibility = View.GONE
            stopAnim()
            vSpeakLotti.visibility = View.GONE
            vStatus.visibility = View.GONE

            if (!CallStatusUtil.micStatus(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                vStatus.visibility = View.VISIBLE
            } else if (!PermissionManager.hasPermissionMic) {
                if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                    vStatus.setImageResource(R.drawable.float_user_mic_close)
                    vStatus.visibility = View.VISIBLE
                }
            }
            // The own tile reads mute from MultiLinkMgr; other tiles read it from the member's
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
        } else if (user.iStatus == 4) {
            // Statuses 4 and 5 show vCallException with the call_rejeft or call_time_out string.
            // The head, status icon and speaking animation are not reset in these branches.
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_rejeft)
        } else if (user.iStatus == 5) {
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_time_out)
        } else {
            // Any other status hides only the exception panel; the status icon and speaking
            // animation stay as they were.
            vCallException.visibility = View.GONE
        }

        // The round avatar loads for every non-placeholder member, whatever the status.
        ApplicationController.getImageLoader().loadCircleImageNoBorder(user.sAvatar, mImgAvatar, R.drawable.aurora_headicon_default)
        // The host badge sits 8dp from the top on the position 0 tile and 3dp elsewhere.
        if (user.isHomeOwner == 1) {
            var layoutParams: RelativeLayout.LayoutParams =
                mTvRoomCreate.layoutParams as RelativeLayout.LayoutParams
            if (position == 0) {
                layoutParams.topMargin = DensityUtil.dip2px(context, 8f)
            } else {
                layoutParams.topMargin = DensityUtil.dip2px(context, 3f)
            }

            mTvRoomCreate.layoutParams = layoutParams
            mTvRoomCreate.visibility = View.VISIBLE
        } else {
            mTvRoomCreate.visibility = View.GONE
        }

        // For status 12 the face hint is left for onFaceResult to decide; any other status hides
        // it here.
        if (user.iStatus == 12) {
            mIsGame = true
        } else {
            mTvAiFace.visibility = View.GONE
            mIsGame = false
        }

        // Covers a network that is already down when the tile is bound. Only the own tile shows
        // the text, and onNetConnect hides it later.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (mUser.lUdbUserId == UserManager.getInstance().loginUdbId) {
                mTvNetStatus.setText(R.string.net_disconnect)
                mTvNetStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads mUser, so update must have run. It repeats update's placeholder check before drawing
     * the score.
     */
    fun updateScore(score: Long, state: Int, position: Int) {
        if (mUser.lDomiId <= 0) {
            mLayoutContent.visibility = View.GONE
            mLayoutAddFriend.visibility = View.VISIBLE
            return
        } else {
            mLayoutAddFriend.visibility = View.GONE
            mLayoutContent.visibility = View.VISIBLE
        }

        // A negative score only hides the view; the text below is still built and set. For
        // example, -1 yields the label followed by -1 in a hidden view.
        if (score < 0) {
            mTvScore.visibility = View.GONE
        } else {
            mTvScore.visibility = View.VISIBLE
        }
        val str = "得分: ${score}"
        val span = SpannableString(str)
        val color: Int = Color.parseColor("#FFFFDF3D")
        // Colours indices 0 to 2, which are the two label characters and the colon. For example,
        // score 25 gives a 6-character string, and only its first 3 characters are coloured.
        span.setSpan(
            ForegroundColorSpan(color),
            0,
            3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mTvScore.text = span

        // Position 0 tile: the score row sits 80dp from the top, is 36dp tall and uses 18sp text.
        // State 1 or 2 picks the lead or backward badge and 0 hides it; any other value leaves
        // mTvState as it was.
        if (position == 0) {
            var layoutParams: RelativeLayout.LayoutParams =
                mLayoutScore.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = DensityUtil.dip2px(context, 80f)
            mLayoutScore.layoutParams = layoutParams
            var layoutParamsScore: RelativeLayout.LayoutParams =
                mTvScore.layoutParams as RelativeLayout.LayoutParams
            layoutParamsScore.height = DensityUtil.dip2px(context, 36f)
            mTvScore.layoutParams = layoutParamsScore
            mTvScore.setTextSize(18f)
            if (state == 0) {
                mTvState.visibility = View.GONE
            } else if (state == 1) {
                mTvState.visibility = View.VISIBLE
                mTvState.setBackgroundResource(R.drawable.ic_lead)
            } else if (state == 2) {
                mTvState.visibility = View.VISIBLE
                mTvState.setBackgroundResource(R.drawable.ic_backward)
            }
        } else {
            // Other tiles are compact: 6dp top margin, 26dp height, 12sp text, and the badge is
            // always hidden.
            var layoutParams: RelativeLayout.LayoutParams =
                mLayoutScore.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = DensityUtil.dip2px(context, 6f)
            mLayoutScore.layoutParams = layoutParams
            var layoutParamsScore: RelativeLayout.LayoutParams =
                mTvScore.layoutParams as RelativeLayout.LayoutParams
            layoutParamsScore.height = DensityUtil.dip2px(context, 26f)
            mTvScore.layoutParams = layoutParamsScore
            mTvScore.setTextSize(12f)
            mTvState.visibility = View.GONE
        }
    }

    /**
     * Only position 0 stores the state in the button tag and gets the full set of button looks.
     * Other positions show the state 4 text with no side margins, or hide the button.
     */
    fun updateAction(state: Int, position: Int) {
        // Placeholder check. Here only mLayoutAddFriend changes; mLayoutContent is set by update
        // and updateScore.
        if (mUser.lDomiId <= 0) {
            mLayoutAddFriend.visibility = View.VISIBLE
            return
        } else {
            mLayoutAddFriend.visibility = View.GONE
        }

        if (position != 0) {
            if (state == 4) {
                mBtnAction.text = "已准备"
                mBtnAction.setTextSize(24f)
                mBtnAction.setTextColor(resources.getColor(R.color.white_transparency_60_percent))
                mBtnAction.background = null
                mBtnAction.visibility = View.VISIBLE
                var layoutParams: RelativeLayout.LayoutParams =
                    mBtnAction.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = 0
                layoutParams.marginStart = 0
                mBtnAction.layoutParams = layoutParams
            } else {
                mBtnAction.visibility = View.GONE
            }
            return
        }

        // The tag is stored before the branches, so onClick sees the newest state even when the
        // button ends up hidden.
        mBtnAction.tag = state as? Int
        if (state == 1) {
            // Two leading spaces: the CenterAlignImageSpan draws the icon over index 0, and the
            // second space separates the icon from the label.
            val str: String = "  立即开始"
            val text: SpannableString = SpannableString(str)
            // If the drawable is null, the method returns here after the tag is already updated,
            // and the button keeps its previous look.
            val drawable = resources.getDrawable(R.drawable.ic_game_ready)
                ?: return
            drawable.setBounds(
                0, 0,
                drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
            text.setSpan(
                CenterAlignImageSpan(
                    context,
                    R.drawable.ic_game_ready
                ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            mBtnAction.text = text
            mBtnAction.setTextSize(15f)
            mBtnAction.setTextColor(resources.getColor(R.color.color_FF333333))
            mBtnAction.setBackgroundResource(R.drawable.bg_ff_ffffff_r24)
            mBtnAction.visibility = View.VISIBLE
            var layoutParams: RelativeLayout.LayoutParams =
                mBtnAction.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginEnd = DensityUtil.dip2px(context, 78f)
            layoutParams.marginStart = DensityUtil.dip2px(context, 78f)
            mBtnAction.layoutParams = layoutParams
        } else if (state == 2) {
            // Same icon, styling and 78dp side margins as state 1, but with a different label.
            val str: String = "  立即准备"
            val text: SpannableString = SpannableString(str)
            val drawable = resources.getDrawable(R.drawable.ic_game_ready)
                ?: return
            drawable.setBounds(
                0, 0,
                drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
            text.setSpan(
                CenterAlignImageSpan(
                    context,
                    R.drawable.ic_game_ready
                ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            mBtnAction.text = text
            mBtnAction.setTextSize(15f)
            mBtnAction.setTextColor(resources.getColor(R.color.color_FF333333))
            mBtnAction.setBackgroundResource(R.drawable.bg_ff_ffffff_r24)
            mBtnAction.visibility = View.VISIBLE
            var layoutParams: RelativeLayout.LayoutParams =
                mBtnAction.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginEnd = DensityUtil.dip2px(context, 78f)
            layoutParams.marginStart = DensityUtil.dip2px(context, 78f)
            mBtnAction.layoutParams = layoutParams
        } else if (state == 3) {
            // Has no icon, white text on a translucent background, and wider 112dp side margins,
            // so the button is narrower.
            mBtnAction.text = "我不玩了"
            mBtnAction.setTextSize(15f)
            mBtnAction.setTextColor(resources.getColor(R.color.white))
            mBtnAction.setBackgroundResource(R.drawable.bg_white_50_r_24dp)
            mBtnAction.visibility = View.VISIBLE
            var layoutParams: RelativeLayout.LayoutParams =
                mBtnAction.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginEnd = DensityUtil.dip2px(context, 112f)
            layoutParams.marginStart = DensityUtil.dip2px(context, 112f)
            mBtnAction.layoutParams = layoutParams
        } else if (state == 4) {
            // On position 0, state 4 keeps the 78dp side margins and clears the background. The
            // other positions use 0 margins for the same state.
            mBtnAction.text = "已准备"
            mBtnAction.setTextSize(24f)
            mBtnAction.setTextColor(resources.getColor(R.color.white_transparency_60_percent))
            mBtnAction.background = null
            mBtnAction.visibility = View.VISIBLE
            var layoutParams: RelativeLayout.LayoutParams =
                mBtnAction.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginEnd = DensityUtil.dip2px(context, 78f)
            layoutParams.marginStart = DensityUtil.dip2px(context, 78f)
            mBtnAction.layoutParams = layoutParams
        } else {
            // Any state other than 1 to 4 hides the button; the tag still holds the value.
            mBtnAction.visibility = View.GONE
        }
    }

    /**
     * Starts the animation only for a real member, only when no status icon is showing, and only
     * when it is not already running. A visible mic, mute or net icon suppresses it.
     */
    fun playSpeakingAnim() {
        if (mUser.lDomiId <= 0) {
            return
        }
        if (vStatus.visibility != View.VISIBLE && !isPlaySpeakingAnim) {
            vSpeakLotti.visibility = View.VISIBLE
            vSpeakLotti.playAnimation()
            isPlaySpeakingAnim = true
        }
    }

    /**
     * Does nothing unless the flag is set, so the frequent quiet volume callbacks do not cancel
     * the animation again and again.
     */
    fun stopAnim() {
        if (isPlaySpeakingAnim) {
            vSpeakLotti.cancelAnimation()
            vSpeakLotti.visibility = View.GONE
            isPlaySpeakingAnim = false
        }
    }

    /**
     * Each call looks the module up by class through ArkValue and casts the result.
     */
    private fun getFriendsModule(): FriendsModule {
        return ArkValue.getModule(FriendsModule::class.java) as FriendsModule
    }

    private fun getVideoGameManager(): VideoGameManager {
        return ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager
    }

    private fun getVideoGameMemberManager(): VideoGameMemberManager {
        return ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager
    }

    /**
     * An inner class, so it can read mUser and the tile's views. Each callback first skips
     * placeholder tiles.
     */
    inner class MySimpleMultiLinkListener : SimpleMultiLinkListener() {

        /**
         * Starting at -1 means the first check compares the current time against a value far in
         * the past, so it passes the 10-second gate.
         */
        private var preNetStatusShowTime = -1L

        override fun onAudioRenderVolume(uid: Long, volume: Int) {
            if (mUser.lDomiId <= 0) {
                return
            }
            // Reacts only to this member's uid. A volume of 11 starts the animation, and 10 or
            // below stops it.
            if (mUser.lUdbUserId == uid) {
                if (volume > 10) {
                    //说话
                    if (!isPlaySpeakingAnim) {
                        playSpeakingAnim()
                    }
                } else {
                    //不说话
                    stopAnim()
                }
            }
        }

        /**
         * Only the own tile reacts. A detected face always hides the hint; a missing face shows it
         * only while mIsGame is true.
         */
        override fun onFaceResult(hasFace: Boolean) {
            if (mUser.lDomiId <= 0) {
                return
            }
            if (mUser.lUdbUserId != UserManager.getInstance().loginUdbId) {
                return
            }
            if (hasFace) {
                mTvAiFace.visibility = View.GONE
            } else {
                if (mIsGame) {
                    mTvAiFace.visibility = View.VISIBLE
                }
            }
        }

        /**
         * 上传质量回调，level 为 0 时短暂提示网络质量差
         */
        override fun onUploadQuality(level: Int) {
            if (mUser.lDomiId <= 0) {
                return
            }
            if (mUser.lUdbUserId != UserManager.getInstance().loginUdbId) {
                return
            }
            // Only level 0 is handled; every other level returns.
            if (level != 0) {
                return
            }
            //不显示10s内重复通知
            if (System.currentTimeMillis() - preNetStatusShowTime <= 10 * 1000) {
                return
            }
            // The disconnect text takes precedence, so no quality notice appears while it is
            // visible.
            if (mTvNetStatus.visibility == View.VISIBLE) {
                return
            }
            // The notice and the 10-second window start only when the camera or mic is open. For
            // example, after a notice at t=0, a level 0 report at t=5 s is dropped, and one at
            // t=10.5 s shows again.
            if (MultiLinkMgr.isOpenCamera() || MultiLinkMgr.isOpenMic()) {
                mTvRetryStatus.visibility = View.VISIBLE
                mTvRetryStatus.setText(R.string.net_low_quality)
                DataReporter.reportData("usr/click/unstable/videoplay")

                preNetStatusShowTime = System.currentTimeMillis()

                if (mDisposable != null && mDisposable!!.isDisposed) {
                    mDisposable!!.dispose()
                }
                // The timer counts on the io scheduler and is observed on the main thread because
                // it changes a view. It hides the notice after 3 seconds, and its Disposable is
                // kept so detach can cancel it.
                mDisposable = Observable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { aLong -> mTvRetryStatus.visibility = View.GONE },
                        { throwable ->
                            KLog.error("error" + throwable)
                        })
            }
        }
    }
}
