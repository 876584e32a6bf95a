/*
 * Extends the base media client with the concrete parts it builds. The video provider supplies
 * bitmap or camera capture, the beauty pre-filter, the hardware encoder and encode core, the
 * render wrapper, and sync or async AI detection. The audio provider supplies engine capture and
 * encoding, and the upload factory supplies the uploader. startVideoStream, startAudioStream and
 * startUpload hand these providers to the inherited stream objects and methods, which call them
 * back to build the pipeline. The providers read fields such as the beauty config and detect
 * provider when they are called, not when the client is built.
 */
package com.dallevex.live.multilink.module;

import android.content.Context;
import android.os.Looper;

import com.dallevex.mint.aidetect.api.IAiDetectManager;
import com.dallevex.mint.aidetect.api.expression.IExpressionDetect;
import com.dallevex.mint.aidetect.api.facedetect.IFaceDetect;
import com.dallevex.mint.aidetect.api.gesture.IGestureDetect;
import com.dallevex.mint.aidetect.api.segment.ISegmentDetect;
import com.dallevex.mint.aidetect.expressiondetect.AsyncExpressionDetect;
import com.dallevex.mint.aidetect.expressiondetect.ExpressionDetect;
import com.dallevex.mint.aidetect.hyfacedetect.AsyncFaceDetect;
import com.dallevex.mint.aidetect.hyfacedetect.HYFaceDetect;
import com.dallevex.mint.aidetect.manager.AiDetectManager;
import com.dallevex.mint.aidetect.manager.AsyncAiDetectManager;
import com.dallevex.mint.capture.api.audio.IAudioCapture;
import com.dallevex.mint.capture.api.video.IVideoCapture;
import com.dallevex.mint.capture.audio.AudioEngineCapture;
import com.dallevex.mint.capture.bitmap.BitmapCapture;
import com.dallevex.mint.capture.camera.CameraCaptureFactory;
import com.dallevex.mint.client.base.BaseClient;
import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.client.base.audio.AudioConfig;
import com.dallevex.mint.client.base.audio.AudioHandler;
import com.dallevex.mint.client.base.video.VideoConfig;
import com.dallevex.mint.client.base.video.VideoHandler;
import com.dallevex.mint.encode.api.audio.IAudioEncode;
import com.dallevex.mint.encode.api.video.IVideoEncoder;
import com.dallevex.mint.encode.api.video.core.IEncodeCore;
import com.dallevex.mint.encode.hard.audio.AndroidAudioEncode;
import com.dallevex.mint.encode.hard.video.HardVideoEncoder;
import com.dallevex.mint.encode.hard.video.mediacodec.MediaHardEncodeCore;
import com.dallevex.mint.filter.api.beatuty.BeautyKitListener;
import com.dallevex.mint.filter.api.beatuty.IBKRenderWrapper;
import com.dallevex.mint.filter.api.beatuty.config.BeautyFilterConfig;
import com.dallevex.mint.filter.beauty.BKRenderWrapperImp;
import com.dallevex.mint.upload.api.IUpload;
import com.dallevex.mint.upload.api.UploadConfig;
import com.dallevex.mint.upload.huya.LiveHuyaUpload;

public class VideoChatClient extends BaseClient {

    private final static String TAG = "VideoChatClient";
    /**
     * Read by createPreFilter each time it is called, so set it with setBeautyFilterConfig before
     * starting the video stream. It stays null if never set.
     */
    private BeautyFilterConfig mBeautyFilterConfig;


