/*
 * Wraps a native human-action tracker: models are loaded into it, camera frames are run through
 * it, and its latest result is copied into HYDetectInfo structures. Each update method loads a
 * model, creating the native instance on the first successful load. It then sets a bit in
 * mDetectConfigIdentity taken from the function's ordinal and rebuilds the long detect-flag mask
 * from those bits. processDetect stores each frame's result in mHumanAction, and getDetectInfo
 * reads that stored result, using the same identity bits to choose which parts to copy. isInited,
 * mTracker and mContext are shared by all of these: init must supply the context before any asset
 * load, and releaseDetect destroys the instance so that a later load creates a new one.
 */
package com.dallevex.HYHumanAction.Detection;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYPoint2f;
import com.dallevex.HYHumanAction.DetectInfo.HYRect;
import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STImage;
import com.sensetime.stmobile.model.STPoint;

import java.io.File;

/**
 * 封装人体识别的各种功能检测的类
 */
public class STTracker extends AbsDetect {
    //用于人脸、眼球、手势、肢体关键点等识别功能
    private STMobileHumanActionNative mTracker;
    //从mTracker获得检测信息，并保存
    private STHumanAction mHumanAction;

    // 是否开启106点检测扩展功能
    protected boolean mEnableExtraPoints = false;

    // 是否开启眼球轮廓点检测功能
    protected boolean mEnableEyeBallContourPoints = false;

    // 是否开启眼球中心点检测功能
    protected boolean mEnableEyeBallCenterPoints = false;

    //开启的检测功能的配置
    private int mHumanActionCreateConfig = 0x00020010;

    //开启的检测功能参数的配置
    private long mHumanActionDetectConfig = 0;

    /**
     * Both the native wrapper and an empty result object are created up front, so the get*Info
     * methods have something to read even before the first frame; the native instance itself is
     * only created later, by the first model load.
     */
    public STTracker() {
        mTracker = new STMobileHumanActionNative();
        mHumanAction = new STHumanAction();
    }


    /**
     * Stores the context that AddModelFromAssets needs for getAssets(). The tracker is rebuilt
     * here only after releaseDetect has nulled it, so init must run again before the object is
     * reused after a release.
     */
    @Override
    public void init(Context context) {
        mContext = context;
        if (mTracker == null) {
            mTracker = new STMobileHumanActionNative();
        }
    }

    /**
     * Frames are dropped silently until a model load has set isInited, and null data is ignored;
     * in both cases the previous result stays in mHumanAction.
     */
    @Override
    public void processDetect(byte[] data, int width, int height, int stride, HYDetectCommonNative.DataFormatType imageDataFormat) {
        if (!isInited) {
            return;
        }
        if (null == data) {
            return;
        }

        // Maps the wrapper's format enum onto the integer codes handed to humanActionDetect, e.g.
        // FORMAT_NV12 is passed as 2; any format not listed here falls through to 3.
        int stImageFormat;
        switch (imageDataFormat) {
            case FORMAT_YUV420P:
                stImageFormat = 1;
                break;
            case FORMAT_NV12:
                stImageFormat = 2;
                break;
            case FORMAT_BGR888:
                stImageFormat = 5;
                break;
            case FORMAT_RGBA8888:
                stImageFormat = 6;
                break;
            case FORMAT_BGRA8888:
                stImageFormat = 4;
                break;
            default:
                stImageFormat = 3;
                break;
        }

        //将检测到的detect信息，保存在mhumanAction中
        mHumanAction = mTracker.humanActionDetect(data,
                stImageFormat,
                mHumanActionDetectConfig,
                stride,
                width,
                height);
    }



    //SDK释放
    @Override
    public void releaseDetect() {
        // isInited is cleared first so that every setter and the reset that check it stop reaching
        // the tracker; mTracker is then nulled, which is what makes init create a new wrapper.
        isInited = false;
        if (mTracker != null) {
            mTracker.destroyInstance();
        }
        mTracker = null;
        mContext = null;
    }

