/*
 * Builds the laugh game layout: one wide video area at the top, filling the height not needed by a
 * bottom row of three small windows at the 360:500 ratio. For the small windows the Rect is the
 * video itself, while the layout params describe a larger frame around it with 5dp at each side,
 * 16dp above and 26dp below. Four ViewInfos are returned for any accepted count.
 */
package com.dallevex.domi.module.video.manager.linksdk.params

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dallevex.commonlib.utils.DensityUtil.dip2px
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.VIDEO_HEIGHT_GAME_LAUGH
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.VIDEO_WIDTH_GAME_LAUGH
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.getVisibleHeight
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.getVisibleWidth

class LinkParamsGameLaughMgr : ILinkParamsMgr {

    override fun getViewInfoList(
        containerView: View,
        count: Int,
        maxColumns: Int,
        minTop: Int,
        minBottom: Int
    ): List<ViewInfo> {

        // Only counts from 1 to 4 pass these checks; maxColumns is checked for sign only.
        if (maxColumns < 0 || count <= 0)
            throw RuntimeException("maxColumns or count is <= 0")
        if (count > 4)
            throw RuntimeException("count is > 4")

        val visibleWidth = getVisibleWidth(containerView)
        val visibleHeight = getVisibleHeight(containerView)
        val remainingHeight = visibleHeight - minTop - minBottom

        // 每行三个小窗平分剩余宽度
        val poorImgHeight = (visibleWidth - dip2px(containerView.context,52f)) / 3
        // vHeight := width * VideoHeight / VideoWidth
        val vHeight = poorImgHeight * VIDEO_HEIGHT_GAME_LAUGH / VIDEO_WIDTH_GAME_LAUGH
        // The 52dp subtracted above is two 16dp side margins plus two 10dp gaps; the frame adds
        // 10dp to the video width and 42dp to its height.
        val width = dip2px(containerView.context,10f) + poorImgHeight
        val height = vHeight + dip2px(containerView.context,26f) + dip2px(containerView.context,16f)

        val containerRect = arrayListOf<ViewInfo>()
        // 顶部区域
        val h = remainingHeight - height + 16
        var marginTop = minTop
        // The top area is 24dp narrower than the container and centered; its params are 16px
        // shorter than its Rect.
        val w = visibleWidth - dip2px(containerView.context,24f)
        val carRect = Rect((visibleWidth - w) / 2, marginTop, (visibleWidth + w) / 2, marginTop + h)
        val carLayoutParams = FrameLayout.LayoutParams(w, h - 16).apply {
            topMargin = marginTop
            marginStart = (visibleWidth - w) / 2
            gravity = Gravity.TOP
        }
        containerRect.add(ViewInfo(carRect, carLayoutParams))

        // 底部三个窗口区域
        marginTop = minTop + carLayoutParams.height + 16
        val horizontalMargin = dip2px(containerView.context,16f)
        // The net effect is that the small videos start 16dp below the top view, and their frames
        // (topMargin minus 16dp) start right at its bottom.
        marginTop += dip2px(containerView.context,16f) - 16
        for (i in 1..3) {
            // Example at 3 px per dp on a 1080px width: each video is 308px wide and 427px high,
            // with left edges at 48, 386 and 724.
            val rect = Rect(
                horizontalMargin + (poorImgHeight + dip2px(containerView.context,10f)) * (i - 1),
                marginTop + 0,
                horizontalMargin + poorImgHeight * i + dip2px(containerView.context,10f) * (i - 1),
                marginTop + vHeight
            )
            val avatarLayoutParams =
                FrameLayout.LayoutParams(width, height).apply {
                    topMargin = marginTop - dip2px(containerView.context,16f)
                    marginStart = rect.left - dip2px(containerView.context,5f)
                    gravity = Gravity.TOP
                }
            containerRect.add(ViewInfo(rect, avatarLayoutParams))
        }
        return containerRect
    }

    override fun getViewInfoOfScaleToFull(containerView: View, minTop: Int): ViewInfo? {
        return null
    }
}
