/*
 * Runs each camera frame through an OpenGL preprocessing chain. An external OES texture is first
 * drawn into an owned 2D texture at the encode size. The frame is then handed to AI detection,
 * rendered by the beauty wrapper and copied into a second owned texture, and FaceU draws after
 * that, before the rewritten FrameData goes to the listener. start must run on a thread with a
 * current GL context before put, because it creates the textures and framebuffers and the beauty
 * wrapper; stop releases them all and makes later put calls return early. Detection results arrive
 * through the IAiDetectManager.Listener callbacks and are moved onto the handler's thread before
 * they update FaceU and the beauty wrapper.
 */
package com.dallevex.mint.client.base.video.preprocess;

import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;
import com.dallevex.ciku.apm.MonitorCenter;
import com.dallevex.mint.aidetect.api.AiDetectConfig;
import com.dallevex.mint.aidetect.api.IAiDetectManager;
import com.dallevex.mint.aidetect.api.facedetect.STFaceData;
import com.dallevex.mint.client.base.video.faceu.FaceUHelper;
import com.dallevex.mint.client.base.video.faceu.FaceUManager;
import com.dallevex.mint.client.base.video.preprocess.wrapper.ExpressionInfoWrapper;
import com.dallevex.mint.client.base.video.preprocess.wrapper.FaceInfoWrapper;
import com.dallevex.mint.client.base.video.preprocess.wrapper.GestureInfoWrapper;
import com.dallevex.mint.client.base.video.preprocess.wrapper.SegmentInfoWrapper;
import com.dallevex.mint.common.base.MintConfig;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.util.GlHelper;
import com.dallevex.mint.common.imagecollect.IImageCollect;
import com.dallevex.mint.filter.api.beatuty.BeautyKitListener;
import com.dallevex.mint.filter.api.beatuty.IBKRenderWrapper;
import com.dallevex.mint.filter.api.beatuty.bean.BeautyFilterConfigBean;
import com.dallevex.mint.filter.api.beatuty.config.BeautyKey;
import com.dallevex.mint.filter.api.beatuty.game.GameControlData;
import com.dallevex.mint.filter.api.beatuty.wrapper.IExpressionInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IFaceInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IGestureInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.ISegmentInfoWrapper;

import java.util.Map;

/**
 * 图像前处理，美颜渲染，AI 检测，动画渲染
 */

public class PreprocessManager implements IAiDetectManager.Listener{
    private final static String TAG = "PreprocessManager";

    /**
     * Current session settings; non-null only between start and stop, and put, startAiDetect and
     * dealDetectResult return early while it is null.
     */
    private PreprocessConfig mConfig;
    /**
     * 2D texture and framebuffer that receive an OES camera frame at the encode size;
     * initFrameBuffer allocates them only when both IDs are -1.
     */
    private int m2DTextureId = -1;
    private int m2DFrameBufferId = -1;

    //美颜渲染模块
    private IBKRenderWrapper mIRenderWrapper;
    /**
     * Target that the wrapper's output is copied into, so downstream consumers get a texture owned
     * here at the encode size and not the wrapper's internal one.
     */
    private int mBeautyTextureId = -1;
    private int mBeautyFrameBufferId = -1;

    //animoji
    private FaceUManager mFaceUManager;
    /**
     * Transform attached to frames after the OES copy; the camera's own transform was already used
     * by drawExt while drawing that copy.
     */
    private float[] mTransform = GlHelper.newIdentityTransform();
    //分析图片数据
    private IImageCollect mImageCollect;

    /**
     * Created by startAiDetect through the listener and cleared by stopAiDetect; null means
     * detection is off and put skips it.
     */
    private IAiDetectManager mAiDetectManager;

