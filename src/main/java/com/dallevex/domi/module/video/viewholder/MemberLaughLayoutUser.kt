/*
 * Renders one member tile in a multi-person video game room: an empty invite slot, an invitation
 * state (waiting, refused, unanswered), a short arrival countdown, or a live member with nickname,
 * owner badge, add-friend button and mic, sound or network icons. update() is the entry point; it
 * stores the member in mUser and sets child visibilities to match. While attached, the tile
 * listens to MultiLinkMgr audio volumes to drive the speaking animation, and to call events from
 * the video game manager to prune the shared AddedFriend map. Detaching removes both listeners and
 * disposes the countdown timer. Clicks and volume callbacks read the lateinit mUser, so update()
 * must run before they fire.
 */
package com.dallevex.domi.module.video.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.eventbus.EventBusManager
import com.dallevex.commonlib.imgloader.ImageLoadListener
import com.dallevex.commonlib.network.NetworkManager
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.commonlib.utils.ToastUtil
import com.dallevex.domi.R
import com.dallevex.domi.alibaba.CloudImageHelper
import com.dallevex.domi.base.ApplicationController
import com.dallevex.domi.friends.FriendsModule
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.channel.ui.AddFriendDialog
import com.dallevex.domi.module.video.event.ShowInputRoomCountdownEvent
import com.dallevex.domi.module.video.event.ShowInviteDialogEvent
import com.dallevex.domi.module.video.manager.SimpleVideoCallListener
import com.dallevex.domi.module.video.manager.VideoListener
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.videogame.manager.VideoGameManager
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.logwrapper.KLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Built only from code: the sole constructor takes a Context, so layout XML cannot inflate it, and
 * the annotation silences the lint check for that.
 */
@SuppressLint("ViewConstructor")
class MemberLaughLayoutUser(context: Context) : FrameLayout(context), View.OnClickListener {
    /**
     * Holds the one-second interval subscription behind the local user's arrival countdown; it is
     * replaced each time that countdown starts and disposed on detach or when the count reaches 3.
     */
    internal var mDisposable: Disposable? = null
    private val mLayoutContent: View
    private val mTvScore: TextView
    private val mTvState: TextView
    private val mTvRoomCreate: ImageView
    private val mTvAddFriend: ImageView
    private val mLayoutBottom: View
    private val tvNickName: TextView
    private val vStatus: ImageView
    private val vSpeakLotti: LottieAnimationView
    private val mLayoutRoomState: View
    private val mHead: ImageView
    private val mCallException: View
    private val mTvCallExceptionInfo: TextView
    private val mLayoutInviteFriend: View
    private val mCallLoadingLotti: LottieAnimationView
    /**
     * Assigned at the start of update(); reading it before the first update() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUser: MemberInfo
    private var mIsGame = false
    private var mVideoCallListener: VideoListener? = null
    /**
     * Lets playSpeakingAnim avoid restarting a running animation and lets stopAnim do nothing when
     * nothing is playing.
     */
    private var isPlaySpeakingAnim = false

    /**
     * A single object, so every tile shares it: a domi id maps to true once the add-friend button
     * was tapped, which keeps the button hidden on later updates even before friendsModule reports
     * the friendship. It is cleared on hang-up or when the local user exits or is kicked.
     */
    object AddedFriend {
        var friendMap = mutableMapOf<Long, Boolean>()
    }

