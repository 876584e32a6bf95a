/*
 * Declares the contract for a render layer that applies beauty, makeup, filter, sticker and
 * mini-game effects to textures. Its lifecycle methods are initBKBeauty, which takes a Context and
 * a BeautyFilterConfig, requestRender, which takes a texture id and returns an int, and
 * stopBKBeauty. Tuning values arrive keyed by BeautyKey or by integer makeup id. Detection results
 * arrive through the face, gesture, segment and expression wrapper interfaces, which
 * BeautyKitAiAdapter turns into the engine's own types.
 */
package com.dallevex.mint.filter.api.beatuty;

import android.content.Context;

import com.dallevex.mint.common.imagecollect.BeautyInfoProvider;
import com.dallevex.mint.filter.api.beatuty.bean.BeautyFilterConfigBean;
import com.dallevex.mint.filter.api.beatuty.config.BeautyFilterConfig;
import com.dallevex.mint.filter.api.beatuty.config.BeautyKey;
import com.dallevex.mint.filter.api.beatuty.game.IGameControl;
import com.dallevex.mint.filter.api.beatuty.wrapper.IExpressionInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IFaceInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.IGestureInfoWrapper;
import com.dallevex.mint.filter.api.beatuty.wrapper.ISegmentInfoWrapper;

import java.util.Map;

/**
 * @Description 美颜 贴纸 特效渲染封装层
 */
public interface IBKRenderWrapper {
    void initBKBeauty(Context context,BeautyFilterConfig beautyFilterConfig);
    int requestRender(int textureId);
    void stopBKBeauty();

    void setFacialAlgorithm(int type);
    /**
     * Bulk form of setSingleBeautyValue, with one entry per BeautyKey to tune.
     */
    void setBeautyValueMap(Map<BeautyKey, Float> valueMap);
    void setSingleBeautyValue(BeautyKey key, float value);
    void setThinFaceAlgorithm(BeautyKey key);
    void setMirror(boolean mirror);

    /**
     * 里面包含美妆和人脸追踪 3d渲染
     */
    boolean setAIWidget(String path, boolean resetAll);

    void setBeautyMakeupEffect(String resetMakeupEffectPath, String makeupPath, float intensity);
    void setCurrentFilterValue(float currentFilterValue);
    void setSingleFilterValue(BeautyFilterConfigBean beautyFilterConfigBean, float alpha);
    /**
     * Makeup values are keyed by integer id rather than by BeautyKey, both here and in
     * setSingleBeautyMakeupValue.
     */
    void setBeautyMakeupValueMap(Map<Integer, Float> valueMap);
    void setSingleBeautyMakeupValue(int id, float value);

    void setListener(BeautyKitListener listener);

    /**
     * Unlike setSegmentImageInfo, setFaces and set3dFaceData, which take the other detection
     * wrappers, this setter returns an int.
     */
    int setHandGestureInfo(IGestureInfoWrapper handGestureInfo);
    void setSegmentImageInfo(ISegmentInfoWrapper segmentImageInfo);
    void setFaces(IFaceInfoWrapper bkFace);

    void setAiFaceUEffect(String path, int key);
    void setAiGesture(int type, String filePath, boolean isClear);
    void switchFilter(boolean isOn, boolean withValue);
    void switchNewOldVersion(boolean newBeauty);
    void switchBeauty(boolean openBeauty);

    void switchFaceDeform(boolean faceDeform);

    /*
        游戏控制
     */
    void doGameTouch(int type,float x,float y,int index);

    void set3dFaceData(IExpressionInfoWrapper iExpressionInfoWrapper);

    BeautyInfoProvider getBeautyInfoProvider();

    IGameControl getGameControl();
}
