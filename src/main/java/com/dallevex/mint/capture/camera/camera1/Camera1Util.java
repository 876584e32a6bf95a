/*
 * Static helpers for the legacy Camera API used by Camera1. One sets the display orientation from
 * the device rotation and one picks a supported preview size for a requested size. Two strategies
 * pick a preview frame-rate range, and one saves a preview frame as a JPEG. The size and
 * frame-rate helpers only edit the Parameters they are given, so the caller must write them back
 * with setParameters; the orientation helper applies its result to the camera directly.
 */
package com.dallevex.mint.capture.camera.camera1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.math.MathUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.WindowManager;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Camera1Util {
    private static final String TAG = "Camera1";

    /**
     * Camera显示方向
     */
    static int setCameraDisplayOrientation(Camera camera, int cameraId) {
        // degrees stays 0 if the rotation is not one of the four Surface constants.
        int degrees = 0;
        int result = 0;

        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camInfo);

        // Reads the default display's rotation through the application context, so no Activity is
        // needed.
        WindowManager windowManager = (WindowManager) ArkValue.gContext.getSystemService(Context.WINDOW_SERVICE);
        // 获取当前activity的方向
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Example: a front camera mounted at 270 with the display at 90 gives (270+90)%360=0, then
        // (360-0)%360=0; a back camera at 90 with the display at 0 gives 90.
        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // front-facing, compensate the mirror
            result = (camInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // back-facing
            result = (camInfo.orientation - degrees + 360) % 360;
        }
        // A failure here is only printed; the computed value is still returned and cached by
        // Camera1.
        try {
            camera.setDisplayOrientation(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.info(TAG, "setCameraDisplayOrientation orientation:%d, rotation:%d, result:%d", camInfo.orientation, rotation, result);
        return result;
    }

    /**
     * 根据预设分辨率挑选合适的相机支持分辨率
     */
    @SuppressLint("DefaultLocale")
    static Camera.Size choosePreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> cameraSizeList = parameters.getSupportedPreviewSizes();
        L.info(TAG, "choosePreviewSize expect width:" + width + " height:" + height);
        if (cameraSizeList == null) {
            L.error(TAG, "cameraSizeList == null");
            return null;
        }

        for (Camera.Size item : cameraSizeList) {
            L.info(TAG, "choosePreviewSize camera support width:" + item.width + " height:" + item.height);
        }
        Camera.Size result = null;
        // Starting at 10 means the first size with a ratio difference below 10 is taken.
        double minDiffScale = 10;
        double targetScale = width * 1.0 / height;
        double scaleDiff;
        double curScale;
        int maxSizeScore = -10000;
        for (Camera.Size item : cameraSizeList) {
            curScale = item.width * 1.0 / item.height;

            // Sizes at least as large in total score 10000 minus the excess, smaller ones score
            // the negative shortfall; for 1280x720, 1280x720 scores 10000, 1920x1080 scores 9000,
            // 960x540 scores -500.
            int sizeScore = (item.width - width) + (item.height - height);
            sizeScore = sizeScore >= 0 ? 10000 - sizeScore : sizeScore;

            // Sizes whose ratio difference is within 0.1 of the best so far compete on size score,
            // and the winner's ratio difference becomes the new best.
            if (Math.abs(minDiffScale - Math.abs(targetScale - curScale)) < 0.1) {
                if (sizeScore > maxSizeScore) {
                    result = item;
                    minDiffScale = Math.abs(targetScale - curScale);
                    maxSizeScore = sizeScore;
                }
            } else if (minDiffScale > Math.abs(targetScale - curScale)) {
                minDiffScale = Math.abs(targetScale - curScale);
                result = item;
                maxSizeScore = sizeScore;
            }
        }
        return result;
    }

    /**
     * 设置预览帧率，lookup为true时采用查找策略，否则选取最邻近的帧率区间
     */
    static void setPreviewFps(Camera.Parameters param, int desiredFps, boolean lookup) {
        L.info(TAG, "setPreviewFps, desiredFps=%d", desiredFps);
        // desiredFps uses the API's scaled units, fps times 1000, as Camera1 passes it; ranges are
        // compared in the same units.
        if (lookup) {
            lookupPreviewFps(param, desiredFps);
        } else {
            setNearestPreviewFps(param, desiredFps);
        }
    }

    /**
     * 采用查找策略获取最合适的帧率
     * 查找条件1：相机按照从小到大支持的帧率区间，然后取区间最大值是期望帧率的区间。
     * 查找条件2：若相机不支持期望帧率，则使用邻近的帧率区间。
     */
    private static void lookupPreviewFps(Camera.Parameters param, int desiredFps) {
        L.info(TAG, "lookupPreviewFps");
        List<int[]> supportFpsList = param.getSupportedPreviewFpsRange();
        if (supportFpsList == null) {
            return;
        }
        Set<Integer> maxFpsSet = new HashSet<>();
        SparseArray<int[]> fpsArray = new SparseArray<>();

        // 将支持的帧率区间按照区间最大值进行分组，同一最大值保留最小值最大的区间
        for (int[] fpsItem : supportFpsList) {
            // When ranges share a maximum, the one with the higher minimum is kept, e.g.
            // [15000,30000] and [30000,30000] keep [30000,30000].
            int maxFps = fpsItem[1];
            L.info(TAG, "lookupPreviewFps, support minFps=%d, maxFps=%d", fpsItem[0], maxFps);
            int[] value = fpsArray.get(maxFps);
            if (value == null) {
                fpsArray.put(maxFps, fpsItem);
            } else {
                if (value[0] < fpsItem[0]) {
                    fpsArray.put(maxFps, fpsItem);
                }
            }
            maxFpsSet.add(maxFps);
        }

        if (maxFpsSet.isEmpty()) {
            return;
        }

        // 区间最大值按照从小到大的顺序进行排列
        List<Integer> maxFpsList = new ArrayList<>(maxFpsSet);
        Collections.sort(maxFpsList);

        L.info(TAG, "lookupPreviewFps, maxFpsList=%s", maxFpsList.toString());

        // 查找期望帧率的区间
        int[] item = fpsArray.get(desiredFps);

        // 查找邻近的帧率区间
        if (item == null) {
            L.info(TAG, "lookupPreviewFps, not support the target fps");
            int size = maxFpsList.size();
            int index = 0;
            // Finds the first sorted maximum above desiredFps; if none exists, index equals size
            // and is pulled back to the largest. With maxima 15000, 24000 and 30000, desired 25000
            // or 60000 picks 30000 and desired 10000 picks 15000.
            for (; index < size; index++) {
                if (desiredFps < maxFpsList.get(index)) {
                    break;
                }
            }
            int maxIndex = size - 1;
            index = index > maxIndex ? (MathUtils.clamp(index, 0, maxIndex)) : index;
            item = fpsArray.get(maxFpsList.get(index));
        }

        // 设置预览帧率区间
        if (item != null) {
            param.setPreviewFpsRange(item[0], item[1]);
            L.info(TAG, "lookupPreviewFps, result minFps=%d, maxFps=%d", item[0], item[1]);
        }
    }

    /**
     * 优先使用固定为期望帧率的区间，否则选取最大值最接近期望帧率的区间
     */
    private static void setNearestPreviewFps(Camera.Parameters param, int desiredFps) {
        L.info(TAG, "setNearestPreviewFps");
        List<int[]> supportFpsList = param.getSupportedPreviewFpsRange();
        if (supportFpsList == null) {
            return;
        }
        for (int[] fpsItem : supportFpsList) {
            L.info(TAG, "setNearestPreviewFps, support minFps=%d, maxFps=%d", fpsItem[0], fpsItem[1]);
        }

        for (int[] fpsItem : supportFpsList) {
            // A fixed range equal to the desired rate, e.g. [30000,30000], is taken first.
            if (fpsItem[0] == fpsItem[1] && fpsItem[0] == desiredFps) {
                param.setPreviewFpsRange(fpsItem[0], fpsItem[1]);
                L.info(TAG, "setNearestPreviewFps, result minFps=%d, maxFps=%d", fpsItem[0], fpsItem[1]);
                return;
            }
        }

        // 查找邻近的帧率区间
        int[] item = null;
        for (int[] fpsItem : supportFpsList) {
            // Otherwise the range whose maximum is nearest the desired rate wins, with the lower
            // minimum breaking ties on equal maxima; for 25000, [7000,24000] beats [15000,30000].
            if (item == null
                    || (fpsItem[1] == item[1] ? fpsItem[0] < item[0] : Math.abs(fpsItem[1] - desiredFps) < Math.abs(item[1] - desiredFps))) {
                item = fpsItem;
            }
        }

        // 设置预览帧率区间
        if (item != null) {
            param.setPreviewFpsRange(item[0], item[1]);
            L.info(TAG, "setNearestPreviewFps, result minFps=%d, maxFps=%d", item[0], item[1]);
        }
    }

    /**
     * Compresses one frame at JPEG quality 90 into a file at the external storage root. The data
     * must match the camera's current preview size and format, and only IOException is caught, so
     * a format YuvImage rejects throws to the caller.
     */
    public static void savePreviewCallbackData(Camera camera, byte[] data, String filename) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            YuvImage yuvImage = new YuvImage(data, parameters.getPreviewFormat(), size.width, size.height, null);
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + filename);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 90, fileOutputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
