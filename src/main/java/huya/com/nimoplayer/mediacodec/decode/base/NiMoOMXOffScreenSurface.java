/*
 * Renders hardware-decoded video frames through one process-wide GL pipeline. getInstance hands
 * every caller the same object, so the EGL context, the texture and the window surface are shared.
 * initEgl must run first: without it isEglReady is false and every draw, frame and surface call
 * returns early. After that, handleVideoConfig gives the frame size, handleVideoSurfaceChanged
 * picks the window, onFrameAvailable latches each frame and draws it, and getScreenShot draws
 * again to read pixels. release tears everything down; initEgl may then run again.
 */
package huya.com.nimoplayer.mediacodec.decode.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import huya.com.nimoplayer.mediacodec.decode.HardRenderCallBack;
import huya.com.nimoplayer.utils.NiMoImage;
import huya.com.nimoplayer.utils.NiMoLogManager;
import huya.com.nimoplayer.utils.SurfaceCallback;

/**
 * Off-screen rendering for the decoder thread. initEgl makes an EGL context and a Surface on an
 * external (OES) texture; the decoder draws its frames into that Surface, and each frame is drawn
 * from the texture onto the window surface given by handleVideoSurfaceChanged, placed by the
 * aspect mode. All calls except the pause flags and the listener run on the decoder thread, whose
 * looper also receives the frames.
 */
