/*
 * A FrameLayout for one member tile in a video-game room: it shows that member's video area, a
 * title, a prompt, a countdown and an action button whose meaning is stored in the button's tag.
 * Callers push state in through update, updateAction and updateLookAround. A click turns the tag
 * into a GameOptionEvent posted over EventBusManager and reports a click path. update stores the
 * login user in mUser, and updateActionBtnParams reads it later, so update must run before
 * updateLookAround for the owner layout to appear. The progress bar is driven by an Rx interval
 * that performVideoProgress starts and stops.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.ClickViewDelayHelper
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.commonlib.utils.ResourceUtils
import com.dallevex.commonlib.utils.ToastUtil
import com.dallevex.domi.R
import com.dallevex.domi.module.video.manager.linksdk.params.Constant
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videogame.event.GameOptionEvent
import com.dallevex.domi.module.videogame.manager.VideoGameManager
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Suppresses the lint warning about lacking the (Context, AttributeSet) constructors; this view
 * can only be created in code.
 */
@SuppressLint("ViewConstructor")
class MemberLaughLayoutVideo(context: Context) : FrameLayout(context), View.OnClickListener {

    private val TAG = "MemberLaughLayoutVideo"
    private val mBtnLookAround: View
    private val mBtnAction: TextView
    private val mLayoutPrompt: View
    private val mLayoutCountDownTime: View
    private val mTvCountDown: TextView
    private val mLaughVideoBackgroundView: LaughVideoBackgroundView
    private val mTvCountDownTips: TextView
    private val mTvLookAroundPrompt: TextView
    private val mVideoProgressBar: ProgressBar
    private val mTvTitle: TextView
    /**
     * Subscription of the progress ticker; replaced by each updateVideoProgress and disposed by
     * stopUpdateVideoProgress.
     */
    private var mDisposable: Disposable? = null
    /**
     * True from updateVideoProgress until stopUpdateVideoProgress; performVideoProgress checks it
     * so a running timer is never started twice.
     */
    private var mIsVideoPlaying: Boolean
    /**
     * Holds the loginUser passed to update, not the displayed member; null until the first update
     * call.
     */
    private var mUser: MemberInfo? = null

    init {
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.member_layout_laugh_video, this, true)
        mBtnLookAround = findViewById(R.id.btn_looking_around)
        mBtnAction = findViewById(R.id.btn_start)

        mLayoutPrompt = findViewById(R.id.layout_prompt)
        mLayoutCountDownTime = findViewById(R.id.layout_count_down_time)
        mTvCountDown = findViewById(R.id.count_down_time_tv)
        mLaughVideoBackgroundView = findViewById(R.id.laugh_video_bg)
        mTvCountDownTips = findViewById(R.id.tv_count_down_time_tips)
        mTvLookAroundPrompt = findViewById(R.id.tv_looking_around_prompt)
        mVideoProgressBar = findViewById(R.id.video_progress)
        mTvTitle = findViewById(R.id.tv_title)

