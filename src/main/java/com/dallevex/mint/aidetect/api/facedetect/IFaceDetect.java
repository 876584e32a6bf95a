/*
 * Subclasses implement start, stop and detect, and report to the one Listener stored by
 * setListener, which a later call replaces. FaceDetectType holds the int constants that
 * AiDetectConfig.faceDetectType takes: -1 for none, 0 for sync and 1 for async.
 */
package com.dallevex.mint.aidetect.api.facedetect;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Detects faces in raw frame bytes of the given format. A direction accompanies each frame and
 * each result.
 */
public abstract class IFaceDetect {

    public interface Listener {
        /**
         * The frame bytes come back with the faces, so a listener can pair each result with its
         * frame.
         */
        void onResult(HYFaceInfo[] faces, byte[] data, int direction);
    }

    protected Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public abstract void start(Context context);

    public abstract void stop();

    public abstract void detect(byte[] data, HYDetectCommonNative.DataFormatType dataType, int direction, int width, int height);

    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceDetectType {

        int NONE = -1;
        int HUYA_SYNC = 0;
        int HUYA_ASYNC = 1;
    }
}
