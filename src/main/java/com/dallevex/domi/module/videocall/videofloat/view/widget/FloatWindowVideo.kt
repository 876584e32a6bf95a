/*
 * Drives one app-wide floating video window through EasyFloat, always addressed by the same tag.
 * show builds the window once from a layout and caches its child views in fields. It registers
 * callbacks for touch, edge, orientation, show and hide events, and each of these first checks
 * that VideoCallManager reports a video room and otherwise tears the window down with dismiss.
 * Pushing the window past a screen edge detaches the video renderer and shows a hide handle
 * rotated toward the nearest edge; bringing it back reattaches the renderer. dismiss clears every
 * cached view and flag, so the next show rebuilds the window from scratch.
 */
package com.dallevex.domi.module.videocall.videofloat.view.widget

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.duowan.ark.ArkValue
import com.duowan.ark.util.KLog
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.domi.R
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.videocall.manager.FloatWindowInfo
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr
import com.dallevex.domi.module.videocall.manager.VideoCallManager
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager
import com.dallevex.domi.module.videocall.ui.VideoCallActivity
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.utils.DisplayUtils

class FloatWindowVideo(private val context: Context) {
    internal val TAG = "FloatWindowVideo"
    /**
     * Every EasyFloat call in this class passes this fixed tag, so show, hide and dismiss all act
     * on the same floating window.
     */
    private val TAG_FLOAT = "tag_float_video"

    /**
     * These views are looked up when the layout is inflated in show. They stay null before that
     * and again after dismiss, so each use goes through a safe call.
     */
    internal var mFLSingleVideo: FloatWindowVideoDecorate? = null
    internal var mBgHide: ImageView? = null
    internal var mBgHideSelected: ImageView? = null
    internal var mIconHide: ImageView? = null
    internal var mIconHideSelected: ImageView? = null
    internal var mFLHide: FrameLayout? = null
    /**
     * Set at the end of inflation, so a hidden window is shown again instead of rebuilt. It is
     * reset both by dismiss and by the dismiss callback.
     */
    internal var mIsCreated = false
    /**
     * True while the window is parked past an edge with the renderer removed. It lets the return
     * path reattach the renderer only when it was really detached.
     */
    internal var mIsOutSize = false
    /**
     * Keeps the page-show report to once per visible period; the hide and dismiss callbacks clear
     * it.
     */
    internal var mIsShowing = false
    /**
     * Written by the orientation callback and read by rotateImage to decide which screen size
     * pairs with x and which with y.
     */
    internal var mOrientation = Configuration.ORIENTATION_PORTRAIT
    private var mCurrentIsShow = false

