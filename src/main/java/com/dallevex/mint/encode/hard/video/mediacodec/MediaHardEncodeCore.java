/*
 * Implements IEncodeCore on top of an IVideoEncoderCore. start stores the config, picks a core and
 * starts it with an UploadStreamOutput that reports to the listener. It then wraps the core's
 * input Surface in an EGL WindowSurface and makes that surface current. Each encode call stamps
 * the rendered frame's time, swaps buffers to submit it, records pts and stats on the core and
 * drains output. setListener must come before start, because startEncoder gives up without a
 * listener. stop ends input, releases the core and the window surface, and clears the config.
 */
package com.dallevex.mint.encode.hard.video.mediacodec;

import android.opengl.GLES20;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.common.gles.WindowSurface;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;
import com.dallevex.mint.encode.hard.video.encodeOutput.IEncodeOutput;
import com.dallevex.mint.encode.hard.video.encodeOutput.UploadStreamOutput;

import java.nio.ByteBuffer;

/**
 * Hardware video encoder built on android MediaCodec with surface input.
 */
@SuppressWarnings("SpellCheckingInspection")
public class MediaHardEncodeCore implements IEncodeCore {
    private static final String TAG = "MediaHardEncodeCore";
    private static final boolean sLocalTest = false;

    /**
     * Read only when a core is created, so it must be set before start.
     */
    @Nullable
    private IEncodeCore.Listener mListener;
    /**
     * Null after stop, which makes preEncode return early until the next start.
     */
    @Nullable
    private EncodeConfig mConfig;
    /**
     * Null when no start has succeeded; the public methods check it first.
     */
    @Nullable
    private IVideoEncoderCore mEncoderCore;  // The Encoder.
    /**
     * EGL window over the codec input surface; isReady needs both it and the core.
     */
    @Nullable
    private WindowSurface mWindowSurface;

    private static IEncodeOutput createEncodeOutput(IEncodeCore.Listener listener) {
        // A fresh output per started core, bound to the listener current at that time.
        return new UploadStreamOutput(listener);
    }

    /**
     * Sets the {@link IEncodeCore.Listener} used by {@link MediaHardEncodeCore}.
     *
     * @param listener the callback that receives the encoded data from {@link MediaHardEncodeCore}
     */
    @Override
    public void setListener(IEncodeCore.Listener listener) {
        mListener = listener;
    }

    @Override
    public void start(@NonNull EncodeConfig config) {
        mConfig = config;
        startEncoder();

        // startEncoder leaves the core null when config or listener is missing or creation failed.
        if (mEncoderCore == null) {
            L.error(TAG, "mEncoderCore is null");
            return;
        }

        L.info(TAG, "start");

        try {
            // Uses the config's EGL context, and makeCurrent sends this thread's later GL drawing
            // into the encoder. If the constructor throws, the field stays null and isReady
            // reports false.
            mWindowSurface = new WindowSurface(config.eglCore, mEncoderCore.getInputSurface(), false);
            mWindowSurface.makeCurrent();
        } catch (Exception e) {
            e.printStackTrace();
            L.error(TAG, e);
        }
    }

    private void startEncoder() {
        if (mConfig == null) {
            L.error(TAG, "startEncoder, mConfig is null.");
            return;
        }

        if (mListener == null) {
            L.error(TAG, "startEncoder, mListener is null.");
            return;
        }

        // A repeated start without stop keeps the running core.
        if (mEncoderCore != null) {
            L.warn(TAG, "startEncoder, mEncoderCore is not null.");
            return;
        }

        L.info(TAG, "startEncoder");
        try {
            // The async flag selects AsyncVideoEncoderCore2 on API 23 (M) and later and
            // AsyncVideoEncoderCore before it; without the flag the synchronous VideoEncoderCore
            // is used.
            if (mConfig.enableAsyncMediacodec) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mEncoderCore = new AsyncVideoEncoderCore2();
                } else {
                    mEncoderCore = new AsyncVideoEncoderCore();
                }
            } else {
                mEncoderCore = new VideoEncoderCore();
            }