    @Override
    public void resetDetect() {
        // Delegates to reset(), which only reaches the native tracker once it is initialized.
        reset();
    }

    //传递人脸106点信息，保存在hyDetectInfo中
    public void getFace106Info(HYDetectInfo hyDetectInfo){

        //检测到的人脸的数量
        int back_faceCount = Math.min(mMaxFaceNum, mHumanAction.faceCount);
        // The count is capped by mMaxFaceNum: with 3 faces detected and a cap of 2 it is 2, and
        // only faces[0] and faces[1] are copied.
        hyDetectInfo.hFaceCount = back_faceCount;
        hyDetectInfo.hFaces = new HYFaceInfo[back_faceCount];


        //人脸
        if (back_faceCount > 0) {
            if (hyDetectInfo.hFaces.length == 0) {
                hyDetectInfo.hFaces = new HYFaceInfo[back_faceCount];
            }
            // Each face gets newly allocated HY objects, so the output shares no point objects
            // with the SDK result.
            for (int i = 0; i < back_faceCount; i++) {
                //人脸信息
                HYFaceInfo hyFaceInfo = new HYFaceInfo();
                //人脸106点
                STPoint[] face106Array = mHumanAction.faces[i].face106.getPointsArray();
                //人脸106点
                HYPoint2f[] face106Array_hy = new HYPoint2f[106];
                float[] visibilityArray = new float[106];
                // Exactly 106 points and 106 visibility values are copied for each face, and the
                // visibility array is fetched again from the SDK on every iteration.
                for (int j = 0; j < 106; j++) {
                    HYPoint2f onePoint = new HYPoint2f();
                    onePoint.setX(face106Array[j].getX());
                    onePoint.setY(face106Array[j].getY());
                    face106Array_hy[j] = onePoint;
                    visibilityArray[j] = mHumanAction.faces[i].face106.getVisibilityArray()[j];

                }


                //人脸106点扩展
                HYPoint2f[] faceExtraPoints = null;
                // Extra points are copied only when mEnableExtraPoints is set (by getDetectInfo,
                // cleared on removal) and the SDK returned some; the copy then reads exactly 134
                // entries.
                if (mEnableExtraPoints && mHumanAction.faces[i].extraFacePoints.length > 0) {
                    faceExtraPoints = new HYPoint2f[134];

                    STPoint[] extraFacePoints = mHumanAction.faces[i].extraFacePoints;
                    if (extraFacePoints == null || extraFacePoints.length == 0) {
                        faceExtraPoints = null;
                    } else {

                        for (int j = 0; j < 134; j++) {

                            HYPoint2f one = new HYPoint2f();
                            one.setX(extraFacePoints[j].getX());
                            one.setY(extraFacePoints[j].getY());
                            faceExtraPoints[j] = one;

                        }
                    }

                }


                // The rectangle is converted once per edge; the four values go to HYRect in left,
                // top, right, bottom order.
                float left = mHumanAction.faces[i].face106.getRect().convertToRect().left;
                float top = mHumanAction.faces[i].face106.getRect().convertToRect().top;
                float right = mHumanAction.faces[i].face106.getRect().convertToRect().right;
                float bottom = mHumanAction.faces[i].face106.getRect().convertToRect().bottom;
                //人脸框
                HYRect face_rect = new HYRect(left, top, right, bottom);
                //人脸id
                int face_id = mHumanAction.faces[i].face106.getID();

                float yaw = mHumanAction.faces[i].face106.getYaw();
                float pitch = mHumanAction.faces[i].face106.getPitch();
                float roll = mHumanAction.faces[i].face106.getRoll();
                float score = mHumanAction.faces[i].face106.getScore();
                float eyeDist = mHumanAction.faces[i].face106.getEyeDist();
                HYFace106 face106;
                // Argument order is rect, points, yaw, pitch, roll, id, visibility, score, eye
                // distance, and any change must match the HYFace106 constructor.
                face106 = new HYFace106(face_rect, face106Array_hy, yaw, pitch, roll, face_id, visibilityArray, score, eyeDist);

                hyFaceInfo.hFace106Array = face106;
                hyFaceInfo.hFaceExtraFacePoints = faceExtraPoints;

                //添加到Face信息中
                hyDetectInfo.hFaces[i] = hyFaceInfo;
            }
        }else {
            // With no faces, the array allocated above is replaced by null, so consumers see null
            // rather than an empty array.
            hyDetectInfo.hFaces = null;
        }
    }