    /**
     * There are three paths. If the window is already visible, nothing happens. If it was created
     * and then hidden, it is only re-shown, and the windowInfo and listeners passed in are
     * ignored. Otherwise a new window is built at windowInfo.showX/showY.
     */
    fun show(windowInfo: FloatWindowInfo, onClickListener: ((view: View) -> Unit)? = null, onTouchEvent: ((view: View, motionEvent: MotionEvent) -> Unit)? = null) {
        KLog.info(TAG, "show-开始显示一级悬浮窗")
        if (EasyFloat.appFloatIsShow(TAG_FLOAT)) {
            KLog.error(TAG, "show-->悬浮窗已经显示")
            return
        }

        if (mIsCreated) {
            KLog.error(TAG, "show-->直接显示悬浮窗")
            EasyFloat.showAppFloat(TAG_FLOAT)
            return
        }
        // Built once per window, so the closure's remembered angle carries over between edge
        // events for that window.
        val rotateImageFun = rotateImage()

        // RESULT_OUT_SIZE together with setSupportOutSide lets the window be dragged past the
        // screen edge, which produces the onOutSide events handled below. The window is excluded
        // from VideoCallActivity through setFilter.
        EasyFloat.with(context)
            .setTag(TAG_FLOAT)
            .setSidePattern(SidePattern.RESULT_OUT_SIZE)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setFilter(VideoCallActivity::class.java)
            .setGravity(Gravity.START, windowInfo.showX, windowInfo.showY)
            .setSupportOutSide(true)
            .setLayout(R.layout.view_float_video, object : OnInvokeView {
                override fun invoke(view: View) {
                    mBgHide = view.findViewById(R.id.im_hide_bg)
                    mBgHideSelected = view.findViewById(R.id.im_hide_bg_selected)
                    mIconHide = view.findViewById(R.id.im_hide_icon)
                    mIconHideSelected = view.findViewById(R.id.im_hide_icon_selected)
                    mFLHide = view.findViewById(R.id.fl_hide)
                    mFLSingleVideo = view.findViewById(R.id.fl_single_video)
                    val float_root = view.findViewById<View>(R.id.float_root)
                    val lp = float_root.layoutParams
                    // The size comes from the shared FloatWindowMgr info, not from windowInfo.
                    // That info is updated after each resize, so a rebuilt window keeps the last
                    // scaled size.
                    lp.width = FloatWindowMgr.mFloatWindowInfo.width
                    lp.height = FloatWindowMgr.mFloatWindowInfo.height
                    float_root.layoutParams = lp

                    // A click first lets the decorate view hide its own overlay UI, then forwards
                    // the event to the caller.
                    mFLSingleVideo?.setOnClickListener {
                        mFLSingleVideo?.hideSingleWindowUIVideo()
                        onClickListener?.invoke(it)
                    }

                    val rootView = view as ViewGroup
                    initScale(rootView, float_root)
                    mIsCreated = true
                }
            })
            .registerCallback {
                // Touches are forwarded only during a call. Once the call has ended, the first
                // touch removes the window.
                touchEvent { view, motionEvent ->
                    if ((ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager).isInVideoRoom()) {
                        onTouchEvent?.invoke(view, motionEvent)
                    } else {
                        dismiss()
                    }
                }
                // A side of 1 is handled as parking the window off-edge: the renderer is removed,
                // the hide handle is shown, and the handle is rotated using the window's current
                // coordinates. Any other side restores the video, and a side of 0 also reports a
                // border click.
                onOutSide { view, side ->
                    if ((ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager).isInVideoRoom()) {
                        if (side == 1) {
                            mIsOutSize = true
                            // For a floating window these are WindowManager.LayoutParams, so x and
                            // y give the window position that rotateImageFun measures against the
                            // screen edges.
                            val lp = view.layoutParams as WindowManager.LayoutParams
                            rotateImageFun(lp.x, lp.y)
                            MultiLinkMgr.removeRenderView()
                            mFLSingleVideo?.visibility = View.GONE
                            mFLHide?.visibility = View.VISIBLE
                            DataReporter.reportData("usr/click/hide/videowindow")
                        } else {
                            if (side == 0) {
                                DataReporter.reportData("usr/click/border/videowindow")
                            }
                            mFLHide?.visibility = View.GONE
                            val decorate = mFLSingleVideo
                            // The container is reset only after a real detach. Ordinary edge
                            // events therefore do not rebind the renderer.
                            if (mIsOutSize && decorate != null) {
                                MultiLinkMgr.setRenderViewContainer(decorate)
                            }
                            mFLSingleVideo?.visibility = View.VISIBLE
                            mIsOutSize = false
                        }

                    } else {
                        dismiss()
                    }
                }

                // The orientation is stored for rotateImage and passed to MultiLinkMgr inside a
                // fresh Configuration that carries only the orientation.
                onOrientationChange { orientation ->
                    if ((ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager).isInVideoRoom()) {
                        mOrientation = orientation
                        val config = Configuration()
                        config.orientation = orientation
                        MultiLinkMgr.onOrientationChanged(config)
                    } else {
                        dismiss()
                    }
                }
                show { view ->
                    if ((ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager).isInVideoRoom()) {
                        // The show callback can fire again after a hide. The flag keeps the
                        // page-show report to one per visible period.
                        if (mIsShowing) return@show
                        mIsShowing = true
                        KLog.info(TAG, "show float window")
                        DataReporter.reportData("sys/pageshow/videowindow")
                    } else {
                        dismiss()
                    }
                }
                hide { view ->
                    if ((ArkValue.getModule(VideoCallManager::class.java) as VideoCallManager).isInVideoRoom()) {
                        mIsShowing = false
                        KLog.info(TAG, "hide float window")
                    } else {
                        dismiss()
                    }
                }
                // Only the flags are reset here; the cached views are cleared by dismiss().
                dismiss {
                    KLog.info(TAG, "dismiss float window")
                    mIsShowing = false
                    mIsCreated = false
                }
            }.show()
    }

