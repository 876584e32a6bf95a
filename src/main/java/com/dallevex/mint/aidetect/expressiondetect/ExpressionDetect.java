/*
 * Wraps HYDetectTools, set up for face-map detection, to turn face results into an HYDetectInfo.
 * start builds the tools once. detect runs them and hands the outcome to the listener. stop
 * removes the option and drops the tools, so a later start builds them again.
 */
package com.dallevex.mint.aidetect.expressiondetect;

import android.content.Context;
import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.Detection.HYDetectTools;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.mint.aidetect.api.expression.IExpressionDetect;
import com.dallevex.mint.common.base.MintConfig;

import java.util.Locale;

public class ExpressionDetect extends IExpressionDetect {
    private static final String TAG = "EffectExpressionDetect";

    private HYDetectTools mDetectTools;


    @Override
    public void start(Context context) {
        if (context == null) {
            L.error(TAG, "start, context is null");
            return;
        }
        // While the tools exist, repeated start calls do nothing; the result code of
        // addDetectOption is only logged.
        if (mDetectTools == null) {
            mDetectTools = new HYDetectTools(context);
            HYDetectCommonNative.HYResultCode code =
                    mDetectTools.addDetectOption(HYDetectCommonNative.DetectFunction.FACEMAMP_DETECT,
                            HYDetectCommonNative.SDKType.HYAI_DETECTOR);
            L.info(TAG, "start, ret=" + code);
        }
    }

    @Override
    public void stop() {
        if (mDetectTools != null) {
            HYDetectCommonNative.HYResultCode code = mDetectTools.removeDetectOption(
                    HYDetectCommonNative.DetectFunction.FACEMAMP_DETECT
            );
            mDetectTools.resetDetectTools();
            mDetectTools = null;
            L.info(TAG, "stop, ret=" + code);
        }
    }

    @Override
    public void detect(HYFaceInfo[] hFaces, int width, int height) {
        // Before start, or after stop, nothing runs and the listener is not called.
        if (mDetectTools == null) {
            return;
        }

        // Outside test mode, start stays 0, and that zero is what skips the timing log below.
        long start = 0;
        if (MintConfig.getInstance().isTestMode()) {
            start = System.currentTimeMillis();
        }

        HYDetectInfo detectInfoNode = mDetectTools.executeFaceMapWithFaceData(hFaces, width, height);

        // The input faces are attached only when a face map was produced. Otherwise the listener
        // still receives the result, which may be null.
        if (detectInfoNode != null && detectInfoNode.hFaceMap != null) {
            detectInfoNode.hFaces = hFaces;

            if (start != 0) {
                long end = System.currentTimeMillis();
                Log.i(TAG, String.format(Locale.US, "detect cost time: %d", end - start));
            }
        }

        if (mListener != null) {
            mListener.onExpressionDetectResult(detectInfoNode);
        }
    }
}
