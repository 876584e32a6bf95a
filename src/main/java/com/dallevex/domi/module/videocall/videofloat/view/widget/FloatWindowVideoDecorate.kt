/*
 * Renders a floating call overlay for whichever member VideoCallMemberManager has selected:
 * avatar, calling animation, a mic, sound or network status icon, a rejected or timed-out message,
 * and short join or exit notices. Visibility events from this view or from an ancestor set
 * mIsVisible. When the call is in a video room, they hand the selected member's video to
 * MultiLinkMgr inside ffVideo and redraw the overlay. While the view is attached, a member
 * listener redraws the overlay or video, but only while mIsVisible is true and the room is active.
 * mIsVisible is the flag that ties the visibility path and the listener path together.
 */
package com.dallevex.domi.module.videocall.videofloat.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.domi.R
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.MembersChangeListener
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager
import com.dallevex.mtp.api.MTPApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class FloatWindowVideoDecorate(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    internal val TAG = "FloatWindowVideoDecorate"
    /**
     * Gate for every listener callback and for the show and hide paths. Each path returns early
     * when the flag already holds the requested value, so repeated events of the same state do no
     * work.
     */
    private var mIsVisible = false
    private val vHead: ImageView
    private val vStatus: ImageView
    private val vSpeakLotti: LottieAnimationView
    private val vCallLoadingLotti: LottieAnimationView
    private val vBgCallLoading: View
    private val vScale: View
    private val ffVideo: FrameLayout
    private var vCallException: View
    private var tvCallExceptionInfo: TextView
    private var tvNotice: TextView
    /**
     * Last member drawn by showSingleWindowUI. onMembersJoin reads it to tell whether the local
     * user is currently on screen.
     */
    private lateinit var mUser: MemberInfo
    /**
     * Pending 5-second timer that hides tvNotice. Each join or exit notice disposes it and
     * replaces it, so only the newest notice schedules the hide.
     */
    private var mDisposable: Disposable? = null
    /**
     * Built once in init so that the same instance is added in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    private var mMembersChangeListener: MembersChangeListener<MemberInfo>

    init {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.float_window_video_decorate_layout, this, true)
        vHead = findViewById<ImageView>(R.id.vHead)
        vStatus = findViewById<ImageView>(R.id.vStatus)
        vSpeakLotti = findViewById<LottieAnimationView>(R.id.vSpeakLotti)
        vCallLoadingLotti = findViewById<LottieAnimationView>(R.id.vCallLoadingLotti)
        vBgCallLoading = findViewById<View>(R.id.bg_loading)
        vScale = findViewById<View>(R.id.iv_scale)
        ffVideo = findViewById<FrameLayout>(R.id.ff_video)
        vCallException = findViewById<View>(R.id.vCallException)
        tvCallExceptionInfo = findViewById<TextView>(R.id.tvCallExceptionInfo)
        tvNotice = findViewById<TextView>(R.id.tv_notice)
        // All overlays start hidden. showSingleWindowUI turns them on according to the selected
        // member's iStatus.
        vStatus.setVisibility(View.GONE)
        vSpeakLotti.setVisibility(View.GONE)
        vCallLoadingLotti.setVisibility(View.GONE)
        vBgCallLoading.setVisibility(View.GONE)
        vCallException.setVisibility(View.GONE)
        tvNotice.setVisibility(View.GONE)
        mMembersChangeListener = MyMembersChangeListener()
    }

    /**
     * These getters look the module up through ArkValue on every access instead of caching it.
     */
    private val videoCallManager: VideoCallManager
        get() = ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager

    private val videoCallFloatWindowManager: VideoCallFloatWindowManager
        get() = ArkValue.getModule(VideoCallFloatWindowManager::class.java) as VideoCallFloatWindowManager

    private val videoCallMemberManager: VideoCallMemberManager
        get() = ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        videoCallMemberManager.addMembersChangeListener(mMembersChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoCallMemberManager.removeMembersChangeListener(mMembersChangeListener)
    }

    /**
     * Every callback that does work first checks mIsVisible and isInVideoRoom. A hidden window or
     * an ended room therefore ignores member changes. The room preview and initialization
     * callbacks do nothing.
     */
    inner class MyMembersChangeListener : MembersChangeListener<MemberInfo>(false) {
        override fun onMembersChangeUpdateUIAll(membersList: List<MemberInfo>, isCountChange: Boolean) {
            if (mIsVisible && videoCallManager.isInVideoRoom) showSingleWindowUI()
        }

        override fun onMembersChangeUpdateUI(membersList: List<MemberInfo>, changedMember: MemberInfo) {
            if (mIsVisible && videoCallManager.isInVideoRoom) {
                val uid = changedMember.lUdbUserId
                val selectedMember = videoCallMemberManager.selectedMember
                // The value is either a Long or false, so its type is Any. The `is Long` check
                // below skips the redraw when no member is selected. For example, with no
                // selection selectUid is false, and a change to any member draws nothing.
                val selectUid =
                    if (selectedMember != null) selectedMember.lUdbUserId else false
                if (selectUid is Long) {
                    if (uid == selectUid) {
                        showSingleWindowUI()
                    }
                }
            }
        }

        override fun onMembersChangeVideo(membersList: List<MemberInfo>) {
            if (mIsVisible && videoCallManager.isInVideoRoom) updateSingleWindowVideo()
        }

        override fun onMembersJoin(memberInfo: MemberInfo) {
            if (mIsVisible && videoCallManager.isInVideoRoom) {
                tvNotice.setText(R.string.member_join_tips_text)
                tvNotice.setVisibility(View.VISIBLE)
                // Without the dispose, a timer started by an earlier notice, say 4 s ago, would
                // hide this new notice after about 1 s.
                if (mDisposable != null) mDisposable!!.dispose()
                // The timer emits off the main thread, and the hide touches a view, so observeOn
                // moves the callback to the main thread.
                mDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({ tvNotice.setVisibility(View.GONE) }, { throwable ->
                    KLog.error(
                        TAG,
                        throwable
                    )
                })
                // mUser is lateinit and assigned only in showSingleWindowUI, so the switch is skipped
                // until that has run with a selected member.
                if (this@FloatWindowVideoDecorate::mUser.isInitialized && mUser.lUdbUserId == UserManager.getInstance().getLoginUdbId() && videoCallMemberManager.getMembersList().size == 2) {
                    //当前显示的是自己且只有两人时，切换到新加入的成员
                    videoCallMemberManager.changeSelectedMember(memberInfo)
                    // changeSelectedMember has to run first, because both refresh calls read
                    // selectedMember again.
                    showSingleWindowUI()
                    updateSingleWindowVideo()
                }
            }
        }

        /**
         * An exit only shows the notice; the selected member stays the same here.
         */
        override fun onMembersExit(memberInfo: MemberInfo) {
            if (mIsVisible && videoCallManager.isInVideoRoom) {
                tvNotice.setText(R.string.member_exit_tips_text)
                tvNotice.setVisibility(View.VISIBLE)
                if (mDisposable != null) mDisposable!!.dispose()
                mDisposable= Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({ tvNotice.setVisibility(View.GONE) }, { throwable ->
                    KLog.error(
                        TAG,
                        throwable
                    )
                })
            }
        }

        override fun onRoomPreview() {
        }

        override fun onRoomInitialized() {
        }
    }

    /**
     * Returns without changing anything when no member is selected. iStatus 1 shows the calling
     * animation, 2 the in-call state, 4 and 5 the exception text, and any other value only hides
     * the exception view.
     */
    private fun showSingleWindowUI() {
        val user = videoCallMemberManager.selectedMember ?: return
        mUser = user

        if (user.iStatus == 1) {
            //呼叫中
            vCallLoadingLotti.setVisibility(View.VISIBLE)
            vBgCallLoading.setVisibility(View.VISIBLE)
            vCallException.setVisibility(View.GONE)
            // An empty avatar hides vHead instead of loading the default drawable.
            if (!TextUtils.isEmpty(user.sAvatar)) {
                vHead.setVisibility(View.VISIBLE)
                ApplicationController.getImageLoader().loadImage(
                    user.sAvatar,
                    vHead,
                    R.drawable.aurora_headicon_default
                )
            } else {
                vHead.setVisibility(View.GONE)
            }
        } else if (user.iStatus == 2) {
            //接听成功
            vCallLoadingLotti.setVisibility(View.GONE)
            vBgCallLoading.setVisibility(View.GONE)
            vCallException.setVisibility(View.GONE)
            // When the member's video is on, the avatar is hidden so the video in ffVideo is not
            // covered. Otherwise the avatar is loaded over it.
            if (CallStatusUtil.videoStatus(user.operate)) {
                vHead.setVisibility(View.GONE)
            } else {
                vHead.setVisibility(View.VISIBLE)
                ApplicationController.getImageLoader().loadImage(
                    user.sAvatar,
                    vHead,
                    R.drawable.aurora_headicon_default
                )
            }
            //静音标志
            vStatus.setVisibility(View.GONE)
            if (!CallStatusUtil.micStatus(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                vStatus.setVisibility(View.VISIBLE)
            }
            // For the local user, the sound-off state comes from MultiLinkMgr.isMute(). For other
            // users it comes from their operate flags.
            if (user.lUdbUserId == UserManager.getInstance().getLoginUdbId()) {
                if (MultiLinkMgr.isMute()) {
                    vStatus.setImageResource(R.drawable.float_user_sound_close)
                    vStatus.setVisibility(View.VISIBLE)
                }
            } else {
                if (CallStatusUtil.isMute(user.operate)) {
                    vStatus.setImageResource(R.drawable.float_user_sound_close)
                    vStatus.setVisibility(View.VISIBLE)
                }
            }
            if (CallStatusUtil.isNetLowStatus(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_net_error)
                vStatus.setVisibility(View.VISIBLE)
            }
        } else if (user.iStatus == 4) {
            //拒绝
            vCallException.setVisibility(View.VISIBLE)
            tvCallExceptionInfo.setText(R.string.call_rejeft)
        } else if (user.iStatus == 5) {
            //超时
            vCallException.setVisibility(View.VISIBLE)
            tvCallExceptionInfo.setText(R.string.call_time_out)
        } else {
            vCallException.setVisibility(View.GONE)
        }
    }

    /**
     * The same value twice is logged and ignored. mIsVisible is updated before the room check, so
     * the flag follows visibility even outside a room. Only a change to visible triggers drawing;
     * a change to hidden just clears the flag.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (mIsVisible == isVisible) {
            MTPApi.LOGGER.error(
                TAG,
                "onVisibilityAggregated mIsVisible:" + mIsVisible + "  isVisible:" + isVisible + "  return"
            )
            return
        }
        mIsVisible = isVisible
        if (!videoCallManager.isInVideoRoom) {
            KLog.info(
                TAG,
                "onVisibilityAggregated  onVisibilityAggregated    mIsVisible:$mIsVisible   return"
            )
            return
        }
        if (mIsVisible) {
            showSingleWindowVideo()
            showSingleWindowUI()
        }
    }

    /**
     * Sets the flag even when it then returns because there is no video room. A later visibility
     * event of the same kind is therefore ignored until a hide clears the flag.
     */
    private fun showSingleWindowUIAndVideo() {
        if (mIsVisible) {
            return
        }
        mIsVisible = true
        KLog.info(TAG, " showSingleWindowUIVideo")
        if (!videoCallManager.isInVideoRoom) {
            KLog.info(TAG, " showSingleWindowUIVideo return")
            return
        }
        showSingleWindowVideo()
        showSingleWindowUI()
    }

    /**
     * Only clears mIsVisible and logs. No view is touched, but clearing the flag stops the
     * listener callbacks from redrawing.
     */
    fun hideSingleWindowUIVideo() {
        if (!mIsVisible) {
            return
        }
        mIsVisible = false
        KLog.info(TAG, " hideSingleWindowUIVideo")
        if (!videoCallManager.isInVideoRoom) {
            return
        }
    }


    /**
     * When changedView is this view, only VISIBLE inside a video room triggers a show. When
     * changedView is another view, the parent chain is walked. If changedView is an ancestor,
     * VISIBLE shows and any other value hides. If it is not an ancestor, nothing happens.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        var parentView: ViewParent? = getParent()
        if (changedView != this) {
            while (parentView != null) {
                if (parentView == changedView) {
                    if (visibility == View.VISIBLE) {
                        showSingleWindowUIAndVideo()
                    } else {
                        hideSingleWindowUIVideo()
                    }
                    return
                }
                // Moves one level up. The walk ends at a null parent, which is the detached or
                // root case.
                parentView = parentView.getParent()
            }
        } else {
            if (!videoCallManager.isInVideoRoom) {
                MTPApi.LOGGER.info(
                    TAG,
                    "onVisibilityChanged mIsVisible:" + mIsVisible + "  visibility:" + visibility + "  return"
                )
                return
            }
            if (visibility == View.VISIBLE) {
                showSingleWindowUIAndVideo()
            }
        }
    }

    /**
     * Passes the full member list and the selected uid to MultiLinkMgr.updateMultiLinkUsers
     * without a container. The member listener uses this for video changes while the window is
     * already showing.
     */
    private fun updateSingleWindowVideo() {
        val user = videoCallMemberManager.selectedMember ?: return
        val uid = user.lUdbUserId
        val members = videoCallMemberManager.getMembersList()
        MultiLinkMgr.updateMultiLinkUsers(members, uid)
    }

    /**
     * Unlike updateSingleWindowVideo, this passes ffVideo as the container to
     * changeToSingleWindow. It runs when the window becomes visible, before showSingleWindowUI.
     */
    private fun showSingleWindowVideo() {
        val user = videoCallMemberManager.selectedMember ?: return
        val uid = user.lUdbUserId
        val members = videoCallMemberManager.getMembersList()
        MultiLinkMgr.changeToSingleWindow(ffVideo, members, uid)
    }


}
