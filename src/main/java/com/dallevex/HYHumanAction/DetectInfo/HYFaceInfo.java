/*
 * Wraps one face's HYFace106 record with extra point arrays; despite its name, hFace106Array holds
 * a single face, read and set by the accessors.
 */
package com.dallevex.HYHumanAction.DetectInfo;

public class HYFaceInfo {

    public HYFace106 hFace106Array;
    public HYPoint2f[] hFaceExtraFacePoints;
    public HYPoint2f[] hEyeContourPoints;
    public HYPoint2f[] hEyeballCenterPoints;

    public HYFace106 getFace106Info() {
        return hFace106Array;
    }

    public void setFace106Info(HYFace106 hFace106Array) {
        this.hFace106Array = hFace106Array;
    }

}
