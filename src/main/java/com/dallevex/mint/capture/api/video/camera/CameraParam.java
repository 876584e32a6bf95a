package com.dallevex.mint.capture.api.video.camera;

/**
 * What an opened camera reports about itself.
 */
public class CameraParam {

    /** Settings that can be changed through ICameraCapture.setCameraParams. */
    public enum SetType {
        SCENE_MODE,
        WHITE_BALANCE
    }

    public int previewWidth;
    public int previewHeight;
    public int fps;

    public boolean isSupportWideAngle;

    /** {min, max}, or null when zoom is not supported. */
    public float[] zoomRange;
    public float zoom;
}
