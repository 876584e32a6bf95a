/*
 * Wraps a native beauty and effects engine loaded from the hybeautykit library. The native
 * object's handle lives in mNativeObjectPtr, and most instance methods pass it to a matching
 * private native call. The constructor prepares a cache subdirectory under the app cache and then
 * calls init(), which creates the native object and hands it the asset manager and the cache path;
 * uninit() releases the object and puts the handle back to 0. Per-frame inputs are packed from the
 * SDK's model classes into flat arrays before they cross to native: face landmarks, hand data, 3D
 * blendshapes, segmentation images and drum beats. Effect entries are created in a group or looked
 * up by name, then wrapped in typed Java objects built from the returned handle. Static helpers
 * read effect package info, clear the cache directory and check a license without needing an
 * instance.
 */
package com.dallevex.beautykit;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BKRenderWrapper {
    private static final String TAG = "BKRenderWrapper";
    /**
     * Name of the subdirectory inside the app cache directory; the constructor, checkCacheDir and
     * clearCache all build the same path from it, so changing it moves where native caches and
     * what clearCache deletes.
     */
    private static final String CACHE_DIR_NAME = "beautykit_cache";
    /**
     * Landmarks per face copied by setFaces; each point is an x,y float pair, so one face takes
     * 212 floats.
     */
    private static final int FACE_POINTS_COUNT = 106;
    /**
     * Extra landmarks per face; each is an x,y pair, so one packed face takes 268 floats.
     */
    private static final int EXTRA_POINTS_COUNT = 134;
    /**
     * Eyeball contour points per face, copied as x,y pairs (76 floats per face) and also sent to
     * native as pointCount.
     */
    private static final int EYEBALL_COUNT = 38;
    /**
     * Points per hand in setHandInfo; as x,y pairs one hand takes 40 floats.
     */
    private static final int HAND_POINTS_COUNT = 20;
    /**
     * Handle of the native object. 0 means no object exists; init() checks for 0 before creating
     * one, and uninit() writes 0 back after releasing it.
     */
    private long mNativeObjectPtr = 0;
    /**
     * Kept so that init() can hand the same manager to every native object it creates, including
     * one recreated after uninit().
     */
    private AssetManager mAssetManager;
    /**
     * Stays null when the cache directory could not be created, and init() then skips
     * SetCacheDirPath.
     */
    private String mCacheDirPath;

    static {
        // Runs once, when the class is first initialized, so the library is loaded before any
        // native method below is called, the static ones included.
        System.loadLibrary("hybeautykit");
    }

    /**
     * 构造函数
     * @param context 上下文对象，会将ApplicationContext中的AssetManager传递到jni层
     */
    public BKRenderWrapper(Context context) {
        // The constructor always ends with init(), so a new instance already owns a native object.
        // Callers need init(width, height) only to set the texture size or to recreate the object
        // after uninit().
        mAssetManager = context.getApplicationContext().getAssets();
        // The cache path is kept only when the directory exists or could be created. Otherwise
        // native receives no cache path.
        if (checkCacheDir(context)) {
            File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
            mCacheDirPath = cacheDir.getAbsolutePath();
        }
        init();
    }

    /**
     * Returns true when the subdirectory already exists or mkdirs created it together with any
     * missing parent directories. On false the constructor leaves mCacheDirPath null.
     */
    private static boolean checkCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (cacheDir.exists()) {
            return true;
        } else {
            return cacheDir.mkdirs();
        }
    }

    private void init() {
        // Idempotent: a native object is created only when the handle is 0, so repeated calls keep
        // the same object. A new object gets the asset manager and the cache path (if any).
        if (mNativeObjectPtr == 0) {
            // Init() returns the new handle. It has to be stored before the two setters run,
            // because both of them take it as their first argument.
            mNativeObjectPtr = Init();
            SetAssetManager(mNativeObjectPtr, mAssetManager);
            if (mCacheDirPath != null) {
                SetCacheDirPath(mNativeObjectPtr, mCacheDirPath);
            }
        }
    }
    /**
     * After uninit() the handle is 0, so this creates a fresh native object with the asset manager
     * and cache path and then sets the output texture size on it. On a live object it only sets
     * the size.
     */
    public void init(int width, int height) {
        init();
        SetTextureSize(mNativeObjectPtr, width, height);
    }

    /**
     * 设置输出纹理大小
     * @param width 纹理宽度
     * @param height 纹理高度
     */
    public void setTextureSize(int width, int height) {
        // Unlike init(width, height), this never creates a native object; after uninit() it passes
        // handle 0.
        SetTextureSize(mNativeObjectPtr, width, height);
    }

    /**
     * 设置渲染环境实现类
     * @param renderEngine 渲染环境实现类
     */
    public void setRenderEngine(IHBKRenderEngine renderEngine) {
        // A null engine is sent as pointer 0 instead of being skipped, so native still receives a
        // call.
        SetRenderEngine(mNativeObjectPtr, renderEngine == null ? 0 : renderEngine.getNativePointer());
    }

    /**
     * 设置音频播放类型
     * @param audioPlayer 音频播放类
     */
    public void setAudioPlayer(HBKAudioPlayer audioPlayer) {
        // Same rule as setRenderEngine: a null player is sent to native as pointer 0.
        SetAudioPlayer(mNativeObjectPtr, audioPlayer == null ? 0 : audioPlayer.getNativePlayerPtr());
    }

    /**
     * 设置显示区域
     * @param left 显示区域左边距
     * @param top 显示区域上边距
     * @param right 显示区域右边距
     * @param bottom 显示区域下边距
     */
    public void setDisPlayRect(int left, int top, int right, int bottom) {
        SetDisPlayRect(mNativeObjectPtr, left, top, right, bottom);
    }

    /**
     * 设置使能日志
     * @param enable true 输出日志信息，false将不输出
     */
    public void setEnableLogs(boolean enable) {
        // The only setter here that sends no native handle, so its call does not depend on init()
        // having run or on uninit().
        SetEnableLogs(enable);
    }

    /**
     * 设置是否开启绿幕抠图
     * @param enable true 开启绿幕抠图， false关闭绿幕抠图
     */
    public void setGreenScreenEnable(boolean enable) {
        SetGreenScreenEnable(mNativeObjectPtr, enable);
    }

    /**
     * Caps how many faces setFaces and set3DFace copy. It must stay declared above the arrays
     * sized from it, because Java runs instance field initializers in textual order and rejects a
     * forward reference to a field.
     */
    private int MAX_FACE_COUNT = 5;
    /**
     * Reused on every setFaces call: 5 faces × 106 points × 2 = 1060 floats. Slots that a call
     * does not write keep their earlier contents, which is how empty HBKFace fields fall back to
     * values set before.
     */
    private float[] facePoints = new float[MAX_FACE_COUNT * FACE_POINTS_COUNT * 2];
    /**
     * 5 × 134 × 2 = 1340 floats, paired with the per-face hasExtraPoints flags.
     */
    private float[] extraPoints = new float[MAX_FACE_COUNT * EXTRA_POINTS_COUNT * 2];
    private boolean[] hasExtraPoints = new boolean[MAX_FACE_COUNT];
    /**
     * Two eye centres per face as x,y pairs, at the fixed offset i × 4; 20 floats in total.
     */
    private float[] eyeballCenters = new float[MAX_FACE_COUNT * 2 * 2];
    /**
     * 5 × 2 × 38 = 380 floats, room for 38 x,y contour points per face.
     */
    private float[] eyeballPoints = new float[MAX_FACE_COUNT * 2 * EYEBALL_COUNT];
    private boolean[] hasEyeballPoints = new boolean[MAX_FACE_COUNT];
    /**
     * Four ints per face, in the order left, top, width, height.
     */
    private int[] faceRects = new int[MAX_FACE_COUNT * 4];
    private float[] yaws = new float[MAX_FACE_COUNT];
    private float[] pitchs = new float[MAX_FACE_COUNT];
    private float[] rolls = new float[MAX_FACE_COUNT];
    private int[] faceIDs = new int[MAX_FACE_COUNT];
    /**
     * setFaces always fills this with 0.0f. A non-zero eye distance can reach native only through
     * a direct call to setFaceInfo.
     */
    private float[] eyeDistanceses = new float[MAX_FACE_COUNT];
    /**
     * 设置人脸信息，如果HBKFace内的信息为空会使用之前设置过的值
     * @param faces 人脸信息
     */
    public void setFaces(HBKFace[] faces) {
        // A null array sends a face count of 0 but still passes the retained buffers, with
        // whatever they last held.
        if (faces == null) {
            setFaceInfo(0, facePoints, faceRects, yaws, pitchs, rolls, faceIDs, eyeDistanceses, hasExtraPoints, extraPoints,
                    hasEyeballPoints, eyeballCenters, eyeballPoints, EYEBALL_COUNT);
        } else {
            // Faces beyond MAX_FACE_COUNT are dropped: 7 faces in gives a count of 5, and only
            // faces 0 to 4 are copied.
            int faceCount = Math.min(faces.length, MAX_FACE_COUNT);
            // Write positions for the packed buffers. Each advances only when a face supplies that
            // kind of data; if face 0 has no points106 and face 1 has them, face 1's points are
            // written from index 0.
            int facePointIndex = 0;
            int extraPointIndex = 0;
            int eyeballPointIndex = 0;
            int faceRectIndex = 0;
            for (int i = 0; i < faceCount; i++) {
                HBKFace face = faces[i];
                // When present, points106 must hold at least 212 floats, or the copy throws
                // ArrayIndexOutOfBoundsException.
                float[] p106 = face.points106;
                if (p106 != null) {
                    for (int j = 0; j < FACE_POINTS_COUNT; j++) {
                        facePoints[facePointIndex] = p106[2 * j];
                        facePoints[facePointIndex + 1] = p106[2 * j + 1];
                        facePointIndex += 2;
                    }
                }
                float[] extra = face.extraFacePoints;
                if (extra != null) {
                    // The flag is written for every face in range, true or false, so unlike the
                    // point buffers it never keeps a value from an earlier call.
                    hasExtraPoints[i] = true;
                    for (int j = 0; j < EXTRA_POINTS_COUNT; j++) {
                        extraPoints[extraPointIndex] = extra[2 * j];
                        extraPoints[extraPointIndex + 1] = extra[2 * j + 1];
                        extraPointIndex += 2;
                    }
                } else {
                    hasExtraPoints[i] = false;
                }
                // Eye centres go to the fixed per-face offset i × 4 rather than to a running
                // index, and they have no flag; when null, that face's four slots keep their
                // earlier values.
                if (face.eyeballCenterPoints2 != null) {
                    eyeballCenters[i * 4] = face.eyeballCenterPoints2[0];
                    eyeballCenters[i * 4 + 1] = face.eyeballCenterPoints2[1];
                    eyeballCenters[i * 4 + 2] = face.eyeballCenterPoints2[2];
                    eyeballCenters[i * 4 + 3] = face.eyeballCenterPoints2[3];
                }
                // The contour must hold at least 76 floats; when it is null the flag is cleared
                // and the write position does not move.
                if (face.eyeballContourPoints38 != null) {
                    hasEyeballPoints[i] = true;
                    for (int j = 0; j < EYEBALL_COUNT; j++) {
                        eyeballPoints[eyeballPointIndex] = face.eyeballContourPoints38[2 * j];
                        eyeballPoints[eyeballPointIndex + 1] = face.eyeballContourPoints38[2 * j + 1];
                        eyeballPointIndex += 2;
                    }
                } else {
                    hasEyeballPoints[i] = false;
                }
                // The int casts truncate toward zero: left 10.7 and width 99.9 are stored as 10
                // and 99. Rects use a running index, so a face without a rect shifts later faces'
                // rects forward.
                if (face.rect != null) {
                    faceRects[faceRectIndex] = (int) face.rect.left;
                    faceRects[faceRectIndex + 1] = (int) face.rect.top;
                    faceRects[faceRectIndex + 2] = (int) face.rect.width();
                    faceRects[faceRectIndex + 3] = (int) face.rect.height();
                    faceRectIndex += 4;
                }
                // Pose angles and the ID are written at the fixed index i for every copied face,
                // with no null check.
                yaws[i] = face.yaw;
                pitchs[i] = face.pitch;
                rolls[i] = face.roll;
                faceIDs[i] = face.faceId;
                eyeDistanceses[i] = 0.0f;
            }
            // pointCount is always EYEBALL_COUNT, which tells native that each face carries 38
            // eyeball points.
            setFaceInfo(faceCount, facePoints, faceRects, yaws, pitchs, rolls, faceIDs, eyeDistanceses, hasExtraPoints, extraPoints,
                    hasEyeballPoints, eyeballCenters, eyeballPoints, EYEBALL_COUNT);
        }
    }

    /**
     * 设置脸部信息，由setFaces(faces[])调用
     * @param faceCount 人脸数
     * @param facePoints 每个人脸的人脸关键点，106个点 (xi, yi), i = 0, 1, ... , 105, 如果有多个人脸，需要按人脸从上到下的顺序排放
     * @param faceRects  人脸的矩形, (r.xi, r.yi, r.w, r.h), i = 0, 1, 2, ..., faceCount - 1
     * @param yaws 人脸姿态角yaw数组, 每个人脸一个
     * @param pitchs 人脸姿态角pitch数组, 每个人脸一个
     * @param rolls  人脸姿态角roll数组, 每个人脸一个
     * @param faceIDs 表示人脸的id，用于追踪， 每个人脸一个
     * @param eyeDistances 眼睛间距，用于眼部放大效果。需要传入眼间距，该值为相对于输入图像大小的一个比例值，比如全高清，两个眼睛在屏幕上间距为120像素，满屏为1920，则传入120.0 / 1920 = 0.0625
     * @param hasExtraPoints 是否有额外的脸部点，每个人脸一个值
     * @param extraPoints 每个人脸的额外关键点 (xi, yi), 如果有多个人脸，需要按人脸从上到下的顺序排放
     * @param hasEyeballPoints 是否有眼珠关键点，每个人脸一个值
     * @param eyeballCenters 眼珠轮廓的中心点, (x0, y0, x1, y1, ...)
     * @param eyeballPoints 眼珠关键点,2m个点, (x0, y0, x1, y1, ... ), m是眼珠关键点个数, 1-n, 如果多个人，每人连续排放
     * @param pointCount 每个人眼珠关键点份数, 每个人眼珠关键点个数一致
     */
    public void setFaceInfo(int faceCount, float[] facePoints, int[] faceRects, float[] yaws, float[] pitchs, float[] rolls,
                            int[] faceIDs, float[] eyeDistances, boolean[] hasExtraPoints, float[] extraPoints,
                            boolean[] hasEyeballPoints, float[] eyeballCenters, float[] eyeballPoints, int pointCount) {
        // Forwards the arrays exactly as given. Nothing here checks their lengths against
        // faceCount or against the layouts described above.
        SetFaceInfo(mNativeObjectPtr, faceCount, facePoints, faceRects, yaws, pitchs, rolls, faceIDs, eyeDistances, hasExtraPoints, extraPoints,
                hasEyeballPoints, eyeballCenters, eyeballPoints, pointCount);
    }

    /**
     * 设置手势信息
     * @param handInfos 手势信息
     */
    public void setHandInfo(HBKHandInfo[] handInfos) {
        // A null array sends a hand count of 0 with every buffer null.
        if (handInfos == null) {
            SetHandInfo(mNativeObjectPtr, 0, null, null, null, null);
        } else {
            // Unlike setFaces there is no cap, and the buffers are allocated fresh on each call,
            // so any slot left unwritten is 0 rather than a value from an earlier call. Example: 3
            // hands give 120 point floats, 12 rect floats, 3 gestures and 6 gesture-position
            // floats.
            int handCount = handInfos.length;
            float[] handPoints = new float[handCount * HAND_POINTS_COUNT * 2];
            float[] rects = new float[handCount * 4];
            int[] gestures = new int[handCount];
            float[] gesturePositions = new float[handCount * 2];
            for (int i = 0; i < handCount; i++) {
                HBKHandInfo info = handInfos[i];
                if (info.getHand_position() != null) {
                    for (int j = 0; j < HAND_POINTS_COUNT; j++) {
                        // Point j of hand i starts at (i × 20 + j) × 2; for hand 1, point 3 that
                        // is (20 + 3) × 2 = 46.
                        int pointIndex = (i * HAND_POINTS_COUNT + j) * 2;
                        handPoints[pointIndex] = info.getHand_position()[j * 2];
                        handPoints[pointIndex + 1] = info.getHand_position()[j * 2 + 1];
                    }
                }
                // The rect array must hold at least four floats; the four values are copied in
                // their given order, four slots per hand.
                if (info.getHand_rect() != null) {
                    rects[i * 4] = info.getHand_rect()[0];
                    rects[i * 4 + 1] = info.getHand_rect()[1];
                    rects[i * 4 + 2] = info.getHand_rect()[2];
                    rects[i * 4 + 3] = info.getHand_rect()[3];
                }
                // A gesture of 0 leaves both the gesture and its position at 0. The position is
                // copied only for a non-zero gesture, even when getGesture_position() returns
                // data.
                if (info.getHand_gesture() != 0) {
                    gestures[i] = info.getHand_gesture();

                    if (info.getGesture_position() != null) {
                        gesturePositions[i * 2] = info.getGesture_position()[0];
                        gesturePositions[i * 2 + 1] = info.getGesture_position()[1];
                    }
                }

            }
            SetHandInfo(mNativeObjectPtr, handCount, handPoints, rects, gestures, gesturePositions);
        }
    }

    /**
     * Holds 52 coefficients per face, 260 floats, at stride 52. Reused across calls, so a face
     * whose count is 0 keeps the coefficients from an earlier call.
     */
    private float[] blendshapes = new float[MAX_FACE_COUNT * 52];
    /**
     * 设置3D信息
     * @param hbk3DFaces 网格信息
     */
    public void set3DFace(HBK3DFace[] hbk3DFaces) {
        if (hbk3DFaces == null || hbk3DFaces.length == 0) {
            // A null or empty array sends a face count of zero with every buffer null.
            set3DFace(0, null,
                    0, null,
                    null, 0,
                    null, null,
                    null, null,
                    null, 0);
        } else {
            // Same cap as setFaces: at most five faces are copied into blendshapes.
            int faceCount = Math.min(hbk3DFaces.length, MAX_FACE_COUNT);
            for (int i = 0; i < faceCount; i++) {
                HBK3DFace hbk3DFace = hbk3DFaces[i];
                // Whenever the count is positive, exactly 52 values are copied whatever the count
                // is, so mBlendShapes must then hold at least 52 entries.
                if (hbk3DFace.getmBlendshapeCount() > 0) {
                    for (int j = 0; j < 52; j++) {
                        blendshapes[52 * i + j] = hbk3DFace.mBlendShapes[j];
                    }
                }
            }
            // Only the first face decides what is sent, and the native call is always told there
            // is one face. If that face has a positive count, the packed numeric coefficients are
            // sent; otherwise its sBlendShapes string is sent.
            if (hbk3DFaces[0].getmBlendshapeCount() > 0) {
                // The buffer can hold up to five faces' coefficients, but faceCount is 1 and
                // blendShapesCount comes from face 0 alone.
                set3DFace(1, null,
                        0, null,
                        null, 0,
                        null, null,
                        null, null,
                        blendshapes, hbk3DFaces[0].mBlendshapeCount);
            } else {
                // On this branch the numeric buffer is null, and face 0's count (0 or below) is
                // still sent alongside its sBlendShapes string.
                set3DFace(1, null,
                        0, null,
                        null, 0,
                        null, null,
                        null, hbk3DFaces[0].sBlendShapes,
                        null, hbk3DFaces[0].mBlendshapeCount);
            }
        }
    }

    /**
     * 设置3D人脸网格信息
     * @param faceCount 人脸个数
     * @param vertices 顶点坐标
     * @param verticesCount 顶点坐标个数
     * @param uvs 纹理坐标
     * @param indices 所有面的顶点索引
     * @param indicesCount 所有面顶点索引个数
     * @param normals 法线
     * @param tangents 切线
     * @param colors 颜色
     * @param sBlendShapes 表情系数名
     * @param blendShapes 表情系数值
     * @param blendShapesCount 表情系数个数
     */
    public void set3DFace(int faceCount, float[] vertices, int verticesCount,
                          float uvs[], short[] indices, int indicesCount,
                          float normals[], float[] tangents, float[] colors,
                          String sBlendShapes, float[] blendShapes, int blendShapesCount) {
        // Passes the mesh buffers straight through; set3DFace(HBK3DFace[]) fills only the
        // blendshape arguments and sends null and 0 for every mesh field.
        Set3DFace(mNativeObjectPtr, faceCount, vertices, verticesCount,
                uvs, indices, indicesCount,
                normals, tangents, colors,
                sBlendShapes, blendShapes, blendShapesCount);
    }

    /**
     * 设置身体分割结果
     * @param segmentImageInfo 身体分割结果
     */
    public void setSegmentImageInfo(HBKImageInfo segmentImageInfo) {
        // A null result sends null data with zero width, height and format.
        if (segmentImageInfo == null) {
            SetBodySegmentInfo(mNativeObjectPtr, null, 0, 0, 0);
        } else {
            SetBodySegmentInfo(mNativeObjectPtr, segmentImageInfo.imageData,
                    segmentImageInfo.width, segmentImageInfo.height, segmentImageInfo.pixelFormat);
        }
    }

    /**
     * 设置鼓点数和强度
     * @param drumBeatStrengths 鼓点强度数组
     */
    public void setDrumBeatStrengths(float[] drumBeatStrengths) {
        // The array is forwarded as given, null included; its length is the only way the number of
        // beats reaches native.
        SetDrumBeatStrengths(mNativeObjectPtr, drumBeatStrengths);
    }

    public void setInputTextureTransform(float[] transformMatrix) {
        // A null matrix makes no native call at all, unlike the other setters here, which forward
        // null or 0.
        if (transformMatrix == null) {
            return;
        }
        SetInputTextureTransform(mNativeObjectPtr, transformMatrix);
    }
    public void setStickerTransform(String transform) {
        // null is replaced by the 4×4 identity matrix, written as 16 comma-separated numbers.
        SetStickerTransform(mNativeObjectPtr, transform == null ? "1,0,0,0,0,1,0,0,0,0,1,0,0,0,0,1" : transform);
    }

    /**
     * Static, so no native object is needed. The native result is laid out as [count, count codes,
     * aiFeatures, horizontal, vertical, touch]. With count 2, the codes are at 1 and 2, aiFeatures
     * at 3, and the three flags at 4, 5 and 6; each flag is true only when it equals 1. The array
     * must hold at least count + 5 ints.
     */
    public static HBKEffectPackageInfo resolveEffectPackageInfo(String packageName) {
        int[] result = ResolveEffectPackageInfo(packageName);
        HBKEffectPackageInfo packageInfo = new HBKEffectPackageInfo();
        int count = result[0];
        packageInfo.setEffectCodeList(result, 1, count);
        packageInfo.setAiFeaturesRequired(result[1 + count]);
        packageInfo.setSupportHorizontal(result[2 + count] == 1);
        packageInfo.setSupportVertical(result[3 + count] == 1);
        packageInfo.setRequestTouchEvents(result[4 + count] == 1);
        return packageInfo;
    }

    /**
     * 获取packageName中所有的Effect类型
     * @param packageName 包名称
     * @return 所有的Effect类型
     */
    public int[] resolveEffectListInPackage(String packageName) {
        // Instance counterpart of resolveEffectPackageInfo: it asks the live native object and
        // returns its int array unchanged.
        return ResolveEffectListInPackage(mNativeObjectPtr, packageName);
    }

    /**
     * 应用Effect包
     * @param entryName Effect实体名称
     * @param effectName Effect名称
     * @return 渲染组名称列表
     */
    public List<String> applyEffect(String entryName, String effectName) {
        // Native returns the group names as one comma-separated string: "a,b" becomes [a, b],
        // while null or "" becomes an empty list. String.split drops trailing empty strings, so
        // "a," gives [a].
        String groupNames = ApplyEffect(mNativeObjectPtr, entryName, effectName);
        List<String> groupNameList = new ArrayList<>();
        if (groupNames != null && !groupNames.isEmpty()) {
            Collections.addAll(groupNameList, groupNames.split(","));
        }
        return groupNameList;
    }

    /**
     * 应用Effect包到指定渲染组
     * @param entryName Effect实体名称
     * @param effectName Effect名称
     * @param renderGroup 渲染组，应用到指定渲染组的渲染节点中去
     * @return 渲染组名称列表
     */
    public List<String> applyEffect(String entryName, String effectName, int renderGroup) {
        // Parsed exactly as in applyEffect(entryName, effectName); the only difference is the
        // render group passed to native.
        String groupNames = ApplyEffectWithRenderGroup(mNativeObjectPtr, entryName, effectName, renderGroup);
        List<String> groupNameList = new ArrayList<>();
        if (groupNames != null && !groupNames.isEmpty()) {
            Collections.addAll(groupNameList, groupNames.split(","));
        }
        return groupNameList;
    }

    /**
     * 清除组下所有entry对象
     * @param groupName 组名称
     */
    public void clearEffectGroup(String groupName) {
        // Removes the entries of a whole group in one native call; Java wrappers obtained earlier
        // for those entries are not touched here.
        ClearEffectGroup(mNativeObjectPtr, groupName);
    }

    /**
     * 通过名称销毁effect entry对象
     * @param entryName effect entry名称
     */
    public void destroyEffectEntryByName(String entryName) {
        DestroyEffectEntryByName(mNativeObjectPtr, entryName);
    }

    /**
     * Every create method below follows this pattern: native creates an entry in the named group
     * and returns its handle, and a handle of 0 becomes null, so callers must check the result.
     */
    public HBKBodyWarpEffect createBodyWarpEffectWithGroupName(String groupName) {
        long handle = CreateBodyWarpEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKBodyWarpEffect(handle) : null;
    }

    /**
     * Every lookup method below follows this pattern: it finds an existing entry by name and
     * returns a new wrapper around its handle, or null when native returns 0. Each call builds a
     * new wrapper object, even for the same entry.
     */
    public HBKBodyWarpEffect bodyWarpEffectWithEntryName(String entryName) {
        long handle = GetBodyWarpEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKBodyWarpEffect(handle) : null;
    }

    public HBKCanvasEffect createCanvasEffectWithGroupName(String groupName) {
        long handle = CreateCanvasEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKCanvasEffect(handle) : null;
    }

    public HBKCanvasEffect canvasEffectWithEntryName(String entryName) {
        long handle = GetCanvasEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKCanvasEffect(handle) : null;
    }

    public HBKColorFilterAdjustEffect createColorFilterAdjustEffectWithGroupName(String groupName) {
        long handle = CreateColorFilterAdjustEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKColorFilterAdjustEffect(handle) : null;
    }

    public HBKColorFilterAdjustEffect colorFilterAdjustEffectWithEntryName(String entryName) {
        long handle = GetColorFilterAdjustEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKColorFilterAdjustEffect(handle) : null;
    }

    public HBKCommonDrawCell createCommonDrawCellWithGroupName(String groupName) {
        long handle = CreateCommonDrawCell(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKCommonDrawCell(handle) : null;
    }

    public HBKCommonDrawCell commonDrawCellWithEntryName(String entryName) {
        long handle = GetCommonDrawCellEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKCommonDrawCell(handle) : null;
    }

    public HBKCommonFilterEffect createCommonFilterEffectWithGroupName(String groupName) {
        long handle = CreateCommonFilterEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKCommonFilterEffect(handle) : null;
    }

    public HBKCommonFilterEffect commonFilterEffectWithEntryName(String entryName) {
        long handle = GetCommonFilterEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKCommonFilterEffect(handle) : null;
    }

    public HBKCommonStickerEffect createCommonStickerEffectWithGroupName(String groupName) {
        long handle = CreateCommonStickerEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKCommonStickerEffect(handle) : null;
    }

    public HBKCommonStickerEffect commonStickerEffectWithEntryName(String entryName) {
        long handle = GetCommonStickerEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKCommonStickerEffect(handle) : null;
    }

    public HBKCustomCollectionEffect createCustomCollectionEffectWithGroupName(String groupName) {
        long handle = CreateCustomCollectionEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKCustomCollectionEffect(handle) : null;
    }

    public HBKCustomCollectionEffect customCollectionEffectWithEntryName(String entryName) {
        long handle = GetCustomCollectionEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKCustomCollectionEffect(handle) : null;
    }

    public HBKCutFaceFeatureEffect createCutFaceFeatureEffectWithGroupName(String groupName) {
        long handle = CreateCutFaceFeatureEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKCutFaceFeatureEffect(handle) : null;
    }

    public HBKCutFaceFeatureEffect cutFaceFeatureEffectWithEntryName(String entryName) {
        long handle = GetCutFaceFeatureEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKCutFaceFeatureEffect(handle) : null;
    }

    public HBKDrumBeatEffect createDrumBeatEffectWithGroupName(String groupName) {
        long handle = CreateDrumBeatEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKDrumBeatEffect(handle) : null;
    }

    public HBKDrumBeatEffect drumBeatEffectWithEntryName(String entryName) {
        long handle = GetDrumBeatEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKDrumBeatEffect(handle) : null;
    }

    public HBKEffekseerRenderer createEffekseerRendererWithGroupName(String groupName) {
        long handle = CreateEffekseerRenderer(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKEffekseerRenderer(handle) : null;
    }

    public HBKEffekseerRenderer effekseerRendererWithEntryName(String entryName) {
        long handle = GetEffekseerRendererEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKEffekseerRenderer(handle) : null;
    }

    public HBKExaggeratedWarpEffect createExaggeratedWarpEffectWithGroupName(String groupName) {
        long handle = CreateExaggeratedWarpEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKExaggeratedWarpEffect(handle) : null;
    }

    public HBKExaggeratedWarpEffect exaggeratedWarpEffectWithEntryName(String entryName) {
        long handle = GetExaggeratedWarpEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKExaggeratedWarpEffect(handle) : null;
    }

    public HBKFace3DEffect createFace3DEffectWithGroupName(String groupName) {
        long handle = CreateFace3DEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKFace3DEffect(handle) : null;
    }

    public HBKFace3DEffect face3DEffectWithEntryName(String entryName) {
        long handle = GetFace3DEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKFace3DEffect(handle) : null;
    }

    public HBKFaceBeautifyWrapEffect createFaceBeautifyWrapEffectWithGroupName(String groupName) {
        long handle = CreateFaceBeautifyWrapEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKFaceBeautifyWrapEffect(handle) : null;
    }

    public HBKFaceBeautifyWrapEffect faceBeautifyWrapEffectWithEntryName(String entryName) {
        long handle = GetFaceBeautifyWrapEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKFaceBeautifyWrapEffect(handle) : null;
    }

    public HBKFaceMeshEffect createFaceMeshEffectWithGroupName(String groupName) {
        long handle = CreateFaceMeshEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKFaceMeshEffect(handle) : null;
    }

    public HBKFaceMeshEffect faceMeshEffectWithEntryName(String entryName) {
        long handle = GetFaceMeshEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKFaceMeshEffect(handle) : null;
    }

    public HBKFaceStickerWrapper createFaceStickerWrapperWithGroupName(String groupName) {
        long handle = CreateFaceStickerWrapper(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKFaceStickerWrapper(handle) : null;
    }

    public HBKFaceStickerWrapper faceStickerWrapperWithEntryName(String entryName) {
        long handle = GetFaceStickerWrapperEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKFaceStickerWrapper(handle) : null;
    }

    public HBKFaceWarpEffect createFaceWarpEffectWithGroupName(String groupName) {
        long handle = CreateFaceWarpEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKFaceWarpEffect(handle) : null;
    }

    public HBKFaceWarpEffect faceWarpEffectWithEntryName(String entryName) {
        long handle = GetFaceWarpEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKFaceWarpEffect(handle) : null;
    }

    public HBKFreeMoveableStickerEffect createFreeMoveableStickerEffectWithGroupName(String groupName) {
        long handle = CreateFreeMoveableStickerEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKFreeMoveableStickerEffect(handle) : null;
    }

    public HBKFreeMoveableStickerEffect freeMoveableStickerEffectWithEntryName(String entryName) {
        long handle = GetFreeMoveableStickerEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKFreeMoveableStickerEffect(handle) : null;
    }

    public HBKGameObjects createGameObjectsWithGroupName(String groupName) {
        long handle = CreateGameObjects(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKGameObjects(handle) : null;
    }

    public HBKGameObjects gameObjectsWithEntryName(String entryName) {
        long handle = GetGameObjectsEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKGameObjects(handle) : null;
    }

    public HBKGreenScreenEffect createGreenScreenEffectWithGroupName(String groupName) {
        long handle = CreateGreenScreenEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKGreenScreenEffect(handle) : null;
    }

    public HBKGreenScreenEffect greenScreenEffectWithEntryName(String entryName) {
        long handle = GetGreenScreenEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKGreenScreenEffect(handle) : null;
    }

    public HBKMakeupEffect createMakeupEffectWithGroupName(String groupName) {
        long handle = CreateMakeupEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKMakeupEffect(handle) : null;
    }

    public HBKMakeupEffect makeupEffectWithEntryName(String entryName) {
        long handle = GetMakeupEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKMakeupEffect(handle) : null;
    }

    public HBKOthersFilterEffect createOthersFilterEffectWithGroupName(String groupName) {
        long handle = CreateOthersFilterEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKOthersFilterEffect(handle) : null;
    }

    public HBKOthersFilterEffect othersFilterEffectWithEntryName(String entryName) {
        long handle = GetOthersFilterEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKOthersFilterEffect(handle) : null;
    }

    public HBKOverlaySystem createOverlaySystemWithGroupName(String groupName) {
        long handle = CreateOverlaySystem(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKOverlaySystem(handle) : null;
    }

    public HBKOverlaySystem overlaySystemWithEntryName(String entryName) {
        long handle = GetOverlaySystemEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKOverlaySystem(handle) : null;
    }

    public HBKParticleSystemEffect createParticleSystemEffectWithGroupName(String groupName) {
        long handle = CreateParticleSystemEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKParticleSystemEffect(handle) : null;
    }

    public HBKParticleSystemEffect particleSystemEffectWithEntryName(String entryName) {
        long handle = GetParticleSystemEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKParticleSystemEffect(handle) : null;
    }

    public HBKRhythmEffectFilter createRhythmEffectFilterWithGroupName(String groupName) {
        long handle = CreateRhythmEffectFilter(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKRhythmEffectFilter(handle) : null;
    }

    public HBKRhythmEffectFilter rhythmEffectFilterWithEntryName(String entryName) {
        long handle = GetRhythmEffectFilterEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKRhythmEffectFilter(handle) : null;
    }

    public HBKSVGAPlayerWrapper createSVGAPlayerWrapperWithGroupName(String groupName) {
        long handle = CreateSVGAPlayerWrapper(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSVGAPlayerWrapper(handle) : null;
    }

    public HBKSVGAPlayerWrapper sVGAPlayerWrapperWithEntryName(String entryName) {
        long handle = GetSVGAPlayerWrapperEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSVGAPlayerWrapper(handle) : null;
    }

    public HBKSceneAREffect createSceneAREffectWithGroupName(String groupName) {
        long handle = CreateSceneAREffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSceneAREffect(handle) : null;
    }

    public HBKSceneAREffect sceneAREffectWithEntryName(String entryName) {
        long handle = GetSceneAREffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSceneAREffect(handle) : null;
    }

    public HBKSegmentEffect createSegmentEffectWithGroupName(String groupName) {
        long handle = CreateSegmentEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSegmentEffect(handle) : null;
    }

    public HBKSegmentEffect segmentEffectWithEntryName(String entryName) {
        long handle = GetSegmentEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSegmentEffect(handle) : null;
    }

    public HBKSimpleGameEffect createSimpleGameEffectWithGroupName(String groupName) {
        long handle = CreateSimpleGameEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSimpleGameEffect(handle) : null;
    }

    public HBKSimpleGameEffect simpleGameEffectWithEntryName(String entryName) {
        long handle = GetSimpleGameEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSimpleGameEffect(handle) : null;
    }

    public HBKSkinGrindRenderEffect createSkinGrindRenderEffectWithGroupName(String groupName) {
        long handle = CreateSkinGrindRenderEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSkinGrindRenderEffect(handle) : null;
    }

    public HBKSkinGrindRenderEffect skinGrindRenderEffectWithEntryName(String entryName) {
        long handle = GetSkinGrindRenderEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSkinGrindRenderEffect(handle) : null;
    }

    public HBKSkinWhiteWrapEffect createSkinWhiteWrapEffectWithGroupName(String groupName) {
        long handle = CreateSkinWhiteWrapEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSkinWhiteWrapEffect(handle) : null;
    }

    public HBKSkinWhiteWrapEffect skinWhiteWrapEffectWithEntryName(String entryName) {
        long handle = GetSkinWhiteWrapEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSkinWhiteWrapEffect(handle) : null;
    }

    public HBKSpecialFilterEffect createSpecialFilterEffectWithGroupName(String groupName) {
        long handle = CreateSpecialFilterEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSpecialFilterEffect(handle) : null;
    }

    public HBKSpecialFilterEffect specialFilterEffectWithEntryName(String entryName) {
        long handle = GetSpecialFilterEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSpecialFilterEffect(handle) : null;
    }

    public HBKSplitScreenEffect createSplitScreenEffectWithGroupName(String groupName) {
        long handle = CreateSplitScreenEffect(mNativeObjectPtr, groupName);
        return handle != 0 ? new HBKSplitScreenEffect(handle) : null;
    }

    public HBKSplitScreenEffect splitScreenEffectWithEntryName(String entryName) {
        long handle = GetSplitScreenEffectEntryByName(mNativeObjectPtr, entryName);
        return handle != 0 ? new HBKSplitScreenEffect(handle) : null;
    }

    public void requestRender() {
        // Like the other forwarding methods, this passes the current handle, which is 0 after
        // uninit().
        RequestRender(mNativeObjectPtr);
    }

    /**
     * Guarded on the handle, so calling it twice is harmless. Uninit runs first, then
     * ReleaseAssetsManager, then the handle is zeroed; after this, init(width, height) can create
     * a new native object.
     */
    public void uninit() {
        if (mNativeObjectPtr != 0) {
            Uninit(mNativeObjectPtr);
            ReleaseAssetsManager();
            mNativeObjectPtr = 0;
        }
    }

    /**
     * Begin, move and end pass x, y and pointerIndex to native unchanged; no conversion against
     * the display rect happens in Java.
     */
    public void onTouchBegin(float x, float y, int pointerIndex) {
        OnTouchBegin(mNativeObjectPtr, x, y, pointerIndex);
    }

    public void onTouchMove(float x, float y, int pointerIndex) {
        OnTouchMove(mNativeObjectPtr, x, y, pointerIndex);
    }

    public void onTouchEnd(float x, float y, int pointerIndex) {
        OnTouchEnd(mNativeObjectPtr, x, y, pointerIndex);
    }

    public long getVersionCode() {
        // Sends no native handle, so the version is available independently of init() and
        // uninit().
        return GetVersionCode();
    }

    public String getSDKVersionName() {
        return GetVersionName();
    }

    /**
     * Static, so it works without an instance. It deletes the cache subdirectory itself, and the
     * next constructor recreates it through checkCacheDir.
     */
    public static void clearCache(Context context) {
        String cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME).getAbsolutePath();
        deleteDirectory(cacheDir);
    }

    /**
     * Deletes depth first: files are removed, subdirectories are emptied and then removed. The
     * first failure stops the loop and returns false, leaving the remaining entries in place.
     * Returns false as well when the path is missing or is not a directory.
     */
    private static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // Adding the separator does not change which File is built, because java.io.File drops
            // a trailing separator when it normalises the path.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (File file : files) {
            // 删除子文件
            if (file.isFile()) {
                flag = file.delete();
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
            else {
                // The recursive call repeats the whole procedure on the child, including deleting
                // the child directory once it is empty.
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        // The directory itself is deleted only after all its children are gone, since File.delete
        // fails on a non-empty directory.
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();
    }

    /**
     * Instance natives take the handle as their first argument; the Java wrappers always pass
     * mNativeObjectPtr, which is 0 once uninit() has run.
     */
    private native String ApplyEffect(long nativePtr, String entryName, String effectName);
    private native String ApplyEffectWithRenderGroup(long nativePtr, String entryName, String effectName, int renderGroup);
    private native void ClearEffectGroup(long nativePtr, String groupName);
    private native void DestroyEffectEntryByName(long nativePtr, String entryName);
    private native long CreateBodyWarpEffect(long nativePtr, String groupName);
    private native long GetBodyWarpEffectEntryByName(long nativePtr, String entryName);
    private native long CreateCanvasEffect(long nativePtr, String groupName);
    private native long GetCanvasEffectEntryByName(long nativePtr, String entryName);
    private native long CreateColorFilterAdjustEffect(long nativePtr, String groupName);
    private native long GetColorFilterAdjustEffectEntryByName(long nativePtr, String entryName);
    private native long CreateCommonDrawCell(long nativePtr, String groupName);
    private native long GetCommonDrawCellEntryByName(long nativePtr, String entryName);
    private native long CreateCommonFilterEffect(long nativePtr, String groupName);
    private native long GetCommonFilterEffectEntryByName(long nativePtr, String entryName);
    private native long CreateCommonStickerEffect(long nativePtr, String groupName);
    private native long GetCommonStickerEffectEntryByName(long nativePtr, String entryName);
    private native long CreateCustomCollectionEffect(long nativePtr, String groupName);
    private native long GetCustomCollectionEffectEntryByName(long nativePtr, String entryName);
    private native long CreateCutFaceFeatureEffect(long nativePtr, String groupName);
    private native long GetCutFaceFeatureEffectEntryByName(long nativePtr, String entryName);
    private native long CreateDrumBeatEffect(long nativePtr, String groupName);
    private native long GetDrumBeatEffectEntryByName(long nativePtr, String entryName);
    private native long CreateEffekseerRenderer(long nativePtr, String groupName);
    private native long GetEffekseerRendererEntryByName(long nativePtr, String entryName);
    private native long CreateExaggeratedWarpEffect(long nativePtr, String groupName);
    private native long GetExaggeratedWarpEffectEntryByName(long nativePtr, String entryName);
    private native long CreateFace3DEffect(long nativePtr, String groupName);
    private native long GetFace3DEffectEntryByName(long nativePtr, String entryName);
    private native long CreateFaceBeautifyWrapEffect(long nativePtr, String groupName);
    private native long GetFaceBeautifyWrapEffectEntryByName(long nativePtr, String entryName);
    private native long CreateFaceMeshEffect(long nativePtr, String groupName);
    private native long GetFaceMeshEffectEntryByName(long nativePtr, String entryName);
    private native long CreateFaceStickerWrapper(long nativePtr, String groupName);
    private native long GetFaceStickerWrapperEntryByName(long nativePtr, String entryName);
    private native long CreateFaceWarpEffect(long nativePtr, String groupName);
    private native long GetFaceWarpEffectEntryByName(long nativePtr, String entryName);
    private native long CreateFreeMoveableStickerEffect(long nativePtr, String groupName);
    private native long GetFreeMoveableStickerEffectEntryByName(long nativePtr, String entryName);
    private native long CreateGameObjects(long nativePtr, String groupName);
    private native long GetGameObjectsEntryByName(long nativePtr, String entryName);
    private native long CreateGreenScreenEffect(long nativePtr, String groupName);
    private native long GetGreenScreenEffectEntryByName(long nativePtr, String entryName);
    private native long CreateMakeupEffect(long nativePtr, String groupName);
    private native long GetMakeupEffectEntryByName(long nativePtr, String entryName);
    private native long CreateOthersFilterEffect(long nativePtr, String groupName);
    private native long GetOthersFilterEffectEntryByName(long nativePtr, String entryName);
    private native long CreateOverlaySystem(long nativePtr, String groupName);
    private native long GetOverlaySystemEntryByName(long nativePtr, String entryName);
    private native long CreateParticleSystemEffect(long nativePtr, String groupName);
    private native long GetParticleSystemEffectEntryByName(long nativePtr, String entryName);
    private native long CreateRhythmEffectFilter(long nativePtr, String groupName);
    private native long GetRhythmEffectFilterEntryByName(long nativePtr, String entryName);
    private native long CreateSVGAPlayerWrapper(long nativePtr, String groupName);
    private native long GetSVGAPlayerWrapperEntryByName(long nativePtr, String entryName);
    private native long CreateSceneAREffect(long nativePtr, String groupName);
    private native long GetSceneAREffectEntryByName(long nativePtr, String entryName);
    private native long CreateSegmentEffect(long nativePtr, String groupName);
    private native long GetSegmentEffectEntryByName(long nativePtr, String entryName);
    private native long CreateSimpleGameEffect(long nativePtr, String groupName);
    private native long GetSimpleGameEffectEntryByName(long nativePtr, String entryName);
    private native long CreateSkinGrindRenderEffect(long nativePtr, String groupName);
    private native long GetSkinGrindRenderEffectEntryByName(long nativePtr, String entryName);
    private native long CreateSkinWhiteWrapEffect(long nativePtr, String groupName);
    private native long GetSkinWhiteWrapEffectEntryByName(long nativePtr, String entryName);
    private native long CreateSpecialFilterEffect(long nativePtr, String groupName);
    private native long GetSpecialFilterEffectEntryByName(long nativePtr, String entryName);
    private native long CreateSplitScreenEffect(long nativePtr, String groupName);
    private native long GetSplitScreenEffectEntryByName(long nativePtr, String entryName);
    private native void Uninit(long nativePtr);
    /**
     * Takes no handle; uninit() calls it only after Uninit, and only while a handle was set.
     */
    private native void ReleaseAssetsManager();
    private native void RequestRender(long nativePtr);
    private native void OnTouchBegin(long nativePtr, float x, float y, int pointerIndex);
    private native void OnTouchMove(long nativePtr, float x, float y, int pointerIndex);
    private native void OnTouchEnd(long nativePtr, float x, float y, int pointerIndex);
    private native long GetVersionCode();
    private native String GetVersionName();
    private native void SetAssetManager(long nativePtr, AssetManager assetManager);
    private native void SetCacheDirPath(long nativePtr, String cacheDirPath);
    private native void SetResourcesPath(long nativePtr, String resourcesPath);
    /**
     * Returns the handle that init() stores in mNativeObjectPtr; the class treats 0 as no object.
     */
    private native long Init();
    private native void SetTextureSize(long nativePtr, int width, int height);
    private native void SetAudioPlayer(long nativePtr, long audioPlayerPtr);
    private native void SetRenderEngine(long nativePtr, long renderEnginePtr);
    private native void SetDisPlayRect(long nativePtr, int left, int top, int right, int bottom);
    /**
     * Declared without a handle, matching setEnableLogs, which calls it directly.
     */
    private native void SetEnableLogs(boolean enable);
    private native void SetGreenScreenEnable(long nativePtr, boolean enable);
    private native void SetFaceInfo(long nativePtr,
                                    int faceCount, float[] facePoints, int[] faceRects,
                                    float[] yaws, float[] pitchs, float[] rolls, int[] faceIDs, float[] eyeDistances,
                                    boolean[] hasExtraPoints, float[] extraPoints,
                                    boolean[] hasEyeballPoints, float[] eyeballCenters, float[] eyeballPoints, int pointCount);
    private native void SetHandInfo(long nativePtr, int handCount, float[] handPoints, float[] rects, int[] gestures, float[] gesturePositions);
    private native void Set3DFace(long nativePtr,
                                  int faceCount, float[] vertices, int verticesCount,
                                  float uvs[], short[] indices, int indicesCount,
                                  float normals[], float[] tangents, float[] colors,
                                  String sBlendShapes, float[] blendShapes, int blendShapesCount);
    private native void SetBodySegmentInfo(long nativePtr, byte[] imageData, int imageWidth, int imageHeight, int imageFormat);
    private native void SetDrumBeatStrengths(long nativePtr, float[] drumBeatStrengths);
    private native void SetInputTextureTransform(long nativePtr, float[] transformMatrix);
    private native void SetStickerTransform(long nativePtr, String transform);
    private native int[] ResolveEffectListInPackage(long nativePtr, String packageName);
    /**
     * Static native; its dir parameter receives the packageName argument of
     * resolveEffectPackageInfo.
     */
    private static native int[] ResolveEffectPackageInfo(String dir);
    /**
     * Public and static, so it can be called directly without constructing the wrapper; the
     * library is loaded by the static initializer first.
     */
    public static native boolean checkLicense(Context context, String licenseKey);
}
