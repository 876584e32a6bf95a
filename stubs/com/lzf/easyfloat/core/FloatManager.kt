// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: the app's
// float windows by tag.
package com.lzf.easyfloat.core

import android.app.Activity
import android.content.Context

internal object FloatManager {

    private const val DEFAULT_TAG = "default"

    val windows = LinkedHashMap<String, FloatWindow>()

    fun tagOf(tag: String?): String = tag ?: DEFAULT_TAG

    fun create(context: Context, config: FloatConfig) {
        val tag = tagOf(config.floatTag)
        config.floatTag = tag
        if (windows.containsKey(tag)) {
            config.callbacks?.createdResult(false, "Tag exception, the tag $tag is already in use.", null)
            return
        }
        // Kept before create() reports success, so the created callback finds its window.
        val window = FloatWindow(context.applicationContext, config)
        windows[tag] = window
        if (!window.create()) {
            windows.remove(tag)
        }
    }

    operator fun get(tag: String?): FloatWindow? = windows[tagOf(tag)]

    fun dismiss(tag: String?) {
        windows.remove(tagOf(tag))?.dismiss()
    }

    /** A filtered activity came to the top: its float windows step aside. */
    fun onActivityShown(activity: Activity) {
        for (window in windows.values) {
            window.updateVisibility(activity)
        }
    }

    fun onActivityLeft(activity: Activity) {
        for (window in windows.values) {
            window.updateVisibility(null)
        }
    }
}
