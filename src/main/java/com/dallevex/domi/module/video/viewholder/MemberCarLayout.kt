/*
 * Renders one member's tile in a video-game call room. An empty slot shows an invite area; an
 * occupied slot shows avatar, nickname, call-status icons, score, best score and an action button.
 * The host calls update with the member, its position and the room status, then calls updateScore
 * and updateAction as the game changes. Position 0 gets a larger layout and is the only one whose
 * button posts game options. While attached, the view listens to the link SDK (volume, face,
 * upload quality) and to the game manager (network). Every one of these paths reads mUser, so
 * update must run first.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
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
 * The lint check is suppressed because the view has only a Context constructor, so it is built in
 * code rather than inflated from XML attributes.
 */
@SuppressLint("ViewConstructor")
class MemberCarLayout(context: Context) : FrameLayout(context), View.OnClickListener {
    private val TAG = "MemberGameLayout"
    /**
     * Member currently shown; replaced on every update. Every handler treats lDomiId <= 0 as an
     * empty slot and either shows the invite layout or returns early.
     */
    lateinit var mUser: MemberInfo

    private var vHead: ImageView
    private var tvNickName: TextView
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
    private val mTvRetryStatus: TextView
    private val mLayoutAddFriend: View
    private val mLayoutContent: View
    private val mTvMaxScore: TextView
    /**
     * Tracks whether vSpeakLotti is running, so repeated loud volume callbacks do not restart the
     * animation. Only playSpeakingAnim and stopAnim change it.
     */
    private var isPlaySpeakingAnim = false

