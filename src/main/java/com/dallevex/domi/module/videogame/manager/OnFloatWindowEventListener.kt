/*
 * Declares four callbacks, each with an empty default body, so an implementer overrides only the
 * ones it needs.
 */
package com.dallevex.domi.module.videogame.manager

/**
 * 负责 FloatWindow 的各种监听
 */
interface OnFloatWindowEventListener {
    fun onAppForeGroundEvent(isAppForeGround: Boolean, activityName: String) {}
    fun onPermissionResult(isOpen: Boolean) {}
    fun onShowEvent() {}
    fun onHideEvent() {}
}
