/*
 * Computes where square or tall video tiles go inside a container, returning each slot as a Rect
 * paired with FrameLayout.LayoutParams that carry the same position as margins. The public entry
 * points take a container View, reduce it to its padding-free width and height, and pass plain
 * numbers to private routines. One routine stacks a double-size tile over two small ones at a
 * fixed aspect ratio, and the others build square grids of up to a given number of columns,
 * centering any partial last row. The singleton also holds stream size, bit-rate and frame-rate
 * constants and a mutable decode type reached through its getter and setter.
 */
package com.dallevex.domi.module.video.manager.linksdk

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dallevex.domi.alibaba.CloudImageHelper

object LinkRectUtil {
    /**
     * String forms of the same dimensions as the Int constants below, under the upload-stream
     * keys.
     */
    const val VALUE_UP_STREAM_HEIGHT_GAME = "770"
    const val VALUE_UP_STREAM_HEIGHT = "300"

    const val VALUE_UP_STREAM_WIDTH_GAME = "540"
    const val VALUE_UP_STREAM_WIDTH = "300"

    /**
     * The only mutable state in the object; it is read and written only through getDECODE_TYPE and
     * setDECODE_TYPE.
     */
    private var DECODE_TYPE = 0

    const val ORDER_MODE_SEQUENCE = 0
    /**
     * Only ORDER_MODE_CENTER is passed to isNeedCenterLayout in this object.
     */
    const val ORDER_MODE_CENTER = 1

    const val TYPE_VIDEO_CALL = 0
    const val TYPE_VIDEO_GAME = 1

    const val KEY_UP_STREAM_WIDTH = "up_stream_width"
    const val KEY_UP_STREAM_HEIGHT = "up_stream_height"

    const val SINGLE_WINDOW_SIZE = 200
    const val DOWN_MIX_SIZE = 540
    const val DOWN_MIX_BIT_RATE = 600

    const val VIDEO_HEIGHT = 300
    const val VIDEO_WIDTH = 300
    const val AVATAR_SIZE = 300

    const val VIDEO_HEIGHT_GAME = 770
    const val VIDEO_WIDTH_GAME = 540

    const val UP_BIT_RATE = 600
    const val UP_BIT_RATE_GAME = 800
    const val UP_FRAME_RATE = 16
    const val UP_FRAME_RATE_GAME = 24

    /**
     * The Rect and the params' margins describe the same spot, measured from the container's
     * padding-free origin.
     */
    class ViewInfo(var rect: Rect, var params: FrameLayout.LayoutParams)

    fun getDECODE_TYPE() = DECODE_TYPE

    fun setDECODE_TYPE(type: Int) {
        DECODE_TYPE = type
    }

    fun getAvatarUrl(url: String): String =
        CloudImageHelper.getUserAvatarUrl(url, "h_200,w_200")

    /**
     * Gives the tile width for the automatic grid: half the width for fewer than 5 items, a third
     * otherwise. This matches getMaxColumns, which gives 2 columns for 2 to 4 items and 3 beyond.
     * For example, a width of 900 gives 450 for 4 items and 300 for 6.
     */
    private fun getItemSize(count: Int, parentWidth: Int): Int {
        return if (count < 5) {
            parentWidth / 2
        } else {
            parentWidth / 3
        }
    }

    fun getAvatarSize(): Int = 200

    /**
     * Width minus start and end padding; before layout the width is 0, so the result is 0 or
     * negative.
     */
    fun getVisibleWidth(view: View): Int {
        view.let {
            return it.width - it.paddingStart - it.paddingEnd
        }
    }

    fun getVisibleHeight(view: View): Int {
        view.let {
            return it.height - it.paddingTop - it.paddingBottom
        }
    }