        mBtnAction.setOnClickListener(this)
        mBtnLookAround.setOnClickListener(this)
        // the tag holds the game option the action button currently triggers
        mBtnAction.tag = 0
        mIsVideoPlaying = false
    }

    override fun onClick(v: View?) {
        when (v) {
            mBtnAction -> {
                // Throttles rapid taps; a tap that comes too soon after the last one is dropped.
                if (!ClickViewDelayHelper.enableClick()) {
                    return
                }
                // The tag is set to 0 in init and to the state in updateAction. Only 1 to 4 post
                // an event, so tag 0 posts nothing. For example, tag 3 posts GameOptionEvent(3)
                // and reports the endlookup path.
                val intValue = mBtnAction.tag as Int
                if (intValue == 1 || intValue == 2 || intValue == 4 || intValue == 3) {
                    EventBusManager.post(GameOptionEvent(intValue))
                }
                if (intValue == 1) {
                    DataReporter.reportData("usr/click/lookup/videogamesroom")
                } else if (intValue == 3) {
                    DataReporter.reportData("usr/click/endlookup/videogamesroom")
                }
            }
            mBtnLookAround -> {
                // isSelected comes from isClick in updateActionBtnParams. A selected button posts
                // OPTION_GAME_START, and an unselected one only shows the toast.
                if (mBtnLookAround.isSelected) {
                    EventBusManager.post(GameOptionEvent(GameOptionEvent.OPTION_GAME_START))
                } else {
                    ToastUtil.showShort("有人已经准备游戏啦，不可以看视频哦")
                }
                // Reported whether or not the start event was posted.
                DataReporter.reportData("usr/click/lookup/videogamesroom")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * user is the member this tile draws and loginUser is the viewer. A loginUser with iStatus 12
     * takes the first branch whatever roomStatus is, and any other viewer is handled by
     * roomStatus. The countdown block at the end runs in every case.
     */
    fun update(user: MemberInfo, loginUser: MemberInfo?, roomStatus: Int, countReady: Int) {
        mUser = loginUser
        if (loginUser != null &&
            loginUser.iStatus == 12
        ) {
            mLayoutPrompt.visibility = GONE
            // Only stream state 2 draws a video rect; any other value clears the background with
            // an empty Rect and shows the title.
            if (videoGameMemberManager.mHasVideoStreamState != 2) {
                mTvTitle.visibility = VISIBLE
                mLaughVideoBackgroundView.setEmpty(Rect(0, 0, 0, 0))
            } else {
                mTvTitle.visibility = GONE
                // When the member's video is on, the size comes from sAttach (index 0 width, 1
                // height); otherwise the view's own width and height are used. For example, a
                // 300x400 view with a 640x480 stream passes (640, 480, Rect(0, 0, 300, 400)) to
                // getCenterRect. Before layout, width, height and the Rect are all 0.
                if (CallStatusUtil.videoStatus(user.operate)) {
                    val byteWidth = Constant.getOtherStreamSize(user.sAttach,0,0)
                    mLaughVideoBackgroundView.setEmpty(
                        Constant.getCenterRect(
                            byteWidth[0],
                            byteWidth[1],
                            Rect(0, 0, right - left, bottom - top)
                        )
                    )
                } else {
                    mLaughVideoBackgroundView.setEmpty(
                        Constant.getCenterRect(
                            width,
                            height,
                            Rect(0, 0, right - left, bottom - top)
                        )
                    )
                }

            }
        } else {
            if (roomStatus == 12) {
                // 游戏中
                mLayoutPrompt.visibility = GONE
                mTvTitle.visibility = GONE
                // A member whose lUdbUserId is -2 always gets an empty background here, whatever
                // the stream state.
                if (user.lUdbUserId != -2L) {
                    if (videoGameMemberManager.mHasVideoStreamState == 2) {
                        if (CallStatusUtil.videoStatus(user.operate)) {
                            var byteWidth = Constant.getOtherStreamSize(user.sAttach,0,0)
                            mLaughVideoBackgroundView.setEmpty(
                                Constant.getCenterRect(
                                    byteWidth[0],
                                    byteWidth[1],
                                    Rect(0, 0, right - left, bottom - top)
                                )
                            )
                        } else {
                            mLaughVideoBackgroundView.setEmpty(
                                Constant.getCenterRect(
                                    width,
                                    height,
                                    Rect(0, 0, right - left, bottom - top)
                                )
                            )
                        }
                    } else {
                        mLaughVideoBackgroundView.setEmpty(Rect(0, 0, 0, 0))
                    }
                } else {
                    mLaughVideoBackgroundView.setEmpty(Rect(0, 0, 0, 0))
                }
            } else if (roomStatus == 13 || roomStatus == 201) {
                // 看视频
                mLayoutPrompt.visibility = GONE
                // Unlike roomStatus 12, these statuses show the title whenever no video rect is
                // drawn.
                if (user.lUdbUserId != -2L) {
                    if (videoGameMemberManager.mHasVideoStreamState == 2) {
                        mTvTitle.visibility = GONE
                        if (CallStatusUtil.videoStatus(user.operate)) {
                            var byteWidth = Constant.getOtherStreamSize(user.sAttach,0,0)
                            mLaughVideoBackgroundView.setEmpty(
                                Constant.getCenterRect(
                                    byteWidth[0],
                                    byteWidth[1],
                                    Rect(0, 0, right - left, bottom - top)
                                )
                            )
                        } else {
                            mLaughVideoBackgroundView.setEmpty(
                                Constant.getCenterRect(
                                    width,
                                    height,
                                    Rect(0, 0, right - left, bottom - top)
                                )
                            )
                        }
                    } else {
                        mLaughVideoBackgroundView.setEmpty(Rect(0, 0, 0, 0))
                        mTvTitle.visibility = VISIBLE
                    }
                } else {
                    mLaughVideoBackgroundView.setEmpty(Rect(0, 0, 0, 0))
                    mTvTitle.visibility = VISIBLE
                }
            } else {
                // Any other roomStatus shows the prompt and hides both the title and the video
                // area.
                mTvTitle.visibility = GONE
                mLayoutPrompt.visibility = VISIBLE
                mLaughVideoBackgroundView.setEmpty(Rect(0, 0, 0, 0))
            }
        }

        // The countdown shows only for roomStatus 12. mLastSec is read once per call, so the text
        // changes only when update is called again.
        if (roomStatus == 12) {
            mLayoutCountDownTime.visibility = VISIBLE
            mTvCountDown.text = videoGameMemberManager.mLastSec.toString()
            // With 2 or more ready players, their count fills the format string; for example,
            // countReady 3 passes "3". Below 2, a fixed text is shown.
            if (countReady >= 2) {
                val string = ResourceUtils.getString(R.string.game_countdown_tips_text)
                val os = arrayOf(countReady.toString())
                val s = String.format(string, *os)
                mTvCountDownTips.text = s
            } else {
                mTvCountDownTips.text = "视频即将播放..."
            }
        } else {
            mLayoutCountDownTime.visibility = GONE
        }
    }

    fun updateAction(state: Int, position: Int) {
        // The tag is set before the when, so onClick sees this state even in the else case where
        // the button is hidden.
        mBtnAction.tag = state
        when (state) {
            1 -> {
                mBtnAction.text = "看视频"
                mBtnAction.setTextSize(18f)
                // -0x1 is 0xFFFFFFFF as ARGB, which is opaque white.
                mBtnAction.setTextColor(-0x1)
                mBtnAction.setBackgroundResource(R.drawable.bg_btn_video_video_start)
                mBtnAction.visibility = View.VISIBLE
            }
            2 -> {
                mBtnAction.text = "准备"
                mBtnAction.setTextSize(18f)
                mBtnAction.setTextColor(-0x1)
                mBtnAction.setBackgroundResource(R.drawable.bg_btn_video_video_start)
                mBtnAction.visibility = VISIBLE
            }
            3 -> {
                mBtnAction.text = "结束观看"
                mBtnAction.setTextSize(16f)
                mBtnAction.setTextColor(-0x1)
                // State 3 is the only state with 16sp text and the darker rounded background.
                mBtnAction.setBackgroundResource(R.drawable.bg_black_20_r_24dp)
                mBtnAction.visibility = View.VISIBLE
            }
            4 -> {
                mBtnAction.text = "取消准备"
                mBtnAction.setTextSize(18f)
                mBtnAction.setTextColor(-0x1)
                mBtnAction.setBackgroundResource(R.drawable.bg_btn_video_video_start)
                mBtnAction.visibility = View.VISIBLE
            }
            else -> {
                mBtnAction.visibility = GONE
            }
        }
    }

    /**
     * The prompt shows for state 3 or roomStatus 201. The look-around button appears only for
     * state 2, or state 4 in roomStatus 1, and even then only for a home-owner mUser.
     */
    fun updateLookAround(state: Int, roomStatus: Int, readyCount: Int) {
        if (state == 3 || roomStatus == 201) {
            mTvLookAroundPrompt.visibility = View.VISIBLE
        } else {
            mTvLookAroundPrompt.visibility = View.GONE
        }
        if (state == 2) {
            // Selected only when nobody is ready. For example, readyCount 0 lets a tap post the
            // start event, while readyCount 2 leaves it unselected so a tap shows the toast.
            updateActionBtnParams(true, readyCount <= 0)
        } else if (state == 4) {
            if(roomStatus == 1){
                updateActionBtnParams(true, false)
            }else{
                updateActionBtnParams(false, false)
            }
        } else {
            updateActionBtnParams(false, false)
        }
    }

    private fun performVideoProgress(roomStatus: Int) {
        KLog.info(TAG, "@@@@@roomStatus $roomStatus")
        if (roomStatus == 13 || roomStatus == 201) {
            // curVideoLen is taken as milliseconds. Playing with length 0 stops the timer, and not
            // playing with length above 0 starts it. Playing with length above 0 leaves the
            // running timer alone, so repeated calls keep its progress.
            val curVideoPer = videoGameManager.curVideoLen

            if (mIsVideoPlaying && curVideoPer == 0L) {
                stopUpdateVideoProgress()
            }

            if (!mIsVideoPlaying && curVideoPer > 0L) {
                updateVideoProgress(curVideoPer)
            }
        } else {
            // Every status other than 13 or 201 stops and hides the bar.
            stopUpdateVideoProgress()
        }
    }

    private fun updateVideoProgress(videoTime: Long) {
        // Rounds the milliseconds up to whole seconds: 12500 ms gives 12.5, then 13, so max is 13.
        val videoTimeSec = ceil((videoTime).div(1000.00)).toInt()
        mVideoProgressBar.visibility = VISIBLE
        mVideoProgressBar.max = videoTimeSec
        mIsVideoPlaying = true
        var passedTime = 0
        // interval(0, 1000) emits at once and then every second. The first tick sets progress to 1
        // at time 0, so the bar is full after videoTimeSec - 1 seconds.
        mDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(aLong: Long) {
                    passedTime++
                    when {
                        passedTime < 0 -> {
                            passedTime = 0
                        }
                    }
                    when {
                        // Clamps progress at max; the interval keeps emitting until the
                        // subscription is disposed.
                        passedTime > videoTimeSec -> {
                            passedTime = videoTimeSec
                        }
                    }

                    if (passedTime <= videoTimeSec) {
                        mVideoProgressBar.progress = passedTime
                    }
                }
            })
    }

    /**
     * Resets the flag before disposing so performVideoProgress can start a new timer. Disposing an
     * already disposed or missing subscription does nothing, and the bar is hidden with progress
     * back at 0.
     */
    private fun stopUpdateVideoProgress() {
        mIsVideoPlaying = false
        mDisposable?.dispose()
        mVideoProgressBar?.visibility = GONE
        mVideoProgressBar?.progress = 0
    }

    private fun updateActionBtnParams(showLookAroundBtn: Boolean, isClick: Boolean) {
        // The owner layout needs a non-null mUser with isHomeOwner 1 as well as showLookAroundBtn.
        // Until update has run, mUser is null and the else branch always runs.
        if (mUser != null && mUser!!.isHomeOwner == 1 && showLookAroundBtn) {
            var layoutParams =
                mBtnAction.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginStart = DensityUtil.dip2px(context, 16f)
            layoutParams.marginEnd =
                DensityUtil.dip2px(context, 24f)
            // Assigning layoutParams again makes the view request a new layout so the new margins
            // take effect.
            mBtnAction.layoutParams = layoutParams
            mBtnLookAround.visibility = VISIBLE
            mBtnLookAround.isSelected = isClick
        } else {
            var layoutParams =
                mBtnAction.layoutParams as RelativeLayout.LayoutParams
            // With the look-around button hidden, the action button gets equal 62dp margins on
            // both sides.
            layoutParams.marginStart = DensityUtil.dip2px(context, 62f)
            layoutParams.marginEnd = DensityUtil.dip2px(context, 62f)
            mBtnAction.layoutParams = layoutParams
            mBtnLookAround.visibility = GONE
        }
    }



    /**
     * Both getters look up the module through ArkValue.getModule on every access; nothing is
     * cached in this view.
     */
    private val videoGameManager: VideoGameManager
        get() = ArkValue.getModule(VideoGameManager::class.java) as VideoGameManager

    private val videoGameMemberManager: VideoGameMemberManager
        get() = ArkValue.getModule(VideoGameMemberManager::class.java) as VideoGameMemberManager
}
