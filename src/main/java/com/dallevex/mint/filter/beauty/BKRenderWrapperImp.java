/*
 * Wraps a beauty-rendering SDK. initBKBeauty builds one BKRenderWrapper with an OpenGL ES engine,
 * a fixed set of default-group effects (whitening, skin smoothing, face warp, face beautify,
 * filter, makeup, body warp) and face sticker slots; the other methods mostly tune, swap or feed
 * those effects. For each frame, callers push detection data through setFaces, setHandGestureInfo,
 * setSegmentImageInfo or set3dFaceData, then call requestRender with an input texture and get the
 * output texture back. A null mRenderWrapper marks the not-yet-initialized or stopped state, and
 * many methods return early on it. setAIWidget can redirect the current filter and makeup targets
 * from the defaults to effects found inside a widget, so the filter and makeup setters act on
 * whichever effect is current. The shared BeautyFilterConfig is read and also written back: the
 * mirror flag, the HD mode and a default BeautyNewConfig.
 */
package com.dallevex.mint.filter.beauty;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.beautykit.BKRenderWrapper;
import com.dallevex.beautykit.HBK3DFace;
import com.dallevex.beautykit.HBKBodyWarpEffect;
import com.dallevex.beautykit.HBKCallback1;
import com.dallevex.beautykit.HBKColorFilterAdjustEffect;
import com.dallevex.beautykit.HBKCommon;
import com.dallevex.beautykit.HBKCommonFilterEffect;
import com.dallevex.beautykit.HBKCustomCollectionEffect;
import com.dallevex.beautykit.HBKFace;
import com.dallevex.beautykit.HBKFace3DEffect;
import com.dallevex.beautykit.HBKFaceBeautifyWrapEffect;
import com.dallevex.beautykit.HBKFaceStickerWrapper;
import com.dallevex.beautykit.HBKFaceWarpEffect;
import com.dallevex.beautykit.HBKFaceWarpEffect.HBKFaceWarpType;
import com.dallevex.beautykit.HBKHandInfo;
import com.dallevex.beautykit.HBKImageInfo;
import com.dallevex.beautykit.HBKMakeupEffect;
import com.dallevex.beautykit.HBKMakeupEffect.HBKMakeupPart;
import com.dallevex.beautykit.HBKOpenglesRenderEngine;
import com.dallevex.beautykit.HBKSkinGrindRenderEffect;
import com.dallevex.beautykit.HBKSkinGrindRenderEffect.HBKSkinGrindRenderType;
import com.dallevex.beautykit.HBKSkinWhiteWrapEffect;
import com.dallevex.mint.common.base.MintConfig;
import com.dallevex.mint.common.imagecollect.BeautyInfoProvider;
import com.dallevex.mint.common.utils.FileUtil;
import com.dallevex.mint.common.utils.JsonUtils;
import com.dallevex.mint.common.utils.SystemUI;
import com.dallevex.mint.filter.api.beatuty.BeautyKitListener;
import com.dallevex.mint.filter.api.beatuty.IBKRenderWrapper;
import com.dallevex.mint.filter.api.beatuty.bean.BeautyFilterConfigBean;
import com.dallevex.mint.filter.api.beatuty.bean.BeautyMakeups;
import com.dallevex.mint.filter.api.beatuty.bean.BeautyNewConfig;
import com.dallevex.mint.filter.api.beatuty.config.BeautyFilterConfig;
import com.dallevex.mint.filter.api.beatuty.config.BeautyKey;
import com.dallevex.mint.filter.api.beatuty.wrapper.IExpressionInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IFaceInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IGestureInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.ISegmentInfoWrapper;
import com.dallevex.mint.filter.beauty.aiwidget.AIWidgetUtil;
import com.dallevex.mint.filter.beauty.aiwidget.AiWidget;
import com.dallevex.mint.filter.beauty.aiwidget.AiwidgetConfig;
import com.dallevex.mint.filter.beauty.game.GameControl;
import com.dallevex.mtp.utils.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import static com.dallevex.beautykit.HBKColorFilterAdjustEffect.HBKColorAdjustType.*;
import static com.dallevex.beautykit.HBKFaceBeautifyWrapEffect.HBKFaceBeautifyEffect.*;
import static com.dallevex.beautykit.HBKFaceWarpEffect.HBKFaceWarpType.*;

/**
 * Owns a BKRenderWrapper and its OpenGL ES engine plus the effects created in initBKBeauty. Most
 * calls do nothing before init or after stop, but switchFaceDeform does not check for this.
 */
public class BKRenderWrapperImp implements IBKRenderWrapper {

    /**
     * Group names passed to the SDK. Each one names a set of effects that can be cleared as a unit
     * with clearEffectGroup. The face sticker groups get an index suffix, such as ai_faceu_group0.
     */
    private static final String AI_FACEU_GROUP = "ai_faceu_group";
    private static final String AI_GAME_GROUP = "ai_game_group";
    private static final String AI_WIDGET_GROUP = "ai_widget";
    private static final String GESTURE_DETECT_GROUP = "gesture_detect";

    /**
     * Group shared by all built-in beauty effects created in initBKBeauty, and by the lazily
     * created color adjust effect.
     */
    private static final String DEFAULT_GROUP = "default";

    private static final String TAG = "BKRenderWrapperImp";

    /**
     * Handed to setInputTextureTransform once during initBKBeauty. It is a single static array, so
     * every instance passes the same one.
     */
    private static final float[] mFacesTextureTransform = new float[] {
            1f, 0, 0,
            -1f, 0, 0,
    };

    /**
     * Null before initBKBeauty and after stopBKBeauty. Most public methods test it to decide
     * whether the SDK can be called at all.
     */
    private BKRenderWrapper mRenderWrapper;//拿到HBKRenderWrapper所有能力
    /**
     * Carries the input texture name set by requestRender and hands back the rendered output
     * texture name. It is released in stopBKBeauty.
     */
    private HBKOpenglesRenderEngine mOpenglesRenderEngine;

    /**
     * 3D face effect found among the nodes of the last applied AI widget. setAIWidget resets it
     * when a widget is added without clearing the group.
     */
    private HBKFace3DEffect hbkFace3DEffect = null;
    /**
     * Written and logged by setAIWidget. Nothing in this class reads it back.
     */
    private String mLastAiWidgetPath;

    /**
     * Maps a slot index from 0 to faceUSize-1 to its sticker wrapper. setAiFaceUEffect ignores
     * keys that have no entry here.
     */
    private SparseArray<HBKFaceStickerWrapper> mFaceStickerEffect = new SparseArray<>();

