/*
 * Chooses a camera capture implementation from a type string. Empty and null strings get
 * AsyncCamera1Capture, and unknown strings fall back to Camera1Capture.
 */
package com.dallevex.mint.capture.camera;

import android.text.TextUtils;

import com.duowan.auk.util.L;
import com.dallevex.mint.capture.api.video.camera.ICameraCapture;
import com.dallevex.mint.capture.camera.asyncamera1.AsyncCamera1Capture;
import com.dallevex.mint.capture.camera.dualcamera.DualCameraCapture;

public class CameraCaptureFactory {
    private final static String TAG = "CameraCaptureFactory";

    public static ICameraCapture createCameraCapture(String cameraType, int surfaceType) {
        L.info(TAG, "createCameraCapture, cameraType=%s", cameraType);
        // An empty or null type selects the asynchronous Camera1 capture.
        if (TextUtils.isEmpty(cameraType)) {
            return new AsyncCamera1Capture(surfaceType);
        }

        switch (cameraType) {
            // These cases match the classes' own TAG strings, so renaming a TAG changes which
            // string selects it.
            case Camera1Capture.TAG:
                return new Camera1Capture(surfaceType);
            case Camera2Capture.TAG:
                return new Camera2Capture(surfaceType);
            case "AsynCamera1Capture":
                return new AsyncCamera1Capture(surfaceType);
            case "DualCameraCapture":
                return new DualCameraCapture(surfaceType);
            // Any unrecognised type falls back to the synchronous Camera1 capture.
            default:
                return new Camera1Capture(surfaceType);
        }
    }
}
