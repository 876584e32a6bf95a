package com.dallevex.domi.module.videocall.manager

/**
 * 浮窗位置信息
 */
data class FloatWindowInfo(var showX: Int = 0, var showY: Int = 0, var width: Int = 0, var height: Int = 0)
