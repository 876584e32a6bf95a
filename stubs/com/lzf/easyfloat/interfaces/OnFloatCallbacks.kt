// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: the events
// of one float window, for Java callers. The view is the window's root view.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

interface OnFloatCallbacks {
    /** Whether the window was created; reason says why not. */
    fun createdResult(isCreated: Boolean, msg: String?, view: View?)

    fun show(view: View)

    fun hide(view: View)

    fun dismiss()

    /** Every touch event on the window, before it is handled. */
    fun touchEvent(view: View, event: MotionEvent)

    fun drag(view: View, event: MotionEvent)

    fun dragEnd(view: View)

    /** The window was let go at or beyond a screen edge. */
    fun onOutSide(view: View)
}
