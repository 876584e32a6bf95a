/*
 * Receives multi-link SDK callbacks through IMultiLinkListener and packs each one into a Message
 * on a main-looper Handler. The Handler re-broadcasts each message to every registered
 * IMultiLinkListener on the main thread. Each override picks an ACTION_* code and puts its values
 * in arg1, arg2 and obj. MyHandler.handleMessage maps the code back to a notify* method, which
 * unpacks the same fields and calls the matching listener method. The handler object also serves
 * as the lock for the listener list, and destroy drops queued messages before clearing the
 * listeners.
 */
package com.dallevex.domi.module.video.manager.linksdk

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.dallevex.live.multilink.module.IMultiLinkListener
import com.dallevex.mtp.logwrapper.KLog

import java.util.concurrent.CopyOnWriteArrayList

class EventDispatcher : IMultiLinkListener {

    /**
     * Message.what codes. Each override sends one and handleMessage maps it back, so a new
     * callback needs a code, an override and a when branch.
     */
    companion object {
        const val ACTION_ON_MULTILINK_START = 0
        const val ACTION_ON_MULTILINK_STOP = 1
        const val ACTION_ON_MULTILINK_ERROR = 2
        const val ACTION_ON_UPDATE_MULTILINK_USER_CALLBACK = 3
        const val ACTION_ON_MULTILINK_USER_OPERATE = 4
        const val ACTION_ON_AUDIO_RENDER_VOLUME = 5
        const val ACTION_ON_UPLOAD_QUALITY = 6
        const val ACTION_ON_SET_USER_VOLUME = 7
        const val ACTION_ON_GAME_FRAME_CALL = 8
        const val ACTION_ON_FACE_RESULT = 9

    }

    /**
     * Also the monitor for every synchronized block in this class.
     */
    private val mHandler = MyHandler()

    /**
     * Copy-on-write, so forEach in the notify* methods walks a snapshot and a listener added or
     * removed mid-pass does not change that pass.
     */
    private val mListenerList = CopyOnWriteArrayList<IMultiLinkListener>()


    override fun onUploadQuality(level: Int) {
        val msg = mHandler.obtainMessage()
        msg.what = ACTION_ON_UPLOAD_QUALITY
        msg.arg1 = level

        mHandler.sendMessage(msg)
    }

    override fun onMultiLinkStart(result: Int, streamName: String?) {
        KLog.info("MultiLinkMgr-->onMultiLinkStart,result:" + result + "  streamName:" + streamName)
        val msg = mHandler.obtainMessage()
        msg.what = ACTION_ON_MULTILINK_START
        msg.arg1 = result
        msg.obj = streamName

        mHandler.sendMessage(msg)
    }

    override fun onMultiLinkStop(result: Int) {
        KLog.info("MultiLinkMgr-->onMultiLinkStop,result:" + result)
        val msg = mHandler.obtainMessage()
        msg.what = ACTION_ON_MULTILINK_STOP
        msg.arg1 = result

        mHandler.sendMessage(msg)
    }

    /**
     * Sent under ACTION_ON_MULTILINK_ERROR, but listeners still receive it as
     * onMultiLinkEvenCallback with the same result and message.
     */
    override fun onMultiLinkEvenCallback(result: Int, msg: String?) {
        KLog.info("MultiLinkMgr-->onMultiLinkEvenCallback,result:" + result + "  msg:" + msg)
        val msg2 = mHandler.obtainMessage()
        msg2.what = ACTION_ON_MULTILINK_ERROR
        msg2.arg1 = result
        msg2.obj = msg
        mHandler.sendMessage(msg2)
    }

    override fun onUpdateMultiLinkUsersCallback(result: Int, uidList: MutableList<Long>?, msg: String?) {
        KLog.info("MultiLinkMgr-->onUpdateMultiLinkUsersCallback,result:" + result + "  uidList:" + uidList + " msg:" + msg)
        val msg2 = mHandler.obtainMessage()
        // A null uidList becomes an empty list, so listeners always get a non-null list. The SDK's
        // msg is not forwarded, and listeners get an empty string instead.
        msg2.obj = uidList ?: ArrayList<Long>(0)
        msg2.what = ACTION_ON_UPDATE_MULTILINK_USER_CALLBACK
        msg2.arg1 = result
        mHandler.sendMessage(msg2)
    }

    override fun onSetUserVolume(result: Int, uid: Long, msg: String?) {
        KLog.info("MultiLinkMgr-->onSetUserVolume,result:" + result + "  uid:" + uid + " msg:" + msg)
        val msg2 = mHandler.obtainMessage()
        // uid is boxed into obj as a Long, which notifyOnSetUserVolume casts back. msg is replaced
        // by an empty string downstream.
        msg2.obj = uid
        msg2.what = ACTION_ON_SET_USER_VOLUME
        msg2.arg1 = result
        mHandler.sendMessage(msg2)
    }

    override fun onMultiLinkUserOperate(result: Int, actionType: Int, msg: String?) {
        KLog.info("MultiLinkMgr-->onMultiLinkUserOperate,result:" + result + "  actionType:" + actionType + " msg:" + msg)
        val msg2 = mHandler.obtainMessage()
        msg2.what = ACTION_ON_MULTILINK_USER_OPERATE
        msg2.arg1 = result
        msg2.arg2 = actionType
        msg2.obj = msg

        mHandler.sendMessage(msg2)
    }

