/*
 * Describes a raw image through public fields: a pixel format code from HBKFormatType, the size in
 * pixels, the bytes and the row stride. No checks are made here.
 */
package com.dallevex.beautykit;

public class HBKImageInfo {

    // 图像信息，图像数据支持以下格式
    public interface HBKFormatType {
        public static final int HBK_FORMAT_GRAY = 0; // gray
        public static final int HBK_FORMAT_RGB  = 1; // rgb
        public static final int HBK_FORMAT_RGBA = 2; // rgba
        public static final int HBK_FORMAT_BGR  = 3; // bgr
        public static final int HBK_FORMAT_BGRA = 4; // bgra
    };

    /**
     * Holds one of the HBKFormatType codes from 0 to 4; nothing here enforces it.
     */
    public int pixelFormat;   // 图像编码的格式
    public int width;         // 图像宽度(像素)
    public int height;        // 图像高度(像素)
    public byte [] imageData; // 图像数据
    public int stride;        // 图像跨幅,自下而上是负数，自上而下是正数，不提供可以传0，如果提供，绝对值要 >= width
}
