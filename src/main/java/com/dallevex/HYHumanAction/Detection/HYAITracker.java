/*
 * Runs face, hand-gesture, body-segmentation and facial-expression ("face map") detection on
 * camera frames through native engines, and hands the results to callers as HYDetectInfo objects.
 * Calls must come in order: init stores the Context, then one of the updateDetectConfigure
 * variants loads a model and sets that function's bit in the inherited mDetectConfigIdentity mask.
 * updateHYAIDecteConfig turns that mask into the enable flags and into the face engine's detect
 * mask. processDetect runs the enabled engines on each frame and caches the results in fields, and
 * getDetectInfo copies those cached results out. releaseDetect tears down every engine and the
 * Context.
 */
package com.dallevex.HYHumanAction.Detection;

import android.content.Context;
import android.content.res.AssetManager;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYPoint2f;
import com.dallevex.HYHumanAction.DetectInfo.HYRect;
import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.HYHumanAction.utils.LogUtils;
import com.dallevex.ai.HYCommonNative;
import com.dallevex.ai.HYHumanActionNative;
import com.dallevex.ai.huyadriver.HYDHuyaDriverNative;
import com.dallevex.ai.huyadriver.HYDImage;
import com.dallevex.ai.huyadriver.HYDInitParam;
import com.dallevex.ai.huyadriver.HYDInitParamAsset;
import com.dallevex.ai.model.HYHumanAction;
import com.dallevex.ai.model.HYPoint;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Face landmarks come from one HYHumanActionNative instance; gesture, segmentation and face map
 * share one HYDHuyaDriverNative, selected by driver type 1, 2 and 0 as the field comment below
 * says.
 */
public class HYAITracker extends AbsDetect {

    /**
     * Created on first demand by the face cases of the addSubModel methods, and stays null until
     * then; releaseDetect destroys it and sets it back to null.
     */
    private HYHumanActionNative mHYHumanDetect;

    //视频帧对应的人体行为数据
    private HYHumanAction mDetectAction;

    /**
     * True only while the second face-map driver (mFaceMapDriverNatvie) has initialised;
     * executeFaceMapDetectWithFaceData does nothing without it.
     */
    protected boolean mEnableExtraFaceMapDetect = false;

    /**
     * Set by init; it is the asset directory that updateDetectConfigure(functionID) prefixes to
     * the default model paths for gesture, segmentation and face map.
     */
    private String HYAI_SAVE_PATH;

    // 驱动类型: 0 表情, 1 手势, 2 分割
    private HYDHuyaDriverNative hydHuyaDriverNative;

    /**
     * A second driver, used only with type 0, so that executeFaceMapDetectWithFaceData can run
     * face map on caller-supplied points without going through hydHuyaDriverNative.
     */
    private HYDHuyaDriverNative mFaceMapDriverNatvie;

    /**
     * Face-map strings from the last getDetectFaceMapInfo call, one per face; null when face map
     * did not run.
     */
    private String[] mFaceMapResult;

    /**
     * Passed unchanged to createInstance / createInstanceFromAssetFile when the face engine is
     * built.
     */
    private int mHumanActionCreateConfig = 0x20240;

    /**
     * Feature bit mask passed to humanActionDetect on every frame. It starts empty, and only
     * setEnableConfig / setDisableConfig change it.
     */
    private long mHumanActionDetectConfig = 0x0;

    // HYAI mobile SDK是否初始化完成
    private boolean HYFaceInited = false;

    // 人脸106点模型assets下相对路径
    private String HYFaceModelAssetsPath = "model" + File.separator + "hyai_mobile_sdk_face_full_v1.4.0.model";

    //视频帧对应的手部行为数据
    private HYHandInfo mDetectHandInfo;

    //视频帧的分割结果
    protected HYSegmentInfo mBodySegment;

    // 基础功能中人脸检测是否打开
    protected boolean mEnableDetectFace = false;
    // 人脸额外关键点是否打开
    protected boolean mEnableExtraFacePoints = false;
    // 手势检测是否打开
    protected boolean mEnableHandDetect = false;
    // 人身分割是否打开
    protected boolean mEnableBodySegment = false;
    // 表情检测是否打开
    protected boolean mEnableFaceMap = false;

    /**
     * Must run before any asset-based configure call, because addSubModelAndConfigFuncFromAssets
     * calls mContext.getAssets().
     */
    @Override
    public void init(Context context) {
        mContext = context;
        // Relative asset directory; updateDetectConfigure(functionID) builds paths such as
        // HYAIModel/gesture from it.
        HYAI_SAVE_PATH = "HYAIModel";

        hydHuyaDriverNative = null;
        mFaceMapDriverNatvie = null;
        mHYHumanDetect = null;
    }