    /**
     * Replaced in init by the asset font; only mTvMaxScore uses it.
     */
    private var mTypeface: Typeface = Typeface.MONOSPACE
    /**
     * One instance for the view's lifetime, so onDetachedFromWindow removes exactly the listener
     * that onAttachedToWindow registered.
     */
    private var mLinkListener: MySimpleMultiLinkListener
    /**
     * True only when the last update saw iStatus 12. onFaceResult uses it to decide whether the
     * missing-face prompt may appear.
     */
    private var mIsGame = false

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.user_decorate_game_layout, this, true)

        mLinkListener = MySimpleMultiLinkListener()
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
        mTvMaxScore = findViewById(R.id.tv_max_score)

        vHead = findViewById(R.id.vHead)
        tvNickName = findViewById(R.id.tvNickName)
        vStatus = findViewById(R.id.vStatus)
        vSpeakLotti = findViewById(R.id.vSpeakLotti)
        vCallLoadingLotti = findViewById(R.id.vCallLoadingLotti)
        vBgCallLoading = findViewById(R.id.bg_loading)
        vCallException = findViewById(R.id.vCallException)
        tvCallExceptionInfo = findViewById(R.id.tvCallExceptionInfo)


        // Status, speaking, loading and exception views start hidden; update and the speaking
        // logic show them as the member's state requires.
        vStatus.visibility = View.GONE
        vSpeakLotti.visibility = View.GONE
        vCallLoadingLotti.visibility = View.GONE
        vBgCallLoading.visibility = View.GONE
        vCallException.visibility = View.GONE


        tvNickName.setOnClickListener(this)
        mBtnAction.setOnClickListener(this)
        mTvAddFriend.setOnClickListener(this)
        mLayoutAddFriend.setOnClickListener(this)
        // onClick casts this tag to Int, so it must always hold an Int. Here 0 matches none of the
        // forwarded values 1, 2 and 3, so taps do nothing until updateAction sets a state.
        mBtnAction.tag = 0
        // The font is loaded once per view and applied only to the best-score text.
        mTypeface = Typeface.createFromAsset(resources.assets, "fonnts/DINAlternateBold.ttf")
        mTvMaxScore.typeface = mTypeface
    }


    /**
     * Clicks are routed by view identity, and every branch except the invite area reads mUser.
     */
    override fun onClick(v: View?) {
        if (v === tvNickName) {
            // No friend dialog for statuses 1, 4 and 5: these are the cases where update shows the
            // loading or exception overlay.
            if (mUser.iStatus == 1 || mUser.iStatus == 4 || mUser.iStatus == 5 ) {
                return
            }
            var addFriendDialog = AddFriendDialog(getContext())
            addFriendDialog.show(AddFriendDialog.FROM.VIDEO_GAME.ordinal, mUser.lDomiId, mUser.lUdbUserId)

        } else if (v === mBtnAction) {
            // The tap is ignored when the click helper refuses it, so rapid taps cannot post
            // several game options.
            if (!ClickViewDelayHelper.enableClick()) {
                return
            }
            // The tag holds the last state that updateAction set at position 0. Example:
            // updateAction(3, 0) sets tag 3, and a tap then posts GameOptionEvent(3). State 4,
            // shown as already ready, posts nothing.
            val tag = mBtnAction.tag as Int
            if (tag == 1 || tag == 2 || tag == 3) {
                EventBusManager.post(GameOptionEvent(tag))
            }

        } else if (v === mTvAddFriend) {
            // Sends a friend request to this member. Update shows this button only for other users
            // who are not yet friends.
            val friendsModule = getFriendsModule()
            friendsModule.addFriend(mUser.lDomiId, FriendsModule.From.VIDEO_GAME)

        } else if (v === mLayoutAddFriend) {
            // The invite area is visible only for empty slots, so this opens the invite dialog and
            // reports the share click.
            EventBusManager.post(ShowInviteDialogEvent("window"))
            DataReporter.reportDataMap("usr/click/share", "from", "videoplay")

        }
    }

    /**
     * Starts at -1, so the first low-quality report always passes the 10-second check: the current
     * time minus -1 is far above 10000.
     */
    private var preNetStatusShowTime = -1L

    /**
     * An inner class, so the SDK callbacks can read mUser and change this view's widgets directly.
     */
    inner class MySimpleMultiLinkListener : SimpleMultiLinkListener() {
        override fun onAudioRenderVolume(uid: Long, volume: Int) {
            // Empty slots ignore volume events.
            if (mUser.lDomiId <= 0) {
                return
            }
            // Only volume for this tile's user matters. Example: volume 11 starts the speaking
            // animation if it is not already running; volume 10 or lower stops it.
            if (mUser.lUdbUserId == uid) {
                if (volume > 10) {
                    if (!isPlaySpeakingAnim) {
                        playSpeakingAnim()
                    }
                } else {
                    stopAnim()
                }

            }
        }

        /**
         * Face results only affect the local user's own tile.
         */
        override fun onFaceResult(hasFace: Boolean) {
            if (mUser.lDomiId <= 0) {
                return
            }
            if (mUser.lUdbUserId != UserManager.getInstance().loginUdbId) {
                return
            }

            // A detected face always hides the prompt. A missing face shows it only during the
            // game (mIsGame); otherwise the visibility is left as it was.
            if (hasFace) {
                mTvAiFace.visibility = View.GONE
            } else if (mIsGame) {
                mTvAiFace.visibility = View.VISIBLE
            }
        }

        /**
         * Only level 0 is acted on, and only on the local user's tile; every other level is
         * ignored.
         */
        override fun onUploadQuality(level: Int) {
            //更新上行网络状态
            if (mUser.lDomiId <= 0) {
                return
            }
            if (mUser.lUdbUserId != UserManager.getInstance().loginUdbId) {
                return
            }
            if (level == 0) {
                // 同一时间只显示一个
                if (System.currentTimeMillis() - preNetStatusShowTime <= 10000) {
                    return
                }
                // The disconnect banner takes precedence, so the low-quality banner is not stacked
                // on top of it.
                if (mTvNetStatus.visibility == View.VISIBLE) {
                    return;
                }

                // The warning is skipped when neither camera nor mic is open, since nothing is
                // being uploaded.
                if (!MultiLinkMgr.isOpenCamera() && !MultiLinkMgr.isOpenMic()) {
                    return;
                }

                mTvRetryStatus.setVisibility(View.VISIBLE)
                mTvRetryStatus.setText(R.string.net_low_quality)
                DataReporter.reportData("usr/click/unstable/videoplay")
                // The time is recorded only after the banner is actually shown, so dropped reports
                // do not extend the 10-second window.
                preNetStatusShowTime = System.currentTimeMillis()

                mDisposable?.let {
                    if (it.isDisposed) {
                        it.dispose()
                    }
                }
                // Hides the banner after 3 seconds. The timer runs on the io scheduler, but the
                // hide is delivered on the main thread because it touches a view. The handle is
                // kept so detach can dispose it.
                mDisposable =
                    Observable.timer(3L, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { _ ->
                                mTvRetryStatus.setVisibility(View.GONE)
                            },
                            {
                                KLog.error("error$it")
                            }
                        )
            }
        }
    }

    /**
     * The banner timer handle, shared by the upload-quality callback and onDetachedFromWindow.
     */
    private var mDisposable: Disposable? = null

    /**
     * Listeners are registered only while the view is attached. A new video-call listener is
     * created on each attach and stored, so detach unregisters that same instance.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MultiLinkMgr.registerListener(mLinkListener)
        mVideoCallListener = object : SimpleVideoCallListener() {
            // Only the local user's tile shows the disconnect banner.
            override fun onNetDisConnect() {
                if (mUser.lDomiId <= 0) {
                    return
                }
                if (mUser.lUdbUserId != UserManager.getInstance().loginUdbId) {
                    return
                }
                mTvNetStatus.setText(R.string.net_disconnect)
                mTvNetStatus.setVisibility(View.VISIBLE) //显示当前的网络状态
            }

            // Reconnection hides the banner without checking the user; on other tiles it was never
            // shown.
            override fun onNetConnect(netType: Int) {
                mTvNetStatus.setVisibility(View.GONE) //显示当前的网络状态
            }
        }
        getVideoGameManager().registVideoCallListener(mVideoCallListener)
    }


    private var mVideoCallListener: VideoListener? = null
    /**
     * Unregisters both listeners and disposes the pending banner timer, so no callback touches
     * this view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MultiLinkMgr.removeListener(mLinkListener)
        getVideoGameManager().unRegistVideoCallListener(mVideoCallListener)
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Resets and redraws the tile for a member. The order is: slot content, bottom bar,
     * call-status overlays, avatar, host badge, game flag, offline banner, then best score.
     * position 0 selects the larger layout.
     */
    fun update(user: MemberInfo, position: Int, roomStatus: Int) {
        mUser = user
        // An empty slot returns right after swapping in the invite area, so status, avatar and
        // score views keep whatever they showed before.
        if (mUser.lDomiId <= 0) {
            mLayoutContent.visibility = View.GONE
            mLayoutAddFriend.visibility = View.VISIBLE
            return
        } else {
            mLayoutAddFriend.visibility = View.GONE
            mLayoutContent.visibility = View.VISIBLE
        }

        // Position 0 has no bottom bar, so its nickname is not set and the add-friend button is
        // hidden.
        if (position == 0) {
            mLayoutBottom.visibility = View.GONE
            mTvAddFriend.visibility = View.GONE
        } else {
            mLayoutBottom.visibility = View.VISIBLE


            tvNickName.text = mUser.sNick

            // Reserves 72 dp on the right of the state row when the add-friend button is visible;
            // otherwise the padding is reset to 0, so a reused view does not keep stale padding.
            var padRightPx = 0
            if (mUser.lUdbUserId != UserManager.getInstance().loginUdbId) {
                if (!getFriendsModule().isMyFriend(mUser.lDomiId)) {
                    mTvAddFriend.visibility = View.VISIBLE
                    padRightPx = DensityUtil.dip2px(context, 72f)
                } else {
                    mTvAddFriend.visibility = View.GONE
                }


            } else {
                mTvAddFriend.visibility = View.GONE
            }
            layoutState.setPadding(0, 0, padRightPx, 0)
        }

        // Loading and head views are reset before branching, because the same view is reused for
        // different members and statuses.
        vCallLoadingLotti.visibility = View.GONE
        vBgCallLoading.visibility = View.GONE
        vHead.visibility = View.GONE
        // Status 1 shows the loading animation. The member's avatar is drawn over it only if
        // sAvatar is non-empty.
        if (user.iStatus == 1) {
            vCallLoadingLotti.visibility = View.VISIBLE
            vBgCallLoading.visibility = View.VISIBLE
            vCallException.visibility = View.GONE
            if (!TextUtils.isEmpty(user.sAvatar)) {
                vHead.visibility = View.VISIBLE
                ApplicationController.getImageLoader().loadImage(
                    user.sAvatar,
                    vHead,
                    R.drawable.aurora_headicon_default
                )
            } else {
                vHead.visibility = View.GONE
            }
        } else if (user.iStatus == 2) {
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

            // The own tile reads mute from MultiLinkMgr; other members' mute comes from their
            // operate flags.
            if (user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                if (MultiLinkMgr.isMute()) {
                    vStatus.setImageResource(R.drawable.float_user_sound_close)
                    vStatus.visibility = View.VISIBLE
                }
            } else if (CallStatusUtil.isMute(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_sound_close)
                vStatus.visibility = View.VISIBLE
            }

            if (CallStatusUtil.isNetLowStatus(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_net_error)
                vStatus.visibility = View.VISIBLE
            }
        } else if (user.iStatus == 4) {
            // Statuses 4 and 5 show the exception overlay, each with its own message.
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_rejeft)
        } else if (user.iStatus == 5) {
            vCallException.visibility = View.VISIBLE
            tvCallExceptionInfo.setText(R.string.call_time_out)
        } else {
            vCallException.visibility = View.GONE
        }

        // The circular avatar is loaded for every status, with the default head icon as
        // placeholder.
        ApplicationController.getImageLoader().loadCircleImageNoBorder(
            user.sAvatar,
            mImgAvatar,
            R.drawable.aurora_headicon_default
        )

        // The host badge sits 8 dp from the top at position 0 and 3 dp elsewhere.
        if (user.isHomeOwner == 1) {
            var layoutParams = mTvRoomCreate.layoutParams as RelativeLayout.LayoutParams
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

        // Outside status 12 the face prompt is hidden and disabled. In status 12 its visibility is
        // left to onFaceResult.
        if (user.iStatus != 12) {
            mTvAiFace.visibility = View.GONE
            mIsGame = false
        } else {
            mIsGame = true
        }

        // Shows the disconnect banner immediately when the device is offline at update time,
        // because onNetDisConnect only fires on a change.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            if (mUser.lUdbUserId == UserManager.getInstance().loginUdbId) {
                mTvNetStatus.setText(R.string.net_disconnect)
                mTvNetStatus.setVisibility(View.VISIBLE) //显示当前的网络状态
            }
        }
        // Runs last, after mUser is set, because it looks up the best score by mUser.lDomiId.
        updateMaxScore(position, roomStatus)
    }

    /**
     * Best score is hidden for the listed room statuses. Otherwise the manager's value picks one
     * of three cases, and a null value is treated as 0.
     */
    private fun updateMaxScore(position: Int, roomStatus: Int) {
        if (roomStatus == 13 ||
            roomStatus == 16 ||
            roomStatus == 17 ||
            roomStatus == 18 ||
            roomStatus == 19 ||
            roomStatus == 110 ||
            roomStatus == 111
        ) {
            mTvMaxScore.visibility = View.GONE
        } else {
            val maxScore = getVideoGameManager().getUserLastGameMaxScore(mUser.lDomiId) ?: 0L
            // A positive value shows the number on the score background, 88 dp from the top at
            // position 0 and 3 dp elsewhere.
            if (maxScore > 0) {
                mTvMaxScore.visibility = View.VISIBLE
                mTvMaxScore.setBackgroundResource(R.drawable.bg_game_max_score)
                mTvMaxScore.text = maxScore.toString()
                var layoutParams = mTvMaxScore.layoutParams as RelativeLayout.LayoutParams
                if (position == 0) {
                    layoutParams.topMargin = DensityUtil.dip2px(context, 88f)
                } else {
                    layoutParams.topMargin = DensityUtil.dip2px(context, 3f)
                }
                mTvMaxScore.layoutParams = layoutParams

            } else if (maxScore == -1L) {
                mTvMaxScore.visibility = View.VISIBLE
                mTvMaxScore.text = ""
                mTvMaxScore.setBackgroundResource(R.drawable.bg_game_max_score_0)
                var layoutParams = mTvMaxScore.layoutParams as RelativeLayout.LayoutParams
                if (position == 0) {
                    layoutParams.topMargin = DensityUtil.dip2px(context, 88f)
                } else {
                    layoutParams.topMargin = DensityUtil.dip2px(context, 9f)
                }
                mTvMaxScore.layoutParams = layoutParams

            } else {
                mTvMaxScore.visibility = View.GONE
            }
        }
    }

    /**
     * Updates the score line and the state badge. Like update, it swaps in the invite area and
     * returns for an empty slot.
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

        val mMax = Long.MAX_VALUE
        val mMin = Long.MIN_VALUE
        // Long.MIN_VALUE hides the score. Long.MAX_VALUE leaves the current text and visibility
        // untouched. Any other value is drawn.
        if (score == mMin) {//无分值
            mTvScore.visibility = View.GONE
        } else if (score != mMax) {//有分值
            // Example: score 120 gives "得分: 120", and the span colours indices 0 to 3, the label
            // and colon.
            var builder = SpannableString("得分: $score")
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFDF3D")),
                0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            mTvScore.text = builder
            mTvScore.visibility = View.VISIBLE
        }
        // Position 0 uses a larger score box (80 dp margin, 36 dp height, 18 sp text) and shows a
        // state badge.
        if (position == 0) {
            val layoutParams = mLayoutScore.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = DensityUtil.dip2px(context, 80f)
            mLayoutScore.layoutParams = layoutParams
            var scoreLP = mTvScore.layoutParams as RelativeLayout.LayoutParams
            scoreLP.height = DensityUtil.dip2px(context, 36f)
            mTvScore.layoutParams = scoreLP
            mTvScore.textSize = 18f

            // States 0, 1 and 2 set the badge. Any other state leaves it as it was.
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
            val layoutParams2 = mLayoutScore.layoutParams as RelativeLayout.LayoutParams
            layoutParams2.topMargin = DensityUtil.dip2px(context, 6f)
            mLayoutScore.layoutParams = layoutParams2
            var scoreLP = mTvScore.layoutParams as RelativeLayout.LayoutParams
            scoreLP.height = DensityUtil.dip2px(context, 26f)
            mTvScore.layoutParams = scoreLP
            mTvScore.textSize = 12f

            mTvState.visibility = View.GONE

        }


    }

    /**
     * Sets the action button from a game state. Only position 0 stores the state in the tag that
     * onClick forwards. For an empty slot it only shows the invite area and leaves the content
     * layout's visibility unchanged.
     */
    fun updateAction(state: Int, position: Int) {
        if (mUser.lDomiId <= 0) {
            mLayoutAddFriend.visibility = View.VISIBLE
            return
        } else {
            mLayoutAddFriend.visibility = View.GONE
        }
        var imageDrawable: Drawable?
        if (position == 0) {
            mBtnAction.tag = state
            if (state == 1) {
                var builder = SpannableString("  立即开始")
                imageDrawable = resources.getDrawable(R.drawable.ic_game_ready)
                // If the drawable is missing, the method returns before touching the button, so
                // its previous text and state stay.
                if (imageDrawable == null) {
                    return
                }
                imageDrawable.setBounds(
                    0, 0,
                    imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight
                )
                val image = ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE)
                // The icon span replaces the first of the two leading spaces. The remaining space
                // separates the icon from the label.
                builder.setSpan(
                    CenterAlignImageSpan(context, R.drawable.ic_game_ready),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mBtnAction.text = builder
                mBtnAction.textSize = 15f
                mBtnAction.setTextColor(resources.getColor(R.color.color_FF333333))
                mBtnAction.setBackgroundResource(R.drawable.bg_ff_ffffff_r24)
                mBtnAction.visibility = View.VISIBLE
                var layoutParams = mBtnAction.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = DensityUtil.dip2px(context, 78f)
                layoutParams.marginStart = DensityUtil.dip2px(context, 78f)
                mBtnAction.layoutParams = layoutParams

            } else if (state == 2) {
                var builder = SpannableString("  立即准备")
                imageDrawable = resources.getDrawable(R.drawable.ic_game_ready)
                if (imageDrawable == null) {
                    return
                }
                imageDrawable.setBounds(
                    0, 0,
                    imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight
                )
                val image = ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE)
                builder.setSpan(
                    CenterAlignImageSpan(context, R.drawable.ic_game_ready),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mBtnAction.text = builder
                mBtnAction.setTextSize(15f)
                mBtnAction.setTextColor(resources.getColor(R.color.color_FF333333))
                mBtnAction.setBackgroundResource(R.drawable.bg_ff_ffffff_r24)
                mBtnAction.visibility = View.VISIBLE
                var layoutParams = mBtnAction.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = DensityUtil.dip2px(context, 78f)
                layoutParams.marginStart = DensityUtil.dip2px(context, 78f)
                mBtnAction.layoutParams = layoutParams

            } else if (state == 4) {
                // State 4 is plain 24 sp text with no background, so it reads as a label. Its tag
                // is still 4, which onClick ignores.
                mBtnAction.text = "已准备"
                mBtnAction.textSize = 24f
                mBtnAction.setTextColor(resources.getColor(R.color.white_transparency_60_percent))
                mBtnAction.background = null
                mBtnAction.visibility = View.VISIBLE
                var layoutParams = mBtnAction.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = DensityUtil.dip2px(context, 78f)
                layoutParams.marginStart = DensityUtil.dip2px(context, 78f)
                mBtnAction.layoutParams = layoutParams

            } else if (state == 3) {
                // State 3 uses 112 dp side margins instead of 78 dp, which makes the button
                // narrower than in states 1 and 2.
                mBtnAction.text = "我不玩了"
                mBtnAction.setTextSize(15f)
                mBtnAction.setTextColor(resources.getColor(R.color.white))
                mBtnAction.setBackgroundResource(R.drawable.bg_white_50_r_24dp)
                mBtnAction.visibility = View.VISIBLE
                var layoutParams = mBtnAction.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = DensityUtil.dip2px(context, 112f)
                layoutParams.marginStart = DensityUtil.dip2px(context, 112f)
                mBtnAction.layoutParams = layoutParams

            } else {
                // Any other state hides the button. The tag still holds that state, so taps would
                // do nothing anyway.
                mBtnAction.visibility = View.GONE
            }
        } else {
            // Off position 0 the only thing shown is the ready label, with zero margins. The tag
            // is never changed here.
            if (state == 4) {
                mBtnAction.text = "已准备"
                mBtnAction.textSize = 24f
                mBtnAction.setTextColor(resources.getColor(R.color.white_transparency_60_percent))
                mBtnAction.background = null
                mBtnAction.visibility = View.VISIBLE
                var layoutParams = mBtnAction.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd = 0
                layoutParams.marginStart = 0
                mBtnAction.layoutParams = layoutParams
            } else {
                mBtnAction.visibility = View.GONE
            }
        }

    }

    /**
     * Each call looks the module up again through ArkValue and casts it to its type.
     */
    private fun getFriendsModule(): FriendsModule {
        return (ArkValue.getModule(FriendsModule::class.java) as FriendsModule)
    }

    private fun getVideoGameManager(): VideoGameManager {
        return (ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager)
    }

    private fun getVideoGameMemberManager(): VideoGameMemberManager {
        return (ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager)
    }

    /**
     * The speaking animation is suppressed on empty slots and while a status icon is visible, so
     * it never overlaps the mic, sound or net icon.
     */
    fun playSpeakingAnim() {
        if (mUser.lDomiId <= 0) {
            return
        }
        if (vStatus.visibility==View.VISIBLE) {
            return
        }
        if (!isPlaySpeakingAnim) {
            vSpeakLotti.visibility = View.VISIBLE
            vSpeakLotti.playAnimation()
            isPlaySpeakingAnim = true
        }
    }

    /**
     * Does nothing when no animation is running, so calling it on every quiet volume callback is
     * cheap.
     */
    fun stopAnim() {
        if (isPlaySpeakingAnim) {
            vSpeakLotti.cancelAnimation();
            vSpeakLotti.visibility = View.GONE
            isPlaySpeakingAnim = false
        }
    }
}
