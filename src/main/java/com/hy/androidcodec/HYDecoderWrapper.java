/*
 * Wraps either a hardware or a software decoder, chosen by `decoderType` (2 for hardware, 0 for
 * software). Each public call is routed to whichever decoder was created. `mDecoderState` gates
 * the lifecycle: construction, then `openDecoder` or `restartDecoder`, then the decode calls, then
 * `closeDecoder`. Most options and the `offer`/`drain` pair act only on the hardware decoder.
 * Negative codes report errors: -1002 for a wrong state and -1007 when no decoder exists.
 */
package com.hy.androidcodec;

import android.view.Surface;

import java.nio.ByteBuffer;


public class HYDecoderWrapper {
    private static final String TAG = "HYDecoderWrapper";
    private HYAndroidHardDecoder mHWDecoder;
    private HYAndroidSoftDecoder mSFDecoder;
    /**
     * Lifecycle state: 0 after construction, 1 after a successful open or restart, and -1 after
     * close, which blocks further options, opens and restarts.
     */
    private int mDecoderState;

    public HYDecoderWrapper(int decoderType, int mime) {
        HYCodecLog.debug(TAG, "new HYDecoderWrapper type:"+decoderType+", codecID:"+mime);
        // Any type other than 2 or 0 leaves both decoders null, so later calls return -1007 or -1.
        if(decoderType == 2) {
            mHWDecoder = new HYAndroidHardDecoder(mime);
        }
        else if(decoderType == 0) {
            mSFDecoder = new HYAndroidSoftDecoder(mime);
        }

        mDecoderState = 0;
    }

    /**
     * Maps mime 200 to "video/avc" and 201 to "video/hevc". For hardware it asks the device,
     * passing an empty string for any other mime. For software it accepts only those two codes.
     */
    public boolean isFormatSupported(int decoderType, int mime) {
        if(decoderType == 2) {
            String mimeType = "";
            if(mime == 200)
                mimeType = "video/avc";
            else if(mime == 201)
                mimeType = "video/hevc";
            return HYAndroidHardDecoder.isCodecSupported(mimeType);
        }
        if(decoderType == 0) {
            if(mime == 200 || mime == 201)
                return true;
        }
        return false;
    }

    /**
     * Every key here configures only the hardware decoder. Unknown keys, a null value, or a
     * software-only wrapper are silently ignored and still return 0. Each value is cast to the
     * type its key expects.
     */
    public int setDecoderOption(String key, Object val) {
        if(mDecoderState < 0)
            return -1002;

        if(key.equalsIgnoreCase("StreamID")) {
            if(mHWDecoder != null && val != null) {
                long id = (long)val;
                mHWDecoder.setStreamID(id);
            }
        }
        else if(key.equalsIgnoreCase("surface")) {
            Surface sfc = (Surface)val;
            if(mHWDecoder != null && sfc != null)
                mHWDecoder.setOutputSurface(sfc);
        }
        else if(key.equalsIgnoreCase("extradata")) {
            if(mHWDecoder != null && val != null) {
                byte[] extdata = (byte[]) val;
                // This is the only key whose result is returned; the extra header is applied with
                // a timeout of 5000.
                return mHWDecoder.setExtraHeader(extdata ,5000);
            }
        }
        else if(key.equalsIgnoreCase("RenderMinPts")) {
            if(mHWDecoder != null && val != null) {
                long pts = (Long)val;
                mHWDecoder.setVideoRenderMinPts(pts);
            }
        }
        else if(key.equalsIgnoreCase("LowDelayMode")) {
            if(mHWDecoder != null && val != null) {
                boolean open = (Boolean)val;
                mHWDecoder.enableLowDelayMode(open);
            }
        }
        else if(key.equalsIgnoreCase("DequeTimeOut")) {
            if(mHWDecoder != null && val != null) {
                long timeout = (Long)val;
                mHWDecoder.setDequeTimeout(timeout);
            }
        }
        return 0;
    }

    public static void setLogDebug(boolean debug) {
        HYCodecLog.setDebug(debug);
        HYAndroidSoftDecoder.setLogDebug(debug);
    }
    /**
     * Returns null for an unknown key or when the needed decoder is absent. Only "outputPics"
     * reads from the software decoder.
     */
    public Object getDecoderOption(String key) {
        if(key.equalsIgnoreCase("outputFormat")) {
            if(mHWDecoder != null)
                return mHWDecoder.getOutputFormat();
        }
        else if(key.equalsIgnoreCase("renderPts")) {
            if(mHWDecoder != null)
                return mHWDecoder.getRenderPts();
        }
        else if(key.equalsIgnoreCase("outputPics")) {
            if(mSFDecoder != null)
                return mSFDecoder.mOutPicture;
        }
        else if(key.equalsIgnoreCase("DecodeDelay")) {
            if(mHWDecoder != null)
                return mHWDecoder.getDecodeDelay();
        }
        else if(key.equalsIgnoreCase("MaxDecodeDelay")) {
            if(mHWDecoder != null)
                return mHWDecoder.getMaxDecodeDelay();
        }
        else if(key.equalsIgnoreCase("AvgDecodeDelay")) {
            if(mHWDecoder != null)
                return mHWDecoder.getAvgDecodeDelay();
        }
        return null;
    }

