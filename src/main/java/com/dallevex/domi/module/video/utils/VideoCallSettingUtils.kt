/*
 * Keeps video-call audio levels, beauty levels, the chosen sticker, the first-entry flag and the
 * last camera in preferences, exposed as properties and get/set pairs. Getters read storage on
 * every access and fall back to a default. Setters write at once, and the object caches nothing.
 * Numbers, strings and the first-entry flag go through SharedPreferencesUtil with the application
 * context. The two microphone switches use SharedPreferenceManager's "audio_info" group instead.
 */
package com.dallevex.domi.module.video.utils

import com.dallevex.commonlib.base.CommonApplication
import com.dallevex.commonlib.manager.file.SharedPreferenceManager
import com.dallevex.domi.module.videocall.manager.BeautyStickersFileMgr
import com.dallevex.domi.utils.SharedPreferencesUtil
import java.io.File

object VideoCallSettingUtils {
/**
* 音频设置:麦克风音量,提示音量
*/

    /**
     * 获取麦克风音量进度
     */
    var mSettingProgressMic: Int get() {
        // The Int cast relies on this key only ever being written with an Int, as the setter below
        // does. When nothing is stored yet, the level reads as 100.
        return SharedPreferencesUtil.get(CommonApplication.getContext(), "key_video_mic_progress", 100) as Int//100为默认声音大小
    }

    /**
     * 保存麦克风音量进度
     */
    set(progress) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), "key_video_mic_progress", progress, false)
    }

    /**
     * 获取提示音量进度
     */
    var mSettingProgressVolume: Int get() {
        return SharedPreferencesUtil.get(CommonApplication.getContext(), "key_video_volume_progress", 100) as Int//100为默认声音大小
    }

    /**
     * 保存提示音量进度
     */
    set(progress) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), "key_video_volume_progress", progress, false)
    }

    /**
     * 获取设置____是否添加麦克风增益效果
     */
    var micGainStatus: Boolean get() {
        // Gain reads as enabled until false is written under "mic_gain".
        return SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_gain", true)
    }

    /**
     * 设置____是否添加麦克风增益效果
     */
    set(value) {
        SharedPreferenceManager.WriteBooleanPreferences("audio_info", "mic_gain", value)
    }

    /**
     * Noise suppression shares the "audio_info" group with gain and also reads as on by default.
     */
    var micNoiseSuppression: Boolean get() {
        return SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_noise_suppression", true)
    }

    set(value) {
        SharedPreferenceManager.WriteBooleanPreferences("audio_info", "mic_noise_suppression", value)
    }

    /** 磨皮 */
    var mSettingProgressSkinGrind: Int get() {
        // Skin smoothing and whitening both start at 50 until the user saves a value.
        return SharedPreferencesUtil.get(CommonApplication.getContext(), "key_skin_grind_progress", 50) as Int//50为默认值
    }

    /**
     * 保存 磨皮
     */
    set(progress) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), "key_skin_grind_progress", progress, false)
    }

    /** 美白 */
    var mSettingProgressSkinWhite: Int get() {
        return SharedPreferencesUtil.get(CommonApplication.getContext(), "key_skin_white_progress", 50) as Int//50为默认值
    }

    /**
     * 保存 美白
     */
    set(progress) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), "key_skin_white_progress", progress, false)
    }

    /** AI微件 */
    var mSettingAiWidget: String? get() {
        // A blank stored name means no widget, so the getter returns null. Otherwise it returns a
        // full path, not the bare name: a stored "cat" becomes FILE_PATH + separator + "cat".
        var name = SharedPreferencesUtil.get(CommonApplication.getContext(), "key_ai_widget", "") as String
        return if (name.isEmpty()) null else BeautyStickersFileMgr.FILE_PATH + File.separator + name
    }

    /** 保存 AI微件 */
    set(name) {
        // Null is stored as a blank name, so reading it back through the getter gives null again.
        SharedPreferencesUtil.put(CommonApplication.getContext(), "key_ai_widget", name ?: "", false)
    }

    /**
     * Returns the bare stored name, not a path. With nothing stored it returns the four-letter
     * text "null" rather than a null reference.
     */
    fun getUseAiWidgetName(): String {
        var name = SharedPreferencesUtil.get(CommonApplication.getContext(), "key_ai_widget", "") as String
        return if (name.isEmpty()) "null" else name
    }

    /** 是否第一次进入麦上房间 */
    fun isFirstInVideoCallRoom(): Boolean {
        // Stays true until setFirstInVideoCallRoom stores false.
        return SharedPreferencesUtil.get(CommonApplication.getContext(), "IsFirstInVideoCallRoom", true) as Boolean
    }


    /**
     * Writes the same key that isFirstInVideoCallRoom reads.
     */
    fun setFirstInVideoCallRoom(value: Boolean) {
        SharedPreferencesUtil.put(CommonApplication.getContext(), "IsFirstInVideoCallRoom", value, false)
    }


    /** 记录上一次使用摄像头index */
    fun getSettingLastCamera(): Int {
        // Without a saved value the camera index reads as 0.
        return SharedPreferencesUtil.get(CommonApplication.getContext(), "mSettingLastCamera", 0)as Int
    }

    fun setSettingLastCamera(value: Int) {
        // Stores the index as given, with no range check.
        SharedPreferencesUtil.put(CommonApplication.getContext(), "mSettingLastCamera", value, false)
    }
}
