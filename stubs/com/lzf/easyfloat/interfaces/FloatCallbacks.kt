// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: the events
// of one float window as Kotlin lambdas, set in EasyFloat.Builder.registerCallback { ... }.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

class FloatCallbacks {

    internal lateinit var builder: Builder

    inner class Builder {
        internal var show: ((View) -> Unit)? = null
        internal var hide: ((View) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var touchEvent: ((View, MotionEvent) -> Unit)? = null
        internal var outSide: ((View, Int) -> Unit)? = null
        internal var orientationChange: ((Int) -> Unit)? = null

        fun show(action: (View) -> Unit) {
            show = action
        }

        fun hide(action: (View) -> Unit) {
            hide = action
        }

        fun dismiss(action: () -> Unit) {
            dismiss = action
        }

        fun touchEvent(action: (view: View, event: MotionEvent) -> Unit) {
            touchEvent = action
        }

        /** side: see SidePattern.RESULT_OUT_SIZE. */
        fun onOutSide(action: (view: View, side: Int) -> Unit) {
            outSide = action
        }

        /** The screen orientation (Configuration.ORIENTATION_*) changed while the window exists. */
        fun onOrientationChange(action: (orientation: Int) -> Unit) {
            orientationChange = action
        }
    }

    fun registerListener(builderAction: Builder.() -> Unit) {
        builder = Builder().also(builderAction)
    }
}