    /**
     * Created lazily by getGameControl. requestRender uses it to decide whether to fire the game
     * frame callback.
     */
    private GameControl mGameControl;
    private HBKCustomCollectionEffect mGameHBKEffect;

    private HBKSkinWhiteWrapEffect mSkinWhiteWrapEffect;
    private HBKSkinGrindRenderEffect mSkinGrindRenderEffect;
    private HBKFaceWarpEffect mFaceWarpEffect;//瘦脸
    private HBKFaceBeautifyWrapEffect mFaceBeautifyWrapEffect;//美颜打包的处理效果(锐化、黑眼圈、法令纹)

    /**
     * The default filter stays alive for the whole session. mCommonFilterEffect points either to
     * it or to a filter taken from an AI widget, and the filter setters and switches act on
     * mCommonFilterEffect.
     */
    private HBKCommonFilterEffect mDefaultCommonFilterEffect;//默认滤镜
    private HBKCommonFilterEffect mCommonFilterEffect;//通用滤镜
    /**
     * Last filter successfully loaded by setFilter. switchFilter uses it to restore the LUT, and
     * the info provider reports its id.
     */
    private BeautyFilterConfigBean mCurrentFilter;//美颜里面的滤镜（通过LUT）
    /**
     * Strength recorded by setFilter only. setCurrentFilterValue changes the live strength but not
     * this value.
     */
    private float mCurrentFilterValue;

    /**
     * Created on first use by setConfig, only in non-HD mode when enableColorEffect is set.
     * initBKBeauty sets it back to null.
     */
    private HBKColorFilterAdjustEffect mColorFilterAdjustEffect;

    /**
     * Default makeup effect. As with the filter, mMakeupEffect may point here or to a makeup
     * effect taken from an AI widget.
     */
    private HBKMakeupEffect mDefaultMakeupEffect;
    private HBKMakeupEffect mMakeupEffect;

    private HBKBodyWarpEffect mBodyWarpEffect;//美型效果（瘦身）

    /**
     * Cleared by stopBKBeauty after onStopBeautyKit is delivered, so it must be set again after a
     * restart.
     */
    private BeautyKitListener mListener;

    /**
     * Supplied on each initBKBeauty call and replaced even when the wrapper already exists. It is
     * mutated here: isMirror, isNewBeautyMode and a default beautyNewConfig are written into it.
     */
    private BeautyFilterConfig mBeautyFilterConfig;

    //手势
    private SparseArray<String> mGesturePath;
    /**
     * Gesture key seen on the previous setHandGestureInfo call with hands present. It starts at 0
     * and is never reset by stop or init.
     */
    private int mCurrentGestureKey;

    @Override
    public void setListener(BeautyKitListener listener) {
        // Only the reference is stored. stopBKBeauty nulls it again.
        mListener = listener;
    }

    @Override
    public void initBKBeauty(Context context, BeautyFilterConfig filterConfig) {
        // Stored before the null check, so a second call on a running wrapper only swaps the
        // config object and builds nothing new.
        mBeautyFilterConfig = filterConfig;
        if (mRenderWrapper == null) {
            L.info(TAG, TAG + " initBKBeauty w:%d, h:%d", filterConfig.outWidth, filterConfig.outHeight);

            // The wrapper is built from the global ArkValue context. The context parameter is used
            // only to measure the screen.
            mRenderWrapper = new BKRenderWrapper(ArkValue.gContext);
            mRenderWrapper.setEnableLogs(filterConfig.openBeautyLog);
            mOpenglesRenderEngine = new HBKOpenglesRenderEngine();
            mRenderWrapper.setRenderEngine(mOpenglesRenderEngine);
            mRenderWrapper.setTextureSize(filterConfig.outWidth, filterConfig.outHeight);

            mSkinWhiteWrapEffect = mRenderWrapper.createSkinWhiteWrapEffectWithGroupName(DEFAULT_GROUP);//美白
            mSkinGrindRenderEffect = mRenderWrapper.createSkinGrindRenderEffectWithGroupName(DEFAULT_GROUP);//磨皮
            mFaceWarpEffect = mRenderWrapper.createFaceWarpEffectWithGroupName(DEFAULT_GROUP);//瘦脸
            // Landmark display on the face warp effect is set only in test mode.
            if (MintConfig.getInstance().isTestMode()) {
                mFaceWarpEffect.setShowLandmarks(filterConfig.showFacePoint);
            }
            mFaceBeautifyWrapEffect = mRenderWrapper.createFaceBeautifyWrapEffectWithGroupName(DEFAULT_GROUP);//美颜打包的处理效果,锐化,黑眼圈,法令纹
            mDefaultCommonFilterEffect = mRenderWrapper.createCommonFilterEffectWithGroupName(DEFAULT_GROUP);//滤镜
            // Both current targets begin as the defaults, and only setAIWidget redirects them
            // later.
            mCommonFilterEffect = mDefaultCommonFilterEffect;
            mDefaultMakeupEffect = mRenderWrapper.createMakeupEffectWithGroupName(DEFAULT_GROUP);//创建美妆类
            mMakeupEffect = mDefaultMakeupEffect;

            mBodyWarpEffect = mRenderWrapper.createBodyWarpEffectWithGroupName(DEFAULT_GROUP);//美型效果(瘦身)
            // Cleared so that a fresh initialization after stopBKBeauty creates these again on the
            // new wrapper rather than reusing ones tied to the old one.
            mColorFilterAdjustEffect = null;
            mGameHBKEffect = null;
            mGameControl = null;

            // Runs after mBeautyFilterConfig is assigned, because it reads faceUSize and the
            // output size from it.
            initFaceU();

            // Render groups are set on each effect. Because the current targets still equal the
            // defaults here, the second calls for the filter and makeup repeat the first ones on
            // the same objects.
            mSkinWhiteWrapEffect.setRenderGroup(30);
            mSkinGrindRenderEffect.setRenderGroup(10);
            mFaceWarpEffect.setRenderGroup(50);
            mFaceBeautifyWrapEffect.setRenderGroup(20);
            mDefaultCommonFilterEffect.setRenderGroup(90);
            mCommonFilterEffect.setRenderGroup(90);
            mDefaultMakeupEffect.setRenderGroup(40);//美妆
            mMakeupEffect.setRenderGroup(40);

            // switchNewOldVersion passes beautyNewConfig into setConfig, which reads its fields in
            // non-HD mode, so a missing config is replaced with a default instance first.
            if (filterConfig.beautyNewConfig == null) {
                filterConfig.beautyNewConfig = new BeautyNewConfig();
            }
            // Runs during initialization because switchNewOldVersion does no null checks and needs
            // the effects created above.
            switchNewOldVersion(filterConfig.isNewBeautyMode);

            //翻转纹理
            mRenderWrapper.setInputTextureTransform(mFacesTextureTransform);

            //矫正分辨率和预览比例，防止拉伸和压缩
            if (context instanceof Activity) {
                // Display rect example: output 720x1440 on a 1080x1920 screen gives width scale
                // 0.667 and height scale 0.75. The smaller one, 0.667, wins, so the rect is
                // 720x1280, with x = 0 and y = (1440-1280)/2 = 80. The rect keeps the screen
                // aspect ratio, fits inside the output and is centered. A non-positive screen size
                // skips this step.
                Activity activity = (Activity) context;
                int realScreenWidth = SystemUI.getScreenRealWidth(activity);
                int realScreenHeight = SystemUI.getScreenRealHeight(activity);

                if (realScreenWidth > 0 && realScreenHeight > 0) {
                    float scale = (float) filterConfig.outWidth / realScreenWidth;
                    float scaleHeight = (float) filterConfig.outHeight / realScreenHeight;
                    scale = scale < scaleHeight ? scale : scaleHeight;
                    Point displayRect = new Point((int) (realScreenWidth * scale), (int) (realScreenHeight * scale));
                    int x = (filterConfig.outWidth - displayRect.x) / 2;
                    int y = (filterConfig.outHeight - displayRect.y) / 2;
                    mRenderWrapper.setDisPlayRect(x, y, displayRect.x, displayRect.y);
                    L.info(TAG, "setDisPlayRect %d, %d, %d, %d", x, y, displayRect.x, displayRect.y);
                }
            }

            // Re-applies the mirror flag stored before init; before init, setMirror only records
            // the value when a config exists.
            setMirror(mBeautyFilterConfig.isMirror);
        }
    }