    inner class MySimpleMultiLinkListener : SimpleMultiLinkListener() {
        /**
         * The uid is matched against lUdbUserId, not lDomiId. A volume above 10 starts the
         * animation once, and 10 or less stops it; for example 35 plays and 8 stops. Empty slots
         * (lDomiId <= 0) ignore volume.
         */
        override fun onAudioRenderVolume(uid: Long, volume: Int) {
            if (mUser.lDomiId <= 0) {
                return
            }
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
    }

    /**
     * One instance per view, so the same object is registered on attach and removed on detach.
     */
    private val mLinkListener = MySimpleMultiLinkListener()

    init {
        // attachToRoot is true, so the inflated children become direct children of this
        // FrameLayout and the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.member_layout_laugh_user, this, true)
        mLayoutContent = findViewById(R.id.layout_content)
        mTvScore = findViewById(R.id.tv_score)
        mTvState = findViewById(R.id.tv_state)
        mTvRoomCreate = findViewById(R.id.tv_room_create)
        mTvAddFriend = findViewById(R.id.tv_add_friend)
        mLayoutBottom = findViewById(R.id.layout_bottom)
        tvNickName = findViewById(R.id.tvNickName)
        vStatus = findViewById(R.id.vStatus)
        vSpeakLotti = findViewById(R.id.vSpeakLotti)
        mLayoutRoomState = findViewById(R.id.layout_room_state)
        mHead = findViewById(R.id.vHead)
        mCallException = findViewById(R.id.vCallException)
        mTvCallExceptionInfo = findViewById(R.id.tvCallExceptionInfo)
        mLayoutInviteFriend = findViewById(R.id.layout_invite_friend)
        mCallLoadingLotti = findViewById(R.id.vCallLoadingLotti)
        // The whole tile and two child views share onClick, which tells them apart by identity.
        setOnClickListener(this)
        mTvAddFriend.setOnClickListener(this)
        mLayoutInviteFriend.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == this) {
            // Statuses 1, 4 and 5 are the ones update() routes to the waiting, refused and
            // unanswered views; tapping those tiles does nothing.
            if (mUser.iStatus == 1 || mUser.iStatus == 4 || mUser.iStatus == 5) {
                return
            }
            AddFriendDialog(context).show(AddFriendDialog.FROM.VIDEO_GAME.ordinal, mUser.lDomiId, mUser.lUdbUserId)
        } else if (v == mTvAddFriend) {
            // Without a network the button stays and only a toast appears. Otherwise the request
            // is sent, the id is recorded in AddedFriend and the button is hidden at once, without
            // waiting for the result.
            if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
                ToastUtil.showShort(R.string.common_no_network)
            } else {
                friendsModule.addFriend(mUser.lDomiId, FriendsModule.From.VIDEO_GAME)
                AddedFriend.friendMap[mUser.lDomiId] = true
                mTvAddFriend.visibility = View.GONE
            }
        } else if (v == mLayoutInviteFriend) {
            // The dialog itself is shown by whoever handles the event; this only posts it and
            // reports the click.
            EventBusManager.post(ShowInviteDialogEvent("window"))
            DataReporter.reportDataMap("usr/click/share", "from", "videoplay")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MultiLinkMgr.registerListener(mLinkListener)

        // A new listener object is built on every attach and unregistered on detach.
        mVideoCallListener = object : SimpleVideoCallListener() {
            override fun onNetConnect(netType: Int) {

            }

            override fun onNetDisConnect() {
                if (mUser.lDomiId <= 0) {
                    return
                }
            }

            override fun onHungUp() {
                super.onHungUp()
                AddedFriend.friendMap.clear()
            }

            override fun onRoomMemberKickout(info: MemberInfo?) {
                super.onRoomMemberKickout(info)
                // Removing the leaving member's entry lets the add-friend button reappear if they
                // rejoin. When the one leaving is the local user, every entry is dropped.
                AddedFriend.friendMap.remove(info!!.lDomiId)
                if (info.lDomiId == UserManager.getInstance().loginDomiId) {
                    AddedFriend.friendMap.clear()
                }
            }

            override fun onRoomMemberExit(user: MemberInfo?) {
                super.onRoomMemberExit(user)
                AddedFriend.friendMap.remove(user!!.lDomiId)
                if (user.lDomiId == UserManager.getInstance().loginDomiId) {
                    AddedFriend.friendMap.clear()
                }
            }
        }
        videoGameManager.registVideoCallListener(mVideoCallListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MultiLinkMgr.removeListener(mLinkListener)
        videoGameManager.unRegistVideoCallListener(mVideoCallListener)
        disposeDisposable()
    }

    /**
     * Can be called any number of times; it does nothing when no subscription exists or it is
     * already disposed. The countdown subscriber also calls it to end itself.
     */
    internal fun disposeDisposable() {
        if (mDisposable != null && !mDisposable!!.isDisposed()) {
            mDisposable!!.dispose()
        }
    }


    /**
     * Cases are checked in order: lDomiId <= 0 gives the invite slot; iStatus 1, 4 and 5 give the
     * invitation views; a member still in mListInRoomPullStreaming keeps the waiting look and
     * returns early. Anything else gets the live layout, and only countPair.first is read, as the
     * member count.
     */
    fun update(user: MemberInfo, position: Int, countPair: Pair<Int, Int>) {
        this.mUser = user
        if (user.lDomiId <= 0) {
            //邀请好友按钮
            showInviteView()
            return
        }

        if (user.iStatus == 1) {
            showInviteWaiting(user)
        } else if (user.iStatus == 4) {
            showInviteRefuse()
        } else if (user.iStatus == 5) {
            showInviteTimeOver()
        } else {
            if (videoGameMemberManager.mListInRoomPullStreaming.contains(user)) {
                showInviteWaiting(user)
                mIsGame = user.iStatus == 12
                return
            }

            mLayoutRoomState.visibility = View.GONE
            mLayoutInviteFriend.visibility = View.GONE
            mCallLoadingLotti.visibility = View.GONE
            // The countdown helpers run before the lines below, which then set the bottom, content
            // and exception visibility for every live member.
            showInputRoomCountdownView(position, countPair.first)

            mLayoutBottom.visibility = View.VISIBLE
            mLayoutContent.visibility = View.VISIBLE
            mCallException.visibility = View.GONE

            if (user.iStatus == 11) {
                mTvState.visibility = View.VISIBLE
            } else {
                mTvState.visibility = View.GONE
            }

            // The add-friend button shows only for other users who are neither friends in
            // friendsModule nor marked in AddedFriend.
            if (user.lUdbUserId != UserManager.getInstance().loginUdbId) {
                val isAutoAdd = AddedFriend.friendMap[user.lDomiId] ?: false
                if (!friendsModule.isMyFriend(user.lDomiId) && !isAutoAdd) {//没有加主播好友
                    mTvAddFriend.visibility = View.VISIBLE
                } else {
                    mTvAddFriend.visibility = View.GONE
                }
            } else {
                mTvAddFriend.visibility = View.GONE
            }

            if (user.isHomeOwner == 1) {
                mTvRoomCreate.visibility = View.VISIBLE
            } else {
                mTvRoomCreate.visibility = View.GONE
            }
            tvNickName.setText(user.sNick)

            // Three nicknames share the width left after 118 dp. For example, on a 1080 px screen
            // where 118 dp is 354 px, the limit is (1080 - 354) / 3 = 242 px.
            val wholeWidth = DensityUtil.getDisplayWidth(context)
            val tvNickNameMaxWidth = (wholeWidth - DensityUtil.dip2px(context, 118f)) / 3
            tvNickName.setMaxWidth(tvNickNameMaxWidth)

            // The speaking animation and status icon are reset before the checks below. Each later
            // check overwrites the image, so network error beats sound off, which beats mic
            // closed. A member with mic closed and a low network shows the network icon.
            stopAnim()
            vSpeakLotti.visibility = View.GONE
            vStatus.visibility = View.GONE

            if (!CallStatusUtil.micStatus(user.operate)) {
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                vStatus.visibility = View.VISIBLE
            } else if (!PermissionManager.hasPermissionMic && user.lUdbUserId == UserManager.getInstance().loginUdbId) {
                vStatus.setImageResource(R.drawable.float_user_mic_close)
                vStatus.visibility = View.VISIBLE
            }

            // For the local user, sound state comes from MultiLinkMgr.isMute() rather than from
            // the operate flags.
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
        }
        // Also reached by the empty-slot check's siblings (statuses 1, 4 and 5), so mIsGame is
        // updated on every path except the two early returns.
        mIsGame = user.iStatus == 12
    }

    private fun showInputRoomCountdownView(position: Int, memberCount: Int) {
        if (mUser.lUdbUserId == UserManager.getInstance().loginUdbId) {
            // The local user gets no countdown when alone in the room (count 0 or 1) or when they
            // own the room; other members always go through the other-user path.
            if (memberCount <= 1 || mUser.isHomeOwner == 1) {
                return
            }
            //自己进房进度
            showInputRoomCountdownViewMyself(position)
        } else {
            //别人进房进度
            showInputRoomCountdownViewOther()
        }
    }

    private fun showInputRoomCountdownViewOther() {
        // Removing the id means the countdown shows only on the first update() after the id was
        // queued; later updates skip it.
        if (videoGameMemberManager.mListInputRoomNeedCountdown.contains(mUser.lUdbUserId)) {
            videoGameMemberManager.mListInputRoomNeedCountdown.remove(mUser.lUdbUserId)
            mLayoutBottom.visibility = View.INVISIBLE
            mLayoutContent.visibility = View.GONE
            mLayoutInviteFriend.visibility = View.GONE
            mHead.visibility = View.VISIBLE
            mLayoutRoomState.visibility = View.VISIBLE
            mCallException.visibility = View.VISIBLE
            mTvCallExceptionInfo.text = "${mUser.sNick}正在赶来的路上"
            // The avatar is requested at 100 by 100 and blurred with radius 40 before being set on
            // mHead.
            val userAvatarUrl = CloudImageHelper.getUserAvatarUrl(mUser.sAvatar, "h_100,w_100")
            KLog.debug(TAG, "user avatar: $userAvatarUrl")
            ApplicationController.getImageLoader().blur(
                userAvatarUrl,
                40,
                object : ImageLoadListener {
                    override fun onLoadingStarted(imageUri: String?, view: View?) {
                    }

                    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: String?) {
                    }

                    override fun onLoadingComplete(imageUri: String, view: View?, loadedImageObject: Any) {
                        val loadedImage = loadedImageObject as Bitmap
                        KLog.debug(TAG, " set user avatar")
                        mHead.setImageBitmap(loadedImage)
                    }

                    override fun onLoadingCancelled(imageUri: String?, view: View?) {
                    }
                })
            // After 3000 ms the live layout is restored. The check reads mUser at that moment, so
            // if update() has since turned the tile into an empty slot, it is left alone.
            mLayoutRoomState.postDelayed({
                if (mUser.lDomiId > 0) {
                    mLayoutRoomState.visibility = View.GONE
                    mLayoutBottom.visibility = View.VISIBLE
                    mLayoutContent.visibility = View.VISIBLE
                }
            }, 3000)
        }
    }

