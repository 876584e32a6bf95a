/*
 * Holds one frame's merged face, hand and segmentation results as the backends fill them in;
 * getFaceInfo returns null whenever hFaceCount is zero.
 */
package com.dallevex.HYHumanAction.DetectInfo;

public class HYDetectInfo {

    public HYFaceInfo[] hFaces = null;
    public int hFaceCount = 0;
    public HYHandInfo[] hHands = null;
    public String[] hFaceMap;
    public HYSegmentInfo hSegImage = null;

    public HYFaceInfo[] getFaceInfo() {
        if (hFaceCount == 0) {
            return null;
        }
        return hFaces;
    }

    public HYHandInfo[] getHandsInfo() {
        return hHands;
    }

}
