/*
 * Drives up to four detectors (face, gesture, segment and expression) from a GL texture. Each draw
 * renders the texture through a DataTransformer into a smaller RGBA buffer, works out the device
 * orientation and passes the buffer to each enabled detector. Results come back through the
 * listener methods here, where face and hand coordinates are scaled from the buffer size to the
 * encode size before being forwarded to mListener. start must run before draw: it builds the
 * transformer, a current offscreen surface when an EGL context is given, and the detectors from
 * the DetectProvider. switchDetect marks newly enabled detectors so the next draw starts them, and
 * stop releases everything.
 */
package com.dallevex.mint.aidetect.manager;

import android.content.Context;
import android.opengl.EGLSurface;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYPoint2f;
import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.mint.aidetect.api.AiDetectConfig;
import com.dallevex.mint.aidetect.api.IAiDetectManager;
import com.dallevex.mint.aidetect.api.expression.IExpressionDetect;
import com.dallevex.mint.aidetect.api.facedetect.IFaceDetect;
import com.dallevex.mint.aidetect.api.facedetect.STFaceData;
import com.dallevex.mint.aidetect.api.gesture.IGestureDetect;
import com.dallevex.mint.aidetect.api.segment.ISegmentDetect;
import com.dallevex.mint.common.gles.EglCore;
import com.dallevex.mint.common.utils.Accelerometer;

public class AiDetectManager extends IAiDetectManager implements IFaceDetect.Listener, IGestureDetect.Listener, ISegmentDetect.Listener, IExpressionDetect.Listener{
    
    private static final String TAG = "AiDetectManager";

    // Length of the longer side of the detection input
    private static final int DETECT_LONG_SIDE_SIZE = 640;

    private AiDetectConfig mAiDetectConfig;

    private DataTransformer mDataTransformer;
    private IFaceDetect mFaceDetect;
    private IGestureDetect mGestureDetect;
    private ISegmentDetect mSegmentDetect;
    private IExpressionDetect mExpressionDetect;
    private Accelerometer mAccelerometer;

    /**
     * GLES resource 所在的 gl context envSurface。
     * 根据config.eglContext初始化 eglCore。
     */
    private EglCore mEglCore;
    /**
     * Offscreen surface sized to the encode size and made current on the thread that calls start.
     */
    private EGLSurface mEnvSurface;

    //执行重启算法的标志位
    private int mStartDetectFlg;

    //用作视频宽高变化时的检测逻辑
    private int mEncodeWidth = 0;
    /**
     * Both are reset to 0 in stop, so the next start always rebuilds the transformer and EGL
     * state, even at an unchanged size.
     */
    private int mEncodeHeight = 0;