    //传递手势信息，保存在hyDetectInfo中
    public void getHandInfo(HYDetectInfo hyDetectInfo){

        //手势
        if (mHumanAction.handCount > 0) {
            // A single hand slot is created, and only hands[0] is copied, whatever handCount is.
            hyDetectInfo.hHands = new HYHandInfo[1];
            for (int i = 0; i < 1; i++) {
                HYHandInfo hyHandInfo = new HYHandInfo();
                float left = mHumanAction.hands[i].handRect.convertToRect().left;
                float top = mHumanAction.hands[i].handRect.convertToRect().top;
                float right = mHumanAction.hands[i].handRect.convertToRect().right;
                float bottom = mHumanAction.hands[i].handRect.convertToRect().bottom;
                //手势框
                HYRect hand_rect = new HYRect(left, top, right, bottom);

                // The flag is compared for exact equality, so 262144 gives 4 and 32768 gives 3,
                // while a value with two flags set, or any value not listed, leaves 0.
                long handAction = mHumanAction.hands[0].handAction;

                //手势信息：将SDK的手势标志映射为内部手势编号
                int hy_handAction = 0;
                if (handAction == 1024L) {
                    hy_handAction = 1;
                } else if (handAction == 131072L) {
                    hy_handAction = 2;
                } else if (handAction == 262144L) {
                    hy_handAction = 4;
                } else if (handAction == 32768L) {
                    hy_handAction = 3;
                } else if (handAction == 16384L) {
                    hy_handAction = 5;
                }


                //扩展手势关键点
                HYPoint2f[] hy_handExtraPoints = null;
                // When the count is positive, exactly 20 extra points are read, so the SDK array
                // must hold at least 20 entries.
                if (mHumanAction.hands[i].extra2dKeyPointsCount > 0) {
                    hy_handExtraPoints = new HYPoint2f[20];
                    for (int j = 0; j < 20; j++) {
                        HYPoint2f one = new HYPoint2f();
                        one.setX(mHumanAction.hands[i].extra2dKeyPoints[j].getX());
                        one.setY(mHumanAction.hands[i].extra2dKeyPoints[j].getY());
                        hy_handExtraPoints[j] = one;
                    }
                }else {
                    hy_handExtraPoints = null;
                }

                //手关键点
                HYPoint2f[] handKeyPoints = null;
                // Only the first key point is copied, into a one-element array.
                if (mHumanAction.hands[i].keyPoints.length > 0) {
                    handKeyPoints = new HYPoint2f[1];
                    HYPoint2f one = new HYPoint2f();
                    one.setX(mHumanAction.hands[0].keyPoints[0].getX());
                    one.setY(mHumanAction.hands[0].keyPoints[0].getY());
                    handKeyPoints[0] = one;

                }else {
                    handKeyPoints = null;
                }


                hyHandInfo.hHandRect = hand_rect;
                hyHandInfo.hKeyPoints = handKeyPoints;
                hyHandInfo.hExtra2DKeyPoints = hy_handExtraPoints;
                hyHandInfo.hHandAction = hy_handAction;

                hyDetectInfo.hHands[0] = hyHandInfo;

            }
        }else {
            // No hands yields null, matching the face case.
            hyDetectInfo.hHands = null;
        }
    }