    private fun showInputRoomCountdownViewMyself(position: Int) {
        if (videoGameMemberManager.mListInputRoomNeedCountdown.contains(mUser.lUdbUserId)) {
            videoGameMemberManager.mListInputRoomNeedCountdown.remove(mUser.lUdbUserId)
            // The position is read after 50 ms, giving a layout pass the chance to place the view
            // first.
            postDelayed({
                var xOffset: Int
                var yOffset: Int
                var left: Int
                val location = IntArray(2)
                getLocationInWindow(location)

                // Every branch below overwrites xOffset, so only the measured yOffset survives.
                xOffset = location[0]
                yOffset = location[1]

                left = DensityUtil.dip2px(context, 65f)

                // Example on a 1080 px screen with 3 px per dp. Position 1 gives xOffset 48 and
                // left 195. Position 2 gives xOffset (1080 - 660) / 2 = 210 and left 540 - 51 / 2
                // = 515. Any other position gives xOffset 1080 - 708 = 372 and left 1080 - 51 -
                // 195 = 834.
                if (position == 1) {//左边
                    xOffset = DensityUtil.dip2px(context, 16f)
                    left = DensityUtil.dip2px(context, 65f)
                } else if (position == 2) {//中间
                    xOffset = (DensityUtil.getDisplayWidth(context) -
                            DensityUtil.dip2px(
                                context,
                                220f
                            )) / 2
                    left = DensityUtil.getDisplayWidth(context) / 2 - DensityUtil.dip2px(
                        context,
                        17f
                    ) / 2
                } else {//右边
                    xOffset = DensityUtil.getDisplayWidth(context) -
                            DensityUtil.dip2px(
                                context,
                                236f
                            )
                    left = DensityUtil.getDisplayWidth(context) -
                            DensityUtil.dip2px(
                                context,
                                17f
                            ) -
                            left
                }
                // Moves the countdown 60 dp above the tile's top edge.
                yOffset -= DensityUtil.dip2px(context, 60f)

                // 3 秒倒计时，每秒发一次事件
                mDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it >= 3) {
                            disposeDisposable()
                            EventBusManager.post(ShowInputRoomCountdownEvent(false))
                        } else {
                            EventBusManager.post(
                                ShowInputRoomCountdownEvent(
                                    xOffset,
                                    yOffset,
                                    left,
                                    3 - it
                                )
                            )
                        }
                    }) {
                        MTPApi.LOGGER.error(TAG, it)
                    }
            }, 50)
        }
    }

    /**
     * Hides the loading animation and room-state overlay and shows the member content.
     */
    fun showGameLayout() {
        mCallLoadingLotti.visibility = View.GONE
        mLayoutRoomState.visibility = View.GONE
        mLayoutBottom.visibility = View.VISIBLE
        mLayoutContent.visibility = View.VISIBLE
    }

    /**
     * The empty-slot look: only the invite button inside the room-state overlay is visible.
     */
    fun showInviteView() {
        mCallLoadingLotti.visibility = View.GONE
        mLayoutBottom.visibility = View.INVISIBLE
        mLayoutContent.visibility = View.GONE
        mLayoutRoomState.visibility = View.VISIBLE
        mLayoutInviteFriend.visibility = View.VISIBLE
        mHead.visibility = View.GONE
        mCallException.visibility = View.GONE
    }

    /**
     * While waiting, the avatar is loaded with the default head icon as placeholder; with no
     * avatar the head is hidden again despite being made visible above.
     */
    fun showInviteWaiting(info: MemberInfo) {
        mLayoutBottom.visibility = View.INVISIBLE
        mLayoutContent.visibility = View.GONE
        mLayoutInviteFriend.visibility = View.GONE
        mHead.visibility = View.VISIBLE
        mLayoutRoomState.visibility = View.VISIBLE
        mCallException.visibility = View.GONE
        mCallLoadingLotti.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(info.sAvatar)) {
            mHead.visibility = View.VISIBLE
            ApplicationController.getImageLoader()
                .loadImage(info.sAvatar, mHead, R.drawable.aurora_headicon_default)
        } else {
            mHead.visibility = View.GONE
        }
    }

    /**
     * Same layout as showInviteRefuse; only the message text differs.
     */
    fun showInviteTimeOver() {
        mCallLoadingLotti.visibility = View.GONE
        mLayoutBottom.visibility = View.INVISIBLE
        mLayoutContent.visibility = View.GONE
        mLayoutInviteFriend.visibility = View.GONE
        mHead.visibility = View.GONE
        mLayoutRoomState.visibility = View.VISIBLE
        mCallException.visibility = View.VISIBLE
        mTvCallExceptionInfo.text = "未接听"
    }

    fun showInviteRefuse() {
        mCallLoadingLotti.visibility = View.GONE
        mLayoutBottom.visibility = View.INVISIBLE
        mLayoutContent.visibility = View.GONE
        mLayoutInviteFriend.visibility = View.GONE
        mHead.visibility = View.GONE
        mLayoutRoomState.visibility = View.VISIBLE
        mCallException.visibility = View.VISIBLE
        mTvCallExceptionInfo.text = "已拒绝"
    }

    fun updateScore(score: Long, state: Int, position: Int) {
    }

    /**
     * Skipped for empty slots and while any status icon is visible, so a muted or offline member
     * never shows the speaking animation.
     */
    fun playSpeakingAnim() {
        if (mUser.lDomiId <= 0) {
            return
        }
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

    /**
     * These modules are looked up through ArkValue on every access rather than cached in the view.
     */
    private val friendsModule: FriendsModule
        get() = ArkValue.getModule(
            FriendsModule::class.java
        ) as FriendsModule

    private val videoGameManager: VideoGameManager
        get() = ArkValue.getModule(
            VideoGameManager::class.java
        ) as VideoGameManager

    private val videoGameMemberManager: VideoGameMemberManager
        get() = ArkValue.getModule(
            VideoGameMemberManager::class.java
        ) as VideoGameMemberManager

    /**
     * A per-instance property used as the log tag by KLog and MTPApi.LOGGER.
     */
    val TAG = "MemberLaughLayoutUser"
}