            mEncoderCore.start(mConfig, createEncodeOutput(mListener));
        } catch (Exception e) {
            L.error(TAG, "create VideoEncoderCore Exception, e=%s", e.toString());
            e.printStackTrace();
            // A core whose start threw is released and cleared, so a later start can create a new one.
            if (mEncoderCore != null) {
                try {
                    mEncoderCore.release();
                } catch (Exception releaseError) {
                    releaseError.printStackTrace();
                }
                mEncoderCore = null;
            }
            // Reports the failure to the tracker after cleanup.
            LivingTracker.getInstance().onCreateVideoCodecError();
        }
    }

    @Override
    public void stop() {
        L.info(TAG, "stop");
        stopEncoder();

        if (mWindowSurface != null) {
            mWindowSurface.release();
            mWindowSurface = null;
        }
        mConfig = null;
    }

    private void stopEncoder() {
        L.info(TAG, "stopEncoder");
        if (mEncoderCore != null) {
            try {
                // For the synchronous core this only signals end of input and returns. Its
                // exceptions are swallowed so that release still runs.
                mEncoderCore.drainEncoder(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mEncoderCore.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mEncoderCore = null;
        }
    }

    @Override
    public void encode(ByteBuffer data, long presentationTimeNs, VideoCollect videoCollect) {
        if (mEncoderCore == null) {
            L.error(TAG, "encode, mEncoderCore is null");
            return;
        }

        if (mWindowSurface == null) {
            L.error(TAG, "encode, mWindowSurface is null.");
            return;
        }

        // Truncate to microsecond precision; the value stays in nanoseconds.
        long presentationTimeUs = (presentationTimeNs / 1000) * 1000;
        // For example, 1_234_567_891 ns becomes 1_234_567_000. The time must be set before
        // swapBuffers, which submits the frame to the codec.
        mWindowSurface.setPresentationTime(presentationTimeUs);
        mWindowSurface.swapBuffers();
        try {
            if (videoCollect != null) {
                // Stats and pts are recorded before the drain, so output for this frame in the
                // same drain can find them.
                mEncoderCore.addVideoCollect(presentationTimeUs, videoCollect);
            }

            // The synchronous drain turns this nanosecond value into a millisecond pts by dividing
            // by 1_000_000.
            mEncoderCore.addPtsNanos(presentationTimeUs);
            mEncoderCore.drainEncoder(false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            L.error(TAG, "drainEncoder throwable, e=%s", throwable);
        }
    }

    @Override
    public boolean isReady() {
        if (mEncoderCore == null) {
            L.error(TAG, "isReady, mEncoderCore is null");
            return false;
        }

        if (mWindowSurface == null) {
            L.error(TAG, "isReady, mWindowSurface is null");
            return false;
        }
        return true;
    }

    @Override
    public void preEncode() {
        if (mConfig == null) {
            L.error(TAG, "switchToSurface, mConfig is null.");
            return;
        }

        if (mWindowSurface == null) {
            L.error(TAG, "switchToSurface, mWindowSurface is null.");
            return;
        }

        try {
            // A makeCurrent failure is logged and the viewport is still set.
            mWindowSurface.makeCurrent();
        } catch (Exception e) {
            L.error(TAG, "switchToSurface, mWindowSurface.makeCurrent() exception=%s", e);
        }
        // The viewport matches the encoder's MediaFormat dimensions.
        GLES20.glViewport(0, 0, mConfig.drawData.outputWidth, mConfig.drawData.outputHeight);
    }

    @Override
    public void adjustBitRate(int bitrate) {
        if (mEncoderCore == null) {
            L.error(TAG, "adjustBitRate, mEncoderCore is null.");
            return;
        }
        // The core treats values below 50000 as kbps.
        mEncoderCore.adjustBitRate(bitrate);
    }

    @Override
    public void requireAnVideoIFrame() {
        if (mEncoderCore == null) {
            L.error(TAG, "requireAnVideoIFrame, mEncoderCore is null.");
            return;
        }

        mEncoderCore.requireAnVideoIFrame();
    }



}