    /**
     * Runs every enabled engine on one frame. The results are not returned; they are stored in
     * mDetectAction, mDetectHandInfo and mBodySegment for getDetectInfo to read afterwards.
     */
    @Override
    public void processDetect(byte[] nv21Data, int width, int height, int rotate, HYDetectCommonNative.DataFormatType formatType) {

        // A null frame returns at once, so the cached results from the previous frame stay in
        // place.
        if (nv21Data == null) {
            return;
        }

        // Stored so that getDetectFaceMapInfo can give the driver the frame size later.
        image_height = height;
        image_width = width;

        // The face engine runs only after it has been created and when face or extra-point
        // detection is on; otherwise mDetectAction keeps its older value.
        if (HYFaceInited && (mEnableDetectFace || mEnableExtraFacePoints) && mHYHumanDetect != null) {

            // Converts the caller's format enum to the face engine's pixel-format constant; NV21
            // and any format not listed fall to the NV21 constant.
            int HYAIFormatType;
            switch (formatType) {
                case FORMAT_RGBA8888:
                    HYAIFormatType = HYCommonNative.HYPixelFormatRGBA;
                    break;
                case FORMAT_BGRA8888:
                    HYAIFormatType = HYCommonNative.HYPixelFormatBGRA;
                    break;
                case FORMAT_RGB888:
                    HYAIFormatType = HYCommonNative.HYPixelFormatRGB;
                    break;
                case FORMAT_BGR888:
                    HYAIFormatType = HYCommonNative.HYPixelFormatBGR;
                    break;
                case FORMAT_YUV420P:
                    HYAIFormatType = HYCommonNative.HYPixelFormatYUV420P;
                    break;
                case FORMAT_GRAY8:
                    HYAIFormatType = HYCommonNative.HYPixelFormatGRAY8;
                    break;
                case FORMAT_NV21:
                default:
                    HYAIFormatType = HYCommonNative.HYPixelFormatNV21;
                    break;
            }
            // Replaces the cached face result that getFaceInfo reads; the configured mask decides
            // which face features the engine computes.
            mDetectAction = mHYHumanDetect.humanActionDetect(nv21Data, HYAIFormatType, mHumanActionDetectConfig, width, height, rotate);
        }

        if (mEnableBodySegment || mEnableHandDetect) {

            // The hand and segmentation steps both read this one image description, and neither
            // one copies the frame bytes.
            if (hydHuyaDriverNative != null) {
                HYDImage imageInfo = new HYDImage();
                imageInfo.bData = nv21Data;
                imageInfo.nWidth = width;
                imageInfo.nHeight = height;
                imageInfo.nRotateType = rotate;
                // Preset to the same code the NV21/default branch writes. The switch mirrors the
                // one above but uses the driver's own numeric colour codes.
                imageInfo.nColor = 5;

                switch (formatType) {
                    case FORMAT_RGBA8888:
                        imageInfo.nColor = 2;
                        break;
                    case FORMAT_BGRA8888:
                        imageInfo.nColor = 4;
                        break;
                    case FORMAT_RGB888:
                        imageInfo.nColor = 1;
                        break;
                    case FORMAT_BGR888:
                        imageInfo.nColor = 3;
                        break;
                    case FORMAT_YUV420P:
                        imageInfo.nColor = 6;
                        break;
                    case FORMAT_GRAY8:
                        imageInfo.nColor = 0;
                        break;
                    case FORMAT_NV21:
                    default:
                        imageInfo.nColor = 5;
                        break;
                }

                if (mEnableHandDetect && hydHuyaDriverNative != null) {
                    // Driver type 1 is gesture. It returns a JSON string, and a null or empty
                    // string clears the cached hand result below.
                    String handJson = hydHuyaDriverNative.runDriver(1, imageInfo);
                    if (handJson != null && !handJson.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(handJson);
                            // optString gives an empty string for a missing key, which falls
                            // through to the no-gesture branch with action 0.
                            String className = jsonObject.optString("ClassName");
                            int handAction;
                            mDetectHandInfo = new HYHandInfo();

                            // Maps the driver's class name to an action code; for example "ok"
                            // gives 7, and any unlisted name gives 0.
                            if (className.equals("victory")) {
                                LogUtils.d("HYDetectHand 剪刀手", new Object());
                                handAction = 1;
                            } else if (className.equals("hold fist")) {
                                LogUtils.d("HYDetectHand 恭贺（抱拳）", new Object());
                                handAction = 2;
                            } else if (className.equals("heart")) {
                                LogUtils.d("HYDetectHand 单手比爱心", new Object());
                                handAction = 4;
                            } else if (className.equals("heart shape")) {
                                LogUtils.d("HYDetectHand 爱心手势", new Object());
                                handAction = 5;
                            } else if (className.equals("palm up")) {
                                LogUtils.d("HYDetectHand 托手手势", new Object());
                                handAction = 3;
                            } else if (className.equals("five")) {
                                LogUtils.d("HYDetectHand 五指张开", new Object());
                                handAction = 8;
                            } else if (className.equals("six")) {
                                LogUtils.d("HYDetectHand 666", new Object());
                                handAction = 9;
                            } else if (className.equals("pray")) {
                                LogUtils.d("HYDetectHand 双手合十", new Object());
                                handAction = 10;
                            } else if (className.equals("ok")) {
                                LogUtils.d("HYDetectHand OK手势", new Object());
                                handAction = 7;
                            } else if (className.equals("thumb up")) {
                                LogUtils.d("HYDetectHand good手势", new Object());
                                handAction = 6;
                            } else {
                                LogUtils.d("HYDetectHand 无手势", new Object());
                                handAction = 0;
                            }
                            // optDouble returns NaN for a missing key, so the rectangle or key
                            // point can hold NaN when the driver omits them.
                            float left = (float) jsonObject.optDouble("left");
                            float top = (float) jsonObject.optDouble("top");
                            float right = (float) jsonObject.optDouble("right");
                            float bottom = (float) jsonObject.optDouble("bottom");

                            float keyX = (float) jsonObject.optDouble("keypoint_x");
                            float keyY = (float) jsonObject.optDouble("keypoint_y");

                            HYPoint2f keyPoint = new HYPoint2f();
                            keyPoint.setX(keyX);
                            keyPoint.setY(keyY);

                            HYPoint2f[] keyPoints = new HYPoint2f[1];
                            keyPoints[0] = keyPoint;

                            float[] point4 = new float[]{left, top, right, bottom};

                            float[] keyPoint2f = new float[2];
                            if (handAction != 0) {
                                keyPoint2f[0] = keyX;
                                keyPoint2f[1] = keyY;
                            }

                            // Only the action, rectangle and the one key point are stored;
                            // hExtra2DKeyPoints stays unset on this object.
                            HYRect rectF = new HYRect(point4[0], point4[1], point4[2], point4[3]);
                            mDetectHandInfo.hHandAction = handAction;
                            mDetectHandInfo.hHandRect = rectF;
                            mDetectHandInfo.hKeyPoints = keyPoints;

                        } catch (JSONException e) {
                            // A malformed JSON string clears the hand result, so a stale gesture
                            // is not reported for this frame.
                            mDetectHandInfo = null;
                            e.printStackTrace();
                        }
                    } else {
                        mDetectHandInfo = null;
                    }
                }

                if (mEnableBodySegment && hydHuyaDriverNative != null) {
                    HYDImage imageSegment = new HYDImage();

                    // Driver type 2 is segmentation. It writes the mask into imageSegment, and the
                    // returned string is only checked for being non-empty.
                    String resutSegment = hydHuyaDriverNative.runDriver(2, imageInfo, imageSegment);
                    if (resutSegment != null && !resutSegment.isEmpty()) {
                        //成功分割
                        mBodySegment = new HYSegmentInfo();
                        mBodySegment.hWidth = imageSegment.nWidth;
                        mBodySegment.hHeight = imageSegment.nHeight;
                        // The format is fixed at 0 and hStride is left unset here, so
                        // getSegmentInfo copies whatever default hStride holds.
                        mBodySegment.hPixelFormat = 0;
                        mBodySegment.hImageData = imageSegment.bData;
                    } else {
                        mBodySegment = null;
                    }
                }
            }
        }
    }

    /**
     * Runs face map on face points the caller supplies, using the second driver, and returns a new
     * HYDetectInfo in which only hFaceCount and hFaceMap are set. hFaceMap stays null when the
     * second driver is off, the array is null, a size is not positive, or the array is empty.
     */
    @Override
    public HYDetectInfo executeFaceMapDetectWithFaceData(HYFaceInfo[] hyFaceInfos, int width, int height) {
        HYDetectInfo hyDetectInfo = new HYDetectInfo();
        String[] faceMapResult = null;

        if (mEnableExtraFaceMapDetect && hyFaceInfos != null && height > 0 && width > 0) {
            int faceCount = hyFaceInfos.length;
            hyDetectInfo.hFaceCount = faceCount;

            if (faceCount > 0) {
                faceMapResult = new String[faceCount];
                for (int i = 0; i < faceCount; i++) {
                    // Packs the 106 landmarks as x,y pairs: point j goes to indices 2j and 2j+1,
                    // so point 10 fills entries 20 and 21 of the 212.
                    float[] paramArgs = new float[212];
                    for (int j = 0; j < 106; j++) {
                        paramArgs[j * 2] = hyFaceInfos[i].hFace106Array.hFacePoints[j].getX();
                        paramArgs[j * 2 + 1] = hyFaceInfos[i].hFace106Array.hFacePoints[j].getY();
                    }

                    // If the driver is null, the entry for that face stays null even though
                    // hFaceCount counts it.
                    if (mFaceMapDriverNatvie != null) {
                        HYDImage imageInfo = new HYDImage();
                        imageInfo.nWidth = width;
                        imageInfo.nHeight = height;
                        // The image carries only its width and height and no pixel data, so the
                        // driver works from the packed points.
                        faceMapResult[i] = mFaceMapDriverNatvie.runDriver(0, imageInfo, paramArgs);
                        LogUtils.d("executeFaceMapDetectWithFaceData" + faceMapResult[i]);
                    }
                }
            }
        }
        hyDetectInfo.hFaceMap = faceMapResult;
        return hyDetectInfo;
    }

    /**
     * Order of teardown: the face engine first, then all three driver types on the shared driver,
     * whichever of them were initialised, then the second driver.
     */
    @Override
    public void releaseDetect() {
        if (mHYHumanDetect != null) {
            mHYHumanDetect.destroyInstance();
            mHYHumanDetect = null;
            // Resetting the flag lets a later face configure call build a new instance instead of
            // reporting the old success.
            HYFaceInited = false;
        }

        if (hydHuyaDriverNative != null) {
            hydHuyaDriverNative.uninitDriver(1);
            hydHuyaDriverNative.uninitDriver(0);
            hydHuyaDriverNative.uninitDriver(2);
            hydHuyaDriverNative = null;
        }

        if (mFaceMapDriverNatvie != null) {
            mFaceMapDriverNatvie.uninitDriver(0);
            mFaceMapDriverNatvie = null;
        }
        // After this, an asset-based configure needs init again, because mContext.getAssets() on
        // null throws NullPointerException.
        mContext = null;
    }

    /**
     * Resets only the face engine; the gesture, segmentation and face-map drivers keep their
     * state.
     */
    @Override
    public void resetDetect() {
        if (mHYHumanDetect != null) {
            mHYHumanDetect.reset();
        }
    }

    /**
     * Converts the cached mDetectAction into HYFaceInfo objects, keeping at most mMaxFaceNum
     * faces; for example, 3 detected faces with a maximum of 2 gives hFaceCount 2, and faces 0 and
     * 1 are kept.
     */
    private void getFaceInfo(HYDetectInfo hyDetectInfo) {
        if (mDetectAction != null) {
            int actualFaceCount = Math.min(mMaxFaceNum, mDetectAction.faceCount);
            hyDetectInfo.hFaceCount = actualFaceCount;

            if (actualFaceCount > 0) {
                hyDetectInfo.hFaces = new HYFaceInfo[actualFaceCount];
                if (hyDetectInfo.hFaces.length == 0) {
                    hyDetectInfo.hFaces = new HYFaceInfo[actualFaceCount];
                }

                for (int i = 0; i < actualFaceCount; i++) {
                    HYFaceInfo hyFaceInfo = new HYFaceInfo();

                    HYPoint[] pointRetArray;
                    // The 106 points are first flattened into x,y pairs and then rebuilt as
                    // HYPoint2f objects for HYFace106.
                    pointRetArray = mDetectAction.faces[i].face106.getPointsArray();
                    float[] pointRet = new float[212];
                    float[] visibilityRet = new float[106];
                    for (int j = 0; j < 106; j++) {
                        pointRet[j * 2] = pointRetArray[j].getX();
                        pointRet[j * 2 + 1] = pointRetArray[j].getY();
                        // Each landmark's visibility is copied at the same index j as its point.
                        visibilityRet[j] = mDetectAction.faces[i].face106.getVisibilityArray()[j];
                    }
                    HYPoint2f[] hyPointRetArray = new HYPoint2f[106];
                    for (int j = 0; j < 106; j++) {
                        HYPoint2f HYPoint2f = new HYPoint2f();
                        HYPoint2f.setX(pointRet[j * 2]);
                        HYPoint2f.setY(pointRet[j * 2 + 1]);
                        hyPointRetArray[j] = HYPoint2f;
                    }

                    // The engine's rectangle is converted four times, once for each edge, and the
                    // edges are copied into a new HYRect.
                    float left = mDetectAction.faces[i].face106.getRect().convertToRect().left;
                    float top = mDetectAction.faces[i].face106.getRect().convertToRect().top;
                    float right = mDetectAction.faces[i].face106.getRect().convertToRect().right;
                    float bottom = mDetectAction.faces[i].face106.getRect().convertToRect().bottom;
                    HYRect rectF = new HYRect(left, top, right, bottom);

                    float yaw = mDetectAction.faces[i].face106.getYaw();
                    float pitch = mDetectAction.faces[i].face106.getPitch();
                    float roll = mDetectAction.faces[i].face106.getRoll();

                    LogUtils.d("Yaw  : %f", yaw);
                    LogUtils.d("Pitch: %f", pitch);
                    LogUtils.d("Roll : %f", roll);

                    float score = mDetectAction.faces[i].face106.getScore();

                    // Indices 148/149 are the x,y of landmark 74, and 154/155 are those of
                    // landmark 77; the comment below calls their distance the pupil distance.
                    float left_eye_x = pointRet[148];
                    float left_eye_y = pointRet[149];
                    float right_eye_x = pointRet[154];
                    float right_eye_y = pointRet[155];

                    //瞳距 sqrt((pointRet[x] - pointRet[x])平方 + (pointRet[y] - pointRet[y])平方)
                    float leyelength = (float) Math.sqrt((right_eye_x - left_eye_x) * (right_eye_x - left_eye_x) + (right_eye_y - left_eye_y) * (right_eye_y - left_eye_y));

                    HYFace106 resultFace106 = new HYFace106(rectF, hyPointRetArray, yaw, pitch, roll, i, visibilityRet, score, leyelength);

                    HYPoint2f[] hyPointRetArrayExtra = null;
                    // The extra points are copied only when they are enabled and the engine
                    // returned some. The loops read exactly 134 points, so a shorter array would
                    // throw ArrayIndexOutOfBoundsException.
                    if (mEnableExtraFacePoints && mDetectAction.faces[i].extraFacePoints.length > 0) {
                        hyPointRetArrayExtra = new HYPoint2f[134];
                        float[] pointRetExtra = new float[268];
                        HYPoint[] pointRetArrayExtra;
                        pointRetArrayExtra = mDetectAction.faces[i].extraFacePoints;
                        if (pointRetArrayExtra != null && pointRetArrayExtra.length != 0) {
                            for (int j = 0; j < 134; j++) {
                                pointRetExtra[j * 2] = pointRetArrayExtra[j].getX();
                                pointRetExtra[j * 2 + 1] = pointRetArrayExtra[j].getY();
                            }
                            for (int j = 0; j < 134; j++) {
                                HYPoint2f HYPoint2f = new HYPoint2f();
                                HYPoint2f.setX(pointRetExtra[j * 2]);
                                HYPoint2f.setY(pointRetExtra[j * 2 + 1]);
                                hyPointRetArrayExtra[j] = HYPoint2f;
                            }
                        } else {
                            hyPointRetArrayExtra = null;
                        }
                    }
                    // hFaceExtraFacePoints stays null when the extra points are disabled or
                    // missing.
                    hyFaceInfo.hFace106Array = resultFace106;
                    hyFaceInfo.hFaceExtraFacePoints = hyPointRetArrayExtra;
                    hyDetectInfo.hFaces[i] = hyFaceInfo;
                }
            } else {
                // Zero faces gives a null hFaces while hFaceCount is 0.
                hyDetectInfo.hFaces = null;
            }
        } else {
            // With no cached face result, hFaces is nulled and hFaceCount is left as the caller
            // set it.
            hyDetectInfo.hFaces = null;
        }
    }

    /**
     * Copies the cached hand result into a new one-element array. The rectangle and key-point
     * arrays are shared by reference. A null cache leaves hHands untouched.
     */
    private void getHandInfo(HYDetectInfo hyDetectInfo) {
        if (mDetectHandInfo != null) {
            hyDetectInfo.hHands = new HYHandInfo[1];
            hyDetectInfo.hHands[0] = new HYHandInfo();
            hyDetectInfo.hHands[0].hHandAction = mDetectHandInfo.hHandAction;
            hyDetectInfo.hHands[0].hHandRect = mDetectHandInfo.hHandRect;
            hyDetectInfo.hHands[0].hKeyPoints = mDetectHandInfo.hKeyPoints;
            hyDetectInfo.hHands[0].hExtra2DKeyPoints = mDetectHandInfo.hExtra2DKeyPoints;
        }
    }

    /**
     * Copies the cached mask description into a new HYSegmentInfo; the image byte array is shared,
     * not copied, and a null cache leaves hSegImage untouched.
     */
    private void getSegmentInfo(HYDetectInfo hyDetectInfo) {
        if (mBodySegment != null) {
            hyDetectInfo.hSegImage = new HYSegmentInfo();
            hyDetectInfo.hSegImage.hImageData = mBodySegment.hImageData;
            hyDetectInfo.hSegImage.hWidth = mBodySegment.hWidth;
            hyDetectInfo.hSegImage.hHeight = mBodySegment.hHeight;
            hyDetectInfo.hSegImage.hStride = mBodySegment.hStride;
            hyDetectInfo.hSegImage.hPixelFormat = mBodySegment.hPixelFormat;
        }
    }

    /**
     * Reads hFaces, so it must run after getFaceInfo has filled this same info; getDetectInfo
     * calls it last for that reason.
     */
    private void getDetectFaceMapInfo(HYDetectInfo hyDetectInfo) {
        if (mEnableFaceMap && hyDetectInfo.hFaceCount > 0 && hyDetectInfo.hFaces.length > 0) {
            int faceCount = hyDetectInfo.hFaceCount;
            mFaceMapResult = new String[faceCount];
            for (int i = 0; i < faceCount; i++) {
                // Packs each face's 106 points as x,y pairs, as in
                // executeFaceMapDetectWithFaceData, but runs them on the shared driver with the
                // size stored by processDetect.
                HYPoint2f[] hyPointRetArray = hyDetectInfo.hFaces[i].getFace106Info().hFacePoints;
                float[] pointRet = new float[212];
                for (int j = 0; j < 106; j++) {
                    pointRet[j * 2] = hyPointRetArray[j].getX();
                    pointRet[j * 2 + 1] = hyPointRetArray[j].getY();
                }
                if (hydHuyaDriverNative != null) {
                    HYDImage imageInfo = new HYDImage();
                    imageInfo.nWidth = image_width;
                    imageInfo.nHeight = image_height;
                    // Times each driver call for the log line below.
                    long start = System.currentTimeMillis();
                    mFaceMapResult[i] = hydHuyaDriverNative.runDriver(0, imageInfo, pointRet);
                    long end = System.currentTimeMillis();
                    LogUtils.d("FaceMap run cost " + (end - start));
                    LogUtils.d("表情" + mFaceMapResult[i]);
                }
            }
        } else {
            // With face map off or no faces, the field is cleared so the info carries no stale
            // strings.
            mFaceMapResult = null;
        }
        hyDetectInfo.hFaceMap = mFaceMapResult;
    }

    /**
     * Reads the function bits in a fixed order: faces (bit 0), hands (bit 1), extra points (bit
     * 2), segmentation (bit 5), face map (bit 6). Face map needs the faces filled first.
     */
    @Override
    public void getDetectInfo(HYDetectInfo info) {
        if ((mDetectConfigIdentity & 1) == 1) {
            getFaceInfo(info);
        }
        if (((mDetectConfigIdentity >> 1) & 1) == 1) {
            getHandInfo(info);
        }
        if (((mDetectConfigIdentity >> 2) & 1) == 1) {
            mEnableExtraFacePoints = true;
        }
        if (((mDetectConfigIdentity >> 5) & 1) == 1) {
            getSegmentInfo(info);
        }
        if (((mDetectConfigIdentity >> 6) & 1) == 1) {
            getDetectFaceMapInfo(info);
        }
    }

    /**
     * Loads a model from an asset path that the caller chooses. The function's bit is set only
     * when loading succeeds, and the enable flags are then recomputed from the whole mask.
     */
    @Override
    public HYDetectCommonNative.HYResultCode updateDetectConfigureFromAssetFile(HYDetectCommonNative.DetectFunction functionID, String assetModelPath) {
        HYDetectCommonNative.HYResultCode updateRet = HYDetectCommonNative.HYResultCode.HY_OK;
        if (addSubModelAndConfigFuncFromAssets(functionID, assetModelPath)) {
            // The bit position is the enum's ordinal, the same index that getDetectInfo and
            // updateHYAIDecteConfig test.
            mDetectConfigIdentity |= (1 << functionID.ordinal());
        } else {
            updateRet = HYDetectCommonNative.HYResultCode.HY_ADD_SUB_MODEL_FAILD;
        }
        if (updateRet == HYDetectCommonNative.HYResultCode.HY_OK) {
            updateRet = updateHYAIDecteConfig();
        }
        return updateRet;
    }

    @Override
    public HYDetectCommonNative.HYResultCode updateDetectConfigure(HYDetectCommonNative.DetectFunction functionID, String modelPath) {
        HYDetectCommonNative.HYResultCode updateRet = HYDetectCommonNative.HYResultCode.HY_OK;
        if (addSubModelAndConfigFunc(functionID, modelPath)) {
            mDetectConfigIdentity |= (1 << functionID.ordinal());
        } else {
            updateRet = HYDetectCommonNative.HYResultCode.HY_ADD_SUB_MODEL_FAILD;
        }
        if (updateRet == HYDetectCommonNative.HYResultCode.HY_OK) {
            updateRet = updateHYAIDecteConfig();
        }
        return updateRet;
    }

    @Override
    public HYDetectCommonNative.HYResultCode updateDetectConfigure(HYDetectCommonNative.DetectFunction functionID) {
        HYDetectCommonNative.HYResultCode updateRet = HYDetectCommonNative.HYResultCode.HY_OK;
        String detectPath = "";

        switch (functionID) {
            case FACE_106_DETECT:
            case FACE_EXTRA_DETECT:
                detectPath = HYFaceModelAssetsPath;
                break;
            case HAND_DETECT:
                // For example, HYAIModel/gesture, to which the loader later appends gesture.mnn
                // and HandDetect.mnn.
                detectPath = HYAI_SAVE_PATH + File.separator + "gesture";
                break;
            case EYEBALL_CENTER_DETECT:
            case EYEBALL_CONTOUR_DETECT:
                break;
            case SEGMENT_DETECT:
                detectPath = HYAI_SAVE_PATH + File.separator + "segimage" + File.separator + "segment_low.mnn";
                break;
            case FACEMAMP_DETECT:
                detectPath = HYAI_SAVE_PATH + File.separator + "FacemapModel";
                break;
            default:
                updateRet = HYDetectCommonNative.HYResultCode.HY_FUNC_NOT_EXIST;
                break;
        }
        if (updateRet == HYDetectCommonNative.HYResultCode.HY_OK) {
            if (addSubModelAndConfigFuncFromAssets(functionID, detectPath)) {
                mDetectConfigIdentity |= (long) (1 << functionID.ordinal());
            } else {
                updateRet = HYDetectCommonNative.HYResultCode.HY_ADD_SUB_MODEL_FAILD;
            }
            if (updateRet == HYDetectCommonNative.HYResultCode.HY_OK) {
                updateRet = updateHYAIDecteConfig();
            }
        }
        return updateRet;
    }

    /**
     * Builds or initialises the engine for one function from file paths and reports whether it is
     * ready. The two face functions share one instance: once HYFaceInited is true, later face
     * calls skip creation and return true.
     */
    public boolean addSubModelAndConfigFunc(HYDetectCommonNative.DetectFunction functionID, String modelPath) {
        boolean addResult = false;
        switch (functionID) {
            case FACE_106_DETECT:
            case FACE_EXTRA_DETECT:
                if (mHYHumanDetect == null) {
                    mHYHumanDetect = new HYHumanActionNative();
                }
                if (!HYFaceInited && mHYHumanDetect != null) {
                    HYFaceInited = mHYHumanDetect.createInstance(mContext, modelPath, mHumanActionCreateConfig);
                }
                addResult = HYFaceInited;
                break;
            case HAND_DETECT:
                //手势模型添加
                if (hydHuyaDriverNative == null) {
                    hydHuyaDriverNative = new HYDHuyaDriverNative();
                }
                if (hydHuyaDriverNative != null) {
                    HYDInitParam driveInitParam = new HYDInitParam();
                    // The gesture driver needs two files from the same directory: the classifier
                    // and the hand tracker.
                    driveInitParam.strModelPath = modelPath + File.separator + "gesture.mnn";
                    driveInitParam.strTrackerPath = modelPath + File.separator + "HandDetect.mnn";
                    // Driver type 1 is initialised on the shared driver; the instance is kept even
                    // when init fails.
                    addResult = hydHuyaDriverNative.initDriver(1, driveInitParam);
                }
                break;
            case EYEBALL_CENTER_DETECT:
            case EYEBALL_CONTOUR_DETECT:
                break;
            case SEGMENT_DETECT:
                //分割模型添加
                if (hydHuyaDriverNative == null) {
                    hydHuyaDriverNative = new HYDHuyaDriverNative();
                }
                if (hydHuyaDriverNative != null) {
                    HYDInitParam driveInitParam = new HYDInitParam();
                    driveInitParam.strModelPath = modelPath;
                    addResult = hydHuyaDriverNative.initDriver(2, driveInitParam);
                }
                break;
            case FACEMAMP_DETECT:
                //表情模型添加
                if (hydHuyaDriverNative == null) {
                    hydHuyaDriverNative = new HYDHuyaDriverNative();
                }
                if (hydHuyaDriverNative != null) {
                    HYDInitParam driveInitParam = new HYDInitParam();
                    driveInitParam.strModelPath = modelPath;

                    addResult = hydHuyaDriverNative.initDriver(0, driveInitParam);
                }

                // Face map is initialised on both drivers. Only the shared driver's result is
                // returned, and the second driver's result sets mEnableExtraFaceMapDetect.
                if (mFaceMapDriverNatvie == null) {
                    mFaceMapDriverNatvie = new HYDHuyaDriverNative();
                }

                if (mFaceMapDriverNatvie != null) {
                    HYDInitParam driveInitParam = new HYDInitParam();
                    driveInitParam.strModelPath = modelPath;

                    mEnableExtraFaceMapDetect = mFaceMapDriverNatvie.initDriver(0, driveInitParam);
                }
                break;
            default:
                break;
        }
        return addResult;
    }

    /**
     * Asset twin of addSubModelAndConfigFunc with the same cases and results. Every path goes
     * through the AssetManager, so mContext must already be set by init.
     */
    public boolean addSubModelAndConfigFuncFromAssets(HYDetectCommonNative.DetectFunction functionID, String detectPath) {
        boolean addResult = false;
        AssetManager assetMgr = mContext.getAssets();

        switch (functionID) {
            case FACE_106_DETECT:
            case FACE_EXTRA_DETECT:
                if (mHYHumanDetect == null) {
                    mHYHumanDetect = new HYHumanActionNative();
                }
                if (!HYFaceInited && mHYHumanDetect != null) {
                    // Creation is attempted only while no face instance is live, so a second face
                    // function reuses the first load.
                    HYFaceInited = mHYHumanDetect.createInstanceFromAssetFile(mContext, detectPath, mHumanActionCreateConfig, assetMgr);
                }
                addResult = HYFaceInited;
                break;
            case HAND_DETECT:
                if (hydHuyaDriverNative == null) {
                    hydHuyaDriverNative = new HYDHuyaDriverNative();
                }
                if (hydHuyaDriverNative != null) {
                    HYDInitParamAsset driveInitParam = new HYDInitParamAsset();
                    driveInitParam.strAssetModelPath = detectPath + File.separator + "gesture.mnn";
                    // The hand files are resolved inside the given asset directory, for example
                    // HYAIModel/gesture/HandDetect.mnn.
                    driveInitParam.strAssetTrackerPath = detectPath + File.separator + "HandDetect.mnn";
                    driveInitParam.objAssetManager = assetMgr;
                    addResult = hydHuyaDriverNative.initDriverAsset(1, driveInitParam);
                }
                break;
            case EYEBALL_CENTER_DETECT:
            case EYEBALL_CONTOUR_DETECT:
                break;
            case SEGMENT_DETECT:
                if (hydHuyaDriverNative == null) {
                    hydHuyaDriverNative = new HYDHuyaDriverNative();
                }
                if (hydHuyaDriverNative != null) {
                    HYDInitParamAsset driveInitParam = new HYDInitParamAsset();
                    driveInitParam.objAssetManager = assetMgr;
                    driveInitParam.strAssetModelPath = detectPath;
                    addResult = hydHuyaDriverNative.initDriverAsset(2, driveInitParam);
                }
                break;
            case FACEMAMP_DETECT:
                if (hydHuyaDriverNative == null) {
                    hydHuyaDriverNative = new HYDHuyaDriverNative();
                }
                if (hydHuyaDriverNative != null) {
                    HYDInitParamAsset driveInitParam = new HYDInitParamAsset();
                    driveInitParam.strAssetModelPath = detectPath;
                    driveInitParam.objAssetManager = assetMgr;

                    addResult = hydHuyaDriverNative.initDriverAsset(0, driveInitParam);
                }

                if (mFaceMapDriverNatvie == null) {
                    mFaceMapDriverNatvie = new HYDHuyaDriverNative();
                }
                if (mFaceMapDriverNatvie != null) {
                    HYDInitParamAsset driveInitParam = new HYDInitParamAsset();
                    driveInitParam.strAssetModelPath = detectPath;
                    driveInitParam.objAssetManager = assetMgr;
                    // The second driver reads the same face-map model as the shared one.
                    mEnableExtraFaceMapDetect = mFaceMapDriverNatvie.initDriverAsset(0, driveInitParam);
                }
                break;
            default:
                break;
        }
        return addResult;
    }

    /**
     * Clears the function's bit first and then unloads its model. If unloading fails, the bit
     * stays cleared and HY_REMOVE_SUB_MODEL_FAILD is returned. Eyeball functions return
     * HY_FUNC_NOT_EXIST without changing the mask.
     */
    @Override
    public HYDetectCommonNative.HYResultCode removeSubModelAndConfigFunc(HYDetectCommonNative.DetectFunction functionID) {
        HYDetectCommonNative.HYResultCode removeRet = HYDetectCommonNative.HYResultCode.HY_OK;
        switch (functionID) {
            case FACE_106_DETECT:
            case FACE_EXTRA_DETECT:
            case HAND_DETECT:
            case SEGMENT_DETECT:
            case FACEMAMP_DETECT:
                // Flips only this function's bit; the other functions stay as they were.
                mDetectConfigIdentity &= (long) ~(1 << functionID.ordinal());
                break;
            case EYEBALL_CENTER_DETECT:
            case EYEBALL_CONTOUR_DETECT:
                removeRet = HYDetectCommonNative.HYResultCode.HY_FUNC_NOT_EXIST;
                break;
            default:
                break;
        }
        //更新检测配置
        if (removeRet == HYDetectCommonNative.HYResultCode.HY_OK) {
            // Flags are recomputed only after a successful unload, so on failure the enable flags
            // still reflect the old mask.
            if (removeSubModelByConfig(functionID)) {
                removeRet = updateHYAIDecteConfig();
            } else {
                //此模型删除失败
                removeRet = HYDetectCommonNative.HYResultCode.HY_REMOVE_SUB_MODEL_FAILD;
            }
        }
        return removeRet;
    }

    /**
     * Unloads one function's model and reports success. The face functions do not destroy the
     * instance and report true, so clearing their bit only switches them off through the detect
     * mask.
     */
    boolean removeSubModelByConfig(HYDetectCommonNative.DetectFunction modelID) {
        boolean removeRet = false;

        switch (modelID) {
            case FACE_106_DETECT:
            case FACE_EXTRA_DETECT:
                removeRet = true;
                break;
            case HAND_DETECT:
                if (hydHuyaDriverNative != null) {
                    removeRet = hydHuyaDriverNative.uninitDriver(1);
                }
                break;
            case EYEBALL_CENTER_DETECT:
            case EYEBALL_CONTOUR_DETECT:
                break;
            case SEGMENT_DETECT:
                if (hydHuyaDriverNative != null) {
                    removeRet = hydHuyaDriverNative.uninitDriver(2);
                }
                break;
            case FACEMAMP_DETECT:
                if (hydHuyaDriverNative != null) {
                    removeRet = hydHuyaDriverNative.uninitDriver(0);
                }
                if (mFaceMapDriverNatvie != null) {
                    // The second driver's unload result is not checked, but face map on caller
                    // points is disabled either way.
                    mFaceMapDriverNatvie.uninitDriver(0);
                    mEnableExtraFaceMapDetect = false;
                }
                break;
            default:
                break;
        }
        return removeRet;
    }

    /**
     * Rebuilds every enable flag from the function bits. Face and extra points also add or remove
     * their feature from mHumanActionDetectConfig. Every path returns HY_OK.
     */
    public HYDetectCommonNative.HYResultCode updateHYAIDecteConfig() {
        HYDetectCommonNative.HYResultCode updateRet = HYDetectCommonNative.HYResultCode.HY_OK;
        if (((mDetectConfigIdentity) & 1) == 1) {
            mEnableDetectFace = true;
            // This changes the mask only when the face instance exists, which is always so here
            // once bit 0 has been set by a successful face load.
            setEnableConfig(HYHumanActionNative.HY_MOBILE_FACE_DETECT);
        } else {
            mEnableDetectFace = false;
            setDisableConfig(HYHumanActionNative.HY_MOBILE_FACE_DETECT);
        }
        if (((mDetectConfigIdentity >> 1) & 1) == 1) {
            // Hand, segmentation and face map only set flags, because processDetect and
            // getDetectFaceMapInfo check those flags directly.
            mEnableHandDetect = true;
        } else {
            mEnableHandDetect = false;
        }
        if (((mDetectConfigIdentity >> 2) & 1) == 1) {
            mEnableExtraFacePoints = true;
            setEnableConfig(HYHumanActionNative.HY_MOBILE_DETECT_EXTRA_FACE_POINTS);
        } else {
            mEnableExtraFacePoints = false;
            setDisableConfig(HYHumanActionNative.HY_MOBILE_DETECT_EXTRA_FACE_POINTS);
        }
        if (((mDetectConfigIdentity >> 5) & 1) == 1) {
            mEnableBodySegment = true;
        } else {
            mEnableBodySegment = false;
        }
        if (((mDetectConfigIdentity >> 6) & 1) == 1) {
            mEnableFaceMap = true;
        } else {
            mEnableFaceMap = false;
        }
        return updateRet;
    }

    /**
     * ORs the feature into the detect mask; for example, an empty mask combined with config c
     * gives c. It does nothing before the face instance exists.
     */
    public void setEnableConfig(long config) {
        if (mHYHumanDetect != null) {
            mHumanActionDetectConfig = mHumanActionDetectConfig | config;
        }
    }

    /**
     * Clears the feature's bits with AND NOT and leaves the other features as they were; it does
     * nothing before the face instance exists.
     */
    public void setDisableConfig(long config) {
        if (mHYHumanDetect != null) {
            mHumanActionDetectConfig = mHumanActionDetectConfig & ~config;
        }
    }
}
