/*
 * Shows a dialog at the bottom of the screen for call audio settings. It always has a speaker
 * volume slider, and when the caller has microphone permission it also has a mic slider plus
 * automatic gain and noise suppression toggles. Saved values are read from VideoCallSettingUtils
 * when the dialog opens and written back as the user changes them. Slider movements go live to the
 * caller's Listener, while the toggles apply their state directly through AudioSettingManager.
 */
package com.dallevex.domi.module.videogame.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.ToggleButton

import com.dallevex.domi.R
import com.dallevex.domi.module.channel.voiceRoom.impl.AudioSettingManager
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils
import com.dallevex.domi.utils.DialogUtil

/**
 * The suppression covers View references held in fields of this singleton; they point at the views
 * of the latest show call until the next call replaces them.
 */
@SuppressLint("StaticFieldLeak")
object VideoCallVolumeSettingDialog {

    /**
     * Bound anew on each show call; reading any of these before the first show throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVolumeSeekBar: SeekBar
    private lateinit var mMicSeekBar: SeekBar
    private lateinit var mToggleBtnMicGain: ToggleButton
    private lateinit var mToggleBtnMicNoiseSuppressor: ToggleButton

    /**
     * Receives slider positions only for changes the user makes, so the caller can apply levels
     * while the thumb is still moving.
     */
    interface Listener {
        fun onProgressChangedVolume(progress: Int)
        fun onProgressChangedMic(progress: Int)
    }

    fun show(
        context: Context, hasPermissionMic: Boolean, listener: Listener
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_video_setting, null)
        mVolumeSeekBar = view.findViewById(R.id.volume_progress_bar)
        mMicSeekBar = view.findViewById(R.id.mic_progress_bar)
        mToggleBtnMicGain = view.findViewById(R.id.mic_gain_toggle_btn)
        mToggleBtnMicNoiseSuppressor = view.findViewById(R.id.mic_noise_suppression_toggle_btn)
        // The saved volume is set before the listeners are attached, and the listeners drop
        // changes not made by the user, so restoring it is not echoed back to the caller.
        mVolumeSeekBar.progress = VideoCallSettingUtils.mSettingProgressVolume
        setSeekBarListener(listener)

        if (hasPermissionMic) {
            mMicSeekBar.progress = VideoCallSettingUtils.mSettingProgressMic
            // The saved gain and noise suppression states are pushed to AudioSettingManager on
            // every open, not only when toggled, so the audio side matches the switches shown.
            AudioSettingManager.setAutoGainState(VideoCallSettingUtils.micGainStatus)
            // Setting isChecked before attaching the change listener keeps the restore from firing
            // that listener and writing the same value back.
            mToggleBtnMicGain.isChecked = VideoCallSettingUtils.micGainStatus
            mToggleBtnMicGain.setOnCheckedChangeListener { _, isChecked ->
                AudioSettingManager.setAutoGainState(isChecked)
                VideoCallSettingUtils.micGainStatus = isChecked
            }
            AudioSettingManager.setNoiseSuppressionState(VideoCallSettingUtils.micNoiseSuppression)
            mToggleBtnMicNoiseSuppressor.isChecked = VideoCallSettingUtils.micNoiseSuppression
            mToggleBtnMicNoiseSuppressor.setOnCheckedChangeListener { _, isChecked ->
                AudioSettingManager.setNoiseSuppressionState(isChecked)
                VideoCallSettingUtils.micNoiseSuppression = isChecked
            }
        } else {
            // Without mic permission the mic row, its settings and the divider are hidden, and the
            // mic slider keeps its layout default.
            val layoutMic = view.findViewById<View>(R.id.layout_mic)
            val layoutMicSetting = view.findViewById<View>(R.id.layout_mic_setting)
            val viewLiveSettingDivider = view.findViewById<View>(R.id.view_divider)
            layoutMic.visibility = View.GONE
            layoutMicSetting.visibility = View.GONE
            viewLiveSettingDivider.visibility = View.GONE
        }

        DialogUtil.showCustomDialog(context, Gravity.BOTTOM, view).show()
    }

    /**
     * Each slider forwards every user-made position to the listener during a drag, but stores only
     * the final position once the touch ends. For example, dragging volume from 30 to 55 calls
     * onProgressChangedVolume for each step and then saves 55, which the next show restores.
     */
    private fun setSeekBarListener(listener: Listener) {
        mVolumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Programmatic changes, such as the restores in show, arrive with fromUser false
                // and are dropped here.
                if (fromUser) {
                    listener.onProgressChangedVolume(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Only the end of a touch drag saves the value, so changes made without touch tracking
            // reach the listener but are not stored.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    VideoCallSettingUtils.mSettingProgressVolume = seekBar.progress
                }
            }
        })

        // Same pattern as the volume slider, saving to mSettingProgressMic instead.
        mMicSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    listener.onProgressChangedMic(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    VideoCallSettingUtils.mSettingProgressMic = seekBar.progress
                }
            }
        })
    }

}
