package com.dallevex.HYHumanAction.DetectInfo;

/*
*结构体描述：
*人体轮廓结构体
*imageData：人形轮廓Mask
*/

public class HYSegmentInfo {

    public interface HBKFormatType {
        int HSE_FORMAT_GRAY = 0;
        int HSE_FORMAT_RGB = 1;
        int HSE_FORMAT_RGBA = 2;
        int HSE_FORMAT_BGR = 3;
        int HSE_FORMAT_BGRA = 4;
    }

    /*segment data*/
    public byte[] hImageData;

    /*segment data format */
    public int hPixelFormat;

    /*segment data width */
    public int hWidth;

    /*segment data height */
    public int hHeight;

    /**
     * This is the row step of hImageData; use it, not hWidth, to move from one row to the next.
     */
    public int hStride;


}
