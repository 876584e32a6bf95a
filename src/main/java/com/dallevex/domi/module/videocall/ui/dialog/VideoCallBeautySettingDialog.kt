/*
 * Builds a bottom-anchored beauty settings dialog where the user picks an AI sticker widget and
 * drags skin-smoothing and whitening sliders. Each choice is pushed to MultiLinkMgr at once and
 * stored in VideoCallSettingUtils, so the next dialog opens with it already selected. The
 * constructor inflates the layout and runs initView, which adds one tile per sticker file name
 * that has an icon. show(Boolean) then picks which of the camera, skip and done buttons appear,
 * using a first-show flag kept in shared preferences. Picking a sticker or finishing a slider drag
 * swaps skip for done.
 */
package com.dallevex.domi.module.videocall.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.base.widget.SafeDialog
import com.dallevex.commonlib.statistic.DataReporter
import com.dallevex.commonlib.utils.DensityUtil
import com.dallevex.commonlib.utils.SystemUI
import com.dallevex.commonlib.widget.roundedimageview.RoundedImageView
import com.dallevex.domi.R
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils
import com.dallevex.domi.module.videocall.manager.BeautyStickersFileMgr
import com.dallevex.domi.utils.SharedPreferencesUtil

import java.io.File

/**
 * 视频通话美颜设置界面
 */
