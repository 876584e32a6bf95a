/*
 * Contract for layout strategies that turn a container view and a window count into positioned
 * rects with matching FrameLayout params.
 */
package com.dallevex.domi.module.video.manager.linksdk.params

import android.view.View
import com.dallevex.domi.module.video.manager.linksdk.ViewInfo

interface ILinkParamsMgr {

    fun getViewInfoList(
        containerView: View,
        count: Int,
        maxColumns: Int,
        minTop: Int,
        minBottom: Int
    ): List<ViewInfo>

    fun getViewInfoOfScaleToFull(containerView: View, minTop: Int): ViewInfo?
}
