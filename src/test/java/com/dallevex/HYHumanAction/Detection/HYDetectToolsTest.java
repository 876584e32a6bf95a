package com.dallevex.HYHumanAction.Detection;

import android.app.Application;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.DataFormatType;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.DetectFunction;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.HYResultCode;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative.SDKType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * How HYDetectTools binds each detect function to one SDK's tracker and routes frames to it. The
 * SenseTime side runs on its stand-in; the HYAI side loads native code for every function it
 * really serves, so only the ones it refuses are used here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HYDetectToolsTest {

    @Rule
    public TemporaryFolder mDir = new TemporaryFolder();

    private static final byte[] NV21 = new byte[4 * 4 * 3 / 2];

    private String file(String name) throws Exception {
        File file = mDir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((name + "\n").getBytes("UTF-8"));
        }
        return file.getPath();
    }

    private HYDetectTools licensedTools() throws Exception {
        HYDetectTools tools = new HYDetectTools(RuntimeEnvironment.getApplication());
        tools.setLicensePath(SDKType.ST_DETECTOR, file("SenseME.lic"), false);
        return tools;
    }

    @Test
    public void senseTimeBindsNothingWithoutItsLicence() {
        HYDetectTools tools = new HYDetectTools(RuntimeEnvironment.getApplication());

        assertEquals(HYResultCode.HY_SENSETIME_LICENSE_ACTIVE_FAILD,
                tools.addDetectOption(DetectFunction.FACE_106_DETECT, SDKType.ST_DETECTOR));
        assertNull(tools.executeDetectOnPixelData(NV21, 4, 4, 0, DataFormatType.FORMAT_NV21));
        assertEquals(HYResultCode.HY_CURRENT_MAP_OPTION_NOT_EXIST_THIS_FUNC,
                tools.removeDetectOption(DetectFunction.FACE_106_DETECT));
    }

    @Test
    public void framesGoToTheTrackerAFunctionIsBoundTo() throws Exception {
        HYDetectTools tools = licensedTools();

        assertEquals(HYResultCode.HY_OK,
                tools.addDetectOption(DetectFunction.FACE_106_DETECT, SDKType.ST_DETECTOR, file("face.model")));
        HYDetectInfo info = tools.executeDetectOnPixelData(NV21, 4, 4, 0, DataFormatType.FORMAT_NV21);

        assertNotNull(info);
        assertEquals(0, info.hFaceCount);
        assertNull(info.hFaces);
        assertEquals(HYResultCode.HY_OK, tools.removeDetectOption(DetectFunction.FACE_106_DETECT));
        assertEquals(HYResultCode.HY_CURRENT_MAP_OPTION_NOT_EXIST_THIS_FUNC,
                tools.removeDetectOption(DetectFunction.FACE_106_DETECT));
    }

    @Test
    public void aFunctionTheOtherSdkRefusesStaysWithTheFirst() throws Exception {
        HYDetectTools tools = licensedTools();
        assertEquals(HYResultCode.HY_OK,
                tools.addDetectOption(DetectFunction.EYEBALL_CENTER_DETECT, SDKType.ST_DETECTOR, file("iris.model")));

        assertEquals(HYResultCode.HY_ADD_SUB_MODEL_FAILD,
                tools.addDetectOption(DetectFunction.EYEBALL_CENTER_DETECT, SDKType.HYAI_DETECTOR));
        // Still SenseTime's: HYAI would answer HY_FUNC_NOT_EXIST for an eyeball function.
        assertEquals(HYResultCode.HY_OK, tools.removeDetectOption(DetectFunction.EYEBALL_CENTER_DETECT));
    }
}
