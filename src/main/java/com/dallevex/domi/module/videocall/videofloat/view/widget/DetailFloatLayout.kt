/*
 * Implements a floating video call panel. It inflates a video grid and five control buttons, sends
 * each tap to a DetailFloatPresenter, and repaints the button icons when the presenter calls back
 * with a result. The presenter is attached when the view enters a window and detached when it
 * leaves, so result callbacks belong between those two events. Icons are synced from the current
 * member's operate flags when the grid reports its room is ready and again when an ancestor
 * becomes visible, and each sync also pushes mute, mic and camera state to MultiLinkMgr. Hanging
 * up, or finding no current member, closes the float window.
 */
package com.dallevex.domi.module.videocall.videofloat.view.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.duowan.DOMI.MemberInfo
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.permission.kt.PermissionManager
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.ClickViewDelayHelper
import com.dallevex.commonlib.utils.ResourceUtils
import com.dallevex.domi.R
import com.dallevex.domi.login.manager.UserManager
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.CallStatusUtil
import com.dallevex.domi.module.video.widget.DetailVideoLayout
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager
import com.dallevex.domi.module.videocall.videofloat.presenter.DetailFloatPresenter
import com.lzf.easyfloat.utils.DisplayUtils

class DetailFloatLayout : LinearLayout, View.OnClickListener {

    /**
     * Video grid; its listener below is what triggers the first UI sync through onRoomInitialized.
     */
    private lateinit var vMultiLinkerGroupView: DetailVideoLayout
    private lateinit var vOpSound: TextView
    private lateinit var vHangup: View
    private lateinit var vOpMic: TextView
    private lateinit var vOpVideo: TextView
    private lateinit var vOpCameraChange: TextView
    private lateinit var mPresenter: DetailFloatPresenter

    /**
     * Both slide animations are built on first use and then reused; their listeners clear the
     * animations on the sound, mic and video buttons.
     */
    private var mAnimationRight: Animation? = null
    private var mAnimationLeft: Animation? = null

    companion object {
        var TAG = "DetailFloatLayout"
    }

    constructor (context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor ends here, so init runs exactly once per instance whichever constructor
     * inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // No attribute value is read before recycle, so the styled array only needs to be
        // released.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs,R.styleable.DetailFloatLayout)

        // Assigned before inflation; onVisibilityChanged checks isInitialized so it does not reach
        // the presenter before this assignment.
        mPresenter = DetailFloatPresenter()
        typedArray?.recycle()

        // With attachToRoot set to true, the children become children of this LinearLayout, so the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context)
                .inflate(R.layout.float_window_video_detail_inner, this, true)

        vHangup = findViewById(R.id.vHangup)
        vOpSound = findViewById(R.id.vOpSound)
        vOpMic = findViewById(R.id.vOpMic)
        vOpVideo = findViewById(R.id.vOpVideo)
        vOpCameraChange = findViewById(R.id.vOpCameraChange)
        vMultiLinkerGroupView = findViewById(R.id.vMultiLinkerGroupView)

        // Only onRoomInitialized acts; the scale and preview callbacks do nothing in the floating
        // window.
        vMultiLinkerGroupView.mListener = object : DetailVideoLayout.Listener {
            override fun onScaleToFullSize(scaleMemberUdbId: Long) {

            }

            override fun onCancelScaleFullSize() {

            }

            override fun onRoomInitialized() {
                // Outside a video room the icons keep their inflated defaults and no state is
                // pushed to the link manager.
                if(!videoCallManager.isInVideoRoom()){
                    return
                }
                initData()
            }

            override fun onPreviewCamera() {

            }
        }

        // All five buttons share this view as their listener, and onClick tells them apart by
        // reference.
        vHangup.setOnClickListener(this)
        vOpSound.setOnClickListener(this)
        vOpMic.setOnClickListener(this)
        vOpVideo.setOnClickListener(this)
        vOpCameraChange.setOnClickListener(this)

        KLog.info(TAG, "mIsInApp:${false}  inited")
    }

    /**
     * Runs initUIState, logs the member count from getMembersList(false), then closes the window
     * if the current member is missing.
     */
    fun initData() {
        initUIState()
        KLog.info(TAG, "mIsInApp:${false}  initData 当前房间人数 = ${videoCallMemberManager.getMembersList(false).size}")

        val myself = mPresenter.mVideoCallManager.myself()
        if (myself == null) {
            KLog.error(TAG, "mIsInApp:${false} initData  myself == null")
            hangupResult(0)
            return
        }
    }

    /**
     * Order: sound icon, then re-apply the mute flag, then mic and camera. Camera is drawn without
     * animation so the buttons do not slide during setup. The camera-change icon is always reset.
     */
    private fun initUIState() {
        val myself = mPresenter.mVideoCallManager.myself()
        if (myself == null) {
            KLog.error(TAG, "mIsInApp:${false} initData  myself == null")
            hangupResult(0)
            return
        }
        updateSoundUi(MultiLinkMgr.isMute())
        // Passing isMute back to mutOperate re-applies the current mute state rather than toggling
        // it.
        MultiLinkMgr.mutOperate(MultiLinkMgr.isMute())
        updateMicUi(myself, PermissionManager.hasPermissionMic)

        updateVideoUi(myself, PermissionManager.hasPermissionVideo, false)

        setActionBtnIcon(vOpCameraChange, R.drawable.float_camera_change)
    }