class VideoCallBeautySettingDialog(context: Context, cancelListener: DialogInterface.OnCancelListener?, val cameraClickListener: View.OnClickListener) : SafeDialog(context, R.style.Common_Dialog_Transparent, cancelListener), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private val TAG = "VideoCallBeautySettingDialog"

    private lateinit var mLayoutList: LinearLayout
    private lateinit var mEmptyView: View

    private lateinit var mBtnCamera: View
    private lateinit var mBtnDone: View
    private lateinit var mBtnSkip: View

    /**
     * Set by show(Boolean). When true on the first show, the guide prompt appears and the camera
     * button is hidden.
     */
    var mIsPreviewCamera = false
    /**
     * The tile or the no-sticker button currently highlighted. Each click deselects it before
     * selecting the new view, so the highlight moves rather than accumulates.
     */
    private var mSelectedAiWidgetView: View? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_beauty_setting, null)
        initView(view)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        window?.let {
            val lp = it.attributes
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT
            // The height is the display height minus the status bar height, so the bottom-anchored
            // dialog fills everything below the status bar.
            lp.height = DensityUtil.getDisplayHeight(context) - SystemUI.getStatusBarHeight()
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }

        // Every dismissal is reported to the caller as a cancel, whether it comes from a button,
        // an outside touch or back. Nothing is reported when the listener is null.
        setOnDismissListener { cancelListener?.onCancel(it) }
    }

    private fun initView(contentView: View) {

        mEmptyView = contentView.findViewById(R.id.btn_video_view)
        // Posted so that the content view has been laid out and getLocationOnScreen returns its
        // real position.
        contentView.post {
            val location = IntArray(2)
            contentView.getLocationOnScreen(location)

            val cameraHeightDP = 94
            mEmptyView.layoutParams = (mEmptyView.layoutParams as LinearLayout.LayoutParams).also {
                it.height = DensityUtil.getDisplayWidth(context)
                // The top margin is 94dp minus the view's top on screen, so the square gap
                // (display width tall) starts 94dp below the screen top. For example, at density 3
                // with the view top at 72px, the margin is 282 - 72 = 210px.
                it.topMargin = DensityUtil.dip2px(context, cameraHeightDP.toFloat()) - location[1]
            }
        }
        mEmptyView.setOnClickListener(this)

        mBtnCamera = contentView.findViewById(R.id.btn_close_camera)

        // Dismisses first, then hands the click to the caller's listener.
        mBtnCamera.setOnClickListener {
            dismiss()
            cameraClickListener.onClick(it)
        }

        mLayoutList = contentView.findViewById<LinearLayout>(R.id.layout_list_content)

        mBtnSkip = contentView.findViewById(R.id.btn_skip)
        mBtnSkip.setOnClickListener(this)

        mBtnDone = contentView.findViewById(R.id.btn_done)
        mBtnDone.setOnClickListener(this)


        // Sticker names whose icon id is 0 get no tile.
        BeautyStickersFileMgr.beautyAiWidgetFileNameAll.forEach {
            val iconResId = BeautyStickersFileMgr.getAiWidgetIconResId(it)
            if (iconResId == 0) return@forEach
            val layoutParam = LinearLayout.LayoutParams(DensityUtil.dip2px(context, 57f), DensityUtil.dip2px(context, 57f))
            layoutParam.marginStart = DensityUtil.dip2px(context, 12f)

            val item = FrameLayout(context)
            item.layoutParams = layoutParam
            item.tag = it
            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The tag holds the bare file name. The engine gets FILE_PATH + separator +
                    // name, while the stored setting keeps only the bare name.
                    val tag = view?.tag ?: return
                    if (tag is String) {
                        MultiLinkMgr.setAIWidget("${BeautyStickersFileMgr.FILE_PATH}${File.separator}$tag")
                        mSelectedAiWidgetView?.isSelected = false
                        mSelectedAiWidgetView = view
                        mSelectedAiWidgetView?.isSelected = true
                        VideoCallSettingUtils.mSettingAiWidget = tag

                        mBtnDone.visibility = View.VISIBLE
                        mBtnSkip.visibility = View.GONE

                        DataReporter.reportDataMap("usr/click/sticker/beautify", "type", tag)
                    }
                }
            })
            val roundedImageView = RoundedImageView(context)
            val ivLp = FrameLayout.LayoutParams(DensityUtil.dip2px(context, 45f), DensityUtil.dip2px(context, 45f))
            ivLp.gravity = Gravity.CENTER
            roundedImageView.layoutParams = ivLp
            roundedImageView.cornerRadius = DensityUtil.dip2px(context, 4f)
            roundedImageView.setImageResource(iconResId)
            item.addView(roundedImageView)

            val ivSelectedStroke = ImageView(context)
            val sLp = LinearLayout.LayoutParams(DensityUtil.dip2px(context, 57f), DensityUtil.dip2px(context, 57f))
            ivSelectedStroke.layoutParams = sLp
            ivSelectedStroke.setBackgroundResource(R.drawable.selector_beauty_item_checked)
            item.addView(ivSelectedStroke)

            // A tile starts selected only when the stored setting equals its full path.
            if (VideoCallSettingUtils.mSettingAiWidget == "${BeautyStickersFileMgr.FILE_PATH}${File.separator}$it") {
                mSelectedAiWidgetView = item
                mSelectedAiWidgetView?.isSelected = true
            }

            mLayoutList.addView(item)
        }

        // ai_widget0 is the no-sticker option. It starts selected when the stored widget is null
        // or empty.
        val ai0Btn = contentView.findViewById<View>(R.id.ai_widget0)
        ai0Btn.setOnClickListener(this)
        val currentAiWidget = VideoCallSettingUtils.mSettingAiWidget
        if (currentAiWidget == null || currentAiWidget.isEmpty()) {
            ai0Btn.isSelected = true
            mSelectedAiWidgetView = ai0Btn
        }

        // The listener is attached before progress is seeded. The programmatic change reaches
        // onProgressChanged with fromUser false and returns early, so stored values are not
        // re-sent to the engine.
        contentView.findViewById<SeekBar>(R.id.beauty_grind_progress_bar).apply {
            setOnSeekBarChangeListener(this@VideoCallBeautySettingDialog)
            progress = VideoCallSettingUtils.mSettingProgressSkinGrind
        }
        contentView.findViewById<SeekBar>(R.id.beauty_white_progress_bar).apply {
            setOnSeekBarChangeListener(this@VideoCallBeautySettingDialog)
            progress = VideoCallSettingUtils.mSettingProgressSkinWhite
        }
    }

    /**
     * On the first show, done is hidden and skip is shown. In preview mode the guide is also
     * anchored to the sticker list and the camera button is hidden. The flag is then cleared, so
     * every later call takes the else branch with all three of camera, done and skip set as
     * listed.
     */
    fun show(isPreviewCamera: Boolean) {

        mIsPreviewCamera = isPreviewCamera

        if (isFirstShow()) {
            mBtnDone.visibility = View.GONE
            mBtnSkip.visibility = View.VISIBLE

            if (mIsPreviewCamera) {
                showFirstPromptDialog(mLayoutList)
                mBtnCamera.visibility = View.GONE
            } else {
                mBtnCamera.visibility = View.VISIBLE
            }
            setFirstShow(false)
        } else {
            mBtnCamera.visibility = View.VISIBLE
            mBtnDone.visibility = View.VISIBLE
            mBtnSkip.visibility = View.GONE
        }

        show()
    }

    /**
     * The gap, skip and done all only dismiss. Their settings were already applied when they
     * changed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_video_view -> {
                dismiss()
            }
            R.id.btn_skip -> {
                dismiss()
            }
            R.id.btn_done -> {
                dismiss()
            }
            R.id.ai_widget0 -> {
                // Passing null clears the sticker in the engine, and the report uses the literal
                // type "null".
                MultiLinkMgr.setAIWidget(null)
                mSelectedAiWidgetView?.isSelected = false
                mSelectedAiWidgetView = v
                mSelectedAiWidgetView?.isSelected = true
                VideoCallSettingUtils.mSettingAiWidget = null

                mBtnDone.visibility = View.VISIBLE
                mBtnSkip.visibility = View.GONE

                DataReporter.reportDataMap("usr/click/sticker/beautify", "type", "null")
            }
        }
    }

    /**
     * The first-show flag is cleared on every dismissal as well as in show.
     */
    override fun dismiss() {
        setFirstShow(false)
        super.dismiss()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags reach the engine. Type 1 is smoothing and type 0 is whitening.
        if (!fromUser) {
            return
        }
        // 美颜参数类型：1 磨皮，0 美白
        when (seekBar?.id) {
            R.id.beauty_grind_progress_bar -> {
                MultiLinkMgr.setBeautyParams(1, progress)
            }
            R.id.beauty_white_progress_bar -> {
                MultiLinkMgr.setBeautyParams(0, progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Values are stored and reported once, when the drag ends, while onProgressChanged pushes each
     * intermediate step live.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (seekBar?.id) {
            R.id.beauty_grind_progress_bar -> {
                VideoCallSettingUtils.mSettingProgressSkinGrind = seekBar.progress
                DataReporter.reportData("usr/click/mopi/beautify")
            }
            R.id.beauty_white_progress_bar -> {
                VideoCallSettingUtils.mSettingProgressSkinWhite = seekBar.progress
                DataReporter.reportData("usr/click/whiten/beautify")
            }
        }

        mBtnDone.visibility = View.VISIBLE
        mBtnSkip.visibility = View.GONE
    }

    /**
     * Back goes through close() instead of the default back handling.
     */
    override fun onBackPressed() {
        close()
    }


    /**
     * 首次显示时的引导提示框
     */
    private var mPromptDialog: SafeDialog? = null

    /**
     * Waits 50 ms so that the anchor has a window position. The guide is placed 340px above the
     * anchor's top; for example, an anchor at y 1500 gives y 1160.
     */
    private fun showFirstPromptDialog(anchor: View) {
        anchor.postDelayed({
            val hArray = IntArray(2)
            anchor.getLocationInWindow(hArray)
            // 提示框显示在锚点上方
            doShowFirstPromptDialog(hArray[1] - 340)
        }, 50)
    }

    /**
     * Builds a new transparent, undimmed guide each call, centered at the top and offset by y. The
     * window attributes are set before the content view and before show.
     */
    private fun doShowFirstPromptDialog(y: Int) {
        mPromptDialog = SafeDialog(context, R.style.Common_Dialog)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_video_beauty_setting_guid, null)
        mPromptDialog?.window?.let {

            it.setBackgroundDrawableResource(R.color.transparent)
            it.setWindowAnimations(R.style.common_dialog_show_fade)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setDimAmount(0f)
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER
            layoutParams.y = y
            it.attributes = layoutParams

            mPromptDialog?.setContentView(root)

            mPromptDialog?.setCancelable(true)
            mPromptDialog?.setCanceledOnTouchOutside(true)

            mPromptDialog?.show()
        }
    }

    /**
     * Defaults to true when the key is absent, so only the very first display counts as a first
     * show.
     */
    private fun isFirstShow(): Boolean {
        return SharedPreferencesUtil.get(CommonApplication.getContext(), "key_first_show_beauty_setting", true) as Boolean
    }

    private fun setFirstShow(isFirstShow: Boolean) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), "key_first_show_beauty_setting", isFirstShow, false)
    }

}
