/*
 * Lays out call video windows as equal squares inside a container. One window becomes the largest
 * square that fits, placed at minTop. More windows form a grid whose rows and columns depend on
 * count and maxColumns, centered horizontally, with 38% of the spare height above it and a short
 * last row centered. Each ViewInfo pairs a Rect with FrameLayout params at the same position and
 * size.
 */
package com.dallevex.domi.module.video.manager.linksdk.params

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.ORDER_MODE_CENTER
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.getVisibleHeight
import com.dallevex.domi.module.video.manager.linksdk.params.Constant.getVisibleWidth

class LinkParamsCallMgr : ILinkParamsMgr {

    override fun getViewInfoList(
        containerView: View,
        count: Int,
        maxColumns: Int,
        minTop: Int,
        minBottom: Int
    ): List<ViewInfo> {
        // A negative maxColumns or a count of zero or less throws.
        if (maxColumns < 0 || count <= 0) {
            throw RuntimeException("maxColumns or count is <= 0")
        }
        val visibleWidth = getVisibleWidth(containerView)
        val visibleHeight = getVisibleHeight(containerView)
        // Height left between the minTop and minBottom bands; every grid cell must fit inside it.
        val remainingHeight = visibleHeight - minTop - minBottom
        val containerRect = arrayListOf<ViewInfo>()
        if (count == 1) {
            containerRect.add(getViewInfoOfScaleToFull(visibleWidth, remainingHeight, minTop))
        } else {
            // With three columns, up to six windows use at most two rows and more add rows of
            // three. Otherwise rows is count divided by maxColumns, rounded up.
            val rows = if (maxColumns == 3) {
                if (count < 3) 1
                else if (count <= 6) 2
                else (count + 2) / 3
            } else {
                if (count % maxColumns == 0) count / maxColumns
                else count / maxColumns + 1
            }
            // With maxColumns 3, counts 2 to 4 use 2 columns, so 3 windows give 2 rows of 2 with
            // one window alone in the last row; otherwise columns is count capped at maxColumns.
            val columns = if (maxColumns == 3){
                when {
                    count < 2 -> 1
                    count < 5 -> 2
                    else -> 3
                }
            }else {
                if (count > maxColumns) maxColumns else count
            }

            // Cells are square: the side is the smaller of the column width and the row height.
            var width = visibleWidth / columns
            val heightV2 = remainingHeight / rows
            if (width > heightV2) {
                width = heightV2
            }
            val remainingHeightV2 = width * rows
            val realWidth = if (remainingHeightV2 > remainingHeight) width - (remainingHeightV2 - remainingHeight) / rows else width

            // Number of windows in the last row when that row is short; 0 when count fills every
            // row, e.g. count 5 with 3 columns gives 2.
            val lastRows = count % columns
            val marginLeft = (visibleWidth - realWidth * columns) / 2
            // Top of the first row is 38% of the unused height plus minTop, e.g. remainingHeight
            // 1000, side 300 and 2 rows give 152 + minTop.
            var j = (remainingHeight - realWidth * rows) * 38 / 100 + minTop
            var index = 0
            for (row in 0 until rows) {
                var marginStart = marginLeft
                for (column in 0 until columns) {
                    if (index < count) {
                        // At the first cell of a short last row, that row is recentered:
                        // visibleWidth 1080, side 360 and one leftover window give a start of 360.
                        if (marginStart == marginLeft
                            && isNeedCenterLayout(ORDER_MODE_CENTER, lastRows == 0, row == rows - 1)
                        ) {
                            marginStart = (visibleWidth - lastRows * realWidth) / 2
                        }
                        val layoutParams = getLayoutParams(realWidth, marginStart, j, count, containerRect.size)
                        val rect = Rect(marginStart, j, marginStart + realWidth, j + realWidth)
                        containerRect.add(ViewInfo(rect, layoutParams))
                        index++
                        marginStart += realWidth
                    }
                }
                j += realWidth
            }
        }
        return containerRect
    }

    /**
     * This public variant takes the whole visible height, without subtracting minTop or minBottom
     * as the single-window grid path does.
     */
    override fun getViewInfoOfScaleToFull(containerView: View, minTop: Int): ViewInfo {
        val visibleWidth = getVisibleWidth(containerView)
        val visibleHeight = getVisibleHeight(containerView)
        return getViewInfoOfScaleToFull(visibleWidth, visibleHeight, minTop)
    }

    /**
     * The square side is the smaller dimension, and only a landscape parent gets a left margin,
     * e.g. 1080x800 gives side 800 and margin 140.
     */
    private fun getViewInfoOfScaleToFull(parentWidth: Int, parentHeight: Int, minTop: Int): ViewInfo {
        var marginStart = 0
        var width = parentWidth
        if (parentWidth > parentHeight) {
            width = parentHeight
            marginStart = (parentWidth - parentHeight) / 2
        }
        val layoutParams = FrameLayout.LayoutParams(width, width)
        layoutParams.topMargin = minTop
        layoutParams.leftMargin = marginStart
        layoutParams.gravity = Gravity.TOP
        return ViewInfo(Rect(marginStart, minTop, marginStart + width, minTop + width), layoutParams)
    }

    private fun isNeedCenterLayout(orderMode: Int, isAliquot: Boolean, lastLine: Boolean) =
        orderMode == ORDER_MODE_CENTER && !isAliquot && lastLine

    private fun getLayoutParams(itemSize: Int, leftMargin: Int, topMargin: Int, count: Int, index: Int) =
        FrameLayout.LayoutParams(itemSize, itemSize).apply {
            this.topMargin = topMargin
            this.leftMargin = leftMargin
        }

}
