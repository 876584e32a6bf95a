/*
 * Runs a HardVideoEncoder on its own HandlerThread. Each public call posts a message, and
 * EncodeHandler executes the messages one at a time on that thread in posting order. On start the
 * handler builds an EGL context shared with the caller's context, plus an offscreen surface and
 * the two draw helpers, and then creates the encoder. Encoded results and encode-core requests
 * travel back through a weak reference to this wrapper and on to its mListener. Calls made before
 * start or after stop are logged and dropped.
 */
package com.dallevex.mint.encode.hard.video.mediacodec;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.EglCore;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.Texture2dProgram;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.api.video.IVideoEncoder;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;
import com.dallevex.mint.encode.hard.video.HardVideoEncoder;

import java.lang.ref.WeakReference;

@TargetApi(18)
public class AsyncHardVideoEncoder extends IVideoEncoder {

    public static final String TAG = "AsyncHardVideoEncoder";
    /**
     * Both are created in start and cleared in stop; a non-null thread marks the encoder as
     * running.
     */
    private HandlerThread mHandlerThread;
    private EncodeHandler mHandler;

    /**
     *
     * 内部初始化新线程和handle，向handle发start消息
     *
     * @param config 编码的重要信息
     */
    @Override
    public void start(EncodeConfig config) {
        L.info(TAG, "init");

        // A second start without stop is ignored, so one thread and one encoder exist at most.
        if(mHandlerThread != null) {
            L.error(TAG, "mHandlerThread != null");
            return;
        }
        mHandlerThread = new HandlerThread("AsyncHardVideoEncoder");
        mHandlerThread.start();
        // getLooper waits until the new thread has prepared its looper, so the handler is bound
        // before WHAT_START is posted.
        mHandler = new EncodeHandler(mHandlerThread.getLooper(), this);
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_START, config));
    }

    @Override
    public void stop() {
        if(mHandler == null) {
            L.error(TAG, "mHandler == null");
            return;
        }

        // WHAT_STOP is queued after every earlier message, so pending frames and settings are
        // handled before teardown.
        mHandler.sendEmptyMessage(EncodeHandler.WHAT_STOP);

        try {
            // quitSafely still delivers messages already due, including WHAT_STOP, and join blocks
            // until the thread has released the encoder and EGL objects.
            mHandlerThread.quitSafely();
            mHandlerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Cleared even if join was interrupted, so later calls are rejected and start can create a
        // new thread.
        mHandlerThread = null;
        mHandler = null;
    }

    @Override
    public void drainData(FrameData frameData) {
        if(mHandler == null) {
            L.error(TAG, "drainData, mHandler == null");
            return;
        }

        // The FrameData object itself is handed over and read later on the handler thread.
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_DRAIN_DATA, frameData));
    }

    @Override
    public void initWaterMark(long channelId, boolean isFaceMark, boolean disableWatermark) {
        if(mHandler == null) {
            L.error(TAG, "initWaterMark, mHandler == null");
            return;
        }

        // Packed in a fixed order that handleMessage unpacks by index; changing one side without
        // the other breaks the casts.
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_INIT_WATERMARK,
                new Object[]{channelId, isFaceMark, disableWatermark}));
    }

    @Override
    public void initScreenRecordMask(@Nullable Bitmap bitmap, int screenType, boolean isAudioClose) {
        if(mHandler == null) {
            L.error(TAG, "initScreenRecordMask, mHandler == null");
            return;
        }

        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_INIT_SCREEN_RECORD_MASK,
                new Object[]{bitmap, screenType, isAudioClose}));
    }

    @Override
    public void adjustBitRate(int targetKilobitRate) {
        if(mHandler == null) {
            L.error(TAG, "adjustBitRate, mHandler == null");
            return;
        }
        // The int is boxed to an Integer here and unboxed by the (int) cast in handleMessage.
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_ADJUST_BITRATE, targetKilobitRate));
    }

    @Override
    public void requireAnVideoIFrame() {
        if(mHandler == null) {
            L.error(TAG, "requireAnVideoIFrame, mHandler == null");
            return;
        }
        mHandler.sendEmptyMessage(EncodeHandler.WHAT_REQUIRE_AN_VIDEO_I_FRAME);
    }

    /**
     * Reached through EncodeHandler.onEncodeResult; without a listener the result is discarded.
     */
    private void dealEncodeResult(EncodeData hardEncodeData) {
        if(mListener == null) {
            L.error(TAG, "dealEncodeResult, no output");
            return;
        }

        mListener.onEncodeResult(hardEncodeData);
    }

    /**
     * Returns null when no listener is set, so the encoder receives no encode core.
     */
    private IEncodeCore dealCreateEncodeCore(boolean enableAsyncMediacodec, boolean isUseHuyaEncode) {
        if(mListener == null) {
            L.error(TAG, "dealCreateEncodeCore, no output");
            return null;
        }

        return mListener.onCreateEncodeCore(enableAsyncMediacodec, isUseHuyaEncode);
    }

    /**
     * A static class holding only a weak reference, so queued messages and the looper do not keep
     * the wrapper reachable; once the wrapper is collected, every message is ignored. It owns all
     * EGL and encoder state, which is touched only on the handler thread.
     */
    private static class EncodeHandler extends Handler implements IVideoEncoder.Listener {

        private static final int WHAT_START = 0;
        private static final int WHAT_STOP = 1;
        private static final int WHAT_DRAIN_DATA = 2;
        private static final int WHAT_INIT_WATERMARK = 3;
        private static final int WHAT_ADJUST_BITRATE = 4;
        private static final int WHAT_REQUIRE_AN_VIDEO_I_FRAME = 5;
        /**
         * The codes only need to be distinct within this handler.
         */
        private static final int WHAT_INIT_SCREEN_RECORD_MASK = 8;

        private final WeakReference<AsyncHardVideoEncoder> mWrapper;
        private HardVideoEncoder mEncoder;
        private EglCore mEglCore;
        private FullFrameRect mDraw2d;
        private FullFrameRect mDrawExt;
        private EGLSurface mEnvSurface;

        private EncodeHandler(Looper looper, AsyncHardVideoEncoder wrapper) {
            super(looper);
            mWrapper = new WeakReference<AsyncHardVideoEncoder>(wrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            if(mWrapper.get() == null) {
                L.error(TAG, "handleMessage mWrapper.get() == null");
                return;
            }

            Object obj = msg.obj;
            switch (msg.what) {
                case WHAT_START:
                    onStart((EncodeConfig) obj);
                    break;
                case WHAT_STOP:
                    onStop();
                    break;
                case WHAT_DRAIN_DATA:
                    onDrainData((FrameData) obj);
                    break;
                case WHAT_INIT_WATERMARK:
                    // Index order follows initWaterMark: channel id, face-mark flag, disable flag.
                    Object[] array = (Object[]) obj;
                    // The casts unbox the Long and Booleans created by autoboxing in
                    // initWaterMark.
                    onInitWaterMark((long) array[0], (boolean) array[1], (boolean) array[2]);
                    break;
                case WHAT_INIT_SCREEN_RECORD_MASK:
                    array = (Object[]) obj;
                    onInitScreenRecordMask((Bitmap) array[0], (int) array[1], (boolean) array[2]);
                    break;
                case WHAT_ADJUST_BITRATE:
                    onAdjustBitrate((int)obj);
                    break;
                case WHAT_REQUIRE_AN_VIDEO_I_FRAME:
                    // Resolves to the handler's own private method, which forwards to mEncoder,
                    // not to the outer class's method.
                    requireAnVideoIFrame();
                    break;
            }
        }

        private void onStart(EncodeConfig config) {
            // A repeated WHAT_START would otherwise leak the existing encoder and EGL context.
            if(mEncoder != null) {
                L.error(TAG, "onStart, mEncoder has already started.");
                return;
            }

            try {
                // flag 1: recordable surface
                mEglCore = new EglCore(config.eglCore.getContext(), 1);
                // The offscreen surface is sized to the encode frame; it is made current to give
                // this thread a GL context before the draw helpers compile their programs.
                mEnvSurface = mEglCore.createOffscreenSurface(config.width, config.height);
                if(mEnvSurface != null) {
                    mEglCore.makeCurrent(mEnvSurface);
                }
            } catch (Exception e) {
                // Setup failures are logged, partial EGL state is released and no encoder is created.
                L.error(TAG, e);
                // onStop checks every field for null, so it releases whatever was created before
                // the failure.
                onStop();
                return;
            }

            // TEXTURE_EXT draws external OES textures and TEXTURE_2D draws ordinary 2D textures;
            // the encoder gets both.
            mDrawExt = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            mDraw2d = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
            // The config posted by start is modified in place, so the encoder sees this thread's
            // EglCore instead of the caller's.
            config.eglCore = mEglCore;
            config.drawExt = mDrawExt;
            config.draw2d = mDraw2d;
            mEncoder = new HardVideoEncoder();
            // The listener is set before start so that results and encode-core requests issued
            // during start already reach the wrapper.
            mEncoder.setListener(this);
            mEncoder.start(config);
        }

        private void onStop() {
            if(mEncoder != null) {
                // The listener is detached first so that no results come back while the encoder
                // shuts down.
                mEncoder.setListener(null);
                mEncoder.stop();
                mEncoder = null;
            }

            if(mDrawExt != null) {
                mDrawExt.release(false);
                mDrawExt = null;
            }

            if(mDraw2d != null) {
                mDraw2d.release(false);
                mDraw2d = null;
            }

            if(mEglCore != null) {
                // The context is detached before the surface and core are destroyed, so none of
                // them is still current when released.
                mEglCore.makeNothingCurrent();

                if(mEnvSurface != null){
                    mEglCore.releaseSurface(mEnvSurface);
                    mEnvSurface = null;
                }

                mEglCore.release();
                mEglCore = null;
            }
        }

        private void onDrainData(FrameData frameData) {
            // The encoder is missing before WHAT_START, after WHAT_STOP, or when EGL setup failed;
            // frames are dropped in those cases.
            if(mEncoder == null) {
                L.error(TAG, "onDrainData, mEncoder == null.");
                return;
            }

            mEncoder.drainData(frameData);
        }

        private void onInitWaterMark(long channelId, boolean isFaceMark, boolean disableWatermark) {
            if(mEncoder == null) {
                L.error(TAG, "onInitWaterMark, mEncoder == null.");
                return;
            }

            mEncoder.initWaterMark(channelId, isFaceMark, disableWatermark);
        }

        private void onInitScreenRecordMask(@Nullable Bitmap bitmap, int screenType, boolean isAudioClose) {
            if(mEncoder == null) {
                L.error(TAG, "onInitScreenRecordMask, mEncoder == null.");
                return;
            }

            mEncoder.initScreenRecordMask(bitmap, screenType, isAudioClose);
        }

        private void onAdjustBitrate(int targetKilobitRate) {
            if(mEncoder == null) {
                L.error(TAG, "onAdjustBitrate, mEncoder == null.");
                return;
            }

            mEncoder.adjustBitRate(targetKilobitRate);
        }

        private void requireAnVideoIFrame() {
            if(mEncoder == null) {
                L.error(TAG, "requireAnVideoIFrame, mEncoder == null.");
                return;
            }

            mEncoder.requireAnVideoIFrame();
        }

        @Override
        public void onEncodeResult(EncodeData hardEncodeData) {
            // Results that arrive after the wrapper has been collected are discarded.
            if(mWrapper.get() == null) {
                L.error(TAG, "onHardEncodeResult, mWrapper.get() == null");
                return;
            }

            mWrapper.get().dealEncodeResult(hardEncodeData);
        }

        @Override
        public IEncodeCore onCreateEncodeCore(boolean enableAsyncMediacodec, boolean isUseHuyaEncode) {
            // Returns null if the wrapper is gone, just as when the wrapper has no listener.
            if(mWrapper.get() == null) {
                L.error(TAG, "onCreateEncodeCore, mWrapper.get() == null");
                return null;
            }

            return mWrapper.get().dealCreateEncodeCore(enableAsyncMediacodec, isUseHuyaEncode);
        }
    }
}
