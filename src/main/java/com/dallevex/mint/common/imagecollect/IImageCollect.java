package com.dallevex.mint.common.imagecollect;

import com.dallevex.mint.common.gles.FullFrameRect;

/**
 * Collects sample frames of the camera picture before and after beauty, together with the camera
 * and beauty settings in force, for image quality analysis. Set on the video config by the host.
 */
public interface IImageCollect {

    void setCameraInfoProvider(CameraInfoProvider provider);

    void setBeautyInfoProvider(BeautyInfoProvider provider);

    boolean isStarted();

    void start();

    void stop();

    /**
     * Called on the GL thread for each frame after beauty.
     *
     * @param srcTextureId    the 2D texture before beauty
     * @param resultTextureId the 2D texture after beauty
     */
    void drainFrame(FullFrameRect draw2d, int srcTextureId, int resultTextureId, int width, int height);
}
