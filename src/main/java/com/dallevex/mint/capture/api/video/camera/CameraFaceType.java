package com.dallevex.mint.capture.api.video.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;

/**
 * 类功能描述：摄像头Facing Type
 */
public class CameraFaceType {
    /** 前置 */
    public static final int FRONT = 0;
    /** 后置 */
    public static final int BACK = 1;


    /**
     * 基于IVideoCapture: Facing Type
     * @param type 输入类型
     * @return 转换类型
     */
    public static int switchType(int type){
        // Anything other than FRONT, including an invalid value, yields FRONT.
        if (type == FRONT) {
            return BACK;
        }
        return FRONT;
    }

    /**
     * 基于IVideoCapture: Facing Type 转为其他类型: Camera: Facing Type
     * @param type 输入类型
     * @return 转换类型
     */
    public static int toCamera1(int type) {
        // Values other than FRONT and BACK fall back to the Camera1 front facing.
        switch (type) {
            case FRONT:
                return Camera.CameraInfo.CAMERA_FACING_FRONT;
            case BACK:
                return Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 基于IVideoCapture: Facing Type 转为其他类型: Kit: Facing Type
     * @param type 输入类型
     * @return 转换类型
     */
    public static int toCameraKit(int type) {
        // Kit numbering is reversed from this class: FRONT gives 1 and BACK gives 0. Unknown
        // values give 1.
        switch (type) {
            case FRONT:
                return 1;
            case BACK:
                return 0;
        }
        return 1;
    }

    /**
     * camera2 CameraCharacteristics exists only from API 21.
     */
    @TargetApi(21)
    public static int toCamera2(int type) {
        switch (type) {
            case FRONT:
                return CameraCharacteristics.LENS_FACING_FRONT;
            case BACK:
                return CameraCharacteristics.LENS_FACING_BACK;
        }
        // Unknown values fall back to LENS_FACING_FRONT.
        return CameraCharacteristics.LENS_FACING_FRONT;
    }



}
