// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: one float
// window, added to the WindowManager as an overlay. It is dragged with the finger (when
// allowed), placed by its side pattern when let go, and reports its events to the callbacks.
package com.lzf.easyfloat.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.permission.PermissionUtils
import com.lzf.easyfloat.utils.DisplayUtils
import com.lzf.easyfloat.utils.LifecycleUtils
import com.lzf.easyfloat.utils.OrientationUtils

/**
 * Adds the inflated layout to the WindowManager as an invisible overlay. After the first layout
 * pass, it places the window by gravity and offsets and shows it, unless the app hid it or a
 * filtered activity is on top. setShow and FloatManager's activity events rerun that visibility
 * check. RootLayout drags move the shared params and push them to the WindowManager. dismiss
 * removes the view after any exit animation.
 */
internal class FloatWindow(private val context: Context, val config: FloatConfig) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private lateinit var params: WindowManager.LayoutParams
    var root: RootLayout? = null
        private set
    private var orientationListener: ((Int, Int) -> Unit)? = null

    fun create(): Boolean {
        // Without the overlay permission, this stub only reports a failed creation. In the
        // EasyFloat library, Builder.show asks the user for the permission before creating the
        // window.
        if (!PermissionUtils.checkPermission(context)) {
            config.callbacks?.createdResult(false, "No permission to draw over other apps.", null)
            return false
        }
        val layout = RootLayout(context)
        LayoutInflater.from(context).inflate(config.layoutId, layout, true)
        root = layout
        params = WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            if (config.supportOutSide) {
                flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            }
            val fullScreen = config.sidePattern == SidePattern.FULL_SCREEN
            width = if (config.widthMatch || fullScreen) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
            height = if (config.heightMatch || fullScreen) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        }
        layout.visibility = View.INVISIBLE
        try {
            windowManager.addView(layout, params)
        } catch (e: Exception) {
            root = null
            config.callbacks?.createdResult(false, e.toString(), null)
            return false
        }
        config.invokeView?.invoke(layout)
        // Placed by gravity and offset once its size is known, then shown.
        layout.post {
            placeByGravity(layout)
            updateVisibility(currentTopActivity())
        }
        config.floatCallbacks?.builder?.orientationChange?.let { action ->
            val listener: (Int, Int) -> Unit = { _, newValue -> action(newValue) }
            orientationListener = listener
            OrientationUtils.getInstance(context).registerOrientationChangeListener(listener)
        }
        config.callbacks?.createdResult(true, null, layout)
        return true
    }

    private fun placeByGravity(view: View) {
        val screen = DisplayUtils.getScreenSize(context)
        val statusBar = DisplayUtils.getStatusBarHeight(context)
        val width = view.width
        val height = view.height
        val horizontal = Gravity.getAbsoluteGravity(config.gravity, view.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val vertical = config.gravity and Gravity.VERTICAL_GRAVITY_MASK
        var x = when (horizontal) {
            Gravity.RIGHT -> screen.x - width
            Gravity.CENTER_HORIZONTAL -> (screen.x - width) / 2
            else -> 0
        }
        var y = when (vertical) {
            Gravity.BOTTOM -> DisplayUtils.rejectedNavHeight(context) - height - statusBar
            Gravity.CENTER_VERTICAL -> (DisplayUtils.rejectedNavHeight(context) - height) / 2 - statusBar
            else -> 0
        }
        x += config.offsetX
        y += config.offsetY
        params.x = x
        params.y = y
        updateLayout()
    }

    private fun updateLayout() {
        val view = root ?: return
        try {
            windowManager.updateViewLayout(view, params)
        } catch (e: Exception) {
            // Already removed.
        }
    }

    /**
     * Shows the window when the app wants it and no filtered activity is on top; hides it
     * otherwise. The show and hide callbacks report each change.
     */
    fun updateVisibility(topActivity: Activity?) {
        val view = root ?: return
        val stepAside = topActivity != null && config.filterSet.contains(topActivity.javaClass.name)
        val visible = config.needShow && !stepAside
        if (visible && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            config.appFloatAnimator?.enterAnim(view)?.start()
            config.callbacks?.show(view)
            config.floatCallbacks?.builder?.show?.invoke(view)
        } else if (!visible && view.visibility == View.VISIBLE) {
            view.visibility = View.INVISIBLE
            config.callbacks?.hide(view)
            config.floatCallbacks?.builder?.hide?.invoke(view)
        }
    }

    fun setShow(show: Boolean) {
        config.needShow = show
        updateVisibility(currentTopActivity())
    }

    private fun currentTopActivity(): Activity? =
        if (LifecycleUtils.isForeground()) LifecycleUtils.getTopActivity() else null

    fun isShowing(): Boolean = root?.visibility == View.VISIBLE

    fun dismiss() {
        val view = root ?: return
        orientationListener?.let { OrientationUtils.getInstance(context).unregisterOrientationChangeListener(it) }
        orientationListener = null
        val animator = if (view.visibility == View.VISIBLE) config.appFloatAnimator?.exitAnim(view) else null
        val remove = {
            try {
                windowManager.removeViewImmediate(view)
            } catch (e: Exception) {
                // Already removed.
            }
            root = null
            config.callbacks?.dismiss()
            config.floatCallbacks?.builder?.dismiss?.invoke()
        }
        if (animator != null) {
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    remove()
                }
            })
            animator.start()
        } else {
            remove()
        }
    }

    // ----------------------------------------------------------------- drag

    private fun onDragEnd(view: View) {
        config.callbacks?.dragEnd(view)
        val screen = DisplayUtils.getScreenSize(context)
        val maxX = screen.x - view.width
        val maxY = DisplayUtils.rejectedNavHeight(context) - view.height - DisplayUtils.getStatusBarHeight(context)
        when (config.sidePattern) {
            SidePattern.RESULT_HORIZONTAL -> {
                val toX = if (params.x + view.width / 2 < screen.x / 2) 0 else maxX
                animateTo(toX, params.y.coerceIn(0, maxOf(0, maxY)))
            }
            SidePattern.RESULT_OUT_SIZE -> {
                val outX = maxOf(-params.x, params.x - maxX, 0)
                val outY = maxOf(-params.y, params.y - maxY, 0)
                val side = when {
                    outX * 2 >= view.width || outY * 2 >= view.height -> 1
                    params.x <= 0 || params.x >= maxX || params.y <= 0 || params.y >= maxY -> 0
                    else -> 2
                }
                if (side != 2) {
                    params.x = params.x.coerceIn(0, maxOf(0, maxX))
                    params.y = params.y.coerceIn(0, maxOf(0, maxY))
                    updateLayout()
                }
                config.callbacks?.onOutSide(view)
                config.floatCallbacks?.builder?.outSide?.invoke(view, side)
            }
            else -> {
            }
        }
    }

    private fun animateTo(toX: Int, toY: Int) {
        val fromX = params.x
        val fromY = params.y
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener {
                val fraction = it.animatedValue as Float
                params.x = (fromX + (toX - fromX) * fraction).toInt()
                params.y = (fromY + (toY - fromY) * fraction).toInt()
                updateLayout()
            }
            start()
        }
    }

    /**
     * The window's root: hands every touch to the callbacks first, and takes over a move past
     * the touch slop as a drag of the whole window.
     */
    inner class RootLayout(context: Context) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downRawX = 0f
        private var downRawY = 0f
        private var lastRawX = 0f
        private var lastRawY = 0f
        private var dragging = false

        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            config.callbacks?.touchEvent(this, ev)
            config.floatCallbacks?.builder?.touchEvent?.invoke(this, ev)
            return super.dispatchTouchEvent(ev)
        }

        private fun canDrag() = config.dragEnable && config.sidePattern != SidePattern.FULL_SCREEN

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (!canDrag()) {
                return false
            }
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = ev.rawX
                    downRawY = ev.rawY
                    lastRawX = ev.rawX
                    lastRawY = ev.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (Math.abs(ev.rawX - downRawX) > touchSlop || Math.abs(ev.rawY - downRawY) > touchSlop) {
                        dragging = true
                        return true
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!canDrag()) {
                return super.onTouchEvent(event)
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!dragging && (Math.abs(event.rawX - downRawX) > touchSlop || Math.abs(event.rawY - downRawY) > touchSlop)) {
                        dragging = true
                    }
                    if (dragging) {
                        params.x += (event.rawX - lastRawX).toInt()
                        params.y += (event.rawY - lastRawY).toInt()
                        if (!config.supportOutSide) {
                            val screen = DisplayUtils.getScreenSize(context)
                            params.x = params.x.coerceIn(0, maxOf(0, screen.x - width))
                            params.y = params.y.coerceIn(0, maxOf(0, screen.y - height))
                        }
                        updateLayout()
                        config.callbacks?.drag(this, event)
                    }
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        dragging = false
                        onDragEnd(this)
                    }
                }
            }
            return true
        }
    }
}
