package com.dallevex.domi.module.videocall.manager

/**
 * Every method has an empty default body, so implementers override only the events they need.
 */
interface OnFloatWindowEventListener {
    fun onShowEvent() {

    }

    fun onHideEvent() {

    }

    fun onPermissionResult(isOpen: Boolean) {

    }

    /**
     * 应用是否处于前台
     *
     * @param isAppForeGround  true 处于前台，false 处于后台
     * @param activityName 界面名
     */
    fun onAppForeGroundEvent(isAppForeGround: Boolean, activityName: String) {

    }
}
