/*
 * Runs face detection synchronously on the calling thread through an HYDetectTools instance
 * registered for 106-point face detection and extra face points. detect relies on start having
 * created the tools. stop unregisters both options and discards the tools, so a later start builds
 * and registers them again. Each detect call reports to mListener on the same thread, timing the
 * native call when in test mode.
 */
package com.dallevex.mint.aidetect.hyfacedetect;

import android.content.Context;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.Detection.HYDetectTools;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.mint.aidetect.api.facedetect.IFaceDetect;
import com.dallevex.mint.common.base.MintConfig;
import com.dallevex.mint.common.capability.FpsCounter;

import java.util.Locale;

public class HYFaceDetect extends IFaceDetect {

    private static final String TAG = "HYFaceDetect";

    private HYDetectTools mDetectTools;
    private FpsCounter mFpsCounter = new FpsCounter(TAG);

    public HYFaceDetect() {
        
    }

    @Override
    public void start(Context context) {
        // A null context leaves the tools uncreated.
        if (context == null) {
            L.error(TAG, "start, context is null");
            return;
        }

        // Repeated start calls keep the existing tools and their registered options.
        if (mDetectTools == null) {
            mDetectTools = new HYDetectTools(context);
            HYDetectCommonNative.HYResultCode ret = mDetectTools.addDetectOption(HYDetectCommonNative.DetectFunction.FACE_106_DETECT, HYDetectCommonNative.SDKType.HYAI_DETECTOR);
            HYDetectCommonNative.HYResultCode retExtra = mDetectTools.addDetectOption(HYDetectCommonNative.DetectFunction.FACE_EXTRA_DETECT, HYDetectCommonNative.SDKType.HYAI_DETECTOR);
            L.info(TAG, "start, ret=%s, extraRet=%s", ret, retExtra);
        }
    }

    @Override
    public void stop() {
        if (mDetectTools != null) {
            HYDetectCommonNative.HYResultCode faceRet = mDetectTools.removeDetectOption(HYDetectCommonNative.DetectFunction.FACE_106_DETECT);
            HYDetectCommonNative.HYResultCode extraRet = mDetectTools.removeDetectOption(HYDetectCommonNative.DetectFunction.FACE_EXTRA_DETECT);
            // The options are removed before the reset and the reference is dropped, so the next
            // start registers them again on new tools.
            mDetectTools.resetDetectTools();
            mDetectTools = null;
            L.info(TAG, "stop, ret106=" + faceRet + ",retExtra=" + extraRet);
        }
    }

    @Override
    public void detect(byte[] frameData, HYDetectCommonNative.DataFormatType dataFormatType, int direction, int width, int height) {
        // A startTime of 0 marks an unmeasured frame; timing and FPS counting happen only in test
        // mode.
        long startTime = 0;
        if (MintConfig.getInstance().isTestMode()) {
            startTime = System.currentTimeMillis();
        }
        HYDetectInfo hyDetectInfo = mDetectTools.executeDetectOnPixelData(frameData, width, height, direction, dataFormatType);
        long costTime = 0;
        if (startTime != 0) {
            costTime = System.currentTimeMillis() - startTime;
        }
        // A frame measured at under one millisecond yields 0 and is not counted either.
        if (costTime != 0) {
            mFpsCounter.addFrame((int) costTime);
        }
        // faces stays null when nothing was detected, and the listener is still called with null,
        // so the consumer also learns about empty frames.
        HYFaceInfo[] faces = null;
        if (hyDetectInfo != null && hyDetectInfo.hFaces != null) {
            faces = hyDetectInfo.hFaces;
            if (costTime != 0) {
                Log.i(TAG, String.format(java.util.Locale.US, "detect cost time: %d, face.length=%d, hFaceCount=%d", costTime, hyDetectInfo.hFaces.length, hyDetectInfo.hFaceCount));
            }
        }
        if (mListener != null) {
            mListener.onResult(faces, frameData, direction);
        }
    }
}
