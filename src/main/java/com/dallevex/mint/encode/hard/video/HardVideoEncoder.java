/*
 * Hardware video encoder that renders each incoming GL frame onto the encode core's input, then
 * asks the core to encode it. start gets a core from the listener, falls back to
 * MediaHardEncodeCore, and routes the core's results back to the outer listener. drainData takes
 * one of two paths. It either draws the frame texture straight through drawData, or composes it
 * into a private offscreen framebuffer and then draws that texture. Either way it then adds the
 * screen-record mask and the watermark. The framebuffer, helpers and config stay alive until stop
 * frees them, and every GL call needs a current GL context on the calling thread.
 */
package com.dallevex.mint.encode.hard.video;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GLScreenRecordHelper;
import com.dallevex.mint.common.gles.GLWaterMarkHelper;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.util.GlHelper;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.api.video.IVideoEncoder;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;
import com.dallevex.mint.encode.hard.video.mediacodec.MediaHardEncodeCore;

import java.nio.ByteBuffer;

public class HardVideoEncoder extends IVideoEncoder {

    public static final String TAG = "HardVideoEncoder";
    @Nullable
    private IEncodeCore mHardEncodeCore;
    @Nullable
    private GLScreenRecordHelper mScreenRecordHelper;
    @Nullable
    private GLWaterMarkHelper mWaterHelper;
    /**
     * -1 means no offscreen texture or framebuffer exists; initFrameBuffer creates both only when
     * both are -1.
     */
    private int mTextureId = -1;
    private int mFrameBufferId = -1;
    /**
     * Size the offscreen texture was created at. It is compared with drawData's output size on
     * each frame to decide whether to recreate it.
     */
    private int mTextureWidth =0;
    private int mTextureHeight=0;
    @Nullable
    private EncodeConfig mConfig;
    /**
     * Set by initWaterMark; when true, drawWaterMark skips drawing even if a helper exists.
     */
    private boolean disabledWatermark;

    @Override
    public void start(EncodeConfig config) {
        mConfig = config;
        L.info(TAG, "start, isUseHuyaEncode=%b", config.isUseHuyaEncode);
        if (mListener != null) {
            // If this returns null, or there is no listener, the default core below is used
            // instead.
            mHardEncodeCore = mListener.onCreateEncodeCore(true, config.isUseHuyaEncode);
        }

        if (mHardEncodeCore == null) {
            mHardEncodeCore = new MediaHardEncodeCore();
            L.error(TAG, "createEncodeCore fail, so use default core");
        }

        // The listener is attached before start, so results from the very first frame pass through
        // mEncodeCoreListener.
        mHardEncodeCore.setListener(mEncodeCoreListener);
        mHardEncodeCore.start(config);
    }

    @Override
    public void stop() {
        L.info(TAG, "stop");
        if (mHardEncodeCore != null) {
            mHardEncodeCore.stop();
            mHardEncodeCore = null;
        }

        if (mScreenRecordHelper != null) {
            mScreenRecordHelper.destroy();
            mScreenRecordHelper = null;
        }

        if (mWaterHelper != null) {
            mWaterHelper.destroy();
            mWaterHelper = null;
        }

        // drawData belongs to the config and is released here, because the config itself is
        // dropped at the end of stop.
        if (mConfig!= null && mConfig.drawData != null) {
            mConfig.drawData.release();
        }

        // The offscreen objects and their recorded size are cleared, so the next frame after a new
        // start allocates them fresh.
        destroyFrameBuffer();
        mTextureWidth =0;
        mTextureHeight=0;
        mConfig=null;
    }


    @Override
    public void drainData(FrameData frameData) {
        if (mConfig == null || mConfig.drawData == null) {
            L.error(TAG, "drainData, mConfig or mDrawData is null");
            return;
        }

        if (mHardEncodeCore == null) {
            L.error(TAG, "drainData, mHardEncodeCore is null.");
            return;
        }

        // Frames that arrive before the core is ready are dropped, not queued.
        if (!mHardEncodeCore.isReady()) {
            L.error(TAG, "drainData, mHardEncodeCore is not ready.");
            return;
        }

        // The drawer is chosen by the config's drawExt and draw2d flags. It does the final draw in
        // the offscreen path and carries the mask and watermark.
        FullFrameRect drawer = frameData.drawer(mConfig.drawExt, mConfig.draw2d);
        if (drawer== null) {
            L.error(TAG, "onResult drawer == null");
            return;
        }
        SystemClock.uptimeMillis();
        // When drawData draws only its own texture, no offscreen pass is needed. The framebuffer
        // is freed, and drawData draws directly after preEncode.
        if (mConfig.drawData.onlySelf()) {
            destroyFrameBuffer();
            mHardEncodeCore.preEncode();
            mConfig.drawData.setOnlySelfTexture(frameData.textureId, frameData.textureTarget);
            mConfig.drawData.draw(mConfig.drawExt, mConfig.draw2d, frameData.transform);
        } else {
            // Otherwise drawData composes into the private framebuffer, which is sized to
            // drawData's output. It is unbound again before preEncode, so the following draw
            // targets framebuffer 0.
            initFrameBuffer();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);
            mConfig.drawData.setSelfTexture(frameData.textureId, frameData.textureTarget, frameData.width, frameData.height);
            mConfig.drawData.draw(mConfig.drawExt, mConfig.draw2d, frameData.transform);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            mHardEncodeCore.preEncode();

            // The identity matrix is used because frameData.transform was already applied while
            // composing into mTextureId.
            drawer.drawFrame(mTextureId, GlUtil.IDENTITY_MATRIX, -1);
        }

