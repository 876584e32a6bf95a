/*
 * Each test builds its own HYDetectTools on the Robolectric application, so no binding carries
 * over between tests. Adding FACE_106_DETECT on ST_DETECTOR must fail with the licence-activation
 * code. A later removeDetectOption must then report the function as absent, which shows that the
 * failed add stored nothing.
 */
package com.dallevex.HYHumanAction.Detection;

import android.app.Application;

import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.DataFormatType;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.DetectFunction;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.HYResultCode;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.SDKType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * How HYDetectTools binds a detect function: SenseTime's licence check stays in force (its stand-in
 * refuses every active code), so nothing is bound and no frame is routed; the HYAI side loads
 * native code for every function it really serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HYDetectToolsTest {

    /**
     * The smallest whole NV21 frame for 4x4 pixels: 16 luma bytes, plus 8 interleaved chroma bytes
     * for the 2x2-subsampled planes, 24 in all.
     */
    private static final byte[] NV21 = new byte[4 * 4 * 3 / 2];

    @Test
    public void senseTimeBindsNothingWhileItsLicenceIsRefused() {
        HYDetectTools tools = new HYDetectTools(RuntimeEnvironment.getApplication());

        assertEquals(HYResultCode.HY_SENSETIME_LICENSE_ACTIVE_FAILD,
                tools.addDetectOption(DetectFunction.FACE_106_DETECT, SDKType.ST_DETECTOR));
        // With no function bound, detection on a frame yields null.
        assertNull(tools.executeDetectOnPixelData(NV21, 4, 4, 0, DataFormatType.FORMAT_NV21));
        assertEquals(HYResultCode.HY_CURRENT_MAP_OPTION_NOT_EXIST_THIS_FUNC,
                tools.removeDetectOption(DetectFunction.FACE_106_DETECT));
    }

    @Test
    public void senseTimeWithAModelPathBindsNothingWhileItsLicenceIsRefused() {
        HYDetectTools tools = new HYDetectTools(RuntimeEnvironment.getApplication());

        // The overload that takes a model path fails the same way and also stores no binding.
        assertEquals(HYResultCode.HY_SENSETIME_LICENSE_ACTIVE_FAILD,
                tools.addDetectOption(DetectFunction.FACE_106_DETECT, SDKType.ST_DETECTOR, "model"));
        assertEquals(HYResultCode.HY_CURRENT_MAP_OPTION_NOT_EXIST_THIS_FUNC,
                tools.removeDetectOption(DetectFunction.FACE_106_DETECT));
    }
}
