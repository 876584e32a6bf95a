/*
 * Pairs a view's Rect with its FrameLayout layout params; both fields are mutable.
 */
package com.dallevex.domi.module.video.manager.linksdk

import android.graphics.Rect
import android.widget.FrameLayout

class ViewInfo(var rect: Rect, var params: FrameLayout.LayoutParams)
