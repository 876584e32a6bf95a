/*
 * Wraps an Android MediaCodec AAC encoder behind IAudioEncode. start builds and starts the codec
 * and caches its input and output buffer arrays. Each pushPcmData call copies one PCM chunk into
 * an input buffer, then drains whatever output is ready at that moment to the listener. stop
 * releases the codec. The codec, the cached arrays and the listener are shared by these calls. A
 * push before start or after stop hits a null codec, and the exception is only logged.
 */
package com.dallevex.mint.encode.hard.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.mint.encode.api.audio.IAudioEncode;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * AAC-LC encoder at 44100 Hz, two channels. Timestamps are divided by 1000 twice: AudioHandler
 * passes milliseconds times 1,000,000, so ptsInUs 2,000,000,000 reaches the codec as 2,000,000 µs
 * and the listener as 2000 ms, the unit of the video timestamps.
 */
public class AndroidAudioEncode extends IAudioEncode {
    private static final String TAG = "AndroidAudioEncode";
    /**
     * 编码器
     */
    private MediaCodec mEncoder;

    /**
     * 缓冲数据
     */
    private ByteBuffer[] mInputBuffers;
    private ByteBuffer[] mOutputBuffers;

    /**
     * 码率
     */
    private int mBitrateInbps = 24000;

    /**
     * 结果监听器
     */
    private Listener mListener;

    @Override
    public void start(int bitrateInbps) {
        L.info(TAG, "start, bitrateInbps=%d", bitrateInbps);
        // Must be stored before createAudioMediaCodec, which reads it into KEY_BIT_RATE.
        this.mBitrateInbps = bitrateInbps;
        createAudioMediaCodec();
        // Creation failed and was already logged inside createAudioMediaCodec; later pushes then
        // throw inside the try in pushPcmData.
        if (mEncoder == null) {
            return;
        }
        // The arrays are indexed by the indices the dequeue calls return, so they are fetched only
        // after the codec has started.
        mInputBuffers = mEncoder.getInputBuffers();
        mOutputBuffers = mEncoder.getOutputBuffers();
    }

    @Override
    public void pushPcmData(byte[] track, int len, long ptsInUs) {
        // Zero or negative lengths are rejected before touching the codec, so an empty buffer is
        // never queued.
        if (len <= 0) {
            L.error(TAG, "pushPcmData, len <= 0");
            return;
        }

        // Any exception from the codec or the copy is logged and that chunk is dropped, so the
        // caller's thread keeps running.
        try {
            encodePcmData(track, len, ptsInUs);
        } catch (Exception e) {
            e.printStackTrace();
            L.error(TAG, "encodePcmData, exception=%s", e.getMessage());
        }
    }

    private void encodePcmData(byte[] track, int len, long ptsInUs) {
        // A timeout of -1 waits until an input buffer is free, so a stalled codec stalls the
        // caller here.
        int inputBufferIndex = mEncoder.dequeueInputBuffer(-1);//拿到一个有效的输入缓冲索引
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = mInputBuffers[inputBufferIndex];//得到对应的ByteBuffer
            ((Buffer) inputBuffer).clear();         //清空原来缓冲区
            // A chunk larger than the buffer's capacity makes put throw BufferOverflowException,
            // which pushPcmData catches and logs.
            inputBuffer.put(track, 0, len);//track字节数组数据，从0到len
            ((Buffer) inputBuffer).flip();          //将POSITION置为0以方便读取

           // 将该 ByteBuffer 重新入队到MediaCodec
            mEncoder.queueInputBuffer(inputBufferIndex,//有效的索引
                    0, //offset
                    len,//写多少
                    ptsInUs / 1000, //时间戳
                    0);
        } else {
            Log.e(TAG, "inputBufferIndex < 0, inputBufferIndex=" + inputBufferIndex);
        }

        // Output is drained right after each input with timeout 0, so only output that is already
        // ready is taken. Anything not ready yet is picked up on a later push.
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int outputBufferIndex = mEncoder.dequeueOutputBuffer(bufferInfo, 0);
        // Negative return codes, such as try-again-later or a format change, end the loop until
        // the next push.
        while (outputBufferIndex >= 0) {
            //编码配置数据（头部数据）丢掉
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                //释放对应的buffer
                mEncoder.releaseOutputBuffer(outputBufferIndex, false);
                // Leaving the loop here also leaves any encoded output queued behind the config
                // buffer for the next push.
                break; // out of while
            }
            // offset and size mark the valid bytes. Setting position and limit to them makes
            // remaining() equal size, so outData holds exactly one encoded frame.
            ByteBuffer outputBuffer = mOutputBuffers[outputBufferIndex];
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
            byte[] outData = new byte[outputBuffer.remaining()];
            outputBuffer.get(outData);

            if (mListener != null) {
                // presentationTimeUs comes back in microseconds. Dividing by 1000 gives
                // milliseconds, for example 2,000,000 becomes 2000.
                mListener.onEncodeData(outData, outData.length, bufferInfo.presentationTimeUs / 1000, false);
            }


            // The buffer goes back to the codec only after its bytes are copied into outData,
            // because the codec reuses it.
            mEncoder.releaseOutputBuffer(outputBufferIndex, false);
            // bufferInfo is reused and overwritten by each dequeue.
            outputBufferIndex = mEncoder.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    @Override
    public void stop() {
        L.info(TAG, "stop");
        try{
            if (mEncoder != null) {
                mEncoder.stop();
            }
        } catch (Exception e) {
            L.error(TAG, "release" + e.getMessage());
        } catch (Throwable e) {
            Log.e(TAG, "release" + e.getMessage());
        } finally {
            // release sits in finally, so the codec is freed even when stop throws. Nulling the
            // field makes a second stop a no-op.
            if (mEncoder != null) {
                mEncoder.release();
            }
            mEncoder = null;
        }
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * 初始化编码器
     */
    private void createAudioMediaCodec() {
        MediaFormat audioFormat = new MediaFormat();

        //设置编码类型
        audioFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);//AAC规格
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);//设置采样频率
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);//设置声道数量
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitrateInbps);//设置编码码率
        // Caps the bytes of one queued input buffer; len in pushPcmData should stay within what
        // the codec allocates.
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192);

        L.info(TAG, "creatingAudioEncoder, format=" + audioFormat);

        // 通过该属性应用编码配置
        try {
            // Failures are logged, and any created codec is released, leaving mEncoder null.
            mEncoder = MediaCodec.createEncoderByType(audioFormat.getString(MediaFormat.KEY_MIME));
            mEncoder.configure(
                    audioFormat,    //编码格式参数
                    null,       //surface
                    null,       //crypto
                    MediaCodec.CONFIGURE_FLAG_ENCODE);//编码类型
            // The codec must be started before start() can fetch its buffer arrays.
            mEncoder.start();
        } catch (Exception e) {
            L.error(TAG, "can`t create audioEncoder!", e);
            if (mEncoder != null) {
                mEncoder.release();
                mEncoder = null;
            }
        }
    }
}