    /**
     * Draws the mic icon from the operate flags, then pushes the effective state. For example, if
     * operate says the mic is open but permission is false, micOperate receives false.
     */
    private fun updateMicUi(myself: MemberInfo, hasPermission: Boolean) {
        updateMicUi(CallStatusUtil.micStatus(myself.operate), hasPermission)

        val isOpen = if (hasPermission) CallStatusUtil.micStatus(myself.operate) else false
        MultiLinkMgr.micOperate(isOpen)
    }

    /**
     * Same gating as the mic for the camera. The hasAnimation default is true, but initUIState
     * passes false.
     */
    private fun updateVideoUi(myself: MemberInfo, hasPermission: Boolean, hasAnimation: Boolean = true) {
        updateVideoUi(CallStatusUtil.videoStatus(myself.operate), hasPermission, hasAnimation)

        val isOpen = if (hasPermission) CallStatusUtil.videoStatus(myself.operate) else false
        MultiLinkMgr.openOrCloseCamera(isOpen)
    }

    override fun onClick(v: View?) {
        when (v) {
            vHangup -> {
                // enableClick throttles repeated taps; only a tap that passes hangs up and reports
                // the window exit event.
                if(ClickViewDelayHelper.enableClick(v)){
                    mPresenter.hangup()
                    val map: HashMap<String?, String> = HashMap()
                    map["situation"] = "window"
                    DataReporter.reportData("usr/click/exit/videoplay", map)
                }
            }
            vOpSound -> {
                mPresenter.opMute()
            }
            vOpMic -> {
                // Without permission only a toast appears; the presenter is not called, so no
                // opMicResult follows.
                if (PermissionManager.hasPermissionMic) {
                    mPresenter.doOpMic()
                } else {
                    Toast.makeText(v.context, R.string.float_permission_mic_toast_text, Toast.LENGTH_SHORT)
                            .show()
                }
            }
            vOpVideo -> {
                if (PermissionManager.hasPermissionVideo) {
                    mPresenter.doOpVideo()
                } else {
                    Toast.makeText(v.context, R.string.float_permission_video_toast_text,
                            Toast.LENGTH_SHORT).show()
                }
            }
            vOpCameraChange -> {
                mPresenter.opCameraChange()
            }
        }
    }

    /**
     * 操作开关麦结果回调
     *
     * @param isOpen        开/关
     * @param hasPermission 是否有麦克风权限
     */
    fun opMicResult(isOpen: Boolean = false, hasPermission: Boolean = true) {
        // With the defaults, a bare opMicResult() shows the closed-mic icon.
        updateMicUi(isOpen, hasPermission)
    }

    fun opSoundResult(isMute: Boolean) {
        updateSoundUi(isMute)
        // Refreshes the logged-in user's tile so it reflects the new mute state.
        val loginUdbId = UserManager.getInstance().loginUdbId
        vMultiLinkerGroupView.notifyItemChanged(loginUdbId)
    }

    /**
     * 操作开关摄像头结果回调
     *
     * @param isOpen        开启/关闭
     * @param hasPermission 是否有摄像头权限
     */
    fun opVideoResult(isOpen: Boolean = false, hasPermission: Boolean = true) {
        updateVideoUi(isOpen, hasPermission)
    }

    /**
     * 操作切换摄像头结果回调
     */
    fun opCameraChangeResult(newStatus: Int) {
    }

    /**
     * 操作挂断结果回调
     */
    fun hangupResult(newStatus: Int) {
        // newStatus is ignored; initData and initUIState also call this with 0 when the current
        // member is missing.
        videoCallFloatWindowManager.close()
    }

    /**
     * The no-permission icon takes priority over isOpen.
     */
    private fun updateMicUi(isOpen: Boolean, hasPermission: Boolean) {
        KLog.info(TAG, "mIsInApp:${false}  updateMicUi isOpen:" + isOpen + "  " + hasPermission)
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
        KLog.info(TAG, "mIsInApp:${false}  updateSoundUi isMute:" + isMute + " ")
        if (isMute) {
            setActionBtnIcon(vOpSound, R.drawable.float_sound_close)
        } else {
            setActionBtnIcon(vOpSound, R.drawable.float_sound_open)
        }
    }

