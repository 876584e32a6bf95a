/*
 * Reads and flips single flag bits packed into one Int call state: bit 3 is low network, bit 2
 * mute, bit 1 microphone and bit 0 video. isTure masks the chosen bit and shifts it down to 0 or
 * 1, and the four readers wrap it. Each toggle XORs the same bit and returns a new word with the
 * other bits unchanged.
 */
package com.dallevex.domi.module.video.utils

class CallStatusUtil {
    companion object {
        fun isTure(op: Int, stus: CallStatus): Boolean {
            return (when (stus) {
                // For op = 10 (binary 1010), IS_LOW_NET gives (10 and 8) shr 3 = 1, so it is true.
                // MIC_STATUS also gives 1, while IS_MUTE and VIDEO_STATUS give 0.
                CallStatus.IS_LOW_NET -> (op and (1 shl 3)) shr 3
                CallStatus.IS_MUTE -> (op and (1 shl 2)) shr 2
                CallStatus.MIC_STATUS -> (op and (1 shl 1)) shr 1
                CallStatus.VIDEO_STATUS -> (op and (1 shl 0))
            }) == 1
        }

        fun isNetLowStatus(op: Int): Boolean {
            return isTure(op, CallStatus.IS_LOW_NET)
        }

        fun isMute(op: Int): Boolean {
            return isTure(op, CallStatus.IS_MUTE)
        }

        fun micStatus(op: Int): Boolean {
            return isTure(op, CallStatus.MIC_STATUS)
        }

        fun videoStatus(op: Int): Boolean {
            return isTure(op, CallStatus.VIDEO_STATUS)
        }

        /**
         * 关闭开启麦克风
         */
        fun toggleMic(curOp: Int): Int {
            return curOp xor (1 shl 1)
        }

        fun toggleMute(curOp: Int): Int {
            return curOp xor (1 shl 2)
        }

        fun toggleNetStatus(curOp: Int): Int {
            return curOp xor (1 shl 3)
        }

        fun toggleVideo(curOp: Int): Int {
            return curOp xor (1 shl 0)
        }

    }
}
