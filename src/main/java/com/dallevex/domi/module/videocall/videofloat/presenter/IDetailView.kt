/*
 * Declares the callbacks a view uses to show mute, microphone and camera toggle results.
 */
package com.dallevex.domi.module.videocall.videofloat.presenter

interface IDetailView {
    fun opSoundResult(isMute: Boolean)
    fun opMicResult(isOpen: Boolean = false, hasPermission: Boolean = true)
    fun opVideoResult(isOpen: Boolean = false, hasPermission: Boolean = true)
}