    /**
     * When the hardware restart fails, the state stays as it was and the error is passed back to
     * the caller. The software restart is treated as always succeeding.
     */
    public int restartDecoder(int decoderType, int mime,int streamid, byte[] extraData) {
        HYCodecLog.debug(TAG, "restartDecoder");
        if(mDecoderState < 0)
            return -1002;

        if(mHWDecoder != null) {
            int ret = mHWDecoder.restartDecoder(decoderType, mime,streamid);
            if(ret == 0) {
                mDecoderState = 1;
                if(extraData != null)
                    mHWDecoder.setExtraHeader(extraData, 5000);
            }
            return ret;
        }
        else if(mSFDecoder != null) {
            mSFDecoder.restartDecoder(decoderType, extraData);
            mDecoderState = 1;
        }
        return 0;
    }

    /**
     * Extra data is applied only after the hardware decoder starts with a result of 0.
     */
    public int openDecoder(int decoderType, int mime, byte[] extraData) {
        HYCodecLog.debug(TAG, "openDecoder");
        if(mDecoderState < 0)
            return -1002;

        if(mHWDecoder != null) {
            int ret = mHWDecoder.startDecoder(decoderType, mime);
            if(ret == 0) {
                mDecoderState = 1;
                if(extraData != null)
                    mHWDecoder.setExtraHeader(extraData, 5000);
            }
            return ret;
        }
        else if(mSFDecoder != null) {
            // The software path reads `extraData.length`, so callers must pass non-null extra data
            // for it.
            mSFDecoder.openDecoder(extraData, extraData.length);
            mDecoderState = 1;
            return 0;
        }
        else {
            HYCodecLog.error(TAG, "No Available Decoder");
            return -1007;
        }
    }

    public int asyncDecodeFrame(byte[] nalData, int nalSize, long ts, byte[] pic) {
        return decodeFrame(nalData, nalSize, ts, pic);
    }

    /**
     * `offer` and `drain` exist only for hardware decoding; without a hardware decoder both return
     * -1.
     */
    public int offer(byte[] nalData, int nalSize, long ts, long timeoutUs) {
        if(mHWDecoder != null) {
            return mHWDecoder.offer(nalData, nalSize, ts, timeoutUs);
        }
        return -1;
    }

    public int drain(long timeout) {
        if(mHWDecoder != null)
        {
            return mHWDecoder.drain(timeout);
        }

        return -1;
    }
    /**
     * Unlike `decodeFrame`, this does not check `mDecoderState`. The software decoder's 0 becomes
     * 1, and any other result becomes 0.
     */
    public int decodeRenderFrame(byte[] nalData, int nalSize, long ts) {
        if(mHWDecoder != null) {
            return mHWDecoder.decodeRender(nalData, nalSize, ts);
        }
        else if(mSFDecoder != null) {
            if( mSFDecoder.decode(nalData, nalSize, ts) == 0 ) {
                return 1;
            }
            return 0;

        }
        else {
            HYCodecLog.error(TAG, "No Available Decoder");
            return -1007;
        }
    }

    public int decodeFrame(byte[] nalData, int nalSize, long ts, byte[] pic) {
        // Decoding is refused with -1002 unless the decoder is open, so both the fresh state (0)
        // and the closed state (-1) are rejected.
        if(mDecoderState < 1)
            return -1002;

        int ret;
        if(mHWDecoder != null) {
            // A non-negative result is an output buffer index that is used for the copy and
            // release below.
            ret = mHWDecoder.decode(nalData, nalSize, ts);
            if(ret < 0)
                return ret;

            ByteBuffer bPic = mHWDecoder.getOutputBuffer(ret);
            if(bPic != null){
                // The remaining bytes between position and limit are copied, then cut to the size
                // of `pic`. For example, with position 0, limit 100 and a 64-byte `pic`, only the
                // first 64 bytes reach `pic`.
                byte[] data = new byte[bPic.limit() - bPic.position()];
                bPic.get(data);
                if(pic != null)
                    System.arraycopy(data, 0, pic, 0, Math.min(data.length, pic.length));
            }
            // The buffer is released even when `pic` is null, so the index is always handed back
            // to the hardware decoder.
            mHWDecoder.releaseBuffer(ret);
        }
        else if(mSFDecoder != null) {
            if( mSFDecoder.decode(nalData, nalSize, ts) == 0 ) {
                return 1;
            }
            else {
                return 0;
            }
        }
        else {
            HYCodecLog.error(TAG, "No Available Decoder");
            return -1007;
        }
        return ret;
    }

    public boolean isWorkState() {
        return mDecoderState == 1;
    }

    /**
     * Always returns 0, whether or not a decoder exists.
     */
    public int Flush() {
        if(mHWDecoder != null) {
            mHWDecoder.flush();
        }
        else if(mSFDecoder != null) {
            mSFDecoder.flush();
        }
        return 0;
    }

    public int closeDecoder() {
        HYCodecLog.debug(TAG, "closeDecoder");
        // The state is set to closed before any release, so a later open, restart or option call
        // returns -1002 instead of reaching a released decoder.
        mDecoderState = -1;
        if(mHWDecoder != null) {
            mHWDecoder.release();
        }
        else if(mSFDecoder != null) {
            mSFDecoder.release();
        }

        mHWDecoder = null;
        mSFDecoder = null;
        return 0;
    }

}
