/*
 * Runs a hardware video encoder on a dedicated handler thread that owns its own EGL context, built
 * from the caller's context. Each public call checks that the handler exists and posts a message,
 * and EncodeHandler unpacks it on that thread and forwards it to a HardVideoEncoder it owns.
 * drainData first renders the incoming frame on the caller's thread into an offscreen 2D texture
 * through a framebuffer. It then posts the frame with its texture id swapped for that texture.
 * Encode results and requests for an encode core travel back from the HardVideoEncoder through the
 * handler to this object's listener; start must come before the other calls, and stop tears
 * everything down before any new start.
 */
package com.dallevex.mint.encode.hard.video.mediacodec;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.EglCore;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gles.Texture2dProgram;
import com.dallevex.mint.common.gpuImage.util.GlHelper;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.api.video.IVideoEncoder;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;
import com.dallevex.mint.encode.hard.video.HardVideoEncoder;

import java.lang.ref.WeakReference;

@TargetApi(18)
public class AsyncHardVideoEncoder2 extends IVideoEncoder {
    public final static String TAG = "AsyncHardVideoEncoder2";
    /**
     * The same object is posted to the handler, whose onStart replaces its eglCore, drawExt and
     * draw2d, so later drainData calls read the handler's drawers here as well as the output size.
     */
    private EncodeConfig mConfig;//缓存一份
    private EncodeHandler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * -1 in both ids means no texture or framebuffer exists yet, and initFrameBuffer then creates
     * them on the next drainData.
     */
    private int mTextureId = -1;
    private int mFrameBufferId = -1;
    /**
     * Size the current texture was allocated with, compared against the configured output size to
     * detect a change.
     */
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    @Override
    public void start(EncodeConfig config) {
        L.info(TAG, "init");
        // A second start while the thread is alive is logged and ignored, so the cached config is
        // not replaced.
        if (mHandlerThread != null) {
            L.error(TAG, "mHandlerThread != null");
            return;
        }
        mConfig = config;
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        // The handler runs on the new thread's looper, and WHAT_START carries the config so EGL
        // and encoder setup happen there, not on the caller's thread.
        mHandler = new EncodeHandler(mHandlerThread.getLooper(), this);
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_START, config));
    }

    @Override
    public void stop() {
        // Before start, or after stop, the call is logged and does nothing.
        if (mHandler == null) {
            L.error(TAG, "mHandler == null");
            return;
        }
        mHandler.sendEmptyMessage(EncodeHandler.WHAT_STOP);

        try {
            // quitSafely lets messages already queued, including the WHAT_STOP just sent, run
            // before the looper ends, so join returns only after onStop has released the encoder
            // and EGL state.
            mHandlerThread.quitSafely();
            mHandlerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The texture and frame buffer were made by drainData on the caller's thread, so they are
        // deleted here, in the caller's GL context; the next drainData makes them again.
        destroyFrameBuffer();
        // Clearing both lets a later start create a fresh thread, and until then makes the other
        // public calls log and return.
        mHandlerThread = null;
        mHandler = null;
    }


    @Override
    public void drainData(FrameData data) {
        // Frames arriving before start or after stop are dropped.
        if (mHandler == null) {
            L.error(TAG, "drainData, mHandler == null");
            return;
        }

        // Makes the texture and framebuffer on the first frame and remakes them if the configured
        // output size has changed.
        initFrameBuffer();
        // Bind the texture frameBuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);

        // The viewport matches the output texture so the full-frame draw fills it exactly.
        GLES20.glViewport(0, 0, mConfig.drawData.outputWidth, mConfig.drawData.outputHeight);

        //画图、外部传进来的数据
        FullFrameRect drawer=data.drawer(mConfig.drawExt, mConfig.draw2d);
        // The frame picks its drawer from the two held in mConfig. With none, the framebuffer is
        // unbound so the caller's default target is restored, and the frame is dropped.
        if(drawer==null){
            L.error(TAG,"onResult drawer == null");
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return;
        }
        // Draws the caller's source texture unchanged, with the identity matrix, into the
        // offscreen texture.
        drawer.drawFrame(data.textureId, GlUtil.IDENTITY_MATRIX, -1);
        // The frame now points at the offscreen 2D texture that the handler's context reads,
        // instead of the caller's source texture, whose target may differ.
        data.textureId = mTextureId;
        data.textureTarget = GLES20.GL_TEXTURE_2D;

        // Unbind the texture from the frameBuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // glFinish blocks until the draw has completed.
        GLES20.glFinish();

        // Posted only after the draw has finished, so the handler thread, in its own context,
        // gets a fully drawn texture.
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_DRAIN_DATA, data));
    }


    @Override
    public void initWaterMark(long channelId, boolean isFaceMark, boolean disableWatermark) {
        if (mHandler == null) {
            L.error(TAG, "initWaterMark, mHandler == null");
            return;
        }

        // Arguments travel as an Object[] whose order must match the indices read in
        // handleMessage: channel id, face-mark flag, disable flag.
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_INIT_WATERMARK,
                new Object[]{channelId, isFaceMark, disableWatermark}));
    }

    @Override
    public void initScreenRecordMask(@Nullable Bitmap bitmap, int screenType, boolean isAudioClose) {
        if (mHandler == null) {
            L.error(TAG, "initScreenRecordMask, mHandler == null");
            return;
        }

        // Packed like the watermark: the bitmap, which may be null, then the screen type, then the
        // audio-close flag.
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_INIT_SCREEN_RECORD_MASK,
                new Object[]{bitmap, screenType, isAudioClose}));
    }

    @Override
    public void adjustBitRate(int bitrate) {
        if (mHandler == null) {
            L.error(TAG, "adjustBitRate, mHandler == null");
            return;
        }

        // The bitrate is boxed as an Integer here and unboxed by the cast in handleMessage.
        mHandler.sendMessage(mHandler.obtainMessage(EncodeHandler.WHAT_ADJUST_BITRATE, bitrate));
    }

    @Override
    public void requireAnVideoIFrame() {
        if (mHandler == null) {
            L.error(TAG, "requireAnVideoIFrame, mHandler == null");
            return;
        }

        mHandler.sendEmptyMessage(EncodeHandler.WHAT_REQUIRE_AN_VIDEO_I_FRAME);
    }

    /**
     * Reached from EncodeHandler.onEncodeResult; without a listener the encoded data is dropped.
     */
    private void dealEncodeResult(EncodeData data) {
        if (mListener == null) {
            L.error(TAG, "dealEncodeResult, no output");
            return;
        }

        mListener.onEncodeResult(data);
    }

    /**
     * Lets the outer listener supply the encode core that the HardVideoEncoder asks for, and
     * returns null when no listener is set.
     */
    private IEncodeCore dealCreateEncodeCore(boolean enableAsyncMediacodec, boolean isUseHuyaEncode) {
        if (mListener == null) {
            L.error(TAG, "dealCreateEncodeCore, no output");
            return null;
        }

        return mListener.onCreateEncodeCore(enableAsyncMediacodec, isUseHuyaEncode);
    }

    /**
     * Records the size first so initFrameBuffer can compare it later, then allocates a 2D texture
     * of the output size and attaches it to a new framebuffer.
     */
    private void createFrameBuffer() {
        mTextureWidth = mConfig.drawData.outputWidth;
        mTextureHeight = mConfig.drawData.outputHeight;
        mTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D,
                mConfig.drawData.outputWidth, mConfig.drawData.outputHeight);
        mFrameBufferId = GlHelper.createFrameBuffer();
        GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mFrameBufferId, GLES20.GL_TEXTURE_2D, mTextureId);
    }

    private void initFrameBuffer() {
        // Both ids at -1 means nothing exists yet. Otherwise a size change, for example from
        // 1280x720 to 720x1280, deletes and recreates both, while an equal size reuses them.
        if (mTextureId == -1 && mFrameBufferId == -1) {
            createFrameBuffer();
        } else {
            if (mTextureWidth != mConfig.drawData.outputWidth || mTextureHeight != mConfig.drawData.outputHeight) {
                destroyFrameBuffer();
                createFrameBuffer();
            }
        }
    }

    private void destroyFrameBuffer() {
        // The ids returned by the helpers replace the fields, and initFrameBuffer tests those
        // fields against -1.
        mTextureId = GlHelper.deleteTexture(mTextureId);
        mFrameBufferId = GlHelper.deleteFrameBuffer(mFrameBufferId);
    }

    /**
     * Lives on the handler thread and owns everything used there: the EGL core and offscreen
     * surface, both drawers and the HardVideoEncoder. As the encoder's listener it passes results
     * and encode-core requests to the outer object, which it holds weakly so queued messages do
     * not keep that object reachable.
     */
    private static class EncodeHandler extends Handler implements IVideoEncoder.Listener {

        /**
         * 操作
         */
        private static final int WHAT_START = 0;
        /**
         * Codes shared by the posting methods and handleMessage; each sender's code selects the
         * branch that casts msg.obj back to the type that sender packed.
         */
        private static final int WHAT_STOP = 1;
        private static final int WHAT_DRAIN_DATA = 2;
        private static final int WHAT_INIT_WATERMARK = 3;
        private static final int WHAT_ADJUST_BITRATE = 4;
        private static final int WHAT_REQUIRE_AN_VIDEO_I_FRAME = 5;
        private static final int WHAT_INIT_SCREEN_RECORD_MASK = 8;

        /**
         * 资源
         */
        private final WeakReference<AsyncHardVideoEncoder2> mWrapper;
        private EglCore mEglCore;
        private FullFrameRect mDraw2d;
        private FullFrameRect mDrawExt;
        private EGLSurface mEnvSurface;
        private HardVideoEncoder mEncoder;

        private EncodeHandler(Looper looper, AsyncHardVideoEncoder2 wrapper) {
            super(looper);
            mWrapper = new WeakReference<>(wrapper);
        }


        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Once the outer encoder has been collected, every message, stop included, is ignored.
            if (mWrapper.get() == null) {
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
                    Object[] params = (Object[]) obj;
                    onInitWaterMark((Long) params[0], (Boolean) params[1], (Boolean) params[2]);
                    break;
                case WHAT_ADJUST_BITRATE:
                    // msg.obj holds a boxed Integer, and the cast unboxes it.
                    onAdjustBitrate((int) obj);
                    break;
                case WHAT_REQUIRE_AN_VIDEO_I_FRAME:
                    // Calls this handler's own requireAnVideoIFrame, which forwards to the
                    // HardVideoEncoder.
                    requireAnVideoIFrame();
                    break;
                case WHAT_INIT_SCREEN_RECORD_MASK:
                    Object[] params4ScreenRecord = (Object[]) obj;
                    onInitScreenRecordMask((Bitmap) params4ScreenRecord[0], (Integer) params4ScreenRecord[1],
                            (Boolean) params4ScreenRecord[2]);
                    break;
            }
        }

        private void onStart(EncodeConfig config) {
            // A repeated WHAT_START finds the encoder already built and is ignored.
            if (mEncoder != null) {
                L.error(TAG, "onStart, mEncoder has already started.");
                return;
            }

            try {
                //编码硬件信息, flag 1 = recordable
                mEglCore = new EglCore(config.eglCore.getContext(), 1);
                // An offscreen surface lets a context be current without a window. If creation
                // fails, the exception is logged, partial EGL state is released and no encoder is
                // created.
                mEnvSurface = mEglCore.createOffscreenSurface(config.width, config.height);
                // The context is made current only when a surface was returned, but the drawers
                // and encoder below are created on this thread either way.
                if (mEnvSurface != null) {
                    mEglCore.makeCurrent(mEnvSurface);
                }
            } catch (Exception e) {
                L.error(TAG, e);
                onStop();
                return;
            }

            //画图工具
            mDrawExt = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            mDraw2d = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));

            // The shared config now carries this thread's EGL core and drawers, so
            // HardVideoEncoder uses them and the outer drainData draws with the same drawers.
            config.eglCore = mEglCore;
            config.drawExt = mDrawExt;
            config.draw2d = mDraw2d;
            mEncoder = new HardVideoEncoder();
            // The listener is set before start so callbacks raised during start already reach this
            // handler.
            mEncoder.setListener(this);
            mEncoder.start(config);
        }
        /**
         * Releases in reverse order of creation. The encoder loses its listener and stops first so
         * no results arrive later, both drawers are released while the context is still current,
         * and only then is nothing made current, the surface released and the EGL core freed. Each
         * field is nulled, so a call after a partial onStart, or a second call, releases only what
         * still exists.
         */
        private void onStop() {
            if (mEncoder != null) {
                mEncoder.setListener(null);
                mEncoder.stop();
                mEncoder = null;
            }

            if (mDrawExt != null) {
                mDrawExt.release(false);
                mDrawExt = null;
            }
            if (mDraw2d != null) {
                mDraw2d.release(false);
                mDraw2d = null;
            }
            if (mEglCore != null) {
                mEglCore.makeNothingCurrent();
                if (mEnvSurface != null) {
                    mEglCore.releaseSurface(mEnvSurface);
                    mEnvSurface = null;
                }
                mEglCore.release();
                mEglCore = null;
            }
        }

        private void onDrainData(FrameData data) {
            // Frames posted after a failed start or after stop are logged and dropped, and the
            // same guard fronts each forwarding method below.
            if (mEncoder == null) {
                L.error(TAG, "onDrainData, mEncoder == null.");
                return;
            }

            mEncoder.drainData(data);
        }

        private void onInitWaterMark(long channelId, boolean isFaceMark, boolean disableWatermark) {
            if (mEncoder == null) {
                L.error(TAG, "onInitWaterMark, mEncoder == null.");
                return;
            }

            mEncoder.initWaterMark(channelId, isFaceMark, disableWatermark);
        }

        private void onInitScreenRecordMask(@Nullable Bitmap bitmap, int screenType, final boolean isAudioClose) {
            if (mEncoder == null) {
                L.error(TAG, "onInitScreenRecordMask, mEncoder == null.");
                return;
            }

            mEncoder.initScreenRecordMask(bitmap, screenType, isAudioClose);
        }

        private void onAdjustBitrate(int bitrate) {
            if (mEncoder == null) {
                L.error(TAG, "onAdjustBitrate, mEncoder == null.");
                return;
            }

            mEncoder.adjustBitRate(bitrate);
        }

        private void requireAnVideoIFrame() {
            if (mEncoder == null) {
                L.error(TAG, "requireAnVideoIFrame, mEncoder == null.");
                return;
            }

            mEncoder.requireAnVideoIFrame();
        }

        @Override
        public void onEncodeResult(EncodeData data) {
            // The outer object may be collected while the encoder still runs, and the result is
            // then dropped.
            if (null == mWrapper.get()) {
                L.error(TAG, "onHardEncodeResult, mWrapper.get() == null");
                return;
            }

            mWrapper.get().dealEncodeResult(data);
        }

        @Override
        public IEncodeCore onCreateEncodeCore(boolean enableAsyncMediacodec, boolean isUseHuyaEncode) {
            if (null == mWrapper.get()) {
                L.error(TAG, "onCreateEncodeCore, mWrapper.get() == null");
                return null;
            }

            return mWrapper.get().dealCreateEncodeCore(enableAsyncMediacodec, isUseHuyaEncode);
        }
    }

}
