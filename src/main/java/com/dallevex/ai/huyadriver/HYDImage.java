package com.dallevex.ai.huyadriver;

/** An image handed to or returned by a driver. */
public class HYDImage {
    public byte[] bData;
    public int nWidth;
    public int nHeight;
    /** pixel layout code of the driver: 0 gray, 1 RGB, 2 RGBA, 3 BGR, 4 BGRA, 5 NV21, 6 YUV420P */
    public int nColor;
    public int nRotateType;
}