    /**
     * The no-argument constructor binds to the looper of the thread that constructs this manager,
     * so that thread must have a Looper; detection callbacks from any other thread are reposted
     * here.
     */
    protected Handler mHandler = new Handler();
    /**
     * Acts as factory for the render wrapper and detection manager and receives results; it must
     * be set before start, or initBKBeauty logs and creates no wrapper.
     */
    protected Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Order matters: mConfig is assigned first because initFrameBuffer and initBKBeauty read its
     * encode size, and the collector is linked to the wrapper's beauty info provider only after
     * initBKBeauty has created the wrapper.
     */
    public void start(PreprocessConfig config) {
        mConfig = config;
        initFrameBuffer();
        initBKBeauty();
        mImageCollect = mConfig.iImageCollect;
        if (mImageCollect != null) {
            mImageCollect.setBeautyInfoProvider(mIRenderWrapper.getBeautyInfoProvider());
        }
    }

    /**
     * Creates the render wrapper only when none exists, then allocates the beauty texture and
     * framebuffer at the encode size if they are not yet allocated.
     */
    private void initBKBeauty() {
        if (mIRenderWrapper == null) {
            if (mConfig == null || mListener == null) {
                L.error(TAG, "initBKBeauty, mConfig or mListener is null");
                return;
            }
            mIRenderWrapper = mListener.createBKRenderWrapper();
            // The context comes from the weak reference and may be null if it has already been
            // collected.
            mIRenderWrapper.initBKBeauty(mConfig.weakContext.get(), mConfig.beautyFilterConfig);
        }

        // Allocating only while both IDs are unset stops a repeated start from creating a second
        // texture and framebuffer.
        if (mBeautyTextureId == -1 && mBeautyFrameBufferId == -1) {
            mBeautyTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.encodeWidth, mConfig.encodeHeight);
            //切屏滤镜请全部使用mConfig.encodeWidth和mConfig.encodeHeight
            mBeautyFrameBufferId = GlHelper.createFrameBuffer();
            // Binds the texture to the framebuffer, so drawing into mBeautyFrameBufferId in put
            // fills mBeautyTextureId.
            GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, mBeautyFrameBufferId, GLES20.GL_TEXTURE_2D, mBeautyTextureId);
        }
    }

    /**
     * Has no effect before start has created the wrapper; the listener is not kept to be applied
     * later.
     */
    public void setBeautyKitListener(BeautyKitListener listener) {
        if (mIRenderWrapper != null) {
            mIRenderWrapper.setListener(listener);
        }
    }

    /**
     * mConfig is cleared first, so a put or a posted detection result that runs afterwards returns
     * early. The modules are then released, with the render wrapper last.
     */
    public void stop() {
        mConfig = null;
        stopFaceU();
        stopAiDetect();
        stopImageCollect();
        destroyFrameBuffer();
        stopBKBeauty();
    }

    /**
     * 停止渲染模块
     */
    private void stopBKBeauty() {
        // The ID fields take the helpers' return values, and initBKBeauty allocates again only
        // when both equal -1.
        mBeautyTextureId = GlHelper.deleteTexture(mBeautyTextureId);
        mBeautyFrameBufferId = GlHelper.deleteFrameBuffer(mBeautyFrameBufferId);
        if (mIRenderWrapper != null) {
            mIRenderWrapper.stopBKBeauty();
            mIRenderWrapper = null;
        }
    }

    public void switchBeauty(boolean isShowBeauty) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "switchBeauty, mBKRenderWrapper == null");
            return;
        }
        mIRenderWrapper.switchBeauty(isShowBeauty);
    }

    /** 切换滤镜
     * @param isShowFilter 是否开启滤镜
     * @param isSaveValue 是否保存滤镜强度
     */
    public void switchFilter(boolean isShowFilter, boolean isSaveValue) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "switchFilter, mBKRenderWrapper == null");
            return;
        }
        mIRenderWrapper.switchFilter(isShowFilter, isSaveValue);
    }

    public void switchFaceDeform(boolean isShowFaceDeform) {
        if (mIRenderWrapper != null) {
            mIRenderWrapper.switchFaceDeform(isShowFaceDeform);
        }
    }

    /**
     * A null config turns detection off; a non-null one starts it, or changes what a running
     * detector detects.
     */
    public void switchAiDetect(AiDetectConfig config) {
        if (config == null) {
            stopAiDetect();
        } else {
            startAiDetect(config);
        }
    }

    /**
     * The listener is used only when starting, and startFaceU ignores the call if FaceU is already
     * running, so an existing listener is not replaced.
     */
    public void switchFaceU(boolean isShowFaceU, FaceUManager.Listener listener) {
        if (isShowFaceU) {
            startFaceU(listener);
        } else {
            stopFaceU();
        }
    }

    /**
     * Sticker updates are dropped silently while FaceU is off.
     */
    public void updateFaceU(int type, FaceUHelper.StickerData data) {
        if(mFaceUManager != null){
            mFaceUManager.setData(type,data);
        }
    }

    public void setAiFaceUEffect(String effectPath,int type) {
        if (mIRenderWrapper != null) {
            mIRenderWrapper.setAiFaceUEffect(effectPath,type);
        }
    }

    /**
     * Only the collector supplied by start can be switched on; after stopImageCollect has cleared
     * it, switching on does nothing until the next start.
     */
    public void switchImageCollect(boolean isShowImageCollect) {
        if (isShowImageCollect) {
            startImageCollect();
        } else {
            stopImageCollect();
        }
    }

    private void startImageCollect() {
        // Prevents a second start of a collector that is already running.
        if (mImageCollect != null && mImageCollect.isStarted()) {
            L.error(TAG, "mImageCollect has already started.");
            return;
        }
        if (mImageCollect != null) {
            mImageCollect.start();
        }
    }

    /**
     * 停止图速采集模块
     */
    private void stopImageCollect() {
        if (mImageCollect == null) {
            L.error(TAG, "mImageCollect has already stop.");
            return;
        }
        mImageCollect.stop();
        mImageCollect = null;
    }

    /**
     * 请求对图像进行前处理
     * @param frameData 图片数据
     */
    public void put(FrameData frameData) {
        // Called once per frame on the GL thread; before start or after stop the frame is dropped
        // and the listener is not called.
        if (mConfig == null) {
            L.error(TAG, "mConfig == null");
            return;
        }
        long t1 = SystemClock.uptimeMillis();
        // These locals begin as the incoming frame's values, are replaced only when an OES frame
        // is converted, and are written back into frameData below.
        int textureId = frameData.textureId;
        int frameBufferId = frameData.frameBufferId;
        int textureTarget = frameData.textureTarget;
        int width = frameData.width;
        int height = frameData.height;
        float[] transform = frameData.transform;
        //将外部纹理转化为2D纹理
        if (frameData.textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            // An OES frame is drawn through drawExt with its own transform into the 2D
            // framebuffer; for example, a 1920x1080 frame with an encode size of 1280x720 leaves
            // this step as a 1280x720 2D texture.
            GLES20.glViewport(0, 0, mConfig.encodeWidth, mConfig.encodeHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, m2DFrameBufferId);
            GlUtil.checkGlError("glBindFramebuffer m2DFrameBufferId");
            mConfig.drawExt.drawFrame(frameData.textureId, frameData.transform, -1);
            // From here on the frame is described by the owned 2D texture with an identity
            // transform.
            textureId = m2DTextureId;
            frameBufferId = m2DFrameBufferId;
            textureTarget = GLES20.GL_TEXTURE_2D;
            width = mConfig.encodeWidth;
            height = mConfig.encodeHeight;
            transform = mTransform;
        }

        //动态贴纸检测
        if (mAiDetectManager != null) {
            // Detection sees the converted 2D texture, or the caller's texture when no conversion
            // happened; results come back through the callbacks below, possibly on another thread.
            mAiDetectManager.draw(textureId);
        }

        // Written back before beauty rendering, so that even without a wrapper the listener
        // receives the converted frame.
        frameData.textureId = textureId;
        frameData.frameBufferId = frameBufferId;
        frameData.textureTarget = textureTarget;
        frameData.width = width;
        frameData.height = height;
        frameData.transform = transform;

        // Beauty time is measured and added to MonitorCenter even when no wrapper exists.
        long startTs = SystemClock.elapsedRealtime();
        int resultTextureId;
        //美颜渲染
        if (mIRenderWrapper != null) {
            // The wrapper renders from the current texture and returns its own output, which is
            // then drawn with an identity matrix into mBeautyFrameBufferId so the frame can point
            // at mBeautyTextureId.
            resultTextureId = mIRenderWrapper.requestRender(frameData.textureId);
            GlUtil.checkGlError("subBeautyFace, mBKRenderWrapper.draw");
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mBeautyFrameBufferId);
            GlUtil.checkGlError("subBeautyFace, glBindFramebuffer mBeautyFrameBufferId");
            GLES20.glViewport(0, 0, mConfig.encodeWidth, mConfig.encodeHeight);
            GlUtil.checkGlError("subBeautyFace, glViewport");
            mConfig.draw2d.drawFrame(resultTextureId, GlUtil.IDENTITY_MATRIX, -1);
            GlUtil.checkGlError("subBeautyFace, drawFrame resultTextureId");
            frameData.textureId = mBeautyTextureId;
            frameData.textureTarget = GLES20.GL_TEXTURE_2D;
            frameData.width = mConfig.encodeWidth;
            frameData.height = mConfig.encodeHeight;
            // The transform keeps the value set above, which is the identity after an OES
            // conversion.
            frameData.frameBufferId = mBeautyFrameBufferId;
            if (mImageCollect != null) {
                // The collector receives both the pre-beauty texture (after any OES conversion)
                // and the wrapper's output, at the encode size.
                mImageCollect.drainFrame(mConfig.draw2d,textureId, resultTextureId
                        , mConfig.encodeWidth, mConfig.encodeHeight);
            }
        }
        long endBeauty = SystemClock.elapsedRealtime();
        MonitorCenter.getInstance().accumulateBeautyProcessTime(endBeauty -startTs);

        long starAnimaojiTs = SystemClock.elapsedRealtime();
        //faceU显示
        if (mFaceUManager != null) {
            // When the wrapper exists, mBeautyFrameBufferId is still bound as this draw begins.
            mFaceUManager.draw(mConfig.draw2d);
        }
        long endAnimojiTs = SystemClock.elapsedRealtime();
        MonitorCenter.getInstance().accumulateAnimationProcessTime(endAnimojiTs - starAnimaojiTs);

        GlUtil.checkGlError("draw end");
        // Restores the default framebuffer, so later GL work by the caller does not land in the
        // owned textures.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (frameData.videoCollect != null) {
            // This stamp uses uptimeMillis, not the elapsedRealtime clock used for the timings
            // above.
            frameData.videoCollect.preprocessTs = SystemClock.uptimeMillis();
        }
        if (mListener != null) {
            // The listener gets the same FrameData object, now pointing at textures owned here
            // when conversion or beauty ran; those textures are released by stop.
            mListener.onPreprocessResult(frameData);
        }
    }

    /**
     * 初始化渲染FBO
     */
    private void initFrameBuffer() {
        // Allocated once per start at the encode size; put draws OES frames into it.
        if (m2DTextureId == -1 && m2DFrameBufferId == -1) {
            m2DTextureId = GlHelper.createTexture(GLES20.GL_TEXTURE_2D, mConfig.encodeWidth, mConfig.encodeHeight);
            m2DFrameBufferId = GlHelper.createFrameBuffer();
            GlHelper.bindFrameBufferWidthTexture(GLES20.GL_FRAMEBUFFER, m2DFrameBufferId, GLES20.GL_TEXTURE_2D, m2DTextureId);
        }
    }

    private void destroyFrameBuffer() {
        m2DTextureId = GlHelper.deleteTexture(m2DTextureId);
        m2DFrameBufferId = GlHelper.deleteFrameBuffer(m2DFrameBufferId);
    }

    /**
     * 启动动画检测
     */
    private void startAiDetect(AiDetectConfig config) {
        // mConfig supplies the context and encode size, and the listener acts as factory, so all
        // three must be present.
        if (mConfig == null || config == null || mListener == null) {
            L.error(TAG, "startAiDetect, config or mListener  is null");
            return;
        }
        // A running manager is reconfigured in place, so the useAsyncDetect choice made when it
        // was created stays until stopAiDetect.
        if (mAiDetectManager != null) {
            mAiDetectManager.switchDetect(config);
            return;
        }
        mAiDetectManager = mListener.createAiDetectManager(config.useAsyncDetect);
        EGLContext eglContext = null;
        // The shared EGL context is passed only to detectors that ask for it; all others get null.
        if(mAiDetectManager.needEglContext()) {
            eglContext = mConfig.eglContext;
        }
        // A fresh config carries the context and encode size, and the requested detection switches
        // are copied onto it.
        AiDetectConfig aiDetectConfig = new AiDetectConfig(mConfig.weakContext.get(),
                eglContext, mConfig.encodeWidth, mConfig.encodeHeight);
        aiDetectConfig.switchDetect(config);
        // Registered before start, so any callback fired during or after start reaches this
        // manager.
        mAiDetectManager.setListener(this);
        mAiDetectManager.start(aiDetectConfig, mListener.createDetectProvider());
    }

    /**
     * 停止动画检测
     */
    private void stopAiDetect() {
        if (mAiDetectManager == null) {
            L.error(TAG, "ai detect has already stop.");
            return;
        }
        // Detaching before stop means this manager is no longer registered while the detector
        // shuts down.
        mAiDetectManager.setListener(null);
        mAiDetectManager.stop();
        mAiDetectManager = null;
    }

    @Override
    public void onDetectResult(HYFaceInfo[] result, STFaceData stFaceData, final float[] key68Points, final float interocular, final float headUpAngle) {
        // A null key68Points array is logged as size 0.
        if (MintConfig.getInstance().isTestMode()) {
            Log.i(TAG, "onDetectResult key68Points's size=" + (key68Points != null ? key68Points.length : 0)+", interocular="+interocular+", headUpAngle="+headUpAngle);
        }

        // Raw face data reaches the listener on the calling thread, before the move to the handler
        // thread.
        if (mListener != null) {
            mListener.onFaceResult(stFaceData);
        }
        // Results are wrapped on the calling thread. When that thread is not the handler's,
        // handling is posted and runs later, by which time stop may have cleared mConfig, a case
        // dealDetectResult checks for.
        final IFaceInfoWrapper faceInfoWrapper = new FaceInfoWrapper(result);
        if (Looper.myLooper()  != mHandler.getLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dealDetectResult(faceInfoWrapper,key68Points, interocular, headUpAngle);
                }
            });
        } else {
            dealDetectResult(faceInfoWrapper,key68Points, interocular, headUpAngle);
        }
    }

    @Override
    public void onGestureDetectResut(HYHandInfo[] result) {
        // Uses the same thread move as onDetectResult.
        final IGestureInfoWrapper gestureInfoWrapper = new GestureInfoWrapper(result);
        if (Looper.myLooper()  != mHandler.getLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dealGestureDetectResult(gestureInfoWrapper);
                }
            });
        } else {
            dealGestureDetectResult(gestureInfoWrapper);
        }
    }

    @Override
    public void onSegmentDetectResut(HYSegmentInfo result) {
        // Segmentation results follow the same thread move and reach only the render wrapper.
        final ISegmentInfoWrapper iSegmentInfoWrapper = new SegmentInfoWrapper(result);
        if (Looper.myLooper()  != mHandler.getLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dealSegmentDetectResult(iSegmentInfoWrapper);
                }
            });
        } else {
            dealSegmentDetectResult(iSegmentInfoWrapper);
        }
    }

    @Override
    public void onExpressionDetectResult(HYDetectInfo result) {
        // Expression results follow the same thread move and reach the wrapper as 3D face data.
        final IExpressionInfoWrapper iExpressionInfoWrapper = new ExpressionInfoWrapper(result);
        if (Looper.myLooper()  != mHandler.getLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dealExpressionDetectResult(iExpressionInfoWrapper);
                }
            });
        } else {
            dealExpressionDetectResult(iExpressionInfoWrapper);
        }
    }

    /**
     * 人脸识别结果
     */
    private void dealDetectResult(IFaceInfoWrapper faceInfoWrapper, float[] key68Points, float interocular, float headUpAngle) {
        // Covers a result that was posted before stop but runs after it.
        if(mConfig == null){
            Log.e(TAG, "dealDetectResult mConfig == null");
            return;
        }

        // The key points go with the encode size, the same size FaceU was initialised with in
        // startFaceU.
        if (mFaceUManager != null) {
            mFaceUManager.setInterocular(interocular);
            mFaceUManager.setHeadUpAngle(headUpAngle);
            mFaceUManager.setKeyPoints(key68Points, mConfig.encodeWidth, mConfig.encodeHeight);
        }
        // Face data reaches the render wrapper even when FaceU is off.
        if (mIRenderWrapper != null) {
            mIRenderWrapper.setFaces(faceInfoWrapper);
        }
    }

    /**
     * 手势识别结果
     */
    private void dealGestureDetectResult(IGestureInfoWrapper gestureInfoWrapper) {
        // Results without a gesture are skipped, so the listener hears only of detected gestures,
        // with the type the wrapper returns for them.
        if (mIRenderWrapper != null && gestureInfoWrapper.hasGesture()) {
            int gestureType = mIRenderWrapper.setHandGestureInfo(gestureInfoWrapper);
            if (mListener != null) {
                mListener.onGestureResult(gestureType);
            }
        }
    }

    /**
     * 背景抠图结果
     */
    private void dealSegmentDetectResult(ISegmentInfoWrapper iSegmentInfoWrapper) {
        if (mIRenderWrapper != null) {
            mIRenderWrapper.setSegmentImageInfo(iSegmentInfoWrapper);
        }
    }

    /**
     * 表情识别结果
     */
    private void dealExpressionDetectResult(IExpressionInfoWrapper iExpressionInfoWrapper) {
        if (mIRenderWrapper != null) {
            mIRenderWrapper.set3dFaceData(iExpressionInfoWrapper);
        }
    }

    public void setAiGesture(int key, String effectPath, boolean isClear) {
        if (mIRenderWrapper != null) {
            mIRenderWrapper.setAiGesture(key, effectPath, isClear);
        }
    }

    /**
     * 启动动态图模块
     */
    private void startFaceU(FaceUManager.Listener listener) {
        if (mFaceUManager != null) {
            L.error(TAG, "faceU has already started.");
            return;
        }
        mFaceUManager = new FaceUManager();
        mFaceUManager.setListener(listener);
        // Reads mConfig's encode size, so FaceU relies on start having run; the layer is sized to
        // the frames put produces.
        mFaceUManager.init(mConfig.encodeWidth, mConfig.encodeHeight);
    }

    /**
     * 停止动态图模块
     */
    private void stopFaceU() {
        if (mFaceUManager == null) {
            L.error(TAG, "faceU has already stop.");
            return;
        }
        // The listener is cleared before uninit, as stopAiDetect does for the detector.
        mFaceUManager.setListener(null);
        mFaceUManager.uninit();
        mFaceUManager = null;
    }

    ///*** 美颜相关 begin ***/
    public void setFacialAlgorithm (int algorithm) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setFacialAlgorithm, mBKRenderWrapper == null");
            return;
        }
         mIRenderWrapper.setFacialAlgorithm(algorithm);
    }

    /**
     * These setters forward to the render wrapper and only log when it is absent, so values set
     * before start or after stop are lost, not queued.
     */
    public void setBeautyValueMap(Map<BeautyKey, Float> beautyValueMap) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setBeautyValueMap, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setBeautyValueMap(beautyValueMap);
    }

    public void setBeautyMakeupValueMap(Map<Integer, Float> beautyMakeupValueMap) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setBeautyMakeupValueMap, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setBeautyMakeupValueMap(beautyMakeupValueMap);
    }

    public void setThinFaceAlgorithm(BeautyKey data) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setThinFaceAlgorithm, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setThinFaceAlgorithm(data);
    }

    public void setSingleBeautyValue(BeautyKey key, float value) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setSingleBeautyValue, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setSingleBeautyValue(key, value);
    }

    public void setSingleBeautyMakeupValue(int key, float value) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setSingleBeautyMakeupValue, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setSingleBeautyMakeupValue(key, value);
    }

    public void setSingleFilterValue(BeautyFilterConfigBean filterConfigBean, float value) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setSingleFilterValue, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setSingleFilterValue(filterConfigBean, value);
    }

    public void setCurrentFilterValue(float value) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setCurrentFilterValue, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setCurrentFilterValue(value);
    }

    public void setAIWidget(String name, boolean value) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setAIWidget, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setAIWidget(name, value);
    }

    /**
     * Returns null when no wrapper exists, so callers must handle a null result.
     */
    public GameControlData doGameControl(GameControlData gameControlData) {
        if (mIRenderWrapper != null) {
            return mIRenderWrapper.getGameControl().dealControl(gameControlData);
        }
        return null;
    }

    /**
     * 游戏API调用
     */
    public void doAiGameTouch(int eventType, float x, float y, int firstId) {
        if (mIRenderWrapper != null) {
            // Touch events are dropped silently while no wrapper exists.
            mIRenderWrapper.doGameTouch(eventType, x, y, firstId);
        }
    }


    public void setBeautyMakeupEffect(String resetMakeupEffectPath, String makeupPath, float value) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "setBeautyMakeupEffect, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setBeautyMakeupEffect(resetMakeupEffectPath, makeupPath, value);
    }

    /**
     * 切换美颜镜像
     */
    public void setMirror(boolean isMirror) {
        // Changes mirroring inside the wrapper only; the OES copy in put is unaffected.
        if (mIRenderWrapper == null) {
            L.error(TAG, "setMirror, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.setMirror(isMirror);
    }

    /**
     * 新老美颜切换
     * @param isNewVersion
     */
    public void switchNewOldVersion(boolean isNewVersion) {
        if (mIRenderWrapper == null) {
            L.error(TAG, "switchNewOldVersion, mIRenderWrapper == null");
            return;
        }
        mIRenderWrapper.switchNewOldVersion(isNewVersion);
    }

    /**
     * Implemented by the owner. Three callbacks deliver results: faces on the detector's calling
     * thread, gestures on the handler thread, frames on the thread calling put. Three factories
     * build the modules this manager drives.
     */
    public interface Listener {
        void onFaceResult(STFaceData stFaceData);
        void onGestureResult(int type);
        void onPreprocessResult(FrameData frameData);
        /**
         * Called each time detection is started from off, with the caller's useAsyncDetect flag.
         */
        IAiDetectManager createAiDetectManager(boolean useAsyncDetect);
        /**
         * Called by initBKBeauty only when no wrapper exists.
         */
        IBKRenderWrapper createBKRenderWrapper();
        IAiDetectManager.DetectProvider createDetectProvider();
    }
}