    /**
     * ScaleImage resizes the root and content views. On ACTION_UP the new size is compared with
     * the stored width: with a width of 300, a size of 360 reports enlarge, and an equal size
     * reports lessen. The info is then stored as a square (showX, showY, 360, 360) with the old
     * position kept.
     */
    internal fun initScale(rootView: ViewGroup, contentView: View) {
        val scaleImage = rootView.findViewById<ScaleImage>(R.id.iv_scale)
        scaleImage?.mRootView = rootView
        scaleImage?.mContentView = contentView
        scaleImage?.mOnScaledListener = object : ScaleImage.OnScaledListener {
            override fun onScaled(size: Int, event: MotionEvent) {
                if (event.action == MotionEvent.ACTION_UP) {
                    val wi = FloatWindowMgr.mFloatWindowInfo
                    if (size > wi.width) {
                        DataReporter.reportData("usr/click/enlarge/videowindow")
                    } else {
                        DataReporter.reportData("usr/click/lessen/videowindow")
                    }
                    FloatWindowMgr.mFloatWindowInfo = FloatWindowInfo(wi.showX, wi.showY, size, size)
                }
            }

        }
    }

    /**
     * Only hides the window. mIsCreated stays true, so the next show takes the showAppFloat path.
     */
    fun hide() {
        EasyFloat.hideAppFloat(TAG_FLOAT)
    }

    /**
     * Removes the window and resets all state. The callbacks in show also call it when no video
     * room is active.
     */
    fun dismiss() {
        EasyFloat.dismissAppFloat(TAG_FLOAT)
        mIsCreated = false
        mBgHide = null
        mBgHideSelected = null
        mIconHide = null
        mIconHideSelected = null
        mFLHide = null
        mFLSingleVideo = null
        mIsOutSize = false
        mOrientation = Configuration.ORIENTATION_PORTRAIT
        mCurrentIsShow = false
    }

    /**
     * Returns a closure whose fromDegrees survives between calls, so each rotation starts from the
     * last angle. l1 to l4 are the distances to the left, top, right and bottom edges. Ties
     * resolve in that order and map to 0, 90, 180 and 270 degrees. For example, on a 1080x1920
     * portrait screen with x=1000 and y=900, the distances are 1000, 900, 80 and 1020, so the
     * minimum is l3 and the handle turns 180.
     */
    private fun rotateImage(): (x: Int, y: Int) -> Unit {
        var toDegrees = 0f
        var fromDegrees = 0f
        return fun(x, y) {
            // The rotation is skipped unless both hide images exist, which means the layout has
            // been inflated.
            mBgHide?.let { bgHide ->
                mBgHideSelected?.let { bgHideSelected ->
                    val l1 = Math.abs(x)
                    val l2 = Math.abs(y)
                    val l3: Int
                    val l4: Int
                    // In landscape the code swaps the two screen sizes before measuring the right
                    // and bottom distances.
                    if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        l3 = Math.abs(x - DisplayUtils.getScreenWidth(context))
                        l4 = Math.abs(y - DisplayUtils.getScreenHeight(context))
                    } else {
                        l3 = Math.abs(x - DisplayUtils.getScreenHeight(context))
                        l4 = Math.abs(y - DisplayUtils.getScreenWidth(context))
                    }
                    // rotate towards the nearest screen edge
                    val min = Math.min(Math.min(l1, l3), Math.min(l2, l4))
                    if (min == l1) {
                        toDegrees = 0f
                    } else if (min == l2) {
                        toDegrees = 90f
                    } else if (min == l3) {
                        toDegrees = 180f
                    } else {
                        toDegrees = 270f
                    }
                    fromDegrees = rotateImageOfDegrees(fromDegrees, toDegrees, bgHide, bgHideSelected)
                }
            }
        }
    }

    /**
     * A zero duration with fillAfter makes both images jump to the target angle and stay there.
     * The returned toDegrees becomes the starting angle of the next call.
     */
    private fun rotateImageOfDegrees(fromDegrees: Float, toDegrees: Float, vararg img: ImageView): Float {
        val rotate: RotateAnimation = RotateAnimation(fromDegrees, toDegrees, //确定旋转中心的方法
            Animation.RELATIVE_TO_SELF, 0.5f, //x方向坐标
            Animation.RELATIVE_TO_SELF, 0.5f) //y方向坐标
        val lin = LinearInterpolator() //设置匀速旋转
        rotate.interpolator = lin
        rotate.duration = 0
        //设置重复次数
        rotate.repeatCount = 0
        //设置动画完成后保留结果
        rotate.fillAfter = true
        //设置延迟时间
        rotate.startOffset = 0
        //开始动画
        for (i in img) {
            i.startAnimation(rotate)
        }

        return toDegrees
    }

    /**
     * Fetches the member manager module from ArkValue by class and casts it.
     */
    private fun getVideoCallMemberManager(): VideoCallMemberManager {
        return ArkValue.getModule(VideoCallMemberManager::class.java) as VideoCallMemberManager
    }
}