    override fun onAudioRenderVolume(uid: Long, volume: Int) {
        // Only positive volumes are dispatched; a volume of 0 or below never reaches listeners.
        if (volume > 0) {
            val msg = mHandler.obtainMessage()
            msg.what = ACTION_ON_AUDIO_RENDER_VOLUME
            msg.arg1 = volume
            msg.obj = uid

            mHandler.sendMessage(msg)
        }
    }

    override fun onGameFrameCall() {
        val msg = mHandler.obtainMessage()
        msg.what = ACTION_ON_GAME_FRAME_CALL

        mHandler.sendMessage(msg)
    }

    override fun onFaceResult(hasFace: Boolean) {
        val msg = mHandler.obtainMessage()
        msg.what = ACTION_ON_FACE_RESULT
        // Message has no boolean slot, so hasFace travels as 1 or 0 in arg1, and
        // notifyOnFaceResult turns it back with == 1.
        msg.arg1 = if(hasFace) 1 else 0

        mHandler.sendMessage(msg)
    }

    /**
     * Duplicate registrations are ignored, so each listener is called at most once per event. The
     * lock is reentrant, so a listener may register or remove listeners from inside its own
     * callback.
     */
    fun registerListener(listener: IMultiLinkListener) {
        synchronized(mHandler) {
            if (!mListenerList.contains(listener)) {
                mListenerList.add(listener)
            }
        }
    }

    fun removeListener(listener: IMultiLinkListener) {
        synchronized(mHandler) {
            if (mListenerList.contains(listener)) {
                mListenerList.remove(listener)
            }
        }
    }

    /**
     * Queued messages are removed first, so events posted but not yet handled never reach
     * listeners. Events sent after the list is cleared are still posted but reach no one.
     */
    fun destroy() {
        mHandler.removeCallbacksAndMessages(null)

        synchronized(mHandler) {
            mListenerList.clear()
        }
    }

    /**
     * inner, so it can call the outer notify* methods. It is bound to the main looper, so
     * listeners run on the main thread in the order the messages were sent, whatever thread called
     * the override.
     */
    private inner class MyHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message?) {
            // A null message or an unknown code matches no branch and is ignored.
            when(msg?.what) {
                ACTION_ON_MULTILINK_START -> notifyMultilinkStart(msg)
                ACTION_ON_MULTILINK_STOP -> notifyMultilinkStop(msg)
                ACTION_ON_MULTILINK_ERROR -> notifyMultilinkEvenCallback(msg)
                ACTION_ON_UPDATE_MULTILINK_USER_CALLBACK -> notifyUpdateMultilinkCallback(msg)
                ACTION_ON_MULTILINK_USER_OPERATE -> notifyMultilinkUserOperate(msg)
                ACTION_ON_AUDIO_RENDER_VOLUME -> notifyAudioRenderVolume(msg)
                ACTION_ON_UPLOAD_QUALITY -> notifyUploadQuality(msg)
                ACTION_ON_SET_USER_VOLUME -> notifyOnSetUserVolume(msg)
                ACTION_ON_GAME_FRAME_CALL -> notifyOnGameFrameCall(msg)
                ACTION_ON_FACE_RESULT -> notifyOnFaceResult(msg)

            }
        }

    }

    /**
     * Each notify* method holds the lock for the whole pass, so register, remove and destroy on
     * other threads wait until every listener has been called.
     */
    private fun notifyMultilinkStart(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onMultiLinkStart(msg.arg1, msg.obj.toString())
            }
        }
    }

    private fun notifyMultilinkStop(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onMultiLinkStop(msg.arg1)
            }
        }
    }

    private fun notifyMultilinkEvenCallback(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onMultiLinkEvenCallback(msg.arg1, msg.obj.toString())
            }
        }
    }

    private fun notifyUpdateMultilinkCallback(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                // obj is the list placed by onUpdateMultiLinkUsersCallback, cast back unchecked,
                // and the original message string is replaced by an empty one.
                it.onUpdateMultiLinkUsersCallback(msg.arg1, msg.obj as ArrayList<Long>, "")
            }
        }
    }

    private fun notifyMultilinkUserOperate(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                // arg2 carries actionType; this is the only callback that uses the second int
                // slot.
                it.onMultiLinkUserOperate(msg.arg1, msg.arg2, msg.obj.toString())
            }
        }
    }

    private fun notifyAudioRenderVolume(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onAudioRenderVolume(msg.obj as Long, msg.arg1)
            }
        }
    }

    private fun notifyUploadQuality(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onUploadQuality(msg.arg1)
            }
        }
    }

    private fun notifyOnSetUserVolume(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onSetUserVolume(msg.arg1, msg.obj as Long, "")
            }
        }
    }

    private fun notifyOnGameFrameCall(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onGameFrameCall()
            }
        }
    }

    private fun notifyOnFaceResult(msg: Message) {
        synchronized(mHandler) {
            mListenerList.forEach {
                it.onFaceResult(msg.arg1 == 1)
            }
        }
    }

}