    //传递分割掩码信息，保存在hyDetectInfo中
    public void getSegmentInfo(HYDetectInfo hyDetectInfo){

        //判断分割信息
        if (mHumanAction.getImage() != null ) {



            // A new HYSegmentInfo is built on each call, but its data field refers to the SDK
            // image's own byte array rather than a copy.
            hyDetectInfo.hSegImage = new HYSegmentInfo();
            STImage image = mHumanAction.getImage();

            //对掩码数据逐字节按位取反
            for(int i=0;i<image.imageData.length;i++) {
                // -x - 1 is the bitwise NOT of x, so 0 becomes -1 (0xFF) and -1 becomes 0. The
                // inversion happens in place in the SDK image, so calling this twice on the same
                // result would restore the original mask.
                image.imageData[i] = (byte) (-image.imageData[i] - 1);
            }

            hyDetectInfo.hSegImage.hImageData = mHumanAction.getImage().imageData;
            hyDetectInfo.hSegImage.hWidth = mHumanAction.getImage().width;
            hyDetectInfo.hSegImage.hHeight = mHumanAction.getImage().height;
            hyDetectInfo.hSegImage.hStride = mHumanAction.getImage().stride;

            //得到不同格式的图片数据
            int pixelFormat = mHumanAction.getImage().pixelFormat;
            // Only formats 0 and 6 are translated, 6 becoming 2; any other value leaves
            // hPixelFormat as HYSegmentInfo initialises it.
            if (pixelFormat == 0) {
                hyDetectInfo.hSegImage.hPixelFormat = 0;
            } else if (pixelFormat == 6) {
                hyDetectInfo.hSegImage.hPixelFormat = 2;
            }

        }else {
            hyDetectInfo.hSegImage = null;
        }
    }



    /**
     * Bits 0, 1 and 5 decide which parts are copied, and bits 2 to 4 only switch flags on when the
     * face bit is also set. Those flags are read by getFace106Info, which has already run above,
     * so they affect faces copied on later calls; only removal sets them back to false.
     */
    @Override
    public void getDetectInfo(HYDetectInfo hyDetectInfo) {
        //开启了人脸检测
        if ((mDetectConfigIdentity & 0x1) == 0x1) {
            getFace106Info(hyDetectInfo);
        }

        //开启了手势检测
        if (((mDetectConfigIdentity >> 1) & 0x1) == 0x1) {
            getHandInfo(hyDetectInfo);
        }

        //人脸扩展
        if ((mDetectConfigIdentity & 0x1) == 0x1  && ((mDetectConfigIdentity >> 2) & 0x1) == 0x1) {
            mEnableExtraPoints = true;
        }

        //眼球中心
        if ((mDetectConfigIdentity & 0x1) == 0x1  && ((mDetectConfigIdentity >> 3) & 0x1) == 0x1) {
            mEnableEyeBallCenterPoints = true;
        }

        //眼球轮廓
        if ((mDetectConfigIdentity & 0x1) == 0x1  && ((mDetectConfigIdentity >> 4) & 0x1) == 0x1) {
            mEnableEyeBallContourPoints = true;
        }

        //分割图像
        if (((mDetectConfigIdentity >> 5) & 0x1) == 0x1) {
            getSegmentInfo(hyDetectInfo);
        }
    }


    /**
     * The function's bit is set only after the model loads, and the native detect mask is then
     * rebuilt; a failed load leaves the identity bits unchanged and returns
     * HY_ADD_SUB_MODEL_FAILD.
     */
    @Override
    public HYDetectCommonNative.HYResultCode updateDetectConfigureFromAssetFile(HYDetectCommonNative.DetectFunction subFunction, String completePathInAsset) {
        HYDetectCommonNative.HYResultCode ret = HYDetectCommonNative.HYResultCode.HY_OK;

        if (AddModelFromAssets(completePathInAsset) != HYDetectCommonNative.HYResultCode.HY_OK) {
            ret = HYDetectCommonNative.HYResultCode.HY_ADD_SUB_MODEL_FAILD;
        } else {
            mDetectConfigIdentity |= (1 << subFunction.ordinal());
            ret = UpdateSenseTimeDetectConfig();
        }

        return ret;
    }

