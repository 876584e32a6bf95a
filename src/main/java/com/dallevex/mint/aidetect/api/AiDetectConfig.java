/*
 * Holds which detectors to run and which type constant each uses, plus the context, EGL context
 * and encode size. One constructor fills those environment fields and keeps the detector defaults.
 * The other fills only the detector choices. switchDetect copies the detector choices from another
 * config onto this one and leaves the environment fields as they were.
 */
package com.dallevex.mint.aidetect.api;

import android.content.Context;
import android.opengl.EGLContext;

import com.dallevex.mint.aidetect.api.expression.IExpressionDetect;
import com.dallevex.mint.aidetect.api.facedetect.IFaceDetect;
import com.dallevex.mint.aidetect.api.gesture.IGestureDetect;
import com.dallevex.mint.aidetect.api.segment.ISegmentDetect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class AiDetectConfig {

    /**
     * These defaults, with only face detection on, are what the context constructor keeps.
     */
    public boolean enableFaceDetect = true;
    public boolean enableGestureDetect = false;
    public boolean enableSegmentDetect = false;
    public boolean enableExpressionDetect = false;

    /**
     * Held weakly, so the config does not keep the Context alive; get() can return null once the
     * Context is collected.
     */
    public WeakReference<Context> context;
    public EGLContext eglContext;
    public int faceDetectType = IFaceDetect.FaceDetectType.HUYA_SYNC;
    public boolean useAsyncDetect;
    public int encodeWidth, encodeHeight;

    public int gestureDetectType = IGestureDetect.GestureDetectType.HUYA_ASYNC;

    public int segmentDetectType = ISegmentDetect.SegmentDetectType.HUYA_ASYNC;

    public int expressionDetect = IExpressionDetect.ExpressionDetectType.HUYA_SYNC;

    public AiDetectConfig(Context context, EGLContext eglContext, int encodeWidth, int encodeHeight) {
        this.context = new WeakReference<>(context);
        this.eglContext = eglContext;
        this.encodeWidth = encodeWidth;
        this.encodeHeight = encodeHeight;
    }

    /**
     * Leaves context and eglContext null, encodeWidth and encodeHeight zero and useAsyncDetect
     * false; nothing here sets them.
     */
    public AiDetectConfig(int faceDetectType, boolean enableFaceDetect,
                          int gestureDetectType, boolean enableGestureDetect,
                          int segmentDetectType, boolean enableSegmentDetect,
                          int expressionDetect, boolean enableExpressionDetect) {
        this.faceDetectType = faceDetectType;
        this.enableFaceDetect = enableFaceDetect;
        this.gestureDetectType = gestureDetectType;
        this.enableGestureDetect = enableGestureDetect;
        this.segmentDetectType = segmentDetectType;
        this.enableSegmentDetect = enableSegmentDetect;
        this.expressionDetect = expressionDetect;
        this.enableExpressionDetect = enableExpressionDetect;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DetectFlg {

        /**
         * Single-bit values 1, 2, 4 and 8, so flags can be combined with OR and tested with AND.
         */
        int FaceDetect = 1;
        int GestureDetect = 1 << 1;
        int SegmentDetect = 1 << 2;
        int EffectExpressionDetect = 1 << 3;

    }

    /**
     * A null config is ignored. Only the four type constants and the four enable flags are copied;
     * context, eglContext, encode size and useAsyncDetect keep their current values.
     */
    public void switchDetect(AiDetectConfig config) {
        if (config == null) {
            return;
        }
        this.faceDetectType = config.faceDetectType;
        this.enableFaceDetect = config.enableFaceDetect;
        this.gestureDetectType = config.gestureDetectType;
        this.enableGestureDetect = config.enableGestureDetect;
        this.segmentDetectType = config.segmentDetectType;
        this.enableSegmentDetect = config.enableSegmentDetect;
        this.expressionDetect = config.expressionDetect;
        this.enableExpressionDetect = config.enableExpressionDetect;
    }

    @Override
    public String toString() {
        // Prints only the four type constants, not the enable flags or the environment fields.
        return "AiDetectConfig{" +
                "faceDetectType=" + faceDetectType +
                ", gestureDetectType=" + gestureDetectType +
                ", segmentDetectType=" + segmentDetectType +
                ", expressionDetect=" + expressionDetect +
                '}';
    }

}