    /**
     * 获取连麦显示的rect list
     *
     * @param containerView list父view
     * @param videoType     视讯类型[TYPE_VIDEO_CALL/TYPE_VIDEO_GAME]
     * @param count         显示rect个数
     * @param maxColumns    最大col
     * @param minTop        最上角留白高度
     * @param minBottom     最下角留白高度
     * @return
     */
    fun getViewInfoList(
        containerView: View, videoType: Int, count: Int,
        maxColumns: Int, minTop: Int, minBottom: Int
    ): MutableList<ViewInfo> {
        // The height passed on has the top and bottom reserves removed, and minTop is passed
        // separately so every tile can be offset down by it.
        return getViewInfoList(
            getVisibleWidth(containerView), getVisibleHeight(containerView) - minBottom - minTop,
            videoType, count, maxColumns, minTop
        )
    }

    private fun getViewInfoList(
        parentWidth: Int, parentHeight: Int, type: Int, count: Int, maxColumns: Int,
        minTop: Int
    ): MutableList<ViewInfo> {
        // Rejects a negative maxColumns and a count of zero or less before the layout type is
        // chosen.
        if (maxColumns < 0 || count <= 0) {
            throw RuntimeException("maxColumns or count is <= 0")
        } else if (type == LinkRectUtil.TYPE_VIDEO_GAME) {
            return getViewInfoListVideoGame(
                parentWidth, parentHeight, count, maxColumns, minTop
            )
        }

        // Any type other than TYPE_VIDEO_GAME, including TYPE_VIDEO_CALL, gets the square-grid
        // layout.
        return getViewInfoListVideoCall(
            parentWidth, parentHeight, count, maxColumns, minTop
        )
    }


    /**
     * 标准/i娱乐模式video_game布局类型
     *
     * @param parentWidth 父view宽度
     * @param parentHeight 父view可用高度
     * @param count 视讯流个数
     * @param maxColumns 最大列个数
     * @param minTop 最上角空间高度
     * @return 视讯流对应rect list
     *
     * @throws RuntimeException maxColumns or count is <= 0, count is > 3
     */
    private fun getViewInfoListVideoGame(
        parentWidth: Int, parentHeight: Int, count: Int,
        maxColumns: Int, minTop: Int
    ): MutableList<ViewInfo> {
        if (maxColumns < 0 || count <= 0) {
            throw RuntimeException("maxColumns or count is <= 0")
        } else if (count > 3) {
            // The layout always returns three entries, one big tile and two small ones, for any
            // count from 1 to 3.
            throw RuntimeException("count is > 3")
        }

        // Fits one cell to the 540:770 aspect within half the width and a third of the height.
        // With 1080x1800: the width is 540, the height 600, and viewHeight2 = 600*540/770 = 420,
        // so the width shrinks to 420. With 720x1800, 420 > 360, so the height becomes 360*770/540
        // = 513.
        var viewWidth = parentWidth / 2
        var viewHeight = parentHeight / 3
        val viewHeight2 = (viewHeight * VIDEO_WIDTH_GAME / VIDEO_HEIGHT_GAME)
        when {
            viewWidth > viewHeight2 -> viewWidth = viewHeight2
            viewHeight2 > viewWidth -> viewHeight = (viewWidth * VIDEO_HEIGHT_GAME / VIDEO_WIDTH_GAME)
        }
        val viewInfoList = mutableListOf<ViewInfo>()
        val big = Rect()
        // The big tile is two cells wide and tall and is centered horizontally; with width 1080
        // and a 420 cell, the margin is (1080-840)/2 = 120.
        val bigLeftMargin = (parentWidth - viewWidth * 2) / 2
        big.left = bigLeftMargin
        big.right = bigLeftMargin + viewWidth * 2
        big.top = minTop
        big.bottom = big.top + viewHeight * 2
        val bigParams = FrameLayout.LayoutParams(viewWidth * 2, viewHeight * 2)
        bigParams.topMargin = big.top
        bigParams.marginStart = big.left
        bigParams.gravity = Gravity.TOP
        viewInfoList.add(ViewInfo(big, bigParams))
        // The two small cells sit side by side directly under the big tile, sharing its left edge,
        // so the three cells fill minTop to minTop + 3*viewHeight.
        for (i in 1..2) {
            val rectParams = FrameLayout.LayoutParams(viewWidth, viewHeight)
            rectParams.topMargin = big.bottom
            rectParams.marginStart = bigLeftMargin + (i - 1) * viewWidth
            rectParams.gravity = Gravity.TOP
            val rect = Rect()
            rect.left = bigLeftMargin + (i - 1) * viewWidth
            rect.right = bigLeftMargin + viewWidth * i
            rect.top = big.bottom
            rect.bottom = minTop + viewHeight * 3
            viewInfoList.add(ViewInfo(rect, rectParams))
        }
        return viewInfoList
    }