    //加载模型并更新检测配置
    @Override
    public HYDetectCommonNative.HYResultCode updateDetectConfigure(HYDetectCommonNative.DetectFunction subFunction, String completePathInAsset) {
        // Same flow as the asset variant, but it goes through addSubModelAndConfigFunc, which
        // hands the path to the non-asset native calls createInstance and addSubModel.
        HYDetectCommonNative.HYResultCode ret = HYDetectCommonNative.HYResultCode.HY_OK;


        ret = addSubModelAndConfigFunc(completePathInAsset);

        if (ret == HYDetectCommonNative.HYResultCode.HY_OK) {
            mDetectConfigIdentity |= (1 << subFunction.ordinal());
            ret = UpdateSenseTimeDetectConfig();
        }

        return ret;
    }


    //从assets加载对应功能的默认模型并更新检测配置
    @Override
    public HYDetectCommonNative.HYResultCode updateDetectConfigure(HYDetectCommonNative.DetectFunction subFunction) {
        HYDetectCommonNative.HYResultCode ret = HYDetectCommonNative.HYResultCode.HY_OK;

        // Default models are looked up under a SenseModel folder joined with File.separator; both
        // eyeball functions load the same model file.
        String completePathInAsset = "SenseModel" + File.separator;

        switch (subFunction) {
            case FACE_106_DETECT:
                completePathInAsset += "M_SenseME_Face_Video_5.6.10.model";
                break;
            case HAND_DETECT:
                completePathInAsset += "M_SenseME_Hand_5.4.0.model";
                break;
            case FACE_EXTRA_DETECT:
                completePathInAsset += "M_SenseME_Face_Extra_5.23.0.model";
                break;
            case EYEBALL_CENTER_DETECT:
                completePathInAsset += "M_SenseME_Iris_1.11.1.model";
                break;
            case EYEBALL_CONTOUR_DETECT:
                completePathInAsset += "M_SenseME_Iris_1.11.1.model";
                break;
            case SEGMENT_DETECT:
                completePathInAsset += "M_SenseME_Segment_1.5.0.model";
                break;
            default:
                // An unlisted function returns HY_FUNC_NOT_EXIST without touching the tracker or
                // the identity bits.
                ret = HYDetectCommonNative.HYResultCode.HY_FUNC_NOT_EXIST;
                break;
        }

        if (ret == HYDetectCommonNative.HYResultCode.HY_OK) {
            if (AddModelFromAssets(completePathInAsset) != HYDetectCommonNative.HYResultCode.HY_OK) {
                ret = HYDetectCommonNative.HYResultCode.HY_ADD_SUB_MODEL_FAILD;
            } else {
                mDetectConfigIdentity |= (1 << subFunction.ordinal());
                ret = UpdateSenseTimeDetectConfig();
            }
        }

        return ret;
    }

    /**
     * Every call recomputes all six flag groups from the identity bits, which also clears flags
     * whose bits are off, so repeated calls give the same mask. Because the enable and disable
     * setters ignore calls made before isInited, this only takes effect after a successful load.
     * The result is always HY_OK.
     */
    public HYDetectCommonNative.HYResultCode UpdateSenseTimeDetectConfig() {
        HYDetectCommonNative.HYResultCode ret = HYDetectCommonNative.HYResultCode.HY_OK;

        //人脸检测
        if ((mDetectConfigIdentity & (0x01)) == 0x01) {
            setEnableConfig(1L);
        } else {
            setDisableConfig(1L);
        }


        //手势检测
        if (((mDetectConfigIdentity >> 1) & 0x01) == 0x01) {
            // Hand detection ORs a multi-bit constant into the mask, and disabling it clears all
            // of those bits together.
            setEnableConfig(1099528339200L);
        } else {
            setDisableConfig(1099528339200L);
        }


        //人脸扩展点
        if (((mDetectConfigIdentity >> 2) & 0x01) == 0x01) {
            setEnableConfig(16777216L);
        } else {
            setDisableConfig(16777216L);
        }

        //眼球中心点
        if (((mDetectConfigIdentity >> 3) & 0x01) == 0x01) {
            setEnableConfig(33554432L);
        } else {
            setDisableConfig(33554432L);
        }

        //眼球轮廓点
        if (((mDetectConfigIdentity >> 4) & 0x01) == 0x01) {
            setEnableConfig(67108864L);
        } else {
            setDisableConfig(67108864L);
        }

        //图像分割
        if (((mDetectConfigIdentity >> 5) & 0x01) == 0x01) {
            setEnableConfig(65536L);
        } else {
            setDisableConfig(65536L);
        }

        return ret;
    }

