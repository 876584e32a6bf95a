/*
 * Wraps an optional segmentation result, reporting its presence through hasSegment and passing its
 * size, pixel format and image bytes straight through.
 */
package com.dallevex.mint.client.base.video.preprocess.wrapper;

import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;
import com.dallevex.mint.filter.api.beatuty.wrapper.ISegmentInfoWrapper;

public class SegmentInfoWrapper implements ISegmentInfoWrapper {
    private final HYSegmentInfo segmentInfo;

    public SegmentInfoWrapper(HYSegmentInfo segmentInfo){
        this.segmentInfo = segmentInfo;
    }

    @Override
    public boolean hasSegment() {
        return segmentInfo != null;
    }

    @Override
    public int getWidth() {
        // This and the other getters dereference segmentInfo unguarded, so they throw
        // NullPointerException unless hasSegment returned true.
        return segmentInfo.hWidth;
    }

    @Override
    public int getHeight() {
        return segmentInfo.hHeight;
    }

    @Override
    public int getPixelFormat() {
        return segmentInfo.hPixelFormat;
    }

    @Override
    public byte[] getImageData() {
        return segmentInfo.hImageData;
    }
}
