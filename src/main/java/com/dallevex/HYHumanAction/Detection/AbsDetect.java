/*
 * Defines what a detector backend offers HYDetectTools: init with a context, add or remove detect
 * functions by model path, asset file or neither, process each frame, copy results into a shared
 * HYDetectInfo, and release. Backends track configured functions in mDetectConfigIdentity, which
 * the caller reads directly.
 */
package com.dallevex.HYHumanAction.Detection;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;

abstract public class AbsDetect {

    protected Context mContext;
    /**
     * HYDetectTools runs a backend only while this is above zero, and starts face-map work only
     * when bit 6 (value 64) is set.
     */
    protected long mDetectConfigIdentity;
    protected int mMaxFaceNum = 5;
    protected boolean isInited = false;
    protected int image_width;
    protected int image_height;

    abstract public void init(Context context);

    abstract public void resetDetect();

    /*
     * 配置检测选项参数接口
     */
    abstract public HYDetectCommonNative.HYResultCode updateDetectConfigure(HYDetectCommonNative.DetectFunction hDetectFunction, String modelPath);

    /*
     * 配置检测选项参数接口
     */
    abstract public HYDetectCommonNative.HYResultCode updateDetectConfigure(HYDetectCommonNative.DetectFunction hDetectFunction);

    /*
     * 配置检测选项参数接口
     */
    abstract public HYDetectCommonNative.HYResultCode updateDetectConfigureFromAssetFile(HYDetectCommonNative.DetectFunction hDetectFunction,String modelPath);


    /*
     * 删除某个检测选项以及子模型接口
     */
    abstract public HYDetectCommonNative.HYResultCode removeSubModelAndConfigFunc(HYDetectCommonNative.DetectFunction hDetectFunction);

    /*
     * 算法处理接口
     */
    abstract public void processDetect(byte[] imageData, int imageWidth, int imageHeight, int imageStride, HYDetectCommonNative.DataFormatType format);

    /**
     * Takes face data from the caller instead of a frame; HYDetectTools calls it only on the HYAI
     * backend.
     */
    abstract public HYDetectInfo executeFaceMapDetectWithFaceData(HYFaceInfo[] faceInfos, int faceCount, int faceMapResolution);
    /*
     * 获取检测结果接口
     */
    abstract public void getDetectInfo(HYDetectInfo hDetectInfo);

    /*
     * 释放算法及buffer等所有资源
     */
    abstract public void releaseDetect();

}
