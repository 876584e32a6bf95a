package com.dallevex.HYHumanAction.utils;

/**
 * Types shared by the detection tools and their SDK backends.
 */
public class HYDetectCommonNative {

    /**
     * The backend that serves a detect function.
     */
    public enum SDKType {
        ST_DETECTOR,
        HYAI_DETECTOR
    }

    /**
     * The ordinal is the bit index in AbsDetect.mDetectConfigIdentity: 0 face, 1 hand, 2 extra
     * face points, 3 eyeball center, 4 eyeball contour, 5 segmentation, 6 face map.
     */
    public enum DetectFunction {
        FACE_106_DETECT,
        HAND_DETECT,
        FACE_EXTRA_DETECT,
        EYEBALL_CENTER_DETECT,
        EYEBALL_CONTOUR_DETECT,
        SEGMENT_DETECT,
        FACEMAMP_DETECT
    }

    /**
     * Pixel layout of a frame handed to processDetect.
     */
    public enum DataFormatType {
        FORMAT_RGBA8888,
        FORMAT_BGRA8888,
        FORMAT_RGB888,
        FORMAT_BGR888,
        FORMAT_NV21,
        FORMAT_NV12,
        FORMAT_YUV420P,
        FORMAT_GRAY8
    }

    /**
     * Clockwise rotation of a frame.
     */
    public enum HYRotateType {
        HY_CLOCKWISE_ROTATE_TYPE_0,
        HY_CLOCKWISE_ROTATE_TYPE_90,
        HY_CLOCKWISE_ROTATE_TYPE_180,
        HY_CLOCKWISE_ROTATE_TYPE_270
    }

    public enum HYResultCode {
        HY_OK,
        HY_INIT_FAILD,
        HY_SDK_TYPE_NOT_EXIST,
        HY_FUNC_NOT_EXIST,
        HY_ADD_SUB_MODEL_FAILD,
        HY_REMOVE_SUB_MODEL_FAILD,
        HY_SENSETIME_LICENSE_ACTIVE_FAILD,
        HY_CURRENT_MAP_OPTION_NOT_EXIST_THIS_FUNC
    }
}
