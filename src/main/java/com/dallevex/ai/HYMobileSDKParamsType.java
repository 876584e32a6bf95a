/*
 * Holds the parameter id for setting the maximum detected face count.
 */
package com.dallevex.ai;

public class HYMobileSDKParamsType {

    ///< 可以设置最大检测图像中人脸个数
    public static final int ST_HUMAN_ACTION_PARAM_FACELIMIT = 1;    ///< 最大支持人脸个数设置

}
