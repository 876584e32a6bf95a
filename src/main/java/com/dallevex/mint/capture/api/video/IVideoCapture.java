/*
 * Abstract base for video capturers. It holds the one Listener that subclasses call with frames,
 * errors, measured fps and camera start, and it defines the start/stop lifecycle driven by a
 * VideoCaptureConfig.
 */
package com.dallevex.mint.capture.api.video;

import android.content.Context;

import com.dallevex.mint.capture.api.CaptureError;
import com.dallevex.mint.capture.api.video.camera.CameraParam;
import com.dallevex.mint.common.data.FrameData;
import com.dallevex.mint.common.gles.FullFrameRect;

import java.lang.ref.WeakReference;

/**
 * 视频采集器基类
 */
public abstract class IVideoCapture {

    /**
     * Set by setListener; subclasses read it directly and may find it null.
     */
    protected  Listener mListener;

    public interface Listener {
        /**
         * 采集异常
         */
        void onCaptureError(CaptureError captureError);


        /**
         * 主动上报采集FPS
         * @param fps
         *
         */
        void onCaptureFps(int fps);


        /**
         * 采集结果
         * @param frameData frame data
         */
        void onCaptureResult(FrameData frameData);

        /**
         * 相机启动
         * @param cameraParam
         */
        void onCameraStart(CameraParam cameraParam);

    }
    /**
     * Carries the output size, the frame rate and two optional drawing helpers; subclasses such as
     * CameraConfig add camera settings.
     */
    public static class VideoCaptureConfig {
        public WeakReference<Context> weakContext;
        public int width;
        public int height;
        public int fps;
        public FullFrameRect drawExt;
        public FullFrameRect draw2d;

        public VideoCaptureConfig(Context mContext, int width, int height, int fps) {
            // Held weakly, so the config does not keep the Context alive and users must handle a
            // cleared reference.
            this.weakContext = new WeakReference<>(mContext);
            this.width = width;
            this.height = height;
            this.fps = fps;
        }

        /**
         * Delegates to the four-argument constructor and then adds the two FullFrameRect helpers;
         * otherwise both stay null.
         */
        public VideoCaptureConfig(Context mContext, int width, int height, int fps, FullFrameRect drawExt, FullFrameRect draw2d) {
            this(mContext, width, height, fps);
            this.drawExt = drawExt;
            this.draw2d = draw2d;
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * 启动
     * @param vc 配置
     * @return 是否启动成功
     */
    public abstract boolean start(VideoCaptureConfig vc);

    /**
     * 停止
     */
    public abstract void stop();


    /**
     * Abstract, so each capturer must supply it, even as an empty body.
     */
    public abstract void updateDisplayOrientation();

}
