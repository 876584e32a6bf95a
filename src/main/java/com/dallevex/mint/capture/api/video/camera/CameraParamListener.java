package com.dallevex.mint.capture.api.video.camera;

public interface CameraParamListener {

    /** @param cameraParam null when no camera is open */
    void onCameraParamsResult(CameraParam cameraParam);
}
