package com.dallevex.domi.module.video.utils

/**
 * Each status names one bit of the op mask that CallStatusUtil reads and toggles.
 */
enum class CallStatus {
    IS_LOW_NET,
    IS_MUTE,  //禁言
    MIC_STATUS,//麦克风初始状态 true为开
    VIDEO_STATUS,    //摄像头初始状态 true为开
}
