/*
 * Collects incoming byte chunks in a CircleBuffer and hands them to the listener in fixed
 * 4096-byte frames, each tagged with the tick count taken when the first chunk of that frame
 * arrived.
 */
package com.dallevex.mint.client.base.audio;

import android.util.Log;

import com.dallevex.mint.common.utils.TimeUtil;

/**
 * 先攒够FRAME_LENGTH(4096byte)的数据再回调给监听者
 */

public class CollectBuffer {
    private static final String TAG = "CollectBuffer";
    private static final int FRAME_LENGTH = 1024 * 4;

    private CircleBuffer mCircleBuffer = new CircleBuffer();

    public interface Listener {
        void onCollectBufferResult(byte[] data, int len, long timestamp);
    }

    private Listener mListener;

    private long mTimestamp = 0;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void putFrame(byte[] data, int len) {
        // Without a listener the chunk is dropped, not buffered.
        if (mListener == null)
            return;
        Log.d(TAG, "putFrame, len=" + len);
        mCircleBuffer.write(data, len);
        if (mTimestamp == 0) {
            mTimestamp = TimeUtil.getTickCountLong();
        }
        // At most one frame leaves per call. Example: chunks of 1500 bytes give 1500, 3000, then
        // 4500 buffered bytes; the third call delivers 4096 and keeps 404, and the next chunk
        // takes a new timestamp although those 404 bytes arrived earlier.
        if (mCircleBuffer.getUsedSize() >= FRAME_LENGTH) {
            Log.d(TAG, "onCollectBufferResult, len=" + FRAME_LENGTH);
            byte[] buffer = new byte[FRAME_LENGTH];
            mCircleBuffer.read(buffer, buffer.length);
            mListener.onCollectBufferResult(buffer, buffer.length, mTimestamp);
            mTimestamp = 0;
        }
    }
}