    private void initFaceU() {
        // Cleared first so that a new initialization never keeps wrappers from an earlier wrapper
        // instance.
        mFaceStickerEffect.clear();
        for (int i = 0; i < mBeautyFilterConfig.faceUSize; ++i) {
            // Each slot gets a sticker wrapper and a custom collection sharing one indexed group
            // name. The wrapper is nested inside the collection, and the collection covers the
            // full output viewport.
            HBKFaceStickerWrapper wrapEffect = mRenderWrapper.createFaceStickerWrapperWithGroupName(AI_FACEU_GROUP + i);
            //自定义贴纸效果
            HBKCustomCollectionEffect customEffect = mRenderWrapper.createCustomCollectionEffectWithGroupName(AI_FACEU_GROUP + i);
            customEffect.setViewport(0, 0, mBeautyFilterConfig.outWidth, mBeautyFilterConfig.outHeight);
            customEffect.setRenderGroup(129);

            customEffect.addEffect(wrapEffect);
            mFaceStickerEffect.put(i, wrapEffect);
        }
    }

    @Override
    public void stopBKBeauty() {
        // Teardown order: uninit the wrapper, release the engine, then notify and drop the
        // listener. Effect fields are left set, so provider getters and unguarded setters still
        // reach the old objects.
        L.info(TAG, TAG + " stopBKBeauty");
        if (mRenderWrapper != null) {
            mRenderWrapper.uninit();
            mRenderWrapper = null;
        }
        if (mOpenglesRenderEngine != null) {
            mOpenglesRenderEngine.release();
            mOpenglesRenderEngine = null;
        }
        if (mListener != null) {
            mListener.onStopBeautyKit();
        }
        mListener = null;
    }

    @Override
    public int requestRender(int texId) {
        // Before initialization, or after stop, the input texture is returned unchanged, so the
        // caller gets passthrough.
        if (mRenderWrapper != null) {
            mOpenglesRenderEngine.setInputTextureName(texId);
            mRenderWrapper.requestRender();

            // The game frame callback fires after the render, and only once a game has been loaded
            // through getGameControl.
            if (mListener != null && mGameControl != null && mGameControl.hasLoadGame()) {
                mListener.onGameFrameCall();
            }

            return mOpenglesRenderEngine.getOutputTextureName();
        }
        return texId;
    }

    @Override
    public void setFaces(IFaceInfoWrapper faceInfoWrapper) {
        if (mRenderWrapper != null) {
            // Conversion of the wrapper's face data to SDK face structs is left to
            // BeautyKitAiAdapter.
            HBKFace[] HBKFaces = BeautyKitAiAdapter.getHBKFaceInfo(faceInfoWrapper);
            mRenderWrapper.setFaces(HBKFaces);
        }
    }

    @Override
    public int setHandGestureInfo(IGestureInfoWrapper gestureInfo) {
        // Only the first hand's gesture selects the effect, though all hands are passed to
        // setHandInfo. Returns that gesture key, or 0 when the wrapper is missing or no hands were
        // detected.
        if (mRenderWrapper != null) {
            HBKHandInfo[] HBKHandInfos = BeautyKitAiAdapter.getHBKHandInfo(gestureInfo);
            if (HBKHandInfos != null && HBKHandInfos.length > 0) {
                int key = HBKHandInfos[0].hand_gesture;
                String path = null;
                //0父节点没值,其他根据安卓手势值来的
                if (mGesturePath != null) {
                    path = mGesturePath.get(key);
                }
                // Example: key 3 mapped to a path applies that effect on the first frame, and
                // later frames with 3 only update hand info. Key 5 with no path clears the group
                // and makes 5 current. Returning to 3 reapplies the effect because 5 differs from
                // 3. A new path stored for the key that is already current shows only after a
                // different key has been seen.
                if (!TextUtils.isEmpty(path)) {
                    if (mCurrentGestureKey != key) {
                        mRenderWrapper.clearEffectGroup(GESTURE_DETECT_GROUP);
                        // The gesture effect is applied into its own group at effect level 130, so
                        // clearing that group removes only gesture content.
                        mRenderWrapper.applyEffect(path, GESTURE_DETECT_GROUP, 130);
                    }
                    mRenderWrapper.setHandInfo(HBKHandInfos);
                } else {
                    mRenderWrapper.clearEffectGroup(GESTURE_DETECT_GROUP);
                }
                // Updated on both branches, so a key with no path still counts as the current
                // gesture.
                mCurrentGestureKey = key;
                return mCurrentGestureKey;
            }
        }
        return 0;
    }

