/*
 * Shared constants for the native face SDK: result codes, face-limit parameter id, clockwise
 * rotation values and pixel-format ids.
 */
package com.dallevex.ai;

public class HYCommonNative {

    /**
     * Maps each result name to its native integer, with 0 for success and negatives for errors.
     * Values -3, -5 and -9 have no entry, so look codes up by value rather than by ordinal.
     */
    enum ResultCode
    {
        HY_OK(0),
        HY_E_INVALIDARG(-1),
        HY_E_HANDLE(-2),
        HY_E_FAIL(-4),
        HY_E_INVALID_PIXEL_FORMAT(-6),
        HY_E_FILE_NOT_FOUND(-7),
        HY_E_INVALID_FILE_FORMAT(-8),
        HY_E_FACE_DETECTOR_INIT(-10),
        HY_E_STATE_CONFILICT(-11),
        HY_E_DETECT_CONFIG_PARAM(-12);

        private final int resultCode;
        private ResultCode(int i){ resultCode = i; }

        public int getResultCode() { return resultCode; }
    }

    public static final int HYAI_MOBILE_SDK_PARAM_FACELIMIT = 1;    ///<最大可检测图像中人脸个数

    /**
     * Rotation values count clockwise quarter turns, from 0 to 3.
     */
    public static final int HY_CLOCKWISE_ROTATE_0 = 0;              ///<不旋转

    public static final int HY_CLOCKWISE_ROTATE_90 = 1;             ///<顺时针旋转90度

    public static final int HY_CLOCKWISE_ROTATE_180 = 2;            ///<顺时针旋转180度

    public static final int HY_CLOCKWISE_ROTATE_270 = 3;            ///<顺时针旋转270度

    /** 以下是图片格式
     */
    public static final int HYPixelFormatRGBA = 0;                  // RGBA

    /**
     * Pixel-format ids are not contiguous: 3, 4 and 6 are absent. Compare against these constants
     * rather than assuming a range.
     */
    public static final int HYPixelFormatBGRA = 1;                  // BGRA

    public static final int HYPixelFormatNV21 = 2;                  // NV21

    public static final int HYPixelFormatRGB = 5;                    // RGB

    public static final int HYPixelFormatBGR = 7;                    // BGR

    public static final int HYPixelFormatYUV420P = 8;                // YUV420P

    public static final int HYPixelFormatGRAY8 = 9;                  // GRAY8

}
