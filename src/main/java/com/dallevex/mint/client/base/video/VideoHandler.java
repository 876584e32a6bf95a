package com.dallevex.mint.client.base.video;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.ciku.apm.tracker.LivingTracker;
import com.dallevex.mint.aidetect.api.AiDetectConfig;
import com.dallevex.mint.aidetect.api.IAiDetectManager;
import com.dallevex.mint.aidetect.api.facedetect.STFaceData;
import com.dallevex.mint.capture.EmptyCapture;
import com.dallevex.mint.capture.api.CaptureError;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.capture.api.video.camera.CameraConfig;
import com.dallevex.mint.capture.api.video.camera.CameraFaceType;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.capture.api.video.camera.CameraParamListener;
import com.dallevex.mint.capture.api.video.camera.DualCameraConfig;
import com.dallevex.mint.capture.api.video.camera.ICameraCapture;
import com.dallevex.mint.capture.api.video.screen.ProjectionCaptureConfig;
import com.dallevex.mint.capture.api.video.virtual2d.Virtual2DConfig;
import com.dallevex.mint.capture.api.video.virtual3d.Virtual3DConfig;
import com.dallevex.mint.capture.bitmap.BitmapCapture;
import com.dallevex.mint.capture.bitmap.BitmapCaptureConfig;
import com.dallevex.mint.client.base.ActionResultType;
import com.dallevex.mint.client.base.ActionType;
import com.dallevex.mint.client.base.video.cover.CoverData;
import com.dallevex.mint.client.base.video.cover.selfcover.SelfCoverMgr;
import com.dallevex.mint.client.base.video.dualcamera.DualCameraImageManager;
import com.dallevex.mint.client.base.video.dualcamera.DualCameraManagerConfig;
import com.dallevex.mint.client.base.video.faceu.FaceUHelper;
import com.dallevex.mint.client.base.video.faceu.FaceUManager;
import com.dallevex.mint.client.base.video.frameRatePolicy.DropFrameRatePolicy;
import com.dallevex.mint.client.base.video.frameRatePolicy.DropFrameRatePolicyConfig;
import com.dallevex.mint.client.base.video.frameRatePolicy.FrameRatePolicyConfig;
import com.dallevex.mint.client.base.video.frameRatePolicy.FrameRatePolicyFactory;
import com.dallevex.mint.client.base.video.frameRatePolicy.IFrameRatePolicy;
import com.dallevex.mint.client.base.video.mirror.MirrorConfig;
import com.dallevex.mint.client.base.video.mirror.MirrorManager;
import com.dallevex.mint.client.base.video.preprocess.PreprocessConfig;
import com.dallevex.mint.client.base.video.preprocess.PreprocessManager;
import com.dallevex.mint.client.base.video.preview.IPreview;
import com.dallevex.mint.client.base.video.preview.PreviewConfig;
import com.dallevex.mint.client.base.video.preview.SurfacePreview;
import com.dallevex.mint.common.capability.CountFrameTimeLog;
import com.dallevex.mint.capture.camera.dualcamera.DualFrameData;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.draw.DrawData;
import com.dallevex.mint.common.draw.DrawUtil;
import com.dallevex.mint.common.draw.aibeauty.AIBeautyHardData;
import com.dallevex.mint.common.draw.aibeauty.AIBeautySoftData;
import com.dallevex.mint.common.draw.link.LinkHardData;
import com.dallevex.mint.common.draw.link.LinkSoftData;
import com.dallevex.mint.common.gles.EglCore;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.Texture2dProgram;
import com.dallevex.mint.common.utils.BitmapUtils;
import com.dallevex.mint.encode.api.video.EncodeConfig;
import com.dallevex.mint.encode.api.video.EncodeData;
import com.dallevex.mint.encode.api.video.IVideoEncoder;
import com.dallevex.mint.encode.api.video.VideoEncodeConfig;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;
import com.dallevex.mint.filter.api.beatuty.BeautyKitListener;
import com.dallevex.mint.filter.api.beatuty.IBKRenderWrapper;
import com.dallevex.mint.filter.api.beatuty.bean.BeautyFilterConfigBean;
import com.dallevex.mint.filter.api.beatuty.config.BeautyFilterConfig;
import com.dallevex.mint.filter.api.beatuty.config.BeautyKey;
import com.dallevex.mint.filter.api.beatuty.game.GameControlData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@TargetApi(18)
public class VideoHandler extends Handler
        implements IVideoCapture.Listener,
        PreprocessManager.Listener,
        IVideoEncoder.Listener,
        MirrorManager.Listener, IFrameRatePolicy.Listener,
        DualCameraImageManager.Listener {

    private static final String TAG = "VideoHandler";

    /**
     * Delay in milliseconds before MSG_CHECK_CAMERA runs. While the camera reports an open
     * failure, checkCameraImpl restarts it and schedules another check, so retries repeat every
     * 3000 ms.
     */
    private static final int CHECK_CAMERA_TIME = 3000;
    /**
     * Ceiling for mIgnoreFrame. When ignoreFrameWhenOpenCamera is set, onPreprocessResult drops
     * frames until the counter reaches 10. switchCamera resets it to 0, so 10 frames are dropped;
     * startCameraCapture sets it to 5, so 5 are dropped; the initial value of 10 drops none.
     */
    private static final int SWITCH_CAMERA_IGNORE_FRAME = 10;

    /**
     * Message codes are grouped by area on bases 0, 100, 200 and so on. The package-private codes
     * are what callers in this package post. The private ones are posted only from inside this
     * class, by checkCamera and by the link and AI-beauty setters.
     */
    private static final int MSG_CORE = 0;
    /*********core****************************/
    static final int MSG_SET_CONSTRUCTION_PROVIDER = MSG_CORE + 1;
    static final int MSG_START_STREAM = MSG_CORE + 2;
    /**
     * MSG_STOP_STREAM only detaches the provider and beauty listener and quits the looper.
     * MSG_DO_STOP_STREAM is the one that runs stopStream and tears down the pipeline.
     */
    static final int MSG_STOP_STREAM = MSG_CORE + 3;
    static final int MSG_DO_STOP_STREAM = MSG_CORE + 4;
    static final int MSG_START_PREVIEW = MSG_CORE + 5;
    static final int MSG_UPDATE_PREVIEW_SIZE = MSG_CORE + 6;
    static final int MSG_STOP_PREVIEW = MSG_CORE + 7;
    static final int MSG_START_ENCODE = MSG_CORE + 8;
    static final int MSG_STOP_ENCODE = MSG_CORE + 9;
    static final int MSG_SWITCH_LIVE_MODE = MSG_CORE + 10;
    /*********capture************************/
    private static final int MSG_CAPTURE = 100;
    static final int MSG_UPDATE_DISPLAY_ORIENTATION = MSG_CAPTURE + 1;
    static final int MSG_SWITCH_CAMERA = MSG_CAPTURE + 2;
    static final int MSG_SET_ZOOM = MSG_CAPTURE + 3;
    static final int MSG_SET_FLASH = MSG_CAPTURE + 4;
    static final int MSG_SET_EXPOSURE_COMPENSATION = MSG_CAPTURE + 5;
    static final int MSG_QUERY_CAMERA_PARAMS = MSG_CAPTURE + 6;
    static final int MSG_SET_CAMERA_PARAMS = MSG_CAPTURE + 7;
    /**
     * Posted with a delay by checkCamera and removed by stopCapture, so a pending check never
     * outlives the capture it was scheduled for.
     */
    private static final int MSG_CHECK_CAMERA = MSG_CAPTURE + 8;
    static final int MSG_SWITCH_DUAL_CAMERA = MSG_CAPTURE + 10;
    static final int MSG_SET_DUAL_CAMERA_RECTF = MSG_CAPTURE + 11;
    static final int MSG_SWITCH_PIC_LIVE_BG = MSG_CAPTURE + 12;
    /*********preprocess*********************/
    private static final int MSG_PREPROCESS = 200;
    static final int MSG_UPDATE_MIRROR = MSG_PREPROCESS + 1;
    static final int MSG_CHANGE_SHOW_BITMAP = MSG_PREPROCESS + 2;
    static final int MSG_UPDATE_DRAW_DATA = MSG_PREPROCESS + 3;
    static final int MSG_SET_RENDER_BG = MSG_PREPROCESS + 4;
    static final int MSG_SET_PREVIEW_ALPAH = MSG_PREPROCESS + 5;
    static final int MSG_UPDATE_SELF_COVER = MSG_PREPROCESS + 6;
    static final int MSG_SWITCH_IMAGE_COLLECT = MSG_PREPROCESS + 7;
    static final int MSG_SWITCH_AI_DETECT = MSG_PREPROCESS + 8;
    static final int MSG_SET_BEAUTY_LISTENER = MSG_PREPROCESS + 19;
    static final int MSG_SWITCH_FACE_U = MSG_PREPROCESS + 20;
    static final int MSG_UPDATE_FACE_U = MSG_PREPROCESS + 21;
    static final int MSG_SWITCH_BEAUTY = MSG_PREPROCESS + 22;
    static final int MSG_SWITCH_BEAUTY_VERSION = MSG_PREPROCESS + 23;
    static final int MSG_SET_FACIAL_ALGORITHM = MSG_PREPROCESS + 24;
    static final int MSG_SWITCH_FACE_DEFORM = MSG_PREPROCESS + 25;
    static final int MSG_SET_THIN_FACE_ALGORITHM = MSG_PREPROCESS + 26;
    static final int MSG_SET_BEAUTY_VALUE_MAP = MSG_PREPROCESS + 27;
    static final int MSG_SET_SINGLE_BEAUTY_VALUE = MSG_PREPROCESS + 28;
    static final int MSG_SET_BEAUTY_MAKRUP_EFFECT = MSG_PREPROCESS + 29;
    static final int MSG_SET_BEAUTY_MAKRUP_VALUE_MAP = MSG_PREPROCESS + 30;
    static final int MSG_SWITCH_FILTER = MSG_PREPROCESS + 31;
    static final int MSG_SET_SINGLE_FILTER_VALUE = MSG_PREPROCESS + 32;
    static final int MSG_SET_CURRENT_FILTER_VALUE = MSG_PREPROCESS + 33;
    static final int MSG_SET_AI_WIDGET = MSG_PREPROCESS + 34;
    static final int MSG_SET_AI_GESTURE = MSG_PREPROCESS + 35;
    static final int MSG_SET_AI_FACEU_EFFECT = MSG_PREPROCESS + 36;
    static final int MSG_DO_AI_GAME_CONTROL = MSG_PREPROCESS + 37;
    static final int MSG_DO_AI_GAME_TOUCH = MSG_PREPROCESS + 38;
    /*********link***************************/
    private static final int MSG_LINK = 300;
    /**
     * Posted by setAnchorLinkSoftData after it stores data under mLinkSoftLock, so the draw itself
     * happens on the video thread.
     */
    private static final int MSG_DRAW_ANCHOR_LINK_SOFT_DATA = MSG_LINK + 1;
    private static final int MSG_DRAW_ANCHOR_LINK_HARD_DATA = MSG_LINK + 2;
    static final int MSG_RESET_LINK_DROP_FRAME = MSG_LINK + 3;
    static final int MSG_CHANGE_USER_BITMAP = MSG_LINK + 5;
    /*********encode*************************/
    private static final int MSG_ENCODE = 400;
    static final int MSG_ADJUST_BITRATE = MSG_ENCODE + 1;
    static final int MSG_REQUIRE_AN_VIDEO_I_FRAME = MSG_ENCODE + 2;
    static final int MSG_ADJUST_FRAME_RATE = MSG_ENCODE + 3;
    static final int MSG_UPDATE_WATER_MARK = MSG_ENCODE + 4;
    static final int MSG_CHANGE_SCREEN_RECORD_MASK = MSG_ENCODE + 5;
    /**************ai beauty starts**************/
    private static final int MSG_AI_BEAUTY = 500;
    private static final int MSG_DRAW_AI_BEAUTY_SOFT_DATA = MSG_AI_BEAUTY + 1;
    private static final int MSG_DRAW_AI_BEAUTY_HARD_DATA = MSG_AI_BEAUTY + 2;
    static final int MSG_CLEAR_AI_BEAUTY_DATA = MSG_AI_BEAUTY + 3;
    static final int MSG_START_AI_BEAUTY = MSG_AI_BEAUTY + 4;
    /**************ai beauty ends**************/
    /**************3d/2d vitual starts**************/
    private static final int MSG_VITUAL = 600;
    static final int MSG_SET_VIRTUAL_INDEX = MSG_VITUAL + 2;
    static final int MSG_SET_VIRTUAL_DYNAMIC_BKG = MSG_VITUAL + 3;
    static final int MSG_SET_VIRTUAL3D_BKG = MSG_VITUAL + 4;
    /**************3d/2d vitual ends****************/

    private VideoHandler.Listener mListener;
    /**
     * Factory for captures, encoders, filters and detectors. MSG_STOP_STREAM sets it to null,
     * after which every start method that needs it logs an error and returns.
     */
    private ConstructionProvider mConstructionProvider;
    /**
     * Live settings for the current stream. Commands write back into it (liveMode, cameraFacing,
     * mirrorType, draw data, watermark, background), so any stage that is restarted later picks up
     * the latest values. stopStream releases it and sets it to null.
     */
    private VideoConfig mVideoConfig;

    /**
     * Rate-limited log of capture callbacks, with 10000 as its interval argument.
     */
    private CountFrameTimeLog mCameraCaptureLog = new CountFrameTimeLog("Camera/CameraCapture", 10000);

    /**
     * Created once in startStream and kept across stopStream; only release() frees it. The surface
     * below is recreated for each stream.
     */
    private EglCore mEglCore;
    private EGLSurface mEglSurface;

    private IVideoCapture mCapture;
    private PreprocessManager mPreprocessManager;
    private IFrameRatePolicy mFrameRatePolicy;
    private MirrorManager mMirrorManager;
    private SelfCoverMgr mSelfCoverMgr;
    private DualCameraImageManager mDualCameraImageManager;
    /**
     * Feeds a still bitmap to the encoder while the preview is stopped, so the encoded stream
     * keeps receiving frames in the background.
     */
    private BitmapCapture mBitmapEncodeCapture;

    private IPreview mPreview;
    private VideoEncodeConfig mVideoEncodeConfig;
    private IVideoEncoder mVideoEncoder;
    /**
     * Shared external-texture and 2D drawing programs. They are created in startStream after the
     * offscreen surface is current, handed to almost every stage's config, and released in
     * stopStream only after those stages have stopped.
     */
    private FullFrameRect mDrawExt;
    private FullFrameRect mDraw2d;

    /**
     * False right after startStream, so the first startPreview reuses the running camera. Set to
     * true by both startPreview and stopPreview, so any later startPreview restarts the camera or
     * virtual capture.
     */
    private volatile boolean mNeedRestartCamera;

    /**
     * Kept so that a PreprocessManager created later, for example after a live-mode switch, also
     * receives the listener in startPreFilter.
     */
    private BeautyKitListener mBeautyKitListener;

    /**
     * Per-uid link data, keyed by uid. The soft map and mLinkFrameCount are guarded by
     * mLinkSoftLock because setAnchorLinkSoftData fills them before posting a draw message. The
     * counter tracks accepted soft updates that have not yet been drawn.
     */
    private Map<Long, LinkSoftData> mLinkSoftDataMap;
    private final Object mLinkSoftLock = new Object();
    private int mLinkFrameCount = 0;
    private Map<Long, LinkHardData> mLinkHardDataMap;

    /**
     * Non-null only while the capture reports a higher fps than the configured frame rate and
     * camera drop is enabled (see onCaptureFps). It thins single frames before preprocessing.
     */
    private IFrameRatePolicy mDropFrameRatePolicy;

    /**
     * One-shot callback armed by startAIBeauty and fired and cleared by the next frame that
     * reaches onMirrorEncode.
     */
    private AIBeautyCallback mAIBeautyCallback;
    private AIBeautySoftData mAIBeautySoftData;
    private AIBeautyHardData mAIBeautyHardData;
    private final Object mAIBeautyLock = new Object();

    private VirtualCallback mVirtualCallback;
    /**
     * True while the preview is stopped in a mode other than voice chat. onCaptureResult discards
     * frames, and the virtual-3D data setters return false, while it is set.
     */
    private boolean mIsInBackground = false;
    private int mIgnoreFrame = SWITCH_CAMERA_IGNORE_FRAME;

    /**
     * The looper must belong to the thread that is to run the pipeline; isVideoThread compares
     * against it to reject frames delivered on another thread.
     */
    VideoHandler(Looper looper) {
        super(looper);
    }

    public void setListener(VideoHandler.Listener listener) {
        mListener = listener;
    }

    /**
     * Unpacks msg.obj or arg1 and arg2 according to msg.what. Multi-value commands carry an
     * Object[] whose element order and boxed types must match what the sender built, because each
     * element is cast positionally.
     */
    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        int arg1 = msg.arg1;
        int arg2 = msg.arg2;

        switch (msg.what) {
            case MSG_SET_CONSTRUCTION_PROVIDER:
                setConstructionProvider((ConstructionProvider) obj);
                break;
            case MSG_START_STREAM: {
                VideoConfig videoConfig = (VideoConfig) obj;
                startStream(videoConfig);
                break;
            }
            // Quitting the looper stops the processing of later messages. This case frees no stage
            // or EGL object; stopStream and release do that.
            case MSG_STOP_STREAM:
                mConstructionProvider = null;
                mBeautyKitListener = null;
                Looper.myLooper().quit();
                L.info(TAG, "VideoHandler quit looper.");
                break;
            case MSG_DO_STOP_STREAM: {
                // With a null release listener, stopStream keeps mListener, so later callbacks
                // still reach the owner.
                stopStream(null);
                break;
            }
            case MSG_UPDATE_DISPLAY_ORIENTATION:
                updateDisplayOrientation(arg1);
                break;
            case MSG_SWITCH_CAMERA: {
                switchCamera();
                break;
            }
            case MSG_SET_ZOOM: {
                setZoom((Float) obj);
                break;
            }
            case MSG_SET_FLASH:
                setFlash((Boolean) obj);
                break;
            case MSG_UPDATE_MIRROR: {
                int mirrorType = (int) obj;
                updateMirror(mirrorType);
                break;
            }
            case MSG_SET_EXPOSURE_COMPENSATION: {
                setExposureCompensation((int) obj);
                break;
            }
            case MSG_QUERY_CAMERA_PARAMS:
                queryCameraParams((CameraParamListener) obj);
                break;
            case MSG_SET_CAMERA_PARAMS:
                setCameraParams((Map<CameraParam.SetType, String>) obj);
                break;
            case MSG_CHANGE_SHOW_BITMAP: {
                Bitmap bitmap = (Bitmap) msg.obj;
                changeShowBitmap(bitmap);
                break;
            }
            case MSG_UPDATE_DRAW_DATA: {
                Object[] array = (Object[]) obj;
                DrawData previewDrawData = (DrawData) array[0];
                DrawData encodeDrawData = (DrawData) array[1];
                updateDrawData(previewDrawData, encodeDrawData);
                break;
            }
            case MSG_START_PREVIEW: {
                Surface surface = (Surface) obj;
                startPreview(surface);
                break;
            }
            // A size change also makes the capture recompute its display orientation.
            case MSG_UPDATE_PREVIEW_SIZE:
                updatePreviewSize(msg.arg1, msg.arg2);
                break;
            case MSG_STOP_PREVIEW:
                stopPreview();
                break;
            case MSG_SET_RENDER_BG: {
                Object[] array = (Object[]) obj;
                String bgColor = (String) array[0];
                Bitmap bgBitmap = (Bitmap) array[1];
                setRenderBg(bgColor, bgBitmap);
                break;
            }
            case MSG_SET_PREVIEW_ALPAH:
                float previewAlpha = (float) obj;
                setPreviewAlpha(previewAlpha);
                break;
            case MSG_START_ENCODE: {
                VideoEncodeConfig videoEncodeConfig = (VideoEncodeConfig) obj;
                startEncode(videoEncodeConfig);
                break;
            }
            case MSG_STOP_ENCODE:
                stopEncode();
                break;
            case MSG_ADJUST_BITRATE: {
                int bitRate = (int) obj;
                adjustBitRate(bitRate);
                break;
            }
            case MSG_REQUIRE_AN_VIDEO_I_FRAME:
                requireAnVideoIFrame();
                break;
            case MSG_UPDATE_WATER_MARK: {
                Object[] array = (Object[]) obj;
                long channelId = (long) array[0];
                boolean isFaceMark = (boolean) array[1];
                boolean disableWatermark = (boolean) array[2];
                updateWaterMark(channelId, isFaceMark, disableWatermark);
                break;
            }
            case MSG_CHANGE_SCREEN_RECORD_MASK: {
                Object[] array = (Object[]) obj;
                Bitmap maskBitmap = (Bitmap) array[0];
                int maskType = (int) array[1];
                boolean isAudioClose = (boolean) array[2];
                changeScreenRecordMask(maskBitmap, maskType, isAudioClose);
                break;
            }
            case MSG_UPDATE_SELF_COVER: {
                Object[] params = (Object[]) obj;
                int type = (int) params[0];
                CoverData coverData = (CoverData) params[1];
                updateSelfCover(type, coverData);
                break;
            }
            case MSG_CHECK_CAMERA:
                checkCameraImpl();
                break;
            case MSG_ADJUST_FRAME_RATE: {
                // The frame rate travels in arg1 rather than obj, unlike most commands here.
                int frameRate = arg1;
                adjustFrameRate(frameRate);
                break;
            }
            case MSG_SWITCH_IMAGE_COLLECT:
                switchImageCollect((boolean) obj);
                break;
            case MSG_SWITCH_FACE_U: {
                // arg1 == 1 opens FaceU; any other value closes it.
                boolean isOpen = msg.arg1 == 1;
                FaceUManager.Listener listener = (FaceUManager.Listener) obj;
                switchFaceU(isOpen, listener);
                break;
            }
            case MSG_UPDATE_FACE_U: {
                int type = arg1;
                FaceUHelper.StickerData data = (FaceUHelper.StickerData) obj;
                updateFaceU(type, data);
                break;
            }
            case MSG_SWITCH_AI_DETECT: {
                AiDetectConfig aiDetectConfig = (AiDetectConfig) obj;
                switchAiDetect(aiDetectConfig);
                break;
            }
            case MSG_SWITCH_LIVE_MODE:
                switchLiveMode((Integer) obj);
                break;
            //dualCamera:start
            case MSG_SWITCH_DUAL_CAMERA:
                switchDualCamera((Boolean) msg.obj);
                break;
            case MSG_SWITCH_PIC_LIVE_BG:
                switchPictureLiveBackground((String) msg.obj);
                break;
            case MSG_SET_DUAL_CAMERA_RECTF:
                setDualCameraRectF((RectF) msg.obj);
                break;
            //dualCamera:end
            //link:start
            case MSG_DRAW_ANCHOR_LINK_SOFT_DATA:
                drawAnchorLinkSoftData();
                break;
            case MSG_DRAW_ANCHOR_LINK_HARD_DATA:
                drawAnchorLinkHardData();
                break;
            case MSG_RESET_LINK_DROP_FRAME:
                resetLinkDropFrame();
                break;
            case MSG_CHANGE_USER_BITMAP: {
                Object[] array = (Object[]) obj;
                long uid = (long) array[0];
                Bitmap bitmap = (Bitmap) array[1];
                changeUserBitmap(uid, bitmap);
                break;
            }
            //link:end
            case MSG_SWITCH_BEAUTY:
                switchBeauty((Boolean) msg.obj);
                break;
            case MSG_SWITCH_BEAUTY_VERSION:
                switchBeautyVersion((Boolean) msg.obj);
                break;
            case MSG_SET_FACIAL_ALGORITHM:
                setFacialAlgorithm((Integer) msg.obj);
                break;
            case MSG_SET_BEAUTY_LISTENER:
                setBeautyKitListener((BeautyKitListener) obj);
                break;
            case MSG_SET_AI_FACEU_EFFECT: {
                Object[] params = (Object[]) obj;
                String tag = (String) params[0];
                int key = (int) params[1];
                setAiFaceUEffect(tag, key);
                break;
            }
            case MSG_SWITCH_FACE_DEFORM:
                switchFaceDeform((Boolean) obj);
                break;
            case MSG_SET_THIN_FACE_ALGORITHM:
                setBeautyThinFaceAlgorithm(msg);
                break;
            case MSG_SET_BEAUTY_VALUE_MAP:
                setBeautyValueMap((Map<BeautyKey, Float>) msg.obj);
                break;
            case MSG_SET_SINGLE_BEAUTY_VALUE:
                setSingleBeautyValue(msg);
                break;
            case MSG_SET_BEAUTY_MAKRUP_EFFECT:
                setBeautyMakeupEffect(msg);
                break;
            case MSG_SET_BEAUTY_MAKRUP_VALUE_MAP:
                setBeautyMakeupValueMap((Map<Integer, Float>) msg.obj);
                break;
            case MSG_SWITCH_FILTER: {
                Object[] array = (Object[]) obj;
                boolean isOn = (boolean) array[0];
                boolean withValue = (boolean) array[1];
                switchFilter(isOn, withValue);
                break;
            }
            case MSG_SET_SINGLE_FILTER_VALUE:
                setSingleFilterValue(msg);
                break;
            case MSG_SET_CURRENT_FILTER_VALUE:
                setCurrentFilterValue(msg);
                break;
            case MSG_SET_AI_WIDGET: {
                Object[] array = (Object[]) obj;
                String widget = (String) array[0];
                boolean show = (boolean) array[1];
                setAiWidget(widget, show);
                break;
            }
            case MSG_SET_AI_GESTURE:
                setAiGesture(msg);
                break;
            case MSG_DO_AI_GAME_CONTROL:
                doGameControl((GameControlData) obj);
                break;
            case MSG_DO_AI_GAME_TOUCH: {
                Object[] array = (Object[]) obj;
                int touchType = (int) array[0];
                float x = (float) array[1];
                float y = (float) array[2];
                int pointerId = (int) array[3];
                doAiGameTouch(touchType, x, y, pointerId);
                break;
            }
            //AI Beauty:start
            case MSG_DRAW_AI_BEAUTY_SOFT_DATA:
                drawAIBeautySoftData();
                break;
            case MSG_DRAW_AI_BEAUTY_HARD_DATA:
                drawAIBeautyHardData();
                break;
            case MSG_CLEAR_AI_BEAUTY_DATA:
                clearAIBeautyData();
                break;
            case MSG_START_AI_BEAUTY:
                startAIBeauty((AIBeautyCallback) msg.obj);
                break;
            //AI Beauty:end
            //Virtual 2d/3d:start
            case MSG_SET_VIRTUAL_INDEX:
                Object[] virtualArray = (Object[]) obj;
                int virtualIndex = (int) virtualArray[0];
                String virtualBkg = (String) virtualArray[1];
                int hairColorIndex = (int) virtualArray[2];
                setVirtualIndex(virtualIndex, virtualBkg, hairColorIndex);
                break;
            case MSG_SET_VIRTUAL_DYNAMIC_BKG:
                // A null array is ignored here, before loadDynamicBkg would receive it.
                if (obj != null) {
                    loadDynamicBkg((String[]) obj);
                }
                break;
            case MSG_SET_VIRTUAL3D_BKG:
                String virtual3dBkg = (String) msg.obj;
                setVirtual3dBg(virtual3dBkg);
                break;
            //Virtual 2d/3d:end

        }
    }

    private void setConstructionProvider(ConstructionProvider provider) {
        mConstructionProvider = provider;
    }

    /**
     * 是否在视频处理线程
     *
     * @return true, 在Video线程
     */
    private boolean isVideoThread() {
        // True when the calling thread's looper is this handler's looper.
        return Looper.myLooper() == getLooper();
    }

    private void startStream(VideoConfig videoConfig) {
        // Cleared so the first startPreview of this stream does not restart the capture.
        mNeedRestartCamera = false;
        // The check keys on mEglCore, which only release() clears, so it also runs after an
        // earlier normal stopStream; in that case stopStream only meets stages that are already
        // null.
        if (mEglCore != null) {
            // 未先stopStream时，先释放上一次的资源
            L.info(TAG, "bug startStream mEglCore != null should stop stream first");
            stopStream(null);
        }
        // Checked after the teardown above, so a null config still stops the previous stream but
        // starts nothing.
        if (videoConfig == null) {
            L.error(TAG, "startStream, videoConfig == null");
            return;
        }
        L.info(TAG, "startStream");
        mVideoConfig = videoConfig;
        mIsInBackground = false;

        // The owner's listener arrives inside the config and replaces any previous one.
        setListener(mVideoConfig.listener);

        // config egl
        if (mEglCore == null) {
            mEglCore = new EglCore(null, 1, "VideoHandler");
        }
        // A 1x1 offscreen surface gives the context a current drawable, so GL programs and
        // textures can be created before any preview window exists.
        mEglSurface = mEglCore.createOffscreenSurface(1, 1);
        switchToSurface();
        // Programs are built only after switchToSurface, because creating them needs a current GL
        // context.
        mDrawExt = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        mDraw2d = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        // init live mode
        startLiveModeCapture();
        // EGLContext.getNativeHandle exists from API 21, so older devices get no context callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mListener != null) {
                mListener.onEGLContextResult(mEglCore.getContext().getNativeHandle());
            }
        }
    }

    /**
     * Tears down the outputs and policies first, then the preprocessor, the capture and the
     * dual-camera manager, and releases the shared programs and the offscreen surface only after
     * every stage that was handed them has stopped. The EGL context itself survives until
     * release().
     */
    void stopStream(StreamReleaseListener releaseListener) {
        L.info(TAG, "stopStream start");
        stopBitmapEncodeCapture();
        if (mFrameRatePolicy != null) {
            mFrameRatePolicy.setListener(null);
            mFrameRatePolicy.stop();
            mFrameRatePolicy = null;
        }
        if (mVideoEncoder != null) {
            mVideoEncoder.stop();
            mVideoEncoder = null;
        }
        if (mPreview != null) {
            mPreview.stop();
            mPreview = null;
        }
        if (mMirrorManager != null) {
            mMirrorManager.setListener(null);
            mMirrorManager.stop();
            mMirrorManager = null;
        }
        if (mSelfCoverMgr != null) {
            mSelfCoverMgr.release();
            mSelfCoverMgr = null;
        }
        if (mPreprocessManager != null) {
            mPreprocessManager.stop();
            mPreprocessManager = null;
        }
        stopDropFrameRatePolicy();
        stopCapture();
        stopDualCameraImageManager();
        if (mDrawExt != null) {
            mDrawExt.release(false);
            mDrawExt = null;
        }
        if (mDraw2d != null) {
            mDraw2d.release(false);
            mDraw2d = null;
        }
        // 释放EGLSurface，EGLContext本身在release()中释放
        if (mEglCore != null && mEglSurface != null) {
            // Unbinds the surface before destroying it, since it is still current on this thread.
            mEglCore.makeNothingCurrent();
            mEglCore.releaseSurface(mEglSurface);
            mEglSurface = null;
        }
        L.info(TAG, "stopStream end");
        // Only a caller that passes a release listener also detaches mListener; the owner is told
        // after the EGL surface is gone.
        if (releaseListener != null) {
            releaseListener.onReleased();
            mListener = null;
        }

        // Config is released last, after every stage that read it has stopped.
        if (mVideoConfig != null) {
            mVideoConfig.release();
            mVideoConfig = null;
        }
    }

    /**
     * VideoHandler线程结束前需要把未释放的资源释放
     */
    void release() {
        // Must run on this thread after stopStream; it frees the context that startStream kept
        // across streams.
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
    }

    private void switchToSurface() {
        // Rebinds the offscreen surface. onMirrorPreview and onFrameRatePolicyResult call it after
        // the preview and encoder have drawn, so later GL work happens on this surface. Failures
        // are only printed.
        if (mEglCore != null && mEglSurface != null) {
            try {
                mEglCore.makeCurrent(mEglSurface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startLiveModeCapture() {
        // Dispatches on the config's live mode, checking the predicates in order so that the first
        // match wins. An unsupported mode only logs, leaving mCapture null and no capture running.
        if (mVideoConfig == null) {
            L.error(TAG, "startLiveModeCapture, videoConfig == null");
            return;
        }
        int liveMode = mVideoConfig.liveMode;
        if (LiveMode.isEmptyMode(liveMode)) {
            startEmptyCaptureModule();
        } else if (LiveMode.isCamera(liveMode)) {
            startCameraCaptureModule();
        } else if (LiveMode.isVoiceChat(liveMode)) {
            startVoiceChatCapture();
        } else if (LiveMode.isVideoFile(liveMode)) {
            startVideoFileCapture();
        } else if (LiveMode.isPicLive(liveMode)) {
            startPictureLiveCapture();
        } else if (LiveMode.isScreenRecord(liveMode)) {
            startScreenRecordCapture();
        } else if (LiveMode.isVirtual2D(liveMode)) {
            startVirtual2DCapture();
        } else if (LiveMode.isVirtual3D(liveMode)) {
            startVirtual3DCapture();
        } else {
            L.error(TAG, "no support for liveMode=%d", liveMode);
        }
    }

    /**
     * Needs no provider and builds no preprocessor, mirror or frame-rate policy, so each frame
     * goes straight from onCaptureResult through dealPreprocess and onDualCameraResult to both the
     * preview and the encoder. It captures at the encode size, not the preview size.
     */
    private void startEmptyCaptureModule() {
        EmptyCapture capture = new EmptyCapture(Looper.myLooper());
        capture.setListener(this);
        IVideoCapture.VideoCaptureConfig captureConfig = new IVideoCapture.VideoCaptureConfig(mVideoConfig.context, mVideoConfig.encodeWidth,
                mVideoConfig.encodeHeight, mVideoConfig.frameRate);
        capture.start(captureConfig);
        mCapture = capture;
    }

    /**
     * Starts the pre-filter before the camera, so the preprocessor is in place when capture
     * begins. The mirror stage, cover manager and frame-rate policy follow; the policy type comes
     * from the config and its target rate is the configured frame rate.
     */
    private void startCameraCaptureModule() {
        if (mConstructionProvider == null) {
            L.error(TAG, "startCameraCapture mConstructionProvider is null");
            return;
        }
        startPreFilter();
        startCameraCapture();
        // mirror
        mMirrorManager = new MirrorManager(true);
        mMirrorManager.setListener(this);
        MirrorConfig mirrorConfig = new MirrorConfig(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight,
                mVideoConfig.mirrorType, mDrawExt, mDraw2d);
        mMirrorManager.start(mirrorConfig);
        // cover mgr
        mSelfCoverMgr = new SelfCoverMgr();
        // frame rate policy
        mFrameRatePolicy = FrameRatePolicyFactory.createFrameRatePolicy(mVideoConfig.frameRatePolicy);
        mFrameRatePolicy.setListener(this);
        FrameRatePolicyConfig frameRatePolicyConfig = new FrameRatePolicyConfig(mVideoConfig.frameRate);
        mFrameRatePolicy.start(frameRatePolicyConfig);
    }

    private void startCameraCapture() {
        // Set before the provider check, so even a failed start leaves the counter at 5; with
        // ignoreFrameWhenOpenCamera, frames 5 through 9 are then dropped, which is five frames.
        mIgnoreFrame = 5;
        if (mConstructionProvider == null) {
            L.error(TAG, "startCameraCapture mConstructionProvider is null");
            return;
        }
        // createCapture receives type 0 and the camera type from the config. checkCamera then
        // schedules the delayed open check, which runs 3000 ms later.
        mCapture = mConstructionProvider.createCapture(0, mVideoConfig.cameraType);
        mCapture.setListener(this);
        CameraConfig captureConfig = getCameraConfig(false);
        mCapture.start(captureConfig);
        checkCamera();
        // Reports OPEN_CAMERA with SUCCESS once the camera capture has started.
        doActionCallback(ActionResultType.SUCCESS, ActionType.OPEN_CAMERA, "");
    }

    private CameraConfig getCameraConfig(boolean isDual) {
        // The single-camera config uses the preview size, the flashlight flag and
        // lookupPreviewFps. switchDualCamera casts the isDual result to DualCameraConfig, so that
        // branch must keep returning that type.
        if (!isDual) {
            CameraConfig captureConfig = new CameraConfig(mVideoConfig.context, mVideoConfig.cameraFacing,
                    mVideoConfig.previewWidth, mVideoConfig.previewHeight, mVideoConfig.frameRate, mVideoConfig.isFlashlight, mVideoConfig.iImageCollect, mDrawExt, mDraw2d);
            captureConfig.lookupPreviewFps = mVideoConfig.lookupPreviewFps;
            return captureConfig;
        } else {
            // DualCamera 固定使用编码大小
            return new DualCameraConfig(mVideoConfig.context, mVideoConfig.cameraFacing,
                    mVideoConfig.encodeWidth, mVideoConfig.encodeHeight, mVideoConfig.frameRate, null, mVideoConfig.iImageCollect, mDrawExt, mDraw2d);
        }
    }

    private void startPreFilter() {
        // Without a provider or a filter config no PreprocessManager exists, and dealPreprocess
        // then passes frames straight on. The provider's config is overwritten with the encode
        // size and with a mirror flag that is true for any mirrorType above 0.
        if (mConstructionProvider == null) {
            L.error(TAG, "createPreFilter mConstructionProvider is null");
            return;
        }
        BeautyFilterConfig beautyFilterConfig = mConstructionProvider.createPreFilter(0);
        if (beautyFilterConfig == null) {
            L.error(TAG, "createPreFilter beautyFilterConfig is null");
            return;
        }
        boolean isMirror = mVideoConfig.mirrorType > 0;

        beautyFilterConfig.outWidth = mVideoConfig.encodeWidth;
        beautyFilterConfig.outHeight = mVideoConfig.encodeHeight;
        beautyFilterConfig.isMirror = isMirror;

        // Takes mEglCore's context, so startStream's EGL setup must already have run.
        PreprocessConfig preFilterConfig = new PreprocessConfig(mVideoConfig.context, mEglCore.getContext(), mVideoConfig.encodeWidth, mVideoConfig.encodeHeight,
                mDrawExt, mDraw2d, isMirror, beautyFilterConfig, mVideoConfig.iImageCollect);
        mPreprocessManager = new PreprocessManager();
        mPreprocessManager.setListener(this);
        mPreprocessManager.start(preFilterConfig);
        // Applies the listener stored by MSG_SET_BEAUTY_LISTENER, which may have arrived before
        // this manager existed.
        mPreprocessManager.setBeautyKitListener(mBeautyKitListener);
    }

    /**
     * Replaces any running drop policy. Its output goes to dealPreprocess, so surplus frames are
     * dropped before preprocessing. For example, a 15 fps target with a 30 fps source yields
     * DropFrameRatePolicyConfig(15, 30).
     */
    private void startDropFrameRatePolicy(int sourceFrameRate) {
        L.info(TAG, "startDropFrameRatePolicy");
        if (mDropFrameRatePolicy != null) {
            mDropFrameRatePolicy.stop();
        }
        mDropFrameRatePolicy = new DropFrameRatePolicy();
        mDropFrameRatePolicy.setListener(new IFrameRatePolicy.Listener() {
            @Override
            public void onFrameRatePolicyResult(FrameData frameData) {
                dealPreprocess(frameData);
            }
        });
        mDropFrameRatePolicy.start(new DropFrameRatePolicyConfig(mVideoConfig.frameRate, sourceFrameRate));
    }

    private void stopDropFrameRatePolicy() {
        // Detaches the listener before stopping so the policy cannot deliver into dealPreprocess
        // afterwards.
        if (mDropFrameRatePolicy != null) {
            mDropFrameRatePolicy.setListener(null);
            mDropFrameRatePolicy.stop();
            mDropFrameRatePolicy = null;
        }
    }

    private void startVoiceChatCapture() {
        // The type-4 capture is cast to BitmapCapture and repeats showBitmap at the encode size.
        // With no preprocessor, mirror or frame-rate policy, its frames go directly to the preview
        // and the encoder, and stopPreview leaves it running.
        if (mConstructionProvider == null) {
            L.error(TAG, "startVoiceChatCapture mConstructionProvider is null");
            return;
        }
        BitmapCapture capture = (BitmapCapture) mConstructionProvider.createCapture(4, "0");
        capture.setListener(this);
        capture.setBitmap(mVideoConfig.showBitmap);
        BitmapCaptureConfig captureConfig = new BitmapCaptureConfig(mVideoConfig.context, mVideoConfig.encodeWidth,
                mVideoConfig.encodeHeight, mVideoConfig.frameRate, mDrawExt, mDraw2d);
        capture.start(captureConfig);
        mCapture = capture;
    }

    private void startVideoFileCapture() {
        // Same stage set as the camera module, except that there are no camera open checks and no
        // OPEN_CAMERA callback; the type-5 capture runs at the preview size.
        if (mConstructionProvider == null) {
            L.error(TAG, "startVideoFileCapture mConstructionProvider is null");
            return;
        }
        startPreFilter();
        mCapture = mConstructionProvider.createCapture(5, "0");
        mCapture.setListener(this);
        IVideoCapture.VideoCaptureConfig captureConfig = new IVideoCapture.VideoCaptureConfig(mVideoConfig.context, mVideoConfig.previewWidth,
                mVideoConfig.previewHeight, mVideoConfig.frameRate, mDrawExt, mDraw2d);
        mCapture.start(captureConfig);
        // mirror
        mMirrorManager = new MirrorManager(true);
        mMirrorManager.setListener(this);
        MirrorConfig mirrorConfig = new MirrorConfig(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight,
                mVideoConfig.mirrorType, mDrawExt, mDraw2d);
        mMirrorManager.start(mirrorConfig);
        // cover mgr
        mSelfCoverMgr = new SelfCoverMgr();
        // frame rate policy
        mFrameRatePolicy = FrameRatePolicyFactory.createFrameRatePolicy(mVideoConfig.frameRatePolicy);
        mFrameRatePolicy.setListener(this);
        FrameRatePolicyConfig frameRatePolicyConfig = new FrameRatePolicyConfig(mVideoConfig.frameRate);
        mFrameRatePolicy.start(frameRatePolicyConfig);
    }

    private void startPictureLiveCapture() {
        // Returns before building anything if the path is empty or the file is missing;
        // switchPictureLiveBackground relies on that to leave mCapture null.
        if (TextUtils.isEmpty(mVideoConfig.pictureLivePath)) {
            L.error(TAG, "startPictureLiveCapture, picture is null");
            return;
        }
        File file = new File(mVideoConfig.pictureLivePath);
        if (!file.exists()) {
            L.error(TAG, "startPictureLiveCapture, file not exist");
            return;
        }
        // mirror
        mMirrorManager = new MirrorManager(true);
        mMirrorManager.setListener(this);
        MirrorConfig mirrorConfig = new MirrorConfig(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight,
                mVideoConfig.mirrorType, mDrawExt, mDraw2d);
        mMirrorManager.start(mirrorConfig);
        // cover mgr
        mSelfCoverMgr = new SelfCoverMgr();
        // capture
        BitmapCapture capture = new BitmapCapture(Looper.myLooper());
        capture.setListener(this);
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(mVideoConfig.pictureLivePath);
            capture.setBitmap(bitmap);
            BitmapCaptureConfig captureConfig = new BitmapCaptureConfig(mVideoConfig.context, mVideoConfig.encodeWidth,
                    mVideoConfig.encodeHeight, mVideoConfig.frameRate, mDrawExt, mDraw2d);
            capture.start(captureConfig);
            mCapture = capture;
            // onCameraStart below forwards only for camera captures, so this mode notifies the
            // owner itself, with a null zoom range.
            CameraParam cameraParam = new CameraParam();
            cameraParam.zoomRange = null;
            mListener.onCameraStart(cameraParam);
        } catch (Exception e) {
            L.error(TAG, "startPictureLiveCapture:" + e.getMessage());
        }
    }

    private void switchPictureLiveBackground(String picturePath) {
        // With no capture, a non-empty path forces PIC_LIVE directly instead of going through
        // switchLiveMode, because liveMode may already equal PIC_LIVE and switchLiveMode would
        // ignore it. For example, a failed picture start followed by a new valid path lands here
        // and restarts picture capture.
        if (mCapture == null || mVideoConfig == null) {
            L.error(TAG, "switchPictureLiveBackground failed: capture or videoConfig is null");
            if (mVideoConfig != null && !TextUtils.isEmpty(picturePath)) {
                mVideoConfig.pictureLivePath = picturePath;
                stopLiveModeCapture();
                mVideoConfig.liveMode = LiveMode.PIC_LIVE;
                startPictureLiveCapture();
            }
            return;
        }
        // An empty path leaves picture mode by switching to CAMERA, unless that is already the
        // mode.
        if (TextUtils.isEmpty(picturePath)) {
            if (mVideoConfig.liveMode != LiveMode.CAMERA) {
                switchLiveMode(LiveMode.CAMERA);
            }
            return;
        }
        mVideoConfig.pictureLivePath = picturePath;
        // Only when PIC_LIVE already has a BitmapCapture is the image swapped in place. Any other
        // state goes through a full mode switch, which reads the path just stored.
        if (mVideoConfig.liveMode == LiveMode.PIC_LIVE && mCapture instanceof BitmapCapture) {
            // The new image is decoded and swapped into the running capture, so no stage is
            // rebuilt.
            File file = new File(picturePath);
            if (!file.exists()) {
                L.error(TAG, "switchPictureLiveBackground, file not exist");
                return;
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                ((BitmapCapture) mCapture).changeBitmap(bitmap);
            } catch (Exception e) {
                L.error(TAG, "switchPictureLiveBackground:" + e.getMessage());
            }
        } else {
            switchLiveMode(LiveMode.PIC_LIVE);
        }
    }

    private void startScreenRecordCapture() {
        // A null resultData is only logged and the projection capture is still started with it.
        // This mode has a frame-rate policy, a cover manager and a mirror built with false, but no
        // preprocessor.
        if (mConstructionProvider == null) {
            L.error(TAG, "startScreenRecordCapture mConstructionProvider is null");
            return;
        }
        if (mVideoConfig.resultData == null) {
            L.error(TAG, "startScreenRecordCapture resultData is null...");
        }
        L.info(TAG, "startScreenRecordCapture start...");

        mCapture = mConstructionProvider.createCapture(3, "0");
        mCapture.setListener(this);
        ProjectionCaptureConfig captureConfig = new ProjectionCaptureConfig(mVideoConfig.context, mDrawExt, mDraw2d, mVideoConfig.encodeWidth,
                mVideoConfig.encodeHeight, mVideoConfig.frameRate, mVideoConfig.dpi, mVideoConfig.resultData);
        mCapture.start(captureConfig);

        // frame rate policy
        mFrameRatePolicy = FrameRatePolicyFactory.createFrameRatePolicy(mVideoConfig.frameRatePolicy);
        mFrameRatePolicy.setListener(this);
        FrameRatePolicyConfig frameRatePolicyConfig = new FrameRatePolicyConfig(mVideoConfig.frameRate);
        mFrameRatePolicy.start(frameRatePolicyConfig);

        // cover mgr
        mSelfCoverMgr = new SelfCoverMgr();

        // mirror
        mMirrorManager = new MirrorManager(false);
        mMirrorManager.setListener(this);
        MirrorConfig mirrorConfig = new MirrorConfig(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight,
                mVideoConfig.mirrorType, mDrawExt, mDraw2d);
        mMirrorManager.start(mirrorConfig);

        L.info(TAG, "startScreenRecordCapture start finish...");
    }

    private void startBitmapEncodeCapture() {
        // 预览切换到后台时编码采集的是一张图片
        if (mVideoEncoder == null) {
            L.error(TAG, "startBitmapEncodeCapture, mVideoEncoder == null");
            return;
        }
        if (mVideoConfig == null) {
            L.error(TAG, "startBitmapEncodeCapture, videoConfig == null");
            return;
        }
        if (mBitmapEncodeCapture == null) {
            mBitmapEncodeCapture = new BitmapCapture(Looper.myLooper());
        } else {
            mBitmapEncodeCapture.stop();
        }
        Bitmap bitmap;
        // An asset path in defaultBitmapPath takes priority over showBitmap; if neither yields a
        // bitmap, nothing feeds the encoder.
        if (!TextUtils.isEmpty(mVideoConfig.defaultBitmapPath)) {
            bitmap = BitmapUtils.loadBitmapFromAsset(ArkValue.gContext, mVideoConfig.defaultBitmapPath);
        } else {
            bitmap = mVideoConfig.showBitmap;
        }
        if (bitmap == null) {
            L.error(TAG, "startBitmapEncodeCapture bitmap is null");
            return;
        }
        mBitmapEncodeCapture.setBitmap(bitmap);
        mBitmapEncodeCapture.setListener(new IVideoCapture.Listener() {
            @Override
            public void onCameraStart(CameraParam cameraParam) {
            }

            @Override
            public void onCaptureResult(FrameData frameData) {
                // Frames bypass preprocessing and mirroring and enter the encode path at
                // onMirrorEncode, passing the frame-rate policy if one exists.
                onMirrorEncode(frameData);
            }

            @Override
            public void onCaptureError(CaptureError error) {
            }

            @Override
            public void onCaptureFps(int fps) {
            }
        });
        BitmapCaptureConfig captureConfig = new BitmapCaptureConfig(mVideoConfig.context, mVideoConfig.encodeWidth,
                mVideoConfig.encodeHeight, mVideoConfig.frameRate, mDrawExt, mDraw2d);
        mBitmapEncodeCapture.start(captureConfig);
    }

    private void stopBitmapEncodeCapture() {
        // Called by startPreview when live frames resume, and by stopStream.
        if (mBitmapEncodeCapture != null) {
            mBitmapEncodeCapture.setListener(null);
            mBitmapEncodeCapture.stop();
            mBitmapEncodeCapture = null;
        }
    }

    private void stopLiveModeCapture() {
        // Stops only the capture-side stages. The preview, encoder, EGL surface and shared
        // programs stay, so switchLiveMode and switchPictureLiveBackground can start a new source
        // that feeds the existing outputs.
        stopCapture();
        if (mPreprocessManager != null) {
            mPreprocessManager.stop();
            mPreprocessManager = null;
        }
        if (mMirrorManager != null) {
            mMirrorManager.stop();
            mMirrorManager = null;
        }
        if (mSelfCoverMgr != null) {
            mSelfCoverMgr.release();
            mSelfCoverMgr = null;
        }
        if (mFrameRatePolicy != null) {
            mFrameRatePolicy.stop();
            mFrameRatePolicy = null;
        }
        stopDualCameraImageManager();
        stopDropFrameRatePolicy();
    }

    private void stopCapture() {
        // 移除CHECK_CAMERA的消息
        removeMessages(MSG_CHECK_CAMERA);
        if (mCapture != null) {
            mCapture.stop();
            mCapture = null;
        }
    }

    private void startPreview(Surface surface) {
        // A second call while a preview exists is ignored; stopPreview must run first.
        L.info(TAG, "startPreview");
        if (mPreview != null) {
            L.error(TAG, "startPreview, mPreview has already start.");
            return;
        }
        if (mVideoConfig == null) {
            L.error(TAG, "startPreview, videoConfig == null");
            return;
        }
        long restartStartTime = SystemClock.uptimeMillis();
        // Trace: startStream → startPreview restarts nothing because the flag is false;
        // stopPreview → startPreview restarts the camera, or calls reStart on the virtual
        // callback. Other capture types kept running and need no restart.
        if (mNeedRestartCamera) {
            if (mCapture instanceof ICameraCapture) {
                ((ICameraCapture) mCapture).restartCamera();
            } else if (LiveMode.isVirtual2D(mVideoConfig.liveMode) || LiveMode.isVirtual3D(mVideoConfig.liveMode)) {
                if (mVirtualCallback != null) {
                    mVirtualCallback.reStart(mCapture);
                }
            }
        }
        mNeedRestartCamera = true;
        Log.i(TAG, "restartCamera time=" + (SystemClock.uptimeMillis() - restartStartTime));
        // Live frames resume, so the still-bitmap feed to the encoder stops.
        stopBitmapEncodeCapture();
        // Create a new surfaceDraw to draw
        mPreview = new SurfacePreview(mEglCore, surface);
        // With no preview draw data, a self-only layout at the encode size is used.
        DrawData previewDrawData = mVideoConfig.previewDrawData != null ? mVideoConfig.previewDrawData :
                DrawUtil.onlySelfDrawData(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight);
        PreviewConfig previewConfig = new PreviewConfig(previewDrawData, mDrawExt, mDraw2d,
                mVideoConfig.bgColor, mVideoConfig.bgBitmap, mVideoConfig.previewAlpha);
        mPreview.start(previewConfig);
        // The preview has fresh draw data, so the stored link overlay is written into it again,
        // hard or soft according to mHardDecode.
        if (mVideoConfig.mHardDecode) {
            drawAnchorLinkHardData();
        } else {
            drawAnchorLinkSoftData();
        }
        // Cleared last so onCaptureResult accepts frames again only once the preview is ready.
        mIsInBackground = false;
    }

    private void updatePreviewSize(int width, int height) {
        L.info(TAG, "updatePreviewSize");
        if (mPreview != null) {
            mPreview.updateSize(width, height);
        }
        if (mCapture != null) {
            mCapture.updateDisplayOrientation();
        }
    }

    private void stopPreview() {
        // In voice chat the capture keeps running and mIsInBackground stays false, because the
        // bitmap capture itself already feeds the encoder. In other modes the camera is stopped or
        // the virtual callback stops its capture, other sources keep running but onCaptureResult
        // discards their frames, and the still-bitmap capture takes over the encoder input.
        L.info(TAG, "stopPreview");
        mNeedRestartCamera = true;
        if (mPreview != null) {
            if (!LiveMode.isVoiceChat(mVideoConfig.liveMode)) {
                mIsInBackground = true;
            }
            mPreview.stop();
            mPreview = null;
        }
        // The drop policy goes too; onCaptureFps starts it again if the capture reports a surplus.
        stopDropFrameRatePolicy();
        if (mVideoConfig != null && !LiveMode.isVoiceChat(mVideoConfig.liveMode)) {
            long stopStartTime = SystemClock.uptimeMillis();
            if (mCapture instanceof ICameraCapture) {
                mCapture.stop();
            } else if (LiveMode.isVirtual2D(mVideoConfig.liveMode) || LiveMode.isVirtual3D(mVideoConfig.liveMode)) {
                if (mVirtualCallback != null) {
                    mVirtualCallback.stop(mCapture);
                }
            }
            Log.i(TAG, "stopCamera time=" + (SystemClock.uptimeMillis() - stopStartTime));
            startBitmapEncodeCapture();
        }
        // The owner is notified even when no preview was running.
        if (mListener != null) {
            mListener.onPreviewHasStop();
        }
    }

    private void startEncode(VideoEncodeConfig videoEncodeConfig) {
        // A second start while an encoder exists is ignored; updateDrawData restarts by calling
        // stopEncode first.
        if (videoEncodeConfig == null) {
            L.error(TAG, "startEncode, videoEncodeConfig == null");
            return;
        }
        if (mVideoConfig == null) {
            L.error(TAG, "startEncode, videoConfig == null");
            return;
        }
        if (mVideoEncoder != null) {
            L.error(TAG, "startEncode, mVideoEncoder has been started.");
            return;
        }
        L.info(TAG, "startEncode %s, %d, %d ", videoEncodeConfig.encoderType, mVideoConfig.encodeWidth, mVideoConfig.encodeHeight);
        // Stored before the provider check so updateDrawData can restart the encoder with the same
        // settings later.
        mVideoEncodeConfig = videoEncodeConfig;
        if (mConstructionProvider == null) {
            L.error(TAG, "startEncode mConstructionProvider is null");
            return;
        }
        mVideoEncoder = mConstructionProvider.createEncoder(videoEncodeConfig.encoderType);
        mVideoEncoder.setListener(this);
        DrawData encodeDrawData = mVideoConfig.encodeDrawData != null ? mVideoConfig.encodeDrawData :
                DrawUtil.onlySelfDrawData(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight);
        // The encoder receives mEglCore and the shared programs, so it can draw the texture frames
        // that arrive in onFrameRatePolicyResult.
        EncodeConfig encodeConfig = new EncodeConfig(mEglCore, mVideoConfig.encodeWidth,
                mVideoConfig.encodeHeight, videoEncodeConfig.bitRate, mVideoConfig.frameRate, videoEncodeConfig.bitrateMode,
                videoEncodeConfig.profile, videoEncodeConfig.codecType, videoEncodeConfig.enableAsyncMediacodec,
                encodeDrawData, mDrawExt, mDraw2d, videoEncodeConfig.isUseHuyaEncode, videoEncodeConfig.lowLantency);
        mVideoEncoder.start(encodeConfig);
        // The watermark settings come from the config, so values stored by updateWaterMark are
        // reapplied on every restart.
        mVideoEncoder.initWaterMark(mVideoConfig.channelId, mVideoConfig.isFaceMark, mVideoConfig.disableWatermark);
        L.info(TAG, "startEncode end...");
    }

    private void stopEncode() {
        if (mVideoEncoder == null) {
            L.error(TAG, "stopEncode, mVideoEncoder has been stop.");
            return;
        }
        L.info(TAG, "stopEncode");
        // The listener is detached before stop so no late result reaches onEncodeResult.
        mVideoEncoder.setListener(null);
        mVideoEncoder.stop();
        mVideoEncoder = null;
    }

    @Override
    public void onCaptureFps(final int fps) {
        L.info(TAG, "onCaptureFps, fps=%d", fps);
        // Posted so the policy swap happens on this handler's looper. Any existing policy is
        // dropped first; a new one starts only when the capture's fps exceeds the configured rate
        // and camera drop is enabled. For example, a 15 fps target with 30 reported starts a
        // policy, while 15 reported leaves none.
        post(new Runnable() {
            @Override
            public void run() {
                stopDropFrameRatePolicy();
                if (mVideoConfig != null && mVideoConfig.frameRate < fps && mVideoConfig.enableCameraDropFrame) {
                    startDropFrameRatePolicy(fps);
                }
            }
        });

    }

    @Override
    public void onCameraStart(CameraParam cameraParam) {
        // Forwards only for camera captures; picture live sends its own onCameraStart.
        if (mListener != null && mCapture instanceof ICameraCapture) {
            mListener.onCameraStart(cameraParam);
        }
    }

    @Override
    public void onCaptureError(CaptureError error) {
        if (mListener != null) {
            mListener.onCaptureError(error);
        }
    }

    @Override
    public void onCaptureResult(FrameData frameData) {
        // Frames are discarded while the preview is stopped in the background, and also when they
        // arrive on a thread other than this handler's.
        if (mIsInBackground) {
            Log.w(TAG, "onCaptureResult, in background.");
            return;
        }
        if (!isVideoThread()) {
            Log.e(TAG, "onCaptureResult, is not video thread.");
            return;
        }
        mCameraCaptureLog.info("onCaptureResult");
        LivingTracker.getInstance().onVideoCaptureResult();
        // Dual-camera frames skip the drop policy and go straight to preprocessing; single frames
        // are thinned first when a drop policy is active.
        boolean isSingleFrame = !(frameData instanceof DualFrameData);
        if (mDropFrameRatePolicy != null && isSingleFrame) {
            mDropFrameRatePolicy.put(frameData);
        } else {
            dealPreprocess(frameData);
        }
    }

    private void dealPreprocess(FrameData frameData) {
        // Without a preprocessor every frame, single or dual, goes straight to onPreprocessResult.
        // For example, with the BACK camera the extra dual frame is preprocessed and the main
        // frame bypasses.
        if (mPreprocessManager != null) {
            if (frameData instanceof DualFrameData) {
                boolean isFrontFacing = mVideoConfig.cameraFacing == CameraFaceType.FRONT;
                DualFrameData dualFrameData = (DualFrameData) frameData;
                // Only one of the two dual-camera streams is preprocessed. When cameraFacing is FRONT
                // that is the non-extra frame; otherwise it is the extra frame. The other stream
                // skips straight to onPreprocessResult.
                if ((!dualFrameData.isExtra && isFrontFacing) || (dualFrameData.isExtra && !isFrontFacing)) {
                    mPreprocessManager.put(frameData);
                } else {
                    onPreprocessResult(frameData);
                }
            } else {
                mPreprocessManager.put(frameData);
            }
        } else {
            onPreprocessResult(frameData);
        }
    }

    @Override
    public void onPreprocessResult(FrameData frameData) {
        // Applies only while a preprocessor exists, and counts frames that bypassed preprocessing
        // too, since both streams reach this method. After switchCamera resets the counter to 0,
        // the next 10 frames to arrive here are dropped.
        if (mPreprocessManager != null && mVideoConfig != null && mVideoConfig.ignoreFrameWhenOpenCamera && mIgnoreFrame < SWITCH_CAMERA_IGNORE_FRAME) {
            mIgnoreFrame++;
            return;
        }
        // The dual-camera manager composes the two streams and calls onDualCameraResult with the
        // result; with no manager, each frame passes straight on.
        if (mDualCameraImageManager != null) {
            mDualCameraImageManager.put(frameData);
        } else {
            onDualCameraResult(frameData);
        }
    }

    @Override
    public void onDualCameraResult(FrameData frameData) {
        // The mirror stage emits separate preview and encode frames through onMirrorPreview and
        // onMirrorEncode; without it, the same frame goes to both.
        if (mMirrorManager != null) {
            mMirrorManager.put(frameData);
        } else {
            onMirrorPreview(frameData);
            onMirrorEncode(frameData);
        }
    }

    @Override
    public void onSelfPreviewCover(FullFrameRect draw2d, FullFrameRect drawExt, int width, int height) {
        if (mSelfCoverMgr != null) {
            mSelfCoverMgr.drawInPreview(draw2d, drawExt, width, height);
        }
    }

    @Override
    public void onSelfEncodeCover(FullFrameRect draw2d, FullFrameRect drawExt, int width, int height) {
        if (mSelfCoverMgr != null) {
            mSelfCoverMgr.drawInEncode(draw2d, drawExt, width, height);
        }
    }

    @Override
    public void onMirrorPreview(FrameData frameData) {
        if (mPreview != null) {
            mPreview.put(frameData);
            switchToSurface();
        }
    }

    @Override
    public void onMirrorEncode(FrameData frameData) {
        // The armed callback receives the timestamp divided by 1,000,000 (5,000,000,000 becomes
        // 5000) and is then cleared, so it fires once per startAIBeauty.
        if (mAIBeautyCallback != null) {
            mAIBeautyCallback.call(frameData.timestamp / 1000000L);
            mAIBeautyCallback = null;
        }
        // The still-bitmap capture also enters here, so its frames are paced by the same policy as
        // live frames.
        if (mFrameRatePolicy != null) {
            mFrameRatePolicy.put(frameData);
        } else {
            onFrameRatePolicyResult(frameData);
        }
    }

    @Override
    public void onFrameRatePolicyResult(FrameData frameData) {
        // Frames reaching this point are dropped when no encoder is running.
        if (mVideoEncoder != null) {
            mVideoEncoder.drainData(frameData);
            switchToSurface();
        }
    }

    @Override
    public void onEncodeResult(EncodeData data) {
        if (mListener != null) {
            mListener.onUploadVideo(data);
        }
        LivingTracker.getInstance().onVideoEncodeResult();
    }

    @Override
    public IEncodeCore onCreateEncodeCore(boolean isHard, boolean isAsync) {
        if (mConstructionProvider == null) {
            L.error(TAG, "startEncode mConstructionProvider is null");
            return null;
        }
        return mConstructionProvider.createEncodeCore(isHard, isAsync);
    }

    @Override
    public IBKRenderWrapper createBKRenderWrapper() {
        if (mConstructionProvider == null) {
            L.error(TAG, "createBKRenderWrapper mConstructionProvider is null");
            return null;
        }
        return mConstructionProvider.createBKRenderWrapper();
    }

    @Override
    public IAiDetectManager createAiDetectManager(boolean isUseHard) {
        if (mConstructionProvider == null) {
            L.error(TAG, "createAiDetectManager mConstructionProvider is null");
            return null;
        }
        return mConstructionProvider.createAiDetectManager(isUseHard);
    }

    @Override
    public IAiDetectManager.DetectProvider createDetectProvider() {
        if (mConstructionProvider == null) {
            L.error(TAG, "createDetectProvider mConstructionProvider is null");
            return null;
        }
        return mConstructionProvider.createDetectProvider();
    }

    @Override
    public void onFaceResult(STFaceData face) {
        if (mListener != null) {
            mListener.onFaceResult(face);
        }
    }

    @Override
    public void onGestureResult(int result) {
        if (mListener != null) {
            mListener.onGestureResult(result);
        }
    }

    //************************** server action for capture start ************************************

    private void switchLiveMode(int liveMode) {
        // Switching to the current mode is ignored. Otherwise the old source stages stop and the
        // new mode's stages start, while the preview and encoder stay running and receive frames
        // from the new source.
        if (mVideoConfig.liveMode == liveMode) {
            L.error(TAG, "switchLiveMode, liveMode is equal to liveMode, value=%d", liveMode);
            return;
        }
        L.info(TAG, "switchLiveMode=" + liveMode);
        // TODO 是否需要先开启新采集Module，再停止旧采集Module
        stopLiveModeCapture();
        mVideoConfig.liveMode = liveMode;
        startLiveModeCapture();
    }

    private void updateDisplayOrientation(int orientation) {
        // The orientation argument is not used; the capture recomputes orientation itself.
        if (mCapture == null) {
            return;
        }
        mCapture.updateDisplayOrientation();
    }

    /**
     * 每次Camera启动时通过延时检测Camera是否已经正常打开.
     */
    private void checkCamera() {
        // Each scheduled check may schedule another, so retries continue until the camera opens,
        // the capture stops being a camera, or stopCapture removes the pending message.
        sendMessageDelayed(obtainMessage(MSG_CHECK_CAMERA), CHECK_CAMERA_TIME);
    }

    private void checkCameraImpl() {
        L.info(TAG, "checkCameraImpl");
        if (mCapture == null) {
            return;
        }
        if (!(mCapture instanceof ICameraCapture)) {
            return;
        }
        if (((ICameraCapture) mCapture).isCameraOpenFailed()) {
            ((ICameraCapture) mCapture).restartCamera();
            checkCamera();
        } else {
            L.info(TAG, "checkCameraImpl ok");
        }
    }

    boolean isCameraOpenFailed() {
        // Non-camera modes and a missing capture both report false.
        if (mCapture == null) {
            return false;
        }
        if (mCapture instanceof ICameraCapture) {
            return ((ICameraCapture) mCapture).isCameraOpenFailed();
        } else {
            return false;
        }
    }

    /**
     * SUCCESS or FAIL is reported under SWITCH_CAMERA.
     */
    private void switchCamera() {
        // The facing in the config flips even when the capture is not a camera, so a later camera
        // start uses the new side. Resetting mIgnoreFrame to 0 drops up to 10 frames after the
        // switch when ignoreFrameWhenOpenCamera is set.
        if (mVideoConfig == null) {
            L.error(TAG, "switchCamera, videoConfig == null");
            doActionCallback(ActionResultType.FAIL, ActionType.SWITCH_CAMERA, "videoConfig == null");
            return;
        }
        mIgnoreFrame = 0;
        mVideoConfig.cameraFacing = CameraFaceType.switchType(mVideoConfig.cameraFacing);
        if (mCapture instanceof ICameraCapture) {
            ((ICameraCapture) mCapture).switchCamera();
            doActionCallback(ActionResultType.SUCCESS, ActionType.SWITCH_CAMERA, "");
        } else {
            doActionCallback(ActionResultType.FAIL, ActionType.SWITCH_CAMERA, "not a cameraCapture");
        }
    }

    private void setZoom(float zoom) {
        // The camera setters below are no-ops unless the current capture is an ICameraCapture.
        if (mCapture == null || !(mCapture instanceof ICameraCapture)) {
            L.error(TAG, "setZoom, mCapture is not a ICameraCapture");
            return;
        }
        ((ICameraCapture) mCapture).setZoom(zoom);
    }

    private void setFlash(boolean open) {
        if (mCapture == null || !(mCapture instanceof ICameraCapture)) {
            L.error(TAG, "setFlash, mCapture is not a ICameraCapture");
            return;
        }
        ((ICameraCapture) mCapture).setFlash(open);
    }

    private void setExposureCompensation(int value) {
        if (mCapture instanceof ICameraCapture) {
            ((ICameraCapture) mCapture).setExposureCompensation(value);
        }
    }

    private void queryCameraParams(CameraParamListener listener) {
        if (mCapture == null || !(mCapture instanceof ICameraCapture)) {
            return;
        }
        ((ICameraCapture) mCapture).queryCameraParams(listener);
    }

    private void setCameraParams(Map<CameraParam.SetType, String> params) {
        if (mCapture == null || !(mCapture instanceof ICameraCapture)) {
            return;
        }
        ((ICameraCapture) mCapture).setCameraParams(params);
    }

    private void switchDualCamera(boolean isSwitch) {
        // Cases: switching on with a single camera replaces the capture with a new dual-config
        // camera capture; switching on while already dual passes the new extra config to the
        // running capture; switching off while dual passes null; switching off while single
        // returns early.
        if (mConstructionProvider == null) {
            L.error(TAG, "switchDualCamera mConstructionProvider is null");
            return;
        }
        boolean isDualCaptureNow = mCapture instanceof ICameraCapture && ((ICameraCapture) mCapture).isDualCapture();
        if (!isDualCaptureNow && !isSwitch) {
            return;
        }
        if (!(mCapture instanceof ICameraCapture)) {
            L.error(TAG, "switchDualCamera, mCapture is not a ICameraCapture");
            return;
        }
        ICameraCapture cameraCapture = (ICameraCapture) mCapture;
        CameraConfig extraConfig = null;
        if (isSwitch) {
            // The extra stream uses the opposite facing, with its own preview size when both
            // values are positive and the main preview size otherwise. For example, 0 x 720 falls
            // back to previewWidth x previewHeight.
            int type = CameraFaceType.switchType(mVideoConfig.cameraFacing);
            int width = mVideoConfig.extraPreviewWidth;
            int height = mVideoConfig.extraPreviewHeight;
            if (width <= 0 || height <= 0) {
                width = mVideoConfig.previewWidth;
                height = mVideoConfig.previewHeight;
            }
            L.info(TAG, "switchDualCamera, previewSize: %d x %d", width, height);
            extraConfig = new CameraConfig(mVideoConfig.context, type, width, height, mVideoConfig.frameRate, false,
                    null, mDrawExt, mDraw2d);
        }
        if (!isDualCaptureNow) {
            mCapture.stop();
            mCapture = mConstructionProvider.createCapture(0, mVideoConfig.cameraType);
            mCapture.setListener(this);
            DualCameraConfig config = (DualCameraConfig) getCameraConfig(true);
            config.extraConfig = extraConfig;
            mCapture.start(config);
        } else {
            cameraCapture.switchDualCamera(extraConfig, isSwitch);
        }
        // The compositor follows the switch, so onPreprocessResult routes frames through it only
        // while dual capture is on.
        if (isSwitch) {
            startDualCameraImageManager();
        } else {
            stopDualCameraImageManager();
        }
    }

    private void startDualCameraImageManager() {
        // A second start is ignored. The compositor works at the encode size and is told the
        // current facing, so it knows which stream is the main one.
        if (mDualCameraImageManager != null) {
            L.error(TAG, "startDualCameraImageManager, mDualCameraImageManager != null");
            return;
        }
        mDualCameraImageManager = new DualCameraImageManager();
        mDualCameraImageManager.setInitCameraFacing(mVideoConfig.cameraFacing);
        mDualCameraImageManager.setListener(this);
        DualCameraManagerConfig config = new DualCameraManagerConfig(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight, mDrawExt, mDraw2d);
        mDualCameraImageManager.start(config);
    }

    private void stopDualCameraImageManager() {
        if (mDualCameraImageManager != null) {
            mDualCameraImageManager.setListener(null);
            mDualCameraImageManager.stop();
            mDualCameraImageManager = null;
        }
    }

    private void setDualCameraRectF(RectF rectF) {
        // Ignored unless dual capture is on.
        if (mDualCameraImageManager == null) {
            return;
        }
        mDualCameraImageManager.setExtraRectF(rectF);
    }

    private void updateMirror(int mirrorType) {
        // Stored in the config so a later pre-filter or mirror start uses it; the preprocessor
        // gets the same greater-than-0 test as startPreFilter.
        if (mVideoConfig != null) {
            mVideoConfig.mirrorType = mirrorType;
        }
        if (mMirrorManager != null) {
            mMirrorManager.updateMirrorType(mirrorType);
        }
        if (mPreprocessManager != null) {
            mPreprocessManager.setMirror(mirrorType > 0);
        }
    }

    private void changeShowBitmap(Bitmap bitmap) {
        // Only bitmap captures, such as voice chat and picture live, can change their image; other
        // captures ignore it.
        if (mCapture instanceof BitmapCapture) {
            ((BitmapCapture) mCapture).changeBitmap(bitmap);
        }
    }

    private void updateDrawData(DrawData previewDrawData, DrawData encodeDrawData) {
        if (mVideoConfig == null) {
            L.error(TAG, "updateDrawData, videoConfig == null");
            return;
        }
        // Compared by reference. A new preview layout is applied at once and the link overlay is
        // rewritten into it, because that overlay lives inside the preview's draw data; null falls
        // back to a self-only layout.
        if (mVideoConfig.previewDrawData != previewDrawData) {
            mVideoConfig.previewDrawData = previewDrawData;
            if (mPreview != null) {
                if (previewDrawData == null) {
                    previewDrawData = DrawUtil.onlySelfDrawData(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight);
                }
                mPreview.updateDrawData(previewDrawData);
                if (mVideoConfig.mHardDecode) {
                    drawAnchorLinkHardData();
                } else {
                    drawAnchorLinkSoftData();
                }
            }
        }
        // The encoder takes its draw data only in its start config, so a change of encode layout
        // restarts it with the stored encode config.
        if (mVideoConfig.encodeDrawData != encodeDrawData) {
            mVideoConfig.encodeDrawData = encodeDrawData;
            if (mVideoEncoder != null) {
                stopEncode();
                startEncode(mVideoEncodeConfig);
            }
        }
    }

    public void setRenderBg(String bgColor, Bitmap bgBitmap) {
        // The color string is parsed only when a config exists; null, or a missing config, leaves
        // 0. The values are stored so a later startPreview reuses them.
        int color = 0;
        if (mVideoConfig != null) {
            if (bgColor != null) {
                color = Color.parseColor(bgColor);
            }
            mVideoConfig.bgColor = color;
            mVideoConfig.bgBitmap = bgBitmap;
        }
        if (mPreview != null) {
            mPreview.setRenderBg(color, bgBitmap);
        }
    }

    public void setPreviewAlpha(float alpha) {
        // Stored so the next startPreview applies it, and also applied to a running preview.
        if (mVideoConfig != null) {
            mVideoConfig.previewAlpha = alpha;
        }
        if (mPreview != null) {
            mPreview.setRenderAlpha(alpha);
        }
    }

    private void updateSelfCover(int type, CoverData data) {
        // Covers change only in modes that built a SelfCoverMgr; otherwise the update is dropped.
        if (mSelfCoverMgr != null) {
            mSelfCoverMgr.updateCover(type, data);
        }
    }

    private void switchImageCollect(boolean isOpen) {
        // The preprocess setters below forward only to a running PreprocessManager and store
        // nothing, so a value sent while none exists is lost. The beauty listener is the
        // exception.
        if (mPreprocessManager != null) {
            mPreprocessManager.switchImageCollect(isOpen);
        }
    }

    private void switchAiDetect(AiDetectConfig aiDetectConfig) {
        if (mPreprocessManager != null) {
            mPreprocessManager.switchAiDetect(aiDetectConfig);
        }
    }

    private void switchFaceU(boolean isOpen, FaceUManager.Listener listener) {
        if (mPreprocessManager != null) {
            mPreprocessManager.switchFaceU(isOpen, listener);
        }
    }

    private void updateFaceU(int type, FaceUHelper.StickerData data) {
        if (mPreprocessManager != null) {
            mPreprocessManager.updateFaceU(type, data);
        }
    }

    private void setBeautyKitListener(BeautyKitListener listener) {
        // Kept even without a preprocessor, so startPreFilter can hand it to the next one.
        mBeautyKitListener = listener;
        if (mPreprocessManager != null) {
            mPreprocessManager.setBeautyKitListener(listener);
        }
    }

    private void setAiFaceUEffect(String tag, int key) {
        if (mPreprocessManager != null) {
            mPreprocessManager.setAiFaceUEffect(tag, key);
        }
    }

    private void switchBeauty(boolean isOpen) {
        if (mPreprocessManager != null) {
            mPreprocessManager.switchBeauty(isOpen);
        }
    }

    private void switchBeautyVersion(boolean isNew) {
        if (mPreprocessManager != null) {
            mPreprocessManager.switchNewOldVersion(isNew);
        }
    }


    private void setFacialAlgorithm(int value) {
        if (mPreprocessManager != null) {
            mPreprocessManager.setFacialAlgorithm(value);
        }
    }


    private void switchFaceDeform(boolean start) {
        if (mPreprocessManager != null) {
            mPreprocessManager.switchFaceDeform(start);
        }
    }

    private void setBeautyThinFaceAlgorithm(Message msg) {
        if (mPreprocessManager != null) {
            // Only the first element of the array is read.
            Object[] objs = (Object[]) msg.obj;
            BeautyKey key = (BeautyKey) objs[0];
            mPreprocessManager.setThinFaceAlgorithm(key);
        }
    }

    private void setBeautyValueMap(Map<BeautyKey, Float> valueMap) {
        if (mPreprocessManager != null) {
            mPreprocessManager.setBeautyValueMap(valueMap);
        }
    }

    private void setSingleBeautyValue(Message msg) {
        if (mPreprocessManager != null) {
            Object[] array = (Object[]) msg.obj;
            BeautyKey key = (BeautyKey) array[0];
            Float value = (Float) array[1];
            mPreprocessManager.setSingleBeautyValue(key, value);
        }
    }

    private void setBeautyMakeupEffect(Message msg) {
        if (mPreprocessManager != null) {
            Object[] array = (Object[]) msg.obj;
            String widget = (String) array[0];
            String category = (String) array[1];
            Float value = (Float) array[2];
            mPreprocessManager.setBeautyMakeupEffect(widget, category, value);
        }
    }

    private void setBeautyMakeupValueMap(Map<Integer, Float> valueMap) {
        if (mPreprocessManager != null) {
            mPreprocessManager.setBeautyMakeupValueMap(valueMap);
        }
    }

    private void switchFilter(boolean isOn, boolean withValue) {
        if (mPreprocessManager != null) {
            mPreprocessManager.switchFilter(isOn, withValue);
        }
    }

    private void setSingleFilterValue(Message msg) {
        if (mPreprocessManager != null) {
            Object[] array = (Object[]) msg.obj;
            BeautyFilterConfigBean key = (BeautyFilterConfigBean) array[0];
            Float value = (Float) array[1];
            mPreprocessManager.setSingleFilterValue(key, value);
        }
    }

    private void setCurrentFilterValue(Message msg) {
        if (mPreprocessManager != null) {
            Object[] array = (Object[]) msg.obj;
            mPreprocessManager.setCurrentFilterValue((Float) array[0]);
        }
    }

    private void setAiWidget(String widget, boolean isShow) {
        if (mPreprocessManager != null) {
            mPreprocessManager.setAIWidget(widget, isShow);
        }
    }

    private void setAiGesture(Message msg) {
        if (mPreprocessManager != null) {
            Object[] array = (Object[]) msg.obj;
            int index = (int) array[0];
            String gestureType = (String) array[1];
            boolean isPlay = (boolean) array[2];
            mPreprocessManager.setAiGesture(index, gestureType, isPlay);
        }
    }

    public GameControlData doGameControl(GameControlData gameControlData) {
        // The returned data is discarded when this runs from handleMessage; null is returned when
        // no preprocessor exists.
        if (mPreprocessManager != null) {
            return mPreprocessManager.doGameControl(gameControlData);
        }
        return null;
    }

    public void doAiGameTouch(int type, float x, float y, int pointerId) {
        if (mPreprocessManager != null) {
            mPreprocessManager.doAiGameTouch(type, x, y, pointerId);
        }
    }
    //***************************server action for capture end************************************

    //*****************************link action start*********************************************
    void setAnchorLinkSoftData(long uid, int hostFlag, int width, int height, int type, int[] laySizes,
                               int[] laySteps, byte[] laySoft, String ext) {
        // Stores the data under the lock and posts a draw. Updates are refused once more than 200
        // are pending, so if the video thread stalls, updates 1 to 201 are accepted and the 202nd
        // is dropped. The entry for a uid is created once and then reassigned in place.
        if (laySoft == null) {
            return;
        }
        synchronized (mLinkSoftLock) {
            if (mLinkFrameCount > 200) {
                L.info(TAG, "mLinkFrameCount > 200 so drop it, mLinkFrameCount=%d", mLinkFrameCount);
                return;
            }
            mLinkFrameCount++;
            if (mLinkSoftDataMap == null) {
                mLinkSoftDataMap = new HashMap<>();
            }
            LinkSoftData linkSoftData = mLinkSoftDataMap.get(uid);
            if (linkSoftData == null) {
                linkSoftData = new LinkSoftData(laySoft, hostFlag, width, height, laySizes, laySteps, ext);
                mLinkSoftDataMap.put(uid, linkSoftData);
            } else {
                linkSoftData.assign(laySoft, hostFlag, width, height, laySizes, laySteps, ext);
            }
        }
        sendEmptyMessage(MSG_DRAW_ANCHOR_LINK_SOFT_DATA);
    }

    private void drawAnchorLinkSoftData() {
        // Holding the lock keeps setAnchorLinkSoftData from reassigning an entry while DrawUtil
        // reads the map. The counter drops by one on every call that finds a map, including the
        // direct calls from startPreview and updateDrawData.
        synchronized (mLinkSoftLock) {
            if (mLinkSoftDataMap == null) {
                return;
            }
            mLinkFrameCount--;
            if (mPreview != null) {
                DrawUtil.setLinkSoftData(mPreview.drawData(), mLinkSoftDataMap);
            }
        }
    }

    void setAnchorLinkHardData(long uid, int textureId, int x, int y, int width, int height, String ext) {
        // A textureId of -1 is ignored, for both the link and the AI-beauty hard data.
        if (textureId == -1) {
            return;
        }
        // The entry for a uid is created once and then reassigned in place. Unlike the soft path
        // it is written without a lock and drawn immediately rather than through a message.
        if (mLinkHardDataMap == null) {
            mLinkHardDataMap = new HashMap<>();
        }
        LinkHardData linkHardData = mLinkHardDataMap.get(uid);
        if (linkHardData == null) {
            linkHardData = new LinkHardData(textureId, x, y, width, height, ext);
            mLinkHardDataMap.put(uid, linkHardData);
        } else {
            linkHardData.assign(textureId, x, y, width, height, ext);
        }
        drawAnchorLinkHardData();
    }

    private void drawAnchorLinkHardData() {
        // Without a preview the data stays in the map; startPreview and updateDrawData write it
        // into the next preview's draw data.
        if (mLinkHardDataMap == null) {
            return;
        }
        if (mPreview != null) {
            DrawUtil.setLinkHardData(mPreview.drawData(), mLinkHardDataMap);
        }
    }

    private void resetLinkDropFrame() {
        // Empties both overlay maps and the pending count under the soft lock; the next setter
        // recreates the maps. The preview's draw data is not touched here.
        synchronized (mLinkSoftLock) {
            mLinkFrameCount = 0;
            if (mLinkSoftDataMap != null) {
                mLinkSoftDataMap.clear();
                mLinkSoftDataMap = null;
            }
            if (mLinkHardDataMap != null) {
                mLinkHardDataMap.clear();
                mLinkHardDataMap = null;
            }
        }
    }

    private void changeUserBitmap(long uid, Bitmap bitmap) {
        // Changes only the preview's draw data, so it has no effect while the preview is stopped.
        if (mPreview != null) {
            DrawUtil.changeUserBitmap(mPreview.drawData(), uid, bitmap);
        }
    }

    //*****************************link action end***********************************************

    //*****************************encode action start*******************************************
    private void adjustBitRate(int bitRate) {
        if (mVideoEncoder != null) {
            mVideoEncoder.adjustBitRate(bitRate);
        }
    }

    private void adjustFrameRate(int frameRate) {
        // Changes only the encode-side frame-rate policy, not the capture or the drop policy.
        // Modes that build no policy, such as picture live or virtual capture, ignore it.
        if (mFrameRatePolicy != null) {
            mFrameRatePolicy.update(new FrameRatePolicyConfig(frameRate));
        }
    }

    private void requireAnVideoIFrame() {
        if (mVideoEncoder != null) {
            mVideoEncoder.requireAnVideoIFrame();
        }
    }

    private void updateWaterMark(long channelId, boolean isFaceMark, boolean disableWatermark) {
        // The values are stored only while an encoder runs; otherwise nothing changes and the next
        // startEncode uses the earlier config values.
        if (mVideoEncoder != null && mVideoConfig != null) {
            mVideoConfig.disableWatermark = disableWatermark;
            mVideoConfig.channelId = channelId;
            mVideoConfig.isFaceMark = isFaceMark;
            mVideoEncoder.initWaterMark(mVideoConfig.channelId, mVideoConfig.isFaceMark, mVideoConfig.disableWatermark);
        }
    }

    private void changeScreenRecordMask(@Nullable Bitmap bitmap, int type, boolean isAudioClose) {
        // Forwarded only to a running encoder; nothing is stored for a later one.
        if (mVideoEncoder != null) {
            mVideoEncoder.initScreenRecordMask(bitmap, type, isAudioClose);
        }
    }
    //*****************************encode action end*********************************************

    //****************************ai beauty action start*****************************************
    void setAIBeautySoftData(int width, int height, int type, int[] laySizes,
                             int[] laySteps, byte[] laySoft) {
        // Like the link soft path but with a single slot and no pending limit, so an update
        // arriving before the draw simply overwrites the previous one.
        if (laySoft == null) {
            return;
        }
        synchronized (mAIBeautyLock) {
            if (mAIBeautySoftData == null) {
                mAIBeautySoftData = new AIBeautySoftData(laySoft, width, height, type, laySizes, laySteps);
            } else {
                mAIBeautySoftData.assign(laySoft, width, height, type, laySizes, laySteps);
            }
        }
        sendEmptyMessage(MSG_DRAW_AI_BEAUTY_SOFT_DATA);
    }

    private void drawAIBeautySoftData() {
        synchronized (mAIBeautyLock) {
            // Skips when the slot is empty or holds no data, for example after clearAIBeautyData.
            if (mAIBeautySoftData == null || mAIBeautySoftData.data == null) {
                return;
            }
            if (mPreview != null) {
                DrawUtil.setAIBeautySoftData(mPreview.drawData(), mAIBeautySoftData);
            }
        }
    }

    void setAIBeautyHardData(int textureId, int x, int y, int width, int height) {
        if (textureId == -1) {
            return;
        }
        // The single slot is created once and reassigned in place, then drawn at once into the
        // preview's draw data.
        if (mAIBeautyHardData == null) {
            mAIBeautyHardData = new AIBeautyHardData(textureId, x, y, width, height);
        } else {
            mAIBeautyHardData.assign(textureId, x, y, width, height);
        }
        drawAIBeautyHardData();
    }

    private void drawAIBeautyHardData() {
        if (mAIBeautyHardData == null) {
            return;
        }
        if (mPreview != null) {
            DrawUtil.setAIBeautyHardData(mPreview.drawData(), mAIBeautyHardData);
        }
    }

    private void clearAIBeautyData() {
        // Disarms the pending callback and empties both slots; what DrawUtil already wrote into
        // the preview stays there.
        mAIBeautyCallback = null;
        synchronized (mAIBeautyLock) {
            mAIBeautySoftData = null;
        }
        mAIBeautyHardData = null;
    }

    private void startAIBeauty(AIBeautyCallback callback) {
        // Turns the filter off, removes the self-covers and calls setAiWidget with a null widget
        // and true, then arms the callback, which fires on the next frame that reaches
        // onMirrorEncode.
        if (mPreprocessManager != null) {
            mPreprocessManager.switchFilter(false, false);
        }
        if (mSelfCoverMgr != null) {
            mSelfCoverMgr.removeAll();
        }
        setAiWidget(null, true);
        mAIBeautyCallback = callback;
    }

    public void setVirtualCallback(VirtualCallback callback) {
        // Set directly rather than by message; the virtual start, stop and data paths call it with
        // the current capture.
        mVirtualCallback = callback;
    }

    //************************** 2d/3d virtual capture action start*************************************

    private void setVirtualIndex(int virtualIndex, String virtualBkgKey, int hairColorIndex) {
        // Only the config changes; the new values take effect at the next virtual 2D start through
        // getCl2DConfig. A hairColorIndex of 0 or less clears virtualHairHasMore and keeps the
        // earlier color index, while 3 sets the flag and the index to 3.
        mVideoConfig.virtualModeIndex = virtualIndex;
        mVideoConfig.virtualBkgKey = virtualBkgKey;
        mVideoConfig.virtualHairHasMore = false;
        if (hairColorIndex > 0) {
            mVideoConfig.virtualHairHasMore = true;
            mVideoConfig.virtualHairColorIndex = hairColorIndex;
        }
    }

    private void loadDynamicBkg(String[] bkgs) {
        // Applies only in virtual 2D mode and goes through mVirtualCallback, so that callback must
        // be set first.
        if (mVideoConfig != null && LiveMode.isVirtual2D(mVideoConfig.liveMode)) {
            mVirtualCallback.loadDynamicBkg(mCapture, bkgs);
        }
    }

    private void startVirtual2DCapture() {
        // The type-1 capture gets mirror and cover stages but no preprocessor or frame-rate
        // policy; its settings come from the config fields set by setVirtualIndex.
        if (mConstructionProvider == null) {
            L.error(TAG, "startVirtual2DCapture mConstructionProvider is null");
            return;
        }
        // mirror
        mMirrorManager = new MirrorManager(true);
        mMirrorManager.setListener(this);
        MirrorConfig mirrorConfig = new MirrorConfig(mVideoConfig.encodeWidth, mVideoConfig.encodeHeight,
                mVideoConfig.mirrorType, mDrawExt, mDraw2d);
        mMirrorManager.start(mirrorConfig);
        // cover mgr
        mSelfCoverMgr = new SelfCoverMgr();
        mCapture = mConstructionProvider.createCapture(1, "0");
        mCapture.setListener(this);

        Virtual2DConfig cl2DConfig = getCl2DConfig();
        mCapture.start(cl2DConfig);
    }

    private Virtual2DConfig getCl2DConfig() {
        return new Virtual2DConfig(mVideoConfig.context, mVideoConfig.encodeWidth,
                mVideoConfig.encodeHeight, mDrawExt, mDraw2d, mVideoConfig.frameRate,
                mVideoConfig.virtualModeIndex, mVideoConfig.virtualBkgKey,
                mVideoConfig.virtualHairHasMore, mVideoConfig.virtualHairColorIndex);
    }


    private void setVirtual3dBg(String bkg) {
        // Stored only; the next virtual 3D start copies it into Virtual3DConfig.defaultBkg.
        mVideoConfig.virtualDefaultBkg = bkg;
    }

    private void startVirtual3DCapture() {
        // The type-2 capture has no mirror, cover or policy stage, so its frames go to the preview
        // and encoder unchanged. The virtual callback is attached before start.
        if (mConstructionProvider == null) {
            L.error(TAG, "startVirtual2DCapture mConstructionProvider is null");
            return;
        }
        mCapture = mConstructionProvider.createCapture(2, "0");
        mCapture.setListener(this);
        if (mVirtualCallback != null) {
            mVirtualCallback.setVirtualListener(mCapture);
        }
        Virtual3DConfig config = new Virtual3DConfig(mVideoConfig.context, mVideoConfig.encodeWidth,
                mVideoConfig.encodeHeight, mVideoConfig.virtualUseHardDecode, mVideoConfig.frameRate,
                mDrawExt, mDraw2d);
        config.defaultBkg = mVideoConfig.virtualDefaultBkg;
        mCapture.start(config);
    }

    boolean updateVirtual3dHardData(int playerId, int x, int y, int width, int height) {
        // Returns false while in the background, outside virtual 3D mode, or when no virtual
        // callback is set; otherwise the callback's result is returned.
        if (mIsInBackground) {
            return false;
        }
        if (mVideoConfig != null && LiveMode.isVirtual3D(mVideoConfig.liveMode)) {
            if (mVirtualCallback != null) {
                return mVirtualCallback.setHardData(mCapture, playerId, x, y, width, height);
            }
        }
        return false;
    }

    boolean updateVirtual3dSoftData(int width, int height, int type, int[] laySizes,
                                    int[] laySteps, byte[] laySoft) {
        // Same rule as the hard-data path, and a null buffer is also refused.
        if (mIsInBackground || laySoft == null) {
            return false;
        }
        if (mVideoConfig != null && LiveMode.isVirtual3D(mVideoConfig.liveMode)) {
            if (mVirtualCallback != null) {
                return mVirtualCallback.setSoftData(mCapture, width, height, type, laySizes,
                        laySteps, laySoft);
            }
        }
        return false;
    }

    /***********************************************************Virtual 2d/3d capture end*******************************************************************/

    private void doActionCallback(int actionResult, int action, String msg) {
        // Reports command results, such as OPEN_CAMERA and SWITCH_CAMERA, when a listener is set.
        if (mListener != null) {
            mListener.onVideoActionCallback(actionResult, action, msg);
        }
    }

    /**
     * Owner callbacks. The listener is taken from VideoConfig.listener in startStream and is
     * cleared only by a stopStream that is given a release listener.
     */
    public interface Listener {
        void onUploadVideo(EncodeData data);

        void onEGLContextResult(long eglContext);

        void onPreviewHasStop();

        void onCameraStart(CameraParam cameraParam);

        void onCaptureError(CaptureError error);

        void onFaceResult(STFaceData face);

        void onGestureResult(int result);

        void onVideoActionCallback(int actionResult, int action, String msg);
    }

    /**
     * Factory the handler uses to build stages. createCapture is called with integer types 0 to 5
     * plus a params string, and the type-4 result is cast to BitmapCapture.
     */
    public interface ConstructionProvider {
        IVideoCapture createCapture(int type, String params);

        IVideoEncoder createEncoder(int type);

        BeautyFilterConfig createPreFilter(int type);

        IBKRenderWrapper createBKRenderWrapper();

        IEncodeCore createEncodeCore(boolean isUseHard, boolean isUseAsync);

        IAiDetectManager createAiDetectManager(boolean isUseHard);

        IAiDetectManager.DetectProvider createDetectProvider();
    }

    /**
     * Receives the timestamp of the first frame to reach onMirrorEncode after startAIBeauty,
     * divided by 1,000,000.
     */
    public interface AIBeautyCallback {
        void call(long time);
    }

    /**
     * Called by stopStream after the stages and the EGL surface are released and before the config
     * is released.
     */
    public interface StreamReleaseListener {
        void onReleased();
    }

    /**
     * Operations the handler delegates for virtual captures, always passing the current mCapture.
     * stop and reStart follow the preview's stop and start, and the data setters feed virtual 3D
     * mode.
     */
    public interface VirtualCallback {

        void stop(IVideoCapture videoCapture);

        void reStart(IVideoCapture videoCapture);

        void loadDynamicBkg(IVideoCapture videoCapture, String[] keys);

        boolean setHardData(IVideoCapture videoCapture, int playerId, int x, int y, int width, int height);

        boolean setSoftData(IVideoCapture videoCapture, int width, int height, int type, int[] laySizes, int[] laySteps, byte[] laySoft);

        void setVirtualListener(IVideoCapture videoCapture);
    }


}
