/*
 * An adapter in which each IMultiLinkListener callback it overrides has an empty body. Subclasses
 * override only the events they need and can be passed to EventDispatcher.registerListener. The
 * class is open and holds no state, so its instances add no behaviour of their own.
 */
package com.dallevex.domi.module.video.manager.linksdk

import com.dallevex.live.multilink.module.IMultiLinkListener

open class SimpleMultiLinkListener : IMultiLinkListener {
    override fun onSetUserVolume(result: Int, uid: Long, msg: String?) {

    }

    override fun onFaceResult(hasFace: Boolean) {

    }

    override fun onGameFrameCall() {

    }

    override fun onUploadQuality(level: Int) {

    }

    override fun onAudioRenderVolume(uid: Long, volume: Int) {

    }

    override fun onMultiLinkUserOperate(result: Int, actionType: Int, msg: String?) {
    }

    override fun onMultiLinkEvenCallback(result: Int, msg: String?) {
    }

    override fun onMultiLinkStart(result: Int, streamName: String?) {
    }

    override fun onMultiLinkStop(result: Int) {
    }

    override fun onUpdateMultiLinkUsersCallback(result: Int, uidList: MutableList<Long>?, msg: String?) {

    }


}