    @Override
    public void setAiGesture(int key, String effectPath, boolean isClear) {
        if (null == mRenderWrapper) {
            return;
        }
        // An empty path wipes every gesture mapping and the shown effect, whatever key was passed.
        if (TextUtils.isEmpty(effectPath)) {
            L.info(TAG, "setAiGesture effectPath is null");
            mRenderWrapper.clearEffectGroup(GESTURE_DETECT_GROUP);
            if (mGesturePath != null) {
                mGesturePath.clear();
            }
            return;
        }

        if (mGesturePath == null) {
            mGesturePath = new SparseArray<>();
        }

        // Storing a key replaces any earlier path for it. Removing a key while others remain
        // leaves the group shown. The next setHandGestureInfo clears it if the current gesture no
        // longer maps to a path.
        if (!isClear) {
            mGesturePath.put(key, effectPath);
        } else {
            mGesturePath.remove(key);
            if (mGesturePath.size() == 0) {
                mRenderWrapper.clearEffectGroup(GESTURE_DETECT_GROUP);
            }
        }
        L.info(TAG, "setAiGesture effectPath : %s,isClear: %b，gestureKey：%s", effectPath, isClear, key);
    }

    @Override
    public void setSegmentImageInfo(ISegmentInfoWrapper segmentInfoWrapper) {
        if (mRenderWrapper != null) {
            HBKImageInfo hbkImageInfo = BeautyKitAiAdapter.getHBKSegmentImageInfo(segmentInfoWrapper);
            mRenderWrapper.setSegmentImageInfo(hbkImageInfo);
        }
    }

    @Override
    public void set3dFaceData(IExpressionInfoWrapper expressionInfoWrapper) {
        if (mRenderWrapper != null) {
            HBK3DFace[] HBK3DFaces = BeautyKitAiAdapter.getHBK3DFaceInfo(expressionInfoWrapper);
            mRenderWrapper.set3DFace(HBK3DFaces);
        }
    }

    @Override
    public void setAiFaceUEffect(String path, int key) {
        // Keys outside the slots created by initFaceU are ignored. The key is used as the
        // animation listener tag as a string and parsed back to an int when the end callback
        // fires.
        if (mFaceStickerEffect != null && mFaceStickerEffect.get(key) != null) {
            HBKFaceStickerWrapper wrapEffect = mFaceStickerEffect.get(key);
            wrapEffect.loadEffectConfig(path);
            wrapEffect.setAnimationListener(String.valueOf(key), new HBKCallback1() {
                @Override
                public void hbkcallback(String s, int i) {
                    // Only the animation-end state is forwarded. Other states reported by the SDK
                    // are dropped.
                    if (i == HBKCommon.HBKSceneAnimationState.HBKAnimEnd.ordinal()) {
                        if (mListener != null) {
                            mListener.onFaceUAnimationEnd(Integer.parseInt(s));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setMirror(boolean value) {
        // The flag is stored even before initialization so that initBKBeauty can apply it, but
        // only if a config already exists.
        if (mBeautyFilterConfig != null) {
            mBeautyFilterConfig.isMirror = value;
        }
        if (mRenderWrapper == null) {
            L.error(TAG, "setMirror, mBKRenderWrapper == null");
            return;
        }
        // The sticker transform is a 4x4 matrix in comma-separated form. The mirrored version
        // differs from the identity only by -1 in the first entry.
        if (value) {
            mRenderWrapper.setStickerTransform("-1,0,0,0,0,1,0,0,0,0,1,0,0,0,0,1");
        } else {
            mRenderWrapper.setStickerTransform("1,0,0,0,0,1,0,0,0,0,1,0,0,0,0,1");
        }
    }

    /**
     * Reports current beauty state as strings for image collection. Each getter returns an empty
     * string when its effect is null. Intensities come straight from the effects, except the
     * filter intensity, which is the value recorded by setFilter.
     */
    private BeautyInfoProvider mBeautyInfoProvider = new BeautyInfoProvider() {
        @Override
        public boolean isHdLive() {
            // Reads the config directly, so this needs initBKBeauty to have supplied one.
            return mBeautyFilterConfig.isNewBeautyMode;
        }

        @Override
        public String getSdkVersion() {
            String sdkVer = "";
            if (mRenderWrapper != null) {
                // Returns an empty string once stopBKBeauty has nulled the wrapper.
                sdkVer = String.valueOf(mRenderWrapper.getSDKVersionName());
            }
            return sdkVer;
        }

        @Override
        public String getWhite() {
            String result = "";
            if (mSkinWhiteWrapEffect != null) {
                result = String.valueOf(mSkinWhiteWrapEffect.getWhitenessIntensity());
            }
            return result;
        }

        @Override
        public String getGrind() {
            String result = "";
            if (mSkinGrindRenderEffect != null) {
                result = String.valueOf(mSkinGrindRenderEffect.getOpacityValue());
            }
            return result;
        }

        @Override
        public String getFilterStyle() {
            String result = "";
            if (mCurrentFilter != null) {
                result = mCurrentFilter.getId();
            }
            return result;
        }

        @Override
        public String getFilterIntensity() {
            // Because setCurrentFilterValue does not update mCurrentFilterValue, this can differ
            // from the live filter strength.
            return String.valueOf(mCurrentFilterValue);
        }

        @Override
        public String getCutFace() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeCutFace));
            }
            return result;
        }

        @Override
        public String getSmallFace() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeSmallFace));
            }
            return result;
        }