    @Override
    public void start(AiDetectConfig aiDetectConfig, DetectProvider detectProvider) {
        // With no provider the call returns before storing the config, so draw keeps rejecting
        // frames unless an earlier start succeeded.
        if (detectProvider == null) {
            L.error(TAG, "detectProvider is null");
            return;
        }

        mAiDetectConfig = aiDetectConfig;

        // The transformer and EGL state are rebuilt only when the encode size differs from the
        // last one; a restart at the same size keeps them.
        if (mEncodeWidth != mAiDetectConfig.encodeWidth || mEncodeHeight != mAiDetectConfig.encodeHeight) {
            mEncodeWidth = mAiDetectConfig.encodeWidth;
            mEncodeHeight = mAiDetectConfig.encodeHeight;

            if (aiDetectConfig.eglContext != null) {
                initInitEglContext(aiDetectConfig);
            }
            releaseDataTransformer();
            //根据streamer传入的encodeWidth和encodeHeight，计算input的宽和高
            int inputWidth;
            int inputHeight;
            // The longer encode side maps to 640 and the other side keeps the aspect ratio, using
            // integer division: 1280x720 gives 640x360, 720x1280 gives 360x640, and 1366x768 gives
            // 640x359.
            boolean isEncodeLandscape = mEncodeWidth > mEncodeHeight;
            if (isEncodeLandscape) {
                inputWidth = DETECT_LONG_SIDE_SIZE;
                inputHeight = DETECT_LONG_SIDE_SIZE * mEncodeHeight / mEncodeWidth;
            } else {
                inputHeight = DETECT_LONG_SIDE_SIZE;
                inputWidth = DETECT_LONG_SIDE_SIZE * mEncodeWidth / mEncodeHeight;
            }
            L.info(TAG, "width:%d, height:%d", inputWidth, inputHeight);
            mDataTransformer = new DataTransformer(inputWidth, inputHeight, mEncodeWidth, mEncodeHeight);
            mDataTransformer.init();
        }

        Context context = mAiDetectConfig.context.get();

        // Created once and kept across restarts until stop.
        if (mAccelerometer == null) {
            mAccelerometer = new Accelerometer(context);
            mAccelerometer.start();
        }

        // A type of -1 leaves the current detector as it is; any other value stops and replaces
        // it. The same applies to the three blocks below. A replacement that is disabled is
        // created but not started, and draw starts it later only once switchDetect enables it.
        if (aiDetectConfig.faceDetectType != -1) {
            if (mFaceDetect != null) {
                mFaceDetect.stop();
            }
            mFaceDetect = detectProvider.createFaceDetect(mAiDetectConfig.faceDetectType);
            mFaceDetect.setListener(this);
            if (mAiDetectConfig.enableFaceDetect) {
                mFaceDetect.start(context);
            }
        }

        if (aiDetectConfig.gestureDetectType != -1) {
            if (mGestureDetect != null) {
                mGestureDetect.stop();
            }
            mGestureDetect = detectProvider.createGestureDetect(mAiDetectConfig.gestureDetectType);
            mGestureDetect.setListener(this);
            if (mAiDetectConfig.enableGestureDetect) {
                mGestureDetect.start(context);
            }
        }

        if (aiDetectConfig.segmentDetectType != -1) {
            if (mSegmentDetect != null) {
                mSegmentDetect.stop();
            }
            mSegmentDetect = detectProvider.createSegmentDetect(mAiDetectConfig.segmentDetectType);
            mSegmentDetect.setListener(this);
            if (mAiDetectConfig.enableSegmentDetect) {
                mSegmentDetect.start(context);
            }
        }

        if (aiDetectConfig.expressionDetect != -1) {
            if (mExpressionDetect != null) {
                mExpressionDetect.stop();
            }
            mExpressionDetect = detectProvider.createExpressionDetect(aiDetectConfig.expressionDetect);
            mExpressionDetect.setListener(this);
            if (mAiDetectConfig.enableExpressionDetect) {
                mExpressionDetect.start(context);
            }
        }
    }

