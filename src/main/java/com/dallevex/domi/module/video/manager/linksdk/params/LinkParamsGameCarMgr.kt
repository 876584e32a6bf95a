/*
 * Builds the fixed three-window layout for the car game: a large area two cells wide and two cells
 * tall at minTop, centered horizontally, with two single cells side by side below it. Cells keep
 * the 540:770 ratio of the car game stream. Three ViewInfos are returned for any accepted count,
 * and no full-size layout is offered.
 */
package com.dallevex.domi.module.video.manager.linksdk.params

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.VIDEO_HEIGHT_GAME_CAR
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.VIDEO_WIDTH_GAME_CAR
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.getVisibleHeight
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.getVisibleWidth

class LinkParamsGameCarMgr : ILinkParamsMgr {

    override fun getViewInfoList(
        containerView: View,
        count: Int,
        maxColumns: Int,
        minTop: Int,
        minBottom: Int
    ): List<ViewInfo> {

        // Only counts from 1 to 3 pass these checks; maxColumns is checked for sign only.
        if (maxColumns < 0 || count <= 0)
            throw RuntimeException("maxColumns or count is <= 0")
        if (count > 3)
            throw RuntimeException("count is > 3")

        val visibleWidth = getVisibleWidth(containerView)
        val visibleHeight = getVisibleHeight(containerView)
        val remainingHeight = visibleHeight - minTop - minBottom

        // Start from a grid two cells wide and three cells tall inside the remaining height.
        var itemWidth = visibleWidth / 2
        var itemHeight = remainingHeight / 3

        // heightTemp is the width that matches itemHeight at 540:770, and whichever side is too
        // large shrinks, e.g. width 1080 and remaining height 1800 give 540x600, then a width of
        // 420.
        val heightTemp = itemHeight * VIDEO_WIDTH_GAME_CAR / VIDEO_HEIGHT_GAME_CAR
        if (itemWidth > heightTemp) {
            itemWidth = heightTemp
        } else if (heightTemp > itemWidth) {
            itemHeight = itemWidth * VIDEO_HEIGHT_GAME_CAR / VIDEO_WIDTH_GAME_CAR
        }

        val containerRect = arrayListOf<ViewInfo>()
        // 车载区域
        val carWidth = itemWidth * 2
        val carHeight = itemHeight * 2
        val carMarginStart = (visibleWidth - carWidth) / 2
        val carMarginTop = minTop
        val carRect = Rect(carMarginStart, carMarginTop, carMarginStart + carWidth, carMarginTop + carHeight)
        val carLayoutParams = FrameLayout.LayoutParams(carWidth, carHeight).apply {
            topMargin = carMarginTop
            marginStart = carMarginStart
            gravity = Gravity.TOP
        }
        containerRect.add(ViewInfo(carRect, carLayoutParams))

        // 头像区域
        for (i in 1..2) {
            val avatarLayoutParams = FrameLayout.LayoutParams(itemWidth, itemHeight).apply {
                topMargin = carMarginTop + carHeight
                // i = 1 is the left cell and i = 2 the right one, and both start at the bottom of
                // the car area.
                marginStart = carMarginStart + (i - 1) * itemWidth
                gravity = Gravity.TOP
            }
            // The bottom edge minTop + 3 * itemHeight equals the car area's bottom plus one cell.
            val rect = Rect(
                carMarginStart + (i - 1) * itemWidth,
                carMarginTop + carHeight,
                carMarginStart + i * itemWidth,
                minTop + itemHeight * 3
            )
            containerRect.add(ViewInfo(rect, avatarLayoutParams))
        }
        return containerRect
    }

    override fun getViewInfoOfScaleToFull(containerView: View, minTop: Int): ViewInfo? {
        return null
    }
}
