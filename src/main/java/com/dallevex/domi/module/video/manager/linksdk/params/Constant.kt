/*
 * Shared constants and helpers for video-link layout: fixed stream sizes, frame rates and bit
 * rates, avatar URL sizing through CloudImageHelper, a column count for a window count, a
 * container's area inside its padding, aspect-fit of a stream into a rect, and reading a peer's
 * stream size from a JSON attachment. The layout managers in this package take their visible width
 * and height from here, and the only state is the two vars.
 */
package com.dallevex.domi.module.video.manager.linksdk.params

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.dallevex.domi.alibaba.CloudImageHelper

object Constant {
    const val ORDER_MODE_SEQUENCE = 0
    const val ORDER_MODE_CENTER = 1
    const val SINGLE_WINDOW_SIZE = 200
    const val VIDEO_WIDTH = 300
    const val VIDEO_HEIGHT = 300
    const val VIDEO_WIDTH_GAME_CAR = 540
    const val VIDEO_HEIGHT_GAME_CAR = 770
    const val VIDEO_WIDTH_GAME_LAUGH = 360
    const val VIDEO_HEIGHT_GAME_LAUGH = 500
    const val AVATAR_SIZE = 300
    const val UP_FRAME_RATE = 16
    const val UP_FRAME_RATE_GAME = 24
    const val UP_BIT_RATE = 600
    const val UP_BIT_RATE_GAME = 800
    const val DOWN_MIX_SIZE = 540
    const val DOWN_MIX_SIZE_GAME = 1080
    const val DOWN_MIX_BIT_RATE = 600
    const val DOWN_MIX_BIT_RATE_GAME = 4000
    /**
     * Unlike the const values, this is a mutable global that any caller can change at runtime.
     */
    var DECODE_TYPE = 0

    var LAUGH_VIDEO_USER_UDB_ID: Long = -1

    const val VIDEO_PAUSE_IMAGE_URL = "https://media-prod.example/game/notsmile/bg_video_pause.png"
    const val VIDEO_PAUSE_IMAGE_TEST_URL = "https://media-test.example/game/notsmile/bg_video_pause.png"

    /**
     * Keys getOtherStreamSize looks up in the attachment JSON; both must be present or the
     * defaults are returned.
     */
    const val KEY_UP_STREAM_WIDTH = "up_stream_width"
    const val KEY_UP_STREAM_HEIGHT = "up_stream_height"

    fun getAvatarUrl(url: String): String {
        return CloudImageHelper.getUserAvatarUrl(url, "h_200,w_200")
    }

    fun getAvatarUrl(url: String, width: Int, height: Int): String {
        return CloudImageHelper.getUserAvatarUrl(url, width, height)
    }

    val avatarSize: Int get() {
        return 200
    }

    /**
     * Count 1 gives 1 column, 2 to 4 give 2, and anything else, including 0 or a negative count,
     * gives 3.
     */
    fun getMaxColumns(count: Int) = when {
        count == 1 -> 1
        2 <= count && count <= 4 -> 2
        else -> 3
    }

    fun getVisibleWidth(containerView: View) = containerView.width - containerView.paddingStart - containerView.paddingEnd

    fun getVisibleHeight(containerView: View) = containerView.height - containerView.paddingTop - containerView.paddingBottom

    /**
     * 在父窗中心显示子窗
     */
    fun getCenterRect(streamWidth: Int, streamHeight: Int, rect: Rect): Rect {
        val left = rect.left
        val right = rect.right
        val top = rect.top
        val bottom = rect.bottom
        val sonRatio = streamWidth / streamHeight.toFloat()
        val parentRatio = rect.width() / rect.height().toFloat()
        // A stream wider than the parent keeps the full width and loses equal bands at top and
        // bottom, e.g. a 16:9 stream in a 900x900 rect gives h = (900 - 506.25) / 2, truncated to
        // 196.
        if (sonRatio > parentRatio) {

            val h = ((rect.height() - rect.width() / sonRatio) / 2).toInt()

            return Rect(left, top + h, right, bottom - h)
        } else {

            // A taller or equal ratio keeps the full height and loses equal bands at both sides.
            val w = ((rect.width() - rect.height() * sonRatio) / 2).toInt()

            return Rect(left + w, top, right - w, bottom)
        }
    }

    fun getOtherStreamSize(sAttach: String?): IntArray {
        return getOtherStreamSize(sAttach, VIDEO_WIDTH, VIDEO_HEIGHT)
    }

    fun getOtherStreamSize(sAttach: String?, defaultWidth: Int, defaultHeight: Int): IntArray {
        if (TextUtils.isEmpty(sAttach)) {
            return intArrayOf(defaultWidth, defaultHeight)
        }

        val result = try {
            val type = HashMap<String, Any>()
            val map = Gson().fromJson(sAttach, type.javaClass)
            if (map.containsKey(KEY_UP_STREAM_WIDTH) && map.containsKey(KEY_UP_STREAM_HEIGHT))
                intArrayOf(map[KEY_UP_STREAM_WIDTH]?.toString()?.toDouble()?.toInt()?:defaultWidth,
                        map[KEY_UP_STREAM_HEIGHT]?.toString()?.toDouble()?.toInt()?:defaultHeight)
            else intArrayOf(defaultWidth, defaultHeight)
        } catch (e: Exception) { // 处理异常类型
            intArrayOf(defaultWidth, defaultHeight)
        }

        return result
    }
}
