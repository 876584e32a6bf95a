/*
 * Interface that reports camera capture parameters, each returned as a string.
 */
package com.dallevex.mint.common.imagecollect;

public interface CameraInfoProvider {
    //白平衡信息
    String  getWhiteBalance();
    //曝光时间
    String getExposureTime();
    //iso信息
    String getIso();
    //闪光灯信息
    String getFillLight();
    //镜头失焦信息
    String getLenDis();
}
