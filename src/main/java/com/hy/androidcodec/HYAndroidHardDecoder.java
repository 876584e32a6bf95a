/*
 * Wraps an Android MediaCodec hardware video decoder for AVC or HEVC streams. Callers pick the
 * codec id, optionally set an output surface, low delay mode and a codec-config header, then call
 * startDecoder or restartDecoder. Compressed frames go in through offer, decode or decodeRender,
 * and decoded frames come out through drain, decodeRender or releaseBuffer. The config header is
 * queued lazily before the next frame after each codec creation, and a render floor pts makes
 * output frames that are not newer than it be released unrendered. Input wall-clock times keyed by
 * millisecond pts let stat measure per-frame decode delay, and one shared stat event is refilled
 * and submitted at header, input and drain steps.
 */
package com.hy.androidcodec;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HYAndroidHardDecoder {
    private static final String TAG = "HYAndroidHardDecoder";

    //硬解码
    private MediaCodec mMediaCodec;
    /**
     * Rebuilt by every start or restart and read by createMediaCodec, which may add the
     * operating-rate key to it.
     */
    private MediaFormat mInputFormat;
    /**
     * Only assigned when the codec reports INFO_OUTPUT_FORMAT_CHANGED, so it stays null until the
     * first such report.
     */
    private MediaFormat mOutputFormat;
    private String mMimeType;
    private int mWidth;
    private int mHeight;

    //硬解码Buffer
    private ByteBuffer[] mInputBuffers;
    /**
     * One BufferInfo is reused by drain, decodeRender and decode, so it always holds the last
     * dequeued output; release sets it to null.
     */
    private MediaCodec.BufferInfo mOutputBufferInfo;
    //输出Surface
    private Surface mOutputSurface;

    //extradata
    private byte[] mExtraData;
    /**
     * Milliseconds that innerSetExtraHeader keeps retrying to get an input buffer for the header.
     */
    private int mInputExtraDataTimeoutInMs = 5000;
    //是否已经输入extrdata过
    private boolean mIsInputExtrData = false;

    //渲染帧最小时间戳
    private long mRenderMinPts = 0;
    /**
     * Delay of the latest output frame in ms; the total, max and count below accumulate from
     * creation and are never reset.
     */
    private long mDecodeDelay;
    private long mTotalDecodeDelay;
    private long mMaxDecodeDelay;
    private long mLastDecodeTime;
    private long mTotalDecodeCnt;

    private long mStreamID;
    private long mInputCount;
    private long mOutputCount;
    /**
     * Maps input pts in ms (pts / 1000) to the wall-clock ms when it was queued; stat removes the
     * entry when the matching output appears, and a repeated key overwrites the earlier time.
     */
    private Map<Long, Long> mInputTimes = new HashMap<>();

    /**
     * Created only in debuggable builds; its thread resets the per-second counters below.
     */
    private Timer mLogTimer;
    private long mDequeueFailCount;
    private long mReleaseCount;
    /**
     * Single event object refilled with different event types and keys before each addStatEvent
     * call.
     */
    private HYCStatEvent mEvent;
    private long mDecodeID;
    private int mCodecID;
    private boolean mLowDelayMode = false;

    /**
     * Output dequeue timeout in microseconds, used only by decodeRender; 10000 is 10 ms.
     */
    private long mDequeTimeOut = 10000;

    /**
     * Codec id 200 selects AVC and 201 selects HEVC; any other id leaves mMimeType unset until
     * restartDecoder receives 200 or 201.
     */
    HYAndroidHardDecoder(int codecid) {
        HYCodecLog.debug(TAG, "new HYAndroidHardDecoder ");
        if (codecid == 200) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        } else if (codecid == 201) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
        }
        mOutputBufferInfo = new MediaCodec.BufferInfo();

        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mReleaseCount = 0;
        mStreamID = 0;

        mInputTimes.clear();
        // First run after 1 s, then every 1 s, calling printDecodeInfo on the timer's own thread.
        if (HYCodecLog.isDebuggable()) {
            HYCodecLog.debug(TAG, "start printDecodeInfo thread");
            mLogTimer = new Timer();
            mLogTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    printDecodeInfo();
                }
            }, 1000, 1000);
        }
        mCodecID = codecid;
        // The event's own id becomes the decoder id, and statistics are registered under it with
        // type 2 until release removes them.
        mEvent = new HYCStatEvent(0, 1);
        mDecodeID = mEvent.getEventID();
        mEvent.setID(mDecodeID);
        HYCodecCore.getInstance().addStatistics(mDecodeID, 2);
    }

    /**
     * Same as startDecoder but first switches the mime type; an unknown codecID keeps the previous
     * type, and mCodecID is not changed, so header events keep reporting the constructor's id.
     */
    public int restartDecoder(int codecID, int width, int height) {
        HYCodecLog.info(TAG, "restartDecoder codecID:" + codecID + "width: " + width +", height:" + height);
        if (codecID == 200) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        } else if (codecID == 201) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
        }
        // The format must exist before createMediaCodec, which reads the mime and applies the low
        // delay key to it.
        mInputFormat = MediaFormat.createVideoFormat(mMimeType, width, height);

        // Releasing first frees any running codec; createMediaCodec then clears the header flag so
        // the stored header is queued again.
        releaseMediaCodec();
        createMediaCodec();

        // -1005 means creation failed; width and height are then left at their previous values.
        if (mMediaCodec == null) {
            return -1005;
        }
        mWidth = width;
        mHeight = height;
        return 0;
    }

    public int startDecoder(int width, int height) {
        HYCodecLog.info(TAG, "startDecoder width: " + width + ", height:" + height);
        mInputFormat = MediaFormat.createVideoFormat(mMimeType, width, height);

        releaseMediaCodec();
        createMediaCodec();

        if (mMediaCodec == null) {
            return -1005;
        }
        mWidth = width;
        mHeight = height;
        return 0;
    }

    /**
     * The surface is only passed to the codec in configure, so it must be set before startDecoder
     * or restartDecoder to take effect.
     */
    public void setOutputSurface(Surface surface) {
        HYCodecLog.info(TAG, "setOutputSurface surface = "+ surface);
        mOutputSurface = surface;
    }

    public MediaFormat getOutputFormat() {
        return mOutputFormat;
    }

    public Image getOutputImage(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           // The per-index Image accessor exists from API 21; below that the method returns null.
           return mMediaCodec.getOutputImage(index);
        }
        return null;
    }


    /**
     * mimeType: 如H264、HEVC等。
     * 如不知某个品牌、机型硬件支持的编解码类型，可查查看media_codecs.xml配置文件
     * 软件编解码也包含在其中。
     */
    public static boolean isCodecSupported(String mimeType) {
        // Walks every codec the device lists, skipping encoders, and returns true at the first
        // decoder whose supported types match case-insensitively, e.g. "video/avc" matches
        // "video/AVC".
        boolean ret = false;
        int count = MediaCodecList.getCodecCount();
        for (int i=0; i < count; i++) {
            MediaCodecInfo codecinfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecinfo.isEncoder()) {
                String[] supportedtypes = codecinfo.getSupportedTypes();
                for (String itemname : supportedtypes)
                {
                    if (itemname.equalsIgnoreCase(mimeType)) {
                        ret = true;
                        break;
                    }
                }
                if (ret) {
                    return ret;
                }
            }
        }
        return ret;
    }

    public int setExtraHeader(byte[] buf, int timeoutInMs) {
        HYCodecLog.info(TAG, "setExtraHeader head len = "+ buf.length
                + " timeoutInMs=" + timeoutInMs);
        // Only the reference is stored; clearing the flag makes the next offer or decodeRender
        // queue this header before its frame, while decode never queues it.
        mExtraData = buf;
        mInputExtraDataTimeoutInMs = timeoutInMs;
        mIsInputExtrData = false;
        return 0;
    }

    /**
     * Loops on 10 ms input dequeues until the header is queued, a null buffer slot is found, the
     * timeout passes or an exception occurs; in every case except success the flag stays false, so
     * the next frame call tries again.
     */
    private void innerSetExtraHeader(byte[] buf, int timeoutInMs) {
        if (mIsInputExtrData) {
            return;
        }
        if (mMediaCodec == null) {
            HYCodecLog.error(TAG, "innerSetExtraHeader no mDecoder");
            return;
        }
        if (buf == null) {
            HYCodecLog.error(TAG, "innerSetExtraHeader extraData == null");
            return;
        }
        boolean bHasOK = false;
        long startts = System.currentTimeMillis();
        try {
            while(!bHasOK) {
                int index = mMediaCodec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    ByteBuffer buf1 = mInputBuffers[index];
                    if (buf1 != null) {
                        buf1.clear();
                        buf1.put(buf);
                        // BUFFER_FLAG_CODEC_CONFIG marks the bytes as codec setup data rather than
                        // a frame; pts is 0 because it is not presented.
                        mMediaCodec.queueInputBuffer(index, 0, buf.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                        bHasOK = true;

                        //event
                        mIsInputExtrData = true;
                        // Event type 1 reports the stream setup: codec id, hardware decoding, and
                        // the width and height from the last start.
                        mEvent.setEventType(1);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_STATUS, 0);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_FPS, 0);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_VIDEOTYPE, mCodecID);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_HARDWARE, 1); //1:硬件
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_REFS, 0);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_WIDTH, mWidth);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_HEIGHT, mHeight);
                        mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                        HYCodecCore.getInstance().addStatEvent(mEvent);
                    } else {
                        HYCodecLog.debug(TAG, "innerSetExtraHeader buf==null inputBuffers:" + mInputBuffers + " index:" + index);
                        // A null slot refreshes the cached array and gives up for this call
                        // without queuing the header.
                        mInputBuffers = mMediaCodec.getInputBuffers();
                        HYCodecLog.debug(TAG, "innerSetExtraHeader getInputBuffers:" + mInputBuffers);
                        break;
                    }
                    HYCodecLog.info(TAG, "innerSetExtraHeader done index:"+index +" len:" + buf.length);
                    break;
                } else {
                    long endts = System.currentTimeMillis();
                    // Elapsed wall time, not attempt count, ends the retries; with 5000 ms and
                    // each dequeue waiting up to 10 ms, that is roughly 500 attempts at most.
                    if (endts - startts > timeoutInMs){
                        HYCodecLog.error(TAG, "innerSetExtraHeader fail timeout");
                        break;
                    }
                }
            }
        } catch(Exception e) {
            HYCodecLog.error(TAG, "innerSetExtraHeader fail:" + Log.getStackTraceString(e));
            return;
        }
    }

    /**
     * Loops on output dequeues and stops at the first frame, format change or other status; it
     * returns the frame index (the buffer is already released), INFO_OUTPUT_FORMAT_CHANGED after
     * saving the format, the codec status otherwise, -1002 without a codec and -101 on exception.
     */
    public int drain(long timeoutUs) {
        boolean bHasOK = false;
        if (mMediaCodec == null) {
            HYCodecLog.error(TAG, "mMediaCodec is null");
            return -1002;
        }

        int ret = -1002;
        try {
            while (!bHasOK) {
                ret = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, timeoutUs);
                if (ret >= 0) {
                    bHasOK = true;
                    mReleaseCount++;
                    stat();

                    mEvent.setEventType(4);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_STATUS, 0);
                    // The microsecond pts is cast to int, so values above Integer.MAX_VALUE wrap
                    // in the event.
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_PTS, (int) (mOutputBufferInfo.presentationTimeUs));
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_TIMESTAMP, (int) System.currentTimeMillis());
                    mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                    HYCodecCore.getInstance().addStatEvent(mEvent);
                    //渲染地板pts检测
                    if (mRenderMinPts > 0 && !isBiggerPts(mOutputBufferInfo.presentationTimeUs / 1000, mRenderMinPts)) {
                        HYCodecLog.info(TAG, "mRenderMinPts:" + mRenderMinPts + " > curframepts:" + mOutputBufferInfo.presentationTimeUs / 1000);
                        mMediaCodec.releaseOutputBuffer(ret, false);
                    } else {
                        mRenderMinPts = 0;
                        //android L支持设置渲染时间戳
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // On API 21+ the second argument is a render time in nanoseconds, so
                            // the microsecond pts is multiplied by 1000.
                            mMediaCodec.releaseOutputBuffer(ret, mOutputBufferInfo.presentationTimeUs * 1000);
                        } else {
                            mMediaCodec.releaseOutputBuffer(ret, true);
                        }
                    }
                } else if (ret == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    HYCodecLog.info(TAG, "output format changed");
                    mOutputFormat = mMediaCodec.getOutputFormat();
                    break;
                } else if (ret == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    HYCodecLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            return -101;
        }
        return ret;
    }

    /**
     * Counts one output and derives its delay from the input time stored under the same ms pts,
     * then records now as the last output time.
     */
    private void stat() {
        mOutputCount++;
        mTotalDecodeCnt++;
        Long inputtime = mInputTimes.remove(mOutputBufferInfo.presentationTimeUs / 1000);
        if (inputtime != null) {
            // 一入多出时，时延从上一次输出时间开始计算
            if (mLastDecodeTime == 0) {
                mDecodeDelay = System.currentTimeMillis() - inputtime;
            } else if (mLastDecodeTime > inputtime) {
                mDecodeDelay = System.currentTimeMillis() - mLastDecodeTime;
            } else {
                mDecodeDelay = System.currentTimeMillis() - inputtime;
            }
            if (mDecodeDelay > mMaxDecodeDelay) {
                mMaxDecodeDelay = mDecodeDelay;
            }
            mTotalDecodeDelay += mDecodeDelay;

        } else {
            // A frame with no stored input time gets delay 0 but still raises mTotalDecodeCnt,
            // which lowers the average.
            mDecodeDelay = 0;
        }
        mLastDecodeTime = System.currentTimeMillis();
    }
    
    /**
     * Queues any pending header, then one frame with no flags; returns 0 when queued, -100 when no
     * input buffer or the slot was null, -1002 without a codec and -1 on exception.
     */
    public int offer(byte[] inData, int inSize, long pts, long timeoutUs) {
        if (mMediaCodec == null) {
            HYCodecLog.error(TAG, "mMediaCodec is null");
            return -1002;
        }
        int ret = -100;
        ByteBuffer byteBuffer;
        try {
            innerSetExtraHeader(mExtraData, mInputExtraDataTimeoutInMs);
            long inputTs = System.currentTimeMillis();
            int index = mMediaCodec.dequeueInputBuffer(timeoutUs);
            if (index >= 0) {
                byteBuffer = mInputBuffers[index];
                if (byteBuffer != null) {
                    byteBuffer.clear();
                    // The whole inData array is copied into the buffer, while inSize sets how many
                    // bytes the codec reads from it.
                    byteBuffer.put(inData);
                    mMediaCodec.queueInputBuffer(index, 0, inSize, pts, 0);
                    mInputCount++;
                    ret = 0;
                    // The key is pts in ms, e.g. 33366 us becomes 33, matching the lookup in stat.
                    mInputTimes.put(pts / 1000, inputTs);
                    //event
                    mEvent.setEventType(3);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_FRAMETYPE, 0);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_SIZE, inSize);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_NALTYPE, 0);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_PTS, (int) pts);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_TIMESTAMP, (int) System.currentTimeMillis());
                    mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                    HYCodecCore.getInstance().addStatEvent(mEvent);
                } else {
                    HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + index);
                    mInputBuffers = mMediaCodec.getInputBuffers();
                    HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
                }
            } else {
                mDequeueFailCount++;
            }
            return ret;
        } catch(Exception e) {
            HYCodecLog.error(TAG, "decode exception:" + Log.getStackTraceString(e));
            // On any exception the codec is released and nulled, so later calls return -1002 until
            // a start or restart.
            mMediaCodec.release();
            mMediaCodec = null;
            return -1;
        }
    }
    /**
     * 解码渲染
     *
     * 输入一帧并取出一帧渲染。输入成功为0，无可用输入buffer为-100；
     * 输出格式变化时再加-2；没有取到输出帧时返回值减1；异常时为-999。
     */

    public int decodeRender(byte[] inData, int inSize, long pts) {
        int ret = 0;
        if (mMediaCodec == null) {
            return -1002;
        }
        try {
            innerSetExtraHeader(mExtraData, mInputExtraDataTimeoutInMs);
            if (inData != null) {
                long inputTs = System.currentTimeMillis();
                int index = mMediaCodec.dequeueInputBuffer(10000);
                if (index < 0) {
                    mDequeueFailCount++;
                    ret = -100;
                } else {
                    ByteBuffer buf1 = mInputBuffers[index];
                    if (buf1 != null) {
                        buf1.clear();
                        buf1.put(inData);
                        mMediaCodec.queueInputBuffer(index, 0, inSize, pts, 0);
                        mInputCount++;
                        mInputTimes.put(pts / 1000, inputTs);
                        ret = 0;
                    } else {
                        HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + index);
                        mInputBuffers = mMediaCodec.getInputBuffers();
                        HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
                    }
                }
            }
            int fmtRet = 0;
            boolean bHasGot = false;
            // Unlike drain, a format change keeps looping so a frame can still be taken in the
            // same call, using the timeout from setDequeTimeout.
            while (!bHasGot) {
                int index = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, mDequeTimeOut);
                if (index >= 0) {
                    mReleaseCount++;
                    bHasGot = true;
                    stat();
                    //渲染地板pts检测
                    if (mRenderMinPts > 0 && !isBiggerPts(mOutputBufferInfo.presentationTimeUs / 1000, mRenderMinPts)) {
                        HYCodecLog.info(TAG, "mRenderMinPts:" + mRenderMinPts + " > curframepts:" + mOutputBufferInfo.presentationTimeUs / 1000);
                        mMediaCodec.releaseOutputBuffer(index, false);
                    } else {
                        mRenderMinPts = 0;
                        //android L支持设置渲染时间戳
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mMediaCodec.releaseOutputBuffer(index, mOutputBufferInfo.presentationTimeUs * 1000);
                        } else {
                            mMediaCodec.releaseOutputBuffer(index, true);
                        }
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    HYCodecLog.info(TAG, "output format changed");
                    mOutputFormat = mMediaCodec.getOutputFormat();
                    fmtRet = -2;
                } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    HYCodecLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                } else {
                    HYCodecLog.debug(TAG, "dequeueOutputBuffer error: " + index);
                    break;
                }
            }
            return bHasGot ? ret + fmtRet : ret - 1;
        } catch(Exception e) {
            HYCodecLog.error(TAG, "decode exception:" + Log.getStackTraceString(e));
            mMediaCodec.release();
            mMediaCodec = null;
            return -999;
        }
    }

    /**
     * 解码
     *
     * 输入一帧并取输出：>=0 为输出buffer索引；无可用输入buffer为-100；
     * 其余<0为MediaCodec的状态值；异常时为-999。
     */

    public int decode(byte[] inData, int inSize, long pts) {
        if (mMediaCodec == null) {
            return -1002;
        }
        try {
            int index = mMediaCodec.dequeueInputBuffer(10000);
            if (index < 0) {
                mDequeueFailCount++;
                return -100;
            }
            ByteBuffer buf = mInputBuffers[index];
            if (buf != null) {
                buf.clear();
                buf.put(inData);
                mMediaCodec.queueInputBuffer(index, 0, inSize, pts, 0);
                mInputCount++;
            } else {
                HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + index);
                mInputBuffers = mMediaCodec.getInputBuffers();
                HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
            }
            // Only buffers-changed loops; frames, format changes and every other status return at
            // once.
            while (true) {
                index = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, 10000);
                if (index >= 0) {
                    mOutputCount++;
                    return index;
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    //output data type changed
                    mOutputFormat = mMediaCodec.getOutputFormat();
                    return index;
                } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    HYCodecLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                } else {
                    // Try-again-later is the normal no-frame-yet status, so only other codes are
                    // logged.
                    if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                        HYCodecLog.debug(TAG, "dequeueOutputBuffer error: " + index);
                    }
                    return index;
                }
            }
        } catch(Exception e) {
            HYCodecLog.error(TAG, "decode exception:" + Log.getStackTraceString(e));
            mMediaCodec.release();
            mMediaCodec = null;
            return -999;
        }
    }

    public long getRenderPts() {
        // Microsecond pts of the last dequeued output, or 0 after release has dropped the
        // BufferInfo.
        return mOutputBufferInfo != null ? mOutputBufferInfo.presentationTimeUs : 0;
    }

    public long getDecodeDelay() {
        return mDecodeDelay;
    }
    public long getMaxDecodeDelay() {return mMaxDecodeDelay;}
    public long getAvgDecodeDelay() {
        // Integer average of all delays since creation, e.g. 95 ms over 4 frames gives 23.
        return mTotalDecodeCnt > 0 ? mTotalDecodeDelay / mTotalDecodeCnt : 0;}

    public void releaseBuffer(int index) {
        // Every call discards all pending input times, so frames queued before it get no delay
        // sample.
        mInputTimes.clear();
        if (mMediaCodec == null || index < 0) {
            HYCodecLog.error(TAG,"mediacodec is null or index wrong:"+ index);
            return;
        }
        try {
            mReleaseCount++;
            // Without a surface the frame is released unrendered, which is when getOutputBuffer
            // can read its bytes.
            mMediaCodec.releaseOutputBuffer(index, mOutputSurface != null);  //有surface时才渲染
        } catch (Exception e) {
            HYCodecLog.error(TAG, "releaseBuffer exception:" + Log.getStackTraceString(e));
        }
    }

    public ByteBuffer getOutputBuffer(int index) {
        if (mMediaCodec == null) {
            return null;
        }
        ByteBuffer inputBuffer = null;
        // With a surface the output goes to it and no ByteBuffer is given; before API 21 the
        // per-index accessor is missing, so the buffer array is used.
        if (mOutputSurface == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = mMediaCodec.getOutputBuffer(index);
            } else {
                ByteBuffer[] outputBuffers=mMediaCodec.getOutputBuffers();
                inputBuffer = outputBuffers[index];
            }
        }
        return inputBuffer;
    }
    
    public byte[] getOutputBufferData(int index) {
        ByteBuffer inputBuffer = getOutputBuffer(index);
        // Copies the bytes between position and limit into a new array; reading advances the
        // buffer's position.
        byte[] m_out_bytes = new byte[inputBuffer.limit() - inputBuffer.position()];
        inputBuffer.get(m_out_bytes);
        return m_out_bytes;
    }


    public void flush() {
        if (mMediaCodec == null) {
            HYCodecLog.error(TAG, "mMediaCodec is null");
            return;
        }
        HYCodecLog.info(TAG,"mediacodec flush");
        // The header flag, render floor and stored input times are left as they are, so the header
        // is not queued again after a flush.
        mMediaCodec.flush();
    }
    //如果视频解码时间戳早于这个时间戳则不渲染
    public void setVideoRenderMinPts(long pts) {
        // Millisecond floor compared with output pts / 1000; 0 turns the check off, and the first
        // frame above it clears it.
        mRenderMinPts = pts;
    }

    public void enableLowDelayMode(boolean enable) {
        HYCodecLog.info(TAG,"enableLowDelayMode enable= " + enable);
        // Only read in createMediaCodec, so it must be set before startDecoder or restartDecoder.
        mLowDelayMode = enable;
    }
    public void setDequeTimeout(long tout) {mDequeTimeOut = tout;}
    public void setStreamID(long streamID) {
        mStreamID = streamID;
        HYCodecLog.info("HYCODEC", "streamID:" + mStreamID);
    }
    /**
     * Frees the codec, timer, event and statistics registration; the BufferInfo becomes null.
     */
    public int release() {
        HYCodecLog.info(TAG,"release:"+mMediaCodec);
        releaseMediaCodec();
        mOutputSurface = null;
        mInputFormat = null;
        mOutputBufferInfo = null;

        if (mLogTimer != null) {
            mLogTimer.cancel();
        }
        mEvent.destory();
        HYCodecCore.getInstance().removeStatistics(mDecodeID);
        return 0;
    }

    //内部私有函数
    private boolean isBiggerPts(long pts1, long pts2) {
        // True when pts1 is larger, or when pts2 is more than Integer.MAX_VALUE ahead: pts1 10 and
        // pts2 3000000000 differ by over 2147483647, so the frame still counts as newer and
        // renders.
        if (pts1 > pts2 ) {
            return true;
        } else if (pts2 - pts1 > Integer.MAX_VALUE) {
            return true;
        }
        return false;
    }

    private void printDecodeInfo() {
        // Runs on the timer thread; only the four per-second counters are reset, while the average
        // and max cover all frames since creation.
        long avgDelay = 0;
        if (mTotalDecodeCnt > 0 && mTotalDecodeDelay > 0) {
            avgDelay = mTotalDecodeDelay / mTotalDecodeCnt;
        }
        HYCodecLog.info(TAG, "decoder input:" + mInputCount + ", output: " + mOutputCount + ", dequefail: " + mDequeueFailCount +  ", release:" + mReleaseCount + ", avgDelay:" + avgDelay + ", maxDelay:" + mMaxDecodeDelay);
        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mReleaseCount = 0;
    }

    private void createMediaCodec() {
        try {
            //低延迟模式
            if (mLowDelayMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    HYCodecLog.info(TAG, "Set KEY_OPERATING_RATE MAX");
                    // On API 23+ the operating rate is set to Short.MAX_VALUE to ask the codec to
                    // run as fast as it can.
                    mInputFormat.setInteger(MediaFormat.KEY_OPERATING_RATE, Short.MAX_VALUE);
                }
            }

            HYCodecLog.info(TAG, "createMediaCodec format:" + mInputFormat.toString());
            mMediaCodec = MediaCodec.createDecoderByType(mInputFormat.getString(MediaFormat.KEY_MIME));
            // A null surface configures ByteBuffer output, which getOutputBuffer relies on; the
            // flag is cleared afterwards so the header goes in before the next frame.
            mMediaCodec.configure(mInputFormat, mOutputSurface, null, 0);
            mMediaCodec.start();
            mInputBuffers = mMediaCodec.getInputBuffers();
            mIsInputExtrData = false;

            HYCodecLog.info(TAG, "createMediaCodec success surface:" + mOutputSurface);
        } catch (Exception e) {
            HYCodecLog.error(TAG, "createMediaCodec failed:" + Log.getStackTraceString(e));
            // The inner try absorbs failures of the cleanup release itself, including when no
            // codec was created.
            try {
                mMediaCodec.release();
            } catch (Exception e2) {
                HYCodecLog.error(TAG, "releaseMediaCodec failed:" + Log.getStackTraceString(e));
            }
            mMediaCodec = null;
        }
    }

    private void releaseMediaCodec() {
        HYCodecLog.info(TAG, "releaseMediaCodec:" + mMediaCodec);
        if (mMediaCodec != null) {
            try {
                // Stop then release; errors are only logged, and the fields are nulled in every
                // case so later calls see no codec.
                mMediaCodec.stop();
                mMediaCodec.release();
            } catch (Exception e) {
                HYCodecLog.error(TAG, "releaseMediaCodec fail:" + Log.getStackTraceString(e));
            }
            mMediaCodec = null;
            mInputBuffers = null;
        }
    }
}