    /**
     * On the first call the same path both creates the instance and is added as a sub model. If
     * creation fails, isInited stays false and HY_INIT_FAILD is returned, so the next call tries
     * creation again.
     */
    public HYDetectCommonNative.HYResultCode addSubModelAndConfigFunc(String completePathInAsset) {

        HYDetectCommonNative.HYResultCode ret = HYDetectCommonNative.HYResultCode.HY_OK;

        if (!isInited) {
            isInited = (mTracker.createInstance(completePathInAsset, mHumanActionCreateConfig) == 0);
            if (isInited && mTracker != null) {

                // 设置检测到的人脸数量
                mTracker.setParam(3, mMaxFaceNum);
            }
        }

        if (isInited) {

            if (mTracker != null) {

                boolean addSubRet = (mTracker.addSubModel(completePathInAsset) == 0);

                if (!addSubRet) {
                    ret = HYDetectCommonNative.HYResultCode.HY_ADD_SUB_MODEL_FAILD;
                }

            } else {
                ret = HYDetectCommonNative.HYResultCode.HY_INIT_FAILD;
            }

        } else {
            ret = HYDetectCommonNative.HYResultCode.HY_INIT_FAILD;
        }

        return ret;
    }

    /**
     * The identity bit and matching flag are cleared before the native removal. If that removal
     * fails, the bit stays cleared, the detect mask is not rebuilt, and HY_REMOVE_SUB_MODEL_FAILD
     * is returned. An unlisted function passes config 0 to the native call.
     */
    @Override
    public HYDetectCommonNative.HYResultCode removeSubModelAndConfigFunc(HYDetectCommonNative.DetectFunction removeType) {

        HYDetectCommonNative.HYResultCode ret = HYDetectCommonNative.HYResultCode.HY_OK;

        int removeConfig = 0;

        switch (removeType) {
            case FACE_106_DETECT:
                removeConfig = 64;
                mDetectConfigIdentity &= (~(0x01));
                break;

            case HAND_DETECT:
                removeConfig = 128;
                mDetectConfigIdentity &= (~(1 << removeType.ordinal()));
                break;

            case FACE_EXTRA_DETECT:
                removeConfig = 512;
                mDetectConfigIdentity &= (~(1 << removeType.ordinal()));
                mEnableExtraPoints = false;
                break;
            case EYEBALL_CENTER_DETECT:
                removeConfig = 1024;
                mDetectConfigIdentity &= (~(1 << removeType.ordinal()));
                mEnableEyeBallCenterPoints = false;
                break;
            case EYEBALL_CONTOUR_DETECT:
                removeConfig = 2048;
                mDetectConfigIdentity &= (~(1 << removeType.ordinal()));
                mEnableEyeBallContourPoints = false;
                break;
            case SEGMENT_DETECT:
                removeConfig = 256;
                mDetectConfigIdentity &= (~(1 << removeType.ordinal()));
                break;
            default:
                break;
        }

        // This also fails whenever the tracker is not initialized, since removeSubModelByConfig
        // then returns false without a native call.
        if (removeSubModelByConfig(removeConfig)) {
            UpdateSenseTimeDetectConfig();
        } else {
            ret = HYDetectCommonNative.HYResultCode.HY_REMOVE_SUB_MODEL_FAILD;
        }

        return ret;
    }

