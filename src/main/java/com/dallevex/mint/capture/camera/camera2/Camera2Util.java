/*
 * Chooses the size whose aspect ratio is closest to the requested one, settling near ties by a
 * score that prefers sizes at least as large as requested and, among them, the smallest excess.
 */
package com.dallevex.mint.capture.camera.camera2;

import android.util.Size;

import com.duowan.auk.util.L;

public class Camera2Util {
    private static final String TAG = "Camera2Util";
    static Size choosePreviewSize(Size[] sizes, int width, int height) {
        L.info(TAG, "choosePreviewSize expect width:" +width + " height:"+height);
        for (Size size : sizes) {
            L.info(TAG, "choosePreviewSize camera support width:" +size.getWidth() + " height:"+size.getHeight());
        }
        Size bestSize = null;

        double bestScale = 10;
        int bestError = -10000;
        // A size with an equal or larger width-plus-height scores 10000 minus the excess; smaller
        // sizes score negative, and higher wins.
        double scale = width * 1.0 / height;
        for (Size size : sizes) {
            double itemScale = size.getWidth() * 1.0 / size.getHeight();
            int error = size.getWidth() - width + size.getHeight() - height;
            if (error >= 0) {
                error = 10000 - error;
            }

            // Example: request 1280x720, where 1920x1080 scores 9080 and 1280x720 scores 10000, so
            // 1280x720 wins. An empty array returns null.
            if (Math.abs(bestScale - Math.abs(scale - itemScale)) < 0.1) {
                if (error > bestError) {
                    bestScale = Math.abs(scale - itemScale);
                    bestError = error;
                    bestSize = size;
                }
            }
            else if (bestScale > Math.abs(scale - itemScale)) {
                bestScale = Math.abs(scale - itemScale);
                bestError = error;
                bestSize = size;
            }
        }

        return bestSize;
    }
}
