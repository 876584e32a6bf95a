/*
 * Builds fixed 3528-byte blocks from pairs of consecutive PCM frames for the listener. The first
 * call of a pair copies its bytes and records a tick count, and the second call appends its bytes
 * and fires the callback. If the two lengths do not sum to exactly 3528, the pair is dropped. The
 * counter resets after every second frame, whether the pair was used or dropped.
 */
package com.dallevex.mint.client.base.audio;

import android.util.Log;

import com.dallevex.mint.common.utils.TimeUtil;

/** 将连续两帧音频数据拼接为一帧后回调 */
public class AudioDoubleFrame {
    private static final String TAG = "AudioDoubleFrame";
    /**
     * 441 * 4 * 2 = 3528 bytes, which is the only combined length a pair may have.
     */
    private static final int MAX_SIZE = 441 * 4 *2;

    private int audioTimes = 0;
    private int audioLastPos = 0;
    private long audioFrameTime = 0;
    /**
     * The same array is reused and handed to the listener each time, so the next pair overwrites
     * what the listener received.
     */
    private byte[] audioBuffer = new byte[MAX_SIZE];

    private Listener mListener;

    public AudioDoubleFrame(Listener listener) {
        mListener = listener;
    }

    public void putFrame(byte[] buffer, int len){
        ++audioTimes;

        if (audioTimes == 1) {
            // The first frame's len must not exceed 3528, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(buffer, 0, audioBuffer, 0, len);
            audioLastPos = len;
            audioFrameTime = TimeUtil.getTickCountLong();
        } else if (audioTimes == 2) {
            audioTimes = 0;

            // Two 1764-byte frames give 3528 and pass; 1764 + 1760 = 3524 drops the pair.
            if (audioLastPos + len != audioBuffer.length) {
                //两帧长度之和不匹配，丢弃
                return;
            }

            System.arraycopy(buffer, 0, audioBuffer, audioLastPos, len);
            if (mListener != null) {
                Log.d(TAG, "onAudioDoubleResult, len=" + audioBuffer.length);
                mListener.onAudioDoubleResult(audioBuffer, audioBuffer.length, audioFrameTime );
            }
        }
    }

    public void start(){
        audioTimes = 0;
        audioLastPos = 0;
        audioFrameTime = 0;
    }

    public void stop() {
        audioTimes = 0;
        audioLastPos = 0;
        audioFrameTime = 0;
    }

    public interface Listener {
        void onAudioDoubleResult(byte[] buffer, int len, long timeStamp);
    }
}