    /**
     * Any previous core and surface are released first, so repeated size changes do not pile up
     * contexts. Errors are logged and start carries on.
     */
    private void initInitEglContext(AiDetectConfig aiDetectConfig) {
        try {
            releaseEglCore();
            mEglCore = new EglCore(aiDetectConfig.eglContext, 1);
            // Create a throw-away surface, so we can actually make the new context current.
            mEnvSurface = mEglCore.createOffscreenSurface(aiDetectConfig.encodeWidth, aiDetectConfig.encodeHeight);
            mEglCore.makeCurrent(mEnvSurface);
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    private void releaseEglCore() {
        if (mEglCore != null) {
            // The context is detached from this thread before the surface and the core are
            // released.
            mEglCore.makeNothingCurrent();
            if (mEnvSurface != null) {
                mEglCore.releaseSurface(mEnvSurface);
                mEnvSurface = null;
            }
            mEglCore.release();
            mEglCore = null;
        }
    }

    @Override
    public void stop() {
        if (mAccelerometer != null) {
            mAccelerometer.stop();
            mAccelerometer = null;
        }

        releaseDataTransformer();

        if (mFaceDetect != null) {
            mFaceDetect.stop();
            mFaceDetect = null;
        }

        if (mGestureDetect != null) {
            mGestureDetect.stop();
            mGestureDetect = null;
        }

        if (mSegmentDetect != null) {
            mSegmentDetect.stop();
            mSegmentDetect = null;
        }

        if (mExpressionDetect != null) {
            mExpressionDetect.stop();
            mExpressionDetect = null;
        }
        releaseEglCore();
        mEncodeWidth = 0;
        mEncodeHeight = 0;
    }

    private void releaseDataTransformer() {
        if (mDataTransformer != null) {
            mDataTransformer.destroy();
            mDataTransformer = null;
        }
    }

    @Override
    public void draw(int texId) {
        // draw does nothing until a start has built the transformer and stored a config.
        if (mDataTransformer == null || mAiDetectConfig == null) {
            L.error(TAG, "draw mDataTransformer or mAiDetectConfig is null.");
            return;
        }

        // 计算correct direction.
        int direction;
        // Direction comes straight from the accelerometer for a landscape encode and is shifted
        // back by one step for portrait, wrapping into range: a portrait reading of 0 becomes -1,
        // then 3.
        if (mEncodeWidth > mEncodeHeight) {
            direction = Accelerometer.getDirection();
        } else {
            direction = Accelerometer.getDirection() - 1;
        }
        if (direction < 0) {
            direction += 4;
        }

        // A failed render is logged, and detection still runs on whatever the buffer holds.
        try {
            mDataTransformer.onDraw(texId);
        } catch (Exception e) {
            L.error(TAG, e);
        }
        byte[] frameBuffer = mDataTransformer.rgbaBuffer();
        int width = mDataTransformer.textureWidth();
        int height = mDataTransformer.textureHeight();
        Context context = mAiDetectConfig.context.get();
        if (mFaceDetect != null) {
            if (mAiDetectConfig.enableFaceDetect) {
                // mStartDetectFlg bits are 1 for face, 2 for gesture, 4 for segment and 8 for
                // expression. Each bit is set by switchDetect and cleared here the first time the
                // detector is started, so start runs once per re-enable.
                if ((mStartDetectFlg & 1) != 0) {
                    mStartDetectFlg &= ~1;
                    mFaceDetect.start(context);
                }
                mFaceDetect.detect(frameBuffer, HYDetectCommonNative.DataFormatType.FORMAT_RGBA8888, direction, width, height);
            } else {
                // stop is called on every frame while a detector is disabled, so each detector's
                // stop must tolerate repeated calls.
                mFaceDetect.stop();
            }
        }

        if (mGestureDetect != null) {
            if (mAiDetectConfig.enableGestureDetect) {
                if ((mStartDetectFlg & 2) != 0) {
                    mStartDetectFlg &= ~2;
                    mGestureDetect.start(context);
                }
                mGestureDetect.detect(frameBuffer, direction, width, height);
            } else {
                mGestureDetect.stop();
            }
        }

        if (mSegmentDetect != null) {
            if (mAiDetectConfig.enableSegmentDetect) {
                if ((mStartDetectFlg & 4) != 0) {
                    mStartDetectFlg &= ~4;
                    mSegmentDetect.start(context);
                }
                mSegmentDetect.detect(frameBuffer, direction, width, height);
            } else {
                mSegmentDetect.stop();
            }
        }

        // The expression detector is given no frame here; onResult feeds it face results instead.
        if (mExpressionDetect != null) {
            if (mAiDetectConfig.enableExpressionDetect) {
                if ((mStartDetectFlg & 8) != 0) {
                    mStartDetectFlg &= ~8;
                    mExpressionDetect.start(context);
                }
            } else {
                mExpressionDetect.stop();
            }
        }
    }

    @Override
    public void switchDetect(AiDetectConfig config) {
        // Ignored before the first start, because there is no config to compare against.
        if (config == null || mAiDetectConfig == null) {
            return;
        }
        // A bit is set only on a false-to-true change, judged against the old flags, so these
        // checks must run before mAiDetectConfig.switchDetect overwrites them.
        if (config.enableFaceDetect && !mAiDetectConfig.enableFaceDetect) {
            mStartDetectFlg |= 1;
        }
        if (config.enableGestureDetect && !mAiDetectConfig.enableGestureDetect) {
            mStartDetectFlg |= 2;
        }
        if (config.enableSegmentDetect && !mAiDetectConfig.enableSegmentDetect) {
            mStartDetectFlg |= 4;
        }
        if (config.enableExpressionDetect && !mAiDetectConfig.enableExpressionDetect) {
            mStartDetectFlg |= 8;
        }
        mAiDetectConfig.switchDetect(config);
    }

    @Override
    public void onResult(HYFaceInfo[] facesInfo, byte[] frameBuffer, int direction) {
        if (mDataTransformer == null) {
            Log.e(TAG, "onResult, mDataTransformer == null");
            return;
        }
        int textureWidth = mDataTransformer.textureWidth();
        int textureHeight = mDataTransformer.textureHeight();
        // Scale factors from the detection buffer to the encode size: a 640x360 texture with a
        // 1280x720 encode gives 2.0 on both axes.
        float rateX = mEncodeWidth * 1.0f / textureWidth * 1.0f;
        float rateY = mEncodeHeight * 1.0f / textureHeight * 1.0f;
        float[] transPoint106ToPoint68 = null;
        float roll = 0;
        float yaw = 0;
        float pitch = 0;
        float eyeDist = 0;
        float currentFaceScale = 0;
        HYPoint2f[] facePoints = null;
        if (facesInfo != null && facesInfo.length > 0) {
            HYFace106 face106Info = facesInfo[0].getFace106Info();

            // Built from the first face before the loop below scales points in place, so it starts
            // in texture pixels. It is then normalised by the texture size with y flipped: (320,
            // 90) in a 640x360 texture becomes (0.5, 0.75).
            transPoint106ToPoint68 = SenseUtils.point106to68(face106Info.getFacePoints());
            for (int i = 0; i < transPoint106ToPoint68.length / 2; i++) {
                transPoint106ToPoint68[2 * i] /= textureWidth;
                transPoint106ToPoint68[2 * i + 1] = 1.0f - transPoint106ToPoint68[2 * i + 1] / textureHeight;
            }

            roll = face106Info.getRoll();
            yaw = face106Info.getYaw();
            pitch = face106Info.getPitch();
            eyeDist = face106Info.gethEyeDist();
            // facePoints refers to the first face's own point objects, so the loop below also
            // converts them to encode coordinates before they reach STFaceData.
            facePoints = face106Info.getFacePoints();
            currentFaceScale = eyeDist * rateX;

            for (HYFaceInfo item : facesInfo) {
                HYPoint2f[] points = item.getFace106Info().getFacePoints();
                // Each face's 106 points and extra points are scaled to the encode size in place,
                // with y measured from the bottom: at rate 2.0 and encode height 720, (320, 90)
                // becomes (640, 540).
                for (HYPoint2f point : points) {
                    point.x *= rateX;
                    point.y = mEncodeHeight - point.y * rateY;
                }
                HYPoint2f[] extraPoints = item.hFaceExtraFacePoints;
                for (HYPoint2f point : extraPoints) {
                    point.x *= rateX;
                    point.y = mEncodeHeight - point.y * rateY;
                }
            }
        }

        if (mListener != null) {
            // TODO: 目前暂不处理返回结果为多张脸的情况
            STFaceData faceData = STFaceData.newInstance(mEncodeWidth, mEncodeHeight, STFaceData.toExtRect(null, rateX, rateY), yaw, pitch, roll, STFaceData.toExtPoint(facePoints));
            // With no face, the listener still gets null points and zero angles and scale. The
            // last argument is 360 minus roll.
            mListener.onDetectResult(facesInfo, faceData, transPoint106ToPoint68, currentFaceScale, 360.0f - roll);
        }

        // The expression detector receives facesInfo after the in-place scaling above, together
        // with the texture dimensions rather than the encode ones.
        if (mExpressionDetect != null && mAiDetectConfig.enableExpressionDetect) {
            mExpressionDetect.detect(facesInfo, textureWidth, textureHeight);
        }
    }

    @Override
    public void onGestureDetectResult(HYHandInfo[] handInfos) {
        if (mDataTransformer == null) {
            Log.e(TAG, "onGestureDetectResult, mDataTransformer == null");
            return;
        }

        // Only the first hand is scaled, that is its rectangle and its first key point, and unlike
        // face points its y is not flipped.
        if (handInfos != null && handInfos[0] != null) {
            float rateX = mEncodeWidth * 1.0f / mDataTransformer.textureWidth() * 1.0f;
            float rateY = mEncodeHeight * 1.0f / mDataTransformer.textureHeight() * 1.0f;

            handInfos[0].hHandRect.hLeft *= rateX;
            handInfos[0].hHandRect.hRight *= rateX;

            handInfos[0].hHandRect.hTop *= rateY;
            handInfos[0].hHandRect.hBottom *= rateY;

            handInfos[0].hKeyPoints[0].x *= rateX;
            handInfos[0].hKeyPoints[0].y *= rateY;
        }

        // The listener is called even when handInfos is null.
        if (mListener != null) {
            mListener.onGestureDetectResut(handInfos);
        }
    }

    @Override
    public void onSegmentDetectResult(HYSegmentInfo segmentResult) {
        // Segment and expression results are passed on unchanged.
        if (mListener != null) {
            mListener.onSegmentDetectResut(segmentResult);
        }
    }

    @Override
    public void onExpressionDetectResult(HYDetectInfo detectInfo) {
        if (mListener != null) {
            mListener.onExpressionDetectResult(detectInfo);
        }
    }

    @Override
    public boolean needEglContext() {
        return false;
    }
}