    /**
     * Most type arguments are ignored. The encoder and encode core are always the hardware
     * versions, whatever isOpenGL or mediaCodecAsync say.
     */
    private VideoHandler.ConstructionProvider mVideoConstructionProvider = new VideoHandler.ConstructionProvider() {
        @Override
        public IVideoCapture createCapture(int type, String cameraOrientation) {
            // 类型 4 使用位图采集，其余使用摄像头
            if (type == 4) {
                // The bitmap capture is bound to the calling thread's Looper. Looper.myLooper() is
                // null on a thread without one.
                return new BitmapCapture(Looper.myLooper());
            } else {
                // Every other type goes to the camera factory with the requested orientation.
                return CameraCaptureFactory.createCameraCapture(cameraOrientation, 0);
            }
        }

        @Override
        public BeautyFilterConfig createPreFilter(int type) {
            return mBeautyFilterConfig;
        }

        @Override
        public IVideoEncoder createEncoder(int type) {
            return new HardVideoEncoder();
        }

        @Override
        public IEncodeCore createEncodeCore(boolean isOpenGL, boolean mediaCodecAsync) {
            return new MediaHardEncodeCore();
        }

        @Override
        public IBKRenderWrapper createBKRenderWrapper() {
            return new BKRenderWrapperImp();
        }

        @Override
        public IAiDetectManager createAiDetectManager(boolean async) {
            // The async flag alone picks the async or the synchronous manager.
            return async ? new AsyncAiDetectManager() : new AiDetectManager();
        }

        @Override
        public IAiDetectManager.DetectProvider createDetectProvider() {
            // This reads mAiDetectProvider at call time. It is declared after this field, so
            // calling this during field initialization would return null.
            return mAiDetectProvider;
        }
    };


    /**
     * Face and expression detection use the synchronous detector for type 0 and the async one for
     * any other type. Gesture and segment detection get no detector.
     */
    private IAiDetectManager.DetectProvider mAiDetectProvider = new IAiDetectManager.DetectProvider() {
        @Override
        public IFaceDetect createFaceDetect(int type) {
            // 类型 0 为同步检测
            if (type == 0) {
                return new HYFaceDetect();
            }
            return new AsyncFaceDetect();
        }

        @Override
        public IExpressionDetect createExpressionDetect(int type) {
            if (type == 0) {
                return new ExpressionDetect();
            }
            return new AsyncExpressionDetect();
        }

        @Override
        public IGestureDetect createGestureDetect(int type) {
            return null;
        }

        @Override
        public ISegmentDetect createSegmentDetect(int type) {
            return null;
        }
    };

    /**
     * The type and sampleRate arguments are ignored; capture is built only from the context.
     */
    private AudioHandler.ConstructionProvider mAudioConstructionProvider = new AudioHandler.ConstructionProvider() {
        @Override
        public IAudioCapture createCapture(int type, int sampleRate, Context context) {
            return new AudioEngineCapture(context);
        }

        @Override
        public IAudioEncode createEncoder(int type) {
            return new AndroidAudioEncode();
        }
    };


    /**
     * Returns the same upload implementation for any type.
     */
    private MediaSender.UploadFactory mUploadFactory = new MediaSender.UploadFactory() {
        @Override
        public IUpload createUpload(int type) {
            return new LiveHuyaUpload();
        }
    };

    public void setBeautyFilterConfig(BeautyFilterConfig config) {
        mBeautyFilterConfig = config;
    }

    public void setBeautyKitListener(BeautyKitListener listener) {
        mVideoStream.setBeautyKitListener(listener);
    }

    public void startVideoStream(VideoConfig videoConfig) {
        startVideoStream(videoConfig, mVideoConstructionProvider);
    }

    public void startAudioStream(AudioConfig audioConfig) {
        // The client registers itself as the audio listener before the stream starts. Rendering is
        // started only after startStream.
        audioConfig.listener = this;
        mAudioStream.startStream(audioConfig, mAudioConstructionProvider);
        mAudioStream.startRender();
    }

    /**
     * 停止音频流
     */
    public void stopAudioStream() {
        // Stops the whole audio stream, whereas stopAudioCapture stops only capture.
        mAudioStream.stopStream();
    }

    /**
     * 开始音频采集
     */
    public void startAudioCapture() {
        mAudioStream.startCapture();
    }

    /**
     * 停止音频采集
     */
    public void stopAudioCapture() {
        mAudioStream.stopCapture();
    }

    public void startUpload(UploadConfig uploadConfig) {
        // Passes this client's upload factory to the base upload start.
        startUpload(uploadConfig, mUploadFactory);
    }
}