        // The watermark is drawn after the mask, so it lands on top of it.
        drawScreenRecordMask(mConfig.draw2d, mConfig.width, mConfig.height);
        drawWaterMark(mConfig.draw2d, mConfig.width, mConfig.height);
        // The image already sits on the core's input from the GL draws, so no buffer is passed;
        // only the timestamp and collect info go along.
        mHardEncodeCore.encode(null, frameData.timestamp, frameData.videoCollect);
    }

    @Override
    public void initWaterMark(long uid, boolean isNormalWatermarkShow,boolean disabledWatermark) {
        // Stored before the early return, so a helper left from an earlier call stops drawing once
        // the watermark is disabled.
        this.disabledWatermark = disabledWatermark;
        if(disabledWatermark){
            return;
        }
        mWaterHelper = new GLWaterMarkHelper(ArkValue.gContext);
        mWaterHelper.updateWaterMark(uid, isNormalWatermarkShow);
    }

    @Override
    public void initScreenRecordMask(@Nullable Bitmap bitmap, int screenType, boolean isAudioClose) {
        // The helper is created once and reused; later calls only update its bitmap and screen
        // type.
        if (mScreenRecordHelper == null) {
            mScreenRecordHelper = new GLScreenRecordHelper(ArkValue.gContext, true);
        }

        mScreenRecordHelper.setPluginBitmap(bitmap);
        mScreenRecordHelper.changeScreenType(screenType, isAudioClose);
    }

    /**
     * 绘制水印
     */
    private void drawWaterMark(FullFrameRect drawer, int width, int height) {
        if (disabledWatermark || mWaterHelper == null){
            return;
        }

        mWaterHelper.draw(drawer, width, height, true);
    }

    /**
     * 绘制录屏遮罩
     */
    private void drawScreenRecordMask(FullFrameRect drawer, int width, int height) {
        if (mScreenRecordHelper != null) {
            mScreenRecordHelper.draw(drawer, width, height, true);
        }
    }

    private void createFrameBuffer() {
        if(mConfig==null){
            L.error(TAG,"createFrameBuffer, mConfig is null.");
            return;
        }
        // The size is recorded so initFrameBuffer can tell when drawData's output size changes.
        mTextureWidth = mConfig.drawData.outputWidth;
        mTextureHeight= mConfig.drawData.outputHeight;
        mTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.drawData.outputWidth, mConfig.drawData.outputHeight);
        mFrameBufferId = GlHelper.createFrameBuffer();
        GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mFrameBufferId,
                GLES20.GL_TEXTURE_2D, mTextureId);
    }

    private void initFrameBuffer() {
        if(mConfig==null){
            L.error(TAG,"initFrameBuffer, mConfig is null.");
            return;
        }
        // Nothing allocated means create. A changed size, for example 1280x720 becoming 720x1280,
        // means destroy and recreate. The same size keeps the existing pair.
        if (mTextureId==-1&&mFrameBufferId==-1){
            createFrameBuffer();
        }else if (mTextureWidth!=mConfig.drawData.outputWidth || mTextureHeight != mConfig.drawData.outputHeight){
            destroyFrameBuffer();
            createFrameBuffer();
        }
    }

    private void destroyFrameBuffer() {
        // The delete helpers' return values replace the ids, and initFrameBuffer later compares
        // those ids with -1.
        mTextureId = GlHelper.deleteTexture(mTextureId);
        mFrameBufferId = GlHelper.deleteFrameBuffer(mFrameBufferId);
    }

    @Override
    public void adjustBitRate(int bitRate) {
        // Before start or after stop there is no core, and the call is ignored.
        if (mHardEncodeCore != null) {
            mHardEncodeCore.adjustBitRate(bitRate);
        }
    }

    @Override
    public void requireAnVideoIFrame() {
        if (mHardEncodeCore != null) {
            mHardEncodeCore.requireAnVideoIFrame();
        }
    }

    /**
     * Forwards core results to the outer listener. freeBuffer does nothing here because drainData
     * always passes encode a null buffer.
     */
    IEncodeCore.Listener mEncodeCoreListener = new IEncodeCore.Listener() {
        @Override
        public void onEncodeResult(EncodeData encodeData) {
            if (mListener != null) {
                mListener.onEncodeResult(encodeData);
            }
        }

        @Override
        public void freeBuffer(@NonNull ByteBuffer byteBuffer) {}
    };
}