    /**
     * Requires the context from init, because getAssets() is called on it both for instance
     * creation and for adding the sub model; the failure paths mirror addSubModelAndConfigFunc.
     */
    public HYDetectCommonNative.HYResultCode AddModelFromAssets(String completePathInAsset) {

        HYDetectCommonNative.HYResultCode ret = HYDetectCommonNative.HYResultCode.HY_OK;

        if (!isInited) {
            isInited = (mTracker.createInstanceFromAssetFile(completePathInAsset, mHumanActionCreateConfig, mContext.getAssets()) == 0);
            if (isInited && mTracker != null) {

                // 设置检测到的人脸数量
                mTracker.setParam(3, mMaxFaceNum);
            }
        }

        if (isInited) {

            if (mTracker != null) {

                boolean addSubRet = (mTracker.addSubModelFromAssetFile(completePathInAsset, mContext.getAssets()) == 0);

                if (!addSubRet) {
                    ret = HYDetectCommonNative.HYResultCode.HY_ADD_SUB_MODEL_FAILD;
                }

            } else {
                ret = HYDetectCommonNative.HYResultCode.HY_INIT_FAILD;
            }

        } else {
            ret = HYDetectCommonNative.HYResultCode.HY_INIT_FAILD;
        }

        return ret;
    }

    /**
     * Returns true only when the tracker is initialized and the native call returns 0.
     */
    public boolean removeSubModelByConfig(int config) {

        if (isInited && mTracker != null) {
            return (mTracker.removeSubModelByConfig(config) == 0);
        }

        return false;
    }

    /**
     * ORing adds the given bits without disturbing others; before initialization the call is
     * ignored.
     */
    public void setEnableConfig(long enableConfig) {

        if (isInited && mTracker != null) {
            mHumanActionDetectConfig |= enableConfig;
        }
    }

    public void setDisableConfig(long disableConfig) {

        // -1 has all 64 bits set, so ANDing with ~mask yields a value with only the mask bits
        // cleared; e.g. disabling 65536 clears bit 16 and keeps every other flag.
        long disableConfigTemp = -1;
        disableConfigTemp &= ~(disableConfig);

        if (isInited && mTracker != null) {
            mHumanActionDetectConfig &= disableConfigTemp;
        }
    }


    /**
     * Forwards to the native tracker only when initialized; otherwise the value is dropped without
     * error.
     */
    public void setParam(int param_type, float value) {
        if (isInited && mTracker != null) {
            mTracker.setParam(param_type, value);
        }
    }

    public void reset() {
        if (isInited && mTracker != null) {
            mTracker.reset();
        }
    }


    /**
     * Orientations other than 90 and 270 return the input unchanged. 90 uses rotation code 1 and
     * 270 uses code 3, with height passed before width; when isFlipHori is set, the mirror by
     * width is applied after the rotation.
     */
    private STHumanAction processHumanActionResult(int width, int height, STHumanAction stHumanAction, boolean isFlipHori, int orientation, boolean renderRotation) {

        if (stHumanAction == null) return null;

        STHumanAction humanAction = stHumanAction;

        if (isFlipHori && orientation == 90) {
            humanAction = STHumanAction.humanActionRotate(height, width, 1, renderRotation, stHumanAction);
            humanAction = STHumanAction.humanActionMirror(width, humanAction);
        } else if (isFlipHori && orientation == 270) {
            humanAction = STHumanAction.humanActionRotate(height, width, 3, renderRotation, stHumanAction);
            humanAction = STHumanAction.humanActionMirror(width, humanAction);
        } else if (!isFlipHori && orientation == 270) {
            humanAction = STHumanAction.humanActionRotate(height, width, 3, renderRotation, stHumanAction);
        } else if (!isFlipHori && orientation == 90) {
            humanAction = STHumanAction.humanActionRotate(height, width, 1, renderRotation, stHumanAction);
        }
        return humanAction;
    }

    /**
     * Returns null whatever face data and size are passed.
     */
    @Override
    public HYDetectInfo executeFaceMapDetectWithFaceData(HYFaceInfo[] faceInfo, int dataWidth, int dataHeight) {
        return null;
    }
}
