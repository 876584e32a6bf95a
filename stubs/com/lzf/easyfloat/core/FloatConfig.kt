// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: the
// settings of one float window, filled by EasyFloat.Builder.
package com.lzf.easyfloat.core

import android.view.Gravity
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

internal class FloatConfig {
    var layoutId: Int = 0
    var invokeView: OnInvokeView? = null
    var floatTag: String? = null
    var dragEnable: Boolean = true
    var sidePattern: SidePattern = SidePattern.DEFAULT
    var showPattern: ShowPattern = ShowPattern.ALL_TIME
    var widthMatch: Boolean = false
    var heightMatch: Boolean = false
    var gravity: Int = Gravity.START or Gravity.TOP
    var offsetX: Int = 0
    var offsetY: Int = 0
    var supportOutSide: Boolean = false
    var filterSet: MutableSet<String> = mutableSetOf()
    var appFloatAnimator: OnAppFloatAnimator? = object : OnAppFloatAnimator {}
    var callbacks: OnFloatCallbacks? = null
    var floatCallbacks: FloatCallbacks? = null

    /** Whether the app wants it shown (hideAppFloat clears this, showAppFloat sets it). */
    var needShow: Boolean = true
}
