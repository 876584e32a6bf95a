/*
 * Builds an AiDetectConfig from the bitmask of AI features that an effect package says it needs.
 * getAiDetectConfig calls the four isNeed* checks. Each check returns false for a null or empty
 * directory. Otherwise it resolves the package info through BKRenderWrapper and tests one bit of
 * getAiFeaturesRequired. Each check resolves the package again, so building one config resolves it
 * four times.
 */
package com.dallevex.live.multilink.utils;

import android.text.TextUtils;

import com.dallevex.beautykit.BKRenderWrapper;
import com.dallevex.mint.aidetect.api.AiDetectConfig;
import com.dallevex.mint.aidetect.api.expression.IExpressionDetect;
import com.dallevex.mint.aidetect.api.facedetect.IFaceDetect;
import com.dallevex.mint.aidetect.api.gesture.IGestureDetect;
import com.dallevex.mint.aidetect.api.segment.ISegmentDetect;

public class AiDetectConfigHelper {

    /**
     * Face and expression use the HUYA_SYNC type constant, while gesture and segment pass NONE;
     * the four enable flags come from the mask alone. For example, a mask of 0x5 sets bits 0x1 and
     * 0x4, so face and expression are enabled, and gesture (0x8) and segment (0x10) are not.
     */
    public static AiDetectConfig getAiDetectConfig(String effectDir) {
        boolean enableFaceDetect = isNeedFaceDetect(effectDir);
        boolean enableGestureDetect = isNeedGestureDetect(effectDir);
        boolean enableSegmentDetect = isNeedSegmentDetect(effectDir);
        boolean enableExpressionDetect = isNeedExpressionDetect(effectDir);
        return new AiDetectConfig(IFaceDetect.FaceDetectType.HUYA_SYNC, enableFaceDetect,
                IGestureDetect.GestureDetectType.NONE, enableGestureDetect,
                ISegmentDetect.SegmentDetectType.NONE, enableSegmentDetect,
                IExpressionDetect.ExpressionDetectType.HUYA_SYNC, enableExpressionDetect);
    }

    public static boolean isNeedFaceDetect(String effectDir) {
        if (TextUtils.isEmpty(effectDir)) {
            return false;
        }

        return ((BKRenderWrapper.resolveEffectPackageInfo(effectDir).getAiFeaturesRequired() & 0x1) != 0);

    }

    public static boolean isNeedGestureDetect(String effectDir) {
        if (TextUtils.isEmpty(effectDir)) {
            return false;
        }

        return ((BKRenderWrapper.resolveEffectPackageInfo(effectDir).getAiFeaturesRequired() & 0x8) != 0);
    }

    public static boolean isNeedSegmentDetect(String effectDir) {
        if (TextUtils.isEmpty(effectDir)) {
            return false;
        }

        return ((BKRenderWrapper.resolveEffectPackageInfo(effectDir).getAiFeaturesRequired() & 0x10) != 0);
    }

    private static boolean isNeedExpressionDetect(String effectDir) {
        if (TextUtils.isEmpty(effectDir)) {
            return false;
        }

        return ((BKRenderWrapper.resolveEffectPackageInfo(effectDir).getAiFeaturesRequired() & 0x4) != 0);
    }
}