public class NiMoOMXOffScreenSurface implements SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "NiMoOMXOffScreenSurface";

    /**
     * Positions pass through unchanged; texture coordinates are turned by the matrix that
     * SurfaceTexture gives with each frame.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";

    /**
     * samplerExternalOES needs this extension to read the OES texture the decoder fills.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    /**
     * One full-viewport quad in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right). TEX_COORDS maps the same corners to 0..1, and the viewport decides where the
     * quad lands.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile NiMoOMXOffScreenSurface sInstance;

    /**
     * A window surface to draw on, with its size (videoWidth/videoHeight) and its parent's size
     * (screenWidth/screenHeight).
     */
    public static class VideoSurfaceConfig {
        public Surface surface;
        public int videoWidth;
        public int videoHeight;
        public int screenWidth;
        public int screenHeight;
        /**
         * Null keeps the mode already in use.
         */
        public SurfaceCallback aspectMode;
    }

    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig mEglConfig;
    /**
     * A 1x1 pbuffer that keeps the context current when there is no window surface.
     */
    private EGLSurface mPbufferSurface = EGL14.EGL_NO_SURFACE;
    private EGLSurface mWindowSurface = EGL14.EGL_NO_SURFACE;
    /**
     * The Surface behind mWindowSurface, checked for validity before each draw.
     */
    private Surface mWindow;

    private int mTextureId;
    private SurfaceTexture mSurfaceTexture;
    private Surface mDecoderSurface;
    /**
     * Filled by getTransformMatrix on every frame and passed to the shader as uTexMatrix.
     */
    private final float[] mTexMatrix = new float[16];
    private int mProgram;
    private int mPositionLocation;
    private int mTexCoordLocation;
    private int mTexMatrixLocation;
    /**
     * Direct buffers in native order, because GL reads them from native memory.
     */
    private final FloatBuffer mVertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer mTexCoordBuffer = floatBuffer(TEX_COORDS);

    private int mVideoWidth;
    private int mVideoHeight;
    private SurfaceCallback mAspectMode = SurfaceCallback.AspectFit;
    /**
     * Set once a frame has been latched. Until then renderFrame only clears to black.
     */
    private boolean mHasFrame;
    /**
     * Whether the render time of the first frame was reported; mStartTime is the moment it is
     * measured from.
     */
    private boolean mFrameReported;
    private long mStartTime;

    /**
     * Written from other threads. While it is true, frames are still latched but not drawn.
     */
    private volatile boolean mPaused;
    private volatile HardRenderCallBack mRenderListener;
    /**
     * notifyScreenShotDone wakes any threads waiting on this monitor.
     */
    private final Object mScreenShotLock = new Object();

    private NiMoOMXOffScreenSurface() {
    }

    public static NiMoOMXOffScreenSurface getInstance() {
        if (sInstance == null) {
            synchronized (NiMoOMXOffScreenSurface.class) {
                if (sInstance == null) {
                    sInstance = new NiMoOMXOffScreenSurface();
                }
            }
        }
        return sInstance;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // 4 bytes per float, so the 8 corner values take 32 bytes. Rewinding to 0 makes GL read
        // from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Makes the EGL context, the texture and the Surface the decoder draws into. Null when EGL
     * cannot be set up.
     */
    public Surface initEgl() {
        try {
            mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // eglInitialize writes the major version into version[0] and the minor into
            // version[1].
            if (mEglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
                throw new IllegalStateException("eglInitialize failed");
            }
            // One 8-bit RGBA, ES2 config that can back both window and pbuffer surfaces, so a
            // single context serves both.
            int[] configAttributes = {
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(mEglDisplay, configAttributes, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
                throw new IllegalStateException("eglChooseConfig failed");
            }
            mEglConfig = configs[0];
            int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            mEglContext = EGL14.eglCreateContext(mEglDisplay, mEglConfig, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
            // Without a current surface the program and texture below could not be created.
            int[] pbufferAttributes = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
            mPbufferSurface = EGL14.eglCreatePbufferSurface(mEglDisplay, mEglConfig, pbufferAttributes, 0);
            if (mEglContext == EGL14.EGL_NO_CONTEXT || mPbufferSurface == EGL14.EGL_NO_SURFACE
                    || !EGL14.eglMakeCurrent(mEglDisplay, mPbufferSurface, mPbufferSurface, mEglContext)) {
                throw new IllegalStateException("egl context failed");
            }
            mProgram = createProgram();
            mPositionLocation = GLES20.glGetAttribLocation(mProgram, "aPosition");
            mTexCoordLocation = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
            mTexMatrixLocation = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");

            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            mTextureId = textures[0];
            // Texture parameters go on the external target the decoder fills. Wrapping is clamped
            // because external textures do not allow repeat.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            // The decoder's frames arrive in this SurfaceTexture, and this object is told of each
            // one through onFrameAvailable.
            mSurfaceTexture = new SurfaceTexture(mTextureId);
            mSurfaceTexture.setOnFrameAvailableListener(this);
            // A size that handleVideoConfig gave before initEgl is applied here.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                mSurfaceTexture.setDefaultBufferSize(mVideoWidth, mVideoHeight);
            }
            mDecoderSurface = new Surface(mSurfaceTexture);
            // A fresh pipeline reports its first frame again, timed from now.
            mHasFrame = false;
            mFrameReported = false;
            mStartTime = SystemClock.elapsedRealtime();
            return mDecoderSurface;
        } catch (RuntimeException e) {
            NiMoLogManager.error(TAG, "initEgl failed:%s", e.getMessage());
            release();
            return null;
        }
    }

    private int createProgram() {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // The linked program keeps the shaders it needs. Deleting them here only frees them
        // together with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        // A link failure throws with GL's log; initEgl turns it into a null return.
        if (status[0] != GLES20.GL_TRUE) {
            String info = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("link program failed: " + info);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A compile failure deletes the shader and throws with GL's log.
        if (status[0] != GLES20.GL_TRUE) {
            String info = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("compile shader failed: " + info);
        }
        return shader;
    }

    /**
     * False before initEgl and after release.
     */
    private boolean isEglReady() {
        return mEglDisplay != EGL14.EGL_NO_DISPLAY && mEglContext != EGL14.EGL_NO_CONTEXT;
    }

    /**
     * The size the decoder's frames come in; starts the clock for the first-frame report.
     */
    public void handleVideoConfig(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        // Without a texture yet, the size is kept and applied by initEgl.
        if (mSurfaceTexture != null && videoWidth > 0 && videoHeight > 0) {
            mSurfaceTexture.setDefaultBufferSize(videoWidth, videoHeight);
        }
        // The first-frame time is measured from the moment the size became known.
        mStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Draws from now on into the config's window surface; a config without a valid surface stops
     * drawing on screen.
     */
    public void handleVideoSurfaceChanged(VideoSurfaceConfig config) {
        // The old window surface goes first. A null config or a failed creation therefore leaves
        // nothing stale to draw on.
        releaseWindowSurface();
        if (config == null || !isEglReady()) {
            return;
        }
        if (config.aspectMode != null) {
            mAspectMode = config.aspectMode;
        }
        // A missing or invalid surface leaves no window surface, so drawing stays off until a
        // valid one comes.
        if (config.surface != null && config.surface.isValid()) {
            int[] attributes = {EGL14.EGL_NONE};
            mWindowSurface = EGL14.eglCreateWindowSurface(mEglDisplay, mEglConfig, config.surface, attributes, 0);
            if (mWindowSurface == EGL14.EGL_NO_SURFACE) {
                NiMoLogManager.error(TAG, "eglCreateWindowSurface failed:0x%x", EGL14.eglGetError());
                // On failure mWindow stays null and the listener hears of the render error.
                notifyRenderError();
                return;
            }
            mWindow = config.surface;
            NiMoLogManager.info(TAG, "window surface %dx%d in %dx%d", config.videoWidth, config.videoHeight,
                    config.screenWidth, config.screenHeight);
        }
        // Puts the last frame, or black, on the new window at once instead of waiting for the next
        // decoded frame.
        drawFrame();
    }

    /**
     * Draws the last frame again, e.g. after the window was resized.
     */
    public void handleVideoSurfaceRedraw() {
        drawFrame();
    }

    /**
     * The next frame is reported again as the first one.
     */
    public void resetFrameReported() {
        mFrameReported = false;
        mStartTime = SystemClock.elapsedRealtime();
    }

    public void onSurfacePaused() {
        mPaused = true;
    }

    public void onSurfaceResume() {
        mPaused = false;
    }

    public void setOMXOffScreenRenderListener(HardRenderCallBack listener) {
        mRenderListener = listener;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames from a texture that has since been released or replaced are ignored.
        if (!isEglReady() || surfaceTexture != mSurfaceTexture) {
            return;
        }
        try {
            // updateTexImage needs the context that owns the texture to be current.
            makeCurrent();
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mTexMatrix);
            mHasFrame = true;
        } catch (RuntimeException e) {
            NiMoLogManager.error(TAG, "updateTexImage failed:%s", e.getMessage());
            notifyRenderError();
            return;
        }
        // A paused frame stays in the texture, so a redraw or the next frame after resume shows
        // the newest picture.
        if (!mPaused) {
            drawFrame();
        }
        // Reported once, paused or not. For example, mStartTime 1000 and a frame at 1350 give 350
        // ms.
        if (!mFrameReported) {
            mFrameReported = true;
            // The volatile field is read once, so a concurrent set to null cannot slip in between
            // the check and the call.
            HardRenderCallBack listener = mRenderListener;
            if (listener != null) {
                listener.onRenderTime(SystemClock.elapsedRealtime() - mStartTime);
            }
        }
    }

    private void makeCurrent() {
        // Draw calls need the window surface current; with no window, the pbuffer keeps the
        // context usable.
        EGLSurface surface = mWindowSurface != EGL14.EGL_NO_SURFACE ? mWindowSurface : mPbufferSurface;
        EGL14.eglMakeCurrent(mEglDisplay, surface, surface, mEglContext);
    }

    private int querySurface(int what) {
        int[] value = new int[1];
        // Always queries the window surface, so callers use it only after renderFrame has checked
        // that one exists.
        EGL14.eglQuerySurface(mEglDisplay, mWindowSurface, what, value, 0);
        return value[0];
    }

    /**
     * Draws the current frame onto the window surface and shows it. A window whose Surface has
     * gone is dropped.
     */
    private boolean drawFrame() {
        if (!renderFrame()) {
            return false;
        }
        return swapBuffers();
    }

    private boolean swapBuffers() {
        // On failure the listener is told, and the frame counts as not shown.
        if (!EGL14.eglSwapBuffers(mEglDisplay, mWindowSurface)) {
            NiMoLogManager.error(TAG, "eglSwapBuffers failed:0x%x", EGL14.eglGetError());
            notifyRenderError();
            return false;
        }
        return true;
    }

    /**
     * Draws the current frame into the window surface's back buffer, placed by the aspect mode;
     * black until a frame has come.
     */
    private boolean renderFrame() {
        if (!isEglReady() || mWindowSurface == EGL14.EGL_NO_SURFACE) {
            return false;
        }
        // When the app's Surface has died, the EGL surface is dropped so later calls stop at the
        // first check.
        if (mWindow == null || !mWindow.isValid()) {
            releaseWindowSurface();
            return false;
        }
        makeCurrent();
        // The size is read from EGL, which is the real buffer size even if the config gave
        // another.
        int windowWidth = querySurface(EGL14.EGL_WIDTH);
        int windowHeight = querySurface(EGL14.EGL_HEIGHT);
        GLES20.glViewport(0, 0, windowWidth, windowHeight);
        // The clear paints the bars around a fitted picture black.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mHasFrame) {
            // size starts as the window size and is read back after the call as the picture's
            // size.
            float[] size = {windowWidth, windowHeight};
            NiMoImage.scaleToW2H2(toScaleType(mAspectMode), mVideoWidth, mVideoHeight, windowWidth, windowHeight, size);
            int width = (int) size[0];
            int height = (int) size[1];
            // Centres the picture. For example, window 1080x1920 and picture 1080x608 give a
            // viewport at (0, 656).
            GLES20.glViewport((windowWidth - width) / 2, (windowHeight - height) / 2, width, height);
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
            GLES20.glUniformMatrix4fv(mTexMatrixLocation, 1, false, mTexMatrix, 0);
            GLES20.glEnableVertexAttribArray(mPositionLocation);
            // A stride of 8 bytes is two floats per vertex, one x,y or s,t pair.
            GLES20.glVertexAttribPointer(mPositionLocation, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
            GLES20.glEnableVertexAttribArray(mTexCoordLocation);
            GLES20.glVertexAttribPointer(mTexCoordLocation, 2, GLES20.GL_FLOAT, false, 8, mTexCoordBuffer);
            // Four strip vertices make the two triangles of the quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(mPositionLocation);
            GLES20.glDisableVertexAttribArray(mTexCoordLocation);
        }
        return true;
    }

    /**
     * ClipToBounds maps to ClipOverspread and FillParent to Overspread; every other mode,
     * AspectFit included, maps to Fit.
     */
    private static NiMoImage.VideoScaleType toScaleType(SurfaceCallback aspectMode) {
        if (aspectMode == SurfaceCallback.ClipToBounds) {
            return NiMoImage.VideoScaleType.ClipOverspread;
        }
        if (aspectMode == SurfaceCallback.FillParent) {
            return NiMoImage.VideoScaleType.Overspread;
        }
        return NiMoImage.VideoScaleType.Fit;
    }

    private void notifyRenderError() {
        HardRenderCallBack listener = mRenderListener;
        if (listener != null) {
            listener.onRenderError();
        }
    }

    /**
     * The picture on the window surface, or null while nothing is on screen.
     */
    public Bitmap getScreenShot() {
        // Draws the frame again so the back buffer holds it. Null when no frame has come or no
        // window can be drawn on.
        if (!mHasFrame || !renderFrame()) {
            return null;
        }
        int width = querySurface(EGL14.EGL_WIDTH);
        int height = querySurface(EGL14.EGL_HEIGHT);
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The frame was just drawn into the back buffer: read it, then show it.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        // The back buffer's contents are undefined after a swap, so the pixels must be read first.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        swapBuffers();
        pixels.position(0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // GL_RGBA bytes match the in-memory byte order of ARGB_8888, so they copy over directly.
        bitmap.copyPixelsFromBuffer(pixels);
        // GL rows run bottom to top.
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        // A flipping matrix gives a new bitmap, so the unflipped one is recycled at once.
        if (flipped != bitmap) {
            bitmap.recycle();
        }
        return flipped;
    }

    /**
     * Wakes anyone waiting on a screenshot, e.g. because the window went away.
     */
    public void notifyScreenShotDone() {
        synchronized (mScreenShotLock) {
            mScreenShotLock.notifyAll();
        }
    }

    private void releaseWindowSurface() {
        if (mWindowSurface != EGL14.EGL_NO_SURFACE) {
            if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
                // The pbuffer is made current first, so the context is not left current on the
                // surface being destroyed.
                EGL14.eglMakeCurrent(mEglDisplay, mPbufferSurface, mPbufferSurface, mEglContext);
                EGL14.eglDestroySurface(mEglDisplay, mWindowSurface);
            }
            mWindowSurface = EGL14.EGL_NO_SURFACE;
        }
        // Cleared even when no EGL surface existed, so renderFrame's validity check cannot use an
        // old Surface.
        mWindow = null;
    }

    /**
     * Frees the EGL context, the texture and the decoder's Surface.
     */
    public void release() {
        // The listener is cleared before the SurfaceTexture is released, so no more frames reach
        // onFrameAvailable. GL objects are deleted while the context is still current, before it
        // is unbound and destroyed.
        releaseWindowSurface();
        if (mDecoderSurface != null) {
            mDecoderSurface.release();
            mDecoderSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.setOnFrameAvailableListener(null);
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
            if (mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglMakeCurrent(mEglDisplay, mPbufferSurface, mPbufferSurface, mEglContext);
                // Deleting GL objects needs a current context, so they are freed only when one
                // exists.
                if (mTextureId != 0) {
                    GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
                }
                if (mProgram != 0) {
                    GLES20.glDeleteProgram(mProgram);
                }
            }
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (mPbufferSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mEglDisplay, mPbufferSurface);
            }
            if (mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            }
            EGL14.eglTerminate(mEglDisplay);
        }
        // Resetting the handles makes isEglReady false and lets initEgl run again. The video size,
        // aspect mode and listener are kept.
        mTextureId = 0;
        mProgram = 0;
        mPbufferSurface = EGL14.EGL_NO_SURFACE;
        mEglContext = EGL14.EGL_NO_CONTEXT;
        mEglDisplay = EGL14.EGL_NO_DISPLAY;
        mHasFrame = false;
    }
}
