// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: app-wide
// float windows (overlays added through the WindowManager, kept by tag), built with
// EasyFloat.with(context)...show() and then shown, hidden or dismissed by tag.
package com.lzf.easyfloat

import android.app.Application
import android.content.Context
import android.view.View
import com.lzf.easyfloat.core.FloatConfig
import com.lzf.easyfloat.core.FloatManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.utils.LifecycleUtils

class EasyFloat {

    companion object {

        /** Once, from Application.onCreate: follows the activities for the float windows. */
        @JvmStatic
        fun init(application: Application) {
            LifecycleUtils.setApplication(application)
        }

        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        @JvmStatic
        fun showAppFloat(tag: String?) {
            FloatManager[tag]?.setShow(true)
        }

        @JvmStatic
        fun hideAppFloat(tag: String?) {
            FloatManager[tag]?.setShow(false)
        }

        @JvmStatic
        fun dismissAppFloat(tag: String?) {
            FloatManager.dismiss(tag)
        }

        @JvmStatic
        fun appFloatIsShow(tag: String?): Boolean = FloatManager[tag]?.isShowing() ?: false

        /** The window's root view, or null when no window has the tag. */
        @JvmStatic
        fun getAppFloatView(tag: String?): View? = FloatManager[tag]?.root
    }

    class Builder(private val context: Context) {

        private val config = FloatConfig()

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null): Builder = apply {
            config.layoutId = layoutId
            config.invokeView = invokeView
        }

        fun setTag(floatTag: String?): Builder = apply { config.floatTag = floatTag }

        fun setShowPattern(showPattern: ShowPattern): Builder = apply { config.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern): Builder = apply { config.sidePattern = sidePattern }

        fun setDragEnable(dragEnable: Boolean): Builder = apply { config.dragEnable = dragEnable }

        /** Where the window first shows: gravity on the screen, moved by the offsets in pixels. */
        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): Builder = apply {
            config.gravity = gravity
            config.offsetX = offsetX
            config.offsetY = offsetY
        }

        /** Whether the window may be dragged past the screen edges. */
        fun setSupportOutSide(supportOutSide: Boolean): Builder = apply { config.supportOutSide = supportOutSide }

        @JvmOverloads
        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false): Builder = apply {
            config.widthMatch = widthMatch
            config.heightMatch = heightMatch
        }

        /** Activities over which the window is not shown. */
        fun setFilter(vararg clazz: Class<*>): Builder = apply {
            clazz.forEach { config.filterSet.add(it.name) }
        }

        /** null: the window comes and goes without animation. */
        fun setAppFloatAnimator(floatAnimator: OnAppFloatAnimator?): Builder = apply {
            config.appFloatAnimator = floatAnimator
        }

        fun registerCallbacks(callbacks: OnFloatCallbacks): Builder = apply { config.callbacks = callbacks }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit): Builder = apply {
            config.floatCallbacks = FloatCallbacks().apply { registerListener(builder) }
        }

        /** Creates the window and shows it; without the overlay permission it is not created. */
        fun show() {
            if (config.layoutId == 0) {
                config.callbacks?.createdResult(false, "No layout exception. You need to set up the layout file.", null)
                return
            }
            FloatManager.create(context, config)
        }
    }
}