        @Override
        public String getThinFace() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeThinFace));
            }
            return result;
        }

        @Override
        public String getThinNose() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeThinNose));
            }
            return result;
        }

        @Override
        public String getBigEye() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeEnlargeEyes));
            }
            return result;
        }

        @Override
        public String getBrightEye() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeBrightEye));
            }
            return result;
        }

        @Override
        public String getChin() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeScaleChin));
            }
            return result;
        }

        @Override
        public String getEyeSpacing() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeEyeDistance));
            }
            return result;
        }

        @Override
        public String getEyeAngle() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeEyeRotation));
            }
            return result;
        }

        @Override
        public String getMouthFrame() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeMouthShape));
            }
            return result;
        }

        @Override
        public String getScaleNose() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeElongateNose));
            }
            return result;
        }

        @Override
        public String getScaleForehead() {
            String result = "";
            if (mFaceWarpEffect != null) {
                result = String.valueOf(mFaceWarpEffect.getEffectIntensity(HBKFaceWarpTypeForeHead));
            }
            return result;
        }

        @Override
        public JSONObject getSreConfig() {
            JSONObject jsonObject = null;
            try {
                // Serializes beautyNewConfig with JsonUtils and reparses it as a JSONObject.
                // Returns null if either step throws.
                String temp = JsonUtils.toJson(mBeautyFilterConfig.beautyNewConfig);
                jsonObject = new JSONObject(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    };

    @Override
    public BeautyInfoProvider getBeautyInfoProvider() {
        return mBeautyInfoProvider;
    }

    /**
     * HD新美肤/老版本美颜 切换
     */
    @Override
    public void switchNewOldVersion(boolean isHdLive) {
        //切换 新老普通美颜
        mBeautyFilterConfig.isNewBeautyMode = isHdLive;
        // HD mode activates the beautify wrap effect (sharpening, dark circles, nasolabial folds)
        // and selects grind type 3. Normal mode resets that effect and uses type 1. Neither branch
        // checks for a null effect, so initialization must have run first.
        if (isHdLive) {
            mFaceBeautifyWrapEffect.activate();
            mSkinGrindRenderEffect.setType(HBKSkinGrindRenderType.HBKSkinGrindRenderType3);
        } else {
            mFaceBeautifyWrapEffect.reset();
            mSkinGrindRenderEffect.setType(HBKSkinGrindRenderType.HBKSkinGrindRenderType1);
        }
        // The config path follows the mode flag just stored: the HD path in HD mode, otherwise the
        // normal path.
        String configPath = mBeautyFilterConfig.isNewBeautyMode ? mBeautyFilterConfig.beautyHdConfigPath : mBeautyFilterConfig.beautyConfigPath;
        setConfig(mBeautyFilterConfig.beautyNewConfig, mBeautyFilterConfig.enableBeautyResearch, configPath, mBeautyFilterConfig.isNewBeautyMode);
    }

    /**
     * In both modes the face warp configuration comes from the downloaded file when research is
     * enabled and the file exists, and from the local thin-face key otherwise. Only non-HD mode
     * then applies the detailed BeautyNewConfig intensities and the optional color adjustment, so
     * in HD mode the config argument is not read.
     */
    private void setConfig(BeautyNewConfig config, boolean enableBeautyResearch, String path, boolean isHdBeauty) {

        if (isHdBeauty) {
            L.info(TAG, "HD模式 美颜参数更新动态配置");
            if (enableBeautyResearch && FileUtil.isExists(path)) {
                mFaceWarpEffect.loadEffectConfig(path);
                L.info(TAG, "hd mode use network config");
            } else {
                // setThinFaceAlgorithm returns without loading anything when thinFaceTypeKey is
                // null.
                setThinFaceAlgorithm(mBeautyFilterConfig.thinFaceTypeKey);
                L.info(TAG, "hd mode use local config");
            }
        } else {
            L.info(TAG, "非HD模式 美颜参数更新动态配置");

            if (enableBeautyResearch && FileUtil.isExists(path)) {
                mFaceWarpEffect.loadEffectConfig(path);
                L.info(TAG, "normal mode use network config");
            } else {
                setThinFaceAlgorithm(mBeautyFilterConfig.thinFaceTypeKey);
                L.info(TAG, "normal mode use local config");
            }

            // These fine warp parameters are written after loading the configuration, so they
            // override whatever the loaded file set for the same types.
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeBoneRadius, config.boneRadius);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeBoneRang, config.boneRang);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeBoneStrength, config.boneStrength);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeChinRadius, config.chinRadius);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeChinRang, config.chinRang);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeChinStrength, config.chinStrength);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeEyeLength, config.eyeLength);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeEyeRadius, config.eyeRadius);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeFaceRadius, config.faceRadius);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeFaceRang, config.faceRang);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeFaceStrength, config.faceStrength);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeLeftBone, config.leftBone);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeLeftChin, config.leftChin);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeLeftFace, config.leftFace);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeNose, config.nose);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeRightBone, config.rightBone);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeRightChin, config.rightChin);
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeRightFace, config.rightFace);

            //中下巴美型参数
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeMiddleChinRang, config.middlechinRang);// 中下巴影响系数
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeMiddleChinStrength, config.middlechinStrength);// 中下巴处理强度
            mFaceWarpEffect.setEffectIntensity(HBKFaceWarpTypeMiddleChinRadius, config.middlechinRadius);// 中下巴影响范围

            //网络美颜的色彩调节
            if (config.enableColorEffect) {
                if (mColorFilterAdjustEffect == null) {
                    mColorFilterAdjustEffect = mRenderWrapper.createColorFilterAdjustEffectWithGroupName(DEFAULT_GROUP);//色彩调整
                }
                mColorFilterAdjustEffect.setEffectIntensity(HBKColorAdjustTypeContrast, config.contrast);//对比度
                mColorFilterAdjustEffect.setEffectIntensity(HBKColorAdjustTypeHue, config.hue);// 色调
                mColorFilterAdjustEffect.setEffectIntensity(HBKColorAdjustTypeSaturation, config.saturation);// 饱和度
                mColorFilterAdjustEffect.setEffectIntensity(HBKColorAdjustTypeBalance, config.balance);// 黑白平衡
                mColorFilterAdjustEffect.setEffectIntensity(HBKColorAdjustTypeTemperature, config.temperature);// 色温
            }
        }
    }

    /**
     * 总开关
     */
    @Override
    public void switchBeauty(boolean isOn) {
        if (mRenderWrapper == null) {
            L.error(TAG, "switchBeauty, mBKRenderWrapper == null");
            return;
        }
        // Toggles whitening, smoothing, face warp, body warp and the current filter, which may be
        // an AI widget filter. The beautify wrap effect and makeup are not touched.
        if (isOn) {
            mSkinWhiteWrapEffect.activate();
            mSkinGrindRenderEffect.activate();
            mFaceWarpEffect.activate();
            mCommonFilterEffect.activate();
            mBodyWarpEffect.activate();
        } else {
            mSkinWhiteWrapEffect.reset();
            mSkinGrindRenderEffect.reset();
            mFaceWarpEffect.reset();
            mCommonFilterEffect.reset();
            mBodyWarpEffect.reset();
        }
    }

    /**
     * 切换瘦脸算法：为 1 时使用纯网格效果
     */
    @Override
    public void setFacialAlgorithm(int facialAlgorithm) {
        if (mRenderWrapper == null) {
            L.error(TAG, "setFacialAlgorithm, mBKRenderWrapper == null");
            return;
        }
        L.info(TAG, "setFacialAlgorithm, facialAlgorithm=%d", facialAlgorithm);
        // Only the value 1 enables the pure mesh effect. Every other value disables it.
        mFaceWarpEffect.setUsePureMeshEffect(facialAlgorithm == 1);
    }

    /**
     * 瘦脸开关
     */
    @Override
    public void switchFaceDeform(boolean onOff) {
        // No wrapper check: this acts on mFaceWarpEffect as long as initialization ever ran,
        // including after stopBKBeauty.
        if (onOff) {
            mFaceWarpEffect.activate();
        } else {
            mFaceWarpEffect.reset();
        }
    }

    /**
     * 瘦脸算法动态加载
     */
    @Override
    public void setThinFaceAlgorithm(BeautyKey key) {
        // Guards only on the effect and the key, not on the wrapper. stopBKBeauty leaves
        // mFaceWarpEffect set.
        if (mFaceWarpEffect == null || key == null) {
            L.error(TAG, "setThinFaceAlgorithm, mFaceWarpEffect or key == null");
            return;
        }
        String path = key.getEffectPath();
        mFaceWarpEffect.loadEffectConfig(path);
        L.info(TAG, "setThinFaceAlgorithm, BeautyKey:" + key.value() + ",effectPath=" + path);
    }

    /**
     * 切换美颜里面的滤镜，会恢复上一次滤镜效果
     */
    @Override
    public void switchFilter(boolean isOn, boolean withValue) {
        if (mRenderWrapper == null) {
            L.error(TAG, "switchFilter, mBKRenderWrapper == null");
            return;
        }
        L.info(TAG, "switchFilter, isOn=%b", isOn);
        // With withValue set, the remembered LUT file and strength are reloaded into whichever
        // effect mCurrentFilter...
        if (isOn) {
            mCommonFilterEffect.activate();
            if (mCurrentFilter != null && withValue) {
                String filterPath = mCurrentFilter.getFilePath();
                if (!TextUtils.isEmpty(filterPath)) {
                    directSetFilter(filterPath, mCurrentFilterValue);
                }
            }
        } else {
            mCommonFilterEffect.reset();
        }
    }

    @Override
    public void setSingleFilterValue(BeautyFilterConfigBean effect, float value) {
        setFilter(effect, value);
    }

    /**
     * 设置美颜里面的滤镜
     *
     * @param filterItem 滤镜效果
     * @param value      滤镜的程度
     */
    private void setFilter(BeautyFilterConfigBean filterItem, float value) {

        if (mRenderWrapper != null) {
            // A null filterItem throws here. An empty path leaves the effect, mCurrentFilter and
            // mCurrentFilterValue unchanged.
            String filePath = filterItem.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {//有值才设置
                mCommonFilterEffect.loadEffectConfig(filePath);
                mCommonFilterEffect.setStrength(value);
                // Remembered only after a successful load, for switchFilter and the info provider.
                mCurrentFilter = filterItem;
                mCurrentFilterValue = value;
                L.info(TAG, "setFilter BKRenderWrapper.switchEffect:" + filePath + ",mCurrentFilterValue:" + mCurrentFilterValue);
            }
        }
    }

    /**
     * 设置美颜里面的滤镜强度
     *
     * @param value 滤镜的程度
     */
    @Override
    public void setCurrentFilterValue(float value) {

        // Only the live strength changes. mCurrentFilterValue keeps the last setFilter value.
        if (mCommonFilterEffect != null) {
            mCommonFilterEffect.setStrength(value);
            L.info(TAG, "setCurrentFilterValue" + value);
        }
    }

    /**
     * 直接更改当前的滤镜
     *
     * @param filterPath 效果的路径
     * @param value      滤镜的程度
     */
    private void directSetFilter(String filterPath, float value) {
        if (mCommonFilterEffect == null) {
            L.error(TAG, "directSetFilter, mCommonFilterEffect == null");
            return;
        }
        // Unlike setFilter, this updates no remembered state.
        mCommonFilterEffect.loadEffectConfig(filterPath);
        mCommonFilterEffect.setStrength(value);
    }

    @Override
    public void setBeautyValueMap(Map<BeautyKey, Float> beautyValueMap) {
        if (mRenderWrapper == null) {
            L.error(TAG, "setBeautyValueMap, mBKRenderWrapper == null");
            return;
        }
        // Entries are applied in the map's iteration order. A null value would throw when unboxed
        // to float.
        Iterator<Map.Entry<BeautyKey, Float>> it = beautyValueMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BeautyKey, Float> item = it.next();
            float value = item.getValue();
            BeautyKey key = item.getKey();
            setSingleBeautyValue(key, value);
        }
    }

    @Override
    public void setSingleBeautyValue(BeautyKey key, float value) {
        if (mRenderWrapper == null) {
            L.error(TAG, "setSingleBeautyValue, mBKRenderWrapper == null");
            return;
        }
        Log.i(TAG, String.format(Locale.US, "setSingleBeautyValue, key=%s, value=%.2f", key, value));
        // Keys not listed fall to default and are ignored. The five thin-face variants all drive
        // the same ThinFace intensity, so the last one applied wins.
        switch (key) {
            case WHITE:
                if (mSkinWhiteWrapEffect != null) {
                    mSkinWhiteWrapEffect.setWhitenessIntensity(value);
                }
                break;
            case DERMADRASION:
                if (mSkinGrindRenderEffect != null) {
                    mSkinGrindRenderEffect.setOpacityValue(value);
                }
                break;
            case BIG_EYE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeEnlargeEyes, value);//大眼
                }
                break;
            case THIN_FACE:
            case THIN_FACE_NATURAL:
            case THIN_FACE_ROUND_FACE:
            case THIN_FACE_LONG_FACE:
            case THIN_FACE_OVAL_FACE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeThinFace, value);//瘦脸
                }
                break;
            case SHAVED_FACE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeCutFace, value);//削脸
                }
                break;
            case SMALL_FACE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeSmallFace, value);//小脸
                }
                break;
            case FACE_CHIN:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeScaleChin, value);//下巴
                }
                break;
            case THIN_NOSE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeThinNose, value);//瘦鼻
                }
                break;
            case BRIGHT_EYE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeBrightEye, value);//亮眼
                }
                break;
            case EYE_DISTANCE://眼距
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeEyeDistance, value);
                }
                break;
            case EYE_ANGLE://眼睛角度
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeEyeRotation, value);
                }
                break;
            case MONTH_FRAME://嘴巴
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeMouthShape, value);
                }
                break;
            case LONG_NOSE://鼻子
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeElongateNose, value);
                }
                break;
            case HAIR_LINE://发际线
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeForeHead, value);
                }
                break;
            case CHEEKBONE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeCheekbone, value);//颧骨
                }
                break;
            case SHARPNESS_INTENSITY:
                if (mFaceBeautifyWrapEffect != null) {
                    mFaceBeautifyWrapEffect.setEffectIntensity(HBKFaceBeautifyEffectSharpness, value);//锐化
                }
                break;
            case BLACK_EYE:
                if (mFaceBeautifyWrapEffect != null) {
                    mFaceBeautifyWrapEffect.setEffectIntensity(HBKFaceBeautifyEffectDarkCircle, value);//黑眼圈
                }
                break;
            case DECREE:
                if (mFaceBeautifyWrapEffect != null) {
                    mFaceBeautifyWrapEffect.setEffectIntensity(HBKFaceBeautifyEffectNasolabialFolds, value);//法令纹
                }
                break;
            case SHRINKING:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeMoveMouth, value);//移动嘴巴
                }
                break;
            case LONG_NOSE_V2:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeMoveNose, value);//移动鼻子
                }
                break;
            case THIN_BODY:
                if (mBodyWarpEffect != null) {
                    mBodyWarpEffect.setEffectIntensity(HBKBodyWarpEffect.HBKBodyWarpType.HBKBodyWarpTypeThinBody, value);//瘦身
                }
                break;
            case LOWER_JAW_BONE:
                if (mFaceWarpEffect != null) {
                    mFaceWarpEffect.setEffectIntensity(HBKFaceWarpType.HBKFaceWarpTypeLowerjawbone, value);//下颌骨
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置美妆整体效果，加载后对所有美妆部位应用同一强度
     *
     * @param makeupPath 美妆路径
     */
    @Override
    public void setBeautyMakeupEffect(String resetMakeupEffectPath, String makeupPath, float value) {
        if (mRenderWrapper == null) {
            return;
        }
        // The first path is only tested for emptiness and its contents are never used. A non-empty
        // value resets the current makeup effect before anything else.
        if (!TextUtils.isEmpty(resetMakeupEffectPath)) {
            mMakeupEffect.reset();
        }
        // A non-empty makeup path activates the current makeup target, loads the file, then
        // applies the same value to every part that BeautyMakeups lists. An empty path just resets
        // the effect.
        if (!StringUtils.isNullOrEmpty(makeupPath)) {
            mMakeupEffect.activate();
            mMakeupEffect.loadEffectConfig(makeupPath);
            //设置整体的强度
            for (int key : BeautyMakeups.getBeautyMakeupList()) {
                setSingleBeautyMakeupValue(key, value);
                L.info(TAG, "setBeautyMakeupEffect->setSingleBeautyMakeupValue the id is : " + makeupPath + ",value=" + value);
            }
        } else {
            mMakeupEffect.reset();
        }
    }

    @Override
    public void setBeautyMakeupValueMap(Map<Integer, Float> beautyMakeupValueMap) {
        if (mRenderWrapper == null) {
            L.error(TAG, "setBeautyMakeupValueMap, mBKRenderWrapper == null");
            return;
        }
        // Each entry is forwarded to setSingleBeautyMakeupValue in iteration order. A null value
        // would throw when unboxed.
        Iterator<Map.Entry<Integer, Float>> it = beautyMakeupValueMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Float> item = it.next();
            float value = item.getValue();
            int key = item.getKey();
            setSingleBeautyMakeupValue(key, value);
        }
    }

    @Override
    public void setSingleBeautyMakeupValue(int key, float value) {
        // Checks the makeup target, not the wrapper, so after stop it still writes to the old
        // effect.
        if (mMakeupEffect == null) {
            L.error(TAG, "setSingleBeautyMakeupValue, mHBKMakeupEffect == null");
            return;
        }
        Log.i(TAG, String.format(Locale.US, "setSingleBeautyMakeupValue, key=%d, value=%.2f", key, value));
        // Integer codes 0 to 8 select makeup parts. Any other code is silently ignored.
        switch (key) {
            case 0:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartBlusher, value);//腮红
                break;
            case 1:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartEyeShadows, value);//眼影
                break;
            case 2:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartEyeLines, value);//眼线
                break;
            case 3:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartEyeLashes, value);//眼睫毛
                break;
            case 4:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartCons, value);//修容
                break;
            case 5:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartWhitenTeeth, value);//美牙
                break;
            case 6:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartColorLip, value);//唇彩
                break;
            case 7:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartShadowTexture, value);//阴影
                break;
            case 8:
                mMakeupEffect.setIntensity(HBKMakeupPart.HBKMakeupPartBrow, value);//眉毛
                break;
        }
    }

    @Override
    public boolean setAIWidget(String path, boolean resetAll) {
        if (mRenderWrapper == null) {
            L.error(TAG, "setAIWidget, mBKRenderWrapper == null");
            return false;
        }
        L.info(TAG, "setAIWidget-> path:" + path + ",clearLast:" + resetAll);

        // An empty path with resetAll set means "remove the widget": the 3D effect reference is
        // dropped here, and the defaults are restored near the end.
        if (resetAll && TextUtils.isEmpty(path)) {
            hbkFace3DEffect = null;
        }

        HBKCommonFilterEffect commonFilterEffect = null;
        // A true resetAll (logged as clearLast) clears the whole widget group before applying.
        // False only resets the remembered 3D face effect, so earlier content of the group stays.
        if (resetAll) {
            mRenderWrapper.clearEffectGroup(AI_WIDGET_GROUP);
        } else {
            if (hbkFace3DEffect != null) {
                hbkFace3DEffect.reset();
            }
        }

        if (!TextUtils.isEmpty(path)) {

            // The effect level comes from HBKEffectLevel based on the path. applyEffect returns
            // the node entry names that the widget's sub-effects are then looked up by.
            mLastAiWidgetPath = path;
            //根据路径映射特效级别
            int effectLevelType = HBKEffectLevel.getHBKEffectLevel(path);
            List<String> effectNodeNames = mRenderWrapper.applyEffect(path, AI_WIDGET_GROUP, effectLevelType);
            L.info(TAG, "setAIWidget->switchEffect path:%s, hbkEffectLevel:%d", mLastAiWidgetPath, effectLevelType);

            /* 根据对应的entryName拿到对应的非AI效果 */
            AiWidget usingAIWidget = AIWidgetUtil.getUsingAIWidget();
            // After the loop, the field holds the first node's 3D face effect, or null when no
            // node has one.
            for (String entryName : effectNodeNames) {
                hbkFace3DEffect = mRenderWrapper.face3DEffectWithEntryName(entryName);
                if (hbkFace3DEffect != null)
                    break;
            }

            // The widget filter is used only if that option is on and a widget is marked as in
            // use. Otherwise, or if no node carries a filter, the default filter is activated and
            // becomes current again, even if switchFilter had turned it off.
            if (AIWidgetUtil.isUseEffectBeautyFilter() && usingAIWidget != null) {
                for (String entryName : effectNodeNames) {//找到一个特效滤镜就可以了
                    commonFilterEffect = mRenderWrapper.commonFilterEffectWithEntryName(entryName);
                    if (commonFilterEffect != null)
                        break;
                }
                if (commonFilterEffect != null) {
                    //使用AIWidget特效滤镜
                    mDefaultCommonFilterEffect.reset();
                    // Strength example: a stored progress of 60 for this widget id gives 60 / 100
                    // = 0.6. It goes through setCurrentFilterValue, so mCurrentFilterValue is
                    // unchanged.
                    mCommonFilterEffect = commonFilterEffect;

                    //设置特效滤镜
                    float businessValue = (AiwidgetConfig.getEffectBeautyFilterProgress(String.valueOf(usingAIWidget.id))) / 100f;
                    //设置滤镜整体的强度
                    setCurrentFilterValue(businessValue);
                    L.info(TAG, "setAIWidget->setCurrentFilterValue the id is : %d,value=%.2f", usingAIWidget.id, businessValue);

                } else {
                    //使用默认的美颜滤镜
                    mDefaultCommonFilterEffect.activate();
                    mCommonFilterEffect = mDefaultCommonFilterEffect;
                }
            } else {
                //使用默认的美颜滤镜-并激活它
                mDefaultCommonFilterEffect.activate();
                mCommonFilterEffect = mDefaultCommonFilterEffect;
            }

            if (AIWidgetUtil.isUseEffectBeautyMakeup() && usingAIWidget != null) {
                // This lookup by group name survives only when the widget returned no node names.
                // Otherwise the loop replaces it with the first node's makeup effect, or with
                // null.
                HBKMakeupEffect hbkMakeupEffect = mRenderWrapper.makeupEffectWithEntryName(AI_WIDGET_GROUP);
                //找到一个特效美妆就可以了
                for (String entryName : effectNodeNames) {
                    hbkMakeupEffect = mRenderWrapper.makeupEffectWithEntryName(entryName);
                    if (hbkMakeupEffect != null)
                        break;
                }

                // When the option is on but no node has makeup, mMakeupEffect keeps whatever
                // target it had before this call.
                if (hbkMakeupEffect != null) {
                    //使用AIWidget特效美妆
                    mDefaultMakeupEffect.reset();
                    mMakeupEffect = hbkMakeupEffect;

                    //设置美妆的整体模式
                    float businessValue = AiwidgetConfig.getEffectBeautyMakeupProgress(String.valueOf(usingAIWidget.id));
                    //设置美妆整体的强度
                    for (int key : BeautyMakeups.getBeautyMakeupList()) {
                        // The widget's makeup progress is a percentage, for example 80, which
                        // becomes 0.8 for each listed part.
                        float value = businessValue / 100f;//百分比转为 0-1
                        setSingleBeautyMakeupValue(key, value);
                        L.info(TAG, "setAIWidget->setSingleBeautyMakeupValue the id is : %d,value=%.2f", usingAIWidget.id, value);
                    }
                }

            } else {
                //使用默认的美妆-并激活它
                mDefaultMakeupEffect.activate();
                mMakeupEffect = mDefaultMakeupEffect;
            }
        }
        // Reverts both filter and makeup to the activated defaults after a full reset with no new
        // widget.
        if (resetAll && TextUtils.isEmpty(path)) {
            L.info(TAG, "switch to default common filter and makeup.");
            mDefaultCommonFilterEffect.activate();
            mCommonFilterEffect = mDefaultCommonFilterEffect;
            mDefaultMakeupEffect.activate();
            mMakeupEffect = mDefaultMakeupEffect;
        }
        // The listener hears of success even when only a reset happened. The method returns false
        // only when the wrapper is missing.
        if (mListener != null) {
            mListener.onSetAIWidgetSuccess();
        }
        return true;
    }

    @Override
    public GameControl getGameControl() {
        // The game effect and control are created once per wrapper and then reused. This needs an
        // initialized wrapper, and stopBKBeauty does not clear them.
        if (mGameHBKEffect == null && mRenderWrapper != null) {
            mGameHBKEffect = mRenderWrapper.createCustomCollectionEffectWithGroupName(AI_GAME_GROUP);
            mGameHBKEffect.setRenderGroup(230);
            // GameControl drives the collection effect created just above. Its hasLoadGame state
            // controls the per-frame game callback in requestRender. Before any initialization
            // this method returns null.
            mGameControl = new GameControl(mGameHBKEffect);
        }
        return mGameControl;
    }

    @Override
    public void doGameTouch(int action, float x, float y, int pointerId) {
        if (mRenderWrapper == null || mBeautyFilterConfig == null) {
            L.error(TAG, "RenderWrapper==null or Config==null");
            return;
        }
        // Touch coordinates arrive as fractions of the output and are scaled to pixels. For
        // example, (0.5, 0.25) on a 720x1280 output becomes (360, 320).
        x *= mBeautyFilterConfig.outWidth;
        y *= mBeautyFilterConfig.outHeight;
        if (MintConfig.getInstance().isTestMode()) {
            L.info("bbb", "doGameTouch: pointerId=%d,x=%s,y=%s", pointerId, x, y);
        }
        // Only down, move, up and cancel reach the SDK. Other actions, such as pointer down or up
        // for extra fingers, are dropped.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mRenderWrapper.onTouchBegin(x, y, pointerId);
                break;
            case MotionEvent.ACTION_MOVE:
                mRenderWrapper.onTouchMove(x, y, pointerId);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRenderWrapper.onTouchEnd(x, y, pointerId);
                break;

            default:
                break;
        }
    }
}
