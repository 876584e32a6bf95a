/*
 * Holds one face's box, yaw, pitch, roll and 106 landmark points in plain Android types. Static
 * converters build these from RectF and HYPoint2f arrays.
 */
package com.dallevex.mint.aidetect.api.facedetect;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dallevex.HYHumanAction.DetectInfo.HYPoint2f;

public class STFaceData {

    public int width;
    public int height;
    public Rect rect;
    public float yaw;
    public float pitch;
    public float roll;
    /**
     * Starts as 106 null slots; newInstance replaces the array with the one it is given.
     */
    public PointF[] points = new PointF[106];

    public static STFaceData newInstance(int width, int height, Rect rect, float yaw, float pitch, float roll, PointF[] pointFS) {
        STFaceData data = new STFaceData();
        data.width = width;
        data.height = height;
        data.rect = rect;
        data.yaw = yaw;
        data.pitch = pitch;
        data.roll = roll;
        data.points = pointFS;

        return data;
    }

    /**
     * Each edge is scaled and then truncated toward zero by the int cast, so a left of 10.7 with
     * scaleX 2 gives 21. A null rectF yields an all-zero Rect.
     */
    public static Rect toExtRect(RectF rectF, float scaleX, float scaleY) {
        Rect rect = new Rect();
        if (rectF == null) {
            return rect;
        }

        rect.left = (int) (rectF.left * scaleX);
        rect.top = (int) (rectF.top * scaleY);
        rect.right = (int) (rectF.right * scaleX);
        rect.bottom = (int) (rectF.bottom * scaleY);

        return rect;
    }

    /**
     * Always returns 106 entries. A null input gives 106 nulls, and any other input must hold at
     * least 106 points or the loop throws.
     */
    public static PointF[] toExtPoint(HYPoint2f[] point2fS) {
        PointF[] pointFS = new PointF[106];
        if (point2fS == null) {
            return pointFS;
        }

        for (int i = 0; i < pointFS.length; i++) {
            pointFS[i] = new PointF();
            pointFS[i].x = point2fS[i].x;
            pointFS[i].y = point2fS[i].y;
        }

        return pointFS;
    }

}
