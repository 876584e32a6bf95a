/*
 * Base for a manager that runs the detectors an AiDetectConfig selects. start receives the config
 * and a DetectProvider, a factory that builds each detector from its type constant. Results go to
 * the single Listener stored by setListener, and a later call replaces it. Subclasses keep the
 * provider and listener in the protected fields.
 */
package com.dallevex.mint.aidetect.api;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYHandInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;
import com.dallevex.mint.aidetect.api.expression.IExpressionDetect;
import com.dallevex.mint.aidetect.api.facedetect.IFaceDetect;
import com.dallevex.mint.aidetect.api.facedetect.STFaceData;
import com.dallevex.mint.aidetect.api.gesture.IGestureDetect;
import com.dallevex.mint.aidetect.api.segment.ISegmentDetect;

public abstract class IAiDetectManager {

    /**
     * Each create method receives the matching type constant from AiDetectConfig, such as
     * faceDetectType for createFaceDetect.
     */
    public interface DetectProvider {
        IFaceDetect createFaceDetect(int detectType);

        IGestureDetect createGestureDetect(int detectType);

        ISegmentDetect createSegmentDetect(int detectType);

        IExpressionDetect createExpressionDetect(int detectType);
    }

    public interface Listener {
        /**
         * One face callback carries the raw face array, the converted STFaceData, a flat point
         * array, the interocular distance and the head-up angle together.
         */
        void onDetectResult(HYFaceInfo[] faceInfoArray, STFaceData faceData, float[] points, float interocular, float headUpAngle);

        void onGestureDetectResut(HYHandInfo[] gestureInfos);

        void onSegmentDetectResut(HYSegmentInfo segmentInfo);

        void onExpressionDetectResult(HYDetectInfo info);
    }

    protected Listener mListener;
    protected DetectProvider mDetectProvider;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public abstract void start(AiDetectConfig config, DetectProvider provider);

    public abstract void stop();

    public abstract void draw(int currentTexture);

    public abstract void switchDetect(AiDetectConfig config);

    public abstract boolean needEglContext();
}
