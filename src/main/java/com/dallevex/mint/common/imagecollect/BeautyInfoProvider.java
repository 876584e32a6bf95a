/*
 * Interface through which beauty settings are read: an enhancement config as JSON, filter,
 * face-shape, eye, nose, forehead and skin values as strings, plus an SDK version string and an
 * HD-live flag.
 */
package com.dallevex.mint.common.imagecollect;

import org.json.JSONObject;

public interface BeautyInfoProvider {
    //美颜增调接口
    JSONObject getSreConfig();
    // 滤镜类型
    String getFilterStyle();
    // 滤镜强度
    String getFilterIntensity();
    // 美型类型
    String getThinFace();
    String getSmallFace();
    String getCutFace();
    String getChin();
    String getMouthFrame();
    // 美眼类型
    String getBigEye();
    String getBrightEye();
    String getEyeAngle();
    String getEyeSpacing();
    // 美鼻类型
    String getScaleNose();
    String getThinNose();
    // 美额
    String getScaleForehead();
    // 美肤类型
    String getWhite();
    String getGrind();

    /**
     * Returned alongside the beauty values, separate from the face and filter getters.
     */
    String getSdkVersion();
    boolean isHdLive();

}