    /**
     * 普通视讯/麦下唢呐/流对流布局类型
     *
     * @param parentWidth  父view宽度
     * @param parentHeight 父view可用高度
     * @param count        视讯流个数
     * @param maxColumns   最大列个数
     * @param minTop       最上角空间高度
     * @return 视讯流对应rect list
     *
     * @throws RuntimeException maxColumns or count is <= 0
     */
    private fun getViewInfoListVideoCall(
        parentWidth: Int, parentHeight: Int, count: Int,
        maxColumns: Int, minTop: Int
    ): MutableList<ViewInfo> {
        if (maxColumns < 0 || count <= 0) {
            throw RuntimeException("maxColumns or count is <= 0")
        }
        val avatarViewInfoList = mutableListOf<ViewInfo>()
        // A single stream gets one square filling the shorter side, placed at minTop.
        if (count == 1) {
            avatarViewInfoList.add(
                getViewInfoOfScaleToFull(
                    parentWidth, parentHeight, minTop
                )
            )
            return avatarViewInfoList
        }
        // With maxColumns 3: 2 items give 1x2, 3-4 give 2x2, 5-6 give 2x3, and more add rows of
        // 3. Only row*col tiles are produced, so the rows are sized to hold every item.
        val row = if (maxColumns == 3) {
            if (count < 3) {
                1
            } else {
                if (count <= 6) 2 else (count + 2) / 3
            }
        } else {
            // Other column limits use ceiling division; for example, 5 items with maxColumns 2
            // give 3 rows.
            if (count % maxColumns == 0) count / maxColumns else count / maxColumns + 1
        }
        // With maxColumns 3, 2 to 4 items use 2 columns and 5 or more use 3; otherwise the count
        // is capped at maxColumns.
        val col = if (maxColumns == 3) {
            if (count < 2) {
                1
            }
            else {
                if (count < 5) {
                    2
            }
                else {
                    3
                }
            }
        } else {
            if (count > maxColumns) {
                maxColumns
            }
            else {
                count
            }
        }
        // Tiles are square, sized by whichever of width per column or height per row is smaller;
        // 1080x1500 with 5 items (2 rows, 3 columns) gives min(360, 750) = 360.
        var itemSize: Int = parentWidth / col
        val tmpSize = parentHeight / row
        if (itemSize > tmpSize) {
            itemSize = tmpSize
        }

        val totalHeight = itemSize * row
        if (totalHeight > parentHeight) {
            itemSize -= (totalHeight - parentHeight) / row
        }
        // The number of tiles in a partial last row, 0 when every row is full; 5 items over 3
        // columns leave 2.
        val leftCount = count % col
        val left = (parentWidth - itemSize * col) / 2
        // Centers the grid horizontally and puts 38% of the spare height above it; 1500 high with
        // two 360 rows leaves 780 spare, so top is 296 + minTop.
        val top = (parentHeight - itemSize * row) * 38 / 100 + minTop
        var index = 0
        for (i in 0 until row) {
            var startLeft = left
            var startTop = top + itemSize * i
            for (j in 0 until col) {
                val rectStartLeft = startLeft
                // Cells past the last item are skipped, but index still advances so every column
                // is visited.
                if (index < count) {
                    // Only on the first tile of a partial last row is the row's start moved so its
                    // leftCount tiles are centered; with 2 tiles of 360 in 1080 it starts at 180,
                    // and later tiles follow from there.
                    if (rectStartLeft == left && isNeedCenterLayout(
                            LinkRectUtil.ORDER_MODE_CENTER,
                            leftCount == 0,
                            i == row - 1
                        )
                    ) {
                        startLeft = (parentWidth - leftCount * itemSize) / 2
                    }
                    val layoutParams =
                        getLayoutParams(
                            itemSize, startLeft, startTop, count,
                            avatarViewInfoList.size
                        )
                    // Every tile is square, and its Rect matches the margins in the params.
                    val rect = Rect(startLeft, startTop, startLeft + itemSize, startTop + itemSize)
                    avatarViewInfoList.add(ViewInfo(rect, layoutParams))
                    startLeft += itemSize
                }
                index += 1
            }
        }

        return avatarViewInfoList
    }