    /**
     * Open with animation slides the three buttons in from half a width to the right and shows
     * camera-change. Close with animation slides them right by half a width. Without animation,
     * camera-change is simply shown, or removed with GONE.
     */
    private fun updateVideoUi(isOpen: Boolean, hasPermission: Boolean, hasAnimation: Boolean = true) {
        KLog.info(TAG, "mIsInApp:${false}  updateVideoUi isOpen:" + isOpen + "  " + hasPermission)
        if (!hasPermission) {
            setActionBtnIcon(vOpVideo, R.drawable.float_camera_no_permission)
            // Without camera permission the camera-change button is removed and no slide runs.
            vOpCameraChange.visibility = View.GONE
            return
        }

        if (isOpen) {
            setActionBtnIcon(vOpVideo, R.drawable.float_camera_open)
            if (hasAnimation) {
                if (mAnimationLeft == null) {
                    mAnimationLeft = createAnimationLeft()
                }
                vOpVideo.startAnimation(mAnimationLeft)
                vOpMic.startAnimation(mAnimationLeft)
                vOpSound.startAnimation(mAnimationLeft)
                vOpCameraChange.visibility = View.VISIBLE
            } else {
                vOpCameraChange.visibility = View.VISIBLE
            }
        } else {
            setActionBtnIcon(vOpVideo, R.drawable.float_camera_close)
            if (hasAnimation) {
                if (mAnimationRight == null) {
                    mAnimationRight = createAnimationRight()
                }
                vOpVideo.startAnimation(mAnimationRight)
                vOpMic.startAnimation(mAnimationRight)
                vOpSound.startAnimation(mAnimationRight)
                // INVISIBLE keeps the button's layout space while the slide runs; the right
                // animation's end listener then sets it to GONE.
                vOpCameraChange.visibility = View.INVISIBLE
            } else {
                vOpCameraChange.visibility = View.GONE
            }

        }
    }

    private fun createAnimationRight(): Animation {
        // X moves from 0 to 0.5 of each view's own width and Y stays at 0, so a 100 px button ends
        // 50 px to the right.
        val animation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f)
        animation.repeatCount = 0;
        animation.duration = 300
        // fillAfter holds the end offset until the end listener calls clearAnimation.
        animation.fillAfter = true
        animation.interpolator = AccelerateDecelerateInterpolator()

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Removing camera-change and clearing the offsets together lets the remaining
                // buttons reflow into the freed space.
                vOpCameraChange.visibility = View.GONE
                vOpVideo.clearAnimation()
                vOpMic.clearAnimation()
                vOpSound.clearAnimation()
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })

        return animation
    }

    private fun createAnimationLeft(): Animation {
        // The reverse of the right slide: each view starts half its width to the right and returns
        // to 0.
        val animation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f)
        animation.repeatCount = 0;
        animation.duration = 300
        animation.fillAfter = true
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {

                vOpVideo.clearAnimation()
                vOpMic.clearAnimation()
                vOpSound.clearAnimation()
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        return animation
    }

    private fun setActionBtnIcon(textView: TextView, resId: Int) {
        // The elvis return leaves the method when no drawable is found, so the !! below cannot
        // throw.
        var drawable: Drawable? = ResourceUtils.getDrawable(context, resId) ?: return
        // Icons are squared to 40 dp; at a density of 3.0 that is 120 px per side.
        var dp2px: Int = DisplayUtils.dp2px(textView.context, 40f)
        drawable!!.setBounds(0, 0, dp2px, dp2px)
        // setCompoundDrawablesRelative uses the bounds set above and places the icon in the top
        // slot, above the button text.
        textView.setCompoundDrawablesRelative(null, drawable, null, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds the presenter to this view so its result callbacks can reach it;
        // onDetachedFromWindow unbinds it.
        mPresenter.attach(this)
        KLog.info(TAG, "mIsInApp:${false}  onAttachedToWindow  ")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter.detach()
        KLog.info(TAG, "mIsInApp:${false}  onDetachedFromWindow ")
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // A change to this view itself is only logged; changes on an ancestor are found by walking
        // up the parent chain.
        if (changedView == this) {
            KLog.info(TAG, "mIsInApp:${false}  onVisibilityChanged 1   visibility:" + visibility)
            return
        }
        var parent = getParent()
        while (parent != null) {
            if (parent == changedView) {
                KLog.info(TAG, "mIsInApp:${false}  onVisibilityChanged 2   visibility:" + visibility)
                if (!this::mPresenter.isInitialized) {
                    return
                }
                // When the ancestor becomes visible again, the icons and link manager state are
                // re-synced from the current member.
                if (visibility == View.VISIBLE) {
                    // 重新可见时同步UI状态
                    initUIState()
                }

                // The grid copies the ancestor's visibility, and the presenter is told of it, so
                // both follow the window being shown or hidden.
                vMultiLinkerGroupView.visibility = visibility
                mPresenter.onVisibilityChanged(visibility)
                break
            }
            parent = parent.parent
        }
    }

    /**
     * These getters look up the module on every access instead of caching it.
     */
    private val videoCallFloatWindowManager: VideoCallFloatWindowManager
        get() = ArkValue.getModule(VideoCallFloatWindowManager::class.java) as VideoCallFloatWindowManager

    private val videoCallMemberManager: VideoCallMemberManager
        get() = ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager

    private val videoCallManager: VideoCallManager
        get() = ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager
}
