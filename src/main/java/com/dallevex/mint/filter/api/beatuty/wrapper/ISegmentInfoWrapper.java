/*
 * Supplies a segmentation image as raw bytes, with its width, height and pixel-format code.
 */
package com.dallevex.mint.filter.api.beatuty.wrapper;

public interface ISegmentInfoWrapper {
    boolean hasSegment();
    byte[] getImageData();
    int getWidth();
    int getHeight();
    int getPixelFormat();
}