    /**
     * 获取rect至满屏的布局RectInfo(containerView可见宽*高)
     *
     * @param containerView
     * @param minTop
     * @return rect info
     */
    fun getViewInfoOfScaleToFull(
        containerView: View, minTop: Int
    ): ViewInfo {
        // Uses the full visible height; unlike the grid overload, no top or bottom reserve is
        // subtracted.
        return getViewInfoOfScaleToFull(
            getVisibleWidth(containerView), getVisibleHeight(containerView), minTop
        )
    }

    /**
     * 获取rect至满屏的布局RectInfo(parentWidth*parentHeight)
     *
     * @param parentWidth
     * @param parentHeight
     * @param minTop
     * @return rect info
     */
    private fun getViewInfoOfScaleToFull(
        parentWidth: Int, parentHeight: Int, minTop: Int
    ): ViewInfo {
        // 正方形，边长取父view宽高中较小者，宽度有余时水平居中
        var viewWidth = parentWidth
        var viewMargin = 0

        if (parentWidth > parentHeight) {
            viewWidth = parentHeight
            viewMargin = (parentWidth - viewWidth) / 2
        }
        // For 1080x800 the side is 800 and the left margin 140; a taller parent gets a square as
        // wide as the parent, top-aligned at minTop with the space left below.
        val rect = Rect(viewMargin, minTop, viewMargin + viewWidth, minTop + viewWidth)
        val params = FrameLayout.LayoutParams(viewWidth, viewWidth)
        params.topMargin = minTop
        params.leftMargin = viewMargin
        params.gravity = Gravity.TOP
        return ViewInfo(rect, params)
    }

    /**
     * 创建Rect，处理FrameLayout.LayoutParams，控制View位置
     *
     * @param itemSize   边长
     * @param leftMargin left
     * @param topMargin  top
     * @param count      总个数
     * @param index      当前位置
     *
     * @return [FrameLayout.LayoutParams]
     */
    private fun getLayoutParams(
        itemSize: Int, leftMargin: Int, topMargin: Int, count: Int, index: Int
    ): FrameLayout.LayoutParams {
        // A square child of the tile size whose top and left margins match the Rect, so a
        // FrameLayout places the view at the same spot.
        val params = FrameLayout.LayoutParams(itemSize, itemSize)
        params.topMargin = topMargin
        params.leftMargin = leftMargin
        return params
    }

    /**
     * 是否按照aliquot、lastLine居中布局
     *
     * @param orderMode  居中模式
     * @param aliquot    是否是总数倍数
     * @param lastLine   是否是最后一行
     */
    private fun isNeedCenterLayout(orderMode: Int, aliquot: Boolean, lastLine: Boolean) =
        orderMode == LinkRectUtil.ORDER_MODE_CENTER && !aliquot && lastLine

    /**
     * 获取最大col
     * @param count 已连麦个数
     */
    fun getMaxColumns(count: Int): Int {
        // Counts of 0 or less also map to 3; the caller rejects them afterwards.
        return when {
            1 == count -> 1
            2 <= count && 4 >= count -> 2
            else -> 3
        }
    }

