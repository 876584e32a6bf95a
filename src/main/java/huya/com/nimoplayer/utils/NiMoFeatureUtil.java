/*
 * Tests single bits of a feature mask, where each FEATURE_ constant is one bit.
 */
package huya.com.nimoplayer.utils;

public class NiMoFeatureUtil {

    public static final int FEATURE_NONE = 0x00000000;
    public static final int FEATURE_CPU_DECODE = 0x00000001;
    public static final int FEATURE_GPU_DECODE = 0x00000002;
    public static final int FEATURE_CAPTURE_FRAME = 0x00000004;

    /**
     * Only the CPU and GPU bits can be tested here; any other featureToTest, FEATURE_CAPTURE_FRAME
     * included, yields false. Example: feature 0x3 tested for GPU gives 3 & 2 = 2, so the result
     * is true.
     */
    public static boolean hasFeature(int feature, int featureToTest) {
        boolean hasFeature = false;
        switch (featureToTest) {
            case FEATURE_CPU_DECODE:
                hasFeature = ((feature & FEATURE_CPU_DECODE ) == FEATURE_CPU_DECODE );
                break;
            case FEATURE_GPU_DECODE:
                hasFeature = ((feature & FEATURE_GPU_DECODE) == FEATURE_GPU_DECODE);
                break;
        }
        return hasFeature;
    }

    /**
     * When no capture is asked for, the answer is true; otherwise the capture bit decides, e.g.
     * 0x5 & 0x4 = 4 gives true and 0x3 gives false.
     */
    public static boolean shouldCaptureFrame(int feature, boolean shouldCaptureFrame) {
        if(shouldCaptureFrame) {
            return ((feature &  FEATURE_CAPTURE_FRAME )==  FEATURE_CAPTURE_FRAME );
        } else {
            return true;
        }

    }
}