    /**
     * 按显示个数自动计算列数，获取连麦显示的rect list
     *
     * @param containerView list父view
     * @param count         显示rect个数
     * @param from          调用来源
     * @return
     */
    fun getViewInfoList(
        containerView: View, count: Int, from: String
    ): List<ViewInfo> {
        // Unlike the other overload, no top or bottom reserve is applied; the whole padding-free
        // area is used.
        val containerVisibleWidth = getVisibleWidth(containerView)
        val containerVisibleHeight = getVisibleHeight(containerView)

        val maxColumns = getMaxColumns(count)
        val viewInfoList = mutableListOf<ViewInfo>()

        // maxColumns from getMaxColumns is always 1 to 3 here, so in practice only the count check
        // can fire.
        if (maxColumns < 0 || count <= 0) {
            throw RuntimeException("getMaxColumns or count is <= 0")
        }

        // A single item becomes a square of the shorter side, centered on both axes, and the
        // params use CENTER gravity instead of margins; 1080x1920 gives side 1080 with top 420.
        if (count == 1) {
            var left = 0
            var top = 0
            val viewWidth = if (containerVisibleWidth > containerVisibleHeight) {
                left = (containerVisibleWidth - containerVisibleHeight) / 2
                containerVisibleHeight
            } else {
                top = (containerVisibleHeight - containerVisibleWidth) / 2
                containerVisibleWidth
            }

            val viewInfoRect = Rect(left, top, left + viewWidth, top + viewWidth)
            viewInfoList.add(
                ViewInfo(
                    viewInfoRect,
                    FrameLayout.LayoutParams(viewWidth, viewWidth).apply {
                        gravity = Gravity.CENTER
                    }
                )
            )
            return viewInfoList
        }

        // Tiles in the partial last row, 0 when rows are full.
        val remainder = count % maxColumns

        val rowCount =
            if (remainder == 0) count / maxColumns else count / maxColumns + 1

        // Falls back to the width split by the column count only when the lookup yields a
        // non-positive size, that is, for a visible width too small to divide.
        var viewWidth = getItemSize(count, containerVisibleWidth)
        if (viewWidth <= 0) {
            viewWidth = containerVisibleWidth / maxColumns
        }
        // Shrinks tiles so the rows fit the height; 6 items in 1080x600 start at 360 with a total
        // of 720, so they shrink by 120/2 = 60 to 300.
        var totalHeight = viewWidth * rowCount
        if (totalHeight > containerVisibleHeight) {
            viewWidth -= (totalHeight - containerVisibleHeight) / rowCount
        }

        val totalWidth = viewWidth * maxColumns
        totalHeight = viewWidth * rowCount

        // The block is centered on the full column width and sits 38% of the way down the spare
        // height, with no top offset added.
        val startLeft = (containerVisibleWidth - totalWidth) / 2
        var startTop = (containerVisibleHeight - totalHeight) * 38 / 100
        var x = 0
        for (row in 0 until rowCount) {
            var left = startLeft

            for (col in 0 until maxColumns) {
                if (x < count) {
                    // The first tile of a partial last row restarts so that the remainder tiles
                    // are centered; 1 tile of 300 in 1080 starts at 390.
                    if (left == startLeft && isNeedCenterLayout(
                            ORDER_MODE_CENTER,
                            remainder == 0,
                            row == rowCount - 1
                        )
                    ) {
                        left = (containerVisibleWidth - remainder * viewWidth) / 2
                    }
                    val params = getLayoutParams(
                        viewWidth, left, startTop, count, viewInfoList.size
                    )
                    val realRect =
                        Rect(left, startTop, left + viewWidth, startTop + viewWidth)
                    viewInfoList.add(ViewInfo(realRect, params))
                    left += viewWidth
                }
                x += 1
            }
            // The next row starts one tile height lower, since the tiles are square.
            startTop += viewWidth
        }
        return viewInfoList
    }

}
